/*
 * Feeds the transaction list for all three transaction tabs from one adapter. setTransactions
 * keeps the full list and splits it into top ups (type 1) and trips (type 2). Every count,
 * view-type and bind call asks the fragment for its screen state and uses the matching list, with
 * the full list as the default. A row's view type is its transaction type, so type 2 rows get a
 * clickable trip holder and every other type gets a top-up holder.
 */
package com.pelritro.parent.view.history.student;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.model.history.StudentTransaction;
import util.TextInputUtil;

import java.util.ArrayList;

public class StudentHistoryTransactionsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<StudentTransaction> transactions = new ArrayList<>();
    /**
     * Filtered lists rebuilt on each setTransactions; transactions of types other than 1 and 2
     * appear only in the full list.
     */
    private ArrayList<StudentTransaction> transactions_trips = new ArrayList<>();
    private ArrayList<StudentTransaction> transactions_topups = new ArrayList<>();

    private StudentHistoryFragment fragment;
    private OnTouchTripRow action;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // transaction type 2 is a trip, everything else is shown as a top up
        if(viewType != 2) {
            View v = TextInputUtil.inflate(parent, R.layout.menu_item_history_top_up, parent, false);
            holder = new TransactionTopupItemViewHolder(v);
        } else {
            View v = TextInputUtil.inflate(parent, R.layout.menu_item_history_trip, parent, false);
            holder = new TransactionTripItemViewHolder(v, action);
        }
        return holder;
    }

    /**
     * The fragment supplies the screen state; action is handed to each trip holder for row taps.
     */
    public StudentHistoryTransactionsRecyclerAdapter(StudentHistoryFragment fragment, OnTouchTripRow action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public int getItemCount() {
        // Must choose the same list as getItemViewType and onBindViewHolder, or positions would
        // point into a different list.
        switch (this.fragment.getScreenState()) {
            case StudentHistoryFragment.SCREEN_TRANSACTIONS_TRIPS: {
                return this.transactions_trips.size();
            }
            case StudentHistoryFragment.SCREEN_TRANSACTIONS_TOPUPS: {
                return this.transactions_topups.size();
            }
            default:return this.transactions.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (this.fragment.getScreenState()) {
            case StudentHistoryFragment.SCREEN_TRANSACTIONS_TRIPS: {
                return this.transactions_trips.get(position).getTransactionType();
            }
            case StudentHistoryFragment.SCREEN_TRANSACTIONS_TOPUPS: {
                return this.transactions_topups.get(position).getTransactionType();
            }
            default:return this.transactions.get(position).getTransactionType();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // On the trips and top-ups tabs the filtered lists hold only type 2 or only type 1 rows,
        // so view types and therefore the holder casts match. The full list mixes both holder
        // kinds, so it is checked with instanceof.
        switch (this.fragment.getScreenState()) {
            case StudentHistoryFragment.SCREEN_TRANSACTIONS_ALL: {
                if (holder instanceof TransactionTopupItemViewHolder) {
                    ((TransactionTopupItemViewHolder) holder).setData(this.transactions.get(position));
                } else if(holder instanceof TransactionTripItemViewHolder) {
                    ((TransactionTripItemViewHolder) holder).setData(this.transactions.get(position));
                }
                break;
            }
            case StudentHistoryFragment.SCREEN_TRANSACTIONS_TRIPS: {
                ((TransactionTripItemViewHolder) holder).setData(this.transactions_trips.get(position));
                break;
            }
            case StudentHistoryFragment.SCREEN_TRANSACTIONS_TOPUPS: {
                ((TransactionTopupItemViewHolder) holder).setData(this.transactions_topups.get(position));
                break;
            }
        }
    }

    /**
     * Example: types 1, 2 and 5 give one top up, one trip and three rows on the All tab, where the
     * type 5 row uses the top-up layout. A null list is ignored.
     */
    public void setTransactions(ArrayList<StudentTransaction> transactions) {
        if(transactions == null) return;
        this.transactions = transactions;
        // Cleared before refilling so that repeated responses don't duplicate rows.
        this.transactions_trips.clear();
        this.transactions_topups.clear();
        for(StudentTransaction transaction:transactions) {
            // transaction type 1 is a top up, 2 is a trip
            switch(transaction.getTransactionType()) {
                case 1: {
                    this.transactions_topups.add(transaction);
                    break;
                }
                case 2: {
                    this.transactions_trips.add(transaction);
                    break;
                }
            }
        }
        this.notifyDataSetChanged();
    }

}
