/*
 * Binds the activity_mode_select layout, whose root is a NestedScrollView, to typed fields for
 * twenty-eight child views, so callers read fields instead of repeating lookups. Either inflate
 * overload builds the view tree and hands its root to bind, which also accepts a tree inflated
 * elsewhere. bind finds each child by id in a fixed order and, only once every lookup has
 * succeeded, calls the private constructor, which just stores the references. Any absent child
 * stops the lookups and throws, so a returned binding never holds a null field.
 */
package com.ixtetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.ralvitec.jo.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * With a private constructor, bind (called directly or through inflate) is the only way to get an
 * instance, so every instance has passed its lookups.
 */
public final class ActivityModeSelectBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot; it is the same object bind
   * received, cast to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The public child fields are final and set once in the constructor, so they keep pointing at
   * the views found at bind time even if the tree is changed later.
   */
  @NonNull
  public final TextView appVersion;

  @NonNull
  public final CardView cardModeSwitch;

  /**
   * Because this field is declared as SwitchMaterial, the layout's modeSwitch element must be that
   * class or a subclass, or the assignment in bind fails with ClassCastException instead of the
   * missing-view exception.
   */
  @NonNull
  public final SwitchMaterial modeSwitch;

  @NonNull
  public final TextView modeSwitchSub;

  @NonNull
  public final TextView modeSwitchTitle;

  @NonNull
  public final TextView notifBadge;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final TextView profilePhone;

  @NonNull
  public final TextView profileRating;

  /**
   * The row fields mix FrameLayout and LinearLayout, so changing a row's container type in the
   * layout means changing its field type, the constructor parameter and the local in bind to
   * match.
   */
  @NonNull
  public final FrameLayout rowAgents;

  @NonNull
  public final LinearLayout rowContact;

  @NonNull
  public final FrameLayout rowCoupons;

  @NonNull
  public final FrameLayout rowEarnings;

  @NonNull
  public final FrameLayout rowInviteCaptain;

  @NonNull
  public final FrameLayout rowInviteUsers;

  @NonNull
  public final LinearLayout rowLang;

  @NonNull
  public final FrameLayout rowLogout;

  @NonNull
  public final FrameLayout rowNotifications;

  @NonNull
  public final LinearLayout rowPrivacy;

  @NonNull
  public final LinearLayout rowSettings;

  @NonNull
  public final LinearLayout rowSupport;

  @NonNull
  public final LinearLayout rowTerms;

  @NonNull
  public final FrameLayout rowTrips;

  @NonNull
  public final FrameLayout rowVehicle;

  @NonNull
  public final LinearLayout rowVerification;

  @NonNull
  public final FrameLayout rowWallet;

  @NonNull
  public final TextView walletBalance;

  /**
   * Stores the references without checking them, because bind calls it only after each of its
   * lookups has returned non-null.
   */
  private ActivityModeSelectBinding(@NonNull NestedScrollView rootView, @NonNull TextView appVersion,
      @NonNull CardView cardModeSwitch, @NonNull SwitchMaterial modeSwitch,
      @NonNull TextView modeSwitchSub, @NonNull TextView modeSwitchTitle,
      @NonNull TextView notifBadge, @NonNull ImageView profileImage,
      @NonNull TextView profileName, @NonNull TextView profilePhone,
      @NonNull TextView profileRating, @NonNull FrameLayout rowAgents,
      @NonNull LinearLayout rowContact, @NonNull FrameLayout rowCoupons,
      @NonNull FrameLayout rowEarnings, @NonNull FrameLayout rowInviteCaptain,
      @NonNull FrameLayout rowInviteUsers, @NonNull LinearLayout rowLang,
      @NonNull FrameLayout rowLogout, @NonNull FrameLayout rowNotifications,
      @NonNull LinearLayout rowPrivacy, @NonNull LinearLayout rowSettings,
      @NonNull LinearLayout rowSupport, @NonNull LinearLayout rowTerms,
      @NonNull FrameLayout rowTrips, @NonNull FrameLayout rowVehicle,
      @NonNull LinearLayout rowVerification, @NonNull FrameLayout rowWallet,
      @NonNull TextView walletBalance) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.cardModeSwitch = cardModeSwitch;
    this.modeSwitch = modeSwitch;
    this.modeSwitchSub = modeSwitchSub;
    this.modeSwitchTitle = modeSwitchTitle;
    this.notifBadge = notifBadge;
    this.profileImage = profileImage;
    this.profileName = profileName;
    this.profilePhone = profilePhone;
    this.profileRating = profileRating;
    this.rowAgents = rowAgents;
    this.rowContact = rowContact;
    this.rowCoupons = rowCoupons;
    this.rowEarnings = rowEarnings;
    this.rowInviteCaptain = rowInviteCaptain;
    this.rowInviteUsers = rowInviteUsers;
    this.rowLang = rowLang;
    this.rowLogout = rowLogout;
    this.rowNotifications = rowNotifications;
    this.rowPrivacy = rowPrivacy;
    this.rowSettings = rowSettings;
    this.rowSupport = rowSupport;
    this.rowTerms = rowTerms;
    this.rowTrips = rowTrips;
    this.rowVehicle = rowVehicle;
    this.rowVerification = rowVerification;
    this.rowWallet = rowWallet;
    this.walletBalance = walletBalance;
  }

  /**
   * Returns the root view of the bound tree, the same instance bind was given.
   */
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to build layout params from, so the root keeps
   * only what the layout file itself declares.
   */
  @NonNull
  public static ActivityModeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but always false lets the inflater build the root's layout params from parent
    // without attaching it; attaching happens separately below, so bind gets the same root either
    // way.
    View root = inflater.inflate(R.layout.activity_mode_select, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly and a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing, the exception is thrown after the root
    // has already been added to parent, and it stays there.
    return bind(root);
  }

  /**
   * Accepts a root inflated by any means; the root must be a NestedScrollView, and that cast is
   * checked only after all twenty-eight lookups have succeeded.
   */
  @NonNull
  public static ActivityModeSelectBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block sends every failed lookup to the error path below, with id still holding
    // the id that was not found.
    missingId: {
      // Each step assigns id before its lookup, so after a break the message names exactly that
      // view; the order of checks decides what is reported, e.g. with both rowLang and rowWallet
      // absent, only rowLang is named.
      id = R.id.appVersion;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.cardModeSwitch;
      CardView cardModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cardModeSwitch == null) {
        break missingId;
      }

      id = R.id.modeSwitch;
      SwitchMaterial modeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (modeSwitch == null) {
        break missingId;
      }

      id = R.id.modeSwitchSub;
      TextView modeSwitchSub = ViewBindings.findChildViewById(rootView, id);
      if (modeSwitchSub == null) {
        break missingId;
      }

      id = R.id.modeSwitchTitle;
      TextView modeSwitchTitle = ViewBindings.findChildViewById(rootView, id);
      if (modeSwitchTitle == null) {
        break missingId;
      }

      id = R.id.notifBadge;
      TextView notifBadge = ViewBindings.findChildViewById(rootView, id);
      if (notifBadge == null) {
        break missingId;
      }

      id = R.id.profileImage;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profileName;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.profilePhone;
      TextView profilePhone = ViewBindings.findChildViewById(rootView, id);
      if (profilePhone == null) {
        break missingId;
      }

      id = R.id.profileRating;
      TextView profileRating = ViewBindings.findChildViewById(rootView, id);
      if (profileRating == null) {
        break missingId;
      }

      // From here the rows alternate between FrameLayout and LinearLayout locals, and each local's
      // type must match the element in the layout, or a ClassCastException replaces the
      // missing-view error.
      id = R.id.rowAgents;
      FrameLayout rowAgents = ViewBindings.findChildViewById(rootView, id);
      if (rowAgents == null) {
        break missingId;
      }

      id = R.id.rowContact;
      LinearLayout rowContact = ViewBindings.findChildViewById(rootView, id);
      if (rowContact == null) {
        break missingId;
      }

      id = R.id.rowCoupons;
      FrameLayout rowCoupons = ViewBindings.findChildViewById(rootView, id);
      if (rowCoupons == null) {
        break missingId;
      }

      id = R.id.rowEarnings;
      FrameLayout rowEarnings = ViewBindings.findChildViewById(rootView, id);
      if (rowEarnings == null) {
        break missingId;
      }

      id = R.id.rowInviteCaptain;
      FrameLayout rowInviteCaptain = ViewBindings.findChildViewById(rootView, id);
      if (rowInviteCaptain == null) {
        break missingId;
      }

      id = R.id.rowInviteUsers;
      FrameLayout rowInviteUsers = ViewBindings.findChildViewById(rootView, id);
      if (rowInviteUsers == null) {
        break missingId;
      }

      id = R.id.rowLang;
      LinearLayout rowLang = ViewBindings.findChildViewById(rootView, id);
      if (rowLang == null) {
        break missingId;
      }

      id = R.id.rowLogout;
      FrameLayout rowLogout = ViewBindings.findChildViewById(rootView, id);
      if (rowLogout == null) {
        break missingId;
      }

      id = R.id.rowNotifications;
      FrameLayout rowNotifications = ViewBindings.findChildViewById(rootView, id);
      if (rowNotifications == null) {
        break missingId;
      }

      id = R.id.rowPrivacy;
      LinearLayout rowPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (rowPrivacy == null) {
        break missingId;
      }

      id = R.id.rowSettings;
      LinearLayout rowSettings = ViewBindings.findChildViewById(rootView, id);
      if (rowSettings == null) {
        break missingId;
      }

      id = R.id.rowSupport;
      LinearLayout rowSupport = ViewBindings.findChildViewById(rootView, id);
      if (rowSupport == null) {
        break missingId;
      }

      id = R.id.rowTerms;
      LinearLayout rowTerms = ViewBindings.findChildViewById(rootView, id);
      if (rowTerms == null) {
        break missingId;
      }

      id = R.id.rowTrips;
      FrameLayout rowTrips = ViewBindings.findChildViewById(rootView, id);
      if (rowTrips == null) {
        break missingId;
      }

      id = R.id.rowVehicle;
      FrameLayout rowVehicle = ViewBindings.findChildViewById(rootView, id);
      if (rowVehicle == null) {
        break missingId;
      }

      id = R.id.rowVerification;
      LinearLayout rowVerification = ViewBindings.findChildViewById(rootView, id);
      if (rowVerification == null) {
        break missingId;
      }

      id = R.id.rowWallet;
      FrameLayout rowWallet = ViewBindings.findChildViewById(rootView, id);
      if (rowWallet == null) {
        break missingId;
      }

      id = R.id.walletBalance;
      TextView walletBalance = ViewBindings.findChildViewById(rootView, id);
      if (walletBalance == null) {
        break missingId;
      }

      // The root cast happens only here, so a root of the wrong type with a missing child reports
      // the missing child rather than a ClassCastException.
      return new ActivityModeSelectBinding((NestedScrollView) rootView, appVersion, cardModeSwitch,
          modeSwitch, modeSwitchSub, modeSwitchTitle, notifBadge, profileImage, profileName,
          profilePhone, profileRating, rowAgents, rowContact, rowCoupons, rowEarnings,
          rowInviteCaptain, rowInviteUsers, rowLang, rowLogout, rowNotifications, rowPrivacy,
          rowSettings, rowSupport, rowTerms, rowTrips, rowVehicle, rowVerification, rowWallet,
          walletBalance);
    }
    // getResourceName yields the qualified package:type/entry form, so a missing walletBalance is
    // reported by an entry name ending in id/walletBalance instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name goes into a NullPointerException message, so the stack trace shows which
    // id the inflated layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
