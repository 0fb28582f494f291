/*
 * Base class for screens that share one loading dialog: showDialog creates a cancelable
 * LoadingDialog, with either the given text or a default loading message, and stores it in
 * mDialog, and cancelDialog dismisses it and clears the field. Subclasses must supply initView,
 * initTitle and initData.
 */
package com.example.paotui.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.example.paotui.util.LoadingDialog;

/**
 * 自定义Activity的基类文件
 */
public abstract class BaseActivity extends Activity {

    public TextView titleTxt;
    public Dialog mDialog;
    public void showDialog(String showTxt) {
        mDialog = new LoadingDialog(this, showTxt);
        mDialog.setCancelable(true);
        mDialog.show();
    }
    public void showDialog() {
        mDialog = new LoadingDialog(this, "正在加载，请稍后...");
        mDialog.setCancelable(true);
        mDialog.show();
    }
    public void cancelDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            // Nulling mDialog afterwards makes a repeated call do nothing.
            mDialog = null;
        }
    }
    /** 初始化控件和创建对象等 */
    public abstract void initView();

    /** 初始化标题 */
    public abstract void initTitle();

    /** 初始化数据 */
    public abstract void initData();
    public void pushToActivity(Intent i, boolean isAnmition) {
        startActivity(i);
    }

}
