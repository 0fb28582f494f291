/*
 * Lists the user's saved addresses fetched from Port/Address.asp and returns the tapped one to the
 * caller as an activity result. getdata runs on creation and again on every resume, and it
 * rebuilds the adapter each time, so an address added through the myaddress_add screen shows up
 * when the user comes back. The list field holds the parsed entries and is what the item-click
 * handler indexes, which keeps adapter rows and result lookups aligned.
 */
package com.example.paotui.dingdan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.example.paotui.R;
import com.example.paotui.adapter.CommonAdapter;
import com.example.paotui.adapter.ViewHolder;
import com.example.paotui.client.UserClient;
import com.example.paotui.model.AddressInfo;
import com.example.paotui.user.myaddress_add;
import com.example.paotui.util.MD5Util;
import com.example.paotui.util.MyApplication;
import com.example.paotui.util.MyToastUtil;
import com.example.paotui.util.SharedPreferencesUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

public class address_choose extends Activity{
	LinearLayout add;
	ListView listView;
	/**
	 * Replaced on every successful fetch; the click handler reads it by row position.
	 */
	List<AddressInfo> list;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		
		// Must run before setContentView, otherwise the window feature request throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dingdan_address_choose);
		add=(LinearLayout) findViewById(R.id.add);
		add.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i=new Intent(address_choose.this,myaddress_add.class);
				startActivity(i);
				
			}
		});
		listView=(ListView) findViewById(R.id.listView);
		getdata();
	}
	public void getdata(){
		RequestParams ps = new RequestParams();
    	// The request carries the user id from MyApplication and PWDA, the MD5 of the password
    	// stored under the "pass" preference, with "" passed to getParam as the default.
    	ps.add("Act", "Do");
    	ps.add("UID", ((MyApplication)getApplication()).getUid());
		String value=SharedPreferencesUtils.getParam(this, "pass", "").toString();						
		ps.add("PWDA", MD5Util.md5(value));
		UserClient.get("Port/Address.asp",ps, new AsyncHttpResponseHandler() {
			@Override
			@Deprecated
			public void onFailure(Throwable error, String content) {
				MyToastUtil.ShowToast(getApplicationContext(),
						"与服务器通信失败");
			}
			
			@Override
			public void onSuccess(String content) {
					
					// Any reply containing "FHM" is treated as no addresses, and any adapter set
					// by an earlier fetch is left in place.
					if(content.contains("FHM")){
						MyToastUtil.ShowToast(address_choose.this, "暂无数据");
					}else {
						list=JSON.parseArray(content, AddressInfo.class);
						listView.setAdapter(new CommonAdapter<AddressInfo>(address_choose.this, list, R.layout.address_my_item) {
							
							@Override
							public void convert(ViewHolder holder, AddressInfo t) {
								holder.setText(R.id.address, t.getAddress());
								holder.setText(R.id.content, t.getContent());
							}
						});
						listView.setOnItemClickListener(new OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
								// Only the extras reach the caller through setResult: the selected
								// AddressInfo goes as a Serializable under key "a", with result
								// code 1.
								Intent i=new Intent(address_choose.this,address_choose.class);
								Bundle b=new Bundle();
								b.putSerializable("a", list.get(position));
							    i.putExtras(b);
							    setResult(1, i);
								finish();
								
							}
						});
					}
						
				
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		getdata();
	}
}
