/* Stand-in for AMap's search SDK (its web service and key can't be had here): only what AddressSearch calls. */
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public class Tip {
	private final String name;
	private final LatLonPoint point;

	Tip(String name, LatLonPoint point) {
		this.name = name;
		this.point = point;
	}

	public String getName() {
		return name;
	}

	public LatLonPoint getPoint() {
		return point;
	}
}
