/*
 * Looks up a view id resource by name in the app's own package; Resources.getIdentifier returns 0
 * when no id has that name.
 */
package com.ralnevio.wanzhuanchangji.utils;

import android.content.Context;

public class ResourceIdUtils {
 
	public static int getIdResourceId(Context context , String id){
	   return context.getResources().getIdentifier(id, "id", context.getPackageName());
	}
}
