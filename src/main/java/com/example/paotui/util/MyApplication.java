/*
 * Holds the signed-in user's fields for every screen to read through getApplication(), and sets up
 * ImageLoader once when the process starts. The fields start empty, so before sign-in MyInfo shows
 * its labels with empty values.
 */
package com.example.paotui.util;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用程序类，保存当前登录用户的信息
 */
public class MyApplication extends Application {
	private String uid = "";
	private String userName = "";
	private String nickName = "";
	private String headPic = "";
	private String mark = "";
	private String jobClass = "";
	private String sex = "";

	@Override
	public void onCreate() {
		super.onCreate();
		// Must run before any displayImage call, such as AdView's.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public String getHeadPic() {
		return headPic;
	}
	public void setHeadPic(String headPic) {
		// Only the head picture maps null to an empty string; the other setters store null as
		// given.
		this.headPic = headPic == null ? "" : headPic;
	}
	public String getMark() {
		return mark;
	}
	public void setMark(String mark) {
		this.mark = mark;
	}
	public String getJobClass() {
		return jobClass;
	}
	public void setJobClass(String jobClass) {
		this.jobClass = jobClass;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
}
