/*
 * Registration screen: the user fills in a phone number, a password, a verification code and a
 * RUID value, and the screen works with two server calls to "Port/reg.asp" and "Port/Reg.asp". The
 * "hq" button asks the server to send a code to the phone. It also starts a TimeCount, which
 * disables the button and shows the seconds left until the 60-second countdown ends. The "regist"
 * button sends all four values, and the activity finishes only when the server replies with
 * RegCode "8". Both server replies are turned into user messages by MyToastUtil.judge.
 */
package com.example.paotui.user;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.example.paotui.R;
import com.example.paotui.client.UserClient;
import com.example.paotui.util.MyToastUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class UserRegist extends Activity implements OnClickListener {
	/**
	 * ruid is read and sent but is not required; only phone, pass and yzm are checked for
	 * emptiness.
	 */
	EditText phone, pass, ruid, yzm;
	Button hq, regist;
	/**
	 * Built once in initView, and restarted each time a code is requested, so only one countdown
	 * drives the hq button.
	 */
	private TimeCount time;

	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_userregist);

		initView();
	}

	public void initView() {
		ruid = (EditText) findViewById(R.id.ruids);
		phone = (EditText) findViewById(R.id.phone);
		pass = (EditText) findViewById(R.id.pass);
		yzm = (EditText) findViewById(R.id.yzm);

		hq = (Button) findViewById(R.id.hq);
		regist = (Button) findViewById(R.id.regist);
		regist.setOnClickListener(this);
		hq.setOnClickListener(this);
		// 60000 ms total with a tick every 1000 ms, giving about sixty per-second label updates
		// before onFinish.
		time = new TimeCount(60000, 1000);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.regist:
			// Empty fields are rejected locally with a toast, so no request goes out until phone,
			// password and code all hold text.
			if (!TextUtils.isEmpty(phone.getText())
					&& !TextUtils.isEmpty(pass.getText())
					&& !TextUtils.isEmpty(yzm.getText())) {
				RequestParams params = new RequestParams();
				params.add("Act", "Go");
				params.add("Phone", phone.getText().toString());
				params.add("Code", yzm.getText().toString());
				params.add("Pwd", pass.getText().toString());
				params.add("RUID", ruid.getText().toString());
				UserClient.get("Port/Reg.asp", params,
						new AsyncHttpResponseHandler() {

							@Override
							public void onFailure(Throwable error, String content) {
								super.onFailure(error, content);
								System.out.println(content);
								MyToastUtil.ShowToast(UserRegist.this, "与服务器通信失败");
							}

							// RegCode is parsed as an integer for judge to pick the message, then
							// compared as the string "8" to decide whether registration completed
							// and the screen should close.
							public void onSuccess(String response) {
								try {
									JSONObject j = new JSONObject(response);
									MyToastUtil.judge(
											UserRegist.this,
											Integer.parseInt(j
													.getString("RegCode")));
									if (j.getString("RegCode").equals("8")) {
										finish();
									}
								} catch (JSONException e) {
									e.printStackTrace();
									MyToastUtil.ShowToast(UserRegist.this, "与服务器通信失败");
								}
							}
						});
			} else {
				MyToastUtil.ShowToast(UserRegist.this, "信息不能为空");
			}
			break;
		case R.id.hq:
			if (TextUtils.isEmpty(phone.getText())) {
				MyToastUtil.ShowToast(UserRegist.this, "电话号码不能空");
			} else {
				// getcode sends the request before the countdown starts; the phone check above
				// already passed, so getcode's own check does not return early on this path.
				getcode();
				time.start();
			}

			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops pending ticks and onFinish from touching the hq button after the
		// activity is gone.
		time.cancel();
		super.onDestroy();
	}

	/**
	 * Uses Act "Reg" with only the phone number. It keeps its own empty-phone check because the
	 * listener installed by onFinish calls it without the check in onClick.
	 */
	public void getcode() {
		if (TextUtils.isEmpty(phone.getText())) {
			MyToastUtil.ShowToast(UserRegist.this, "电话号码不能空");
			return;
		}
		RequestParams ps = new RequestParams();
		ps.add("Act", "Reg");
		ps.add("Phone", phone.getText().toString());
		UserClient.get("Port/reg.asp", ps, new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(Throwable error, String content) {
				MyToastUtil.ShowToast(UserRegist.this, "与服务器通信失败");
			}

			@Override
			public void onSuccess(String content) {
				System.out.println(content);
				JSONObject j;
				try {
					j = new JSONObject(content);
					MyToastUtil.judge(UserRegist.this, Integer.parseInt(j
							.getString("RegCode")));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * Inner class so it can reach hq, time and getcode of the enclosing activity.
	 */
	class TimeCount extends CountDownTimer {

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// Replaces the activity's click handling for hq with a listener that calls getcode and
			// restarts the timer directly. The timer restarts even if getcode returns early on an
			// empty phone.
			hq.setText("重新验证");
			hq.setClickable(true);
			hq.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					getcode();
					time.start();
				}
			});
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			hq.setClickable(false);
			// Integer division truncates, e.g. 45300 ms left shows "45秒".
			hq.setText(millisUntilFinished / 1000 + "秒");
		}

	}
}
