/*
 * Builds small colored marker bitmaps by inserting a caller-supplied color string into fixed SVG
 * markup and rasterizing the result. Every public method runs the same pipeline. It concatenates
 * the color into one fill attribute of an SVG string, parses that string with Sharp into a
 * SharpDrawable, and allocates an ARGB_8888 bitmap whose size comes from BMUtils.dpToPx. It then
 * sets the drawable's bounds to the whole bitmap and draws it through a Canvas. The methods share
 * no state and keep no cache, so each call parses the markup again and returns a new Bitmap. Any
 * exception caught during the work is printed, and the method returns null, so callers must check
 * for null.
 */
package com.pelritro.parent.utils;

import com.pixplicity.sharp.Sharp;
import com.pixplicity.sharp.SharpDrawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.pelritro.parent.BMUtils;

/**
 * Has no fields and no shared state, so the static methods are independent of each other and can
 * be called in any order.
 */
public class StopViewBitmapFactory {

    /**
     * Draws a circle of radius 5.13 centred at (6, 6) in a 12 by 12 viewBox, filled with
     * stopColor, into a square bitmap. A white path is declared after the circle, so it is painted
     * on top. Returns null if parsing, allocation or drawing throws.
     */
    public static Bitmap generateStartEndStopBitmap(String stopColor) {
        // stopColor is inserted into the fill attribute verbatim, so it must keep the markup well
        // formed. A value in the same form as the other fills, such as #FF0000, works. A value
        // containing a double quote would end the attribute early. A null argument becomes the
        // text null through Java string concatenation.
        String svg = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                "<svg version=\"1.1\" id=\"Layer_1\" xmlns=\"http://www.w3.org/2000/svg\" xmlns:xlink=\"http://www.w3.org/1999/xlink\" x=\"0px\" y=\"0px\"\n" +
                "\t viewBox=\"0 0 12 12\" style=\"enable-background:new 0 0 12 12;\" xml:space=\"preserve\">\n" +
                "<style type=\"text/css\">\n" +
                "\t.st0{fill:#FFFFFF;}\n" +
                "\t.st1{fill:#033C5A;}\n" +
                "\t.st2{opacity:0.4;fill:#033C5A;}\n" +
                "\t.st3{fill:#2D5874;}\n" +
                "\t.st4{opacity:0.4;fill:#46AC7B;}\n" +
                "\t.st5{fill:#3CB69F;}\n" +
                "\t.st6{opacity:0.2;}\n" +
                "\t.st7{fill:#132630;}\n" +
                "\t.st8{fill:#EC2426;}\n" +
                "\t.st9{fill:#002B45;}\n" +
                "\t.st10{fill:#227B6C;}\n" +
                "</style>\n" +
                "<g>\n" +
                "\t<circle class=\"st1\" fill=\""+stopColor+"\" cx=\"6\" cy=\"6\" r=\"5.13\"/>\n" +
                "\t<path class=\"st0\" fill=\"#FFFFFF\" d=\"M6,11.63C2.9,11.63,0.37,9.11,0.37,6S2.9,0.37,6,0.37S11.63,2.89,11.63,6S9.11,11.63,6,11.63z M6,1.37\n" +
                "\t\tC3.45,1.37,1.37,3.45,1.37,6S3.45,10.63,6,10.63c2.55,0,4.63-2.08,4.63-4.63S8.55,1.37,6,1.37z\"/>\n" +
                "</g>\n" +
                "</svg>\n";
        // The markup is built before this try, so only parsing, bitmap allocation and drawing are
        // guarded by it.
        try {
            // Sharp parses the whole string here on every call, and getDrawable wraps the parsed
            // picture as a drawable. Any exception raised while parsing goes to the catch below
            // instead of reaching the caller.
            SharpDrawable drawable = Sharp.loadString(svg).getDrawable();
            // Both sides use BMUtils.dpToPx(30), so the square 12 by 12 viewBox meets a square
            // target. ARGB_8888 keeps an alpha channel, so a fresh bitmap starts with transparent
            // pixels and stays transparent wherever the SVG paints nothing.
            Bitmap bitmap =
                    Bitmap.createBitmap(
                            BMUtils.dpToPx(30),
                            BMUtils.dpToPx(30),
                            Bitmap.Config.ARGB_8888);
            // The Canvas draws straight into the bitmap's pixels. It is a local value and is
            // dropped when the method returns.
            Canvas canvas = new Canvas(bitmap);
            // A Drawable starts with empty bounds, so this call must come before draw. Taking the
            // bounds from the canvas makes the artwork cover exactly the allocated bitmap,
            // whatever size BMUtils.dpToPx returned.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            // SVG elements are painted in document order, so the white path lands over the colored
            // circle.
            drawable.draw(canvas);
            // The caller owns the returned bitmap. A later call produces a separate bitmap and
            // never reuses this one.
            return bitmap;
        } catch (Exception e) {
            // The exception is only printed as a stack trace, and nothing is rethrown.
            e.printStackTrace();
        }
        // Reached only after a caught exception, so null here means the marker could not be
        // rendered.
        return null;
    }

