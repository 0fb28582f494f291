/*
 * A serializable record of an order, held as twenty-two String properties with one getter and one
 * setter each. Each method only reads or writes its own field, so the class enforces no rules.
 * Every value is unchecked text, and the code that uses it must do any parsing into numbers,
 * coordinates or times. Because it implements Serializable, a whole instance can go into a Bundle
 * or an Intent extra.
 */
package com.example.paotui.model;

import java.io.Serializable;

public class Dingdan implements Serializable{
	  /**
	   * Every field starts as null and stays null until its setter runs; no field is required.
	   */
	  private String OrdersID;
	  private String TClass;
	  private String Title;
	  private String U_NickName;
	  private String Content;
	  private String StartDD;
	  private String StartAdd;
	  /**
	   * Even coordinates are text, so a value such as "31.2" is never checked here to be numeric.
	   */
	  private String StartLat;
	  private String StartLng;
	  private String EndDD;
	  private String EndAdd;
	  private String EndLat;
	  private String EndLng;
	  private String Dates;
	  private String AddTime;
	  /**
	   * Coin is a String too, so a caller that adds up amounts must parse it first.
	   */
	  private String Coin;
	  private String BSM;
	  private String FUID;
	  private String F_NickName;
	  private String GoTime;
	  private String UpTime;
	  private String Mark;
	public String getMark() {
		return Mark;
	}
	public void setMark(String mark) {
		// The field is capitalised and the parameter is not, so this assigns the field; if the two
		// names were identical, it would only reassign the parameter.
		Mark = mark;
	}
	public String getOrdersID() {
		return OrdersID;
	}
	public void setOrdersID(String ordersID) {
		OrdersID = ordersID;
	}
	public String getTClass() {
		return TClass;
	}
	public void setTClass(String tClass) {
		TClass = tClass;
	}
	public String getU_NickName() {
		return U_NickName;
	}
	public void setU_NickName(String u_NickName) {
		U_NickName = u_NickName;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	public String getStartDD() {
		return StartDD;
	}
	public void setStartDD(String startDD) {
		StartDD = startDD;
	}
	public String getStartAdd() {
		return StartAdd;
	}
	public void setStartAdd(String startAdd) {
		StartAdd = startAdd;
	}
	public String getStartLat() {
		return StartLat;
	}
	public void setStartLat(String startLat) {
		StartLat = startLat;
	}
	public String getStartLng() {
		return StartLng;
	}
	public void setStartLng(String startLng) {
		StartLng = startLng;
	}
	public String getEndDD() {
		return EndDD;
	}
	public void setEndDD(String endDD) {
		EndDD = endDD;
	}
	public String getEndAdd() {
		return EndAdd;
	}
	public void setEndAdd(String endAdd) {
		EndAdd = endAdd;
	}
	public String getEndLat() {
		return EndLat;
	}
	public void setEndLat(String endLat) {
		EndLat = endLat;
	}
	public String getEndLng() {
		return EndLng;
	}
	public void setEndLng(String endLng) {
		EndLng = endLng;
	}
	public String getDates() {
		return Dates;
	}
	public void setDates(String dates) {
		Dates = dates;
	}
	public String getAddTime() {
		return AddTime;
	}
	public void setAddTime(String addTime) {
		AddTime = addTime;
	}
	public String getCoin() {
		return Coin;
	}
	public void setCoin(String coin) {
		Coin = coin;
	}
	public String getBSM() {
		return BSM;
	}
	public void setBSM(String bSM) {
		BSM = bSM;
	}
	public String getFUID() {
		return FUID;
	}
	public void setFUID(String fUID) {
		FUID = fUID;
	}
	public String getF_NickName() {
		return F_NickName;
	}
	public void setF_NickName(String f_NickName) {
		F_NickName = f_NickName;
	}
	public String getGoTime() {
		return GoTime;
	}
	public void setGoTime(String goTime) {
		GoTime = goTime;
	}
	public String getUpTime() {
		return UpTime;
	}
	public void setUpTime(String upTime) {
		UpTime = upTime;
	}

	  
}
