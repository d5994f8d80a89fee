/*
 * Binds the trip-chat screen layout to typed view references. inflate builds the tree from
 * R.layout.activity_trip_chat, and bind finds six required children by id and wraps them with the
 * LinearLayout root. Callers reach the views through the public final fields and the root through
 * getRoot(). If a required view is absent, binding throws instead of returning a partly filled
 * object.
 */
package com.ixtetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvitec.jo.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityTripChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnSend;

  @NonNull
  public final TextView chatTitle;

  @NonNull
  public final EditText inputMessage;

  @NonNull
  public final LinearLayout messagesContainer;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Private constructor; bind supplies the views after checking each one is non-null.
   */
  private ActivityTripChatBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull MaterialButton btnSend, @NonNull TextView chatTitle, @NonNull EditText inputMessage,
      @NonNull LinearLayout messagesContainer, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSend = btnSend;
    this.chatTitle = chatTitle;
    this.inputMessage = inputMessage;
    this.messagesContainer = messagesContainer;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTripChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false in the inflater call so the returned view is the layout
    // root, not parent; the inflater still uses parent, when given, to build the root's layout
    // params.
    View root = inflater.inflate(R.layout.activity_trip_chat, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTripChatBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. The id variable,
    // set before each lookup, then holds the id of the view that was not found.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // The generic lookup is cast to the declared type on assignment. If the layout declares a
      // different class under this id, a ClassCastException is thrown here, not a null.
      id = R.id.btnSend;
      MaterialButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.chatTitle;
      TextView chatTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatTitle == null) {
        break missingId;
      }

      id = R.id.inputMessage;
      EditText inputMessage = ViewBindings.findChildViewById(rootView, id);
      if (inputMessage == null) {
        break missingId;
      }

      id = R.id.messagesContainer;
      LinearLayout messagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (messagesContainer == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's top element is a LinearLayout.
      return new ActivityTripChatBinding((LinearLayout) rootView, btnBack, btnSend, chatTitle,
          inputMessage, messagesContainer, scrollView);
    }
    // Converts the failing id into its resource name so the exception says which view is missing
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
