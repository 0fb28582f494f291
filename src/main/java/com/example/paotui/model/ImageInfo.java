/*
 * Holds one image path, which AdView passes to ImageLoader.
 */
package com.example.paotui.model;

public class ImageInfo {
	private String imagepath;
	public String getImagepath() {
		return imagepath;
	}
	public void setImagepath(String imagepath) {
		this.imagepath = imagepath;
	}
}
