/*
 * Gathers the views of the earnings screen layout into typed final fields, so callers reach them
 * without looking each one up. An instance comes either from inflate, which creates the layout and
 * passes its root to bind, or from calling bind directly on a root that was inflated elsewhere.
 * bind finds the thirteen child views by id in a fixed order and builds the instance only when
 * every one is present. Otherwise it throws, naming the first id it could not find.
 */
package com.ixtetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.ralvitec.jo.R;

/** View binding for activity_earnings.xml. */
public final class ActivityEarningsBinding {
  /**
   * Root of the layout, kept private and reached through getRootView or getRoot; bind fills it by
   * casting the view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final TextView emptyTransactions;

  @NonNull
  public final TextView monthNet;

  @NonNull
  public final TextView monthTrips;

  @NonNull
  public final RecyclerView recyclerTransactions;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView todayCommission;

  @NonNull
  public final TextView todayGross;

  @NonNull
  public final TextView todayNet;

  @NonNull
  public final TextView todayTrips;

  @NonNull
  public final LinearLayout tripsContainer;

  @NonNull
  public final TextView weekNet;

  @NonNull
  public final TextView weekTrips;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument arrives
   * non-null.
   */
  private ActivityEarningsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnBack, @NonNull TextView emptyTransactions,
      @NonNull TextView monthNet, @NonNull TextView monthTrips,
      @NonNull RecyclerView recyclerTransactions, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView todayCommission, @NonNull TextView todayGross, @NonNull TextView todayNet,
      @NonNull TextView todayTrips, @NonNull LinearLayout tripsContainer,
      @NonNull TextView weekNet, @NonNull TextView weekTrips) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.emptyTransactions = emptyTransactions;
    this.monthNet = monthNet;
    this.monthTrips = monthTrips;
    this.recyclerTransactions = recyclerTransactions;
    this.swipeRefresh = swipeRefresh;
    this.todayCommission = todayCommission;
    this.todayGross = todayGross;
    this.todayNet = todayNet;
    this.todayTrips = todayTrips;
    this.tripsContainer = tripsContainer;
    this.weekNet = weekNet;
    this.weekTrips = weekTrips;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  /**
   * Same object as getRootView, typed as a plain View for callers that only need the whole layout.
   */
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  /**
   * Uses no parent and no attaching, so the root is created detached with no parent to derive
   * layout parameters from.
   */
  @NonNull
  public static ActivityEarningsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEarningsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for the root, but attaching
    // is left to the next step so that the inflated root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.activity_earnings, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEarningsBinding bind(@NonNull View view) {
    LinearLayout btnBack;
    TextView emptyTransactions;
    TextView monthNet;
    TextView monthTrips;
    RecyclerView recyclerTransactions;
    SwipeRefreshLayout swipeRefresh;
    TextView todayCommission;
    TextView todayGross;
    TextView todayNet;
    TextView todayTrips;
    LinearLayout tripsContainer;
    TextView weekNet;
    TextView weekTrips;

    // Keeps the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Each lookup either falls through to the next or breaks out of this labeled block, skipping
    // the constructor and landing on the exception below.
    missingId: {
      id = R.id.btnBack;
      btnBack = ViewBindings.findChildViewById(view, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.emptyTransactions;
      emptyTransactions = ViewBindings.findChildViewById(view, id);
      if (emptyTransactions == null) {
        break missingId;
      }

      id = R.id.monthNet;
      monthNet = ViewBindings.findChildViewById(view, id);
      if (monthNet == null) {
        break missingId;
      }

      id = R.id.monthTrips;
      monthTrips = ViewBindings.findChildViewById(view, id);
      if (monthTrips == null) {
        break missingId;
      }

      id = R.id.recyclerTransactions;
      recyclerTransactions = ViewBindings.findChildViewById(view, id);
      if (recyclerTransactions == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      swipeRefresh = ViewBindings.findChildViewById(view, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.todayCommission;
      todayCommission = ViewBindings.findChildViewById(view, id);
      if (todayCommission == null) {
        break missingId;
      }

      id = R.id.todayGross;
      todayGross = ViewBindings.findChildViewById(view, id);
      if (todayGross == null) {
        break missingId;
      }

      id = R.id.todayNet;
      todayNet = ViewBindings.findChildViewById(view, id);
      if (todayNet == null) {
        break missingId;
      }

      id = R.id.todayTrips;
      todayTrips = ViewBindings.findChildViewById(view, id);
      if (todayTrips == null) {
        break missingId;
      }

      id = R.id.tripsContainer;
      tripsContainer = ViewBindings.findChildViewById(view, id);
      if (tripsContainer == null) {
        break missingId;
      }

      id = R.id.weekNet;
      weekNet = ViewBindings.findChildViewById(view, id);
      if (weekNet == null) {
        break missingId;
      }

      id = R.id.weekTrips;
      weekTrips = ViewBindings.findChildViewById(view, id);
      if (weekTrips == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view; the cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new ActivityEarningsBinding((LinearLayout) view, btnBack, emptyTransactions, monthNet,
          monthTrips, recyclerTransactions, swipeRefresh, todayCommission, todayGross, todayNet,
          todayTrips, tripsContainer, weekNet, weekTrips);
    }
    // Example: if btnBack and emptyTransactions are found but monthNet is not, id still equals
    // R.id.monthNet, so the message carries that resource's full name and the ten later ids are
    // never searched.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
