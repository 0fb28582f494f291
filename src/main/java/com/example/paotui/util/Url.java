package com.example.paotui.util;

public class Url {
	 public static String url(){
	        String url=System.getProperty("paotui.url", "http://app.example/");
	        return url;
	    }
	 
	 public static String url2(){
	        String url= System.getProperty("paotui.url2", "http://203.0.113.1:8007/paotui/");
	        return url;
	    }
}
