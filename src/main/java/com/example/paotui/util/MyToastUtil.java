/*
 * Shows short toast messages: judge turns a status code from 1 to 13 into a fixed message and
 * passes it to ShowToast, which decides whether anything is displayed.
 */
package com.example.paotui.util;

import android.content.Context;
import android.widget.Toast;

public class MyToastUtil {
	/**
	 * Any code outside 1 to 13, including 0 and negative values, falls through to default and
	 * shows no toast.
	 */
	public static void judge(Context c,int t){
		switch (t) {
		case 1:
			ShowToast(c,"手机号输入错误");break;
		case 2:
			ShowToast(c,"当前手机号已注册");break;
		case 3:
			ShowToast(c,"请不要频繁获取验证码，等待1分钟后操作");break;
		case 4:
			ShowToast(c,"获取成功");break;
		case 5:
			ShowToast(c,"验证码失效");break;
		case 6:
			ShowToast(c,"验证码不能为空");break;
		case 7:
			ShowToast(c,"验证码错误");break;
		case 8:
			ShowToast(c,"注册成功");break;
		case 9:
			ShowToast(c,"推荐人错误");break;
		case 10:
			ShowToast(c,"密码不能为空");break;
		case 11:
			ShowToast(c,"登录成功");break;
		case 12:
			ShowToast(c,"用户名或密码错误");break;
		case 13:
			ShowToast(c,"密码没有在6-16位之间");break;
		default:
			break;
		}
	}
	public static void ShowToast(Context context,String str) {
        // 过滤空字符串和空白字符串
        if (str != null && !str.trim().equals("")) {
            Toast toast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}
