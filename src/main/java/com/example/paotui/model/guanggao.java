/*
 * Holds two string properties, ADDID and ADUrl, both null until set.
 */
package com.example.paotui.model;

public class guanggao {
	private String ADDID;
	public String getADDID() {
		return ADDID;
	}
	public void setADDID(String aDDID) {
		ADDID = aDDID;
	}
	public String getADUrl() {
		return ADUrl;
	}
	public void setADUrl(String aDUrl) {
		ADUrl = aDUrl;
	}
	private String ADUrl;
}
