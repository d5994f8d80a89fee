/*
 * Binds a notification list item layout to three text views for body, date and title, an icon
 * image and an unread marker. inflate creates the layout and passes its root to bind, which looks
 * up the five ids in field order and throws on the first one absent. A binding is constructed only
 * when all five resolve, and its fields never change afterwards.
 */
package com.ixtetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ralvitec.jo.R;

public final class ItemNotificationBinding {
  /**
   * Private and typed LinearLayout to match the cast in bind; read through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notifBody;

  @NonNull
  public final TextView notifDate;

  /**
   * An ImageView, so the view found under this id must be that class or a subclass.
   */
  @NonNull
  public final ImageView notifIcon;

  @NonNull
  public final TextView notifTitle;

  /**
   * Typed as plain View, so any view class under this id passes the lookup and only View methods
   * are available without a cast.
   */
  @NonNull
  public final View unreadDot;

  /**
   * Reached only from bind once every lookup has returned a view, so no argument is null.
   */
  private ItemNotificationBinding(@NonNull LinearLayout rootView, @NonNull TextView notifBody,
      @NonNull TextView notifDate, @NonNull ImageView notifIcon, @NonNull TextView notifTitle,
      @NonNull View unreadDot) {
    this.rootView = rootView;
    this.notifBody = notifBody;
    this.notifDate = notifDate;
    this.notifIcon = notifIcon;
    this.notifTitle = notifTitle;
    this.unreadDot = unreadDot;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is notifBody, notifDate, notifIcon, notifTitle, unreadDot. For example, if
   * notifIcon is missing, body and date are found, id is left at R.id.notifIcon, and notifTitle
   * and unreadDot are never checked.
   */
  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    // The first missing view ends the lookups; its id is reported below.
    int id;
    missingId: {
      id = R.id.notifBody;
      TextView notifBody = ViewBindings.findChildViewById(rootView, id);
      if (notifBody == null) {
        break missingId;
      }

      id = R.id.notifDate;
      TextView notifDate = ViewBindings.findChildViewById(rootView, id);
      if (notifDate == null) {
        break missingId;
      }

      id = R.id.notifIcon;
      ImageView notifIcon = ViewBindings.findChildViewById(rootView, id);
      if (notifIcon == null) {
        break missingId;
      }

      id = R.id.notifTitle;
      TextView notifTitle = ViewBindings.findChildViewById(rootView, id);
      if (notifTitle == null) {
        break missingId;
      }

      id = R.id.unreadDot;
      View unreadDot = ViewBindings.findChildViewById(rootView, id);
      if (unreadDot == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here even though every child
      // id was found.
      return new ItemNotificationBinding((LinearLayout) rootView, notifBody, notifDate, notifIcon,
          notifTitle, unreadDot);
    }
    // The numeric id of the failed lookup is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