    /**
     * Draws a rounded rectangle from a 26 by 17 viewBox, filled with badgeColor, into a bitmap
     * BMUtils.dpToPx(50) wide and BMUtils.dpToPx(40) tall. A second group of white paths is drawn
     * over it. Unlike the other methods, this one builds its markup inside the try.
     */
    public static Bitmap generateYouAreHereBadgeBitmap(String badgeColor) {
        // Because the string is assembled inside this try, an exception thrown while building it
        // is also caught and turned into a null result. That includes the two BMUtils.dpToPx calls
        // made during concatenation.
        try {
            // badgeColor becomes the fill of the first path in the first group. The white outline
            // path comes next and the second group of white paths follows, so all of them paint
            // over the colored shape. The same quoting rule applies as for stopColor above: the
            // value is inserted without escaping.
            String youAreHereBadge = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                    "<svg version=\"1.1\" id=\"Layer_1\" xmlns=\"http://www.w3.org/2000/svg\" xmlns:xlink=\"http://www.w3.org/1999/xlink\" x=\"0px\" y=\"0px\"\n" +
                    "\t viewBox=\"0 0 26 17\" style=\"enable-background:new 0 0 26 17;\" xml:space=\"preserve\"> width=\""+BMUtils.dpToPx(50)+"\" height=\""+BMUtils.dpToPx(40)+"\"\n" +
                    "<style type=\"text/css\">\n" +
                    "\t.st0{fill:#FFFFFF;}\n" +
                    "\t.st1{fill:#033C5A;}\n" +
                    "\t.st2{opacity:0.4;fill:#033C5A;}\n" +
                    "\t.st3{fill:#2D5874;}\n" +
                    "\t.st4{opacity:0.4;fill:#46AC7B;}\n" +
                    "\t.st5{fill:#3CB69F;}\n" +
                    "\t.st6{opacity:0.2;}\n" +
                    "\t.st7{fill:#132630;}\n" +
                    "\t.st8{fill:#EC2426;}\n" +
                    "\t.st9{fill:#002B45;}\n" +
                    "\t.st10{fill:#227B6C;}\n" +
                    "</style>\n" +
                    "<g>\n" +
                    "\t<g>\n" +
                    "\t\t<path class=\"st9\" fill=\""+badgeColor+"\" d=\"M21.9,15.95H4.1c-1.82,0-3.29-1.47-3.29-3.29V4.34c0-1.82,1.47-3.29,3.29-3.29H21.9\n" +
                    "\t\t\tc1.82,0,3.29,1.47,3.29,3.29v8.32C25.19,14.48,23.72,15.95,21.9,15.95z\"/>\n" +
                    "\t\t<path class=\"st0\" fill=\"#FFFFFF\" d=\"M21.9,16.45H4.1c-2.09,0-3.79-1.7-3.79-3.79V4.34c0-2.09,1.7-3.79,3.79-3.79H21.9c2.09,0,3.79,1.7,3.79,3.79\n" +
                    "\t\t\tv8.32C25.69,14.75,23.99,16.45,21.9,16.45z M4.1,1.55c-1.54,0-2.79,1.25-2.79,2.79v8.32c0,1.54,1.25,2.79,2.79,2.79H21.9\n" +
                    "\t\t\tc1.54,0,2.79-1.25,2.79-2.79V4.34c0-1.54-1.25-2.79-2.79-2.79H4.1z\"/>\n" +
                    "\t</g>\n" +
                    "\t<g>\n" +
                    "\t\t<path class=\"st0\" fill=\"#FFFFFF\" d=\"M4.56,7.67V6.34L3.54,4.43h0.84l0.33,0.78c0.1,0.24,0.17,0.41,0.25,0.62h0.01c0.07-0.2,0.15-0.39,0.25-0.62\n" +
                    "\t\t\tl0.33-0.78h0.82L5.29,6.32v1.35H4.56z\"/>\n" +
                    "\t\t<path class=\"st0\" fill=\"#FFFFFF\" d=\"M9.45,6.01c0,1.06-0.64,1.71-1.59,1.71c-0.96,0-1.52-0.73-1.52-1.65c0-0.97,0.62-1.7,1.58-1.7\n" +
                    "\t\t\tC8.9,4.37,9.45,5.12,9.45,6.01z M7.11,6.06c0,0.63,0.3,1.08,0.79,1.08c0.5,0,0.78-0.47,0.78-1.1c0-0.58-0.28-1.08-0.78-1.08\n" +
                    "\t\t\tC7.4,4.96,7.11,5.43,7.11,6.06z\"/>\n" +
                    "\t\t<path class=\"st0\" fill=\"#FFFFFF\" d=\"M10.65,4.43v1.86c0,0.56,0.21,0.84,0.59,0.84c0.38,0,0.6-0.27,0.6-0.84V4.43h0.73v1.82\n" +
                    "\t\t\tc0,1-0.5,1.48-1.35,1.48c-0.82,0-1.3-0.45-1.3-1.49V4.43H10.65z\"/>\n" +
                    "\t\t<path class=\"st0\" fill=\"#FFFFFF\" d=\"M14.92,6.84l-0.23,0.83h-0.76l0.99-3.24h0.96l1,3.24H16.1l-0.25-0.83H14.92z M15.74,6.29l-0.2-0.69\n" +
                    "\t\t\tc-0.06-0.19-0.12-0.43-0.16-0.62h-0.01c-0.05,0.19-0.1,0.44-0.15,0.62l-0.19,0.69H15.74z\"/>\n" +
                    "\t\t<path class=\"st0\" fill=\"#FFFFFF\" d=\"M17.32,4.47c0.24-0.04,0.59-0.07,0.98-0.07c0.48,0,0.82,0.07,1.05,0.25c0.19,0.15,0.3,0.38,0.3,0.68\n" +
                    "\t\t\tc0,0.41-0.29,0.7-0.57,0.8v0.01c0.23,0.09,0.35,0.31,0.43,0.61c0.1,0.37,0.2,0.79,0.26,0.91h-0.75c-0.05-0.09-0.13-0.36-0.23-0.75\n" +
                    "\t\t\tc-0.09-0.4-0.23-0.51-0.52-0.52h-0.22v1.27h-0.73V4.47z M18.04,5.86h0.29c0.37,0,0.58-0.18,0.58-0.47c0-0.3-0.2-0.45-0.54-0.45\n" +
                    "\t\t\tc-0.18,0-0.28,0.01-0.33,0.02V5.86z\"/>\n" +
                    "\t\t<path class=\"st0\" fill=\"#FFFFFF\" d=\"M22.09,6.3H20.9v0.77h1.33v0.6h-2.07V4.43h2v0.6H20.9V5.7h1.19V6.3z\"/>\n" +
                    "\t\t<path class=\"st0\" fill=\"#FFFFFF\" d=\"M8.37,9.43v1.24h1.21V9.43h0.73v3.24H9.57v-1.36H8.37v1.36H7.63V9.43H8.37z\"/>\n" +
                    "\t\t<path class=\"st0\" fill=\"#FFFFFF\" d=\"M12.87,11.3h-1.19v0.77H13v0.6h-2.07V9.43h2v0.6h-1.26v0.67h1.19V11.3z\"/>\n" +
                    "\t\t<path class=\"st0\" fill=\"#FFFFFF\" d=\"M13.5,9.47c0.24-0.04,0.59-0.07,0.98-0.07c0.48,0,0.82,0.07,1.05,0.25c0.19,0.15,0.3,0.38,0.3,0.68\n" +
                    "\t\t\tc0,0.41-0.29,0.7-0.57,0.8v0.01c0.23,0.09,0.35,0.31,0.43,0.61c0.1,0.37,0.2,0.79,0.26,0.91H15.2c-0.05-0.09-0.13-0.36-0.23-0.75\n" +
                    "\t\t\tc-0.09-0.4-0.23-0.51-0.52-0.52h-0.22v1.27H13.5V9.47z M14.23,10.86h0.29c0.37,0,0.58-0.18,0.58-0.47c0-0.3-0.2-0.45-0.54-0.45\n" +
                    "\t\t\tc-0.18,0-0.28,0.01-0.33,0.02V10.86z\"/>\n" +
                    "\t\t<path class=\"st0\" fill=\"#FFFFFF\" d=\"M18.28,11.3h-1.19v0.77h1.33v0.6h-2.07V9.43h2v0.6h-1.26v0.67h1.19V11.3z\"/>\n" +
                    "\t</g>\n" +
                    "</g>\n" +
                    "</svg>\n";
            // The same constant markup is parsed again each time. Only badgeColor changes between
            // calls, and nothing parsed is kept for reuse.
            SharpDrawable drawable = Sharp.loadString(youAreHereBadge).getDrawable();
            // The requested ratio is 50 / 40 = 1.25, while the viewBox ratio is 26 / 17 ≈ 1.53.
            // How Sharp fits the picture into these bounds decides whether the badge is stretched
            // or padded.
            Bitmap bitmap =
                    Bitmap.createBitmap(
                            BMUtils.dpToPx(50),
                            BMUtils.dpToPx(40),
                            Bitmap.Config.ARGB_8888);
            // Drawing goes into the bitmap just allocated. Nothing here touches any bitmap shared
            // between calls.
            Canvas canvas = new Canvas(bitmap);
            // The 50 by 40 area taken from the canvas becomes the drawable's bounds.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            // The colored shape is painted first and the white paths after it, following their
            // order in the markup.
            drawable.draw(canvas);
            // A fresh bitmap is returned on success. The caller decides how long to keep it.
            return bitmap;
        } catch (Exception e) {
            // Failures in building, parsing or drawing all end here and are only printed.
            e.printStackTrace();
        }
        // A null result covers every failure in this method, including failures while building the
        // string.
        return null;
    }

