/*
 * RecyclerView adapter that shows a list of any item type using one row layout. It inflates
 * layoutID for each new row and leaves filling the row to the GenericAdapterBinding. Row clicks go
 * to the GenericSelectedListener with the adapter position. The list is kept by reference, so
 * callers that change it must notify the adapter themselves.
 */
package com.pelritro.parent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class GenericAdapter<T> extends RecyclerView.Adapter<GenericAdapter.ViewHolder> {
    private final ArrayList<T> dataSet;
    private final int layoutID;
    private final GenericAdapterBinding<T> bindingInterface;
    private final GenericSelectedListener genericSelectedListener;

    public GenericAdapter(ArrayList<T> dataSet, int layoutID, GenericAdapterBinding<T> bindingInterface, GenericSelectedListener genericSelectedListener) {
        super();
        this.dataSet = dataSet;
        this.layoutID = layoutID;
        this.bindingInterface = bindingInterface;
        this.genericSelectedListener = genericSelectedListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        T item = dataSet.get(position);
        holder.bind(item, bindingInterface);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the RecyclerView's
        // layout parameters, and the RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutID, parent, false);
        return new ViewHolder(view, genericSelectedListener);
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public final int getLayoutID() {
        return layoutID;
    }

    public interface GenericSelectedListener {
        void onGenericRowSelected(int position);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private final View view;
        private final GenericSelectedListener genericSelectedListener;

        public ViewHolder(View view, GenericSelectedListener genericSelectedListener) {
            super(view);
            this.view = view;
            this.genericSelectedListener = genericSelectedListener;
            // The click listener is set once per holder, not on each bind, so it reads the
            // position at click time instead of keeping the one first bound.
            this.itemView.setOnClickListener(clicked -> handleItemClick(this, clicked));
        }

        public final View getView() {
            return view;
        }

        public final GenericSelectedListener getGenericSelectedListener() {
            return genericSelectedListener;
        }

        public final <T> void bind(T object, GenericAdapterBinding<T> bindingInterface) {
            // The cast is unchecked; the adapter passes items of its own type T.
            bindingInterface.bindData((T)object, this.view);
        }

        private static final void handleItemClick(GenericAdapter.ViewHolder holder, View it) {
            // getAdapterPosition can be NO_POSITION (-1) while a row is being removed or before
            // layout. The listener must be non-null because it is called without a check.
            holder.genericSelectedListener.onGenericRowSelected(holder.getAdapterPosition());
        }
    }
}
