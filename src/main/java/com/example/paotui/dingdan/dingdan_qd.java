/*
 * Shows a read-only summary of one order, passed in as a Serializable Dingdan under extra "d", and
 * lets the user grab it. Pressing fb sends Act=To with the order id, user id and hashed password
 * to Port/Orders.asp. The OrderCode in the JSON reply decides the toast, and code "11" also closes
 * the screen. Replies containing "FHM", unparseable JSON and other codes produce no toast.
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

public class dingdan_qd extends Activity{
	EditText title,bc,startadd,endadd,time,des;
	Button fb;
	Dingdan d;
	ImageView back;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dingdan_qd);
		// The launching Intent must carry extras with a Dingdan under "d"; the fields below are
		// filled once from it.
		Bundle b=getIntent().getExtras();
		d=(Dingdan) b.getSerializable("d");
		title =(EditText) findViewById(R.id.title);
		title.setText(d.getTitle());
		bc =(EditText) findViewById(R.id.bc);
		bc.setText(d.getCoin());
		startadd =(EditText) findViewById(R.id.startadd);
		// Start and end fields each join two Dingdan values with no separator, so "A" and "B" show
		// as "AB".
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
				RequestParams ps=new RequestParams();
				ps.add("Act", "To");
				ps.add("OID", d.getOrdersID());
				ps.add("UID", ((MyApplication)getApplication()).getUid());
				// PWDA is the MD5 of the password stored under preference key "pass".
				String value=SharedPreferencesUtils.getParam(dingdan_qd.this, "pass", "").toString();						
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
									// The codes are checked independently: "10" only warns and
									// leaves the screen open, "11" reports success and finishes,
									// and any other code shows nothing.
									if(res.equals("10")){
										MyToastUtil.ShowToast(dingdan_qd.this, "订单无效");
									}
								
									if(res.equals("11")){
										MyToastUtil.ShowToast(dingdan_qd.this, "抢单成功");
										finish();
									}
								} catch (JSONException e) {
									// A malformed reply or a missing OrderCode is only printed,
									// with no message to the user.
									e.printStackTrace();
								}
							}
						}
					});
			}
		});
		back=(ImageView) findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes without setting a result.
				finish();
				
			}
		});
	}
}
