/*
 * Posts a share report to the configured app server. share reads the cached login user on the
 * calling thread and builds a URL-encoded form. A new thread then posts that form, reads the whole
 * reply as UTF-8 text and parses its status and msg into a NetStatus. Any exception instead leaves
 * its text in object. Whether the post succeeds or fails, the handler gets exactly one message,
 * with what 1.
 */
package com.ralnevio.wanzhuanchangji.data.helper;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.ralnevio.wanzhuanchangji.R;
import com.ralnevio.wanzhuanchangji.base.BaseApplication;
import com.ralnevio.wanzhuanchangji.data.LoginBean;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class CommonRequestHelper {

	/**
	 * Reports a share to the app server off the main thread, then sends the handler a Message with
	 * what 1 and the NetStatus.
	 */
	public static void share(Context context, String contentId, int shareType, String extra, final Handler handler) {
		LoginBean user = (LoginBean) BaseApplication.getInstance().getCache(context).getObject("APP_USER_KEY");
		final String address = context.getString(R.string.app_server_url);
		// With no cached user, uid is sent as empty text. For example, user 7, content c1, type 1
		// and an empty extra give uid=7&content_id=c1&share_type=1&extra=.
		final String form = "uid=" + encode(user == null ? "" : user.id) + "&content_id=" + encode(contentId)
				+ "&share_type=" + shareType + "&extra=" + encode(extra);
		new Thread(() -> {
			NetStatus status = new NetStatus();
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				try (OutputStream out = connection.getOutputStream()) {
					out.write(form.getBytes(StandardCharsets.UTF_8));
				}
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				try (InputStream in = connection.getInputStream()) {
					byte[] buffer = new byte[4096];
					for (int n; (n = in.read(buffer)) > 0; ) {
						body.write(buffer, 0, n);
					}
				}
				status.json = body.toString("UTF-8");
				JSONObject reply = new JSONObject(status.json);
				status.info = reply.optString("status");
				status.object = reply.optString("msg");
			} catch (Exception e) {
				status.object = e.toString();
			}
			handler.obtainMessage(1, status).sendToTarget();
		}).start();
	}

	private static String encode(String value) {
		// Null becomes empty text, so the form never carries the word null.
		return Uri.encode(value == null ? "" : value);
	}
}
