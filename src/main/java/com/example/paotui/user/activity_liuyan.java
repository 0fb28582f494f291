/*
 * Feedback screen: the user types a message, and after a local minimum-length check it is sent to
 * "Port/Feedback.asp". The request carries the user id held by MyApplication and an MD5 hash of
 * the password stored in shared preferences. The server's FeedCode decides which toast is shown
 * and whether the screen closes.
 */
package com.example.paotui.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.paotui.R;
import com.example.paotui.client.UserClient;
import com.example.paotui.util.MD5Util;
import com.example.paotui.util.MyApplication;
import com.example.paotui.util.MyToastUtil;
import com.example.paotui.util.SharedPreferencesUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class activity_liuyan extends Activity {
	ImageView back;
	EditText msg;
	Button tj;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_liuyan);

		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				finish();
			}
		});
		tj = (Button) findViewById(R.id.tj);
		msg = (EditText) findViewById(R.id.msg);
		tj.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A 9-character message is rejected here; 10 or more characters pass. The count is
				// of Java chars, so whitespace counts too.
				if (msg.getText().toString().length() < 10) {
					MyToastUtil.ShowToast(activity_liuyan.this, "留言长度要大于是个字符");
				} else {

					RequestParams ps = new RequestParams();
					ps.add("Act", "Go");
					// The stored password is read under "pass" with an empty-string default, and
					// its MD5 is sent as PWDA rather than the raw value.
					String password = MD5Util.md5(SharedPreferencesUtils
							.getParam(activity_liuyan.this, "pass", "")
							.toString());
					ps.add("PWDA", password);
					ps.add("UID",
							((MyApplication) getApplication()).getUid());
					ps.add("Content", msg.getText().toString());
					UserClient.get("Port/Feedback.asp", ps,
							new AsyncHttpResponseHandler() {

								@Override
								public void onFailure(Throwable error,
										String content) {
									System.out.println(content);
									MyToastUtil.ShowToast(
											getApplicationContext(), "与服务器通信失败");
								}

								public void onSuccess(String response) {
									try {
										JSONObject j = new JSONObject(response);
										// FeedCode 1 means empty content, 2 success, 3 too short;
										// any other value shows nothing and leaves the screen
										// open.
										int i = Integer.parseInt(j
												.getString("FeedCode"));
										if (i == 1) {
											MyToastUtil.ShowToast(
													activity_liuyan.this,
													"请填写反馈建议");
										}
										if (i == 2) {
											MyToastUtil.ShowToast(
													activity_liuyan.this,
													"提交成功");
											// Only a successful submission closes the screen.
											finish();
										}
										if (i == 3) {
											MyToastUtil.ShowToast(
													activity_liuyan.this,
													"反馈建议小于10字符");
										}
									} catch (JSONException e) {
										// A JSON error is only printed, so the user sees no
										// message in that case.
										e.printStackTrace();
									}
								}
							});
				}
			}
		});
	}
}
