/*
 * Lists students for booking. Each row shows the name, either "Term pass" or the balance, the
 * on-board trip or a not-on-board text, and, when AppConstants allows it, a profile image loaded
 * on a new thread. The click listener and the checkbox flag are handed to each
 * BookingStudentViewHolder when it is created. That means setOnItemClickListener must run before
 * rows are created, because earlier holders keep whatever listener they were given, possibly null.
 */
package com.pelritro.parent.view.booking.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.model.student.Student;
import com.pelritro.parent.utils.AppConstants;
import com.pelritro.parent.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public final class BookingStudentAdapter extends RecyclerView.Adapter<BookingStudentViewHolder> {
    private OnStudentBookingClickListener listener;

    private final List<Student> students;

    private boolean showCheckbox;

    public BookingStudentAdapter(ArrayList<Student> students, boolean showCheckbox) {
        // Stores the caller's list itself, so later edits to that list appear on the next bind;
        // the adapter sends no notification for them.
        this.students = (List<Student>)students;
        this.showCheckbox = showCheckbox;
    }

    /**
     * Runs on the background thread started in onBindViewHolder and passes the row's image view
     * and the student's profile URL to ImageUtil.fetchImage.
     */
    private static final void loadStudentImage$fetchStudentImage(BookingStudentViewHolder holder, Student student) {
        ImageUtil.fetchImage(holder.getStudentImage(), student.profileUrl);
    }

    @Override
    public int getItemCount() {
        return this.students.size();
    }

    @Override
    public void onBindViewHolder(BookingStudentViewHolder holder, int position) {
        Student student = this.students.get(position);
        // Both strings are taken from the balance label's resources, so the adapter needs no
        // Context field of its own.
        String onBoardText = holder.getStudentBalance().getResources().getString(R.string.on_board);
        String notOnBoardText = holder.getStudentBalance().getResources().getString(R.string.not_on_board);
        holder.getStudentName().setText(student.name);
        // A term pass replaces the balance text entirely; otherwise the balance field is shown as
        // it is.
        if (student.bussPassIsTermPass)

            holder.getStudentBalance().setText("Term pass");
            else
        holder.getStudentBalance().setText(student.balance);
        if (student.onBoard) {
            // The trip name follows the localized on-board text after a colon and a space; a null
            // tripName is rendered as "null" by string concatenation.
            holder.getStudentTrip().setText(onBoardText + ": " + student.tripName);
        } else {
            holder.getStudentTrip().setText(notOnBoardText);
        }
        if (AppConstants.showStudentImages()) {
            // Images are fetched off the main thread
            holder.getStudentImage().setTag(student.profileUrl);
            // A new thread is started on every bind while images are enabled, so fast scrolling
            // starts one thread per bound row.
            Thread thread = new Thread(() -> loadStudentImage$fetchStudentImage(holder, student));
            thread.start();
        }
    }

    @Override
    public BookingStudentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_booking_student, parent, false);
        OnStudentBookingClickListener onStudentBookingClickListener = this.listener;
        boolean showCheckbox = this.showCheckbox;
        // The listener and flag are captured here, so later changes to either field do not reach
        // existing holders.
        return new BookingStudentViewHolder(view, onStudentBookingClickListener, showCheckbox);
    }

    public final void setOnItemClickListener(OnStudentBookingClickListener listener) {
        // This only affects holders created after the call.
        this.listener = listener;
    }
}
