/*
 * Lists the user's saved addresses from the server and lets the user add, open or delete them.
 * getdata sends the request. On a reply it parses the JSON array into the shared list field,
 * builds the adapter and installs the click and long-click handlers, which all index into that
 * same list. It runs from onCreate, from onResume and after each successful delete, so returning
 * from the add or edit screen redraws the list. On first launch onResume follows onCreate, so two
 * loads are sent.
 */
package com.example.paotui.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.example.paotui.R;
import com.example.paotui.adapter.CommonAdapter;
import com.example.paotui.adapter.ViewHolder;
import com.example.paotui.client.UserClient;
import com.example.paotui.model.AddressInfo;
import com.example.paotui.util.MD5Util;
import com.example.paotui.util.MyApplication;
import com.example.paotui.util.MyToastUtil;
import com.example.paotui.util.SharedPreferencesUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAddress extends Activity {
	ImageView back;
	LinearLayout add;
	ListView listView;
	List<AddressInfo>list;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_myaddress);
		back=(ImageView) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MyAddress.this.finish();				
			}
		});
		listView=(ListView) findViewById(R.id.listView);
		add=(LinearLayout) findViewById(R.id.add);
		add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MyAddress.this,myaddress_add.class));								
			}
		});
		getdata();		
	}
	/**
	 * getdata needs a logged-in session, because UID comes from MyApplication, which UserLogin
	 * fills.
	 */
	public void getdata()
	{
		RequestParams ps=new RequestParams();
		   ps.add("Act", "Do");
		   ps.add("UID", ((MyApplication)getApplication()).getUid());
		   // The saved password is hashed with MD5Util before sending, so this request depends on
		   // the "pass" value that UserLogin and UserPassChange write.
		   ps.add("PWDA", MD5Util.md5(SharedPreferencesUtils.getParam(MyAddress.this, "pass", "").toString()));
		   UserClient.get("Port/Address.asp",ps, new AsyncHttpResponseHandler(){
			   @Override
			   @Deprecated
			   public void onFailure(Throwable error, String content) {
			    MyToastUtil.ShowToast(MyAddress.this.getApplicationContext(), "与服务器通信失败");
			   }
			   @Override
			   public void onSuccess(String content) {
			    // the server answers with an "FHM" code when there are no addresses
			    if(!content.contains("FHM"))
			    {
			     // The list field is replaced on every load, so the handlers installed earlier
			     // also read the new data.
			     list=JSON.parseArray(content, AddressInfo.class);
			     listView.setAdapter(new CommonAdapter<AddressInfo>(MyAddress.this, list, R.layout.address_my_item) {

						@Override
						public void convert(ViewHolder h, AddressInfo item) {
							h.setText(R.id.address,item.getAddress());
							h.setText(R.id.content, item.getContent());
							
						}
					});
			     listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent i=new Intent(MyAddress.this,myaddress_update.class);
						Bundle b=new Bundle();
						// The chosen AddressInfo goes under key "a"; putSerializable accepts it
						// only because the type implements Serializable.
						b.putSerializable("a", list.get(position));
						i.putExtras(b);
						startActivity(i);
						
					}
				});
			     listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, final int position, long id) {
						// position is final so the dialog's handler can capture it; the address id
						// is read from list only when the user confirms.
						new AlertDialog.Builder(MyAddress.this).
						setPositiveButton("删除", new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								RequestParams ps=new RequestParams();
								   ps.add("Act", "Del");
								   ps.add("UID", ((MyApplication)getApplication()).getUid());
								   ps.add("PWDA", MD5Util.md5(SharedPreferencesUtils.getParam(MyAddress.this, "pass", "").toString()));
								   ps.add("AddID", list.get(position).getAddId());
								   UserClient.get("Port/Address.asp",ps, new AsyncHttpResponseHandler(){
									   @Override
									   @Deprecated
									   public void onFailure(Throwable error, String content) {
										   System.out.println(content);
									    MyToastUtil.ShowToast(MyAddress.this.getApplicationContext(), "与服务器通信失败");
									   }

									   @Override
									   public void onSuccess(String content) {
										   System.out.println(content);
										   try {
											JSONObject j=new JSONObject(content);
											int result=Integer.parseInt((j.getString("AddCode")));
											if(result==1)
											MyToastUtil.ShowToast(MyAddress.this, "地址不能为空");
											if(result==2)
											MyToastUtil.ShowToast(MyAddress.this, "提交成功");
											// Only code 3 reloads; codes 1 and 2 just show a
											// toast, and any other code does nothing.
											if(result==3)
											{
												MyToastUtil.ShowToast(MyAddress.this, "删除成功");
												getdata();
											}

										} catch (JSONException e) {
											e.printStackTrace();
										}
									   }
									  });
								
							}
						}).setNegativeButton("取消", null).show();
						// Returning true consumes the long press, so the ordinary item click does
						// not also open the edit screen.
						return true;
						
					}
				});
			    }
			    else
			    {
			     // Clearing the adapter matters after the last address is deleted: the reload then
			     // takes this branch, and without this line the deleted row would stay visible.
			     listView.setAdapter(null);
			     MyToastUtil.ShowToast(MyAddress.this, "暂无数据");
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
