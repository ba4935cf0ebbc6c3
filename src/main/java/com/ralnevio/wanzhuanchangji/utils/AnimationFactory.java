/*
 * Builds translate animations for views; each one has fill-after set, so the view stays at its end
 * position after the animation finishes.
 */
package com.ralnevio.wanzhuanchangji.utils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimationFactory {

	/**
	 * The four-float constructor treats every value as an absolute pixel offset from the view's
	 * layout position. For example, 0, 0, 0, 100 moves the view 100 pixels down over duration
	 * milliseconds.
	 */
	public static Animation createTranslateAnimation(float fromXValue,float toXValue,float fromYValue,float toYValue,long duration){
		TranslateAnimation translateAnimation = new TranslateAnimation(fromXValue, toXValue, fromYValue, toYValue);
		translateAnimation.setDuration(duration);
		translateAnimation.setFillAfter(true);
		return translateAnimation;
	}
	/**
	 * 从顶部滑入的动画,时长固定为500毫秒
	 * 
	 * @param time
	 *            未使用
	 */
	public static TranslateAnimation createSlideInFromTop(long time) {
		// Relative-to-self Y values make the start one full view height above the rest position. A
		// 200-pixel-tall view therefore begins 200 pixels higher and slides down to its place.
		TranslateAnimation translate = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		translate.setDuration(500);
		translate.setFillAfter(true);
		return translate;
	}
}
