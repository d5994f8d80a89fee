/*
 * Binds a coupon list item layout to four text views for code, expiry, status and value. inflate
 * creates the layout and hands its root to bind, which checks the four ids in field order and
 * throws on the first one absent. Only when all four exist is the binding constructed, with each
 * final field set once.
 */
package com.ixtetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ralvitec.jo.R;

public final class ItemCouponBinding {
  /**
   * Private and typed LinearLayout because bind casts the root to it; getRoot is its only
   * accessor.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView couponCode;

  @NonNull
  public final TextView couponExpiry;

  @NonNull
  public final TextView couponStatus;

  @NonNull
  public final TextView couponValue;

  /**
   * Called only from bind after every lookup succeeds, so none of the four text views is null.
   */
  private ItemCouponBinding(@NonNull LinearLayout rootView, @NonNull TextView couponCode,
      @NonNull TextView couponExpiry, @NonNull TextView couponStatus,
      @NonNull TextView couponValue) {
    this.rootView = rootView;
    this.couponCode = couponCode;
    this.couponExpiry = couponExpiry;
    this.couponStatus = couponStatus;
    this.couponValue = couponValue;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only with attachToParent false, since the true branch dereferences it in
   * addView.
   */
  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root returned is the item's own view; the parent, if given,
    // only supplies its layout params.
    View root = inflater.inflate(R.layout.item_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks couponCode, couponExpiry, couponStatus and couponValue in that order. For example, if
   * couponStatus is missing, the first two are found, id is left at R.id.couponStatus, and
   * couponValue is never looked up.
   */
  @NonNull
  public static ItemCouponBinding bind(@NonNull View rootView) {
    // The first missing view ends the lookups; its id is reported below.
    int id;
    missingId: {
      id = R.id.couponCode;
      TextView couponCode = ViewBindings.findChildViewById(rootView, id);
      if (couponCode == null) {
        break missingId;
      }

      id = R.id.couponExpiry;
      TextView couponExpiry = ViewBindings.findChildViewById(rootView, id);
      if (couponExpiry == null) {
        break missingId;
      }

      id = R.id.couponStatus;
      TextView couponStatus = ViewBindings.findChildViewById(rootView, id);
      if (couponStatus == null) {
        break missingId;
      }

      id = R.id.couponValue;
      TextView couponValue = ViewBindings.findChildViewById(rootView, id);
      if (couponValue == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; otherwise this cast throws ClassCastException.
      return new ItemCouponBinding((LinearLayout) rootView, couponCode, couponExpiry, couponStatus,
          couponValue);
    }
    // The message carries only the first missing id, converted to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
