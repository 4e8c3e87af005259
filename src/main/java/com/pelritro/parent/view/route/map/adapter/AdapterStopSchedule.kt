/*
 * Renders the rows of a RecyclerView inside a map marker's info window, one row per service time
 * at a stop, each with a check-in switch. onCreateViewHolder inflates rows and loads the
 * "checkin_preference" preferences, and onBindViewHolder fills the text, looks up the fleet number
 * among the fragment's active buses, and restores the switch from a key built from stop id,
 * timetable id and today's ddMMyyyy date. A touch on a switch passes through toggleCheckin to
 * switchTouched, which flips the selection, reports it through checkInOutTapped and redraws the
 * info window by hiding and showing the marker. Bound switches are kept by position in switches so
 * that other rows can be unchecked later.
 */
package com.pelritro.parent.view.route.map.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.model.Marker
import com.pelritro.parent.R
import com.pelritro.parent.model.route.StopTime
import com.pelritro.parent.model.route.TripStopServiceTime
import com.pelritro.parent.utils.AppConstants
import com.pelritro.parent.utils.convertToLocalDateTime
import com.pelritro.parent.view.main.MainActivity
import com.pelritro.parent.view.route.map.infowindowadapter.StopInfoWindowVentura2

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

/**
 * Every row is sized to width by cellHeight, and the marker's tag must be a StopTime, because
 * binding and turnOffSwitchExceptFor cast it.
 */
