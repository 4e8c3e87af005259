/*
 * Lists AM and PM absence slots for one student over the next few days, each with a switch.
 * onCreateView builds the slot list from the current time and marks slots that match the student's
 * saved absences. It then hands a copy of the list to a GenericAdapter and sets up the activity
 * toolbar's back button. Flipping a switch sends the slot to the API. On success, the slot is
 * added to or removed from student.absences and the delegate is told. The student travels as JSON
 * in the arguments, so a re-created fragment can restore it in onCreate before any view is built.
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
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.pelritro.parent.GenericAdapter
import com.pelritro.parent.GenericAdapter.GenericSelectedListener
import com.pelritro.parent.GenericAdapterBinding
import com.pelritro.parent.R
import com.pelritro.parent.model.api.APIHandler
import com.pelritro.parent.model.booking.Absence
import com.pelritro.parent.model.student.Student
import com.pelritro.parent.utils.AppConstants
import com.pelritro.parent.utils.FormatServerFormatToStandardFormat
import com.pelritro.parent.view.main.MainActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Locale

class AbsenceFragment(delegate : AbsenceDelegate? = null) : Fragment(), GenericSelectedListener {

    var recyclerView : RecyclerView? = null
    /**
     * Rebuilt from scratch by setUpAbsenceArray on every onCreateView.
     */
    var allAbsentDays = mutableListOf<Absence>()
    var delegate = delegate

    // Starts empty; onSaveInstanceState adds the student to it.
    init {
        arguments = Bundle()
    }

    /**
     * This must be assigned before onCreateView, because setUpAbsenceArray reads it and an unset
     * lateinit throws. It is put as JSON in the arguments under STUDENT_KEY whenever the state is
     * saved, so onCreate can read it back after the system re-creates the fragment.
     */
    lateinit var student: Student
    /**
     * Binds each slot row. The switch's tag is set to the slot's Aid, and its checked state comes
     * from the slot's absent flag.
     */
    val bindingInterface: GenericAdapterBinding<Absence> = object : GenericAdapterBinding<Absence> {
        override fun bindData(absence : Absence, view: View) {
            val dateLbl =  view.findViewById<TextView>(R.id.date_name_lbl)
            val time_lbl = view.findViewById<TextView>(R.id.date_format_lbl)
            val abscence = view.findViewById<Switch>(R.id.absent_switch)
            dateLbl.text = absence.dateName
            time_lbl.text = absence.startAbsentDate.FormatServerFormatToStandardFormat()
            abscence.isChecked = absence.absent
            abscence.tag = absence.Aid

            abscence.setOnClickListener {
                val api = APIHandler.getSingletonInstance()
                // The slot's absent flag follows the switch before the request is sent, so the row
                // keeps the new state whatever the API answers. Only student.absences waits for
                // success.
                absence.absent = abscence.isChecked
                // The listener is registered on the shared APIHandler instance before addAbsence
                // is called, once per click.
                api.setResultListener { result ->
                    if (result.success)
                    {
                        addOrRemoveStudentAbsence(abscence.isChecked, absence)
                        // The property, not the constructor parameter, which is null after re-creation.
                        this@AbsenceFragment.delegate?.absenceUpdated(student)
                    }

                }
                api.addAbsence(absence)

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The student is read from the arguments only when the caller did not assign it, which is
        // the case after the system re-creates the fragment.
        if (!this::student.isInitialized) {
            student = Gson().fromJson(requireArguments().getString(STUDENT_KEY), Student::class.java)
        }
        // After re-creation the delegate is the StudentFragment the caller set as the target.
        if (delegate == null) {
            // Whatever target fragment was set must implement AbsenceDelegate, or this cast
            // throws.
            delegate = targetFragment as AbsenceDelegate?
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The student is written on every save, so absences changed by the switches survive
        // re-creation.
        requireArguments().putString(STUDENT_KEY, Gson().toJson(student))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_absence, container, false)
        recyclerView = view.findViewById(R.id.recyclerView)
        setUpAbsenceArray()
        setUpViews()
        setUpNavBar()
        return view

    }




    override fun onGenericRowSelected(index: Int) {

    }

    fun setUpNavBar()
    {
        // The hosting context must be MainActivity. The back icon must be a BitmapDrawable for the
        // cast below. It is scaled to 30 by 30 pixels and tinted white.
        val mainActivity = context as MainActivity
        val toolBar = mainActivity.findViewById<Toolbar>(R.id.toolbar)
        val drawable = resources.getDrawable(R.drawable.ic_baseline_arrow_back_ios_24)
        val bitmap = (drawable as BitmapDrawable).bitmap
        val scaleUp = Bitmap.createScaledBitmap(bitmap, 30, 30, true)

        val bitmapDrawable = BitmapDrawable(resources, scaleUp)
        bitmapDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
        toolBar?.setNavigationIcon(bitmapDrawable)

        toolBar?.setNavigationOnClickListener {
            println("Back pressed")
            // Going back is left to the MainActivity.showFragment object.
            MainActivity.showFragment.let {

                it.back()
            }
        }
    }

    private fun setUpAbsenceArray()
    {
        allAbsentDays.clear()
        // One calendar day is produced per value of i, from today (i = 0) to daysInAdvance minus
        // one. Each date is formatted as ddMMyyyy, and the same value is passed for both the start
        // and end dates.
        val daysInAdvance = AppConstants.daysInAdvanceForAbsence()
        // The hour decides which slots today gets. Before 12 it gets both AM and PM, from 12 to 16
        // only PM, and from 17 on none. For example, at 13:00 only "Today PM" is added.
        val todayTime = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        val formatter = SimpleDateFormat("ddMMyyyy", Locale.US)

        for (i in 0 until daysInAdvance) {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DATE, i)
            val date = formatter.format(calendar.time)
            when(i) {
                0 -> {
                    if (todayTime < 12) {
                        // The second argument is the list's size before the add, so rows are
                        // numbered 0, 1, 2 and so on in the order they are added. The two flags
                        // after the dates are (true, false) for an AM row and (false, true) for a
                        // PM row.
                        allAbsentDays.add(Absence(student.id, allAbsentDays.size, date, date, true, false, "Today AM", false))
                    }
                    if (todayTime < 17) {
                        allAbsentDays.add(Absence(student.id, allAbsentDays.size, date, date, false, true, "Today PM", false))
                    }
                }
                1 -> {
                    allAbsentDays.add(Absence(student.id, allAbsentDays.size, date, date, true, false, "Tomorrow AM", false))
                    allAbsentDays.add(Absence(student.id, allAbsentDays.size, date, date, false, true, "Tomorrow PM", false))
                }
                else -> {
                    // From the third day on, the label is the weekday name in the default locale,
                    // such as "Friday AM".
                    val dayNonSimpleDf = SimpleDateFormat("EEEE")
                    val dateString = dayNonSimpleDf.format(calendar.time)
                    allAbsentDays.add(Absence(student.id, allAbsentDays.size, date, date, true, false, dateString + " AM", false))
                    allAbsentDays.add(Absence(student.id, allAbsentDays.size, date, date, false, true, dateString + " PM", false))
                }
            }

        }

        // A displayed slot is marked absent when a saved absence has the same start date and its
        // morning flag or its afternoon flag equals the slot's.
        student.absences?.let {
            for (absence in it)
            {
                for (displayedAbsence in allAbsentDays) {
                    if (absence.startAbsentDate == displayedAbsence.startAbsentDate) {
                        if (absence.isMorning == displayedAbsence.isMorning) {
                            displayedAbsence.absent = true
                        }
                        if (absence.isAfternoon == displayedAbsence.isAfternoon ) {
                            displayedAbsence.absent = true
                        }
                    }

                }

            }
        }
    }




    /**
     * removeLocation counts the entries passed before the first match. For example, a match in the
     * third entry leaves exists true and removeLocation 2. An add happens only when nothing
     * matched, and a remove deletes only that matched entry.
     */
    fun addOrRemoveStudentAbsence(add : Boolean, absence : Absence)
    {
        // When absences is null, the loop runs over an empty list and exists stays false. An add
        // then creates the list before appending.
        val absences = student.absences ?: arrayListOf()
        var exists = false
        var removeLocation = 0
        for (currentAbsence in absences)
        {
            if (currentAbsence.startAbsentDate == absence.startAbsentDate &&
                (currentAbsence.isMorning == absence.isMorning || currentAbsence.isAfternoon == absence.isAfternoon)) {
                exists = true
                break
            }
            removeLocation++
        }

        if (add) {
            if (!exists) {
                if (student.absences == null)
                {
                    student.absences = arrayListOf()
                }
                student.absences?.add(absence)
            }
        }
        else
        {
            if (exists)
            {
                student.absences?.removeAt(removeLocation)
            }
        }

    }

    fun setUpViews()
    {
        val finalArray = allAbsentDays.toTypedArray()
        val sortedArray = ArrayList<Absence>()
        // The adapter gets its own ArrayList, so a later clear of allAbsentDays does not empty the
        // rows already shown.
        Collections.addAll(sortedArray, *finalArray)
        val genericAdapter = GenericAdapter(sortedArray, R.layout.adapter_absence,bindingInterface, this)
        recyclerView?.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        recyclerView?.layoutManager = (LinearLayoutManager(this.requireContext()))
        recyclerView?.adapter = genericAdapter
    }

    /**
     * Because this is a fun interface, callers can pass a lambda to the constructor. After
     * re-creation, however, only a target fragment implementing this interface is picked up.
     */
    fun interface AbsenceDelegate {
        fun absenceUpdated(student: Student)
    }

    companion object {
        /**
         * The key under which onSaveInstanceState stores the student's JSON and onCreate reads it
         * back.
         */
        private const val STUDENT_KEY = "student_key"
    }

}
