package com.ralnevio.wanzhuanchangji.data;

import java.io.Serializable;

/**
 * The logged-in user, cached under "APP_USER_KEY".
 */
public class LoginBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public String id;
}
