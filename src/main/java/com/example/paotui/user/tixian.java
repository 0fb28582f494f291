/*
 * Withdrawal request screen: the user enters an amount, a bank name, an account holder and an
 * account number. All four are required locally before a request goes to "tixian/addTixian"
 * through UserClient.getlocal, together with the user id and hashed password. A reply code of "3"
 * confirms the withdrawal and closes the screen; any other code shows the server's own "msg" text.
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
import android.widget.Toast;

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

public class tixian extends Activity {
	EditText jine, khh, huming, zhanghao;
	ImageView back;
	Button fb;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tixian);

		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				finish();
			}
		});
		jine = (EditText) findViewById(R.id.jine);
		khh = (EditText) findViewById(R.id.khh);
		huming = (EditText) findViewById(R.id.huming);
		zhanghao = (EditText) findViewById(R.id.kahao);
		fb = (Button) findViewById(R.id.fb);
		fb.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each field must have at least one character. A field holding only spaces passes,
				// and the amount's format is not checked here.
				if (khh.getText().toString().length() == 0
						|| zhanghao.getText().toString().length() == 0
						|| huming.getText().toString().length() == 0
						|| jine.getText().toString().length() == 0) {
					Toast.makeText(tixian.this, "信息不完整", Toast.LENGTH_SHORT)
							.show();
				} else {
					RequestParams ps = new RequestParams();
					// UID comes from MyApplication, and PWDA is the MD5 of the password saved
					// under "pass", with "" if none is stored.
					ps.add("UID", ((MyApplication) getApplication()).getUid());
					ps.add(
							"PWDA",
							MD5Util.md5(SharedPreferencesUtils.getParam(
									tixian.this, "pass", "").toString()));
					ps.add("kahao", zhanghao.getText().toString());
					ps.add("huming", huming.getText().toString());
					ps.add("jine", jine.getText().toString());
					ps.add("khh", khh.getText().toString());
					// Sent through getlocal rather than get, the client method used by both
					// withdrawal screens.
					UserClient.getlocal("tixian/addTixian", ps,
							new AsyncHttpResponseHandler() {

								@Override
								public void onFailure(Throwable error,
										String content) {
									MyToastUtil.ShowToast(
											getApplicationContext(), "与服务器通信失败");
								}

								@Override
								public void onSuccess(String response) {
									try {
										JSONObject j = new JSONObject(response);
										// Only code "3" counts as success; for other codes the
										// server message is shown as-is, and the screen stays open
										// for another try.
										if (j.getString("code").equals("3")) {
											Toast.makeText(tixian.this, "提现成功",
													Toast.LENGTH_SHORT).show();
											finish();
										} else {
											Toast.makeText(tixian.this,
													j.getString("msg"),
													Toast.LENGTH_SHORT).show();
										}
									} catch (JSONException e) {
										e.printStackTrace();
										MyToastUtil.ShowToast(getApplicationContext(), "与服务器通信失败");
									}

								}
							});
				}
			}
		});
	}
}
