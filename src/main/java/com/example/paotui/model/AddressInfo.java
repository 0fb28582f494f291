/*
 * Serializable address record holding an id, a place name, a detail text and two coordinates, all
 * as strings, so it can travel in an Intent extra.
 */
package com.example.paotui.model;

import java.io.Serializable;

public class AddressInfo implements Serializable {
	private String AddID;
	private String Address;
	private String Content;
	/**
	 * The coordinates stay text, so no parsing or range check happens here.
	 */
	private String Lat;
	private String Lng;
	public String getAddId() {
		return AddID;
	}
	public void setAddId(String addID) {
		AddID = addID;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	public String getLat() {
		return Lat;
	}
	public void setLat(String lat) {
		Lat = lat;
	}
	public String getLng() {
		return Lng;
	}
	public void setLng(String lng) {
		Lng = lng;
	}
}
