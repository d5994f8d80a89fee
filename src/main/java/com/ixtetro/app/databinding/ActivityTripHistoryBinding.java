/*
 * Binds the trip-history screen layout to typed view references. inflate builds the tree from
 * R.layout.activity_trip_history and passes the root to bind. bind requires four children by id
 * and wraps them with the LinearLayout root. A missing child makes bind throw with that child's
 * resource name.
 */
package com.ixtetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvitec.jo.R;

public final class ActivityTripHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final LinearLayout emptyBox;

  @NonNull
  public final RecyclerView recyclerTrips;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private ActivityTripHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnBack, @NonNull LinearLayout emptyBox,
      @NonNull RecyclerView recyclerTrips, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.emptyBox = emptyBox;
    this.recyclerTrips = recyclerTrips;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTripHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout root that bind
    // expects. A non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_trip_history, parent, false);
    // Requires a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTripHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btnBack is looked up as a LinearLayout here; the assignment fails with ClassCastException
      // if the layout declares another class under this id.
      id = R.id.btnBack;
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.emptyBox;
      LinearLayout emptyBox = ViewBindings.findChildViewById(rootView, id);
      if (emptyBox == null) {
        break missingId;
      }

      id = R.id.recyclerTrips;
      RecyclerView recyclerTrips = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTrips == null) {
        break missingId;
      }

      // The last check, swipeRefresh, is reported only when all earlier lookups succeeded, since
      // the first null result ends the block.
      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityTripHistoryBinding((LinearLayout) rootView, btnBack, emptyBox,
          recyclerTrips, swipeRefresh);
    }
    // Reached only through a break, so id holds the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
