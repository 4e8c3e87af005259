/*
 * Builds the content view for a bus marker's map info window and wires its buttons to actions on
 * the route map fragment. Because getInfoWindow returns null, the map keeps its default frame and
 * calls getInfoContents. That method inflates the layout, fills in the route name and bus number,
 * and registers the marker and view with the MapWrapperLayout. Each button gets an
 * InfoButtonOnTapListener whose action opens a feedback, lost-property or passenger-count screen,
 * filters the map to this trip, or opens a rating dialog. Fields set during inflation, such as
 * tripId and busNumber, are read later, when a tap fires.
 */
package com.pelritro.parent.view.route.map.infowindowadapter.bus;

import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelritro.parent.R;
import com.pelritro.parent.model.route.TripRoute;
import com.pelritro.parent.view.feedback.FeedbackFragment;
import com.pelritro.parent.view.main.MainActivity;
import com.pelritro.parent.view.peoplecount.PeopleCountFragment;
import com.pelritro.parent.view.route.map.RouteMapFragment;
import com.pelritro.parent.view.route.map.dialog.RateDialog;
import com.pelritro.parent.view.route.map.infowindowadapter.InfoButtonOnTapListener;
import com.pelritro.parent.view.route.map.infowindowadapter.MapWrapperLayout;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public class BusInfoWindow implements GoogleMap.InfoWindowAdapter {

    /**
     * Hosting map fragment: it supplies the activity, the inflater and the fragment managers, and
     * it is hidden when a feedback screen opens.
     */
    private RouteMapFragment fragment;

    private MapWrapperLayout mapWrapperLayout;
    private int secondsSinceLastUpdate;


    private TextView titleView;
    private TextView subtitleView;
    private TextView descriptionView;
    private TextView regoView;
    private ImageButton rateButton;
    private ImageButton rateButton1;
    private ImageButton rateButton2;
    private ImageButton rateButton3;
    private ImageButton rateButton4;
    private ImageButton rateButton5;
    private Button feedbackButton;
    private Button lostPropertyButton;
    private Button showRouteOnly;
    /**
     * Copied from the marker snippet on each inflation and passed to the feedback and
     * passenger-count screens, so it always reflects the last marker shown.
     */
    private String busNumber;


    private String routeName;
    private int busId;
    /**
     * Read from the marker tag on each inflation, or -1 when the tag is null; the rating and
     * show-only actions use whatever value is current when the tap fires.
     */
    private int tripId;
    private TripRoute tripRoute;

    public BusInfoWindow(RouteMapFragment fragment, int busId, String routeName, MapWrapperLayout mapWrapperLayout, int secondsSinceLastUpdate){
        this.fragment = fragment;
        this.mapWrapperLayout = mapWrapperLayout;
        this.secondsSinceLastUpdate = secondsSinceLastUpdate;
        this.routeName = routeName;
        this.busId = busId;
    }

    // Entry points used by BusInfoTapAction
    public static void tapFeedback(BusInfoWindow window) {
        window.feedbackTapped();
    }

    public static void tapLostProperty(BusInfoWindow window) {
        window.lostPropertyTapped();
    }

    /**
     * Each rate method forwards a fixed star count to ratingTapped. BusInfoTapAction reaches
     * rateOne through rateFour with indices 2 to 5, and rateFive with any other index.
     */
    public static void rateOne(BusInfoWindow window) {
        window.ratingTapped(1);
    }

    public static void rateTwo(BusInfoWindow window) {
        window.ratingTapped(2);
    }

    public static void rateThree(BusInfoWindow window) {
        window.ratingTapped(3);
    }

    public static void rateFour(BusInfoWindow window) {
        window.ratingTapped(4);
    }

    public static void rateFive(BusInfoWindow window) {
        window.ratingTapped(5);
    }

    @Override
    public View getInfoContents(Marker marker) {
        // A new view is inflated on every call, so the view fields and listeners set below belong
        // to the most recently shown window.
        View v = fragment.getActivity().getLayoutInflater().inflate(R.layout.infowindow_bus, null);

        // The tag must be an Integer when present: a tag of 17 gives tripId 17, a null tag gives
        // -1, and any other type throws ClassCastException.
        tripId = marker.getTag()!=null? (int) marker.getTag() : -1;
        titleView = (TextView) v.findViewById(R.id.iw_bus_title);
        subtitleView = (TextView) v.findViewById(R.id.iw_bus_subtitle);
        regoView = (TextView) v.findViewById(R.id.iw_bus_registration);
        descriptionView = (TextView) v.findViewById(R.id.iw_bus_description);
        showRouteOnly = (Button) v.findViewById(R.id.iw_bus_show_only);
        titleView.setText(routeName);
        // The subtitle row is hidden, so only the title and the registration text show.
        subtitleView.setVisibility(View.GONE);
        // The bus number is the marker's snippet
        busNumber = marker.getSnippet();
        regoView.setText(busNumber);

        // Setting Listeners
        mapWrapperLayout.setMarkerWithInfoWindow(marker, v);

        rateButton = (ImageButton) v.findViewById(R.id.iw_rate_button);

        feedbackButton = (Button) v.findViewById(R.id.iw_feedback_button);
        // Index 0 reaches tapFeedback through BusInfoTapAction, and index 1 below reaches
        // tapLostProperty.
        feedbackButton.setOnTouchListener(new InfoButtonOnTapListener(new BusInfoTapAction(this,0)));


        lostPropertyButton = (Button) v.findViewById(R.id.iw_lost_property_button);
        lostPropertyButton.setOnTouchListener(new InfoButtonOnTapListener(new BusInfoTapAction(this,1)));
        // Filters the map to this trip and bus, then closes the info window; tripId is read when
        // the tap fires, not when the listener is built.
        showRouteOnly.setOnTouchListener(new InfoButtonOnTapListener(new InfoButtonOnTapListener.InfoButtonTapAction() {
            @Override
            public void action() {
                fragment.showOnlyRoutesWith(tripId, busId);
                marker.hideInfoWindow();
            }
        }));

        // The window's plain button opens the bus's passenger count.
        v.findViewById(R.id.button).setOnTouchListener(new InfoButtonOnTapListener(this::passengerTapped));

        // Star buttons use indices 2 to 6. BusInfoTapAction sends 2 to 5 to ratings one to four,
        // and 6 falls through to its default case, rating five.
        rateButton1 = (ImageButton) v.findViewById(R.id.iw_rate_button1);
        rateButton1.setOnTouchListener(new InfoButtonOnTapListener(new BusInfoTapAction(this,2)));

        rateButton2 = (ImageButton) v.findViewById(R.id.iw_rate_button2);
        rateButton2.setOnTouchListener(new InfoButtonOnTapListener(new BusInfoTapAction(this,3)));

        rateButton3 = (ImageButton) v.findViewById(R.id.iw_rate_button3);
        rateButton3.setOnTouchListener(new InfoButtonOnTapListener(new BusInfoTapAction(this,4)));

        rateButton4 = (ImageButton) v.findViewById(R.id.iw_rate_button4);
        rateButton4.setOnTouchListener(new InfoButtonOnTapListener(new BusInfoTapAction(this,5)));

        rateButton5 = (ImageButton) v.findViewById(R.id.iw_rate_button5);
        rateButton5.setOnTouchListener(new InfoButtonOnTapListener(new BusInfoTapAction(this,6)));

        return v;
    }

    /**
     * tag is the star count from 1 to 5. Guest-mode users only see a register prompt; others get a
     * RateDialog for the current tripId, shown on the fragment's child manager.
     */
    private void ratingTapped(int tag) {
        if (((MainActivity) fragment.getActivity()).isGuestMode()) {
            ((MainActivity) fragment.getActivity()).showRegisterDialog("You Must Register to use Driver Ratings");
        } else {
            RateDialog dialog = new RateDialog(tripId, tag);
            dialog.show(fragment.getChildFragmentManager(), "Rate Dialog");
        }
    }

    private void feedbackTapped(){
        if (((MainActivity) fragment.getActivity()).isGuestMode()) {

            ((MainActivity) fragment.getActivity()).showRegisterDialog("You Must Register to use Feedback");

        } else {


            // Hides the map fragment rather than replacing it, then adds the feedback screen to
            // the container. Because of addToBackStack, Back undoes both steps and shows the map
            // again. Passing true selects feedback, while lostPropertyTapped passes false.
            fragment.getFragmentManager()
                    .beginTransaction()
                    .hide(fragment)
                    .add(R.id.main_fragment_container,
                            FeedbackFragment.newInstance(true, routeName, busNumber, null)).addToBackStack(null)
                    .commit();


        }
    }

    private void lostPropertyTapped(){
        if (((MainActivity) fragment.getActivity()).isGuestMode()) {

            ((MainActivity) fragment.getActivity()).showRegisterDialog("You Must Register to use Lost Property");

        } else {


            // Same transaction as feedbackTapped, but it passes false as the first argument to
            // FeedbackFragment.newInstance.
            fragment.getFragmentManager()
                    .beginTransaction()
                    .hide(fragment)
                    .add(R.id.main_fragment_container,
                            FeedbackFragment.newInstance(false, routeName, busNumber, null)).addToBackStack(null)
                    .commit();


        }
    }

    /**
     * Unlike the other actions, this has no guest-mode check. It hides the fragment tagged TABBAR
     * rather than the map fragment, and names the back-stack entry after the new fragment's
     * toString.
     */
    private void passengerTapped() {
        FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
        Fragment peopleCountFragment = new PeopleCountFragment(PeopleCountFragment.PeopleCountType.PASSENGER, -1, "", busId,
                busNumber, routeName);
        transaction.hide(fragment.getFragmentManager().findFragmentByTag("TABBAR"));
        transaction.add(R.id.main_fragment_container, peopleCountFragment, null);
        transaction.addToBackStack(peopleCountFragment.toString());
        transaction.commit();
    }

    private void incidentTapped() {
    }

    /**
     * Returning null makes the map draw its default frame around the view from getInfoContents.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }
}
