/*
 * Holds typed references to eleven child views of the activity_referral layout, mostly TextViews
 * plus one ProgressBar and a LinearLayout, under a LinearLayout root. inflate builds the tree and
 * passes it to bind, or bind is called on a tree built elsewhere. bind looks up each id in field
 * order and throws on the first one missing, so a returned binding has every field set and cannot
 * be rebound to another tree.
 */
package com.ixtetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvitec.jo.R;

public final class ActivityReferralBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final TextView btnCopyCode;

  @NonNull
  public final TextView btnReset;

  @NonNull
  public final TextView btnShareCode;

  @NonNull
  public final TextView btnWithdraw;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressHint;

  @NonNull
  public final TextView progressLabel;

  @NonNull
  public final TextView referralCode;

  @NonNull
  public final TextView statCount;

  @NonNull
  public final TextView statEarnings;

  /**
   * Private, so bind is the only route in. It stores references that bind has already checked and
   * does no validation itself.
   */
  private ActivityReferralBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnBack,
      @NonNull TextView btnCopyCode, @NonNull TextView btnReset, @NonNull TextView btnShareCode,
      @NonNull TextView btnWithdraw, @NonNull ProgressBar progressBar,
      @NonNull TextView progressHint, @NonNull TextView progressLabel,
      @NonNull TextView referralCode, @NonNull TextView statCount, @NonNull TextView statEarnings) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCopyCode = btnCopyCode;
    this.btnReset = btnReset;
    this.btnShareCode = btnShareCode;
    this.btnWithdraw = btnWithdraw;
    this.progressBar = progressBar;
    this.progressHint = progressHint;
    this.progressLabel = progressLabel;
    this.referralCode = referralCode;
    this.statCount = statCount;
    this.statEarnings = statEarnings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root outside any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root; parent still
    // supplies the layout params for it.
    View root = inflater.inflate(R.layout.activity_referral, parent, false);
    // Requires a non-null parent when true. The root joins parent before bind, so a later bind
    // failure leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any view whose tree has these ids can be bound, but rootView must itself be a LinearLayout for
   * the final cast to succeed.
   */
  @NonNull
  public static ActivityReferralBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // A break from this labelled block skips the constructor and reaches the error path, with id
    // naming the lookup that failed.
    missingId: {
      // Lookups stop at the first null. If btnBack exists but btnCopyCode does not, id is
      // R.id.btnCopyCode at the break and the other nine ids are never checked.
      id = R.id.btnBack;
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCopyCode;
      TextView btnCopyCode = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyCode == null) {
        break missingId;
      }

      id = R.id.btnReset;
      TextView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btnShareCode;
      TextView btnShareCode = ViewBindings.findChildViewById(rootView, id);
      if (btnShareCode == null) {
        break missingId;
      }

      id = R.id.btnWithdraw;
      TextView btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      // The generic lookup is cast to ProgressBar at this assignment, so a view of another class
      // under this id throws ClassCastException rather than breaking out.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressHint;
      TextView progressHint = ViewBindings.findChildViewById(rootView, id);
      if (progressHint == null) {
        break missingId;
      }

      id = R.id.progressLabel;
      TextView progressLabel = ViewBindings.findChildViewById(rootView, id);
      if (progressLabel == null) {
        break missingId;
      }

      id = R.id.referralCode;
      TextView referralCode = ViewBindings.findChildViewById(rootView, id);
      if (referralCode == null) {
        break missingId;
      }

      id = R.id.statCount;
      TextView statCount = ViewBindings.findChildViewById(rootView, id);
      if (statCount == null) {
        break missingId;
      }

      id = R.id.statEarnings;
      TextView statEarnings = ViewBindings.findChildViewById(rootView, id);
      if (statEarnings == null) {
        break missingId;
      }

      // Reached only once all eleven lookups return non-null views.
      return new ActivityReferralBinding((LinearLayout) rootView, btnBack, btnCopyCode, btnReset,
          btnShareCode, btnWithdraw, progressBar, progressHint, progressLabel, referralCode,
          statCount, statEarnings);
    }
    // getResourceName turns the id into its package:type/entry name so the exception names the
    // missing layout entry, and the NullPointerException below leaves no partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
