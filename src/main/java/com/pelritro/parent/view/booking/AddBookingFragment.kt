/*
 * Builds a trip booking for one student from a route, a stop, start and end dates and a set of
 * weekdays, then validates it with the server and opens a review or payment screen. onCreateView
 * binds the views, and setUpViews then fills the labels from tripBooking and wires the click
 * handlers. Route and stop rows come back through onGenericRowSelected from a list screen opened
 * by getTrips or getStops. The weekday choice is held twice, as the seven-character dayMap and as
 * the tags in activeWeekdayButtons, and toggleWeekdayBtn keeps the two in step and copies dayMap
 * into tripBooking. Validation and stop replies arrive through listeners set on the shared
 * APIHandler instance just before each request, while trips use callbacks passed to getTrips.
 */
package com.pelritro.parent.view.booking

import android.app.DatePickerDialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.pelritro.parent.GenericAdapter
import com.pelritro.parent.R
import com.pelritro.parent.model.api.APIHandler
import com.pelritro.parent.model.api.response.ValidateBookingResp
import com.pelritro.parent.model.booking.TripBooking
import com.pelritro.parent.model.route.Trip
import com.pelritro.parent.model.route.TripStop
import com.pelritro.parent.model.student.Student
import com.pelritro.parent.utils.AppConstants
import com.pelritro.parent.utils.ShowFragment
import com.pelritro.parent.utils.convert01012021To01Jan2022
import com.pelritro.parent.utils.convertMillisTostandardDateFormat
import com.pelritro.parent.utils.daysActive
import com.pelritro.parent.utils.setDisable
import com.pelritro.parent.utils.setEnable
import com.pelritro.parent.utils.standardDateToMillis
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * student is handed on to the review or payment screen. bookingType chooses both the date limit in
 * selectDate and the next screen in validateBooking, and it is a var because validateBooking
 * rewrites type 1 to 3.
 */
class AddBookingFragment (val student: Student, var bookingType: Int) : Fragment(), GenericAdapter.GenericSelectedListener {

    lateinit var routeLbl: TextView
    lateinit var stopLbl: TextView
    lateinit var endDateLbl: TextView
    lateinit var startDateLbl: TextView
    lateinit var startDateTitleLbl: TextView
    lateinit var dayMapView: LinearLayout
    lateinit var monBtn: Button
    lateinit var tueBtn: Button
    lateinit var wedBtn: Button
    lateinit var thuBtn: Button
    lateinit var friBtn: Button
    lateinit var addBookingBtn: Button
    /**
     * One character per day, index 0 for Sunday through 6 for Saturday, 'Y' for booked and 'N' for
     * not; the weekday buttons use indexes 1 to 5.
     */
    var dayMap: String = "NNNNNNN"

    lateinit var routeView: ConstraintLayout
    lateinit var stopView: ConstraintLayout
    lateinit var startDateView: ConstraintLayout
    lateinit var endDateView: ConstraintLayout

    lateinit var routeList: Array<Trip>
    lateinit var stopList: Array<TripStop>

    /**
     * Tells onGenericRowSelected which list the picked index belongs to; set by the row's click
     * handler and cleared once a row is taken.
     */
    var routeViewSelected = false
    var stopViewSelected = false

    /**
     * The booking being built. Every selection writes into it, and it is the object sent for
     * validation.
     */
    val tripBooking = TripBooking()

    /**
     * Fee of the chosen route, copied onto each booking in showCasual.
     */
    var bookingFee: Double = 0.0

    lateinit var showFragment: ShowFragment

