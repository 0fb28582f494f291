/*
 * A dialog with the Dialog style whose loading text is set once in the constructor; the caller
 * shows and dismisses it.
 */
package com.example.paotui.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.example.paotui.R;

/**
 * 加载中的对话框
 */
public class LoadingDialog extends Dialog {
	public LoadingDialog(Context context, String msg) {
		super(context, R.style.Dialog);
		setContentView(R.layout.dialog_loading);
		((TextView) findViewById(R.id.tips_loading_msg)).setText(msg);
	}
}
