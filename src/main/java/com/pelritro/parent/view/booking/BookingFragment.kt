package com.pelritro.parent.view.booking

import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelritro.parent.Globals
import com.pelritro.parent.R
import com.pelritro.parent.model.api.APIHandler
import com.pelritro.parent.model.route.BaseTrip
import com.pelritro.parent.model.route.TripStop
import com.pelritro.parent.model.student.Student
import com.pelritro.parent.utils.AppConstants
import com.pelritro.parent.utils.convertToLocalDate
import com.pelritro.parent.utils.setDisable
import com.pelritro.parent.utils.setEnable
import com.pelritro.parent.utils.standardFormat
import com.pelritro.parent.utils.ShowFragment
import com.pelritro.parent.view.base.decoration.AlternatingItemDecoration
import com.pelritro.parent.view.booking.adapters.BookingStudentAdapter
import com.pelritro.parent.view.booking.adapters.OnStudentBookingClickListener
import com.pelritro.parent.view.main.MainActivity
import com.pelritro.parent.view.student.dialog.addstudent.AddStudentDialog
import com.pelritro.parent.view.student.menu.StudentTagDelegate

import com.google.gson.Gson

import java.sql.DriverManager
import java.util.Date

import util.TextInputUtil

/**
 * Screen for choosing which of the parent's students to book on the given trip and stop; the
 * chosen students are passed on to the booking calendar.
 */
class BookingFragment(var trip: BaseTrip, var stop: TripStop?) : Fragment(), StudentTagDelegate, OnStudentBookingClickListener {

    /**
     * Used by the system when it re-creates the fragment; onCreate then reads the trip and the stop
     * back from the arguments.
     */
    constructor() : this(BaseTrip(), null)

    init {
        arguments = Bundle().apply {
            putString(TRIP_KEY, Gson().toJson(trip))
            putString(STOP_KEY, Gson().toJson(stop))
        }
    }

    //region View vars
    private var feedback: TextView? = null
    private var progressBar: ProgressBar? = null
    private var createBookingBtn:Button? = null
    //endregion

    private var currentFragment: Fragment? = null

    /**
     * Same list instance the adapter was built with, so it is cleared and refilled in place and
     * the adapter is then notified.
     */
    private val students = ArrayList<Student>()
    /**
     * Holds references taken from students; emptied on every resume, when the rows are rebuilt
     * unchecked.
     */
    private var selectedStudents = ArrayList<Student>()
    private var recyclerView: RecyclerView? = null
    private var adapter: BookingStudentAdapter? = null
    private var layoutManager: RecyclerView.LayoutManager? = null

    private var api: APIHandler? = null

    // when user first comes in, Instant check will be set to true and the fragment will check then call checkToInstantStart to
    // start the creation of the booking dialog for the user if it passes the checks
    var doInstantCheck = true
    var tContext: Context? = null

    //region bindings setup

    private fun buildRecyclerView(view: View) {
        recyclerView = view.findViewById(R.id.sf_studentsRecyclerView)
        recyclerView?.setHasFixedSize(true)
        recyclerView?.let {
            while (it.itemDecorationCount > 0) {
                it.removeItemDecorationAt(0)
            }
        }

        if (getString(R.string.app_name) == AppConstants.VENTURA || getString(R.string.app_name) == AppConstants.WILLUNGA) {
            recyclerView?.addItemDecoration(AlternatingItemDecoration())
        } else {
            val divider =
                ContextCompat.getDrawable(requireContext(), R.drawable.divider)
            recyclerView?.let {
                TextInputUtil.addDivider(divider, it)
            }
        }

        val context = context
        layoutManager = LinearLayoutManager(context)
        adapter = BookingStudentAdapter(students, true)
        adapter!!.setOnItemClickListener(this)
        recyclerView?.setLayoutManager(layoutManager)
        recyclerView?.setAdapter(adapter)
    }

