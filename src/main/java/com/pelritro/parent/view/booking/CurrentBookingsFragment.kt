/*
 * Shows one student's trip bookings in a list and wires the screen's buttons and toolbar. The
 * student field is shared state: the constructor stores it as JSON in the arguments, onCreate
 * restores it after re-creation, and the API listener may swap in a newer copy. onCreateView
 * builds the list from the current student first and only then asks the API for fresh data. That
 * swap changes only the field and the global settings, so the list already built stays as it is.
 */
package com.pelritro.parent.view.booking

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelritro.parent.Globals
import com.pelritro.parent.R
import com.pelritro.parent.model.api.APIHandler
import com.pelritro.parent.model.api.Result
import com.pelritro.parent.model.api.response.GetStudentResp
import com.pelritro.parent.model.student.Student
import com.pelritro.parent.utils.AppConstants
import com.pelritro.parent.view.booking.adapters.BookingAdapter
import com.pelritro.parent.view.main.MainActivity
import com.google.gson.Gson

import java.sql.DriverManager

/**
 * The student is passed in through the constructor, which also keeps it in the arguments for when
 * the system re-creates the fragment, and reloadStudents may replace it with a newer copy that has
 * the same id.
 */
class CurrentBookingsFragment(var student: Student) : Fragment() {

    /**
     * Used by the system when it re-creates the fragment; onCreate then reads the student back from
     * the arguments.
     */
    constructor() : this(Student())

    /**
     * Runs after the primary constructor, so the student is already set and is stored as a JSON
     * string under STUDENT_KEY.
     */
    init {
        arguments = Bundle().apply { putString(STUDENT_KEY, Gson().toJson(student)) }
    }

    /**
     * These four views are assigned in onCreateView, and reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var requestsBtn: Button
    lateinit var bookingsRv: RecyclerView
    lateinit var addAbsencesBtn: Button
    lateinit var createBookingBtn: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state is passed only when the system has re-created the fragment
        if (savedInstanceState != null) {
            student = Gson().fromJson(requireArguments().getString(STUDENT_KEY), Student::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        val view = inflater.inflate(R.layout.fragment_current_bookings, container, false)


        requestsBtn = view.findViewById(R.id.requests_tab)
        bookingsRv = view.findViewById(R.id.bookings_rv)

        addAbsencesBtn = view.findViewById(R.id.add_absence_btn)
        createBookingBtn = view.findViewById(R.id.create_booking_btn)

        // Uses the student as it is at click time, which may already be the copy from
        // reloadStudents.
        requestsBtn.setOnClickListener {
            val fragment = CurrentBookingRequestsFragment(student)
            MainActivity.showFragment.show(this, fragment)
        }

        if (AppConstants.showEnhancedBooking()) {
            createBookingBtn.isVisible = true
        }
        createBookingBtn.isVisible = false;

        // No action on click
        if (student.bussPassIsTermPass) {
            createBookingBtn.setOnClickListener { }
        } else {
            createBookingBtn.setOnClickListener { }
        }

        createBookingBtn.isVisible = false

        addAbsencesBtn.setOnClickListener { }

        // Must come after the findViewById calls above, because setupViews uses bookingsRv.
        setupViews()

        // Runs after setupViews, so the list is built from the student the fragment already had.
        reloadStudents()

        return view
    }

    private fun reloadStudents() {
        val api = APIHandler.getSingletonInstance()
        // The loop keeps the last entry whose id matches: if the response holds ids 3, 7, 7 and
        // the student's id is 7, the second 7 wins. With no match, the field is left unchanged.
        api.setStudents2Listener { resp: GetStudentResp ->
            if(resp.students!=null) {
                for (s in resp.students!!) {
                    if (s.id == this.student.id) {
                        this.student = s
                    }
                }
            }
            // Assigned even when the students list is null.
            Globals.SCHOOL_APP_SETTINGS = resp.schoolAppSettings
        }
        api.setResultListener { result: Result ->
            if(result.success) {
                println("Successfully got students list update")
            }
        }
        // Both listeners are set before the request starts, so a fast reply still reaches them.
        api.getStudents2()
    }

    private fun setupViews() {
        // Gives each booking a link back to its student before the adapter binds it. With null
        // bookings the list is skipped, but the nav bar is still set up.
        if(student.tripBookings!=null) {
            for (tb in student.tripBookings) {
                tb.student = student
            }

            // A new divider is added on each call, which happens once per created view.
            bookingsRv.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))

            bookingsRv.layoutManager = LinearLayoutManager(requireContext())

            bookingsRv.adapter =
                BookingAdapter(requireContext(), student.tripBookings!!)
        }

        setUpNavBar()
    }

    fun setUpNavBar() {
        // The cast throws ClassCastException if the host activity is not MainActivity.
        val mainActivity = requireActivity() as MainActivity
        val toolbar = mainActivity.toolbar
        // Set the navigation icon
        val backIcon = requireContext().resources.getDrawable(
            R.drawable.ic_chevron_back
        ) as BitmapDrawable
        // Scale the bitmap to the desired size
        val desiredWidth = 30 // Adjust the width as needed
        val desiredHeight = 30 // Adjust the height as needed
        // The icon is scaled to 30 by 30 pixels, and true turns on bilinear filtering.
        val scaledBitmap = Bitmap.createScaledBitmap(backIcon.bitmap, desiredWidth, desiredHeight, true)

        val filteredIcon = BitmapDrawable(requireContext().resources, scaledBitmap)
        // SRC_ATOP keeps the icon's alpha shape and paints it solid white.
        filteredIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
        toolbar.navigationIcon = filteredIcon
        toolbar.setNavigationOnClickListener {
            DriverManager.println("Back pressed")
            MainActivity.showFragment.back()
        }

    }

    companion object {
        /**
         * The same key is used to write the student in init and to read it in onCreate.
         */
        private const val STUDENT_KEY = "student_key"
    }


}
