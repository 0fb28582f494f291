/*
 * Sends GET requests through one shared AsyncHttpClient, to paths under Url.url() or Url.url2(),
 * and keeps each handler strongly reachable until its answer has run. send records the handler
 * before starting the request. The pool's execute wraps each request so that, once it has run, a
 * removal is posted behind the answer on the main thread.
 */
package com.example.paotui.client;

import android.os.Handler;
import android.os.Looper;

import com.example.paotui.util.Url;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 与服务器通信：get 访问 Url.url()，getlocal 访问 Url.url2()
 */
public class UserClient {
	private static final AsyncHttpClient client = new AsyncHttpClient();
	/**
	 * The library reaches a handler from the main thread through a weak reference only: each handler is held here
	 * until the main thread has handled its answer, or a garbage collection in between loses the answer.
	 */
	private static final Set<AsyncHttpResponseHandler> held = new HashSet<AsyncHttpResponseHandler>();
	/** The handler of the request that the client is handing to the pool (requests start on the main thread). */
	private static AsyncHttpResponseHandler sending;

	static {
		// Ten fixed threads with an unbounded queue, so requests beyond ten wait rather than fail.
		client.setThreadPool(new ThreadPoolExecutor(10, 10, 0L, TimeUnit.MILLISECONDS,
				new LinkedBlockingQueue<Runnable>()) {
			@Override
			public void execute(final Runnable request) {
				// Read while the client is inside get, so it is the handler of the request being
				// submitted.
				final AsyncHttpResponseHandler handler = sending;
				super.execute(new Runnable() {
					@Override
					public void run() {
						request.run();
						// posted after the answer, so the main thread runs it once the answer is handled
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							@Override
							public void run() {
								held.remove(handler);
							}
						});
					}
				});
			}
		});
	}

	public static void get(String url, RequestParams params, AsyncHttpResponseHandler handler) {
		send(Url.url() + url, params, handler);
	}

	public static void getlocal(String url, RequestParams params, AsyncHttpResponseHandler handler) {
		send(Url.url2() + url, params, handler);
	}

	private static void send(String url, RequestParams params, AsyncHttpResponseHandler handler) {
		// The handler is held and put in sending before get, because execute reads sending during
		// that call.
		held.add(handler);
		sending = handler;
		client.get(url, params, handler);
	}
}
