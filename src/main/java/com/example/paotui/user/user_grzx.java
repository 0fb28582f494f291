/*
 * Profile screen that loads the bundled "tx" drawable and shows it as a round avatar by passing
 * the bitmap through RoundImage.toRoundBitmap.
 */
package com.example.paotui.user;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.example.paotui.R;
import com.example.paotui.util.RoundImage;

public class user_grzx extends Activity {
	ImageView tx;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_my);
		tx = (ImageView) this.findViewById(R.id.tx);
		// The raw resource is decoded first so the rounding helper gets a Bitmap to reshape
		// instead of a view drawable.
		Bitmap rawBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.tx);
		tx.setImageBitmap(RoundImage.toRoundBitmap(rawBitmap));
	}
}
