/*
 * Withdrawal history screen: the list is requested from "tixian/getMyTixian" as soon as the
 * activity is created, using the user id and hashed password. The JSON array under "tixian" is
 * parsed with fastjson into tx objects. These are bound to a ListView through a CommonAdapter that
 * formats one row per withdrawal, including a status label.
 */
package com.example.paotui.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.example.paotui.R;
import com.example.paotui.adapter.CommonAdapter;
import com.example.paotui.adapter.ViewHolder;
import com.example.paotui.client.UserClient;
import com.example.paotui.model.tx;
import com.example.paotui.util.MD5Util;
import com.example.paotui.util.MyApplication;
import com.example.paotui.util.MyToastUtil;
import com.example.paotui.util.SharedPreferencesUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class tixian_list extends Activity {
	ImageView back;
	ListView listView;
	/**
	 * Filled only by a successful response; it stays null when the server reports no records.
	 */
	List<tx> list;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tixian_list);

		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				finish();
			}
		});
		listView = (ListView) findViewById(R.id.listView);
		// The request is made once in onCreate, so the list does not refresh while the screen
		// stays open.
		RequestParams ps = new RequestParams();
		ps.add("UID", ((MyApplication) getApplication()).getUid());
		ps.add("PWDA", MD5Util.md5(SharedPreferencesUtils.getParam(this, "pass", "").toString()));
		UserClient.getlocal("tixian/getMyTixian", ps, new AsyncHttpResponseHandler() {

			@Override
			public void onFailure(Throwable error, String content) {
				MyToastUtil.ShowToast(getApplicationContext(), "与服务器通信失败");
			}

			@Override
			public void onSuccess(String response) {
				try {
					JSONObject j = new JSONObject(response);
					// Code "1" means there are no withdrawals; a toast is shown and no adapter is
					// set, leaving the list empty.
					if (j.getString("code").equals("1")) {
						Toast.makeText(tixian_list.this, "暂无", Toast.LENGTH_SHORT).show();
					} else {
						// The "tixian" value is read as a string and parsed by fastjson into tx
						// objects.
						list = JSON.parseArray(j.getString("tixian"), tx.class);
						System.out.println(list.size());
						listView.setAdapter(new CommonAdapter<tx>(tixian_list.this, list, R.layout.tixian_item) {
							// Called per visible row; each text gets a fixed Chinese label prefix,
							// and the amount also gets a currency suffix.
							public void convert(ViewHolder helper, tx item) {
								helper.setText(R.id.jine, "提现金额:" + item.getCoin()
										+ "元");
								helper.setText(R.id.khh, "银行名称:" + item.getKhh());
								helper.setText(R.id.kahao, "卡号:" + item.getKahao());
								helper.setText(R.id.huming, "开户名:" + item.getHuming());
								helper.setText(R.id.time, "申请时间:" + item.getTime());
								// Status 1 is pending, 2 succeeded and 3 refused; for any other
								// value this method does not set the type text.
								if (item.getType().equals("1"))
									helper.setText(R.id.type, "进行中");
								if (item.getType().equals("2"))
									helper.setText(R.id.type, "提现成功");
								if (item.getType().equals("3"))
									helper.setText(R.id.type, "拒绝");
							}
						});
					}

				} catch (JSONException e) {
					// A JSON error is only printed, so the screen stays blank with no message.
					e.printStackTrace();
				}
			}
		});
	}
}
