/*
 * Binds a student row with a ConstraintLayout root, three text views and one image view. Both
 * inflate overloads inflate the layout resource and call bind with the root. bind resolves the
 * children in the order balance, image, name, trip. It throws at the first one that is absent,
 * naming its id, and constructs the holder only when all four are present.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelritro.parent.R;

public final class MenuItemStudentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView misStudentBalance;

    /**
     * Typed as ImageView; the view with this id in the layout must be an ImageView or subclass, or
     * bind throws ClassCastException.
     */
    @NonNull
    public final ImageView misStudentImage;

    @NonNull
    public final TextView misStudentName;

    @NonNull
    public final TextView misStudentTrip;

    /**
     * Private, so the only instances are those bind creates after confirming every child exists.
     */
    private MenuItemStudentBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView misStudentBalance, @NonNull ImageView misStudentImage,
            @NonNull TextView misStudentName, @NonNull TextView misStudentTrip) {
        this.rootView = rootView;
        this.misStudentBalance = misStudentBalance;
        this.misStudentImage = misStudentImage;
        this.misStudentName = misStudentName;
        this.misStudentTrip = misStudentTrip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuItemStudentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach; the caller adds the returned root to a container
        // later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuItemStudentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the row root itself for bind. Attaching is
        // a separate addView step, which requires parent to be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.menu_item_student, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuItemStudentBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup stores its id first. Breaking out on null therefore leaves id naming the
        // view that was not found, and the remaining lookups are skipped.
        missingId: {
            id = R.id.mis_student_balance;
            TextView misStudentBalance = (TextView) ChildViewFinder.findChildViewById(id, rootView);
            if (misStudentBalance == null) {
                break missingId;
            }

            id = R.id.mis_student_image;
            ImageView misStudentImage = (ImageView) ChildViewFinder.findChildViewById(id, rootView);
            if (misStudentImage == null) {
                break missingId;
            }

            id = R.id.mis_student_name;
            TextView misStudentName = (TextView) ChildViewFinder.findChildViewById(id, rootView);
            if (misStudentName == null) {
                break missingId;
            }

            id = R.id.mis_student_trip;
            TextView misStudentTrip = (TextView) ChildViewFinder.findChildViewById(id, rootView);
            if (misStudentTrip == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout. A root of another class fails here even with all
            // children found.
            return new MenuItemStudentBinding((ConstraintLayout) rootView, misStudentBalance,
                    misStudentImage, misStudentName, misStudentTrip);
        }
        // Example: if only R.id.mis_student_trip is missing, the first three lookups succeed, id
        // equals that trip id at the break, and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
