/*
 * Submits a real-name check. The button sends the typed name and ID number with the user id and a
 * hash of the saved password, and the ConfCode in the answer picks a toast. Only code 4 closes the
 * screen.
 */
package com.example.paotui.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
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

/**
 * 实名认证：提交姓名和身份证号
 */
public class RenzhengActivity extends Activity {
	ImageView back;
	EditText name, idnum;
	Button tj;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_renzheng);
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		name = (EditText) findViewById(R.id.name);
		idnum = (EditText) findViewById(R.id.idnum);
		tj = (Button) findViewById(R.id.tj);
		tj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RequestParams ps = new RequestParams();
				ps.add("Act", "Go");
				// PWDA is the MD5 of the password saved under pass, read with an empty default
				// when nothing was saved.
				ps.add("PWDA", MD5Util.md5(SharedPreferencesUtils.getParam(RenzhengActivity.this, "pass", "").toString()));
				ps.add("UID", ((MyApplication) getApplication()).getUid());
				// The name and ID number go as typed; the server decides whether they are valid.
				ps.add("Name", name.getText().toString());
				ps.add("IDNum", idnum.getText().toString());
				UserClient.get("port/Confirm.asp", ps, new AsyncHttpResponseHandler() {
					@Override
					public void onFailure(Throwable error, String content) {
						// A failed request only shows a toast; the form stays as typed.
						MyToastUtil.ShowToast(getApplicationContext(), "与服务器通信失败");
					}

					@Override
					public void onSuccess(String content) {
						try {
							// ConfCode arrives as a string and is parsed to an int; a code other
							// than 1 to 4 shows nothing.
							int msg = Integer.parseInt(new JSONObject(content).getString("ConfCode"));
							if (msg == 1) {
								MyToastUtil.ShowToast(RenzhengActivity.this, "用户不存在");
							}
							if (msg == 2) {
								MyToastUtil.ShowToast(RenzhengActivity.this, "身份证号错误");
							}
							if (msg == 3) {
								MyToastUtil.ShowToast(RenzhengActivity.this, "姓名不能为空");
							}
							if (msg == 4) {
								MyToastUtil.ShowToast(RenzhengActivity.this, "实名认证已提交，等待验证");
								finish();
							}
						} catch (JSONException e) {
							// A body that isn't JSON, or lacks ConfCode, is only logged.
							e.printStackTrace();
						}
					}
				});
			}
		});
	}
}