    /** Function to check if all required fields are filled in and to apply colors to the
     * button/text in accordance if OK or not yet
     */
    private fun checkFieldsFilled() {
        // The create button is enabled only while at least one student is selected; the click
        // handler depends on this.
        if (selectedStudents.size > 0) {
            createBookingBtn?.setEnable(Color.parseColor("#1B2756"))
        } else {
            createBookingBtn?.setDisable()
        }
    }

    /**
     * Function to check if user needs to instantly start the booking process for a student
     */
    private fun checkToInstantStart() {
        val loginResp = APIHandler.getSingletonInstance().loginUserResp
        // Instant start applies only to student logins with exactly one eligible student, skipping
        // the selection step.
        if (loginResp.isStudent) {
            if (students.size == 1) {
                val student = students[0]
                val list = mutableListOf<Student?>()
                list.add(student)
                var localDateTime = student.startDateText.convertToLocalDate()
                val fragment = CalendarAddBookingFragment2(list,student.schoolId, trip, stop,
                    localDateTime?:Date(), student.startDateText?:Date().standardFormat())
                fragment.setBookingType(1)
                ShowFragment(context!!).show(this, fragment)
            }
        }
    }

    /**
     * Requests a list of students from the api and sets up listeners for returning stuff
     */
    private fun refreshView(instantBookCheck: Boolean) {
        // Each response replaces the whole list; clearing first keeps repeated refreshes from
        // duplicating rows.
        api!!.setStudents2Listener { resp ->
            students.clear()
            if (resp != null) {
                Globals.SCHOOL_APP_SETTINGS = resp.schoolAppSettings
                if (resp.students.isNotEmpty()) {
                    feedback!!.visibility = View.GONE
                    for (student in resp.students) {
                        // Students from other schools are dropped unless multi-school bookings are
                        // allowed.
                        if (AppConstants.allowMultiSchoolBookings() || student.schoolId == trip.schoolId) {
                            students.add(student)
                        }
                    }
                    // Runs after filtering, so the single-student test counts only students
                    // eligible for this trip.
                    if (instantBookCheck) {
                        checkToInstantStart()
                    }
                } else {
                    feedback!!.visibility = View.VISIBLE
                }
                Globals.SCHOOL_APP_SETTINGS = resp.schoolAppSettings
            } else {
                feedback!!.visibility = View.VISIBLE
            }
            // Notified even on an empty or null response so stale rows are removed.
            adapter!!.notifyDataSetChanged()
        }
        api!!.setResultListener { result ->
            progressBar!!.visibility = View.GONE
            // Any result hides the spinner; only failures show their description in a dialog.
            if (!result.success && activity != null) {
                val builder = AlertDialog.Builder(activity)
                builder.setMessage(result.description).setTitle(R.string.error)
                builder.setPositiveButton(R.string.dialog_ok, null)
                builder.show()
            }
        }
        // Both listeners are registered before the request so its response is handled.
        api!!.getStudents2()
    }

    //endregion


    //region onCreate

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setHasOptionsMenu(true)
        // Saved state is passed only when the system has re-created the fragment
        if (bundle != null) {
            trip = Gson().fromJson(requireArguments().getString(TRIP_KEY), BaseTrip::class.java)
            stop = Gson().fromJson(requireArguments().getString(STOP_KEY), TripStop::class.java)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_book_student, menu)
        val refresh = menu.findItem(R.id.action_refresh)
        refresh.isVisible = true
        refresh.setOnMenuItemClickListener {
            // A manual refresh never triggers the instant start.
            refreshView(false)
            true
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_student_booking, container, false)
        val viewTreeObserver = rootView.viewTreeObserver
        currentFragment = this
        tContext = requireContext()
        api = APIHandler.getSingletonInstance()

