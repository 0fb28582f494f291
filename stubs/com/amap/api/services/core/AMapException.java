/* Stand-in for AMap's search SDK (its web service and key can't be had here): only what AddressSearch calls. */
package com.amap.api.services.core;

public class AMapException extends Exception {
	public AMapException(String message) {
		super(message);
	}
}
