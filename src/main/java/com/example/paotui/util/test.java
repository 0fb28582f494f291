/*
 * Activity where a button press sends the typed phone number to reg.asp with act=reg through
 * UserClient. It then shows the FHM field of the JSON reply in a text view, prints the raw reply
 * and shows it in a toast. onCreate binds the views before the listener can read them.
 */
package com.example.paotui.util;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.paotui.R;
import com.example.paotui.client.UserClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class test extends Activity{
	EditText phone;
	TextView result;
	Button  cs;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls, or they return null.
		setContentView(R.layout.test);
		phone=(EditText)findViewById(R.id.pho);
		result=(TextView)findViewById(R.id.res);
		cs=(Button) findViewById(R.id.cs);
		cs.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				RequestParams params = new RequestParams();
				
				params.add("act","reg");
				// The field is read at click time, so each press sends the current text, even when
				// it is empty.
				params.add("phone",phone.getText().toString());
				UserClient.get("reg.asp", params, new AsyncHttpResponseHandler(){
					@Override
					public void onSuccess(String content) {
						// If the reply is not JSON or has no FHM key, the exception is only
						// printed and the text view keeps its old value, but the raw reply is
						// still printed and toasted below.
						try {
							JSONObject j=new JSONObject(content);
							result.setText(j.getString("FHM"));
						} catch (JSONException e) {
							e.printStackTrace();
						}
						System.out.println(content);
					
							Toast.makeText(getApplicationContext(), content, Toast.LENGTH_SHORT).show();
					}
				});
				
			}
		});
		
	}
}
