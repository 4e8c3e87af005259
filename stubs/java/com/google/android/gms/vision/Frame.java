/*
 * Stand-in for com.google.android.gms.vision.Frame (play-services-vision, camera barcode scanning, a device
 * that can't be had here): only its Metadata, which Detector.Detections carries. No frames are ever made.
 */
package com.google.android.gms.vision;

public class Frame {
    private Frame() {
    }

    public static class Metadata {
        public Metadata() {
        }
    }
}
