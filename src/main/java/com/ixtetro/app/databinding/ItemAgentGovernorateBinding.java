/*
 * Binds a two-text-view list item layout, an agent count and a governorate label, to typed
 * references; inflate creates the layout and bind looks up both ids under its root, returning a
 * binding only when both exist and throwing on the first one missing.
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

public final class ItemAgentGovernorateBinding {
  /**
   * Typed LinearLayout because bind casts the root to it; exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAgentCount;

  @NonNull
  public final TextView tvGovernorate;

  private ItemAgentGovernorateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAgentCount, @NonNull TextView tvGovernorate) {
    this.rootView = rootView;
    this.tvAgentCount = tvAgentCount;
    this.tvGovernorate = tvGovernorate;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAgentGovernorateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; it is otherwise dereferenced by addView.
   */
  @NonNull
  public static ItemAgentGovernorateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_agent_governorate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * tvAgentCount is checked first, so if both ids are absent the message names tvAgentCount and
   * tvGovernorate is never looked up.
   */
  @NonNull
  public static ItemAgentGovernorateBinding bind(@NonNull View rootView) {
    // The first missing view ends the lookups; its id is reported below.
    int id;
    missingId: {
      id = R.id.tvAgentCount;
      TextView tvAgentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAgentCount == null) {
        break missingId;
      }

      id = R.id.tvGovernorate;
      TextView tvGovernorate = ViewBindings.findChildViewById(rootView, id);
      if (tvGovernorate == null) {
        break missingId;
      }

      // A root of any class other than LinearLayout throws ClassCastException here.
      return new ItemAgentGovernorateBinding((LinearLayout) rootView, tvAgentCount, tvGovernorate);
    }
    // The failed id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
