/*
 * Binds the place suggestion row layout to its title and subtitle text views under a LinearLayout
 * root. Both inflate overloads create the views and end in bind, which returns a binding only when
 * both views are found.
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

public final class ItemPlaceSuggestionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView suggestionSubtitle;

  @NonNull
  public final TextView suggestionTitle;

  /**
   * Private, so every instance comes from bind with both views present.
   */
  private ItemPlaceSuggestionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView suggestionSubtitle, @NonNull TextView suggestionTitle) {
    this.rootView = rootView;
    this.suggestionSubtitle = suggestionSubtitle;
    this.suggestionTitle = suggestionTitle;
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
  public static ItemPlaceSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaceSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root rather than the parent.
    // addView then attaches it, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_place_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaceSuggestionBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first one not found is reported by its ID.
    int id;
    missingId: {
      id = R.id.suggestionSubtitle;
      TextView suggestionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (suggestionSubtitle == null) {
        break missingId;
      }

      id = R.id.suggestionTitle;
      TextView suggestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (suggestionTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemPlaceSuggestionBinding((LinearLayout) rootView, suggestionSubtitle,
          suggestionTitle);
    }
    // Example: if suggestionSubtitle is found but suggestionTitle is not, id is
    // R.id.suggestionTitle here, and the exception names it by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
