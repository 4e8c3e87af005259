/*
 * The strings and the listener are held only in final fields set by the two-argument constructor;
 * the arguments Bundle is not used. onCreateView copies the strings into a new ArrayList. It
 * passes that list, the adapter_generic row layout, the label binding and the listener to a
 * GenericAdapter shown in a vertical list.
 */
package com.pelritro.parent.view.booking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.GenericAdapter;
import com.pelritro.parent.GenericAdapterBinding;
import com.pelritro.parent.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows a list of strings, one adapter_generic row each, and reports row taps to the listener given
 * at construction.
 */
public final class GenericListFragment extends Fragment {
    /**
     * Read when the view is created; its elements are copied at that point.
     */
    private final List<String> stringList;
    private final GenericAdapterBinding<String> bindingInterface;
    private final GenericAdapter.GenericSelectedListener genericSelectedListener;


    /**
     * Both arguments are stored as given; the list is not copied until onCreateView.
     */
    public GenericListFragment(@NonNull List<String> stringList, @NonNull GenericAdapter.GenericSelectedListener genericSelectedListener) {
        this.stringList = stringList;
        this.genericSelectedListener = genericSelectedListener;

        // Each string is written into the row's label TextView, so adapter_generic must contain a view
        // with that id.
        this.bindingInterface = new GenericAdapterBinding<String>() {
            @Override
            public void bindData(@NonNull String item, @NonNull View view) {
                View listView = view.findViewById(R.id.label);
                TextView listTitle = (TextView)listView;
                listTitle.setText(item);
            }
        };
    }

    public final GenericAdapterBinding<String> getBindingInterface() {
        return this.bindingInterface;
    }

    public final GenericAdapter.GenericSelectedListener getGenericSelectedListener() {
        return this.genericSelectedListener;
    }

    public final List<String> getStringList() {
        return this.stringList;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.generic_list_fragment, container, false);
        // generic_list_fragment must contain a RecyclerView with id listRv; this view is used
        // without a null check.
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.listRv);
        ArrayList<String> items = new ArrayList<>();
        // The adapter gets its own ArrayList, so adding to or removing from the caller's list
        // later does not change the rows shown.
        Collections.addAll(items, this.stringList.toArray(new String[0]));
        GenericAdapter adapter = new GenericAdapter(items, R.layout.adapter_generic, this.bindingInterface, this.genericSelectedListener);
        rv.setLayoutManager(new LinearLayoutManager(requireContext()));
        rv.setAdapter((RecyclerView.Adapter)adapter);
        return view;
    }

}
