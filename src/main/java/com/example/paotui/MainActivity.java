/*
 * Hosts the app's bottom tab bar. onCreate builds three tabs tagged "A", "B" and "D". Each tab has
 * an inflated indicator view and launches its own activity as content, and this class is
 * registered as the tab-change listener. onTabChanged turns a tag into an index kept in
 * currentTab, and changeCurrentTab switches directly by index. Back-key presses are intercepted so
 * that a second press within two seconds is needed to finish.
 */
package com.example.paotui;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;

import com.example.paotui.util.MyToastUtil;

public class MainActivity extends TabActivity implements OnTabChangeListener {
private TabHost mTabHost;

/**
 * Time of the last back press that showed the exit prompt. Because it starts at 0, the first press
 * always prompts.
 */
private long exitTime = 0;

/** Called when the activity is first created. */
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	setContentView(R.layout.activity_main);
	mTabHost = getTabHost();
	
	  View homeView = getLayoutInflater().inflate(  
              R.layout.bottombar_tab_home, null);  
      Intent mIntent_home = new Intent(this, SquareActivity.class);  
      mTabHost.addTab(mTabHost.newTabSpec("A").setIndicator(homeView)  
              .setContent(mIntent_home));  
      
      View dituView = getLayoutInflater().inflate(  
              R.layout.bottombar_tab_cart, null);  
      Intent mIntent_ditu = new Intent(this, DituActivity.class);  
      mTabHost.addTab(mTabHost.newTabSpec("B").setIndicator(dituView)  
              .setContent(mIntent_ditu));  
	
      View centerView = getLayoutInflater().inflate(  
              R.layout.bottombar_tab_mycenter, null);  
      Intent mIntent_my = new Intent(this, MyActivity.class);  
      mTabHost.addTab(mTabHost.newTabSpec("D").setIndicator(centerView)  
              .setContent(mIntent_my));  
	
	mTabHost.setOnTabChangedListener(this);
}  
int currentTab = 0;

@Override
public void onTabChanged(String tabId) {

	// Tags are matched with endsWith, so only the last character of the tag decides the index
	// chosen.
	if(tabId.endsWith("A")){

        currentTab = 0;

        mTabHost.setCurrentTab(currentTab);

    }

   if(tabId.endsWith("B")){

        currentTab = 1;

        mTabHost.setCurrentTab(currentTab);

    }
   if(tabId.endsWith("C")){

       currentTab = 2;

       mTabHost.setCurrentTab(currentTab);

   }
   
   if(tabId.endsWith("D")){

       currentTab = 3;

       mTabHost.setCurrentTab(currentTab);

   }

}

@Override
public boolean dispatchKeyEvent(KeyEvent event) {
	// Only the down event of the back key is consumed here. Every other key event goes through
	// normal dispatch.
	if (event.getKeyCode() == KeyEvent.KEYCODE_BACK&&event.getAction() == KeyEvent.ACTION_DOWN) {
		exitSystem();
		return false;
	}
	return super.dispatchKeyEvent(event);
}
private void exitSystem() {
	// Example: a press at 10,000 ms stores that time. A second press at 11,500 ms gives 1,500,
	// which is not over 2000, so finish runs. A press at 12,500 ms would prompt again and restart
	// the window.
	if (System.currentTimeMillis() - exitTime > 2000) {
		MyToastUtil.ShowToast(this, "再按一次退出");
		exitTime = System.currentTimeMillis();
	} else {
		finish();
	}
}

public void changeCurrentTab(int i ){
	currentTab=i;
	 mTabHost.setCurrentTab(currentTab);
}

}