    /**
     * Draws one circle of radius 1.97 centred at (2.58, 2.57) in a 5.16 by 5.15 viewBox, filled
     * with stopColor, into a square bitmap sized BMUtils.dpToPx(20). There are no other shapes, so
     * everything outside the circle stays transparent.
     */
    public static Bitmap generateStopDotBitmap(String stopColor) {
        // The circle carries class st2, whose style rule lists opacity 0.4 alongside a fill.
        // stopColor is supplied through the fill attribute and inserted without escaping.
        String svg = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                "<svg version=\"1.1\" id=\"Layer_1\" xmlns=\"http://www.w3.org/2000/svg\" xmlns:xlink=\"http://www.w3.org/1999/xlink\" x=\"0px\" y=\"0px\"\n" +
                "\t viewBox=\"0 0 5.16 5.15\" style=\"enable-background:new 0 0 5.16 5.15;\" xml:space=\"preserve\">\n" +
                "<style type=\"text/css\">\n" +
                "\t.st0{fill:#FFFFFF;}\n" +
                "\t.st1{fill:#033C5A;}\n" +
                "\t.st2{opacity:0.4;fill:#033C5A;}\n" +
                "\t.st3{fill:#2D5874;}\n" +
                "\t.st4{opacity:0.4;fill:#46AC7B;}\n" +
                "\t.st5{fill:#3CB69F;}\n" +
                "\t.st6{opacity:0.2;}\n" +
                "\t.st7{fill:#132630;}\n" +
                "\t.st8{fill:#EC2426;}\n" +
                "\t.st9{fill:#002B45;}\n" +
                "\t.st10{fill:#227B6C;}\n" +
                "</style>\n" +
                "<circle class=\"st2\" fill=\""+stopColor+"\" cx=\"2.58\" cy=\"2.57\" r=\"1.97\"/>\n" +
                "</svg>";
        // Only the work after string building is guarded, as in generateStartEndStopBitmap.
        try {
            // Sharp parses this single-shape document on each call, and any parse exception goes
            // to the catch.
            SharpDrawable drawable = Sharp.loadString(svg).getDrawable();
            // The viewBox ratio 5.16 / 5.15 ≈ 1.002 is nearly square. The square 20 by 20 request
            // therefore differs from the artwork's proportions by only about 0.2 percent.
            Bitmap bitmap =
                    Bitmap.createBitmap(
                            BMUtils.dpToPx(20),
                            BMUtils.dpToPx(20),
                            Bitmap.Config.ARGB_8888);
            // This canvas writes into the 20 by 20 bitmap and is not kept.
            Canvas canvas = new Canvas(bitmap);
            // Bounds must be set before drawing because a drawable's default bounds are empty.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            // Paints the single circle. Transparent pixels remain around it because the bitmap
            // keeps alpha.
            drawable.draw(canvas);
            // Each call returns its own bitmap.
            return bitmap;
        } catch (Exception e) {
            // The stack trace is printed, and the method then falls through to return null.
            e.printStackTrace();
        }
        // A null return tells the caller that the dot could not be produced.
        return null;
    }

    /**
     * Draws a circle of radius 381.84 centred at (416.05, 710.88), filled with busColor, in an
     * 832.08 by 1128.4 viewBox. White paths are drawn over the circle, and a white polygon whose
     * tip reaches y = 5.64 sits above it. The result goes into a bitmap BMUtils.dpToPx(35) wide
     * and BMUtils.dpToPx(50) tall.
     */
    public static Bitmap generateBusAboveBitmap(String busColor) {
        // This markup has no XML prolog and no style block, so colors come only from fill
        // attributes. busColor sets the circle's fill, and the three white shapes declared after
        // it paint over it.
        String busAboveSvg = "<svg id=\"Layer_1\" data-name=\"Layer 1\" xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"0 0 832.08 1128.4\">\n" +
                "\t<circle fill=\""+busColor+"\" cx=\"416.05\" cy=\"710.88\" r=\"381.84\"/>\n" +
                "\t<path fill=\"#ffffff\" d=\"M416.06,299c227.09,0,411.85,184.76,411.85,411.85s-184.76,411.9-411.85,411.9S4.16,938,4.16,710.86,188.93,299,416.06,299Zm0,775.66c200.6,0,363.77-163.2,363.77-363.81S616.66,347.09,416.06,347.09,52.25,510.26,52.25,710.86,215.45,1074.67,416.06,1074.67Z\"/>\n" +
                "\t<path fill=\"#ffffff\" d=\"M509.49,920.9h29.13c7.68,0,15.7-2.94,15.7-14.66v-4.08s0-.07,0-.09v-7.92a5.68,5.68,0,0,1,4.92-5.52c24.85-4.29,43.94-28.47,43.94-57.55V667.87h14.22a12,12,0,0,0,12-12V598.18a12,12,0,0,0-7.41-11.08l-18.83-8v-5.73c0-26.82-16.28-49.27-38.27-56a7.08,7.08,0,0,0-.85-.35l-.39-.1c-.57-.16-1.12-.32-1.69-.46C548.41,512.76,511.51,502.31,427,501h-.25l-7-.09c-1.44,0-2.89-.05-4.33-.05-.83,0-1.67,0-2.51,0-3.05,0-6,0-9.13,0-99.14.47-137.88,15.88-144.92,19.12l-.49.22-.82.4.06.08c-17.67,9.290-30,29.37-30,52.7V678.92h-13a12,12,0,0,0-12,12V748.6a12,12,0,0,0,7.58,11.12l17.41,7.38v64c0,28.8,18.72,52.78,43.21,57.42a5.68,5.68,0,0,1,4.83,5.51v12.23c0,11.72,8,14.66,15.7,14.66h29.13c9.6,0,14.95-5,14.95-14.23V895a5.67,5.67,0,0,1,5.67-5.67H488.87a5.67,5.67,0,0,1,5.67,5.67v11.7C494.54,915.89,499.89,920.9,509.49,920.9Zm70.79-107.78c-13.73,14-73.15,16.34-79.84,6s4.85-26.44,20-37.15c16-11.33,47.76-28.1,59.84-18.52C589.31,770.62,588.47,804.78,580.28,813.12Zm-242.52,6c-6.69,10.33-66.12,8-79.84-6-8.19-8.34-9-42.5,0-49.66,12.08-9.58,43.83,7.19,59.84,18.52C332.91,792.69,344.45,808.78,337.76,819.13Zm134.11,45.78H365.31a11.56,11.56,0,0,1,0-23.11H471.87a11.56,11.56,0,1,1,0,23.11Zm-56.21-115.5c-56.77,0-110.37-13.78-153-39.09a19.77,19.77,0,0,1-9.44-17.06V573.68c0-16.62,324.92-16.62,324.92,0V693.29a19.69,19.69,0,0,1-9.42,17C526,735.62,472.43,749.41,415.66,749.41Z\"/>\n" +
                "\t<polygon fill=\"#ffffff\" points=\"228.44 359.68 415.78 5.64 603.63 359.68 407.3 334.93 228.44 359.68\"/>\n" +
                "</svg>";
        // The markup is built before the try, so only parsing and drawing can turn into a null
        // result.
        try {
            // Parses the four-shape document. Any exception from Sharp is caught below.
            SharpDrawable drawable = Sharp.loadString(busAboveSvg).getDrawable();
            // The requested ratio is 35 / 50 = 0.70, and the viewBox ratio is 832.08 / 1128.4 ≈
            // 0.74, so the target is slightly narrower than the artwork. generateBusBelowBitmap
            // requests the same 35 by 50 size.
            Bitmap bitmap =
                    Bitmap.createBitmap(
                            BMUtils.dpToPx(35),
                            BMUtils.dpToPx(50),
                            Bitmap.Config.ARGB_8888);
            // The canvas targets the bitmap just created.
            Canvas canvas = new Canvas(bitmap);
            // Bounds equal the full 35 by 50 area. Without this call the default empty bounds
            // would apply.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            // Paints in document order: the colored circle first, then the white shapes over it.
            drawable.draw(canvas);
            // Returns a fresh bitmap. Nothing is cached between calls.
            return bitmap;
        } catch (Exception e) {
            // Only printed. The caller sees the failure as a null return.
            e.printStackTrace();
        }
        // A null result means no marker was produced.
        return null;
    }

