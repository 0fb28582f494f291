/*
 * Fills a ViewFlipper with one image per ImageInfo and cycles through them.
 */
package com.example.paotui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.example.paotui.model.ImageInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 广告栏：轮流显示每张广告图片
 */
public class AdView extends ViewFlipper {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setWebData(Context context, ArrayList<ImageInfo> images) {
		// Stopping and clearing first lets a second call replace the old images.
		stopFlipping();
		removeAllViews();
		for (ImageInfo info : images) {
			ImageView image = new ImageView(context);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			addView(image);
			// Loading is left to ImageLoader, which MyApplication initializes at start.
			ImageLoader.getInstance().displayImage(info.getImagepath(), image);
		}
		// A single image, or none, is never flipped; two or more change every 3000 ms.
		if (images.size() > 1) {
			setFlipInterval(3000);
			startFlipping();
		}
	}
}
