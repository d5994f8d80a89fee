/*
 * Binds the coupons screen layout to typed fields. Either inflate overload loads the layout and
 * hands its root to bind, which looks up four required child views by id and builds an immutable
 * holder around them and the root. Callers reach the children through the public final fields and
 * the whole tree through getRoot.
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
import androidx.viewbinding.ViewBindings;

import com.ralvitec.jo.R;

public final class ActivityCouponsBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final LinearLayout btnBack;

@NonNull
public final LinearLayout emptyBox;

@NonNull
public final RecyclerView recyclerCoupons;

@NonNull
public final SwipeRefreshLayout swipeRefresh;

private ActivityCouponsBinding(@NonNull LinearLayout rootView,
        @NonNull LinearLayout btnBack, @NonNull LinearLayout emptyBox,
        @NonNull RecyclerView recyclerCoupons, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.emptyBox = emptyBox;
    this.recyclerCoupons = recyclerCoupons;
    this.swipeRefresh = swipeRefresh;
}

@NonNull
public LinearLayout getRoot() {
    return rootView;
}

@NonNull
public static ActivityCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
}

@NonNull
public static ActivityCouponsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take the root's layout params from
    // parent without adding it. The add happens below only on request, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_coupons, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ActivityCouponsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first missing
    // view. For example, if emptyBox is absent, btnBack has already been found, the last two are
    // never searched, and the message names emptyBox.
    missingId: {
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

        id = R.id.recyclerCoupons;
        RecyclerView recyclerCoupons = ViewBindings.findChildViewById(rootView, id);
        if (recyclerCoupons == null) {
            break missingId;
        }

        id = R.id.swipeRefresh;
        SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
        if (swipeRefresh == null) {
            break missingId;
        }

        // The cast requires the layout's top view to be a LinearLayout; any other root type fails
        // here with ClassCastException.
        return new ActivityCouponsBinding((LinearLayout) rootView, btnBack, emptyBox,
                recyclerCoupons, swipeRefresh);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
