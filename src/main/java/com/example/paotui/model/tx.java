/*
 * Plain holder of six string fields with getters and setters. Nothing is parsed, so coin and time
 * keep whatever text they are given.
 */
package com.example.paotui.model;

/** 提现记录 */
public class tx {
	private String coin;
	private String khh;
	private String kahao;
	private String huming;
	private String time;
	/**
	 * type is free text; the class puts no limit on its values.
	 */
	private String type;
	public String getCoin() {
		return coin;
	}
	public void setCoin(String coin) {
		this.coin = coin;
	}
	public String getKhh() {
		return khh;
	}
	public void setKhh(String khh) {
		this.khh = khh;
	}
	public String getKahao() {
		return kahao;
	}
	public void setKahao(String kahao) {
		this.kahao = kahao;
	}
	public String getHuming() {
		return huming;
	}
	public void setHuming(String huming) {
		this.huming = huming;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
}
