/*
 * Shows the scan screen by inflating its fixed layout; the fragment holds no state and does no
 * other work.
 */
package com.pelritro.parent.view.scan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.pelritro.parent.R;

/**
 * Placeholder fragment that only inflates its layout.
 */
public class ScanFragment extends Fragment {


    public ScanFragment() {
        // empty constructors
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves adding the view to the container to the fragment
        // manager, which does it itself.
        View rootView = inflater.inflate(R.layout.fragment_scan, container, false);
        return rootView;
    }
}
