/*
 * Changes the signed-in user's password on the server. A click first checks locally that all three
 * fields are filled, that the new and confirmed passwords match, and that the new one is 6 to 16
 * characters long. It then sends Act=Mod with the UID and the old and new passwords to
 * Port/UserMod.asp. ModCode 1 stores the new password and closes the screen; codes 2 to 7 show the
 * server's reason.
 */
package com.example.paotui.user;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.paotui.R;
import com.example.paotui.client.UserClient;
import com.example.paotui.util.MyApplication;
import com.example.paotui.util.MyToastUtil;
import com.example.paotui.util.SharedPreferencesUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class UserPassChange extends Activity{
    ImageView back;
    EditText oldpass,newpass,confirmpass;
    Button tj;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.activity_user_passchange);
	    back=(ImageView) findViewById(R.id.back);
	    back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UserPassChange.this.finish();				
			}
		});
	    oldpass=(EditText) findViewById(R.id.oldpass);
	    newpass=(EditText) findViewById(R.id.newpss);
	    confirmpass=(EditText) findViewById(R.id.confirmpass);
	    tj=(Button) findViewById(R.id.tj);
	    tj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!TextUtils.isEmpty(oldpass.getText())&&
				   !TextUtils.isEmpty(newpass.getText())&&
				   !TextUtils.isEmpty(confirmpass.getText()))
				{
				  // The checks run in order, mismatch first and then length, with both length
				  // bounds inclusive: 6 and 16 characters pass and 17 does not. So "abc" typed
				  // twice passes the match and then fails on its length of 3.
				  if(!newpass.getText().toString().equals(confirmpass.getText().toString()))
					  MyToastUtil.ShowToast(UserPassChange.this,"两次密码输入不一致");
				  else if(newpass.getText().toString().length()>=6&&newpass.getText().toString().length()<=16)
				  {
					  RequestParams ps=new RequestParams();
					  ps.add("Act", "Mod");
					  // UID comes from MyApplication, which UserLogin sets, so this screen assumes
					  // a completed login.
					  ps.add("UID", ((MyApplication)getApplication()).getUid());
					  // The old password is sent as typed, unlike the MD5 hash that MyAddress
					  // sends for PWDA.
					  ps.add("PwdA",oldpass.getText().toString());
					  ps.add("NewPwdA", newpass.getText().toString());
					  UserClient.get("Port/UserMod.asp",ps, new AsyncHttpResponseHandler(){
						   @Override
						   @Deprecated
						   public void onFailure(Throwable error, String content) {
						    System.out.println(content);
						    MyToastUtil.ShowToast(UserPassChange.this.getApplicationContext(), "与服务器通信失败");
						   }

						   @Override
						   public void onSuccess(String content) {
						    try {
						     JSONObject j=new JSONObject(content);
						     int result=Integer.parseInt((j.getString("ModCode")));
						     if(result==1)
						     {
						      // Updating "pass" keeps it in step, because the login form prefills
						      // it and MyAddress hashes it for each request; otherwise both would
						      // go on using the old password.
						      SharedPreferencesUtils.setParam(UserPassChange.this.getApplicationContext(), "pass", newpass.getText().toString());
						      MyToastUtil.ShowToast(UserPassChange.this, "修改成功");
						      UserPassChange.this.finish();
						     }
						     // The server repeats the local checks, so code 7 reports the same 6
						     // to 16 rule, and any code outside 1 to 7 shows nothing.
						     if(result==2)
						     MyToastUtil.ShowToast(UserPassChange.this, "未认证");
						     if(result==3)
						     MyToastUtil.ShowToast(UserPassChange.this, "原密码不能为空");
						     if(result==4)
						     MyToastUtil.ShowToast(UserPassChange.this, "原密码错误");
						     if(result==5)
						     MyToastUtil.ShowToast(UserPassChange.this, "密码不能为空");
						     if(result==6)
						     MyToastUtil.ShowToast(UserPassChange.this, "新密码不能与原密码相同");
						     if(result==7)
						     MyToastUtil.ShowToast(UserPassChange.this, "密码位数不在6-16之间");
						    } catch (JSONException e) {
						     e.printStackTrace();
						    }
						   }
						  });
				  }
				  else 
				  {
					  MyToastUtil.ShowToast(UserPassChange.this,"密码长度不正确");
				  }				  
				}
				else
					MyToastUtil.ShowToast(UserPassChange.this,"信息不能为空");
			}
		});
	    
	}

}
