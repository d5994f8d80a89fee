/*
 * Binds the transaction row layout to five text views (amount, balance, date, emoji, title) under
 * a LinearLayout root. The inflate overloads create the views from that layout, and both end in
 * bind. bind returns a binding only when all five views are found; otherwise it throws with the
 * missing view's name.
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

public final class ItemTransactionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txnAmount;

  @NonNull
  public final TextView txnBalance;

  @NonNull
  public final TextView txnDate;

  @NonNull
  public final TextView txnEmoji;

  @NonNull
  public final TextView txnTitle;

  /**
   * Private; reached only from bind once every view is non-null.
   */
  private ItemTransactionBinding(@NonNull LinearLayout rootView, @NonNull TextView txnAmount,
      @NonNull TextView txnBalance, @NonNull TextView txnDate, @NonNull TextView txnEmoji,
      @NonNull TextView txnTitle) {
    this.rootView = rootView;
    this.txnAmount = txnAmount;
    this.txnBalance = txnBalance;
    this.txnDate = txnDate;
    this.txnEmoji = txnEmoji;
    this.txnTitle = txnTitle;
  }

  @NonNull
  public View getRoot() {
    // Returns the same object as getRootLayout, widened to View.
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes get no LayoutParams until it is
    // added elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the new root rather than the parent. When
    // attachToParent is true, the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransactionBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first one not found is reported by its ID.
    int id;
    missingId: {
      id = R.id.txnAmount;
      TextView txnAmount = ViewBindings.findChildViewById(rootView, id);
      if (txnAmount == null) {
        break missingId;
      }

      id = R.id.txnBalance;
      TextView txnBalance = ViewBindings.findChildViewById(rootView, id);
      if (txnBalance == null) {
        break missingId;
      }

      id = R.id.txnDate;
      TextView txnDate = ViewBindings.findChildViewById(rootView, id);
      if (txnDate == null) {
        break missingId;
      }

      id = R.id.txnEmoji;
      TextView txnEmoji = ViewBindings.findChildViewById(rootView, id);
      if (txnEmoji == null) {
        break missingId;
      }

      id = R.id.txnTitle;
      TextView txnTitle = ViewBindings.findChildViewById(rootView, id);
      if (txnTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemTransactionBinding((LinearLayout) rootView, txnAmount, txnBalance, txnDate,
          txnEmoji, txnTitle);
    }
    // id still holds the first ID for which findChildViewById gave null, because each ID is
    // assigned before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if only txnEmoji is absent, the first three lookups pass and id is R.id.txnEmoji.
    // The message then ends with that ID's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
