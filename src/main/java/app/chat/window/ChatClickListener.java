/*
 * Handles clicks for several unrelated widgets in one listener: action picks the case, and obj is
 * cast to the type that case needs, so the two constructor arguments must match. The cases cover
 * the chat window view, a date picker's input mode, dialog buttons, finishing a contextual action
 * mode, collapsing a toolbar's expanded action view and navigation menu items. Any other action is
 * treated as a bar item click, where the clicked view itself must be a BarItemView.
 */
package app.chat.window;

import android.os.Message;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.internal.NavigationMenuItemView;
import com.livechatinc.inappchat.ChatWindowView;

import actionview.ContextualActionMode;

import dialog.DialogButtonController;

import menu.MenuItemEntry;

import navigation.MenuItemsAdapter;
import navigation.NavigationPresenter;

import navigationbar.BarItemView;
import navigationbar.BarMenuView;

import widget.ExpandedItemPresenter;

public final class ChatClickListener implements View.OnClickListener {
    public final Object obj;
    public final int action;

    public ChatClickListener(int action, Object obj) {
        this.action = action;
        this.obj = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ChatWindowView chatWindowView = (ChatWindowView) obj;
                // With v set, only a reload of n happens; otherwise the four views are switched
                // and v is cleared before e() runs, so e() sees it false.
                if (chatWindowView.v) {
                    chatWindowView.w = false;
                    chatWindowView.n.reload();
                } else {
                    chatWindowView.n.setVisibility(View.GONE);
                    chatWindowView.q.setVisibility(View.VISIBLE);
                    chatWindowView.o.setVisibility(View.GONE);
                    chatWindowView.p.setVisibility(View.GONE);
                    chatWindowView.v = false;
                    chatWindowView.e();
                }
                return;
            case 1:
                // Toggles between the two input modes of the date picker.
                com.google.android.material.datepicker.j_2 picker = (com.google.android.material.datepicker.j_2) obj;
                int inputMode = picker.r;
                // Any mode other than 1 or 2 leaves the picker as it is.
                if (inputMode == 2) {
                    picker.g(1);
                } else if (inputMode == 1) {
                    picker.g(2);
                }
                return;

            case 2:
                DialogButtonController controller = (DialogButtonController) obj;
                Message source;
                Message message = null;
                // Message.obtain copies the stored message, so the stored one can be sent again on
                // a later click; a button with no stored message sends nothing.
                if (view == controller.positiveButton && (source = controller.positiveMessage) != null) {
                    message = Message.obtain(source);
                } else if (view == controller.negativeButton && (source = controller.negativeMessage) != null) {
                    message = Message.obtain(source);
                } else if (view == controller.neutralButton && (source = controller.neutralMessage) != null) {
                    message = Message.obtain(source);
                }
                if (message != null) {
                    message.sendToTarget();
                }
                // The handler always gets what=1 with the dialog, after any button message, even
                // when the view matched none of the three buttons.
                controller.handler.obtainMessage(1, controller.dialog).sendToTarget();
                return;

            case 3:
                ((ContextualActionMode) obj).finish();
                return;

            case 4:
                ExpandedItemPresenter collapseActionView = ((Toolbar) obj).c0;
                MenuItemEntry expandedItem = null;
                // Either c0 or its expanded item may be null; the action view is collapsed only
                // when both exist.
                if (collapseActionView != null) {
                    expandedItem = collapseActionView.expandedItem;
                }
                if (expandedItem != null) {
                    expandedItem.collapseActionView();
                    return;
                }
                return;

            case 5:
                NavigationMenuItemView navigationMenuItemView = (NavigationMenuItemView) view;
                NavigationPresenter presenter = (NavigationPresenter) obj;
                MenuItemsAdapter adapter = presenter.adapter;
                int i = 1;
                if (adapter != null) {
                    // updateSuspended is raised before the item action and lowered after the
                    // checked item is set, so the adapter is flagged for the whole step.
                    adapter.updateSuspended = true;
                }
                MenuItemEntry itemData = navigationMenuItemView.getItemData();
                boolean s = presenter.menu.performItemAction(itemData, presenter, 0);
                // i stays 1 only when the item exists, is checkable and performItemAction returned
                // true; only then is the item checked and the menu view updated.
                if (itemData == null || !itemData.isCheckable() || !s) {
                    i = 0;
                } else {
                    presenter.adapter.setCheckedItem(itemData);
                }
                MenuItemsAdapter currentAdapter = presenter.adapter;
                if (currentAdapter != null) {
                    currentAdapter.updateSuspended = false;
                }
                if (i != 0) {
                    presenter.updateMenuView(false);
                    return;
                }
                return;
            default:
                MenuItemEntry itemData2 = ((BarItemView) view).getItemData();
                BarMenuView barMenuView = (BarMenuView) obj;
                // When performItemAction returns false, the item is marked checked here.
                if (!barMenuView.menu.performItemAction(itemData2, barMenuView.presenter, 0)) {
                    itemData2.setChecked(true);
                    return;
                }
        }
    }
}
