/*
 * Binds a payment row whose root is a CardView holding two guidelines, two images, a delete button
 * and two text views. The inflate overloads inflate the layout resource, optionally attach it to a
 * parent, and pass the root to bind. bind resolves the seven children by id in a fixed order and
 * only constructs the holder when every one was found. Otherwise it throws with the name of the
 * first missing id. getRoot returns the CardView, so callers adding this row elsewhere must add
 * that view.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.pelritro.parent.R;

/**
 * Unlike the ConstraintLayout-rooted rows, the root type here is CardView, which getRoot returns
 * with its specific type.
 */
public final class MenuItemPaymentBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Guideline children are ConstraintLayout helper views. They are resolved and null-checked
     * like every other child, so removing one from the layout makes bind throw.
     */
    @NonNull
    public final Guideline guideline3;

    @NonNull
    public final Guideline guideline4;

    @NonNull
    public final ImageView mipDefaultImage;

    /**
     * Typed as ImageButton, so the view with this id must be an ImageButton or the cast in bind
     * throws ClassCastException.
     */
    @NonNull
    public final ImageButton mipDeleteButton;

    @NonNull
    public final ImageView mipPaymentImage;

    @NonNull
    public final TextView mipPaymentInfoText;

    @NonNull
    public final TextView mipPaymentTypeText;

    /**
     * Private; bind supplies the arguments in this exact order, and the two Guideline and two
     * TextView parameters could be swapped without a compile error.
     */
    private MenuItemPaymentBinding(@NonNull CardView rootView, @NonNull Guideline guideline3,
            @NonNull Guideline guideline4, @NonNull ImageView mipDefaultImage,
            @NonNull ImageButton mipDeleteButton, @NonNull ImageView mipPaymentImage,
            @NonNull TextView mipPaymentInfoText, @NonNull TextView mipPaymentTypeText) {
        this.rootView = rootView;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.mipDefaultImage = mipDefaultImage;
        this.mipDeleteButton = mipDeleteButton;
        this.mipPaymentImage = mipPaymentImage;
        this.mipPaymentInfoText = mipPaymentInfoText;
        this.mipPaymentTypeText = mipPaymentTypeText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuItemPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the row's root layout parameters come
        // only from the layout itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuItemPaymentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never lets the inflater attach, so the returned view is always the CardView root that
        // bind expects. Attaching happens separately and requires a non-null parent.
        View root = inflater.inflate(R.layout.menu_item_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuItemPaymentBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup, so when a null result breaks out of this block it
        // identifies the view that was not found.
        missingId: {
            id = R.id.guideline3;
            // The lookup result is cast to the declared type before the null check. A view with
            // the right id but a different class throws ClassCastException instead of the
            // missing-id error.
            Guideline guideline3 = (Guideline) ChildViewFinder.findChildViewById(id, rootView);
            if (guideline3 == null) {
                break missingId;
            }

            id = R.id.guideline4;
            Guideline guideline4 = (Guideline) ChildViewFinder.findChildViewById(id, rootView);
            if (guideline4 == null) {
                break missingId;
            }

            id = R.id.mip_default_image;
            ImageView mipDefaultImage = (ImageView) ChildViewFinder.findChildViewById(id, rootView);
            if (mipDefaultImage == null) {
                break missingId;
            }

            id = R.id.mip_delete_button;
            ImageButton mipDeleteButton = (ImageButton) ChildViewFinder.findChildViewById(id, rootView);
            if (mipDeleteButton == null) {
                break missingId;
            }

            id = R.id.mip_payment_image;
            ImageView mipPaymentImage = (ImageView) ChildViewFinder.findChildViewById(id, rootView);
            if (mipPaymentImage == null) {
                break missingId;
            }

            id = R.id.mip_payment_info_text;
            TextView mipPaymentInfoText = (TextView) ChildViewFinder.findChildViewById(id, rootView);
            if (mipPaymentInfoText == null) {
                break missingId;
            }

            id = R.id.mip_payment_type_text;
            TextView mipPaymentTypeText = (TextView) ChildViewFinder.findChildViewById(id, rootView);
            if (mipPaymentTypeText == null) {
                break missingId;
            }

            // Casts the bound root to CardView; passing any other root view to bind fails here
            // even when all seven children are present.
            return new MenuItemPaymentBinding((CardView) rootView, guideline3, guideline4,
                    mipDefaultImage, mipDeleteButton, mipPaymentImage, mipPaymentInfoText,
                    mipPaymentTypeText);
        }
        // Example: if both guidelines and both images are found but R.id.mip_delete_button is
        // absent, the break leaves id at that value. The message then ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