    /**
     * Draws a rounded rectangle at (24.73, 378.57), 960.34 by 586.87 with corner radius 138.28,
     * filled with meColor, in a 1009.8 by 990.1 viewBox. White paths are drawn over it, and a
     * white polygon whose tip reaches y = 4.95 sits above it.
     */
    public static Bitmap generateMeAboveBitmap(String meColor) {
        // meColor is inserted without escaping into the fill of the rect, which is the first
        // element. Every later element has fill #ffffff and is painted over the rect or beside it.
        String meAboveSvg = "<svg id=\"Layer_1\" data-name=\"Layer 1\" xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"0 0 1009.8 990.1\">\n" +
                "\t<rect fill=\""+meColor+"\" x=\"24.73\" y=\"378.57\" width=\"960.34\" height=\"586.87\" rx=\"138.28\"/>\n" +
                "\t<path fill=\"#ffffff\" d=\"M855.5,985.15H154.3C72,985.15,5.05,918.2,5.05,835.86V508.14c0-82.29,67-149.25,149.25-149.25H855.5c82.3,0,149.25,67,149.25,149.25V835.86C1004.75,918.2,937.8,985.15,855.5,985.15ZM154.3,398.27A110,110,0,0,0,44.43,508.14V835.86A110,110,0,0,0,154.3,945.77H855.5A110,110,0,0,0,965.37,835.86V508.14A110,110,0,0,0,855.5,398.27Z\"/>\n" +
                "\t<path fill=\"#ffffff\" d=\"M172.68,639.16V586.94L132.34,511.6h33l13,30.65c4,9.27,6.65,16.08,9.85,24.42h.38c2.85-8,5.88-15.34,9.65-24.42L211.1,511.6h32.34l-42,74.38v53.18Z\"/>\n" +
                "\t<path fill=\"#ffffff\" d=\"M365,574.06c0,41.84-25.39,67.18-62.65,67.18-37.88,0-60-28.57-60-64.92,0-38.22,24.42-66.79,62.11-66.79C343.62,509.53,365,538.83,365,574.06Zm-92.18,1.69c0,25,11.73,42.61,31,42.61,19.5,0,30.65-18.58,30.65-43.38,0-22.88-11-42.57-30.84-42.57C284.2,532.41,272.86,550.94,272.86,575.75Z\"/>\n" +
                "\t<path fill=\"#ffffff\" d=\"M412.53,511.6V585c0,22,8.34,33.14,23.07,33.14,15.15,0,23.5-10.61,23.5-33.14V511.6h28.76v71.53c0,39.38-19.88,58.11-53.18,58.11-32.19,0-51.11-17.81-51.11-58.49V511.6Z\"/>\n" +
                "\t<path fill=\"#ffffff\" d=\"M580.58,606.44l-9.11,32.72H541.59l39-127.56h37.84L658,639.16H626.92l-9.81-32.72Zm32.34-21.62-8-27c-2.27-7.58-4.54-17-6.42-24.61h-.38c-1.89,7.57-3.77,17.22-5.85,24.61l-7.58,27Z\"/>\n" +
                "\t<path fill=\"#ffffff\" d=\"M674.84,513.29a256.25,256.25,0,0,1,38.41-2.65c18.92,0,32.19,2.85,41.27,10,7.57,6,11.73,15,11.73,26.69,0,16.26-11.54,27.45-22.54,31.42v.57c8.92,3.58,13.85,12.12,17,23.85,4,14.38,8,31,10.42,35.95H741.64c-2.08-3.61-5.12-14-8.89-29.73-3.42-15.88-8.88-20.22-20.65-20.42h-8.69v50.15H674.84Zm28.57,54.88h11.34c14.39,0,22.92-7.19,22.92-18.34,0-11.73-8-17.61-21.19-17.81a71.65,71.65,0,0,0-13.07,1Z\"/>\n" +
                "\t<path fill=\"#ffffff\" d=\"M862.85,585.21h-47v30.3h52.42v23.65H786.94V511.6h78.72v23.65H815.89v26.5h47Z\"/>\n" +
                "\t<path fill=\"#ffffff\" d=\"M322.39,708.5v49h47.49v-49h28.77V836.06H369.88V782.68H322.39v53.38h-29V708.5Z\"/>\n" +
                "\t<path fill=\"#ffffff\" d=\"M499.59,782.1H452.64v30.31h52.41v23.65H423.68V708.5H502.4v23.65H452.64v26.49h46.95Z\"/>\n" +
                "\t<path fill=\"#ffffff\" d=\"M524.63,710.19a255.07,255.07,0,0,1,38.42-2.65c18.92,0,32.18,2.84,41.26,10,7.57,6,11.73,15,11.73,26.69,0,16.27-11.54,27.46-22.54,31.42v.58c8.92,3.57,13.85,12.11,17,23.84,4,14.38,8,31,10.42,36H591.43c-2.08-3.62-5.12-14-8.89-29.73-3.42-15.88-8.88-20.23-20.65-20.42H553.2v50.15H524.63Zm28.57,54.88h11.35c14.38,0,22.92-7.19,22.92-18.35,0-11.73-8-17.61-21.19-17.8a70.75,70.75,0,0,0-13.08,1Z\"/>\n" +
                "\t<path fill=\"#ffffff\" d=\"M712.64,782.1h-47v30.31H718.1v23.65H636.73V708.5h78.72v23.65H665.68v26.49h47Z\"/>\n" +
                "\t<polygon fill=\"#ffffff\" points=\"316.57 358.98 503.9 4.95 691.76 358.98 495.42 363.23 316.57 358.98\"/>\n" +
                "</svg>";
        // String building sits outside the try, as in the bus variants.
        try {
            // Sharp parses the markup anew on each call.
            SharpDrawable drawable = Sharp.loadString(meAboveSvg).getDrawable();
            // The requested ratio is 40 / 50 = 0.80, and the viewBox ratio is 1009.8 / 990.1 ≈
            // 1.02. The difference between them affects how the wide artwork fits the taller
            // bitmap.
            Bitmap bitmap =
                    Bitmap.createBitmap(
                            BMUtils.dpToPx(40),
                            BMUtils.dpToPx(50),
                            Bitmap.Config.ARGB_8888);
            // The canvas wraps the 40 by 50 bitmap.
            Canvas canvas = new Canvas(bitmap);
            // The bounds match the bitmap so the drawing fills the whole allocated area.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            // Paints the colored rectangle first, then every white shape over it.
            drawable.draw(canvas);
            // Each call returns a new bitmap owned by the caller.
            return bitmap;
        } catch (Exception e) {
            // The exception is printed and swallowed.
            e.printStackTrace();
        }
        // Returns null after any caught failure.
        return null;
    }

