/*
 * Lists a parent's trip bookings that are still ahead or still running, one row per booking, in a
 * RecyclerView. onCreateView binds the list view and asks the shared APIHandler for students. The
 * reply goes to onStudentsResponse, which rebuilds the students and tripBookings lists, links each
 * kept booking to its student, and hands tripBookings to a new adapter through setupRecycler.
 * Failed results from the same handler are shown in an error dialog.
 */
package com.pelritro.parent.view.booking;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.api.response.GetStudentResp;
import com.pelritro.parent.model.booking.TripBooking;
import com.pelritro.parent.model.student.Student;
import com.pelritro.parent.utils.ExtensionsKt;
import com.pelritro.parent.view.AllBookings.adapters.AllBookingsAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class AllBookingsFragment extends Fragment {
    public RecyclerView bookingsRv;
    private List<Student> students = new ArrayList();
    /**
     * Cleared and refilled in place on each students response, then given to a new
     * AllBookingsAdapter.
     */
    private List<TripBooking> tripBookings = new ArrayList();

    // Collects the bookings that are upcoming or currently running.
    static void onStudentsResponse(AllBookingsFragment allBookingsFragment, GetStudentResp getStudentResp) {
        if (getStudentResp != null) {
            allBookingsFragment.tripBookings.clear();
            allBookingsFragment.students.clear();
            Student[] studentArr = getStudentResp.students;
            // A fresh list is built from the response array, so the clear() above only empties the
            // old list.
            allBookingsFragment.students = new ArrayList<>(Arrays.asList(studentArr));
            for (Student student : allBookingsFragment.students) {
                List<TripBooking> list = student.tripBookings;
                // A student with no bookings adds nothing instead of breaking the loop.
                if (list == null) {
                    list = new ArrayList<>();
                }
                for (TripBooking tripBooking : list) {
                    Calendar instance = Calendar.getInstance();
                    String startDate = tripBooking.startDateString;
                    instance.setTime(ExtensionsKt.FormatToLocalTime(startDate));
                    Calendar instance2 = Calendar.getInstance();
                    instance2.setTime(new Date());
                    // Only bookings whose start is already past are tested further; a start now or
                    // later is kept as upcoming.
                    if (instance.compareTo(instance2) < 0) {
                        // A booking that has started and has no end date is dropped.
                        if (tripBooking.endDateString == null) {
                            continue;
                        } else {
                            Calendar instance3 = Calendar.getInstance();
                            String endDate = tripBooking.endDateString;
                            instance3.setTime(ExtensionsKt.FormatToLocalTime(endDate));
                            // Started and already ended, e.g. start yesterday and end an hour ago,
                            // is dropped; started and ending later is kept as running.
                            if (instance2.compareTo(instance3) > 0) {
                                continue;
                            }
                            if (instance2.compareTo(instance) < 0) {
                                continue;
                            }
                        }
                    }
                    // Each kept booking is linked back to its student before it is listed.
                    tripBooking.student = student;
                    allBookingsFragment.tripBookings.add(tripBooking);
                }
            }
            // The reply can come after the fragment is detached; setupRecycler calls
            // requireContext(), which throws then.
            if (allBookingsFragment.isAdded()) {
                allBookingsFragment.setupRecycler();
            }
        }
    }

    /**
     * Shows only failed results, and only while attached, since the dialog is built on the hosting
     * activity.
     */
    static void showResultError(AllBookingsFragment allBookingsFragment, Result result) {
        if (!result.success && allBookingsFragment.isAdded()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(allBookingsFragment.getActivity());
            builder.setMessage(result.description).setTitle(R.string.error);
            builder.setPositiveButton(R.string.dialog_ok, null);
            builder.show();
        }
    }

    public final List<Student> getStudents() {
        return this.students;
    }

    public final void setupRecycler() {
        // Orientation 1 is DividerItemDecoration.VERTICAL, matching the vertical
        // LinearLayoutManager below.
        getBookingsRv().addItemDecoration(new DividerItemDecoration(requireContext(), 1));
        getBookingsRv().setLayoutManager(new LinearLayoutManager(requireContext()));
        RecyclerView bookingsRv2 = getBookingsRv();
        Context requireContext = requireContext();
        bookingsRv2.setAdapter(new AllBookingsAdapter(requireContext, this.tripBookings));
    }

    private final void loadStudents() {
        APIHandler singletonInstance = APIHandler.getSingletonInstance();
        // Both callbacks are registered on the shared handler before getStudents2() starts the
        // request.
        singletonInstance.setStudents2Listener(resp -> onStudentsResponse(this, resp));
        singletonInstance.setResultListener(result -> showResultError(this, result));
        singletonInstance.getStudents2();
    }

    /**
     * Throws until onCreateView has bound the view.
     */
    public final RecyclerView getBookingsRv() {
        RecyclerView recyclerView = this.bookingsRv;
        if (recyclerView != null) {
            return recyclerView;
        }
        throw new IllegalStateException("lateinit property bookingsRv has not been initialized");
    }

    public final List<TripBooking> getTripBookings() {
        return this.tripBookings;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_all_bookings, viewGroup, false);
        View findViewById = inflate.findViewById(R.id.bookings_rv);
        setBookingsRv((RecyclerView) findViewById);
        // The request starts only after bookingsRv is bound, because the reply draws into it.
        loadStudents();
        return inflate;
    }

    public final void setBookingsRv(RecyclerView recyclerView) {
        this.bookingsRv = recyclerView;
    }

    public final void setStudents(List<Student> list) {
        this.students = list;
    }

    public final void setTripBookings(List<TripBooking> list) {
        this.tripBookings = list;
    }
}