class AdapterStopSchedule(
    private val context: Context,
    private var stopInfoWindowVentura2: StopInfoWindowVentura2,
    private var data: List<TripStopServiceTime>,
    private var marker: Marker,
    private var width: Int,
    private var cellHeight: Int
) : RecyclerView.Adapter<AdapterStopSchedule.ViewHolder>() {

    /**
     * This stays null until the first onCreateViewHolder, and later reads use !!, so binding or
     * turnOffSwitchExceptFor before any row is created throws.
     */
    private var preferences: SharedPreferences? = null
    private var mClickListener: OnCellClickListener? = null
    /**
     * Indexed by adapter position and grown only during binding, so it holds entries only up to
     * the highest position bound so far.
     */
    var switches: MutableList<Switch> = mutableListOf()

    interface OnCellClickListener {
        fun onCellClick(position: Int)
    }

    /**
     * Caches one row's views, and a click on the row only logs its position.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val cell: LinearLayout = view.findViewById(R.id.cell)
        val stopCode: TextView = view.findViewById(R.id.route)
        val desto: TextView = view.findViewById(R.id.desto)
        val schedule: TextView = view.findViewById(R.id.schedule)
        val depart: TextView = view.findViewById(R.id.depart)
        val checkin: Switch = view.findViewById(R.id.checkin)
        val fleetNumTxt: TextView = view.findViewById(R.id.fleetNumTxt)
        val scheduleTime: TextView = view.findViewById(R.id.scheduleTime)
        val etaTime: TextView = view.findViewById(R.id.eta)
        var etaLayout: LinearLayout = view.findViewById(R.id.scheduleLayout)
        var etaLayoutNoEta: LinearLayout = view.findViewById(R.id.scheduleLayoutNoEta)
        val scheduleTimeNoEta: TextView = view.findViewById(R.id.scheduleTimeNoEta)

        init {
            view.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            println("ALEXCHECK ($adapterPosition) - ADAPTER CLICKED")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_stop_schedule, parent, false)
        // The context must be a MainActivity, or this cast throws, and the preferences are fetched
        // again for each new holder.
        preferences = (context as MainActivity).getSharedPreferences("checkin_preference", Context.MODE_PRIVATE)
        return ViewHolder(view)
    }

    /**
     * Only rows with an assigned bus react, and a null busId falls back to -1 here, so it is
     * ignored.
     */
    private fun toggleCheckin(view: View, ev: MotionEvent, holder: ViewHolder, tstStop: TripStopServiceTime, position: Int) {
        if (data[position].busId != null && data[position].busId ?: -1 != -1) switchTouched(view, ev, holder, tstStop, position)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dataItem = data[position]
        holder.cell.layoutParams = ViewGroup.LayoutParams(width, cellHeight)
        // The switch and the fleet number appear only for a row that has a bus and whose bus has
        // not departed.
        if (data.get(position).busId != null && data.get(position).busId != -1 && !data.get(position).busDeparted) {
            holder.checkin.visibility = View.VISIBLE
            // fleet number of the first active bus matching this trip, 0 if none
            var fleetNum = 0
            // The first active bus whose busId matches wins, and if none matches the label shows
            // 0.
            for (busLocation in stopInfoWindowVentura2.routeMapFragment.activeBusLocations) {
                val match = busLocation.busId == data.get(position).busId
                if (match) {
                    fleetNum = busLocation.fleetNumber
                    break
                }
            }
            holder.fleetNumTxt.setText("" + fleetNum)
        } else {
            holder.checkin.visibility = View.INVISIBLE
            holder.fleetNumTxt.text = ""
        }

        // Returning true consumes the touch, so the Switch never toggles itself, and its state
        // changes only through switchTouched.
        holder.checkin.setOnTouchListener { view: View, ev: MotionEvent ->
            toggleCheckin(view, ev, holder, dataItem, position)
            return@setOnTouchListener true
        }

        // Because the date is part of the key, the stored status resets each day, and a check-in
        // from an earlier day reads as the default 0.
        val sdf = SimpleDateFormat("ddMMyyyy", Locale.getDefault())
        val currentDateandTime = sdf.format(Date()).toString()

        // get today's checkin status for this stop and trip...
        val chk_status = preferences!!.getInt("checkin_status-" + stopInfoWindowVentura2.stopId + "-" + dataItem.timetableId + "-" + currentDateandTime , 0)
        // This cast fails if the marker's tag is not a StopTime.
        val stopTime = marker.getTag() as StopTime
        val stopId = stopTime.id
        val timetableId = dataItem.timetableId

        println("ALEXCHECK ($position) - GOT START SWITCH PREFS (checkin_status-" + stopId + "-" + timetableId + "-" + currentDateandTime + ") | " + chk_status + " |")
        // set switch check status...
        if (chk_status == 1) {
            // Any stored value other than 1, including a missing key, leaves the switch off.
            holder.checkin.setChecked(true)
        } else {
            holder.checkin.setChecked(false)
        }

        // Even positions get cell_table and odd positions get cell_table_odd, which gives
        // alternating stripes.
        holder.cell.setBackgroundColor(if (position % 2 == 0) context.resources.getColor(R.color.cell_table) else context.resources.getColor(R.color.cell_table_odd))
        holder.stopCode.visibility = if (data[position].routeCode.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Only the first four rows get content, and rows from index 4 on are blanked with their
        // switch hidden.
        if (position < 4) {
            holder.stopCode.text = data[position].routeCode
            holder.schedule.text = data[position].schedule ?: ""
            // depart must be non-null for these rows, and etaTimes needs an entry for each shown
            // position.
            holder.depart.text = data[position].depart!!
            holder.scheduleTime.text = data.get(position).schedule ?: ""
            holder.etaTime.text = (stopInfoWindowVentura2.etaTimes[position])
            val size = data[position].destination ?: ""
            if (size.isEmpty()) {
                holder.desto.text = "----"
            } else {
                var text = data.get(position).destination
                if (text == null) text = Pattern.compile("(([S|s]top\\s[0-9a-zA-Z]*\\s*-*\\s*))").matcher("").replaceAll("")
                // A "/" becomes a line break followed by "on ", and a "| " becomes a plain line
                // break.
                text = (text ?: "").replace("/", "\non ")
                text = text.replace("| ", "\n")
                // A trailing parenthesis moves its contents to a second line, so "Main St (North)"
                // gives a="Main St ", c="North" and b="", which trimIndent turns into "Main St
                // \nNorth".
                if (text.endsWith(")")) {
                    val startIn = text.indexOf("(")
                    val endIn: Int = text.indexOf(")")
                    if (startIn >= 0 && endIn >= 0) {
                        val a = text.substring(0, startIn)
                        val b = text.substring(endIn + 1)
                        val c = text.substring(startIn + 1, endIn)
                        text = "\n                $a\n                $c$b\n                "
                        text = text.trimIndent()
                    }
                }
                holder.desto.text = text
            }
            // With no ETA text, the plain layout shows "Departed", minutes, "Get Ready" or the
            // schedule.
            if (holder.etaTime.text == "") {
                holder.etaLayout.visibility = View.GONE
                holder.etaLayoutNoEta.visibility = View.VISIBLE
                val dueTimeFormatted = data.get(position).schedule
                getDifferenceInMinutes(dueTimeFormatted!!.convertToLocalDateTime())
                // For example, with a threshold of 30, an eta of 12 shows "12 mins", an eta of 0
                // or below shows "Get Ready", and an eta of 45 falls back to the schedule text.
                val dueInMinsDefault = AppConstants.getDueDistanceTime()
                if (data.get(position).busDeparted) {
                    holder.scheduleTimeNoEta.text = "Departed"
                    holder.scheduleTimeNoEta.setTextSize(12F)
                } else {
                    val eta = data.get(position).eta
                    if (eta != null && eta.toInt() < dueInMinsDefault) {
                        holder.scheduleTimeNoEta.text = eta.toString() + " mins"
                        if (eta.toInt() <= 0) {
                            holder.scheduleTimeNoEta.text = "Get Ready"
                            holder.scheduleTimeNoEta.setTextSize(12F)
                        }
                    } else {
                        holder.scheduleTimeNoEta.text = data.get(position).schedule ?: ""
                    }
                }
            } else {
                holder.etaLayout.visibility = View.VISIBLE
                holder.etaLayoutNoEta.visibility = View.GONE
            }
        } else {
            holder.stopCode.text = ""
            holder.desto.text = ""
            holder.schedule.text = ""
            holder.depart.text = ""
            holder.checkin.visibility = View.GONE
            holder.etaLayout.visibility = View.INVISIBLE
            holder.scheduleTimeNoEta.text = ""
            holder.fleetNumTxt.text = ""
        }
        // This pads the list up to position and then stores the holder's switch there, and because
        // holders are recycled, one Switch may sit at several indices.
        while (switches.size <= position) switches.add(holder.checkin)
        switches[position] = holder.checkin
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun setClickListener(itemClickListener: OnCellClickListener) {
        this.mClickListener = itemClickListener
    }

    /**
     * Every row whose timetableId differs from cellId is reset, or every row if cellId is null.
     * Each reset clears isSelected and checkin, unchecks the row's switch and saves 0 under
     * today's key for the marker's stop. switches needs an entry for every data index.
     */
    fun turnOffSwitchExceptFor(cellId: Int?, checkin: Switch) {
        val ad = this
        val sdf = SimpleDateFormat("ddMMyyyy", Locale.getDefault())
        val currentDateandTime = sdf.format(Date()).toString()
        for ((idx, tst) in data.withIndex()) {
            if (cellId == null || cellId != tst.timetableId) {
                tst.isSelected = false
                tst.checkin = false
                ad.switches[idx].setChecked(false)
                checkin.setChecked(false)

                // Save checkin status as off
                val editor = preferences!!.edit()
                editor.putInt("checkin_status-" + (ad.marker.getTag() as StopTime).id + "-" + tst.timetableId + "-" + currentDateandTime , 0 ).apply()
                val stopId = (ad.marker.getTag() as StopTime).id
                val timetableId = tst.timetableId
                println("ALEXCHECK ($idx) - TURNED OFF CHECKIN SWITCH (checkin_status-" + stopId + "-" + timetableId + ")")
            }
        }
        // The refreshing flag is set before the hide/show pair that redraws the info window with
        // the new switch states.
        StopInfoWindowVentura2.refreshing = true
        marker.hideInfoWindow()
        marker.showInfoWindow()
    }

    /**
     * Only ACTION_DOWN acts, so each touch toggles once. The tapped row inverts its switch, any
     * other selected row is cleared, and checkInOutTapped receives the tapped row's timetableId
     * and busId for each of these rows.
     */
    private fun switchTouched(view: View, ev: MotionEvent, holder: ViewHolder, tstStop: TripStopServiceTime, position: Int) {
        val ad = this
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val currentCellData = ad.data[position]
            println("ALEXCHECK ($position) - Tapped")

            // turn off all checkins except for the one that's tapped
            for ((idx, tst) in ad.data.withIndex()) {
                if (idx == position) {
                    tst.isSelected = !ad.switches[idx].isChecked
                    ad.switches[idx].setChecked(tst.isSelected)
                    println("ALEXCHECK ($idx) - CHECKED THIS -" + holder.checkin.isChecked)

                    ad.stopInfoWindowVentura2.checkInOutTapped(ad.marker, currentCellData.timetableId, currentCellData.busId, holder.checkin)
                } else if (tst.isSelected) {
                    tst.isSelected = false
                    ad.switches[idx].setChecked(false)
                    println("ALEXCHECK ($idx) - isCHECKED -" + ad.switches[idx].isChecked)
                    ad.stopInfoWindowVentura2.checkInOutTapped(ad.marker, currentCellData.timetableId, currentCellData.busId, holder.checkin)
                }
            }
            StopInfoWindowVentura2.refreshing = true
            ad.marker.hideInfoWindow()
            ad.marker.showInfoWindow()
        }
    }

    /**
     * This copies the data into a mutable list, removes the item and then refreshes the whole
     * list.
     */
    fun removeAt(position: Int) {
        val itemds = data.toMutableList()
        itemds.removeAt(position)
        data = itemds
        notifyDataSetChanged()
    }

    /**
     * Returns whole minutes until scheduledTime, truncated toward zero, so a time 90 seconds ahead
     * gives 1 and one 90 seconds past gives -1.
     */
    fun getDifferenceInMinutes(scheduledTime: Date): Long {
        val endTime = Calendar.getInstance().time
        val diff = scheduledTime.time - endTime.time
        val minutes = diff / (60 * 1000)
        return minutes
    }
}
