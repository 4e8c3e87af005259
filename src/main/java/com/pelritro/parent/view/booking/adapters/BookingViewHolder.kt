/*
 * Binds one trip booking row (trip, stop, student, weekdays, weekly date range) from a list
 * indexed by the same positions as the adapter, and offers removal behind a confirmation dialog.
 * updateView fills the labels for a position and decides whether the delete button shows. A click
 * leads to deleteTripBooking, which asks for confirmation and calls APIHandler to delete. The API
 * callback then removes the row at the holder's current position from whichever of the two adapter
 * types owns the RecyclerView.
 */
package com.pelritro.parent.view.booking.adapters

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelritro.parent.R
import com.pelritro.parent.model.api.APIHandler
import com.pelritro.parent.model.booking.TripBooking
import com.pelritro.parent.view.AllBookings.adapters.AllBookingsAdapter
import com.pelritro.parent.utils.FormatToLocalTime
import com.pelritro.parent.utils.convertDayMapToDays
import com.pelritro.parent.utils.convertToJan012022
import java.util.Calendar
import java.util.Date

class BookingViewHolder(itemView: View, dataArray: List<TripBooking>): RecyclerView.ViewHolder(itemView) {
    var tripNameLbl: TextView?
    var studentLbl: TextView?
    var stopNameLbl: TextView?
    var attendingDaysLbl: TextView?
    var dateRangeLbl: TextView?
    var deleteTripBooking: ImageButton?
    var dataArray: List<TripBooking>
    var context: Context

    init {
        tripNameLbl = itemView.findViewById(R.id.trip_name_lbl)
        studentLbl = itemView.findViewById(R.id.student_name_lbl)
        stopNameLbl = itemView.findViewById(R.id.stop_name_lbl)
        attendingDaysLbl = itemView.findViewById(R.id.attending_days_lbl)
        dateRangeLbl = itemView.findViewById(R.id.date_range_lbl)
        deleteTripBooking = itemView.findViewById(R.id.delete_trip_booking)
        context = itemView.context
        this.dataArray = dataArray
    }

    fun deleteTripBooking(booking: TripBooking){
        val builder =  AlertDialog.Builder(context)
        builder.setTitle("Remove Trip Booking")
        builder.setMessage("Are you sure you would like to remove this trip booking?")

        // booking.Id is converted to Int for the call. The callback's argument is not inspected
        // before the row is removed.
        builder.setPositiveButton("Yes") { _, _ ->
            APIHandler.getSingletonInstance().deleteTripBooking(booking.student.id,
                booking.Id.toInt()) { _ ->
                // Remove the deleted booking from the list once the API call returns
                val recyclerView = itemView.parent as? RecyclerView
                // The position is read inside the callback rather than at click time, so it
                // reflects list shifts since the dialog opened. If the row has been detached, it
                // is NO_POSITION and removal is skipped.
                val position = adapterPosition
                // Multi-day rows of the all-bookings list sit in an AllBookingsAdapter.
                val adapter = recyclerView?.adapter
                if (position != RecyclerView.NO_POSITION) {
                    if (adapter is AllBookingsAdapter) adapter.removeAt(position) else if (adapter is BookingAdapter) adapter.removeAt(position)
                }
            }
        }
        builder.setNegativeButton("No") { dialogInterface, _ -> dialogInterface.dismiss() }

        val alertDialog: Dialog = builder.create()
        alertDialog.show()
    }

    /**
     * Compares day-of-year and year from default-time-zone calendars. For example, 31 Dec 23:00
     * and 1 Jan 01:00 of the next year differ, and so do equal day numbers in different years.
     */
    fun isSameDay(date1: Date, date2: Date): Boolean {
        val calendar1 = Calendar.getInstance()
        calendar1.time = date1
        val calendar2 = Calendar.getInstance()
        calendar2.time = date2
        return calendar1[Calendar.DAY_OF_YEAR] == calendar2[Calendar.DAY_OF_YEAR] && calendar1[Calendar.YEAR] == calendar2[Calendar.YEAR]
    }

    /**
     * tripName, dayMap, startDateString and endDateString are unwrapped with !!, so a null in any
     * of them throws. The stop and student names fall back to empty text instead.
     */
    fun updateView(position: Int) {
        tripNameLbl!!.text = dataArray[position].tripName!!
        stopNameLbl!!.text = dataArray[position].stopName.orEmpty()

        attendingDaysLbl!!.text = dataArray[position].dayMap!!.convertDayMapToDays()
        dateRangeLbl!!.text = "Weekly: "+ dataArray[position].startDateString!!.FormatToLocalTime().convertToJan012022() +
                " - " + dataArray[position].endDateString!!.FormatToLocalTime().convertToJan012022()

        studentLbl?.let { studentTextView ->
            studentTextView.text = dataArray[position].student?.name ?: ""
        }

        deleteTripBooking?.let { deleteButton ->
            val date1 = dataArray[position].startDateString!!.FormatToLocalTime()
            val date2 = Calendar.getInstance().time
            // Both dates are compared as local calendar days, so a booking starting later today
            // still counts as today. INVISIBLE keeps the button's layout space, so the row does
            // not shift.
            if(isSameDay(date1, date2) || dataArray[position].bookingTypeId?.toInt() == 1) {
                deleteButton.visibility = View.INVISIBLE
            } else {
                // Bookings starting today or of type 1 cannot be removed
                deleteButton.visibility = View.VISIBLE
                    // The lambda captures the position passed to updateView and keeps using that
                    // index until the holder is bound again.
                    deleteTripBooking?.setOnClickListener { deleteTripBooking(dataArray[position]) }
            }

        }
    }
}
