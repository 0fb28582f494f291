package com.example.paotui.client;

import com.example.paotui.util.Url;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * 与服务器通信：get 访问 Url.url()，getlocal 访问 Url.url2()
 */
public class UserClient {
	private static final AsyncHttpClient client = new AsyncHttpClient();

	public static void get(String url, RequestParams params, AsyncHttpResponseHandler handler) {
		client.get(Url.url() + url, params, handler);
	}

	public static void getlocal(String url, RequestParams params, AsyncHttpResponseHandler handler) {
		client.get(Url.url2() + url, params, handler);
	}
}
