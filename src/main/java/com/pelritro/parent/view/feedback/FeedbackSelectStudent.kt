/*
 * Lets the parent choose which student a piece of feedback is about, then opens FeedbackFragment
 * for that student. When the app name equals VENTURA, onCreateView skips the list and opens
 * feedback with no student. Otherwise it takes the APIHandler singleton, builds the list, and
 * calls refreshView, which registers listeners before requesting students. The students callback
 * refills the list that the adapter shares, then opens feedback on its own if there are zero
 * students or one. The feedbackOpened flag limits that automatic step to once per fragment
 * instance, while row taps open feedback every time.
 */
package com.pelritro.parent.view.feedback

import android.annotation.SuppressLint
import android.app.AlertDialog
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
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelritro.parent.R
import com.pelritro.parent.model.api.APIHandler
import com.pelritro.parent.model.student.Student
import com.pelritro.parent.utils.AppConstants
import com.pelritro.parent.utils.ShowFragment
import com.pelritro.parent.view.base.decoration.AlternatingItemDecoration
import com.pelritro.parent.view.booking.adapters.BookingStudentAdapter
import com.pelritro.parent.view.booking.adapters.OnStudentBookingClickListener
import com.pelritro.parent.view.main.MainActivity
import com.pelritro.parent.view.student.dialog.addstudent.AddStudentDialog
import com.pelritro.parent.view.student.menu.StudentTagDelegate
import util.TextInputUtil
import java.sql.DriverManager

