/*
 * Binds one row per student with the student's balance, name and a shared per-student cost, and
 * marks students who cannot cover that cost. The cost is compared with the balance as returned by
 * ExtensionsKt.withoutDollarSign. A shortfall turns the balance red and shows a top-up button,
 * which reports the row's student and position to the listener. When
 * AppConstants.showStudentImages() is true, each row's profile image is fetched on a new
 * background thread.
 */
package com.pelritro.parent.view.booking;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.model.student.Student;
import com.pelritro.parent.utils.AppConstants;
import com.pelritro.parent.utils.ExtensionsKt;
import com.pelritro.parent.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public final class BookingStudentPaymentAdapter extends RecyclerView.Adapter<BookingStudentPaymentViewHolder> {

    private final List<Student> students;
    private final double studentCost;
    private final StudentTopUpClickListener listener;
    /**
     * Overwritten on every bind, so it holds the row bound last, not a selected one.
     */
    public Student student;


    public BookingStudentPaymentAdapter (ArrayList<Student> students, double studentCost, StudentTopUpClickListener listener){
        this.students = students;
        this.studentCost = studentCost;
        this.listener = listener;
    }

    @NonNull
    @Override
    public BookingStudentPaymentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_booking_student_payment, parent, false);

        return new BookingStudentPaymentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BookingStudentPaymentViewHolder holder, int position) {

        setStudent(students.get(position));
        holder.getStudentBalance().setText(getStudent().balance);
        // The double is concatenated as is, so a cost of 12.5 shows "$12.5".
        holder.getStudentCost().setText("$" + studentCost);
        holder.getStudentName().setText(getStudent().name);

        holder.getTopUpBtn().setOnClickListener(v -> { listener.topUpClicked(students.get(position), position);});

        // Example: a cost of 10.0 and a balance reading 4.0 give red text and a visible button; a
        // balance of exactly 10.0 is not less than the cost, so it shows green with the button
        // gone.
        if (studentCost > ExtensionsKt.withoutDollarSign((getStudent().balance))){
            holder.getStudentBalance().setTextColor(Color.RED);
            holder.getTopUpBtn().setVisibility(View.VISIBLE);
        }else{
            holder.getStudentBalance().setTextColor(Color.GREEN);
            holder.getTopUpBtn().setVisibility(View.GONE);
        }

        if (AppConstants.showStudentImages()) {
            // set student image from internet
            holder.getStudentImage().setTag(students.get(position).profileUrl);
            new Thread(() -> {
                ImageUtil.fetchImage(holder.getStudentImage(), students.get(position).profileUrl);
            }).start();

        }
    }

    @Override
    public int getItemCount() {
        return students.size();
    }

    public final Student getStudent() {
        return student;
    }

    public final void setStudent(@NonNull Student student) {
        this.student = student;
    }
}
