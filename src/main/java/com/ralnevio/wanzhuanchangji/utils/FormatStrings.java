/*
 * Fills text templates with caller-supplied arguments, taken from the app's string resources or
 * from plain format strings. Most helpers pick one fixed resource and pass every argument through
 * getFormattedString.
 */
package com.ralnevio.wanzhuanchangji.utils;

import android.content.Context;

import com.ralnevio.wanzhuanchangji.R;
import com.ralnevio.wanzhuanchangji.constant.AppConstants;

public class FormatStrings {
	/**
	 * Arguments replace the resource's format specifiers in order. Too few arguments for the
	 * template throws an exception, and extra arguments are ignored.
	 */
	public static String getFormattedString(Context context, int resourcesId, Object... params){
		return context.getResources().getString(resourcesId, params);
	}
	
	public static String getCurrencyString(Context context, Object... params){
		return getFormattedString(context, R.string.public_currency, params);
	}
	
	/**
	 * Uses the default locale, so number formatting follows the device setting.
	 */
	public static String formatString(String format, Object... params) {
		return String.format(format, params);
	}
	
	public static String getSaleNumString(Context context, Object... params) {
		return getFormattedString(context, R.string.public_sale_num, params);
	}
	
	/**
	 * Builds the text without resources: params {5} gives "5 " followed by the points name. Only
	 * the first argument is printed.
	 */
	public static String getSuffixString(Context context, Object... params) {
		return formatString("%s " + AppConstants.POINTS_NAME, params);
	}
	
	public static String getCollectionNumString(Context context, Object... params) {
		return getFormattedString(context, R.string.finder_shop_collection_num, params);
	}
	
	public static String getGoodsNumString(Context context, Object... params) {
		return getFormattedString(context, R.string.public_goods_num, params);
	}
	
	public static String getShopGoodNumString(Context context, Object... params) {
		return getFormattedString(context, R.string.finder_shop_good_num, params);
	}
	
	public static String getSignString(Context context, Object... params) {
		return getFormattedString(context, R.string.public_sign, params);
	}
	
	public static String getPhoneCallString(Context context, Object... params) {
		return getFormattedString(context, R.string.public_phone_call_format, params);
	}
	
	public static String getCommentFloorString(Context context, Object... params) {
		return getFormattedString(context, R.string.public_comment_floor, params);
	}
}
