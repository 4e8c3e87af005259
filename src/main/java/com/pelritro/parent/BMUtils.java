/*
 * Display helpers and asynchronous icon loading. It offers pixel conversions based on the system
 * display density and an integer check. It also has an AsyncTask that looks up a drawable by name,
 * decodes and scales it off the main thread, then hands the result to a callback on the main
 * thread.
 */
package com.pelritro.parent;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;

public class BMUtils {
	public static final int DEFAULT_MAP_ICON_SIZE = 22;
	/**
	 * Zoom is 17 on devices whose model name contains SM-T575 and 16 on all others.
	 */
	public static final int DEFAULT_ZOOM_LEVEL = Build.MODEL.contains("SM-T575") ? 17 : 16;
	public static final int DEFAULT_LSTAT_VALUE_WIDTH = Build.MODEL.contains("SM-T575") ? 90 : 90;

	public static int dpToPx(int dp){
		float density = Resources.getSystem().getDisplayMetrics().density;
		// The cast truncates toward zero: 10 dp at density 2.5 gives 25 px, and 3 dp at 1.5 gives
		// 4.
		return (int)((float)dp * density);
	}

	public static int pxToDp(int px) {
		float density = Resources.getSystem().getDisplayMetrics().density;
		// 25 px at density 2.0 gives 12, with the half dropped.
		return (int) ((float)px / density);
	}

	/**
	 * Returns true only when Integer.parseInt accepts the whole string, so "+5" passes while " 5",
	 * "" and "2147483648" fail.
	 */
	public static boolean isInteger(String s) {
	    if(s==null) {
	        return false;
	    }
	    try {
	        Integer.parseInt(s);
	    } catch ( NumberFormatException | NullPointerException  e) {
	        return false;
	    }
	    return true;
	}

	public interface BitmapLoadedCallback {
		void onBitmapLoaded(Bitmap bitmap);
	}

	public static class LoadBitmapTask extends AsyncTask<String, Void, Bitmap> {
		int width;
		int height;
		BitmapLoadedCallback callback;

		public LoadBitmapTask(int width, int height, BitmapLoadedCallback callback) {
			this.width = width;
			this.height = height;
			this.callback = callback;
		}

		@Override
		public Bitmap doInBackground(String... params) {
			String drawableName = params[0];

			// The name is looked up as a drawable in the given package. Width and height are in
			// pixels, and the scaling is unfiltered.
			int resId = Globals.getAppContext().getResources().getIdentifier(drawableName, "drawable",
					"com.busminderexpress.ventura");

			Bitmap originalBitmap = BitmapFactory.decodeResource(Globals.getAppContext().getResources(), resId);

			Bitmap scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, width, height, false);

			return scaledBitmap;
		}

		@Override
		public void onPostExecute(Bitmap result) {
			if (callback != null) {
				// Runs on the main thread, and a null callback simply drops the bitmap.
				callback.onBitmapLoaded(result);
			}
		}
	}

	public static void resizeMapIcons(String icon, int width, int height, BitmapLoadedCallback callback) {
		LoadBitmapTask task = new LoadBitmapTask(width, height, callback) ;
		task.execute(icon);
	}
}
