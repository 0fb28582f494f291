/*
 * Signs the user in against the server and loads the session into MyApplication. The form is
 * prefilled from SharedPreferences. A click with both fields filled sends Act=Go with the phone
 * and password to Port/Login.asp, and the LoginCode in the JSON reply picks the outcome. Code 3
 * saves the credentials, copies the user fields from the reply into MyApplication and opens
 * MainActivity. Codes 1 and 2 only show a toast.
 */
package com.example.paotui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.paotui.MainActivity;
import com.example.paotui.R;
import com.example.paotui.client.UserClient;
import com.example.paotui.util.MyApplication;
import com.example.paotui.util.MyToastUtil;
import com.example.paotui.util.SharedPreferencesUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLogin extends Activity {
     private TextView toregist;
     private Button login;
     private EditText username,password;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_userlogin);
		toregist=(TextView) findViewById(R.id.toregist);
		toregist.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(UserLogin.this,UserRegist.class));
			}
		});
		username=(EditText) findViewById(R.id.username);
		password=(EditText) findViewById(R.id.password);
		// The saved values come from the last successful login; when nothing is saved, the default
		// leaves each field blank.
		username.setText(SharedPreferencesUtils.getParam(getApplicationContext(), "username", "").toString());
		password.setText(SharedPreferencesUtils.getParam(getApplicationContext(), "pass", "").toString());
		login=(Button) findViewById(R.id.login);
		login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// TextUtils.isEmpty rejects only zero-length text, so a password made of spaces is
				// still sent.
				if(!TextUtils.isEmpty(username.getText())&&
				   !TextUtils.isEmpty(password.getText()))
				{
				  RequestParams ps=new RequestParams();
				  ps.add("Act", "Go");
				  ps.add("Phone", username.getText().toString());
				  ps.add("Pwd", password.getText().toString());
				  UserClient.get("Port/Login.asp",ps, new AsyncHttpResponseHandler(){
				   @Override
				   @Deprecated
				   public void onFailure(Throwable error, String content) {
				    System.out.println(content);
				    MyToastUtil.ShowToast(UserLogin.this.getApplicationContext(), "与服务器通信失败");
				   }

				   @Override
				   public void onSuccess(String content) {
				    System.out.println(content);
				    try {
				     JSONObject j=new JSONObject(content);
				     // The code arrives as a string, so "3" is parsed to 3 and takes the success
				     // branch.
				     int result=Integer.parseInt((j.getString("LoginCode")));
				     if(result==1)
				     MyToastUtil.ShowToast(UserLogin.this, "手机号码错误");
				     if(result==2)
				     MyToastUtil.ShowToast(UserLogin.this, "密码错误");
				     if(result==3)
				     {
				      // Credentials are written only on code 3, so a failed attempt keeps the last
				      // working pair in storage.
				      SharedPreferencesUtils.setParam(UserLogin.this.getApplicationContext(), "username", username.getText().toString());
				      SharedPreferencesUtils.setParam(UserLogin.this.getApplicationContext(), "pass", password.getText().toString());
				      MyToastUtil.ShowToast(UserLogin.this, "登录成功");
				      ((MyApplication)getApplication()).setUid(j.getString("UID"));
				      ((MyApplication)getApplication()).setUserName(j.getString("UserName"));
				      ((MyApplication)getApplication()).setMark(j.getString("Mark"));
				      ((MyApplication)getApplication()).setNickName(j.getString("NickName"));
				      ((MyApplication)getApplication()).setHeadPic(j.getString("Picture"));
				      ((MyApplication)getApplication()).setJobClass(j.getString("JobClass"));
				      ((MyApplication)getApplication()).setSex(j.getString("Sex"));
				      // If any session key such as UID is missing, getString throws before this
				      // line and the catch below prints the error. MainActivity then never opens,
				      // although the credentials were already saved. This screen is not finished,
				      // so it stays beneath MainActivity.
				      startActivity(new Intent(UserLogin.this,MainActivity.class));
				     }
				    } catch (JSONException e) {
				     e.printStackTrace();
				    }
				   }
				  });
				}					
				else
					MyToastUtil.ShowToast(UserLogin.this.getApplicationContext(), "登录信息不能空");
			}
			 });
	  }
}
