/*
 * Binds the fragment_about_ventura layout with the same eleven ids, field names, view classes and
 * lookup order as FragmentAboutBinding, so this layout must define each of those ids with matching
 * view classes. inflate creates the tree and passes its root to bind. bind fetches each child,
 * stops at the first absent one with a NullPointerException carrying its resource name, and
 * otherwise builds an instance with every field set.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelritro.parent.R;

public final class FragmentAboutVenturaBinding {
  /**
   * The layout root, exposed only through getRoot and cast to ConstraintLayout when bind builds
   * the instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView faApp;

  @NonNull
  public final TextView faBuildNum;

  @NonNull
  public final TextView faPelritro;

  @NonNull
  public final TextView faLocale;

  @NonNull
  public final TextView faSupport;

  @NonNull
  public final TextView faVersion;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout linearWillungaContact;

  @NonNull
  public final TextView txtViewContactUsEmail;

  @NonNull
  public final TextView txtViewContactUsHeader;

  @NonNull
  public final TextView txtViewContactUsPhone;

  /**
   * Private, so the only way to get an instance is through bind, directly or via inflate, which
   * guarantees that every field is non-null.
   */
  private FragmentAboutVenturaBinding(@NonNull ConstraintLayout rootView, @NonNull TextView faApp,
      @NonNull TextView faBuildNum, @NonNull TextView faPelritro, @NonNull TextView faLocale,
      @NonNull TextView faSupport, @NonNull TextView faVersion, @NonNull ImageView imageView2,
      @NonNull LinearLayout linearWillungaContact, @NonNull TextView txtViewContactUsEmail,
      @NonNull TextView txtViewContactUsHeader, @NonNull TextView txtViewContactUsPhone) {
    this.rootView = rootView;
    this.faApp = faApp;
    this.faBuildNum = faBuildNum;
    this.faPelritro = faPelritro;
    this.faLocale = faLocale;
    this.faSupport = faSupport;
    this.faVersion = faVersion;
    this.imageView2 = imageView2;
    this.linearWillungaContact = linearWillungaContact;
    this.txtViewContactUsEmail = txtViewContactUsEmail;
    this.txtViewContactUsHeader = txtViewContactUsHeader;
    this.txtViewContactUsPhone = txtViewContactUsPhone;
  }

  /**
   * Returns the exact view bind received, not a copy or a parent.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutVenturaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is neither given container layout params
    // nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutVenturaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root; with true, inflate would return
    // parent and bind would search the wrong root.
    View root = inflater.inflate(R.layout.fragment_about_ventura, parent, false);
    // Manual attach; a null parent combined with attachToParent true throws NullPointerException
    // at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutVenturaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // Checks run top to bottom and stop at the first null, so adding a required view means adding
    // a lookup here and a matching constructor parameter and field.
    missingId: {
      id = R.id.fa_app;
      TextView faApp = (TextView) ChildViewFinder.findChildView(id, rootView);
      if (faApp == null) {
        break missingId;
      }

      id = R.id.fa_buildNum;
      TextView faBuildNum = (TextView) ChildViewFinder.findChildView(id, rootView);
      if (faBuildNum == null) {
        break missingId;
      }

      id = R.id.fa_pelritro;
      TextView faPelritro = (TextView) ChildViewFinder.findChildView(id, rootView);
      if (faPelritro == null) {
        break missingId;
      }

      id = R.id.fa_locale;
      TextView faLocale = (TextView) ChildViewFinder.findChildView(id, rootView);
      if (faLocale == null) {
        break missingId;
      }

      id = R.id.fa_support;
      TextView faSupport = (TextView) ChildViewFinder.findChildView(id, rootView);
      if (faSupport == null) {
        break missingId;
      }

      id = R.id.fa_version;
      TextView faVersion = (TextView) ChildViewFinder.findChildView(id, rootView);
      if (faVersion == null) {
        break missingId;
      }

      id = R.id.imageView2;
      // An ImageView lookup, unlike its neighbours; the layout's view with this id must be an
      // ImageView or a subclass, or the cast throws.
      ImageView imageView2 = (ImageView) ChildViewFinder.findChildView(id, rootView);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.linear_willunga_contact;
      LinearLayout linearWillungaContact = (LinearLayout) ChildViewFinder.findChildView(id, rootView);
      if (linearWillungaContact == null) {
        break missingId;
      }

      id = R.id.txtView_ContactUs_Email;
      TextView txtViewContactUsEmail = (TextView) ChildViewFinder.findChildView(id, rootView);
      if (txtViewContactUsEmail == null) {
        break missingId;
      }

      id = R.id.txtView_ContactUs_Header;
      TextView txtViewContactUsHeader = (TextView) ChildViewFinder.findChildView(id, rootView);
      if (txtViewContactUsHeader == null) {
        break missingId;
      }

      id = R.id.txtView_ContactUs_Phone;
      TextView txtViewContactUsPhone = (TextView) ChildViewFinder.findChildView(id, rootView);
      if (txtViewContactUsPhone == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views; the root cast here throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentAboutVenturaBinding((ConstraintLayout) rootView, faApp, faBuildNum,
          faPelritro, faLocale, faSupport, faVersion, imageView2, linearWillungaContact,
          txtViewContactUsEmail, txtViewContactUsHeader, txtViewContactUsPhone);
    }
    // id still holds the failed lookup's value, because each break happens right after its own
    // assignment to id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
