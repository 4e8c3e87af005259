/*
 * Stand-in for com.google.android.gms.vision.barcode.BarcodeDetector (play-services-vision, camera barcode
 * scanning, a device that can't be had here). No frames come from a camera; the one member marked "stand-in"
 * lets a test hand a code to the detectors in use as if the camera had seen it.
 */
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class BarcodeDetector extends Detector<Barcode> {
    /** The detectors built and not yet released. */
    private static final Set<BarcodeDetector> LIVE = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    private final int barcodeFormats;

    private BarcodeDetector(int barcodeFormats) {
        this.barcodeFormats = barcodeFormats;
        LIVE.add(this);
    }

    @Override
    public void release() {
        LIVE.remove(this);
        super.release();
    }

    /**
     * Stand-in test hook (not in the real SDK): a QR code with this value is seen, as in one camera frame.
     * Every detector in use that looks for QR codes hands its processor Detections holding that one Barcode.
     */
    public static void simulateScan(String rawValue) {
        Barcode barcode = new Barcode();
        barcode.rawValue = rawValue;
        ArrayList<BarcodeDetector> detectors;
        synchronized (LIVE) {
            detectors = new ArrayList<>(LIVE);
        }
        for (BarcodeDetector detector : detectors) {
            if (detector.barcodeFormats == Barcode.ALL_FORMATS || (detector.barcodeFormats & Barcode.QR_CODE) != 0) {
                SparseArray<Barcode> items = new SparseArray<>();
                items.append(0, barcode);
                detector.deliver(items);
            }
        }
    }

    public static class Builder {
        private int barcodeFormats = Barcode.ALL_FORMATS;

        public Builder(Context context) {
        }

        public Builder setBarcodeFormats(int format) {
            this.barcodeFormats = format;
            return this;
        }

        public BarcodeDetector build() {
            return new BarcodeDetector(barcodeFormats);
        }
    }
}
