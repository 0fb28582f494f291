/*
 * Shows the signed-in user's account page. initView looks up every view and fills the nickname,
 * phone and avatar from MyApplication. It also asks the server for balance, completion rate and
 * points, and wires each row to the screen it opens. Both server requests go through UserClient
 * with the same three parameters: an action code, an MD5 of the password kept in SharedPreferences
 * under "pass", and the user id. The address, password-change and feedback rows share the
 * activity's own onClick; the other rows use inline listeners.
 */
package com.example.paotui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.paotui.client.UserClient;
import com.example.paotui.dingdan.user_dingdan_list;
import com.example.paotui.user.MyAddress;
import com.example.paotui.user.MyInfo;
import com.example.paotui.user.RenzhengActivity;
import com.example.paotui.user.UserPassChange;
import com.example.paotui.user.activity_liuyan;
import com.example.paotui.user.tixian;
import com.example.paotui.user.tixian_list;
import com.example.paotui.util.MD5Util;
import com.example.paotui.util.MyApplication;
import com.example.paotui.util.MyToastUtil;
import com.example.paotui.util.RoundImage;
import com.example.paotui.util.SharedPreferencesUtils;
import com.example.paotui.util.Url;
import com.example.paotui.util.gettouxiang;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class MyActivity extends Activity implements OnClickListener{
	
	Button exit;
	TextView nickname;
	TextView ye;	// 余额；
	TextView wcl;	// 完成率；
	TextView jd;	// 积分；
	LinearLayout jdzx;  // 接单中心
	LinearLayout fdzx;  // 发单中心
	TextView tel;
	TextView smrz;
	LinearLayout txx; 	// 我要提现；
	LinearLayout txjl;	// 提现记录；
	LinearLayout my_info;	// 个人信息页面；
	LinearLayout myaddress;
	LinearLayout passchange ;
	LinearLayout about;		// 关于我们
	ImageView tx;
	LinearLayout yjfk;		// 意见反馈
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_my);
		initView();
	}
	
	@Override
	protected void onResume() {
		// Calling initView here as well as in onCreate means the first start runs it twice. That
		// sends two stats requests and replaces every listener, and the figures and avatar reload
		// each time the page returns to the front.
		initView();
		super.onResume();
	}

	/**
	 * 初始化UI界面；
	 */
	public void initView() {
		System.out.println("sssss");
		exit = (Button) findViewById(R.id.exit);
		exit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MyActivity.this.finish();
			}
		});
		
		//昵称
		nickname =(TextView) findViewById(R.id.nickname);
		
		// 余额；完成率；积分；
		ye = (TextView) findViewById(R.id.ye);
		wcl = (TextView) findViewById(R.id.wcl);
		jd = (TextView) findViewById(R.id.jd);
		
		
		// 请求服务器，并获取“余额”，“完成率”，“积分”数据，并显示在UI上；
		RequestParams ps = new RequestParams();
		ps.add("Act", "Go");
		// The stored password defaults to an empty string when none is saved, and its MD5 digest
		// is sent rather than the password itself.
		ps.add("PWDA", MD5Util.md5(SharedPreferencesUtils.getParam(MyActivity.this, "pass", "").toString()));
		ps.add("UID", ((MyApplication) getApplication()).getUid());
		// The response arrives asynchronously, so the three figures keep their previous text until
		// onSuccess sets them.
		UserClient.get("port/CoinA.asp", ps, new AsyncHttpResponseHandler() {
			@Deprecated
			@Override
			public void onFailure(Throwable error, String content) {
				System.out.println(content);
				MyToastUtil.ShowToast(getApplicationContext(), "与服务器通信失败");
			}
			
			@Override
			public void onSuccess(String content) {
				try {
					// Expects a JSON object with string fields Coin, OrdersBl and CoinA. A missing
					// field or an unparsable body lands in the catch and shows the same toast as a
					// network failure.
					JSONObject j = new JSONObject(content);
					ye.setText(j.getString("Coin"));
					// OrdersBl is shown with a percent sign appended; for example, "85" becomes
					// "85%".
					wcl.setText(j.getString("OrdersBl")+"%");
					jd.setText(j.getString("CoinA"));
				} catch (JSONException e) {
					e.printStackTrace();
					MyToastUtil.ShowToast(getApplicationContext(), "与服务器通信失败");
				}
			}
		});
		
		// 我要提现；
		txx = (LinearLayout) findViewById(R.id.txx);
		txx.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MyActivity.this,tixian.class));
			}
		});
		
		// 提现记录；
		txjl=(LinearLayout) findViewById(R.id.txjl);
		txjl.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MyActivity.this,tixian_list.class));
			}
		});
		
		// 接单中心和发单中心；
		jdzx = (LinearLayout) findViewById(R.id.jdzx);
		fdzx = (LinearLayout) findViewById(R.id.fdzx);
		
		// 关于我们；
		about=(LinearLayout) findViewById(R.id.about);
		about.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MyActivity.this,com.example.paotui.user.about.class));
			}
		});
		
		jdzx.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both order centers open the same list screen and differ only by the "type"
				// extra: "1" here and "2" for fdzx.
				startActivity(new Intent(MyActivity.this, user_dingdan_list.class).putExtra("type", "1"));
			}
		});
		fdzx.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MyActivity.this, user_dingdan_list.class).putExtra("type", "2"));
			}
		});
		
		// 意见反馈；
		yjfk =(LinearLayout) findViewById(R.id.yjfk);
		yjfk.setOnClickListener(this);
		
		tel = (TextView) findViewById(R.id.tel);
		nickname.setText(((MyApplication) getApplication()).getNickName());
		tel.setText("电话:" + ((MyApplication) getApplication()).getUserName());

		// 个人信息；
		my_info=(LinearLayout) findViewById(R.id.my_info);
		my_info.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MyActivity.this,MyInfo.class));
			}
		});
		
		// 实名认证；
		smrz=(TextView) findViewById(R.id.smrz);
		smrz.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each tap sends a fresh request with Act "Do" to the confirmation endpoint. The
				// reply code decides between showing a toast and opening RenzhengActivity.
				RequestParams ps = new RequestParams();
				ps.add("Act", "Do");
				ps.add("PWDA", MD5Util.md5(SharedPreferencesUtils.getParam(MyActivity.this, "pass", "").toString()));
				ps.add("UID", ((MyApplication) getApplication()).getUid());
				UserClient.get("port/Confirm.asp", ps, new AsyncHttpResponseHandler() {
					@Deprecated
					@Override
					public void onFailure(Throwable error, String content) {
						System.out.println(content);
						MyToastUtil.ShowToast(getApplicationContext(), "与服务器通信失败");
					}
					
					@Override
					public void onSuccess(String content) {
						try {
							JSONObject j = new JSONObject(content);
							// ConfCode arrives as a string and is parsed to an int. Codes 1 to 6
							// only show a message, 7 opens the verification form, and any other
							// value does nothing.
							int msg=Integer.parseInt(j.getString("ConfCode"));
							if(msg==1){
								MyToastUtil.ShowToast(MyActivity.this, "用户不存在");
							}
							if(msg==2){
								MyToastUtil.ShowToast(MyActivity.this, "身份证号错误");
							}
							if(msg==3)	{
								MyToastUtil.ShowToast(MyActivity.this, "姓名不能为空");
							}
							if(msg==4)	{
								MyToastUtil.ShowToast(MyActivity.this, "实名认证已提交，等待验证");
							}
							if(msg==5)	{
								MyToastUtil.ShowToast(MyActivity.this, "认证已提交");
							}
							if(msg==6)	{
								MyToastUtil.ShowToast(MyActivity.this, "认证已通过");
							}
							if(msg==7)	{
								startActivity(new Intent(MyActivity.this,RenzhengActivity.class));
							}
						}catch (JSONException e){
							e.printStackTrace();
						}
					}
				});
			}
		});
		
		// 地址管理；
		myaddress=(LinearLayout) findViewById(R.id.myaddress);
		
		// 修改密码；
		passchange=(LinearLayout) findViewById(R.id.passchange);
		passchange.setOnClickListener(this);
		myaddress.setOnClickListener(this);
		//头像；
		tx = (ImageView) findViewById(R.id.tx);
		// 获取头像；如果头像不为空，则从服务器获取头像。否则显示默认的头像；
		if (((MyApplication) getApplication()).getHeadPic().length() > 0) {
			new gettouxiang(tx).execute(Url.url() + ((MyApplication) getApplication()).getHeadPic());
		} else {
			Bitmap bit = BitmapFactory.decodeResource(getResources(), R.drawable.tx); 
			tx.setImageBitmap(RoundImage.toRoundBitmap(bit));
		}
	}
	
	@Override
	public void onClick(View v) {
		// Dispatches by view id for the three rows registered with this listener. A new row using
		// it needs its own case; other ids are ignored.
		switch (v.getId()) {
		case R.id.myaddress: // 地址管理；
			startActivity(new Intent(MyActivity.this,MyAddress.class));
			break;
		case R.id.passchange: //修改密码；
			startActivity(new Intent(MyActivity.this,UserPassChange.class));
			break;
		case R.id.yjfk:
			startActivity(new Intent(MyActivity.this,activity_liuyan.class));
			break;
		default:
			break;
		}
	}
}
