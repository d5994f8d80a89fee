/*
 * Destination search screen. onCreate binds the search box, suggestion list, empty box, progress
 * bar and suggest-place button, and reads an optional pickup position from the intent. It attaches
 * an adapter built around a SwitchingRunnable, then focuses the search box and attaches a
 * SearchTextWatcher. The back and suggest-place buttons share DestinationClickListener, with
 * indices 1 and 0. The fields, including pendingSearch and mainHandler, are public so these
 * collaborators can reach them.
 */
package com.ixtetro.app.ui.passenger;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvitec.jo.R;
import com.ixtetro.app.ui.BaseActivity;
import com.google.android.material.button.MaterialButton;

import app.core.DestinationClickListener;
import app.core.ScreenTask;
import app.core.MultiTypeListAdapter;
import app.core.SearchTextWatcher;
import app.core.SwitchingRunnable;

public class DestinationActivity extends BaseActivity {

    public LinearLayout backButton;
    public EditText searchInput;
    public RecyclerView suggestionsList;
    public MultiTypeListAdapter suggestionsAdapter;

    public LinearLayout emptyBox;
    public MaterialButton suggestPlaceButton;
    public ProgressBar searchProgress;

    /**
     * Boxed so null can mean no pickup was passed; both stay null unless the intent has
     * pickup_lat.
     */
    public Double pickupLatitude;
    public Double pickupLongitude;
    public ScreenTask pendingSearch;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_destination);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        backButton = findViewById(R.id.btnBack);
        searchInput = findViewById(R.id.inputSearch);
        suggestionsList = findViewById(R.id.recyclerSuggestions);
        emptyBox = findViewById(R.id.emptyBox);
        searchProgress = findViewById(R.id.searchProgress);
        suggestPlaceButton = findViewById(R.id.btnSuggestPlace);

        suggestPlaceButton.setOnClickListener(new DestinationClickListener(this, 0));

        if (getIntent().hasExtra("pickup_lat")) {
            pickupLatitude = getIntent().getDoubleExtra("pickup_lat", 0);
            // pickup_lng falls back to 0 when only pickup_lat was supplied.
            pickupLongitude = getIntent().getDoubleExtra("pickup_lng", 0);
        }

        suggestionsAdapter = new MultiTypeListAdapter(new SwitchingRunnable(3, this));
        suggestionsList.setLayoutManager(new LinearLayoutManager(this));
        suggestionsList.setAdapter(suggestionsAdapter);

        backButton.setOnClickListener(new DestinationClickListener(this, 1));

        searchInput.requestFocus();
        searchInput.addTextChangedListener(new SearchTextWatcher(this, 0));
    }
}
