package com.pelritro.parent.view.booking

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelritro.parent.R

/**
 * Views for one student payment row, looked up once here so binding does not repeat findViewById.
 */
class BookingStudentPaymentViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /** LIST ITEM COMPONENTS **/
    var studentName: TextView = view.findViewById(R.id.itemStudentName)
    var studentCost: TextView = view.findViewById(R.id.itemCostTextView)
    var studentImage:ImageView = view.findViewById(R.id.itemStudentImage)
    var studentBalance:TextView = view.findViewById(R.id.tvStudentWallet)
    var topUpBtn: Button = view.findViewById(R.id.btnTopUp)

}
