/*
 * Stand-in for AMap's input tips (its web service and key can't be had here): only what AddressSearch
 * calls. It searches a small table of places for names containing the keyword and answers the listener;
 * a keyword-only tip (an area, no single place) carries no point, as the real service's do.
 */
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
	private static final Object[][] PLACES = {
			{ "人民广场", 31.2304, 121.4737 }, { "人民公园", 31.2335, 121.4708 },
			{ "人民医院", 31.2260, 121.4800 }, { "火车站", 31.2495, 121.4557 },
			{ "汽车站", 31.2440, 121.4600 }, { "大学城", null, null }, { "大学城图书馆", 31.0500, 121.2000 },
			{ "大学城食堂", 31.0520, 121.2030 }, { "体育中心", 31.1830, 121.4370 },
			{ "中心商场", 31.2200, 121.4650 }, { "市政府", 31.2300, 121.4720 } };

	public interface InputtipsListener {
		void onGetInputtips(List<Tip> tips, int rCode);
	}

	private final InputtipsListener listener;

	public Inputtips(Context context, InputtipsListener listener) {
		this.listener = listener;
	}

	/**
	 * Ignores city and calls the listener synchronously before returning, while the real service
	 * searches over the network and answers the listener later.
	 */
	public void requestInputtips(String keyword, String city) throws AMapException {
		if (keyword == null || keyword.trim().isEmpty()) {
			throw new AMapException("keyword is empty");
		}
		List<Tip> tips = new ArrayList<Tip>();
		for (Object[] p : PLACES) {
			if (((String) p[0]).contains(keyword.trim())) {
				tips.add(new Tip((String) p[0], p[1] == null ? null : new LatLonPoint((Double) p[1], (Double) p[2])));
			}
		}
		listener.onGetInputtips(tips, 0);
	}
}
