package com.pelritro.parent.view.booking.StopSelectionMapBooking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelritro.parent.GenericAdapterBinding
import com.pelritro.parent.R
import com.pelritro.parent.model.route.BaseTrip
import com.pelritro.parent.model.route.TripStop
import com.pelritro.parent.view.booking.BookingFragment
import com.pelritro.parent.view.booking.adapters.StopSelectionAdapter
import com.pelritro.parent.view.main.MainActivity
import com.google.gson.Gson

/**
 * Both casts to ArrayList below need stops to be an ArrayList at runtime. Any other List
 * implementation throws ClassCastException. The stops and the trip are also kept in the arguments
 * for when the system re-creates the fragment.
 */
class StopSelectionListBookingFragment(var stops: List<TripStop>,  var trip: BaseTrip ) : Fragment(),
    StopSelectionAdapter.StopSelectedListener {

    /**
     * Used by the system when it re-creates the fragment; onCreate then reads the stops and the
     * trip back from the arguments.
     */
    constructor() : this(ArrayList(), BaseTrip())

    init {
        arguments = Bundle().apply {
            putString(STOPS_KEY, Gson().toJson(stops))
            putString(TRIP_KEY, Gson().toJson(trip))
        }
    }

    /**
     * The binder writes the item string into the generic row's label.
     */
    val bindingInterface = object : GenericAdapterBinding<String> {

        override fun bindData(
            item: String,
            view: View
        ) {
            val nameTV = view.findViewById<TextView>(R.id.label)

            nameTV.text = item
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Saved state is passed only when the system has re-created the fragment. The stops are
        // read back into an ArrayList, which the casts need.
        if (savedInstanceState != null) {
            stops = ArrayList(Gson().fromJson(requireArguments().getString(STOPS_KEY), Array<TripStop>::class.java).asList())
            trip = Gson().fromJson(requireArguments().getString(TRIP_KEY), BaseTrip::class.java)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_stop_selection, container, false)

        val stopsRv = view.findViewById<RecyclerView>(R.id.stopsRv)

        val adapter = StopSelectionAdapter(stops as ArrayList<TripStop>,requireContext(), this)

        stopsRv.layoutManager = LinearLayoutManager(requireContext())

        stopsRv.adapter = adapter

        // Without this call, onCreateOptionsMenu is never invoked for this fragment.
        setHasOptionsMenu(true)

        return view
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.settings_and_map_menu, menu)

        val mapMenuItem = menu.findItem(R.id.mapView)
        val refreshMenuItem = menu.findItem(R.id.refreshRoutes)

        // The shared menu carries a refresh item as well, which has no use on this screen.
        refreshMenuItem.isVisible = false
        mapMenuItem.isVisible = true


        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.mapView -> {
                MainActivity.showFragment.show(this, StopSelectionMapBookingFragment(trip, stops as ArrayList<TripStop>))

                // This return exits the function directly, so the value of the when branch is not
                // used.
                return true
            }
            else -> super.onOptionsItemSelected(item)

        }
    }

    /**
     * The adapter was built from this same list, so the row index addresses the matching stop.
     */
    override fun onRowSelected(stopNumber: Int) {
        MainActivity.showFragment.show(this, BookingFragment(trip,stops[stopNumber]))
    }

    companion object {
        private const val STOPS_KEY = "stops_key"
        private const val TRIP_KEY = "trip_key"
    }
}
