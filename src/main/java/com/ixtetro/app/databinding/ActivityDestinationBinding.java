/*
 * Binds the destination search screen layout to typed fields for a back button, a suggest button,
 * an empty-state box, a search input, a suggestion list and a progress bar. Inflation and binding
 * are split: inflate creates the view tree and always finishes through bind, which fails fast if
 * any of the six ids is absent. Once built, the holder only stores references; it sets no
 * listeners, text or visibility.
 */
package com.ixtetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ralvitec.jo.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityDestinationBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final LinearLayout btnBack;

@NonNull
public final MaterialButton btnSuggestPlace;

@NonNull
public final LinearLayout emptyBox;

@NonNull
public final EditText inputSearch;

@NonNull
public final RecyclerView recyclerSuggestions;

@NonNull
public final ProgressBar searchProgress;

private ActivityDestinationBinding(@NonNull LinearLayout rootView,
        @NonNull LinearLayout btnBack, @NonNull MaterialButton btnSuggestPlace,
        @NonNull LinearLayout emptyBox, @NonNull EditText inputSearch,
        @NonNull RecyclerView recyclerSuggestions, @NonNull ProgressBar searchProgress) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSuggestPlace = btnSuggestPlace;
    this.emptyBox = emptyBox;
    this.inputSearch = inputSearch;
    this.recyclerSuggestions = recyclerSuggestions;
    this.searchProgress = searchProgress;
}

@NonNull
public LinearLayout getRoot() {
    return rootView;
}

@NonNull
public static ActivityDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload gives the root no parent layout params and leaves it unattached, so the caller
    // must add it somewhere, for example via setContentView.
    return inflate(inflater, null, false);
}

@NonNull
public static ActivityDestinationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params here. Attaching is done separately, so
    // attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_destination, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ActivityDestinationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and id is overwritten before each one. For example, if only
    // inputSearch is missing, the first three views resolve, the loop breaks with id equal to
    // R.id.inputSearch, and recyclerSuggestions and searchProgress are never looked up.
    missingId: {
        id = R.id.btnBack;
        LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
        if (btnBack == null) {
            break missingId;
        }

        id = R.id.btnSuggestPlace;
        // The assignment casts the result to MaterialButton, so a view with this id of another
        // type throws ClassCastException here instead of reaching the missing-id path.
        MaterialButton btnSuggestPlace = ViewBindings.findChildViewById(rootView, id);
        if (btnSuggestPlace == null) {
            break missingId;
        }

        id = R.id.emptyBox;
        LinearLayout emptyBox = ViewBindings.findChildViewById(rootView, id);
        if (emptyBox == null) {
            break missingId;
        }

        id = R.id.inputSearch;
        EditText inputSearch = ViewBindings.findChildViewById(rootView, id);
        if (inputSearch == null) {
            break missingId;
        }

        id = R.id.recyclerSuggestions;
        RecyclerView recyclerSuggestions = ViewBindings.findChildViewById(rootView, id);
        if (recyclerSuggestions == null) {
            break missingId;
        }

        id = R.id.searchProgress;
        ProgressBar searchProgress = ViewBindings.findChildViewById(rootView, id);
        if (searchProgress == null) {
            break missingId;
        }

        // Reached only when all six lookups succeed; the root cast demands a LinearLayout at the
        // top of the layout.
        return new ActivityDestinationBinding((LinearLayout) rootView, btnBack, btnSuggestPlace,
                emptyBox, inputSearch, recyclerSuggestions, searchProgress);
    }
    // The resource name, not the raw integer, goes into the message so the failing id is readable
    // in a stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
