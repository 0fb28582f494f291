/*
 * Fetches a bitmap from a URL off the main thread through the shared ImageLoader, then sets a
 * rounded copy of it on the ImageView given at construction.
 */
package com.example.paotui.util;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.example.paotui.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class gettouxiang extends AsyncTask<String, Void, Bitmap> {
	private ImageView img;
	
	public gettouxiang(ImageView img) {
		this.img = img;
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		ImageLoader loader = ImageLoader.getInstance();
		// Only the first argument is read, so execute must be given at least one URL or this index
		// throws.
		return loader.loadImageSync(params[0]);
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		super.onPostExecute(result);
		// A null bitmap leaves the view's current image untouched.
		if (result != null) {
			if (img.getId() == R.id.tx) {
				img.setImageBitmap(RoundImage.toRoundBitmap(result));
			} else {
				img.setImageBitmap(RoundImage.toRoundBitmap(result));
			}
		}
	}

}
