/*
 * Robolectric checks for the utils helpers: URL builders, formatted display strings, animation
 * factories, the 3D flip, stamping requests with the cached user, and small string, URL and
 * resource-id helpers. Each test pins the exact output expected from those helpers for given
 * inputs.
 */
package com.ralnevio.wanzhuanchangji.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import com.ralnevio.wanzhuanchangji.base.BaseApplication;
import com.ralnevio.wanzhuanchangji.config.AppConfig;
import com.ralnevio.wanzhuanchangji.core.im.BaseMsgReq;
import com.ralnevio.wanzhuanchangji.data.LoginBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void pageUrlsCarryTheScodeOnlyWhenThereIsOne() {
		String yellow = "http://www.app-server.example/wweb_8/yellow.php?accid=118&id=7";
		// abc goes in as the scode input and YWJj is expected out, so these cases pin the scode
		// encoding as well as the URL's shape.
		assertEquals(yellow + "&scode=YWJj", UrlBuilder.buildYellowUrl("7", "abc"));
		// A whitespace-only scode counts as none, so no scode parameter is added.
		assertEquals(yellow, UrlBuilder.buildYellowUrl("7", "  "));
		assertEquals("http://www.app-server.example/wweb_8/1yuan_products_detail.php?accid=118&pid=3&tid=4&scode=YWJj",
				UrlBuilder.buildProductDetailUrl("3", "4", "abc"));
		// With no user id, the luck-money URL is empty text, not a URL without a uid.
		assertEquals("", UrlBuilder.buildMyLuckMoneysUrl(null));
		assertTrue(UrlBuilder.buildMyLuckMoneysUrl("abc").endsWith("&uid=abc&scode=YWJj"));
		LoginBean user = new LoginBean();
		// A user without an id leaves the URL unchanged.
		assertEquals("x?a=1", UrlBuilder.attachScode("x?a=1", user));
		user.id = "abc";
		assertEquals("x?a=1&scode=YWJj", UrlBuilder.attachLoginScode("x?a=1", user));
	}

	@Test
	public void displayStringsFillTheirResources() {
		assertEquals("20 积分", FormatStrings.getSuffixString(context, 20));
		assertEquals("¥9.9", FormatStrings.getCurrencyString(context, "9.9"));
		assertEquals("3楼", FormatStrings.getCommentFloorString(context, 3));
		assertEquals("拨打电话：10086", FormatStrings.getPhoneCallString(context, "10086"));
	}

	@Test
	public void translateAnimationsKeepTheirEndPosition() {
		Animation translate = AnimationFactory.createTranslateAnimation(0, 10, 0, 20, 300);
		assertEquals(300, translate.getDuration());
		assertTrue(translate.getFillAfter());
		Animation slide = AnimationFactory.createSlideInFromTop(100);
		// The expected duration is 500 even though 100 is passed in.
		assertEquals(500, slide.getDuration());
		assertTrue(slide.getFillAfter());
	}

	/** Robolectric's Camera turns nothing; this one skews by the angle's sine, so a turn shows. */
	@Implements(Camera.class)
	public static class TurningCamera {
		private float degree;

		@Implementation
		protected void rotateY(float degree) {
			this.degree = degree;
		}

		@Implementation
		protected void getMatrix(Matrix matrix) {
			// Sine is 0 at 0 degrees and 1 at 90, so the skew appears only once the flip has
			// turned.
			float sine = (float) Math.sin(Math.toRadians(degree));
			matrix.setSkew(sine, sine);
		}
	}

	@Test
	@Config(shadows = TurningCamera.class)
	public void flipReportsProgressAndTurnsAboutTheCentreBothWays() {
		// Runs the flip forward, then reversed, and records where the corner point (0,0) lands
		// each time.
		float[] corners = new float[2];
		for (int i = 0; i < 2; i++) {
			final List<Float> progress = new ArrayList<>();
			Flip3DAnimation flip = new Flip3DAnimation();
			flip.setReverse(i == 1);
			flip.setFlipProgressListener(progress::add);
			flip.setInterpolator(new LinearInterpolator());
			flip.setDuration(1000);
			// A 200x100 object in a 400x400 parent has its centre at (100, 50).
			flip.initialize(200, 100, 400, 400);
			flip.setStartTime(0);
			Transformation transformation = new Transformation();
			// At 250 ms of 1000 with a linear interpolator, progress is 0.25, and the listener
			// receives that value.
			flip.getTransformation(250, transformation);
			assertEquals(0.25f, progress.get(0), 1e-4f);
			float[] points = {100, 50, 0, 0};
			transformation.getMatrix().mapPoints(points);
			// The centre maps to itself, so the turn is about the centre, while the corner must
			// move.
			assertEquals(100, points[0], 0.01f);
			assertEquals(50, points[1], 0.01f);
			assertNotEquals(0, points[2], 1f);
			corners[i] = points[2];
		}
		// The forward and reversed flips move the corner to clearly different places.
		assertNotEquals(corners[0], corners[1], 1f);
	}

	@Test
	public void requestsAreStampedWithTheCachedUser() {
		// With no cached user, the stamped user id is 0.
		assertEquals("0", new BaseMsgReq().getUserId());
		LoginBean user = new LoginBean();
		user.id = "42";
		BaseApplication.getInstance().getCache(context).putObject("APP_USER_KEY", user);
		BaseMsgReq req = new BaseMsgReq();
		assertEquals("42", req.getUserId());
		// The client type comes from AppConfig.CLIENT_TYPE.
		assertEquals(AppConfig.CLIENT_TYPE, req.getClientType());
	}

	@Test
	public void smallChecks() {
		assertEquals(android.R.id.text1, ResourceIdUtils.getIdResourceId(context, "android:id/text1"));
		// An unknown name gives 0 rather than throwing.
		assertEquals(0, ResourceIdUtils.getIdResourceId(context, "no_such_id"));
		assertTrue(StringUtils.isNullOrEmpty(null));
		assertTrue(StringUtils.isNullOrEmpty(""));
		// Unlike CoreStringUtils.isEmpty, isNullOrEmpty treats a whitespace-only string as not
		// empty.
		assertFalse(StringUtils.isNullOrEmpty(" "));
		assertTrue(UrlChecker.isHttpUrl("https://a.example"));
		assertFalse(UrlChecker.isHttpUrl("ftp://a.example"));
	}
}
