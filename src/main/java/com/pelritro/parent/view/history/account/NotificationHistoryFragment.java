/*
 * Screen listing the past year's notifications in a RecyclerView. onCreateView inflates the
 * layout, hooks the activity's back button to pop the back stack, builds the list with an
 * app-specific row decoration, then asks the shared APIHandler for history from one year ago to
 * today. The history listener fills the adapter, and the result listener shows an error dialog on
 * failure, posted to the UI thread through ShowErrorDialog. onStop clears the back-button hook.
 */
package com.pelritro.parent.view.history.account;

import util.TextInputUtil;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.history.NotificationHistory;
import com.pelritro.parent.utils.AppConstants;
import com.pelritro.parent.view.base.BaseView;
import com.pelritro.parent.view.base.decoration.AlternatingItemDecoration;
import com.pelritro.parent.view.main.MainActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;

public class NotificationHistoryFragment extends Fragment implements BaseView {
   private NotificationAdapter adapter;
   private RecyclerView.LayoutManager layoutManager;
   private RecyclerView recyclerViewNotifications;

   /**
    * Static bridge so the back-button lambda registered in onCreateView can reach the private
    * navigateBack.
    */
   public static void goBack(NotificationHistoryFragment fragment) {
      fragment.navigateBack();
   }

   /**
    * Gives the anonymous history listener the adapter created in buildRecyclerView; it is null
    * until that method runs.
    */
   public static NotificationAdapter getAdapter(NotificationHistoryFragment fragment) {
      return fragment.adapter;
   }

   private void navigateBack() {
      this.getFragmentManager().popBackStack();
   }

   public void buildRecyclerView() {
      // The two app_name values VENTURA and WILLUNGA get alternating row decoration; every other
      // app name gets the divider drawable.
      if (!this.getString(R.string.app_name).equals(AppConstants.VENTURA) && !this.getString(R.string.app_name).equals(AppConstants.WILLUNGA)) {
         Drawable divider = ContextCompat.getDrawable(this.getContext(), R.drawable.divider);
         TextInputUtil.addDivider(divider, this.recyclerViewNotifications);
      } else {
         this.recyclerViewNotifications.addItemDecoration(new AlternatingItemDecoration());
      }

      this.getContext();
      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getContext());
      this.layoutManager = linearLayoutManager;
      RecyclerView recyclerView = this.recyclerViewNotifications;
      LinearLayoutManager manager = (LinearLayoutManager)linearLayoutManager;
      recyclerView.setLayoutManager(manager);
      // A fresh adapter replaces any earlier one, which is why the history listener looks it up
      // through getAdapter at reply time.
      NotificationAdapter notificationAdapter = new NotificationAdapter();
      this.adapter = notificationAdapter;
      this.recyclerViewNotifications.setAdapter(this.adapter);
   }

   private void fetchHistory() {
      Calendar calendar = Calendar.getInstance();
      // Field 1 is Calendar.YEAR, so fromDate is today's day and month one year back. Both strings
      // are eight digits, in day, month, year order.
      calendar.add(1, -1);
      // Locale.ENGLISH keeps the formatted digits ASCII whatever the device locale is.
      SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyyyy", Locale.ENGLISH);
      String fromDate = dateFormat.format(calendar.getTime());
      dateFormat = new SimpleDateFormat("ddMMyyyy", Locale.ENGLISH);
      Date now = new Date();
      String toDate = dateFormat.format(now);
      APIHandler api = APIHandler.getSingletonInstance();
      // Each reply replaces the whole list, reading the adapter that buildRecyclerView has already
      // set.
      APIHandler.GetNotificationHistoryListener historyListener = new APIHandler.GetNotificationHistoryListener() {
         @Override
         public void responseData(ArrayList<NotificationHistory> list) {
            NotificationHistoryFragment.getAdapter(NotificationHistoryFragment.this).setNotifications(list);
         }
      };
      api.setGetNotificationHistoryListener(historyListener);
      APIHandler.ResultInterface resultListener = new APIHandler.ResultInterface() {
         @Override
         public void responseData(Result result) {
            // Only failures are surfaced here; on success the list arrives through the history
            // listener instead.
            if (!result.success) {
               NotificationHistoryFragment.this.showError(result.description);
            }
         }
      };
      api.setResultListener(resultListener);
      // Both listeners are set before the request, so either kind of reply has a receiver.
      api.getNotificationHistory(fromDate, toDate);
   }

   public static NotificationHistoryFragment newInstance() {
      return new NotificationHistoryFragment();
   }

   @Override
   public void hideLoading() {
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setHasOptionsMenu(true);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_notification_history, container, false);
      // After setting the title, the activity's back button is pointed at goBack so it pops this
      // fragment; onStop removes that hook.
      this.getActivity().setTitle("Notifications");
      ((MainActivity)this.getActivity()).setOnBackButtonListener(() -> goBack(this));
      RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.fnh_notificationTable);
      this.recyclerViewNotifications = recyclerView;
      // Tells RecyclerView that item changes do not alter its own size, so it can skip relayout of
      // the container.
      this.recyclerViewNotifications.setHasFixedSize(true);
      // The adapter must exist before fetchHistory, because the history listener writes into it.
      this.buildRecyclerView();
      this.fetchHistory();
      return view;
   }

   @Override
   public void onStop() {
      super.onStop();
      ((MainActivity)this.getActivity()).setOnBackButtonListener(null);
   }

   @Override
   public void showError(String message) {
      // Any exception, such as a null activity once the fragment is detached, is swallowed and no
      // dialog appears.
      try {
         this.getActivity().runOnUiThread(new ShowErrorDialog(this, message));
      } catch (Exception e) {
      }
   }

   @Override
   public void showLoading() {
   }

   /**
    * Runnable that builds and shows the error AlertDialog on the UI thread; it keeps the fragment
    * so it can get a Context when it runs.
    */
   static class ShowErrorDialog implements Runnable {
      final NotificationHistoryFragment fragment;
      final String message;

      public ShowErrorDialog(NotificationHistoryFragment fragment, String message) {
         this.fragment = fragment;
         this.message = message;
      }

      /**
       * Static entry point for DismissClickListener; the delegated dismiss is empty, and
       * AlertDialog closes itself after a button press.
       */
      public static void onDismissClick(DialogInterface unusedDialog, int unusedWhich) {
         dismiss(unusedDialog, unusedWhich);
      }

      private static void dismiss(DialogInterface dialog, int which) {
      }

      @Override
      public void run() {
         // Wrapping the fragment's context in AlertDialogCustom makes the dialog pick up that
         // style.
         ContextThemeWrapper themedContext = new ContextThemeWrapper(this.fragment.getContext(), R.style.AlertDialogCustom);
         AlertDialog.Builder builder = new AlertDialog.Builder(themedContext);
         builder.setTitle(R.string.error);
         // The title comes from a string resource, while the button label is fixed text.
         builder.setMessage(this.message).setPositiveButton("Dismiss", new DismissClickListener());
         AlertDialog dialog = builder.create();
         dialog.show();
      }
   }
}
