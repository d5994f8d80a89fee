/*
 * Binds the ticket row layout to four text views for date, number, status and subject. inflate
 * creates the view tree and passes its root to bind. bind finds all four views or throws, so a
 * returned binding never holds a null view.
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

public final class ItemTicketBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ticketDate;

  @NonNull
  public final TextView ticketNumber;

  @NonNull
  public final TextView ticketStatus;

  @NonNull
  public final TextView ticketSubject;

  /**
   * Private; bind is the only caller.
   */
  private ItemTicketBinding(@NonNull LinearLayout rootView, @NonNull TextView ticketDate,
      @NonNull TextView ticketNumber, @NonNull TextView ticketStatus,
      @NonNull TextView ticketSubject) {
    this.rootView = rootView;
    this.ticketDate = ticketDate;
    this.ticketNumber = ticketNumber;
    this.ticketStatus = ticketStatus;
    this.ticketSubject = ticketSubject;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no parent LayoutParams until some caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return the parent, so the root is added by hand
    // instead. When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first one not found is reported by its ID.
    int id;
    missingId: {
      id = R.id.ticketDate;
      TextView ticketDate = ViewBindings.findChildViewById(rootView, id);
      if (ticketDate == null) {
        break missingId;
      }

      id = R.id.ticketNumber;
      TextView ticketNumber = ViewBindings.findChildViewById(rootView, id);
      if (ticketNumber == null) {
        break missingId;
      }

      id = R.id.ticketStatus;
      TextView ticketStatus = ViewBindings.findChildViewById(rootView, id);
      if (ticketStatus == null) {
        break missingId;
      }

      id = R.id.ticketSubject;
      TextView ticketSubject = ViewBindings.findChildViewById(rootView, id);
      if (ticketSubject == null) {
        break missingId;
      }

      // ClassCastException here if the layout's root view is not a LinearLayout.
      return new ItemTicketBinding((LinearLayout) rootView, ticketDate, ticketNumber, ticketStatus,
          ticketSubject);
    }
    // Example: with ticketDate found and ticketNumber absent, the block breaks at the second
    // check. id is then R.id.ticketNumber, and getResourceName turns it into the name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
