/*
 * Shows one trip booking per row and lets the user delete it. updateView(index) reads the booking
 * at that index from dataArray and fills the labels. It hides the delete button when the booking
 * starts today. Otherwise the button opens a confirmation dialog. On "Yes", the booking is deleted
 * through the APIHandler singleton, and the callback removes the row through the parent
 * RecyclerView's adapter.
 */
package com.pelritro.parent.view.AllBookings.adapters

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelritro.parent.R
import com.pelritro.parent.model.api.APIHandler
import com.pelritro.parent.model.booking.TripBooking
import com.pelritro.parent.utils.FormatToLocalTime
import com.pelritro.parent.utils.convertToJan012022
import java.util.Calendar
import java.util.Date

class AllBookingsViewHolder(itemView: View, dataArray : List<TripBooking>) : RecyclerView.ViewHolder(itemView), ViewUpdater {

    var tripNameLbl = itemView.findViewById<TextView>(R.id.trip_name_lbl)
    var stopNameLbl = itemView.findViewById<TextView>(R.id.stop_name_lbl)
    var dateRangeLbl = itemView.findViewById<TextView>(R.id.date_range_lbl)
    var studentLbl = itemView.findViewById<TextView>(R.id.student_name_lbl)
    var deleteTripBooking = itemView.findViewById<ImageButton>(R.id.delete_trip_booking)
    var context: Context = itemView.context
    var dataArray = dataArray

    override fun updateView(index : Int) {
        // The `!!` on tripName here and on startDateString below throws if either is null, while
        // stopName and the student name fall back to an empty string.
        tripNameLbl.text = dataArray[index].tripName!!
        stopNameLbl.text = dataArray[index].stopName ?: ""
        studentLbl.text = dataArray[index].student.name ?: ""
        dateRangeLbl.text = dataArray[index].startDateString!!.FormatToLocalTime().convertToJan012022().toString()
     // Deletion is not offered on the booking's start day. The start is compared with the current
     // time, and both are read through Calendar in the default time zone.
     if (isSameDay(dataArray[index].startDateString!!.FormatToLocalTime(), Calendar.getInstance().time))
         {
             deleteTripBooking.visibility = View.INVISIBLE
         }
        else
         {
             deleteTripBooking.visibility = View.VISIBLE
             // The listener is replaced on every bind, so it always deletes the booking at the
             // index of the latest bind.
             deleteTripBooking.setOnClickListener {
                 deleteTripBooking(dataArray[index])
             }
         }
    }

    fun deleteTripBooking(booking: TripBooking)
    {
        val builder = AlertDialog.Builder(context)
        builder.setTitle("Remove Trip Booking")
        builder.setMessage("Are you sure you would like to remove this trip booking?")
        builder.setPositiveButton("Yes", DialogInterface.OnClickListener { dialog, which ->
            val api = APIHandler.getSingletonInstance()
            // When the call answers, the row at this holder's current adapterPosition is removed.
            // The parent must be a RecyclerView whose adapter is an AllBookingsAdapter, or the
            // casts throw.
            api.deleteTripBooking(booking.student.id, booking.Id.toInt()) { result ->
                val recyclerView = itemView.parent as RecyclerView
                (recyclerView.adapter as AllBookingsAdapter).removeAt(adapterPosition)
            }
        })
        builder.setNegativeButton("No", DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() })
        builder.create().show()
    }

    /**
     * Two dates count as the same day only when both day-of-year and year match. For example, 31
     * Dec 2023 and 31 Dec 2024 share day-of-year 365 but differ in year, so the result is false.
     */
    fun isSameDay(date1: Date, date2: Date): Boolean {
        val calendar1 = Calendar.getInstance()
        calendar1.time = date1

        val calendar2 = Calendar.getInstance()
        calendar2.time = date2

        val sameDay = calendar1[Calendar.DAY_OF_YEAR] == calendar2[Calendar.DAY_OF_YEAR]
        val sameYear = calendar1[Calendar.YEAR] == calendar2[Calendar.YEAR]
        return sameDay && sameYear
    }

}