class FeedbackSelectStudent(
    private val showFeedbackType: Boolean,
    private val routeName: String?,
    private val busNumber: String?)
    : Fragment(), StudentTagDelegate, OnStudentBookingClickListener
{
    // The adapter wraps this same list instance, so it must be cleared and refilled in place
    // rather than replaced, or the adapter would keep showing stale rows.
    private val students: ArrayList<Student> = ArrayList()
    private var selectedStudents: ArrayList<Student> = ArrayList()
    private var api : APIHandler? = null
    private var currentFragment: Fragment? = null
    private var adapter: BookingStudentAdapter? = null
    private var layoutManager: RecyclerView.LayoutManager? = null
    private var recyclerView: RecyclerView? = null
    // Set to true just before each automatic navigation and never reset here, so later refreshes
    // that return zero students or one do not reopen feedback.
    private var feedbackOpened = false

    // Runs from both onCreateView and onResume, and both calls reuse the same RecyclerView; each
    // call swaps in a new adapter built over the shared students list.
    private fun buildRecyclerView(v: View) {
        recyclerView = v.findViewById(R.id.sf_studentsRecyclerView)
        recyclerView?.setHasFixedSize(true)
        val isVentura = getString(R.string.app_name) == AppConstants.VENTURA
        val isWillunga = getString(R.string.app_name) == AppConstants.WILLUNGA;
        // Without this check, each onResume would stack one more decoration and rows would gain
        // doubled dividers.
        val alreadyDecorated = (recyclerView?.itemDecorationCount ?: 0) > 0
        // Apps named VENTURA or WILLUNGA get alternating row styling; every other app gets a
        // drawable divider instead.
        if (!alreadyDecorated && (isVentura || isWillunga)) {
              recyclerView?.addItemDecoration(AlternatingItemDecoration())
        }
        else if (!alreadyDecorated) {
            val divider = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.divider
            )
            recyclerView?.let {
                TextInputUtil.addDivider(
                    divider,
                    it
                )
            }
        }

        layoutManager = LinearLayoutManager(context)
        adapter = BookingStudentAdapter(students, false)
        // Rows report clicks to onItemClick, which indexes students with the same position.
        adapter?.setOnItemClickListener(this)
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = adapter
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshView() {
        // Both listeners are registered on the shared singleton before getStudents2 is called, so
        // the reply to this request lands here.
        api!!.setStudents2Listener { resp ->
            students.clear()
            if (resp != null) {
                val studentList = resp.students

                if (studentList.isNotEmpty()) {
                    for (s in studentList) {
                        students.add(s)
                    }
                }

                // One student leaves nothing to choose, so feedback opens once for that student. The
                // adapter is still notified afterwards.
                if (students.size == 1 && !feedbackOpened) {
                    // there is only one student no need for user to select
                    feedbackOpened = true
                    goToFeedback(students[0])
                }
            }
            // Runs for a null response as well, so a null reply is handled like an empty one and
            // opens feedback with no student.
            if (students.isEmpty() && !feedbackOpened) {
                // user doesnt have any students so go straight to feedback
                feedbackOpened = true
                goToFeedback(null)
            }
            // Requires buildRecyclerView to have run first, because adapter is only assigned
            // there.
            adapter!!.notifyDataSetChanged()
        }
        // Only failures show a dialog, with the server's description as its text; success does
        // nothing here.
        api!!.setResultListener { result ->
            if (!result.success) {
                val alertDialogBuilder = AlertDialog.Builder(activity)
                alertDialogBuilder.setMessage(result.description)
                    .setTitle(R.string.error)

                alertDialogBuilder.setPositiveButton(R.string.dialog_ok, null)
                val alertDialog = alertDialogBuilder.create()
                alertDialog.show()
            }
        }
        api!!.getStudents2();
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.refresh_menu, menu)

        menu.findItem(R.id.action_refresh)
            .isVisible = true;
        menu.findItem(R.id.action_refresh)
            .setOnMenuItemClickListener {
                refreshView()
                true
            }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layout: View = inflater.inflate(R.layout.fragment_student_booking, container, false)
        val vto = layout.viewTreeObserver
        currentFragment = this

        // This path returns before api is assigned, so onHiddenChanged later skips refreshView for
        // this app.
        if(getString(R.string.app_name) == AppConstants.VENTURA)
        {
            goToFeedback(null)
            return layout
        }

        api = APIHandler.getSingletonInstance();
        (activity as MainActivity?)!!.setOnBackButtonListener {
            MainActivity.showFragment.back()
        }

        val continueButton = layout.findViewById<Button>(R.id.create_booking_btn)
        continueButton.visibility = View.GONE
        val currentActivity = activity!!
        currentActivity.title = "Select Student"

        buildRecyclerView(layout)

        // The students field outlives the view, so a recreated view reuses the rows it already
        // holds instead of fetching them again.
        if(students.size == 0) {
            // only refresh if we have no students
            refreshView()
        }

        return layout
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if(!hidden)
        {
            try {
                val currentActivity = requireActivity()
                currentActivity.title = "Students"
            }
            catch(e: Exception)
            {
                println("ERROR SAM HIDDEN")
            }

            // Api is null until onCreateView passes the VENTURA check, so refreshing is skipped
            // before that point.
            if (api != null) refreshView()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onItemClick(position: Int, state: Boolean) {
        // The state flag is not used; the position maps straight into students because the adapter
        // was built over that list.
        goToFeedback(students[position])
    }

    fun goToFeedback(student: Student?)
    {
        // With a null busNumber the variant without route details is used; otherwise routeName is
        // forwarded as it is, even when null.
        val fragment = if(busNumber == null) FeedbackFragment.newInstance(showFeedbackType, student) else FeedbackFragment.newInstance(showFeedbackType, routeName, busNumber, student)

        ShowFragment(requireContext()).show(this, fragment)
    }

    override fun onResume() {
        super.onResume()

        selectedStudents.clear()

        recyclerView?.adapter?.notifyDataSetChanged();
        // onResume comes after onCreateView, so requireView has a view to return; the call
        // rebuilds the adapter over the current students.
        buildRecyclerView(requireView())
    }

    fun setUpNavBar() {
        val mainActivity = context as MainActivity

        val toolbar = mainActivity.toolbar

        val drawable = mainActivity.resources.getDrawable(R.drawable.ic_baseline_arrow_back_ios_24)
        // The cast needs the resource to decode as a BitmapDrawable; the bitmap is then scaled to
        // 30 by 30 pixels and tinted white with SRC_ATOP.
        val bitmap: Bitmap = (drawable as BitmapDrawable).bitmap
        val d: Drawable = BitmapDrawable(
            mainActivity.resources,
            Bitmap.createScaledBitmap(bitmap, 30, 30, true)
        )

        d.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
        toolbar.navigationIcon = d



        toolbar.setNavigationOnClickListener {
            DriverManager.println("Back pressed")
            MainActivity.showFragment.back()
        }
    }

    override fun studentTagEntered(studentTag: String) {
        // The typed tag is handed to AddStudentDialog, which is shown through this fragment's
        // child fragment manager.
        val d = AddStudentDialog(studentTag)
        d.show(childFragmentManager, "Add Student Dialog")
    }
}
