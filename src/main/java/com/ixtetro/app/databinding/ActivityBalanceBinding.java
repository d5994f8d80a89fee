/*
 * Holds direct references to the views of the balance screen so callers avoid repeated lookups.
 * Both inflate overloads inflate the layout detached, attach it only on request, and then pass the
 * root to bind. bind looks up each of the seven required child views by ID and builds an immutable
 * holder. If any of them is absent, bind stops at the first missing one in its lookup order and
 * throws a NullPointerException naming that resource. The root must be a LinearLayout, because
 * bind casts it to that type and getRoot returns it as that type.
 */
package com.ixtetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvitec.jo.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityBalanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView balanceAmount;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final MaterialButton btnRedeem;

  @NonNull
  public final TextView commissionRateNote;

  /**
   * Declared as EditText, so the layout must give inputCoupon that class or a subclass; otherwise
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final EditText inputCoupon;

  @NonNull
  public final FrameLayout lowBalanceWarning;

  @NonNull
  public final ProgressBar redeemProgress;

  /**
   * Private, so every instance comes from bind, which has already rejected any null view before
   * calling this.
   */
  private ActivityBalanceBinding(@NonNull LinearLayout rootView, @NonNull TextView balanceAmount,
      @NonNull FrameLayout btnBack, @NonNull MaterialButton btnRedeem,
      @NonNull TextView commissionRateNote, @NonNull EditText inputCoupon,
      @NonNull FrameLayout lowBalanceWarning, @NonNull ProgressBar redeemProgress) {
    this.rootView = rootView;
    this.balanceAmount = balanceAmount;
    this.btnBack = btnBack;
    this.btnRedeem = btnRedeem;
    this.commissionRateNote = commissionRateNote;
    this.inputCoupon = inputCoupon;
    this.lowBalanceWarning = lowBalanceWarning;
    this.redeemProgress = redeemProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build layout params that fit it; the false flag keeps
    // the root detached, so attaching happens in one place below.
    View root = inflater.inflate(R.layout.activity_balance, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBalanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the ID before looking it up, so after a break, id still holds the first ID
    // that could not be found; with several views missing, only the earliest in this order is
    // reported.
    missingId: {
      id = R.id.balanceAmount;
      // The lookup searches only views beneath rootView, not rootView itself; if the root is not a
      // ViewGroup, every lookup returns null and the first ID is reported missing.
      TextView balanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (balanceAmount == null) {
        break missingId;
      }

      id = R.id.btnBack;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnRedeem;
      MaterialButton btnRedeem = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeem == null) {
        break missingId;
      }

      id = R.id.commissionRateNote;
      TextView commissionRateNote = ViewBindings.findChildViewById(rootView, id);
      if (commissionRateNote == null) {
        break missingId;
      }

      id = R.id.inputCoupon;
      EditText inputCoupon = ViewBindings.findChildViewById(rootView, id);
      if (inputCoupon == null) {
        break missingId;
      }

      id = R.id.lowBalanceWarning;
      FrameLayout lowBalanceWarning = ViewBindings.findChildViewById(rootView, id);
      if (lowBalanceWarning == null) {
        break missingId;
      }

      id = R.id.redeemProgress;
      ProgressBar redeemProgress = ViewBindings.findChildViewById(rootView, id);
      if (redeemProgress == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityBalanceBinding((LinearLayout) rootView, balanceAmount, btnBack, btnRedeem,
          commissionRateNote, inputCoupon, lowBalanceWarning, redeemProgress);
    }
    // Turns the numeric ID into its full resource name, of the form package:id/btnRedeem when that
    // view is missing, so the exception message names the view instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
