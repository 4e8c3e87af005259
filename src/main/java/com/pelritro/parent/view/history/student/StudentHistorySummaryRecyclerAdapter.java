/*
 * Feeds the summary list with one row per StudentTransactionSummary; SummaryItemViewHolder binds
 * each row from the list held here.
 */
package com.pelritro.parent.view.history.student;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.model.history.StudentTransactionSummary;
import util.TextInputUtil;

import java.util.ArrayList;

public class StudentHistorySummaryRecyclerAdapter extends RecyclerView.Adapter<SummaryItemViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 until data arrives.
     */
    private ArrayList<StudentTransactionSummary> summaries = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull SummaryItemViewHolder holder, int position) {
        holder.setData(this.summaries.get(position));
    }

    @NonNull
    @Override
    public SummaryItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = TextInputUtil.inflate(parent, R.layout.menu_item_history_summary, parent, false);
        return new SummaryItemViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return this.summaries.size();
    }

    /**
     * A null list is ignored and the previous rows stay. Otherwise the given list itself is kept,
     * not copied, and every row is redrawn.
     */
    public void setSummaries(ArrayList<StudentTransactionSummary> summaries) {
        if(summaries == null) return;
        this.summaries = summaries;
        this.notifyDataSetChanged();
    }

}
