package com.ralnevio.wanzhuanchangji.data.helper;

/**
 * The outcome of a request to the app server.
 */
public class NetStatus {
	/** The reply's status code; "500" is success. */
	public String info;
	/** The reply's text. */
	public String json;
	/** What to show when the request failed: the reply's message, or the error. */
	public Object object;
}
