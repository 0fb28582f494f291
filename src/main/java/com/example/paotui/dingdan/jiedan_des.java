/*
 * Order detail screen with a cancel action, built on the dingdan_qx layout so that it finds the
 * same view ids. The order arrives as a Serializable Dingdan under extra "d" and fills the
 * read-only fields once. Pressing fb sends Act=Mo to Port/Orders.asp with the order id, user id
 * and hashed password, and adds the order's FUID unless the "type" extra equals "2". The OrderCode
 * in the JSON reply selects the toast, and only a successful cancel closes the screen.
 */
package com.example.paotui.dingdan;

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
import com.example.paotui.model.Dingdan;
import com.example.paotui.util.MD5Util;
import com.example.paotui.util.MyApplication;
import com.example.paotui.util.MyToastUtil;
import com.example.paotui.util.SharedPreferencesUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class jiedan_des extends Activity{
	EditText title,bc,startadd,endadd,time,des;
	Button fb,qx;
	Dingdan d;
	ImageView back;
	/**
	 * Replaced in onCreate by the launching Intent's "type" string; the click handler calls equals
	 * on it, so callers must supply the extra.
	 */
	String type="0";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Shares the dingdan_qx layout, so every findViewById below relies on ids defined there.
		setContentView(R.layout.dingdan_qx);
		type=getIntent().getStringExtra("type");
		Bundle b=getIntent().getExtras();
		d=(Dingdan) b.getSerializable("d");
		title =(EditText) findViewById(R.id.title);
		title.setText(d.getTitle());
		bc =(EditText) findViewById(R.id.bc);
		bc.setText(d.getCoin());
		startadd =(EditText) findViewById(R.id.startadd);
		// Each address field concatenates getStartDD or getEndDD with the matching address, with
		// no separator.
		startadd.setText(d.getStartDD()+d.getStartAdd());
		endadd =(EditText) findViewById(R.id.endadd);
		endadd.setText(d.getEndDD()+d.getEndAdd());
		time =(EditText) findViewById(R.id.time);
		time.setText(d.getDates());
		des=(EditText) findViewById(R.id.des);
		des.setText(d.getContent());
		fb=(Button) findViewById(R.id.fb);
		fb.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// With type "2" the request sends only OID, UID and PWDA; every other type also
				// sends FUID, and the two reply handlers are identical.
				if(type.equals("2")){
					RequestParams ps=new RequestParams();
					ps.add("Act", "Mo");
					ps.add("OID", d.getOrdersID());
					ps.add("UID", ((MyApplication)getApplication()).getUid());
					// PWDA holds MD5Util.md5 of the password saved under preference key "pass".
					String value=SharedPreferencesUtils.getParam(jiedan_des.this, "pass", "").toString();						
					ps.add("PWDA", MD5Util.md5(value));
					
			    	UserClient.get("Port/Orders.asp", ps,new AsyncHttpResponseHandler(){
						@Override
						@Deprecated
						public void onFailure(Throwable error, String content) {
							MyToastUtil.ShowToast(getApplicationContext(),
									"与服务器通信失败");
						}

						@Override
						public void onSuccess(String content) {
							System.out.println(content);
							// Replies containing "FHM" are dropped silently, as are OrderCode
							// values other than 10, 12, 13 and 14.
							if(content.contains("FHM")){
								
							}else{
								try {
									JSONObject jo = new JSONObject(content);
									String res = jo.getString("OrderCode");
									// For example, OrderCode "13" shows the
									// cancel-half-an-hour-ahead toast and leaves the screen open,
									// while "14" shows the success toast and finishes.
									if(res.equals("10")){
										MyToastUtil.ShowToast(jiedan_des.this, "订单无效");
									}
									if(res.equals("12")){
										MyToastUtil.ShowToast(jiedan_des.this, "订单已接单，无法取消");
									}
									if(res.equals("13")){
										MyToastUtil.ShowToast(jiedan_des.this, "订单需提前半小时取消");
									}
									if(res.equals("14")){
										MyToastUtil.ShowToast(jiedan_des.this, "取消成功");
										finish();
									}
								} catch (JSONException e) {
									e.printStackTrace();
									MyToastUtil.ShowToast(getApplicationContext(), "与服务器通信失败");
								}
							}
						}
					});
			    }else{
			    	RequestParams ps=new RequestParams();
					ps.add("Act", "Mo");
					ps.add("OID", d.getOrdersID());
					// Adds the order's FUID; otherwise this request matches the type "2" one.
					ps.add("FUID", d.getFUID());
					ps.add("UID", ((MyApplication)getApplication()).getUid());
					String value=SharedPreferencesUtils.getParam(jiedan_des.this, "pass", "").toString();						
					ps.add("PWDA", MD5Util.md5(value));
					
			    	UserClient.get("Port/Orders.asp", ps,new AsyncHttpResponseHandler(){
						@Override
						@Deprecated
						public void onFailure(Throwable error, String content) {
							MyToastUtil.ShowToast(getApplicationContext(),
									"与服务器通信失败");
						}

						@Override
						public void onSuccess(String content) {
							System.out.println(content);
							if(content.contains("FHM")){
								
							}else{
								try {
									JSONObject jo = new JSONObject(content);
									String res = jo.getString("OrderCode");
									if(res.equals("10")){
										MyToastUtil.ShowToast(jiedan_des.this, "订单无效");
									}
									if(res.equals("12")){
										MyToastUtil.ShowToast(jiedan_des.this, "订单已接单，无法取消");
									}
									if(res.equals("13")){
										MyToastUtil.ShowToast(jiedan_des.this, "订单需提前半小时取消");
									}
									// Only this code ends the activity, and no result is set for
									// the caller.
									if(res.equals("14")){
										MyToastUtil.ShowToast(jiedan_des.this, "取消成功");
										finish();
									}
								} catch (JSONException e) {
									e.printStackTrace();
									MyToastUtil.ShowToast(getApplicationContext(), "与服务器通信失败");
								}
							}
						}
					});
			    }
				
			}
		});
		back=(ImageView) findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back finishes without sending a request or setting a result.
				finish();
				
			}
		});
	}
}
