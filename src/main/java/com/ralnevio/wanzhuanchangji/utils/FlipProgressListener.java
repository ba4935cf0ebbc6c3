/*
 * Callback that receives the flip's interpolated time on every animation frame.
 */
package com.ralnevio.wanzhuanchangji.utils;

public interface FlipProgressListener {
	/**
	 * 动画的当前进度,由这方法来回调,进度0到1
	 * @param progress 0~1
	 */
	public void onProgress(float progress);
}
