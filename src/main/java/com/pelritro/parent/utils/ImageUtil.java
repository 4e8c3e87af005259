package com.pelritro.parent.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.pelritro.parent.model.api.APIHandler;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * This class is used as common class to Fetch image others
 */
public final class ImageUtil {

    /**
     * Bound to the main looper so the decoded image is set on the UI thread.
     */
    private static Handler imageHandler = new Handler(Looper.getMainLooper());

    /**
     * This method is used to darken a color by the given fraction
     * @param color color
     * @param fraction fraction
     * @return darken color
     */
    public static int darken(int color, double fraction) {

        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        red = darkenColor(red, fraction);
        green = darkenColor(green, fraction);
        blue = darkenColor(blue, fraction);
        int alpha = Color.alpha(color);

        return Color.argb(alpha, red, green, blue);
    }

    private static int darkenColor(int color, double fraction) {
        // Each channel is reduced by the fraction: 200 with 0.25 gives 150, and fractions above 1
        // clamp at 0. Alpha is kept.
        return (int)Math.max(color - (color * fraction), 0);
    }

    /**
     * This method is used to ferch image and set to image view
     * @param imageV image view
     * @param url image url
     */
    public static void fetchImage(ImageView imageV, String url) {

        // Connects and reads on the calling thread, so this must not run on the main thread. url
        // must be https or the cast below fails. An IOException leaves the view unchanged, and
        // undecodable data sets a null bitmap.
        Bitmap myBitmap;

        HttpsURLConnection connection = null;
        try {
            URL urlMe = new URL(url);
            connection = (HttpsURLConnection)urlMe.openConnection();
            // The request carries the current Authorization value from APIHandler.
            connection.setRequestProperty("Authorization", APIHandler.getSingletonInstance().getAuthKey());
            connection.setDoInput(true);
            connection.connect();
            try (InputStream input = connection.getInputStream()) {
                myBitmap = BitmapFactory.decodeStream(input);
            }
            imageHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A list row tags its view with the url it shows now; a late fetch for the
                    // student the row showed before is dropped.
                    if (imageV.getTag() == null || url.equals(imageV.getTag())) {
                        imageV.setImageBitmap(myBitmap);
                    }
                }
            });

        } catch (IOException e) {
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }


    }

    /**
     * This method is used to lighten a color by the given fraction
     * @param color color
     * @param fraction fraction
     * @return color
     */
    public static int lighten(int color, double fraction) {

        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        red = lightenColor(red, fraction);
        green = lightenColor(green, fraction);
        blue = lightenColor(blue, fraction);
        int alpha = Color.alpha(color);

        return Color.argb(alpha, red, green, blue);
    }

    private static int lightenColor(int color, double fraction) {
        // Each channel grows by the fraction and is capped at 255: 200 with 0.5 gives 255, while a
        // channel at 0 stays 0.
        return (int)Math.min(color + (color * fraction), 255);
    }

}
