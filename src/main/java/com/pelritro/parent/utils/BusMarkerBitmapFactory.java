package com.pelritro.parent.utils;

import com.pixplicity.sharp.Sharp;
import com.pixplicity.sharp.SharpDrawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import com.pelritro.parent.Globals;
import com.pelritro.parent.model.bus.BusLocation;

/**
 * Builds map marker bitmaps for a bus from inline SVG, tinted with the route colour and sized in
 * dp.
 */
public final class BusMarkerBitmapFactory {

    /**
     * Returns null when any step throws, so getMarker may pass null on to BitmapDescriptorFactory.fromBitmap.
     */
    private static Bitmap getBitmapFromVectorDrawable(BusLocation loc, DisplayMetrics metrics) {
        try {
            // Inserted verbatim into the fill attribute, so it must already be a colour SVG
            // accepts, such as a "#RRGGBB" hex string.
            String colour = loc.htmlRouteColour;
            // Plain marker: the "Bubble" path filled with the route colour and the "Bus" path in
            // white, both in a 526 by 574 unit viewBox.
            String busSvg = "<svg xmlns=\"http://www.w3.org/2000/svg\"\n" +
                    "     width=\"32px\" height=\"32px\"\n" +
                    "     viewBox=\"0 0 526 574\">\n" +
                    "  <path id=\"Bubble\"\n" +
                    "        fill=\"" + colour + "\"\n" +
                    "        d=\"M 274.00,14.21\n" +
                    "           C 287.00,14.16 307.22,17.93 320.00,21.13\n" +
                    "             389.02,38.38 447.35,85.31 479.19,149.00\n" +
                    "             491.97,174.56 503.96,215.36 504.00,244.00\n" +
                    "             504.00,244.00 504.00,273.00 504.00,273.00\n" +
                    "             503.98,287.78 500.02,308.64 496.15,323.00\n" +
                    "             485.19,363.66 463.25,403.37 432.91,432.83\n" +
                    "             423.10,442.36 412.35,451.68 401.00,459.33\n" +
                    "             401.00,459.33 373.00,478.04 373.00,478.04\n" +
                    "             373.00,478.04 310.00,541.00 310.00,541.00\n" +
                    "             298.11,552.89 286.65,566.27 269.00,568.83\n" +
                    "             254.40,570.95 241.21,568.98 229.00,560.07\n" +
                    "             223.69,556.20 213.19,545.19 208.00,540.00\n" +
                    "             208.00,540.00 166.00,498.00 166.00,498.00\n" +
                    "             166.00,498.00 143.00,475.39 143.00,475.39\n" +
                    "             143.00,475.39 127.00,465.58 127.00,465.58\n" +
                    "             119.72,461.04 112.70,455.90 106.00,450.55\n" +
                    "             75.28,426.01 49.93,393.22 34.43,357.00\n" +
                    "             -10.79,251.33 21.68,126.83 116.00,59.43\n" +
                    "             140.50,41.92 169.75,28.20 199.00,20.89\n" +
                    "             199.00,20.89 239.00,14.21 239.00,14.21\n" +
                    "             239.00,14.21 274.00,14.21 274.00,14.21 Z\" />\n" +
                    "   <path id=\"Bus\"\n" +
                    "        fill=\"#ffffff\"\n" +
                    "        d=\"M 230.00,105.15\n" +
                    "           C 230.00,105.15 348.00,105.15 348.00,105.15\n" +
                    "             374.20,105.04 392.96,125.13 393.00,151.00\n" +
                    "             393.00,151.00 393.00,326.00 393.00,326.00\n" +
                    "             392.96,352.36 373.36,371.96 347.00,372.00\n" +
                    "             347.00,372.00 178.00,372.00 178.00,372.00\n" +
                    "             172.87,371.99 168.98,371.76 164.00,370.23\n" +
                    "             144.06,364.08 132.03,346.50 132.00,326.00\n" +
                    "            132.00,326.00 132.00,151.00 132.00,151.00\n" +
                    "             132.04,127.63 146.23,110.52 169.00,105.15\n" +
                    "             169.00,105.15 230.00,105.15 230.00,105.15 Z\n" +
                    "           M 370.00,149.00\n" +
                    "           C 369.97,130.88 358.64,125.03 342.00,125.00\n" +
                    "             342.00,125.00 180.00,125.00 180.00,125.00\n" +
                    "             163.93,125.19 154.03,132.27 154.00,149.00\n" +
                    "             154.00,149.00 154.00,279.00 154.00,279.00\n" +
                    "             154.00,279.00 370.00,279.00 370.00,279.00\n" +
                    "             370.00,279.00 370.00,149.00 370.00,149.00 Z\n" +
                    "           M 319.39,316.04\n" +
                    "           C 307.11,330.84 321.30,350.54 339.00,348.82\n" +
                    "             362.25,346.57 366.05,318.81 347.00,310.36\n" +
                    "             343.21,308.68 339.10,308.09 335.00,308.30\n" +
                    "             328.66,309.33 323.68,310.87 319.39,316.04 Z\n" +
                    "           M 173.00,347.35\n" +
                    "           C 178.16,351.01 185.86,351.73 192.00,350.79\n" +
                    "             206.35,348.60 213.90,331.93 205.35,320.01\n" +
                    "             199.96,312.49 191.76,310.43 183.00,311.30\n" +
                    "             162.19,315.37 158.75,337.26 173.00,347.35 Z\n" +
                    "           M 223.00,320.00\n" +
                    "           C 223.00,320.00 223.00,335.00 223.00,335.00\n" +
                    "             223.00,335.00 297.00,335.00 297.00,335.00\n" +
                    "             297.00,335.00 297.00,320.00 297.00,320.00\n" +
                    "             297.00,320.00 223.00,320.00 223.00,320.00 Z\n" +
                    "           M 219.00,378.00\n" +
                    "           C 219.00,378.00 219.00,396.00 219.00,396.00\n" +
                    "             218.99,398.29 219.04,400.80 218.35,403.00\n" +
                    "             214.42,415.47 199.11,413.00 189.00,413.00\n" +
                    "             183.01,413.00 175.12,413.86 170.04,410.30\n" +
                    "             160.84,403.84 163.00,387.99 163.00,378.00\n" +
                    "             163.00,378.00 219.00,378.00 219.00,378.00 Z\n" +
                    "           M 369.00,378.00\n" +
                    "           C 369.00,385.38 370.32,400.10 366.30,405.98\n" +
                    "             364.19,409.07 361.57,410.99 358.00,412.06\n" +
                    "             355.00,412.96 352.09,412.98 349.00,413.00\n" +
                    "             339.15,413.05 323.07,415.27 316.42,406.96\n" +
                    "             311.40,400.69 313.00,386.01 313.00,378.00\n" +
                    "             313.00,378.00 369.00,378.00 369.00,378.00 Z\" />\n" +
                    "</svg>";

            // A fleet number shorter than four characters gets one leading space here, and another
            // one below if it is still under four. For example, 12 becomes " 12" here and "  12"
            // in the text element.
            String fleetStr = String.valueOf(loc.fleetNumber);
            if (fleetStr.length() < 4) fleetStr = " " + fleetStr;

            // Variant with the fleet number: the same bubble, with white bold text at x 20, y 340
            // in viewBox units in place of the bus shape.
            String busWithIdSvg = "<svg xmlns=\"http://www.w3.org/2000/svg\"\n" +
                    "     width=\"32px\" height=\"32px\"\n" +
                    "     viewBox=\"0 0 526 574\">\n" +
                    "   <style>\n" +
                    "    .small {\n" +
                    "      font: italic 13px sans-serif;\n" +
                    "    }\n" +
                    "    .heavy {\n" +
                    "      font: bold 30px sans-serif;\n" +
                    "    }" +
                    "  </style>" +
                    "  <path id=\"Bubble\"\n" +
                    "        fill=\"" + colour + "\"\n" +
                    "        d=\"M 274.00,14.21\n" +
                    "           C 287.00,14.16 307.22,17.93 320.00,21.13\n" +
                    "             389.02,38.38 447.35,85.31 479.19,149.00\n" +
                    "             491.97,174.56 503.96,215.36 504.00,244.00\n" +
                    "             504.00,244.00 504.00,273.00 504.00,273.00\n" +
                    "             503.98,287.78 500.02,308.64 496.15,323.00\n" +
                    "             485.19,363.66 463.25,403.37 432.91,432.83\n" +
                    "             423.10,442.36 412.35,451.68 401.00,459.33\n" +
                    "             401.00,459.33 373.00,478.04 373.00,478.04\n" +
                    "             373.00,478.04 310.00,541.00 310.00,541.00\n" +
                    "             298.11,552.89 286.65,566.27 269.00,568.83\n" +
                    "             254.40,570.95 241.21,568.98 229.00,560.07\n" +
                    "             223.69,556.20 213.19,545.19 208.00,540.00\n" +
                    "             208.00,540.00 166.00,498.00 166.00,498.00\n" +
                    "             166.00,498.00 143.00,475.39 143.00,475.39\n" +
                    "             143.00,475.39 127.00,465.58 127.00,465.58\n" +
                    "             119.72,461.04 112.70,455.90 106.00,450.55\n" +
                    "             75.28,426.01 49.93,393.22 34.43,357.00\n" +
                    "             -10.79,251.33 21.68,126.83 116.00,59.43\n" +
                    "             140.50,41.92 169.75,28.20 199.00,20.89\n" +
                    "             199.00,20.89 239.00,14.21 239.00,14.21\n" +
                    "             239.00,14.21 274.00,14.21 274.00,14.21 Z\" />\n" +
                    "<text x=\"20\" y=\"340\" fill=\"white\" class=\"heavy\" font-size=\"180\"> "
                    + (fleetStr.length() < 4 ? " " + fleetStr : fleetStr) + "</text></svg>";

            // The flag is read on every call, so changing it affects only markers built
            // afterwards.
            String svgString = Globals.showBusIdOnMap ? busWithIdSvg : busSvg;

            SharpDrawable vectorDrawable = Sharp.loadString(svgString).getDrawable();
            // The SVG is first drawn at the drawable's own intrinsic size and only scaled to the
            // target size further down.
            Bitmap bitmap = Bitmap.createBitmap(
                    vectorDrawable.getIntrinsicWidth(),
                    vectorDrawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Bounds cover the whole canvas so the drawable fills the bitmap it was sized for.
            vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            vectorDrawable.draw(canvas);
            // Target size in dp: 32 normally, 48 with large icons.
            int size=32;
            if (Globals.largeBusIcons) {
                size = 48;
            }
            // Converts dp to pixels and truncates. For example, 32 dp at density 2.0 gives 64 px,
            // and 48 dp at density 3.0 gives 144 px.
            int sz = (int)TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, size, metrics );
            return getResizedBitmap(bitmap, sz, sz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Nothing is cached; every call renders a new bitmap from loc and metrics.
     */
    public static BitmapDescriptor getMarker(BusLocation loc, DisplayMetrics metrics) {
        return BitmapDescriptorFactory.fromBitmap(getBitmapFromVectorDrawable(loc,metrics));
    }

    private BusMarkerBitmapFactory() {
    }

    /**
     * Scales bm to exactly newWidth by newHeight, ignoring aspect ratio. A 32 px wide source and a
     * 96 px target give a factor of 3.0. Filtering is off, so nearest pixels are picked.
     */
    private static Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
        // The source is recycled here, so callers must not use bm after this call.
        bm.recycle();
        return resizedBitmap;
    }
}
