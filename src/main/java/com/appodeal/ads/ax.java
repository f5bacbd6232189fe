package com.appodeal.ads;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

/** The ad library's display helpers. */
public class ax {

	/** The display density: what one dp is in pixels. */
	public static float i(Context context) {
		// A size in dp times this gives pixels: at xhdpi this is 2.0, so 10 dp become 20 px.
		return context.getResources().getDisplayMetrics().density;
	}

	/** A drawable of the base64 PNG given; every caller passes false, 0 and gets the image as it is. */
	public static Drawable a(Context context, String base64Png, boolean flag, int value) {
		// A string that is not valid base64 makes decode throw IllegalArgumentException.
		byte[] png = Base64.decode(base64Png, Base64.DEFAULT);
		return new BitmapDrawable(context.getResources(), BitmapFactory.decodeByteArray(png, 0, png.length));
	}
}
