/*
 * Looks up the views of one student row once by id, when the holder is built, so that binding code
 * can fill in the name, image, cost and balance and wire the top-up button.
 */
package com.pelritro.parent.view.booking

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelritro.parent.R

class BookingStudentPaymentViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /** LIST ITEM COMPONENTS **/
    var studentName: TextView = view.findViewById(R.id.mis_student_name)
    var studentCost: TextView = view.findViewById(R.id.cost_lbl)
    var studentImage:ImageView = view.findViewById(R.id.mis_student_image)
    var studentBalance:TextView = view.findViewById(R.id.balance_lbl)
    var topUpBtn: Button = view.findViewById(R.id.top_up_btn)

}