    /**
     * Tags (1 to 5) of the weekday buttons shown as selected, which are also their dayMap indexes.
     */
    var activeWeekdayButtons: MutableList<Int> = ArrayList()
    /**
     * Compact day-month-year form stored in tripBooking; labels use the standard display format
     * instead.
     */
    val dateFormat = SimpleDateFormat("ddMMyyyy")


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showFragment = ShowFragment(requireContext())
    }



    // having to pass completion here to give back answer of available seats
    // on a trip
    fun getAvailableSeats(tripId: Int, startDate: String, endDate: String, completion: (Array<TripBooking>?) -> Unit) {
        // Probe booking that asks about every day of the week over the given range as a type 3
        // booking.
        val validateBooking = TripBooking()
        validateBooking.bookingTypeId = 3
        validateBooking.startDateString = startDate
        validateBooking.endDateString = endDate
        validateBooking.tripId = tripId
        validateBooking.dayMap = "YYYYYYY"

        val apiHandler = APIHandler.getSingletonInstance()
        // Replaces any validation listener set earlier, including the one from validateBooking, so
        // only the last caller gets the reply.
        apiHandler.setValidationListener { validationResp ->
            val tripBookings = validationResp.tripBooking
            if (tripBookings != null) {
                completion(tripBookings)
            } else {
                completion(null)
            }
        }
        apiHandler.validateBooking(validateBooking)
    }


    fun updateDayMapViewWithDate(date: Date){
        // The weekday name in the default locale is matched against DateFormatSymbols names in
        // that same locale. That array follows Calendar numbering, with index 1 for Sunday and
        // index 0 empty, so Monday gives 2.
        val dayOfWeek = SimpleDateFormat("EEEE", Locale.getDefault()).format(date)
        val daysOfTheWeek = DateFormatSymbols().weekdays
        var dayNumber = 0
        for (currentWeekDay in daysOfTheWeek) {
            println("Weekday - $currentWeekDay")
            if (currentWeekDay == dayOfWeek) {
                dayNumber = daysOfTheWeek.indexOf(currentWeekDay)
            }
        }
        // Dates on a Saturday or Sunday, or names that never match, leave dayNumber at 0 or 1 or 7
        // and fall into else, which keeps dayMap as it was.
        when (dayNumber) {
            2 -> {
                //Monday
                dayMap = toggleDayForDayMap("Y", 1)
                markWeekdayBtn(monBtn)
            }
            3 -> {
                //Tuesday
                dayMap = toggleDayForDayMap("Y", 2)
                markWeekdayBtn(tueBtn)
            }
            4 -> {
                //Wednesday
                dayMap = toggleDayForDayMap("Y", 3)
                markWeekdayBtn(wedBtn)
            }
            5 -> {
                //Thursday
                dayMap = toggleDayForDayMap("Y", 4)
                markWeekdayBtn(thuBtn)
            }
            6 -> {
                //Friday
                dayMap = toggleDayForDayMap("Y", 5)
                markWeekdayBtn(friBtn)
            }
            else -> {
                println("Unexpected day expected for daymap")
            }
        }
        // Copied here too, since on the else path no toggle runs to copy it.
        tripBooking.dayMap = dayMap
    }

    private fun markWeekdayBtn(button: Button) {
        // Only turns a day on; a day that is already active keeps its state instead of being
        // turned off.
        if (!activeWeekdayButtons.contains(button.tag as Int)) {
            toggleWeekdayBtn(button)
        }
    }

    private fun toggleWeekdayBtn(button: Button) {
        // The tag is set in onCreateView, so this must not run before the views are bound.
        val buttonTag = button.tag as Int

        var daySelectChar = "N"
        // Check if its been previously toggled and if so un-do
        if (activeWeekdayButtons.contains(buttonTag)) {
            activeWeekdayButtons.remove(buttonTag)
            button.setBackgroundColor(Color.WHITE)
            button.setTextColor(ContextCompat.getColor(requireContext(), R.color.bookingGreyLabelText))
        } else {
            activeWeekdayButtons.add(buttonTag)
            button.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.bookingGreenButton))
            button.setTextColor(Color.WHITE)
            daySelectChar = "Y"
        }
        // The character written depends only on activeWeekdayButtons, so it replaces the "Y" that
        // updateDayMapViewWithDate wrote just before; that caller skips a weekday already active.
        dayMap = toggleDayForDayMap(daySelectChar, buttonTag)

        // Runs after every change of day so the add button follows the day count; setUpViews
        // relies on this when today's weekday is marked.
        checkAllFieldsFilled()

        println("This is the new DayMap - $dayMap")
        tripBooking.dayMap = dayMap
    }

    private fun checkAllFieldsFilled() {
        // Needs both dates, a route name and at least one 'Y' in dayMap, counted by daysActive;
        // the stop is not checked.
        if (tripBooking.startDateString != null && tripBooking.endDateString != null && tripBooking.tripName != null && dayMap.daysActive() > 0){
            addBookingBtn.setEnable()
        } else {
            addBookingBtn.setDisable()
        }
    }

    private fun getStops() {
        // No stop list can be fetched until a route has been picked and has set tripId.
        val tripId: Int = tripBooking.tripId ?: return
        val apiHandler = APIHandler.getSingletonInstance()
        apiHandler.setTripRoutesListener { tripRoutesResp ->
            if (view != null) {
                val stopList = ArrayList<TripStop>()
                val nameList = ArrayList<String>()

                // Stops of all routes of the trip are flattened into one array that matches
                // nameList index for index, so the row index picked in the list points straight
                // into stopList.
                for (route in tripRoutesResp.routes!!) {
                    stopList.addAll(route.stops)
                    for (stop in route.stops) {
                        nameList.add(stop.name)
                    }

                }
                this@AddBookingFragment.stopList = stopList.toTypedArray()

                showFragment.show(this@AddBookingFragment, GenericListFragment(nameList, this@AddBookingFragment))
            }
        }
        apiHandler.getTripRoutes(tripId)
    }

    private fun getTrips() {
        val apiHandler = APIHandler.getSingletonInstance()
        apiHandler.getTrips(1, { trips ->
            val routeList = ArrayList<Trip>()
            val routeNames = ArrayList<String>()
            if (trips != null) {
                for (trip in trips) {
                    println("GOT TRIP - ${trip?.name}")
                    // Trips with a null or empty name are left out of both lists together, keeping
                    // routeList and routeNames aligned by index.
                    if ((trip?.name ?: "") != "") {
                        routeNames.add(trip?.name!!)
                        routeList.add(trip!!)
                    }
                }
            }
            this@AddBookingFragment.routeList = routeList.toTypedArray()
            // get the results and give to TripSelector
            showFragment.show(this@AddBookingFragment, GenericListFragment(routeNames, this@AddBookingFragment))
        }, { result ->
            if (!result.success) {
                println("ERROR getting trips")
                // Cleared on failure so that a later stop pick is not read as a route pick.
                routeViewSelected = false
            }
        })
    }

    private fun selectDate(view: TextView, startDateSelector: Int) {
        val currentDateString = view.text.toString()
        // The "Today" label holds no date, so the current date is formatted into the standard form
        // that standardDateToMillis can parse; otherwise the label text is expected to be in that
        // form already.
        val todayDate = if (currentDateString == "Today") {
            convertMillisTostandardDateFormat(System.currentTimeMillis())
        } else {
            currentDateString
        }
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = todayDate.standardDateToMillis()
        val datePicker = DatePickerDialog(
            requireContext(),
            DatePickerDialog.THEME_HOLO_LIGHT,
            { picker, year, month, dayOfMonth ->
                val calendar = Calendar.getInstance()
                calendar.set(year, month, dayOfMonth)
                view.text = convertMillisTostandardDateFormat(calendar.time.time)
                // 1 means the start date, any other value the end date. Only a start date marks
                // its weekday in the day bar.
                if (startDateSelector == 1) {
                    tripBooking.startDateString = dateFormat.format(calendar.time)
                    updateDayMapViewWithDate(calendar.time)
                } else {
                    tripBooking.endDateString = dateFormat.format(calendar.time)
                }
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH))

        // Types 1 and 3 may book up to AppConstants.maxDaysForPerm days ahead and all others 30;
        // for example, with 30 the picker stops at 30 days after the current moment.
        val maxDays = if (bookingType == 3 || bookingType == 1) { AppConstants.maxDaysForPerm } else { 30 }

        val sevenDaysFromNow = Calendar.getInstance()
        sevenDaysFromNow.time = Date() // set calendar to current time
        // add specified amount to a Calendar.
        sevenDaysFromNow.add(Calendar.DATE, maxDays)
        val newDate = sevenDaysFromNow.time

        datePicker.datePicker.maxDate = newDate.time
        datePicker.show()
    }

    private fun showCasual(bookings: ValidateBookingResp) {
        // This local shadows the field, which is why the route and stop names below are read
        // through this.tripBooking.
        val tripBooking = bookings.tripBooking
        val finalBookings = tripBooking.toCollection(ArrayList())
        for (booking in finalBookings) {
            // Every returned booking is priced at the fee of the chosen route, whatever the server
            // sent.
            booking.cost = bookingFee
        }
        val reviewBookingFragment = ReviewBookingFragment(bookingFee)
        reviewBookingFragment.student = student
        reviewBookingFragment.bookingList = finalBookings
        reviewBookingFragment.routeName = this.tripBooking.tripName
        reviewBookingFragment.stopName = this.tripBooking.stopName ?: ""
        reviewBookingFragment.bookingTypeId = bookingType

        showFragment.show(this, reviewBookingFragment)
    }

    private fun showPermanent(bookings: ValidateBookingResp) {
        // The payment screen takes a list of students, so the single student is wrapped in one.
        val studentList = ArrayList<Student>()
        studentList.add(this.student)
        val tripBooking = bookings.tripBooking

        val finalBooking = tripBooking.toCollection(ArrayList())
        val paymentFragment = BookingPaymentFragment()
        paymentFragment.studentList = studentList
        paymentFragment.tripBooking = finalBooking
        paymentFragment.routeName = this.tripBooking.tripName
        paymentFragment.stopName = this.tripBooking.stopName ?: ""
        paymentFragment.bookingTypeId = bookingType
        paymentFragment.isFree = false

        showFragment.show(this, paymentFragment)
    }

    private fun toggleDayForDayMap(toggle: String, dayInToggle: Int): String {
        // Rebuilds the string with one character swapped at the index; for example "NNNNNNN" with
        // "Y" at 2 gives "NN" + "Y" + "NNNN", that is "NNYNNNN".
        val before = dayMap.substring(0, dayInToggle)
        val after = dayMap.substring(dayInToggle + 1)
        return before + toggle + after
    }

    private fun validateBooking() {
        // Booking will now be default a day booking if this state is what theyre validating
        if (bookingType == 1) {
            // Done before the listener reads bookingType, so a type 1 start is sent as type 3 and
            // its reply goes to showCasual.
            tripBooking.bookingTypeId = 3
            bookingType = 3
        }

        val apiHandler = APIHandler.getSingletonInstance()
        // Set before the request because the shared handler keeps a single validation listener.
        apiHandler.setValidationListener { validationResp ->
            if (view != null) {
                when (bookingType) {
                    // on AddBooking after creating TripBooking with dayMap, validate
                    1 -> {
                        showPermanent(validationResp)
                    }
                    3 -> {
                        showCasual(validationResp)
                    }
                    2 -> {
                        println("Term")
                    }
                }
            }
        }
        apiHandler.validateBooking(tripBooking)
    }

    private fun setUpDayMapBarFromDayMap(dayMap: String) {
        var dayIndex = 0
        // Assumes every button starts inactive, since toggling one that is already active would
        // turn it off; Sunday and Saturday have no button and are only printed.
        for (dayChar in dayMap) {
            if (dayChar == 'Y') {
                when (dayIndex) {
                    0 -> print("Sunday")
                    1 -> toggleWeekdayBtn(monBtn)
                    2 -> toggleWeekdayBtn(tueBtn)
                    3 -> toggleWeekdayBtn(wedBtn)
                    4 -> toggleWeekdayBtn(thuBtn)
                    5 -> toggleWeekdayBtn(friBtn)
                    6 -> print("Saturday")
                }
            }
            dayIndex++
        }
    }
    private fun setUpViews() {
        // dayMap is a string created on launch of this view controller, the view updates when any date
        // is selected and again for any toggling of daysOfTheWeek.
        if (this.tripBooking.dayMap == null) {
            // new bookings created dayMap
            this.tripBooking.dayMap = dayMap
        } else {
            this.dayMap = this.tripBooking.dayMap!!
            // existing selected on days for booking already created
            setUpDayMapBarFromDayMap(this.dayMap)
        }

        // The type is written into the booking on every setup, so the sent booking carries the
        // type this fragment was opened with.
        this.tripBooking.bookingTypeId = bookingType
        this.routeLbl.text = ""
        this.stopLbl.text = ""
        if (this.tripBooking.startDateString != null && this.tripBooking.startDateString != "") {
            // A stored date equal to today is shown as "Today", and any other stored date is
            // converted for display. A missing date defaults to today in both the booking and the
            // label.
            if (this.tripBooking.startDateString == dateFormat.format(Date())) {
                this.startDateLbl.text = "Today"
            } else {
                this.startDateLbl.text = this.tripBooking.startDateString!!.convert01012021To01Jan2022()
            }
        } else {
            this.startDateLbl.text = "Today"
            this.tripBooking.startDateString = dateFormat.format(Date())
        }
        if (this.tripBooking.endDateString != null && this.tripBooking.endDateString != "") {
            if (this.tripBooking.endDateString == dateFormat.format(Date())) {
                this.endDateLbl.text = "Today"
            } else {
                this.endDateLbl.text = this.tripBooking.endDateString!!.convert01012021To01Jan2022()
            }
        } else {
            this.endDateLbl.text = "Today"
            this.tripBooking.endDateString = dateFormat.format(Date())
        }

        // At this point no route is chosen yet on a new booking, so the button starts disabled.
        checkAllFieldsFilled()
        this.routeView.setOnClickListener {
            routeViewSelected = true
            getTrips()
        }
        this.stopView.setOnClickListener {
            stopViewSelected = true
            getStops()
        }
        this.startDateView.setOnClickListener { selectDate(startDateLbl, 1) }
        this.endDateView.setOnClickListener { selectDate(endDateLbl, 2) }
        this.monBtn.setOnClickListener { toggleWeekdayBtn(monBtn) }
        this.tueBtn.setOnClickListener { toggleWeekdayBtn(tueBtn) }
        this.wedBtn.setOnClickListener { toggleWeekdayBtn(wedBtn) }
        this.thuBtn.setOnClickListener { toggleWeekdayBtn(thuBtn) }
        this.friBtn.setOnClickListener { toggleWeekdayBtn(friBtn) }

        // Marks today's weekday, so a new booking that starts today has that day selected; for
        // example on a Wednesday dayMap becomes "NNNYNNN" and the Wednesday button turns green.
        updateDayMapViewWithDate(Date())
    }


    override fun onResume() {
        super.onResume()
        // Also called directly from onGenericRowSelected so that the labels and the button follow
        // a new pick at once.
        routeLbl.text = tripBooking.tripName ?: ""
        stopLbl.text = tripBooking.stopName ?: ""
        checkAllFieldsFilled()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_add_booking, container, false)

        routeView = view.findViewById(R.id.route_view)
        stopView = view.findViewById(R.id.stop_view)
        startDateView = view.findViewById(R.id.start_view)
        endDateView = view.findViewById(R.id.end_view)

        routeLbl = view.findViewById(R.id.route_name_lbl)
        stopLbl = view.findViewById(R.id.stop_name_lbl)
        startDateLbl = view.findViewById(R.id.start_date_lbl)
        endDateLbl = view.findViewById(R.id.end_date_lbl)
        startDateTitleLbl = view.findViewById(R.id.start_date_title_lbl)
        dayMapView = view.findViewById(R.id.day_map_view)

        monBtn = view.findViewById(R.id.mon_btn)
        // Tags equal the dayMap indexes, from 1 for Monday to 5 for Friday, and must be set before
        // setUpViews, which may toggle buttons.
        monBtn.tag = 1
        tueBtn = view.findViewById(R.id.tue_btn)
        tueBtn.tag = 2
        wedBtn = view.findViewById(R.id.wed_btn)
        wedBtn.tag = 3
        thuBtn = view.findViewById(R.id.thu_btn)
        thuBtn.tag = 4
        friBtn = view.findViewById(R.id.fri_btn)
        friBtn.tag = 5

        addBookingBtn = view.findViewById(R.id.new_booking_btn)
        addBookingBtn.setOnClickListener { validateBooking() }

        setUpViews()
        return view
    }

    // Called when a row is picked from the route or stop list
    override fun onGenericRowSelected(index: Int) {
        // Closes the list screen before the pick is stored.
        showFragment.back()
        if (routeViewSelected) {
            // A stop picked on another route is no stop of this one, so it is picked again.
            if (tripBooking.tripId != routeList[index].id) {
                tripBooking.stopName = null
                tripBooking.tripStopId = null
            }
            // The index lines up with routeList because getTrips filled the names and trips
            // together.
            tripBooking.tripName = routeList[index].name!!
            tripBooking.tripId = routeList[index].id
            bookingFee = routeList[index].bookingFee

            routeViewSelected = false
        } else if (stopViewSelected) {
            // The index lines up with the flattened stopList built in getStops.
            tripBooking.stopName = stopList[index].name!!
            tripBooking.tripStopId = stopList[index].id!!

            stopViewSelected = false
        }
        // Refreshes the labels and recomputes whether all fields are filled.
        onResume()
    }
}
