/*
 * Shows one booking request row. The constructor looks up four labels once, and updateView(index)
 * fills them from the booking at that index in the list shared with BookingRequestAdapter. The
 * labels show the trip name, the stop name, the attending days built from dayMap, and a weekly
 * date range built from the start and end date strings through the ExtensionsKt helpers. Every one
 * of those five fields must be non-null, or the call throws NullPointerException partway through.
 */
package com.pelritro.parent.view.booking.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.model.booking.TripBooking;
import com.pelritro.parent.utils.ExtensionsKt;

import java.util.List;
import java.util.Objects;

public final class BookingRequestViewHolder extends RecyclerView.ViewHolder {
    private TextView attendingDaysLbl;

    private TextView dateRangeLbl;

    /**
     * Same list instance the adapter counts and binds against, so the adapter's position is a
     * valid index here.
     */
    private List<? extends TripBooking> dataArray;

    private TextView stopNameLbl;

    private TextView tripNameLbl;

    public BookingRequestViewHolder(View itemView, List<? extends TripBooking> dataArray) {
        super(itemView);
        this.tripNameLbl = (TextView)itemView.findViewById(R.id.tripNameLbl);
        this.stopNameLbl = (TextView)itemView.findViewById(R.id.stopNameLbl);
        this.attendingDaysLbl = (TextView)itemView.findViewById(R.id.attending_days_lbl);
        this.dateRangeLbl = (TextView)itemView.findViewById(R.id.date_range_lbl);
        itemView.getContext();
        this.dataArray = dataArray;
    }

    public final TextView getAttendingDaysLbl() {
        return this.attendingDaysLbl;
    }

    public final List<TripBooking> getDataArray() {
        return (List<TripBooking>)this.dataArray;
    }

    public final TextView getDateRangeLbl() {
        return this.dateRangeLbl;
    }

    public final TextView getStopNameLbl() {
        return this.stopNameLbl;
    }

    public final TextView getTripNameLbl() {
        return this.tripNameLbl;
    }

    public final void setAttendingDaysLbl(TextView textView) {
        this.attendingDaysLbl = textView;
    }

    public final void setDataArray(List<? extends TripBooking> list) {
        this.dataArray = list;
    }

    public final void setDateRangeLbl(TextView textView) {
        this.dateRangeLbl = textView;
    }

    public final void setStopNameLbl(TextView textView) {
        this.stopNameLbl = textView;
    }

    public final void setTripNameLbl(TextView textView) {
        this.tripNameLbl = textView;
    }

    public final void updateView(int index) {
        TextView textView = this.tripNameLbl;
        // Each field is read again from the list by index; an index outside the list throws
        // IndexOutOfBoundsException.
        String text = ((TripBooking)this.dataArray.get(index)).tripName;
        // A null field throws here. Labels already set during this call keep their new text, while
        // the labels not yet reached keep text from the row's previous binding.
        Objects.requireNonNull(text);
        textView.setText(text);
        text = ((TripBooking)this.dataArray.get(index)).stopName;
        Objects.requireNonNull(text);
        this.stopNameLbl.setText(text);
        textView = this.attendingDaysLbl;
        text = ((TripBooking)this.dataArray.get(index)).dayMap;
        Objects.requireNonNull(text);
        // The raw dayMap is not shown; only the text returned by convertDayMapToDays is.
        textView.setText(ExtensionsKt.convertDayMapToDays(text));
        textView = this.dateRangeLbl;
        text = ((TripBooking)this.dataArray.get(index)).startDateString;
        Objects.requireNonNull(text);
        // The start date goes through FormatToLocalTime and then convertToJan012022; the end date
        // below goes through the same two steps.
        text = ExtensionsKt.convertToJan012022(ExtensionsKt.FormatToLocalTime(text));
        String endDateString = ((TripBooking)this.dataArray.get(index)).endDateString;
        Objects.requireNonNull(endDateString);
        // The label reads "Weekly: " followed by the converted start, " - " and the converted end.
        textView.setText("Weekly: " + text + " - " + ExtensionsKt.convertToJan012022(ExtensionsKt.FormatToLocalTime(endDateString)));
    }
}