    /**
     * Draws the same circle-and-polygon layout as generateBusAboveBitmap in the same 832.08 by
     * 1128.4 viewBox, mirrored vertically. The circle is centred at (416.03, 417.52), and the
     * white polygon's tip reaches down to y = 1122.76, below the circle.
     */
    public static Bitmap generateBusBelowBitmap(String busColor) {
        // busColor fills the circle, which comes first in the document, so the white paths and
        // polygon declared after it paint over it.
        String busBelowSvg = "<svg id=\"Layer_1\" data-name=\"Layer 1\" xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"0 0 832.08 1128.4\">\n" +
                "\t<circle fill=\""+busColor+"\" cx=\"416.03\" cy=\"417.52\" r=\"381.84\"/>\n" +
                "\t<path fill=\"#ffffff\" d=\"M416,829.4C188.93,829.4,4.16,644.63,4.16,417.54S188.93,5.64,416,5.64s411.89,184.77,411.89,411.9S643.15,829.4,416,829.4Zm0-775.67c-200.6,0-363.77,163.21-363.77,363.81S215.42,781.31,416,781.31,779.83,618.14,779.83,417.54,616.62,53.73,416,53.73Z\"/>\n" +
                "\t<path fill=\"#ffffff\" d=\"M509.46,627.54H538.6c7.67,0,15.69-2.93,15.69-14.66v-4.07s.06-.07.06-.09V600.8a5.68,5.68,0,0,1,4.92-5.52c24.85-4.3,43.94-28.48,43.94-57.55V374.51h14.22a12,12,0,0,0,12-12V304.83a12,12,0,0,0-7.4-11.09l-18.83-8V280c0-26.81-16.28-49.27-38.28-56a4.72,4.72,0,0,0-.84-.35l-.39-.11c-.57-.15-1.13-.32-1.7-.45-13.62-3.69-50.52-14.15-135.06-15.45h-.25c-2.29,0-4.6-.07-7-.09-1.44,0-2.89-.05-4.33-.05-.84,0-1.68,0-2.51,0-3.05,0-6,0-9.13,0-99.15.46-137.88,15.88-144.92,19.11l-.49.23-.83.4.07.08c-17.68,9.29-30,29.37-30,52.69V385.56h-13a12,12,0,0,0-12,12v57.68a12,12,0,0,0,7.58,11.12l17.4,7.37v64c0,28.79,18.72,52.78,43.22,57.41a5.7,5.7,0,0,1,4.83,5.52v12.22c0,11.73,8,14.66,15.69,14.66h29.14c9.59,0,14.95-5,14.95-14.23V601.62a5.67,5.67,0,0,1,5.67-5.67H488.84a5.67,5.67,0,0,1,5.67,5.67v11.69C494.51,622.54,499.87,627.54,509.46,627.54Zm70.8-107.77c-13.73,14-73.15,16.33-79.84,6s4.85-26.43,20-37.15c16-11.32,47.76-28.09,59.84-18.52C589.29,477.27,588.44,511.43,580.26,519.77Zm-242.53,6c-6.69,10.33-66.11,8-79.84-6-8.19-8.34-9-42.5,0-49.67,12.08-9.57,43.83,7.2,59.84,18.52C332.88,499.34,344.43,515.43,337.73,525.77Zm134.12,45.79H365.29a11.56,11.56,0,1,1,0-23.11H471.85a11.56,11.56,0,0,1,0,23.11Zm-56.22-115.5c-56.76,0-110.36-13.79-153-39.09a19.77,19.77,0,0,1-9.44-17.07V280.32c0-16.61,324.92-16.61,324.92,0V399.94a19.71,19.71,0,0,1-9.41,17C526,442.27,472.4,456.06,415.63,456.06Z\"/>\n" +
                "\t<polygon fill=\"#ffffff\" points=\"603.63 768.73 416.3 1122.76 228.44 768.73 424.78 793.48 603.63 768.73\"/>\n" +
                "</svg>";
        // Only parsing and drawing are inside the try.
        try {
            // Sharp parses the markup on every call, and exceptions go to the catch.
            SharpDrawable drawable = Sharp.loadString(busBelowSvg).getDrawable();
            // The 35 by 50 size matches generateBusAboveBitmap, so the above and below variants
            // produce bitmaps of equal size.
            Bitmap bitmap =
                    Bitmap.createBitmap(
                            BMUtils.dpToPx(35),
                            BMUtils.dpToPx(50),
                            Bitmap.Config.ARGB_8888);
            // The canvas writes into the new bitmap.
            Canvas canvas = new Canvas(bitmap);
            // The drawable's bounds are taken from the canvas so the artwork spans the whole
            // bitmap.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            // The colored circle is painted first, then the white shapes over it.
            drawable.draw(canvas);
            // A new bitmap is handed back on each successful call.
            return bitmap;
        } catch (Exception e) {
            // Printed only. Nothing is rethrown.
            e.printStackTrace();
        }
        // A null return signals that rendering failed.
        return null;
    }
    /**
     * Draws the rounded rectangle layout of generateMeAboveBitmap, mirrored vertically. The rect
     * starts at y = 24.62 in a 1009.8 by 988.66 viewBox, and the white polygon's tip reaches down
     * to y = 983.72, below it.
     */
    public static Bitmap generateMeBelowBitmap(String meColor) {
        // meColor becomes the rect's fill without escaping, and the white elements that follow
        // paint over it.
        String meBelowSvg = "<svg id=\"Layer_1\" data-name=\"Layer 1\" xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"0 0 1009.8 988.66\">\n" +
                "\t<rect fill=\""+meColor+"\" x=\"24.73\" y=\"24.62\" width=\"960.34\" height=\"586.87\" rx=\"138.28\"/>\n" +
                "\t<path fill=\"#ffffff\" d=\"M855.5,631.2H154.3c-82.3,0-149.25-67-149.25-149.29V154.19C5.05,71.9,72,4.94,154.3,4.94H855.5c82.3,0,149.25,67,149.25,149.25V481.91C1004.75,564.25,937.8,631.2,855.5,631.2ZM154.3,44.32A110,110,0,0,0,44.43,154.19V481.91A110,110,0,0,0,154.3,591.82H855.5A110,110,0,0,0,965.37,481.91V154.19A110,110,0,0,0,855.5,44.32Z\"/>\n" +
                "\t<path fill=\"#ffffff\" d=\"M172.68,285.21V233l-40.34-75.34h33l13,30.65c4,9.27,6.65,16.08,9.85,24.42h.38c2.85-8,5.88-15.34,9.65-24.42l12.89-30.65h32.34l-42,74.38v53.18Z\"/>\n" +
                "\t<path fill=\"#ffffff\" d=\"M365,220.1c0,41.84-25.39,67.19-62.65,67.19-37.88,0-60-28.58-60-64.92,0-38.22,24.42-66.79,62.11-66.79C343.62,155.58,365,184.88,365,220.1Zm-92.18,1.7c0,25,11.73,42.61,31,42.61,19.5,0,30.65-18.58,30.65-43.38,0-22.88-11-42.57-30.84-42.57C284.2,178.46,272.86,197,272.86,221.8Z\"/>\n" +
                "\t<path fill=\"#ffffff\" d=\"M412.53,157.65v73.41c0,22,8.34,33.15,23.07,33.15,15.15,0,23.5-10.61,23.5-33.15V157.65h28.76v71.53c0,39.38-19.88,58.11-53.18,58.11-32.19,0-51.11-17.81-51.11-58.49V157.65Z\"/>\n" +
                "\t<path fill=\"#ffffff\" d=\"M580.58,252.48l-9.11,32.73H541.59l39-127.56h37.84L658,285.21H626.92l-9.81-32.73Zm32.34-21.61-8-27c-2.27-7.58-4.54-17-6.42-24.61h-.38c-1.89,7.57-3.77,17.22-5.85,24.61l-7.58,27Z\"/>\n" +
                "\t<path fill=\"#ffffff\" d=\"M674.84,159.34a254.92,254.92,0,0,1,38.41-2.65c18.92,0,32.19,2.85,41.27,10,7.57,6,11.73,15,11.73,26.69,0,16.26-11.54,27.45-22.54,31.41v.58c8.92,3.58,13.85,12.12,17,23.84,4,14.39,8,31,10.42,36H741.64c-2.08-3.61-5.12-14-8.89-29.73-3.42-15.88-8.88-20.22-20.65-20.42h-8.69v50.15H674.84Zm28.57,54.88h11.34c14.39,0,22.92-7.19,22.92-18.34,0-11.73-8-17.62-21.19-17.81a71.65,71.65,0,0,0-13.07,1Z\"/>\n" +
                "\t<path fill=\"#ffffff\" d=\"M862.85,231.26h-47v30.3h52.42v23.65H786.94V157.65h78.72V181.3H815.89v26.5h47Z\"/>\n" +
                "\t<path fill=\"#ffffff\" d=\"M322.39,354.55v49h47.49v-49h28.77V482.11H369.88V428.73H322.39v53.38h-29V354.55Z\"/>\n" +
                "\t<path fill=\"#ffffff\" d=\"M499.59,428.15H452.64v30.3h52.41v23.66H423.68V354.55H502.4V378.2H452.64v26.49h46.95Z\"/>\n" +
                "\t<path fill=\"#ffffff\" d=\"M524.63,356.24a255.07,255.07,0,0,1,38.42-2.65c18.92,0,32.18,2.84,41.26,10,7.57,6,11.73,15,11.73,26.69,0,16.27-11.54,27.46-22.54,31.42v.58c8.92,3.57,13.85,12.11,17,23.84,4,14.38,8,31,10.42,36H591.43c-2.08-3.62-5.12-14-8.89-29.73-3.42-15.88-8.88-20.23-20.65-20.42H553.2v50.15H524.63Zm28.57,54.88h11.35c14.38,0,22.92-7.2,22.92-18.35,0-11.73-8-17.61-21.19-17.8a70.75,70.75,0,0,0-13.08,1Z\"/>\n" +
                "\t<path fill=\"#ffffff\" d=\"M712.64,428.15h-47v30.3H718.1v23.66H636.73V354.55h78.72V378.2H665.68v26.49h47Z\"/>\n" +
                "\t<polygon fill=\"#ffffff\" points=\"691.76 629.68 504.43 983.72 316.57 629.68 512.91 625.43 691.76 629.68\"/>\n" +
                "</svg>";
        // Only parsing, allocation and drawing are guarded.
        try {
            // Parses the markup each call, and any thrown exception is caught below.
            SharpDrawable drawable = Sharp.loadString(meBelowSvg).getDrawable();
            // Uses the same 40 by 50 size as generateMeAboveBitmap. Here the ratio is 0.80 against
            // 1009.8 / 988.66 ≈ 1.02.
            Bitmap bitmap =
                    Bitmap.createBitmap(
                            BMUtils.dpToPx(40),
                            BMUtils.dpToPx(50),
                            Bitmap.Config.ARGB_8888);
            // The canvas draws into the 40 by 50 bitmap.
            Canvas canvas = new Canvas(bitmap);
            // Bounds are set to the full bitmap before drawing, because the default bounds are
            // empty.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            // Paints the rect first and then the white shapes.
            drawable.draw(canvas);
            // Returns the newly drawn bitmap.
            return bitmap;
        } catch (Exception e) {
            // The stack trace is printed and execution falls through to return null.
            e.printStackTrace();
        }
        // Callers must handle this null.
        return null;
    }

