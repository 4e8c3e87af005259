/*
 * Binds the fragment_about layout to typed fields. inflate builds the view tree, and bind checks
 * that each of eleven required children exists before the private constructor stores them. Lookups
 * follow a fixed order and stop at the first missing id, whose resource name is put into a
 * NullPointerException. The root must be a ConstraintLayout, which is checked by a cast only when
 * the instance is created.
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

public final class FragmentAboutBinding {
  /**
   * The layout root, exposed only through getRoot.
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
   * Called only from bind once every lookup has succeeded; it assigns each argument to its field
   * unchanged.
   */
  private FragmentAboutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView faApp,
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
   * Returns the root passed to bind, which is the inflated layout root when an inflate overload
   * built it.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent supplies layout params, and nothing is
   * attached.
   */
  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the layout's root, which bind needs; the parent, if
    // given, only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    // Because the view is added manually, parent must be non-null whenever attachToParent is true,
    // or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // Example: if fa_support is absent, the first four lookups succeed, id becomes
    // R.id.fa_support, the null check breaks out, and the exception names that id; the views after
    // it are never looked up.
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
      // Each cast must match the class used in the layout; a mismatch throws ClassCastException
      // rather than the missing-view error.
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

      // The root is cast only here, after all eleven lookups, so a root that is not a
      // ConstraintLayout fails with ClassCastException only when every child was found.
      return new FragmentAboutBinding((ConstraintLayout) rootView, faApp, faBuildNum, faPelritro,
          faLocale, faSupport, faVersion, imageView2, linearWillungaContact, txtViewContactUsEmail,
          txtViewContactUsHeader, txtViewContactUsPhone);
    }
    // getResourceName resolves the int id of the failed lookup to its name so that the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
