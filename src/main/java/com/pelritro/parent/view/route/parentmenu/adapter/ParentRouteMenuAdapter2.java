/*
 * Backs a RecyclerView of trips with four menus (favourites, routes, runs and supervisor routes),
 * each holding a loaded list and a search list. Data loads through the shared APIHandler: a
 * request method registers a callback, and the callback hands the array back through a static
 * on...Loaded method. updateMenu then swaps in the new list and notifies the view. The showing
 * menu and the isSearching flag pick which of the eight lists getItemCount and onBindViewHolder
 * read. The Filter fills the showing menu's search list with the items whose name contains the
 * query, ignoring case.
 */
package com.pelritro.parent.view.route.parentmenu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.route.BaseTrip;
import com.pelritro.parent.model.route.Trip;
import com.pelritro.parent.model.route.TripGroup;
import com.pelritro.parent.model.route.TripSchedule;
import com.pelritro.parent.model.route.TripSupervisor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ParentRouteMenuAdapter2 extends RecyclerView.Adapter<TripItemViewHolder2> implements Filterable {
    /**
     * updateMenu replaces the loaded lists wholesale. The search_ lists are only cleared and
     * refilled in place by publishResults, so they keep their identity and hold old results until
     * the next filter pass.
     */
    private ArrayList<BaseTrip> favRoutes;
    private ArrayList<BaseTrip> search_favRoutes;
    private ArrayList<BaseTrip> routes;
    private ArrayList<BaseTrip> search_routes;
    /**
     * Public, but each load swaps in a new list object, so an outside reference to it stops
     * following later loads.
     */
    public ArrayList<BaseTrip> runs;
    private ArrayList<BaseTrip> search_runs;

    /**
     * Same replacement rule as runs; it holds TripSupervisor items once loaded.
     */
    public ArrayList<BaseTrip> supervisor_routes;
    private ArrayList<BaseTrip> search_supervisor_routes;

    /**
     * Must be set before the RecyclerView asks for counts, because a Java switch on a null enum
     * throws, and every switch here reads this field.
     */
    private TripMenu showing;

    /**
     * Set from outside; when true, binding and counting read the search_ lists instead of the
     * loaded ones. Nothing in this class sets it to true.
     */
    public boolean isSearching;
    private Fragment fragment;

    public enum TripMenu {
        FAVOURITES,
        ROUTES,
        RUNS,
        SUPERVISOR_ROUTES,
    }

    /**
     * All eight lists start empty, so counting and filtering work before any response arrives. The
     * supervisor list is requested first whatever menuToShow is. changeMenuTo then sets showing
     * and requests the chosen menu's data, so SUPERVISOR_ROUTES gets two requests.
     */
    public ParentRouteMenuAdapter2(TripMenu menuToShow, Fragment fragment) {
        this.fragment = fragment;
        isSearching = false;

        favRoutes = new ArrayList<>();
        search_favRoutes = new ArrayList<>();
        routes = new ArrayList<>();
        search_routes = new ArrayList<>();
        runs = new ArrayList<>();
        search_runs = new ArrayList<>();
        supervisor_routes = new ArrayList<>();
        search_supervisor_routes = new ArrayList<>();

        getSupervisorRouteData();

        changeMenuTo(menuToShow);
    }

    /**
     * The favourites list is installed as favRoutes at once, while still empty, and the trips
     * callback later fills that same object in place. The redraw after that fill comes from
     * addFavourites updating ROUTES. Only page 1 is requested.
     */
    public void getFavouriteData() {
        ArrayList<BaseTrip> favourites = new ArrayList<>();

        APIHandler apiHandler = APIHandler.getSingletonInstance();
        // The lambda captures this call's local list, so only the list from the latest call is the
        // one favRoutes points at.
        APIHandler.TripsInterface callback = trips -> addFavourites(favourites, trips);
        // The result listener is set on the shared singleton, so this replaces any listener an
        // earlier request set; the next line reads it back for this request.
        apiHandler.setResultListener(ParentRouteMenuAdapter2::ignoreFavouriteResult);
        apiHandler.getTrips(1, callback, APIHandler.getSingletonInstance().getResultListener());

        // Done before the response arrives, so that addFavourites, which holds this same list,
        // fills what the adapter reads.
        updateMenu(favourites, TripMenu.FAVOURITES);

    }

    /**
     * This method and the other three ignore...Result methods have empty bodies, so every adapter
     * request drops its result response and the view gets no error or completion signal from it.
     */
    private static void ignoreFavouriteResult(Result result) {

    }

    /**
     * Requests page 1 of trips. The callback's Trip[] overload sends the array to onRoutesLoaded,
     * which replaces routes and notifies.
     */
    private void getRouteData() {
        APIHandler apiHandler = APIHandler.getSingletonInstance();

        ParentRouteMenuAdapterCallback callback = new ParentRouteMenuAdapterCallback(this);

        apiHandler.setResultListener(ParentRouteMenuAdapter2::ignoreRouteResult);

        apiHandler.getTrips(1, callback, APIHandler.getSingletonInstance().getResultListener());
    }

    private static void ignoreRouteResult(Result result) {

    }

    /**
     * Loads runs as TripSchedule items; the schedules listener leads to onRunsLoaded, which
     * replaces runs.
     */
    private void getRunData() {
        APIHandler apiHandler = APIHandler.getSingletonInstance();

        ParentRouteMenuAdapterCallback callback = new ParentRouteMenuAdapterCallback(this);

        apiHandler.setResultListener(ParentRouteMenuAdapter2::ignoreRunResult);

        // Registered before the call because getTripSchedules is given no listener of its own.
        apiHandler.setGetTripSchedulesListener(callback);

        apiHandler.getTripSchedules();
    }

    private static void ignoreRunResult(Result result) {

    }

    /**
     * Same pattern as runs, using the supervisor-trips listener, with TripSupervisor items ending
     * up in supervisor_routes.
     */
    private void getSupervisorRouteData() {
        APIHandler apiHandler = APIHandler.getSingletonInstance();

        ParentRouteMenuAdapterCallback callback = new ParentRouteMenuAdapterCallback(this);

        apiHandler.setResultListener(ParentRouteMenuAdapter2::ignoreSupervisorResult);

        apiHandler.setGetSupervisorTripsListener(callback);

        apiHandler.getSupervisorTrips();
    }

    private static void ignoreSupervisorResult(Result result) {

    }

    /**
     * Copies the trips whose favourite flag is set into the list favRoutes already points at, then
     * installs every returned trip as routes. Example: A (favourite), B and C (favourite) give
     * favourites [A, C] and routes [A, B, C].
     */
    private void addFavourites(ArrayList<BaseTrip> favourites, Trip[] trips) {
        // The filter synchronizes on favRoutes, which is this list object, so its copy and these
        // adds do not interleave.
        synchronized (favourites) {
            for (BaseTrip trip : trips){
                if (trip.favourite) favourites.add(trip);
            }
        }

        updateMenu(new ArrayList<>(Arrays.asList(trips)), TripMenu.ROUTES);
    }

    /**
     * Static entry that ParentRouteMenuAdapterCallback uses to reach the private loader; the other
     * on...Loaded pairs have the same shape.
     */
    public static void onRoutesLoaded(ParentRouteMenuAdapter2 adapter, Trip[] trips) {
        adapter.onRoutesLoaded(trips);
    }

    private void onRoutesLoaded(Trip[] result) {
        // Arrays.asList gives a fixed-size view and updateMenu takes an ArrayList, so the array is
        // copied into one.
        updateMenu(new ArrayList<BaseTrip>(Arrays.asList(result)), TripMenu.ROUTES);
    }

    public static void onRunsLoaded(ParentRouteMenuAdapter2 adapter, TripSchedule[] runs) {
        adapter.onRunsLoaded(runs);
    }

    private void onRunsLoaded(TripSchedule[] result) {
        // Widening to BaseTrip lets runs share the list type of every other menu, so binding and
        // filtering handle them alike.
        updateMenu(new ArrayList<BaseTrip>(Arrays.asList(result)), TripMenu.RUNS);
    }

    public static void onSupervisorRoutesLoaded(ParentRouteMenuAdapter2 adapter, TripSupervisor[] trips) {
        adapter.onSupervisorRoutesLoaded(trips);
    }

    private void onSupervisorRoutesLoaded(TripSupervisor[] result) {
        updateMenu(new ArrayList<BaseTrip>(Arrays.asList(result)), TripMenu.SUPERVISOR_ROUTES);
    }


    /**
     * Swaps the field reference instead of copying into the old list, so the search lists and any
     * holder of the old list keep the previous contents. It notifies even when the updated menu is
     * not the one showing.
     */
    private void updateMenu(ArrayList<BaseTrip> items, TripMenu menu) {
        switch (menu){
            case FAVOURITES: favRoutes = items; break;
            case ROUTES: routes = items; break;
            case RUNS: runs = items; break;
            case SUPERVISOR_ROUTES: supervisor_routes = items; break;
            default: return;
        }

        notifyDataSetChanged();
    }

    /**
     * showing is set before refresh because refresh picks its request by it. No notify is issued
     * here; the redraw comes from updateMenu when the response arrives.
     */
    public void changeMenuTo(TripMenu menuToChangeTo){
        showing = menuToChangeTo;
        refresh();
    }

    @NonNull
    @Override
    public TripItemViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trip_menu_item2, parent, false);
        return new TripItemViewHolder2(view, fragment);
    }


    @Override
    public void onBindViewHolder(@NonNull TripItemViewHolder2 holder, int position) {
        ArrayList<BaseTrip> FinalData;

        // This list choice must match getItemCount's, or position can run past the end of the list
        // that is read.
        switch (showing) {
            case FAVOURITES:
                if (isSearching) FinalData = search_favRoutes;
                else FinalData = favRoutes;
                break;
            case ROUTES:
                if (isSearching) FinalData = search_routes;
                else FinalData = routes;
                break;
            case RUNS:
                if (isSearching) FinalData = search_runs;
                else FinalData = runs;
                break;
            case SUPERVISOR_ROUTES:
                if (isSearching) FinalData = search_supervisor_routes;
                else FinalData = supervisor_routes;
                break;
            default:
                return;
        }

        // position stays in bounds only while the chosen list has the size getItemCount last
        // reported; updateMenu and publishResults notify after each change for that reason.
        BaseTrip trip = FinalData.get(position);

        holder.setTrip(trip);
    }

    /**
     * Mirrors onBindViewHolder's choice. Example: showing RUNS with isSearching false counts runs;
     * with isSearching true it counts search_runs.
     */
    @Override
    public int getItemCount() {
        ArrayList<BaseTrip> FinalData;

        switch (showing) {
            case FAVOURITES:
                if (isSearching) FinalData = search_favRoutes;
                else FinalData = favRoutes;
                break;
            case ROUTES:
                if (isSearching) FinalData = search_routes;
                else FinalData = routes;
                break;
            case RUNS:
                if (isSearching) FinalData = search_runs;
                else FinalData = runs;
                break;
            case SUPERVISOR_ROUTES:
                if (isSearching) FinalData = search_supervisor_routes;
                else FinalData = supervisor_routes;
                break;
            default:
                return 0;
        }

        return FinalData.size();
    }

    /**
     * Requests the showing menu's data again, and the results come in through updateMenu. There is
     * no default branch, so any other value does nothing.
     */
    public void refresh(){
        switch (showing){
            case FAVOURITES: getFavouriteData(); break;
            case ROUTES: getRouteData(); break;
            case RUNS: getRunData(); break;
            case SUPERVISOR_ROUTES: getSupervisorRouteData(); break;
        }
    }

    /**
     * Each call builds a new Filter. Android's Filter runs performFiltering on a worker thread and
     * publishResults on the main thread, so only publishResults touches the search lists.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                ArrayList<BaseTrip> filteredList = new ArrayList<>();

                // A null or empty query copies the whole list of the showing menu, so search mode
                // then shows every item.
                if (constraint == null || constraint.length() == 0) {
                    switch (showing) {
                        case FAVOURITES:
                            ArrayList<BaseTrip> favList = favRoutes;
                            // Same lock as addFavourites, held only while copying.
                            synchronized (favList) {
                                filteredList.addAll(favList);
                            }
                            break;
                        case ROUTES:
                            filteredList.addAll(routes);
                            break;
                        case RUNS:
                            filteredList.addAll(ParentRouteMenuAdapter2.this.runs);
                            break;
                        case SUPERVISOR_ROUTES:
                            filteredList.addAll(ParentRouteMenuAdapter2.this.supervisor_routes);
                            break;
                    }
                }else {
                    // Lowercased, then trimmed. Example: "  North " becomes "north", which matches
                    // the name "North Loop" because the test is a substring check on the
                    // lowercased name.
                    String actualFilter = constraint.toString().toLowerCase().trim();

                    switch (showing) {
                        case FAVOURITES:
                            ArrayList<BaseTrip> favList = favRoutes;
                            ArrayList<BaseTrip> favSnapshot;
                            synchronized (favList) {
                                // Copied under the lock and scanned outside it, so the lock is
                                // held only for the copy.
                                favSnapshot = new ArrayList<>(favList);
                            }
                            // Only the four known subtypes are tested, each reading name from its
                            // own type; any other BaseTrip subtype never matches.
                            for (BaseTrip baseTrip: favSnapshot){
                                if (baseTrip instanceof Trip) {
                                    Trip trip = (Trip) baseTrip;
                                    if (trip.name.toLowerCase().contains(actualFilter)) {
                                        filteredList.add(trip);
                                    }
                                }else if (baseTrip instanceof TripGroup){
                                    TripGroup trip = (TripGroup) baseTrip;
                                    if (trip.name.toLowerCase().contains(actualFilter)) {
                                        filteredList.add(trip);
                                    }
                                }else if (baseTrip instanceof TripSupervisor){
                                    TripSupervisor trip = (TripSupervisor) baseTrip;
                                    if (trip.name.toLowerCase().contains(actualFilter)) {
                                        filteredList.add(trip);
                                    }
                                }else if (baseTrip instanceof TripSchedule){
                                    TripSchedule trip = (TripSchedule) baseTrip;
                                    if (trip.name.toLowerCase().contains(actualFilter)) {
                                        filteredList.add(trip);
                                    }
                                }
                            }
                            break;
                        case ROUTES:
                            // Unlike favourites, the routes, runs and supervisor lists are scanned
                            // directly, with no lock or snapshot; the same name test applies.
                            for (BaseTrip baseTrip: routes){
                                if (baseTrip instanceof Trip) {
                                    Trip trip = (Trip) baseTrip;
                                    if (trip.name.toLowerCase().contains(actualFilter)) {
                                        filteredList.add(trip);
                                    }
                                }else if (baseTrip instanceof TripGroup){
                                    TripGroup trip = (TripGroup) baseTrip;
                                    if (trip.name.toLowerCase().contains(actualFilter)) {
                                        filteredList.add(trip);
                                    }
                                }else if (baseTrip instanceof TripSupervisor){
                                    TripSupervisor trip = (TripSupervisor) baseTrip;
                                    if (trip.name.toLowerCase().contains(actualFilter)) {
                                        filteredList.add(trip);
                                    }
                                }else if (baseTrip instanceof TripSchedule){
                                    TripSchedule trip = (TripSchedule) baseTrip;
                                    if (trip.name.toLowerCase().contains(actualFilter)) {
                                        filteredList.add(trip);
                                    }
                                }
                            }
                            break;
                        case RUNS:
                            for (BaseTrip baseTrip: ParentRouteMenuAdapter2.this.runs){
                                if (baseTrip instanceof Trip) {
                                    Trip trip = (Trip) baseTrip;
                                    if (trip.name.toLowerCase().contains(actualFilter)) {
                                        filteredList.add(trip);
                                    }
                                }else if (baseTrip instanceof TripGroup){
                                    TripGroup trip = (TripGroup) baseTrip;
                                    if (trip.name.toLowerCase().contains(actualFilter)) {
                                        filteredList.add(trip);
                                    }
                                }else if (baseTrip instanceof TripSupervisor){
                                    TripSupervisor trip = (TripSupervisor) baseTrip;
                                    if (trip.name.toLowerCase().contains(actualFilter)) {
                                        filteredList.add(trip);
                                    }
                                }else if (baseTrip instanceof TripSchedule){
                                    TripSchedule trip = (TripSchedule) baseTrip;
                                    if (trip.name.toLowerCase().contains(actualFilter)) {
                                        filteredList.add(trip);
                                    }
                                }
                            }
                            break;
                        case SUPERVISOR_ROUTES:
                            for (BaseTrip baseTrip: ParentRouteMenuAdapter2.this.supervisor_routes){
                                if (baseTrip instanceof Trip) {
                                    Trip trip = (Trip) baseTrip;
                                    if (trip.name.toLowerCase().contains(actualFilter)) {
                                        filteredList.add(trip);
                                    }
                                }else if (baseTrip instanceof TripGroup){
                                    TripGroup trip = (TripGroup) baseTrip;
                                    if (trip.name.toLowerCase().contains(actualFilter)) {
                                        filteredList.add(trip);
                                    }
                                }else if (baseTrip instanceof TripSupervisor){
                                    TripSupervisor trip = (TripSupervisor) baseTrip;
                                    if (trip.name.toLowerCase().contains(actualFilter)) {
                                        filteredList.add(trip);
                                    }
                                }else if (baseTrip instanceof TripSchedule){
                                    TripSchedule trip = (TripSchedule) baseTrip;
                                    if (trip.name.toLowerCase().contains(actualFilter)) {
                                        filteredList.add(trip);
                                    }
                                }
                            }
                            break;
                    }
                }

                FilterResults results = new FilterResults();
                results.values = filteredList;
                return results;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // showing is read again here, so the results go to the search list of whichever
                // menu is displayed at publish time.
                switch (showing) {
                    case FAVOURITES:
                        // Cleared and refilled in place, so the list object the adapter reads
                        // stays the same.
                        search_favRoutes.clear();
                        search_favRoutes.addAll((List) results.values);
                        break;
                    case ROUTES:
                        search_routes.clear();
                        search_routes.addAll((List) results.values);
                        break;
                    case RUNS:
                        search_runs.clear();
                        search_runs.addAll((List) results.values);
                        break;
                    case SUPERVISOR_ROUTES:
                        search_supervisor_routes.clear();
                        search_supervisor_routes.addAll((List) results.values);
                        break;
                }

                // Redraws only. isSearching is not changed here, so callers must set it to true
                // for these results to appear.
                notifyDataSetChanged();

            }
        };
    }

    /**
     * run() is called directly, so the Runnable executes on the calling thread, not a new one, and
     * the four requests are issued one after another before this returns. Each request sets the
     * handler's result listener, so the supervisor one is left in place last.
     */
    public void getAllData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                getRouteData();
                getRunData();
                // Favourites come after routes, and the favourites response also replaces routes,
                // so whichever trips response arrives last sets routes.
                getFavouriteData();
                getSupervisorRouteData();
            }
        }).run();
    }
}