    /**
     * Draws a circle of radius 484 centred at (512, 0), filled with busColor, into a 1024 by 512
     * viewBox. Its centre lies on the top edge, so only the lower half of the circle falls inside
     * the viewBox. White outline and shape paths are drawn over it.
     */
    public static Bitmap generateBottomHalfBusBitmap(String busColor) {
        // A clipPath rectangle of 1024 by 512 at the origin is applied to the group holding every
        // shape. busColor is set only on the circle. The outline path's coordinates run up to y =
        // -506.9, which lies outside the viewBox above its top edge.
        String bottomBusSvg = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                "<svg version=\"1.1\" id=\"Layer_1\" xmlns=\"http://www.w3.org/2000/svg\" xmlns:xlink=\"http://www.w3.org/1999/xlink\" x=\"0px\" y=\"0px\"\n" +
                "\t viewBox=\"0 0 1024 512\" fill=\"#00000000\" fill-opacity=\"0.0\" style=\"enable-background:new 0 0 1024 512;\" xml:space=\"preserve\">\n" +
                "<style type=\"text/css\">\n" +
                "\t.st0{clip-path:url(#SVGID_00000047026630222310411590000017855113265212112820_);}\n" +
                "\t.st1{fill:#033C5A;}\n" +
                "\t.st2{fill:#FFFFFF;}\n" +
                "\t.st3{clip-path:url(#SVGID_00000152981213829315023920000004370566718769859483_);}\n" +
                "</style>\n" +
                "<g>\n" +
                "\t<clipPath id=\"SVGID_00000065047380007192621380000005427410259203786927_\">\n" +
                "\t\t<rect id=\"SVGID_00000132781399386103108650000013986678447235357080_\" fill=\"#00000000\" fill-opacity=\"0.0\" y=\"0\" width=\"1024\" height=\"512\"/>\n" +
                "\t</clipPath>\n" +
                "\t<g style=\"clip-path:url(#SVGID_00000065047380007192621380000005427410259203786927_);\" fill=\"#FFFFFF\">\n" +
                "\t\t<g fill=\"#FFFFFF\">\n" +
                "\t\t\t<circle fill=\""+busColor+"\" cx=\"512\" cy=\"0\" r=\"484\"/>\n" +
                "\t\t\t<path fill=\"#FFFFFF\" d=\"M512,506.9C232.5,506.9,5.1,279.5,5.1,0S232.5-506.9,512-506.9S1018.9-279.5,1018.9,0S791.5,506.9,512,506.9\n" +
                "\t\t\t\tz M512-461.1C257.6-461.1,50.9-254.4,50.9,0S257.6,461.1,512,461.1S973.1,254.4,973.1,0S766.4-461.1,512-461.1z\"/>\n" +
                "\t\t</g>\n" +
                "\t\t<g fill=\"#FFFFFF\">\n" +
                "\t\t\t<path fill=\"#FFFFFF\" d=\"M630.5,266.2h7.3h19.7h9.6c9.6,0,19.7-3.7,19.7-18.8v-5l0,0v-10.1c0-3.7,2.7-6.4,6.4-6.9\n" +
                "\t\t\t\tc31.6-5.5,55.8-36.1,55.8-72.7V-54h17.8c8.2,0,15.1-6.9,15.1-15.1v-73.2c0-6.4-3.7-11.9-9.6-14.2l-23.8-10.1v-7.8\n" +
                "\t\t\t\tc0-33.9-20.6-62.7-48.5-70.9c-0.5,0-0.5-0.5-0.9-0.5h-0.5c-0.9,0-1.4-0.5-2.3-0.5c-17.4-4.6-64-17.8-171.1-19.7c0,0,0,0-0.5,0\n" +
                "\t\t\t\tc-2.7,0-5.9,0-8.7,0c-1.8,0-3.7,0-5.5,0c-0.9,0-2.3,0-3.2,0c-3.7,0-7.8,0-11.4,0c-125.3,0-174.3,19.7-183.4,23.8\n" +
                "\t\t\t\tc0,0-0.5,0-0.5,0.5c-0.5,0-0.9,0.5-0.9,0.5l0,0c-22.4,11.9-38,37.1-38,66.8v133.6h-16.5c-8.2,0-15.1,6.9-15.1,15.1v73.2\n" +
                "\t\t\t\tc0,6.4,4.1,11.9,9.6,14.2l22,9.1v81c0,36.6,23.8,66.8,54.9,72.7c3.7,0.5,5.9,3.7,5.9,6.9V247c0,14.6,10.1,18.8,19.7,18.8h37.1\n" +
                "\t\t\t\tc12.4,0,18.8-6.4,18.8-17.8v-14.6c0-4.1,3.2-7.3,7.3-7.3h183h4.6c4.1,0,7.3,3.2,7.3,7.3V248C611.3,259.8,618.1,266.2,630.5,266.2\n" +
                "\t\t\t\tz M720.2,129.5c-17.4,17.8-92.9,20.6-101.1,7.8c-8.7-13.3,5.9-33.4,25.2-47.1c20.1-14.2,60.4-35.7,75.9-23.3\n" +
                "\t\t\t\tC731.6,75.9,730.7,118.9,720.2,129.5z M412.7,137.2c-8.7,13.3-83.7,10.1-101.1-7.8c-10.5-10.5-11.4-54,0-63.1\n" +
                "\t\t\t\tc15.1-12.4,55.4,9.1,75.9,23.3C406.8,103.8,421.4,124,412.7,137.2z M582.9,195.3H448c-8.2,0-14.6-6.4-14.6-14.6\n" +
                "\t\t\t\tc0-8.2,6.4-14.6,14.6-14.6h135c8.2,0,14.6,6.4,14.6,14.6C597.5,188.5,590.7,195.3,582.9,195.3z M511.5,48.9\n" +
                "\t\t\t\tc-71.8,0-140-17.4-194-49.4C309.8-5,305.7-13.3,305.7-22v-151.9c0-21,411.7-21,411.7,0v151.4c0,8.7-4.6,16.9-11.9,21.5\n" +
                "\t\t\t\tC651.5,31.6,583.4,48.9,511.5,48.9z\"/>\n" +
                "\t\t</g>\n" +
                "\t</g>\n" +
                "</g>\n" +
                "</svg>\n";
        // Parsing and drawing are the guarded steps, as in the other methods.
        try {
            // Sharp parses the clip path, the style block and the shapes on every call.
            SharpDrawable drawable = Sharp.loadString(bottomBusSvg).getDrawable();
            // The requested ratio is 40 / 20 = 2, which equals the viewBox ratio 1024 / 512 = 2,
            // so the target matches the artwork's proportions.
            Bitmap bitmap =
                    Bitmap.createBitmap(
                            BMUtils.dpToPx(40),
                            BMUtils.dpToPx(20),
                            Bitmap.Config.ARGB_8888);
            // The canvas writes into the 40 by 20 bitmap.
            Canvas canvas = new Canvas(bitmap);
            // The bounds cover the whole 40 by 20 bitmap.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            // The circle is painted first and the white paths after it, all within the group's
            // clip.
            drawable.draw(canvas);
            // Each call returns its own bitmap.
            return bitmap;
        } catch (Exception e) {
            // Only printed.
            e.printStackTrace();
        }
        // A null return means the half marker was not produced.
        return null;
    }


