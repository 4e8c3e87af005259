package com.pelritro.parent.view.about;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pelritro.parent.R;
import com.pelritro.parent.view.main.MainActivity;

import java.util.Locale;

/**
 * Static info screen; it holds the activity's back-button listener only from view creation until
 * onStop.
 */
public class AboutFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle("About");
        // Inflate the layout for this fragment
        View aboutView = inflater.inflate(R.layout.fragment_about, container, false);

        // Set version, build, current locale(country), and contact / support number
        ((TextView)aboutView.findViewById(R.id.fa_pelritro)).setText(R.string.aboutBusmindr);
        ((TextView)aboutView.findViewById(R.id.fa_version)).setText("Version: 2.4.0");
        ((TextView)aboutView.findViewById(R.id.fa_buildNum)).setText("Build: 90, Dec 4 2024");
        ((TextView)aboutView.findViewById(R.id.fa_locale)).setText("Current Locale: "+Locale.getDefault().getCountry());
        ((TextView)aboutView.findViewById(R.id.fa_support)).setText(R.string.contact);

        // Hide the support contact row, and the contact text if it is empty
        ((LinearLayout)aboutView.findViewById(R.id.linear_willunga_contact)).setVisibility(View.GONE);
        // This reads back the text set from R.string.contact, so leaving that resource empty hides
        // the contact line too.
        if(((TextView)aboutView.findViewById(R.id.fa_support)).getText().toString().equals("")) ((TextView)aboutView.findViewById(R.id.fa_support)).setVisibility(View.GONE);

        // Allow links to be clickable from the view
        ((TextView)aboutView.findViewById(R.id.fa_app)).setMovementMethod(LinkMovementMethod.getInstance());

        // Set the back button onclick event
        ((MainActivity) getActivity()).setOnBackButtonListener(() -> goBack(this));

        return aboutView;
    }

    @Override
    public void onStop() {
        // Clears the listener registered in onCreateView so the activity stops routing back
        // presses to this fragment.
        super.onStop();

        // Remove the back button on click event
        ((MainActivity) getActivity()).setOnBackButtonListener(null);
    }

    /**
     * getFragmentManager() returns null once the fragment is detached, so call this only while it
     * is attached.
     */
    public static void goBack(AboutFragment frag) {
        FragmentManager fm = frag.getFragmentManager();
        fm.popBackStack();
    }
}
