/*
 * Shows the map tab's layout without a title bar; nothing else happens on this screen.
 */
package com.example.paotui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * 地图页（底部第二个标签）；地图控件的位置上是一个占位视图
 */
public class DituActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_ditu);
	}
}