    /**
     * Counterpart of generateBottomHalfBusBitmap. The busColor circle of radius 484 is centred at
     * (512, 512), on the bottom edge of the 1024 by 512 viewBox, so only its upper half lies
     * inside. The bitmap size is the same 40 by 20.
     */
    public static Bitmap generateTopHalfBusBitmap(String busColor) {
        // The white paths reach y = 1018.9, beyond the 512-unit viewBox height. The 1024 by 512
        // clip rectangle, whose y defaults to 0 when omitted, bounds what the group shows.
        String bottomBusSvg = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                "<svg version=\"1.1\" id=\"Layer_1\" xmlns=\"http://www.w3.org/2000/svg\" xmlns:xlink=\"http://www.w3.org/1999/xlink\" x=\"0px\" y=\"0px\"\n" +
                "\t viewBox=\"0 0 1024 512\" fill=\"#00000000\" fill-opacity=\"0.0\" style=\"enable-background:new 0 0 1024 512;\" xml:space=\"preserve\">\n" +
                "<style type=\"text/css\">\n" +
                "\t.st0{clip-path:url(#SVGID_00000176024080522768080000000011776820544235643549_);}\n" +
                "\t.st1{fill:#033C5A;}\n" +
                "\t.st2{fill:#FFFFFF;}\n" +
                "\t.st3{clip-path:url(#SVGID_00000156567521401985537020000000510061598837346693_);}\n" +
                "</style>\n" +
                "<g>\n" +
                "\t<clipPath id=\"SVGID_00000062907564981455688710000003604697517780606358_\">\n" +
                "\t\t<rect id=\"SVGID_1_\" fill=\"#00000000\" fill-opacity=\"0.0\" width=\"1024\" height=\"512\"/>\n" +
                "\t</clipPath>\n" +
                "\t<g style=\"clip-path:url(#SVGID_00000062907564981455688710000003604697517780606358_);\">\n" +
                "\t\t<g>\n" +
                "\t\t\t<circle fill=\""+busColor+"\" cx=\"512\" cy=\"512\" r=\"484\"/>\n" +
                "\t\t\t<path fill=\"#FFFFFF\" d=\"M512,1018.9C232.5,1018.9,5.1,791.5,5.1,512S232.5,5.1,512,5.1s506.9,227.4,506.9,506.9\n" +
                "\t\t\t\tS791.5,1018.9,512,1018.9z M512,50.9C257.6,50.9,50.9,257.6,50.9,512S257.6,973.1,512,973.1S973.1,766.4,973.1,512\n" +
                "\t\t\t\tS766.4,50.9,512,50.9z\"/>\n" +
                "\t\t</g>\n" +
                "\t\t<g>\n" +
                "\t\t\t<path fill=\"#FFFFFF\" d=\"M630.5,778.2h7.3h19.7h9.6c9.6,0,19.7-3.7,19.7-18.8v-5l0,0v-10.1c0-3.7,2.7-6.4,6.4-6.9\n" +
                "\t\t\t\tc31.6-5.5,55.8-36.1,55.8-72.7V458h17.8c8.2,0,15.1-6.9,15.1-15.1v-73.2c0-6.4-3.7-11.9-9.6-14.2l-23.8-10.1v-7.8\n" +
                "\t\t\t\tc0-33.9-20.6-62.7-48.5-70.9c-0.5,0-0.5-0.5-0.9-0.5h-0.5c-0.9,0-1.4-0.5-2.3-0.5c-17.4-4.6-64-17.8-171.1-19.7c0,0,0,0-0.5,0\n" +
                "\t\t\t\tc-2.7,0-5.9,0-8.7,0c-1.8,0-3.7,0-5.5,0c-0.9,0-2.3,0-3.2,0c-3.7,0-7.8,0-11.4,0c-125.3,0-174.3,19.7-183.4,23.8\n" +
                "\t\t\t\tc0,0-0.5,0-0.5,0.5c-0.5,0-0.9,0.5-0.9,0.5l0,0c-22.4,11.9-38,37.1-38,66.8v133.6h-16.5c-8.2,0-15.1,6.9-15.1,15.1v73.2\n" +
                "\t\t\t\tc0,6.4,4.1,11.9,9.6,14.2l22,9.1v81c0,36.6,23.8,66.8,54.9,72.7c3.7,0.5,5.9,3.7,5.9,6.9V759c0,14.6,10.1,18.8,19.7,18.8h37.1\n" +
                "\t\t\t\tc12.4,0,18.8-6.4,18.8-17.8v-14.6c0-4.1,3.2-7.3,7.3-7.3h183h4.6c4.1,0,7.3,3.2,7.3,7.3V760C611.3,771.8,618.1,778.2,630.5,778.2\n" +
                "\t\t\t\tz M720.2,641.5c-17.4,17.8-92.9,20.6-101.1,7.8c-8.7-13.3,5.9-33.4,25.2-47.1c20.1-14.2,60.4-35.7,75.9-23.3\n" +
                "\t\t\t\tC731.6,587.9,730.7,630.9,720.2,641.5z M412.7,649.2c-8.7,13.3-83.7,10.1-101.1-7.8c-10.5-10.5-11.4-54,0-63.1\n" +
                "\t\t\t\tc15.1-12.4,55.4,9.1,75.9,23.3C406.8,615.8,421.4,636,412.7,649.2z M582.9,707.3H448c-8.2,0-14.6-6.4-14.6-14.6\n" +
                "\t\t\t\tc0-8.2,6.4-14.6,14.6-14.6h135c8.2,0,14.6,6.4,14.6,14.6C597.5,700.5,590.7,707.3,582.9,707.3z M511.5,560.9\n" +
                "\t\t\t\tc-71.8,0-140-17.4-194-49.4c-7.8-4.6-11.9-12.8-11.9-21.5V338.2c0-21,411.7-21,411.7,0v151.4c0,8.7-4.6,16.9-11.9,21.5\n" +
                "\t\t\t\tC651.5,543.6,583.4,560.9,511.5,560.9z\"/>\n" +
                "\t\t</g>\n" +
                "\t</g>\n" +
                "</g>\n" +
                "</svg>\n";
        // Only the steps after string building are guarded.
        try {
            // Parses the top-half markup on each call.
            SharpDrawable drawable = Sharp.loadString(bottomBusSvg).getDrawable();
            // 40 by 20 is 2:1, the same as the 1024 by 512 viewBox.
            Bitmap bitmap =
                    Bitmap.createBitmap(
                            BMUtils.dpToPx(40),
                            BMUtils.dpToPx(20),
                            Bitmap.Config.ARGB_8888);
            // The canvas targets the new 40 by 20 bitmap.
            Canvas canvas = new Canvas(bitmap);
            // The bounds are set to the full bitmap before drawing.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            // Paints the circle and then the white paths in document order.
            drawable.draw(canvas);
            // Returns a fresh bitmap.
            return bitmap;
        } catch (Exception e) {
            // The exception is printed and swallowed.
            e.printStackTrace();
        }
        // A null return signals that rendering failed.
        return null;
    }


