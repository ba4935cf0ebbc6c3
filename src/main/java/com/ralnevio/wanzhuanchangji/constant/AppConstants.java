/*
 * Holds a shared display-string constant for the points unit.
 */
package com.ralnevio.wanzhuanchangji.constant;

public class AppConstants {
	/** 积分的名称 */
	public static final String POINTS_NAME = "积分";
}
