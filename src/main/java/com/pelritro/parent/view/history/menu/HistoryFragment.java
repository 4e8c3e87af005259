package com.pelritro.parent.view.history.menu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.model.history.TripHistory;
import com.pelritro.parent.utils.AppConstants;
import com.pelritro.parent.view.base.BaseView;
import com.pelritro.parent.view.base.decoration.AlternatingItemDecoration;
import com.pelritro.parent.view.main.MainActivity;

import java.util.ArrayList;

import util.TextInputUtil;

/**
 * HistoryFragment is a Fragment class that extends {@link Fragment} implements {@link BaseView}. This
 * class is used as a view that lists the trip history and it handles user interactions with the view.
 * It's responsible for initialization of the presenter that loads the trip history.
 */

public class HistoryFragment extends Fragment implements BaseView
{
    /**
     * Assigned in onCreateView; buildRecyclerView uses it, so the history must not arrive before
     * the view exists.
     */
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private HistoryRecyclerViewAdapter adapter;
    private HistoryPresenterImpl presenter;
    private ProgressBar progressBar;

    /**
     * Called by the presenter with the loaded history; the list has no layout manager or adapter
     * until then.
     */
    public void buildRecyclerView(ArrayList<TripHistory> tripHistoryArrayList)
    {
        // Only these two client names get alternating row decoration; every other client gets a
        // horizontal divider drawable.
        if(getString(R.string.app_name).equals(AppConstants.VENTURA) || getString(R.string.app_name).equals(AppConstants.WILLUNGA))
            {
            AlternatingItemDecoration itemDecoration = new AlternatingItemDecoration();
            recyclerView.addItemDecoration(itemDecoration);
        }else{
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.divider);
                TextInputUtil.addDivider(drawable, recyclerView);
            }


        layoutManager = new LinearLayoutManager(getContext());
        // A new adapter is made on each call, so the list shows only the latest history passed in.
        adapter = new HistoryRecyclerViewAdapter(tripHistoryArrayList, this);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * A callback method called when the Fragment is created. It initializes the presenter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        /**
         * create presenter
          */
        presenter = new HistoryPresenterImpl(this);
    }

    /**
     * Called to have the Fragment instantiate its user interface view.
     * @return View, the view to display the history screen.
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The progress bar and list are assigned before presenter.getTripHistory, which first
        // calls showLoading and needs progressBar set.
        View rootView = inflater.inflate(R.layout.fragment_history, container, false);
        recyclerView = (RecyclerView)rootView.findViewById(R.id.rv_history);
        recyclerView.setHasFixedSize(true);

        progressBar = (ProgressBar)rootView.findViewById(R.id.pb_history_loading);
        presenter.getTripHistory();

        // The host must be MainActivity, or this cast throws ClassCastException.
        getActivity().setTitle("History");
        ((MainActivity) getActivity()).setOnBackButtonListener(() -> getFragmentManager().popBackStack());
        return rootView;
    }

    @Override
    public void onStop()
    {
        // The back listener set in onCreateView is cleared here so the activity keeps no handler
        // tied to a stopped fragment.
        super.onStop();
        ((MainActivity) getActivity()).setOnBackButtonListener(null);
    }

    @Override
    public void showLoading()
    {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading()
    {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Displays a dialog that contains an error message.
     * @param msg Error message displayed in the dialog.
     */
    @Override
    public void showError(String msg) {
        // Any exception while building or showing the dialog is dropped, so showError never throws
        // to the presenter.
        try {
            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getContext(), R.style.AlertDialogStyle);
            AlertDialog.Builder dialog = new AlertDialog.Builder(contextThemeWrapper);
            dialog.setTitle(R.string.error);
            dialog.setMessage(msg).setPositiveButton("Dismiss", new DialogInterface.OnClickListener()
            {
                // The button has no action of its own; tapping it only closes the dialog.
                @Override
                public void onClick(DialogInterface dialogInterface, int i)
                {
                }
            });
            AlertDialog alertDialog = dialog.create();
            alertDialog.show();
        }catch(Exception e){}
    }

}
