/*
 * Shows one student row of the booking list (name, balance, trip, image) with a switch for picking
 * the student, and reports picks to the listener as a position and a checked state. When not in
 * select mode the switch is hidden, and a press on the row toggles it and reports directly. In
 * select mode a press on the row also toggles the switch, and the switch's checked-change listener
 * does the reporting.
 */
package com.pelritro.parent.view.booking.adapters

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelritro.parent.R

class BookingStudentViewHolder(itemView: View,
                               listener: OnStudentBookingClickListener?,
                               isInSelectMode: Boolean): RecyclerView.ViewHolder(itemView) {
    var studentName: TextView = itemView.findViewById(R.id.mis_student_name)
    var studentBalance: TextView = itemView.findViewById(R.id.mis_student_balance)
    var studentTrip: TextView = itemView.findViewById(R.id.mis_student_trip)
    var studentImage: ImageView = itemView.findViewById(R.id.mis_student_image)
    var selectStudentSwitch: Switch = itemView.findViewById(R.id.select_student_switch)

    init {
        if (!isInSelectMode){
            selectStudentSwitch.visibility = View.INVISIBLE
        }

        if(isInSelectMode) {
            selectStudentSwitch.setOnCheckedChangeListener { _, isChecked ->
                listener?.let {
                    val pos = adapterPosition
                    // adapterPosition is NO_POSITION while the row is being rebound or removed, so
                    // skipping then avoids reporting a stale index.
                    if(pos != RecyclerView.NO_POSITION) {
                        it.onItemClick(pos, isChecked)
                    }
                }
            }
        }

        // Returning true on ACTION_DOWN makes each press toggle once, at touch-down. In select
        // mode nothing is reported here: the toggle fires the switch's listener instead, so one
        // press gives one report in either mode.
        itemView.setOnTouchListener { _, motionEvent ->
                if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                    selectStudentSwitch.isChecked = !selectStudentSwitch.isChecked
                    val position = adapterPosition
                    if (!isInSelectMode && position != RecyclerView.NO_POSITION) {
                        listener?.onItemClick(position, selectStudentSwitch.isChecked)
                    }
                    return@setOnTouchListener true
                }

            return@setOnTouchListener false
        }
    }
}