    /**
     * Draws a circle of radius 10.58 centred at (11.5, 11.5) in a 23 by 23 viewBox, filled with
     * busColor, with a white outline and a white path group drawn over it. The result goes into a
     * square bitmap sized BMUtils.dpToPx(40).
     */
    public static Bitmap generateBus(String busColor) {
        // busColor is inserted without escaping into the circle's fill, which sits first in the
        // inner group. The white paths follow it and are painted on top.
        String busIconSvg = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                "<svg version=\"1.1\" id=\"Layer_1\" xmlns=\"http://www.w3.org/2000/svg\" xmlns:xlink=\"http://www.w3.org/1999/xlink\" x=\"0px\" y=\"0px\"\n" +
                "\t viewBox=\"0 0 23 23\" style=\"enable-background:new 0 0 23 23;\" xml:space=\"preserve\">\n" +
                "<style type=\"text/css\">\n" +
                "\t.st0{fill:#FFFFFF;}\n" +
                "\t.st1{fill:#033C5A;}\n" +
                "\t.st2{opacity:0.4;fill:#033C5A;}\n" +
                "\t.st3{fill:#2D5874;}\n" +
                "\t.st4{opacity:0.4;fill:#46AC7B;}\n" +
                "\t.st5{fill:#3CB69F;}\n" +
                "\t.st6{opacity:0.2;}\n" +
                "\t.st7{fill:#132630;}\n" +
                "\t.st8{fill:#EC2426;}\n" +
                "\t.st9{fill:#002B45;}\n" +
                "\t.st10{fill:#227B6C;}\n" +
                "</style>\n" +
                "<g>\n" +
                "\t<g>\n" +
                "\t\t<circle class=\"st1\" fill=\""+busColor+"\" cx=\"11.5\" cy=\"11.5\" r=\"10.58\"/>\n" +
                "\t\t<path class=\"st0\" fill=\"#FFFFFF\" d=\"M11.5,22.58c-6.11,0-11.08-4.97-11.08-11.08c0-6.11,4.97-11.08,11.08-11.08c6.11,0,11.08,4.97,11.08,11.08\n" +
                "\t\t\tC22.58,17.61,17.61,22.58,11.5,22.58z M11.5,1.42C5.94,1.42,1.42,5.94,1.42,11.5S5.94,21.58,11.5,21.58s10.08-4.52,10.08-10.08\n" +
                "\t\t\tS17.06,1.42,11.5,1.42z\"/>\n" +
                "\t</g>\n" +
                "\t<g>\n" +
                "\t\t<path class=\"st0\" fill=\"#FFFFFF\" d=\"M14.09,17.32h0.16h0.43h0.21c0.21,0,0.43-0.08,0.43-0.41V16.8c0,0,0,0,0,0v-0.22c0-0.08,0.06-0.14,0.14-0.15\n" +
                "\t\t\tc0.69-0.12,1.22-0.79,1.22-1.59v-4.52h0.39c0.18,0,0.33-0.15,0.33-0.33v-1.6c0-0.14-0.08-0.26-0.21-0.31l-0.52-0.22V7.69\n" +
                "\t\t\tc0-0.74-0.45-1.37-1.06-1.55c-0.01,0-0.01-0.01-0.02-0.01c0,0-0.01,0-0.01,0c-0.02,0-0.03-0.01-0.05-0.01\n" +
                "\t\t\tc-0.38-0.1-1.4-0.39-3.74-0.43c0,0,0,0-0.01,0c-0.06,0-0.13,0-0.19,0c-0.04,0-0.08,0-0.12,0c-0.02,0-0.05,0-0.07,0\n" +
                "\t\t\tc-0.08,0-0.17,0-0.25,0C8.41,5.69,7.34,6.12,7.14,6.21c0,0-0.01,0-0.01,0.01C7.12,6.22,7.11,6.23,7.11,6.23l0,0\n" +
                "\t\t\tC6.62,6.49,6.28,7.04,6.28,7.69v2.92H5.92c-0.18,0-0.33,0.15-0.33,0.33v1.6c0,0.14,0.09,0.26,0.21,0.31l0.48,0.2v1.77\n" +
                "\t\t\tc0,0.8,0.52,1.46,1.2,1.59c0.08,0.01,0.13,0.08,0.13,0.15v0.34c0,0.32,0.22,0.41,0.43,0.41h0.81c0.27,0,0.41-0.14,0.41-0.39V16.6\n" +
                "\t\t\tc0-0.09,0.07-0.16,0.16-0.16h4h0.1c0.09,0,0.16,0.07,0.16,0.16v0.32C13.67,17.18,13.82,17.32,14.09,17.32z M16.05,14.33\n" +
                "\t\t\tc-0.38,0.39-2.03,0.45-2.21,0.17c-0.19-0.29,0.13-0.73,0.55-1.03c0.44-0.31,1.32-0.78,1.66-0.51\n" +
                "\t\t\tC16.3,13.16,16.28,14.1,16.05,14.33z M9.33,14.5c-0.19,0.29-1.83,0.22-2.21-0.17c-0.23-0.23-0.25-1.18,0-1.38\n" +
                "\t\t\tc0.33-0.27,1.21,0.2,1.66,0.51C9.2,13.77,9.52,14.21,9.33,14.5z M13.05,15.77h-2.95c-0.18,0-0.32-0.14-0.32-0.32\n" +
                "\t\t\tc0-0.18,0.14-0.32,0.32-0.32h2.95c0.18,0,0.32,0.14,0.32,0.32C13.37,15.62,13.22,15.77,13.05,15.77z M11.49,12.57\n" +
                "\t\t\tc-1.57,0-3.06-0.38-4.24-1.08c-0.17-0.1-0.26-0.28-0.26-0.47V7.7c0-0.46,9-0.46,9,0l0,3.31c0,0.19-0.1,0.37-0.26,0.47\n" +
                "\t\t\tC14.55,12.19,13.06,12.57,11.49,12.57z\"/>\n" +
                "\t</g>\n" +
                "</g>\n" +
                "</svg>\n";
        // The try covers parsing and drawing only.
        try {
            // The markup is parsed afresh on every call.
            SharpDrawable drawable = Sharp.loadString(busIconSvg).getDrawable();
            // The 23 by 23 viewBox and the 40 by 40 request are both square, so the proportions
            // match.
            Bitmap bitmap =
                    Bitmap.createBitmap(
                            BMUtils.dpToPx(40),
                            BMUtils.dpToPx(40),
                            Bitmap.Config.ARGB_8888);
            // The canvas writes into the 40 by 40 bitmap.
            Canvas canvas = new Canvas(bitmap);
            // The bounds cover the whole bitmap, which the drawable needs before drawing.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            // Paints the colored circle first and then the white shapes over it.
            drawable.draw(canvas);
            // Each call returns its own new bitmap.
            return bitmap;
        } catch (Exception e) {
            // Printed only. The failure reaches the caller as null.
            e.printStackTrace();
        }
        // Returns null whenever any step in the try threw.
        return null;
    }
}
