/*
 * Shows a camera preview that reads QR codes and passes the first code it sees either to a student
 * delegate or to a bus lookup. Each resume builds a new detector and camera source, and pause
 * releases them. The preview starts from startCameraIfReady or from the surface callback. After a
 * hit, the detector's processor is swapped for blankDetector so that later frames are ignored,
 * until a dialog's Dismiss puts the supervisor processor back. On the bus path, the scanned text
 * is matched against the tag numbers fetched through APIHandler, and a match is stored in
 * Globals.allocatingBus before tab item 1 is selected.
 */
package com.pelritro.parent.view.barcodescanner;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.pelritro.parent.Globals;
import com.pelritro.parent.R;
import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.supervisor.SuperBus;
import com.pelritro.parent.view.main.MainActivity;
import com.pelritro.parent.view.student.menu.StudentTagDelegate;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.IOException;

public class BarcodeScannerFragment extends Fragment {

    /**
     * Mirrors Globals.isNFCEnabled in both directions, but onCreateView hides the row that holds
     * it.
     */
    private Switch switchEnableNFC;
    private SurfaceView surfaceView;
    private BarcodeDetector barcodeDetector;
    private CameraSource cameraSource;
    /**
     * Request code passed to requestPermissions when the surface appears without camera
     * permission.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 201;
    /**
     * Read only inside initialiseDetectorsAndSources, so it must be set before onResume to choose
     * the student path.
     */
    public StudentTagDelegate initialView;

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume because onPause releases the camera source, so the old
        // source cannot be reused.
        initialiseDetectorsAndSources();
        // A surface that outlived the pause does not fire surfaceCreated again, so start here.
        startCameraIfReady();
    }

    /**
     * Starts nothing unless the surface exists, is valid and camera permission is granted; in any
     * other case the start is left to surfaceCreated.
     */
    private void startCameraIfReady() {
        Surface surface = surfaceView.getHolder().getSurface();
        if (surface != null && surface.isValid()
                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            try {
                cameraSource.start(surfaceView.getHolder());
            } catch (IOException ie) {
                ie.getLocalizedMessage();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the camera and releases the source with its frame processor.
        cameraSource.release();
    }

    /**
     * Builds a fresh detector and source on each call. Each call also adds another callback to the
     * holder, and every such callback reads the cameraSource field when it runs, so each one acts
     * on the source from the latest call.
     */
    private void initialiseDetectorsAndSources() {
        Context context = this.getContext();
        // QR code format
        barcodeDetector = new BarcodeDetector.Builder(context).setBarcodeFormats(Barcode.QR_CODE).build();

        // The requested preview size is 1920x1080, with autofocus on. Frames reach
        // barcodeDetector.
        cameraSource = new CameraSource.Builder(this.getContext(), this.barcodeDetector)
                .setRequestedPreviewSize(1920, 1080)
                .setAutoFocusEnabled(true)
                .build();

        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Without camera permission the preview is not started here; the callback asks for
                // the permission with code 201 instead.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    try {
                        cameraSource.start(surfaceView.getHolder());
                    } catch (IOException ie) {
                        ie.getLocalizedMessage();
                    }
                } else {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                }
            }
            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}
            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // stop only halts the preview and keeps the source, while onPause releases it.
                cameraSource.stop();
            }
        });

        // The handler is installed only after the camera source is fully wired. Opened with a
        // student delegate, a code is a student tag; otherwise (the Scan tab) it is a bus tag.
        barcodeDetector.setProcessor(initialView != null ? qrCodeDetectorStudent : qrCodeDetectorSupervisor);
    }

    /**
     * Student path: takes the raw value of the first detected item and hands it to initialView.
     */
    private Detector.Processor<Barcode> qrCodeDetectorStudent = new Detector.Processor<Barcode>() {
        @Override
        public void receiveDetections(Detector.Detections<Barcode> detections) {
            // Detections arrive off the UI thread, which is why the fragment and delegate calls
            // are posted with runOnUiThread.
            final SparseArray barcodes = detections.getDetectedItems();
            if (barcodes.size() > 0) {
                final String descriptor = ((Barcode) barcodes.valueAt(0)).rawValue;
                // The swap happens before posting, so frames that arrive before the runnable runs
                // find the blank processor and cannot report a second code.
                barcodeDetector.setProcessor(blankDetector);
                final Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        //dismiss the fragment
                        getActivity().onBackPressed();
                        //inform the student view controller about what has happened
                        initialView.studentTagEntered(descriptor);
                    }
                };
                getActivity().runOnUiThread(runnable);
            }
        }

        @Override
        public void release() {

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The NFC switch starts from the global flag and writes every change back to it, yet its
        // containing layout is set to GONE, so the user never sees it.
        View view = inflater.inflate(R.layout.fragment_scan_barcode, container, false);
        surfaceView = view.findViewById(R.id.surface_view);
        switchEnableNFC = view.findViewById(R.id.fsb_enableNfc);
        switchEnableNFC.setChecked(Globals.isNFCEnabled);
        switchEnableNFC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                Globals.isNFCEnabled = isChecked;
            }
        });
        ConstraintLayout nfcSwitchLayout = view.findViewById(R.id.fsb_layout_nfc);
        nfcSwitchLayout.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Discards every detection; it is installed after a hit so that one scan triggers only one
     * action.
     */
    private Detector.Processor<Barcode> blankDetector = new Detector.Processor<Barcode>() {
        @Override
        public void receiveDetections(Detector.Detections<Barcode> detections) { }

        @Override
        public void release() {

        }
    };

    /**
     * Bus path: looks the scanned text up among the supervisor's buses and either selects a tab or
     * shows a not-found dialog.
     */
    private Detector.Processor<Barcode> qrCodeDetectorSupervisor = new Detector.Processor<Barcode>() {
        @Override
        public void receiveDetections(Detector.Detections<Barcode> detections) {
            final SparseArray barcodes = detections.getDetectedItems();
            if (barcodes.size() > 0) {
                String descriptor = ((Barcode) barcodes.valueAt(0)).rawValue;
                barcodeDetector.setProcessor(blankDetector);
                MainActivity activity = (MainActivity)getActivity();
                // Both listeners are set on the shared handler before getSupervisorBuses is
                // called, so they are in place when the reply comes back.
                APIHandler apiHandler = APIHandler.getSingletonInstance();
                // A failed request shows its description, and Dismiss reinstalls this processor
                // so scanning resumes.
                apiHandler.setResultListener((Result result) -> {
                    // A successful result shows no dialog here, and the processor is left as it
                    // is.
                    if (!result.success) {
                        MaterialAlertDialogBuilder builder;
                        builder = new MaterialAlertDialogBuilder(new ContextThemeWrapper(getContext(), R.style.AlertDialogCustom));
                        builder.setTitle(R.string.error);
                        builder.setMessage(result.description);
                        builder.setPositiveButton("Dismiss", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                barcodeDetector.setProcessor(qrCodeDetectorSupervisor);
                            }
                        });
                        builder.create().show();
                    }
                });
                apiHandler.setGetSupervisorBusesListener((SuperBus[] buses) -> {
                    Runnable r;
                    // When buses is null nothing is posted, so blankDetector stays installed and
                    // scanning stays paused.
                    if (buses != null) {
                        int length = buses.length;
                        int i;
                        i = 0;
                        // A linear search that stops at the first match or once i passes the end.
                        // For example, with tags "B1" and "b2" and a scan of "B2", i=0 fails, and
                        // i=1 matches ignoring case, so buses[1] is chosen. An empty array goes
                        // straight to the not-found dialog.
                        while (true) {
                            if (i >= length) {
                                r = new Runnable() {
                                    @Override
                                    public void run() {
                                        MaterialAlertDialogBuilder builder;
                                        builder = new MaterialAlertDialogBuilder(new ContextThemeWrapper(getContext(), R.style.AlertDialogCustom));
                                        builder.setTitle("Bus Not Found");
                                        builder.setMessage("The bus is either not registered or not online");
                                        builder.setPositiveButton("Dismiss", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                barcodeDetector.setProcessor(qrCodeDetectorSupervisor);
                                            }
                                        });
                                        builder.create().show();
                                    }
                                };
                                break;
                            }
                            // When tags repeat, the first match wins and any later buses with the
                            // same tag are never checked.
                            if (buses[i].tagNumber.equalsIgnoreCase(descriptor)) {
                                Globals.allocatingBus = buses[i];
                                // On a match, blankDetector stays installed, because only the
                                // error and not-found dialogs put the supervisor processor back.
                                r = new Runnable() {
                                    @Override
                                    public void run() {
                                        activity.tabBarFragment.tabBar.setSelectedItemId(1);
                                    }
                                };
                                break;
                            }
                            i++;
                        }
                        activity.runOnUiThread(r);
                    }
                });
                apiHandler.getSupervisorBuses();
            }
        }

        @Override
        public void release() {

        }
    };

    /**
     * These static accessors return the fragment's current fields. The detector and source are
     * null before the first onResume and change on every resume, and surfaceView is null before
     * onCreateView.
     */
    public static Detector.Processor<Barcode> getQrCodeDetectorSupervisor(BarcodeScannerFragment object) {
        return object.qrCodeDetectorSupervisor;
    }
    public static BarcodeDetector getBarcodeDetector(BarcodeScannerFragment object) {
        return object.barcodeDetector;
    }
    public static Detector.Processor<Barcode> getBlankDetector(BarcodeScannerFragment object) {
        return object.blankDetector;
    }
    public static CameraSource getCameraSource(BarcodeScannerFragment object) {
        return object.cameraSource;
    }
    public static SurfaceView getSurfaceView(BarcodeScannerFragment object) {
        return object.surfaceView;
    }
}
