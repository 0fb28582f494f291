/*
 * Supplies the two server base addresses; each can be overridden by a JVM system property and
 * otherwise uses its built-in default.
 */
package com.example.paotui.util;

public class Url {
	 public static String url(){
	        return System.getProperty("paotui.url", "http://app.example/");
	    }
	 
	 public static String url2(){
	        return System.getProperty("paotui.url2", "http://203.0.113.1:8007/paotui/");
	    }
}
