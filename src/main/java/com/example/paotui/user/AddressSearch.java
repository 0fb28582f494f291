/*
 * Lets the user look up a place by keyword through the AMap Inputtips service and hand the chosen
 * place back to the screen that opened this one. A click on the search button sends the keyword.
 * The asynchronous callback stores the returned tips in the shared list field, binds their names
 * to the ListView and installs the item listener. A tap on an item returns its name and
 * coordinates with result code 2 and closes the screen.
 */
package com.example.paotui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.example.paotui.R;
import com.example.paotui.adapter.CommonAdapter;
import com.example.paotui.adapter.ViewHolder;
import com.example.paotui.util.MyToastUtil;

import java.util.List;

public class AddressSearch extends Activity {
	Button search;
	EditText key;
	ListView listView;
	List<Tip>list;
	ImageView back;
 @Override
protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.address_search);
		listView=(ListView) findViewById(R.id.listView);
		key=(EditText) findViewById(R.id.key);
		search=(Button) findViewById(R.id.ss);
		back=(ImageView) findViewById(R.id.back);
		search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Keywords shorter than two characters never reach the service; typing "a" only
				// shows a toast.
				if(key.getText().toString().length()>=2)
				  {
				   Inputtips input = new Inputtips(AddressSearch.this.getApplicationContext(),new Inputtips.InputtipsListener(){
						  @Override                                            
						  public void onGetInputtips(List<Tip> tips, int rCode) {
							  // A null tip list counts as a failure; any other list, even an empty
							  // one, replaces what is shown.
							  if(tips==null)
							  {
								  MyToastUtil.ShowToast(AddressSearch.this.getApplicationContext(), "搜索失败");
								  return;
							  }
							  list=tips;
							  listView.setAdapter(new CommonAdapter<Tip>(AddressSearch.this, tips,R.layout.address_item) {

								@Override
								public void convert(ViewHolder h, Tip item) {
									h.setText(R.id.address, item.getName());
								}
							});
							  listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

								@Override
								public void onItemClick(AdapterView<?> parent,
										View view, int position, long id) {
									Intent i=new Intent(AddressSearch.this,myaddress_add.class);
									i.putExtra("address", list.get(position).getName());
									// a keyword-only tip carries no point
									LatLonPoint point = list.get(position).getPoint();
									// Coordinates travel as strings, so a latitude of 39.9 arrives
									// as "39.9", or as "" when the tip has no point.
									i.putExtra("lat", point == null ? "" : point.getLatitude()+"");
									i.putExtra("lng", point == null ? "" : point.getLongitude()+"");
									// Only the extras reach the activity that started this one for
									// a result; the component set on the Intent plays no part in
									// delivering it.
									setResult(2, i);
									AddressSearch.this.finish();
									
								}
							});
						  }    
					       });
					   try {
						input.requestInputtips(key.getText().toString(),"");
					} catch (AMapException e) {
						e.printStackTrace();
					}   
					  }
				else
				  {
				   MyToastUtil.ShowToast(AddressSearch.this.getApplicationContext(), "输入的关键字不够");
				  }
			}
		});
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AddressSearch.this.finish();				
			}
		});
	}

}
