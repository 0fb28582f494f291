package com.example.paotui.model;

import java.io.Serializable;

public class AddressInfo implements Serializable {
	private String AddID;
	private String Address;
	private String Content;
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
}
