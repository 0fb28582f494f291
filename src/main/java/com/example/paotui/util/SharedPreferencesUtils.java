/*
 * Stores and reads values as strings in the private preferences file paotui.
 */
package com.example.paotui.util;

import android.content.Context;

/**
 * 保存在本地的参数（用户名、密码）
 */
public class SharedPreferencesUtils {
	private static final String FILE_NAME = "paotui";

	/**
	 * Always returns a String, even for a non-String default; a null default comes back as the
	 * text null.
	 */
	public static Object getParam(Context context, String key, Object defaultObject) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
				.getString(key, String.valueOf(defaultObject));
	}

	public static void setParam(Context context, String key, Object object) {
		// commit writes before returning.
		context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit()
				.putString(key, String.valueOf(object)).commit();
	}
}
