/*
 * Shows the supervisor's diversions in a list that can be searched and reloaded from the options
 * menu. onCreateView builds the list and starts the first load. refreshDiversions asks the shared
 * APIHandler for data and pushes the reply into the adapter on the UI thread. The search box
 * drives the adapter by setting its isSearching flag and running its filter. The back button is
 * routed through MainActivity, with a listener set on view creation and on resume, and cleared on
 * stop.
 */
package com.pelritro.parent.view.diversion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.supervisor.Diversion;
import com.pelritro.parent.utils.AppConstants;
import com.pelritro.parent.view.base.decoration.AlternatingItemDecoration;
import com.pelritro.parent.view.main.MainActivity;
import util.TextInputUtil;

import java.util.ArrayList;

public class DiversionsFragment extends Fragment {
    private RecyclerView recyclerView;
    private DiversionAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private MenuItem refreshView;
    private MenuItem searchItem;
    private SearchView searchView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //have options menu
        setHasOptionsMenu(true);

    }
  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
  {

      // Adds the refresh and search items; both are made visible explicitly after inflation.
      inflater.inflate(R.menu.suburb_search_menu, menu);
      refreshView = menu.findItem(R.id.menu_refresh);
      refreshView.setVisible(true);
      //refresh the diversions when the icon is tapped
      refreshView.setOnMenuItemClickListener((MenuItem item) ->
      {
          refreshDiversions();
          return true;
      });

      //setup the icon tapping for searching and visibility
      searchItem = menu.findItem(R.id.menu_search);
      searchView = (SearchView) searchItem.getActionView();
      searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
      searchItem = menu.findItem(R.id.menu_search);
      searchView = (SearchView) searchItem.getActionView();
      searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);

      searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
          @Override
          public boolean onQueryTextSubmit(String query) {
              return false;
          }
          @Override
          public boolean onQueryTextChange(String newText) {
              // An empty query leaves search mode so the full list returns without filtering. Any
              // other text turns search mode on before filtering starts.
              if (newText.equals("")) {
                  adapter.isSearching = false;
                  adapter.notifyDataSetChanged();

              }

              else {
                  adapter.isSearching = true;
                  adapter.getFilter().filter(newText);
              }

              // Returning false leaves the SearchView's own handling of the text in place.
              return false;
          }

      });
      //when the user closes the search view
      searchView.setOnCloseListener(()->
      {
          // Closing the search view restores the full list; returning false lets the SearchView
          // clear its query and collapse as usual.
          adapter.isSearching = false;
          adapter.notifyDataSetChanged();
          return false;
      });

      super.onCreateOptionsMenu(menu, inflater);
      searchItem.setVisible(true);

      //hide nav bar shadow
      ((MainActivity) this.getActivity()).hideNavBarShadow();
  }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //set the title
        getActivity().setTitle("Diversions");

        ((MainActivity) getActivity()).setOnBackButtonListener(() -> popBackStackOnBack());

        View rootView = inflater.inflate(R.layout.fragment_diversions, container, false);

        // The adapter must exist before refreshDiversions runs, because its callback calls
        // adapter.update.
        buildRecyclerView(rootView);

        // Load diversions on create
        refreshDiversions();

        return rootView;
    }

    @Override
    public void onResume() {
        // The back listener is set again here, since onStop clears it.
        super.onResume();
        ((MainActivity) getActivity()).setOnBackButtonListener(() -> popBackStackOnResume());
    }

    @Override
    public void onStop() {
        super.onStop();
        ((MainActivity) getActivity()).setOnBackButtonListener(null);
    }

    private void popBackStackOnBack() {
        getFragmentManager().popBackStack();
    }

    private void popBackStackOnResume() {
        getFragmentManager().popBackStack();
    }

    private void buildRecyclerView(View rootView) {
        adapter  = new DiversionAdapter();
        recyclerView = rootView.findViewById(R.id.fd_recycler_view);
        // The decoration depends on the app_name string. An app named as either constant gets
        // alternating item decoration; every other app gets a drawable divider.
        if (getString(R.string.app_name).equals(AppConstants.VENTURA) || getString(R.string.app_name).equals(AppConstants.WILLUNGA))
            recyclerView.addItemDecoration(new AlternatingItemDecoration());
        else
            TextInputUtil.addDivider(ContextCompat.getDrawable(getContext(), R.drawable.divider), recyclerView);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

    }




    private void refreshDiversions() {
        APIHandler api = APIHandler.getSingletonInstance();
        // APIHandler is a singleton, so this replaces its result listener with one that ignores
        // results before the request goes out.
        api.setResultListener((Result result) -> {

        });

        APIHandler.GetSupervisorDiversionsListener get_sups_diversions_listener = new APIHandler.GetSupervisorDiversionsListener() {
            @Override
            public void responseData(ArrayList<Diversion> arrayList) {
                // The reply may arrive after the fragment has left its activity, and then it is
                // dropped. Otherwise the update is posted to the UI thread, where adapter changes
                // must run.
                FragmentActivity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.update(arrayList);
                    }
                });


            }
        };

        // The listener is registered before the request is sent, so the reply has somewhere to go.
        api.setGetSupervisorDiversionsListener(get_sups_diversions_listener);

        api.getSupervisorDiversions();

    }

}
