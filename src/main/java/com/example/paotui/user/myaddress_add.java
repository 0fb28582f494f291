/*
 * Add-address screen: tapping the "ss" field opens AddressSearch for a result, and the returned
 * address text and coordinates are stored in fields. Pressing "add" sends those fields, the detail
 * text from "xs", and the user's id and hashed password to "Port/Address.asp" with Act "Go". The
 * server's AddCode decides whether a toast is shown and whether the screen closes.
 */
package com.example.paotui.user;

import android.app.Activity;
import android.content.Intent;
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

public class myaddress_add extends Activity {
	EditText ss, xs;
	Button add;
	ImageView back;
	/**
	 * address, lat and lng are set only in onActivityResult, so they stay null until a search
	 * result comes back.
	 */
	String address;
	String lat;
	String lng;

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.address_add);

		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				finish();
			}
		});
		add = (Button) findViewById(R.id.add);
		add.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// No local validation happens here; an empty address is reported by the server as
				// AddCode 1.
				RequestParams ps = new RequestParams();
				ps.add("Act", "Go");
				String password = MD5Util.md5(SharedPreferencesUtils.getParam(
						myaddress_add.this, "pass", "").toString());
				ps.add("PWDA", password);
				ps.add("UID", ((MyApplication) getApplication()).getUid());
				ps.add("Address", address);
				ps.add("Content", xs.getText().toString());

				// Coordinate keys are lowercase "lat"/"lng" in this request.
				ps.add("lat", lat);
				ps.add("lng", lng);
				UserClient.get("Port/Address.asp", ps,
						new AsyncHttpResponseHandler() {

							@Override
							public void onFailure(Throwable error, String content) {
								System.out.println(content);
								MyToastUtil.ShowToast(getApplicationContext(),
										"与服务器通信失败");
							}

							public void onSuccess(String response) {
								System.out.println(response);
								try {
									JSONObject j = new JSONObject(response);
									int i = Integer.parseInt(j
											.getString("AddCode"));
									// AddCode 1 means the address is empty and 2 means it was
									// saved, which closes the screen; other codes show nothing.
									if (i == 1) {
										MyToastUtil.ShowToast(
												myaddress_add.this, "地址不能为空");
									}
									if (i == 2) {
										MyToastUtil.ShowToast(
												myaddress_add.this, "提交成功");
										finish();
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
			}
		});
		ss = (EditText) findViewById(R.id.ss);
		xs = (EditText) findViewById(R.id.xs);
		// The search screen is started with request code 1 so its result returns through
		// onActivityResult.
		ss.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(myaddress_add.this,
						AddressSearch.class), 1);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode and resultCode are not checked, so any non-null result Intent overwrites all
		// three fields. A missing extra sets that field to null.
		if (data != null) {
			address = data.getStringExtra("address");
			ss.setText(data.getStringExtra("address"));
			lat = data.getStringExtra("lat");
			lng = data.getStringExtra("lng");
		}

	}
}
