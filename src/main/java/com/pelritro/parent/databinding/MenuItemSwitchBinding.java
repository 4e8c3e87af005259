/*
 * Binds a layout whose LinearLayout root holds a single Switch. inflate inflates the layout and
 * passes the root to bind, which looks up the switch by id. bind throws with the id's name if the
 * switch is absent and otherwise returns a holder exposing it and the root.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelritro.parent.R;

public final class MenuItemSwitchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Switch switchNavMenu;

    private MenuItemSwitchBinding(@NonNull LinearLayout rootView, @NonNull Switch switchNavMenu) {
        this.rootView = rootView;
        this.switchNavMenu = switchNavMenu;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuItemSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuItemSwitchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the LinearLayout root is returned and bound. A non-null parent
        // is required when attachToParent is true, because addView is called on it.
        View root = inflater.inflate(R.layout.menu_item_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuItemSwitchBinding bind(@NonNull View rootView) {
        int id;
        // With only one child, the labeled block has a single break, and id always names
        // R.id.switch_nav_menu on the error path.
        missingId: {
            id = R.id.switch_nav_menu;
            Switch switchNavMenu = (Switch) ChildViewFinder.findChildViewById(id, rootView);
            if (switchNavMenu == null) {
                break missingId;
            }

            // Casts the root to LinearLayout, so a root of another class throws ClassCastException
            // here.
            return new MenuItemSwitchBinding((LinearLayout) rootView, switchNavMenu);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
