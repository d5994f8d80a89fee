/*
 * Binds an agent row layout to a call container and two text views, name and phone; inflate
 * creates the layout and passes its root to bind, which looks up the three ids in order and builds
 * the binding only when all exist, throwing on the first miss.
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

public final class ItemAgentRowBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as a LinearLayout rather than a button class, so click handling goes on the container
   * itself.
   */
  @NonNull
  public final LinearLayout btnCall;

  @NonNull
  public final TextView tvAgentName;

  @NonNull
  public final TextView tvAgentPhone;

  private ItemAgentRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnCall,
      @NonNull TextView tvAgentName, @NonNull TextView tvAgentPhone) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.tvAgentName = tvAgentName;
    this.tvAgentPhone = tvAgentPhone;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAgentRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false, because the true branch calls addView
   * on it.
   */
  @NonNull
  public static ItemAgentRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_agent_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is btnCall, tvAgentName, tvAgentPhone. For example, if tvAgentName is missing,
   * btnCall is found, id is left at R.id.tvAgentName and tvAgentPhone is not checked.
   */
  @NonNull
  public static ItemAgentRowBinding bind(@NonNull View rootView) {
    // The first missing view ends the lookups; its id is reported below.
    int id;
    missingId: {
      id = R.id.btnCall;
      LinearLayout btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.tvAgentName;
      TextView tvAgentName = ViewBindings.findChildViewById(rootView, id);
      if (tvAgentName == null) {
        break missingId;
      }

      id = R.id.tvAgentPhone;
      TextView tvAgentPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvAgentPhone == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other class throws ClassCastException at this
      // cast.
      return new ItemAgentRowBinding((LinearLayout) rootView, btnCall, tvAgentName, tvAgentPhone);
    }
    // Only the first missing id appears in the message, converted from its numeric value to its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
