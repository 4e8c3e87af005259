/*
 * Binds a list of Student records to rows of a RecyclerView, one row per list entry.
 * onCreateViewHolder inflates the student row layout and passes each new holder the click listener
 * that is set at that moment. onBindViewHolder then fills in the name, a balance line and an
 * on-board trip line, and starts a background image fetch when images are enabled. The list given
 * to the constructor is kept by reference, so changes to it show only after a notify call.
 */
package com.pelritro.parent.view.student.menu.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.model.student.Student;
import com.pelritro.parent.utils.AppConstants;
import com.pelritro.parent.utils.ImageUtil;
import com.pelritro.parent.view.base.listener.OnItemClickListener;
import com.pelritro.parent.view.student.menu.StudentItemViewHolder;

import java.util.ArrayList;
import java.util.List;

import util.TextInputUtil;

public class StudentRecyclerViewAdapter extends RecyclerView.Adapter<StudentItemViewHolder> {

    /**
     * Kept by reference from the constructor and read directly by getItemCount and
     * onBindViewHolder.
     */
    private List<Student> students;
    private OnItemClickListener listener;

    public StudentRecyclerViewAdapter(ArrayList<Student> students) {
        this.students = students;
    }

    @Override
    public int getItemCount() {
        return students.size();
    }

    @Override
    public StudentItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = TextInputUtil.inflate(parent, R.layout.menu_item_student, parent, false);
        // The listener is copied into each holder when the holder is created.
        // setOnItemClickListener must therefore be called before rows are created, because holders
        // made earlier keep the listener value they were given, possibly null.
        StudentItemViewHolder evh = new StudentItemViewHolder(v,listener);
        return evh;
    }

    @Override
    public void onBindViewHolder(final StudentItemViewHolder holder, int position) {
        final Student student = students.get(position);
        final String onboard = holder.studentBalance.getResources().getString(R.string.on_board);
        final String notOnboard = holder.studentBalance.getResources().getString(R.string.not_on_board);

        holder.studentName.setText(student.name);

        //set balance text
        holder.studentBalance.setVisibility(View.VISIBLE);
        // A student with a null or empty payment list has the balance hidden, but its space is
        // kept (INVISIBLE, not GONE). The VISIBLE reset above is needed because a recycled holder
        // may have been hidden by an earlier row.
        if (student.paymentAmounts == null || student.paymentAmounts.size() == 0)
            holder.studentBalance.setVisibility(View.INVISIBLE);
        else if (student.bussPassIsTermPass)
            holder.studentBalance.setText(student.balance + " & Term pass");
        else
            holder.studentBalance.setText(student.balance);

        //set trip text
        if (student.onBoard) {
            // Produces the on_board string, then ": ", then the trip name.
            TextInputUtil.appendAndSetText(new StringBuilder().append(onboard).append(": "),student.tripName,holder.studentTrip);
        } else {
            holder.studentTrip.setText(notOnboard);
        }

        if (AppConstants.showStudentImages()) {
            // The tag records which URL this row currently expects and is set before the fetch
            // thread starts. Each bind with images enabled starts a new thread.
            holder.studentImage.setTag(student.profileUrl);
            Thread imageThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    ImageUtil.fetchImage(holder.studentImage, student.profileUrl);
                }
            });
            imageThread.start();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