        //Assigning of the different bindings
        progressBar = rootView.findViewById(R.id.sf_loadingWheel)
        feedback = rootView.findViewById(R.id.sf_feedback)
        createBookingBtn = rootView.findViewById(R.id.create_booking_btn)
        createBookingBtn?.setOnClickListener {
            val list = mutableListOf<Student?>()
            var localDateTime: Date? = null
            var dateString: String? = null
            var schoolId: Int? = null
            // The booking starts at the earliest start date among the selected students
            for (student in selectedStudents) {
                // After the loop this holds the school of the last selected student.
                schoolId = student.schoolId
                // Keeps the earliest start date; the text of that same student is kept alongside
                // it.
                if (localDateTime == null || student.startDateText.convertToLocalDate() < localDateTime) {
                    localDateTime = student.startDateText.convertToLocalDate()
                    dateString = student.startDateText
                }

                // The same student can be added to selectedStudents more than once, so the list
                // keeps one entry per id.
                if (!list.any { it?.id == student.id }) {
                    list.add(student)
                }
            }

            for (settings in Globals.SCHOOL_APP_SETTINGS) {
                // Throws with an empty selection; the disabled button keeps that from happening.
                // If several settings match, the last one wins.
                if (settings.schoolId == schoolId!!) {
                    // The selected school's app settings replace those on the login response
                    // before the calendar opens.
                    APIHandler.getSingletonInstance().loginUserResp.appSettings = settings.appSettings
                }
            }

            //Opens a new fragment for the creating of a booking
            val fragment = CalendarAddBookingFragment2(list, schoolId!!, trip, stop,
                localDateTime?:Date(), dateString?:Date().standardFormat())
            fragment.setBookingType(1)
            ShowFragment(requireContext()).show(this@BookingFragment, fragment)
        }
        val mainActivity = activity as MainActivity?
        mainActivity!!.setOnBackButtonListener { MainActivity.showFragment.back() }
        buildRecyclerView(rootView)
        //if no students exist on the page assume we need to refresh, and move switch flag to off -- covers if the user enters the page and no students exist while in the page view
        if (students.isEmpty()) {
            refreshView(doInstantCheck)
            // The instant check runs only on the first load of the student list.
            doInstantCheck = false
        }
        checkFieldsFilled()
        return rootView
    }

    //endregion

    //region on resume


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            try {
                // requireActivity throws when the fragment is detached, so the title is set in a
                // try.
                requireActivity().title = "Students"
            } catch (e: Exception) {
                println("ERROR SAM HIDDEN")
            }
            // Reloads students whenever the fragment is shown again, without the instant start.
            refreshView(false)
        }
    }

    override fun onItemClick(position: Int, isChecked: Boolean) {
        // Position indexes the adapter's list, which is students.
        val student = students[position]
        //Add student to selected students list if their check box is true or remove if false
        if (isChecked) {

                selectedStudents.add(student)

        } else {
            // remove drops the first matching entry only.
            selectedStudents.remove(student)
        }
        checkFieldsFilled()
    }

    override fun onResume() {
        super.onResume()
        // Rebuilding the recycler below creates a new adapter, so all rows start unchecked and the
        // button is disabled again.
        selectedStudents.clear()
        if (recyclerView != null) {
            val adapter = recyclerView!!.adapter
            adapter?.notifyDataSetChanged()
        }
        var view = requireView()
        buildRecyclerView(view)
        checkFieldsFilled()
    }

    //endregion

    fun setUpNavBar(){
        val toolbar = (getContext() as MainActivity).toolbar
        var drawable = (getContext() as MainActivity).resources.getDrawable(R.drawable.back_icon)
        val btm: Bitmap = (drawable as BitmapDrawable).bitmap
        // Back icon is scaled to 30 by 30 pixels and tinted white.
        val d: Drawable = BitmapDrawable((getContext() as MainActivity).resources, Bitmap.createScaledBitmap(btm, 30, 30, true))
        d.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
        toolbar.setNavigationIcon(d)
        toolbar.setNavigationOnClickListener {
            DriverManager.println("Back pressed")
            MainActivity.showFragment.back()
        }
    }

    /**
     * Called when a student tag has been entered in, responsible for showing the add student dialog
     */
    override fun studentTagEntered(studentTag: String) {
        // The entered tag is handed to the add-student dialog.
        val d = AddStudentDialog(studentTag)
        d.show(childFragmentManager, "Add Student Dialog")
    }

    companion object {
        private const val TRIP_KEY = "trip_key"
        private const val STOP_KEY = "stop_key"
    }
}
