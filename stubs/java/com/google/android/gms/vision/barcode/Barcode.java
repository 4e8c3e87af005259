/*
 * Stand-in for com.google.android.gms.vision.barcode.Barcode (play-services-vision, camera barcode scanning, a
 * device that can't be had here): a detected code, with the real format constants the app uses.
 */
package com.google.android.gms.vision.barcode;

public class Barcode {
    public static final int ALL_FORMATS = 0;
    public static final int QR_CODE = 256;

    public String rawValue;

    public Barcode() {
    }
}
