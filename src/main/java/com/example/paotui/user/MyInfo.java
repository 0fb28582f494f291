/*
 * Shows the signed-in user's nickname, phone and sex, read from MyApplication once in onCreate,
 * with a back image that finishes the screen.
 */
package com.example.paotui.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.paotui.R;
import com.example.paotui.util.MyApplication;

/**
 * 个人信息：显示当前登录用户的资料
 */
public class MyInfo extends Activity {
	ImageView back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_myinfo);
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The values are read once, so a change to MyApplication while the screen is open shows
		// only after it is recreated. The phone shown is the stored user name.
		MyApplication app = (MyApplication) getApplication();
		((TextView) findViewById(R.id.nickname)).setText("昵称:" + app.getNickName());
		((TextView) findViewById(R.id.tel)).setText("电话:" + app.getUserName());
		((TextView) findViewById(R.id.sex)).setText("性别:" + app.getSex());
	}
}
