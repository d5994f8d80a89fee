/*
 * Builds the place-suggestion form around a map with one pin that starts at the default
 * coordinates. MapListenerAdapter with code 2 gets the map's movement events for this activity.
 * BackClickHandler handles going back (code 0) and submitting (code 1). The governorate dropdown
 * shows only the first column of GOVERNORATES and preselects its first row. onResume, onPause and
 * onDestroy pass the lifecycle on to the map.
 */
package com.ixtetro.app.ui.passenger;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvitec.jo.R;
import com.ixtetro.app.ui.BaseActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import app.core.BackClickHandler;
import app.core.MapConfigurator;
import app.core.MapListenerAdapter;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

/**
 * Place Suggestion screen. The user:
 *   1. Places a pin on the map.
 *   2. Picks a governorate from a dropdown.
 *   3. Enters an Arabic and/or English name.
 *   4. Submits the suggestion.
 */
public class SuggestPlaceActivity extends BaseActivity {


    /** The 12 governorates of Jordan. */
    public static final String[][] GOVERNORATES = {
        { "إربد", "Irbid" },
        { "العاصمة (عمّان)", "Amman (Capital)" },
        { "الزرقاء", "Zarqa" },
        { "البلقاء", "Balqa" },
        { "الكرك", "Karak" },
        { "المفرق", "Mafraq" },
        { "جرش", "Jerash" },
        { "عجلون", "Ajloun" },
        { "مادبا", "Madaba" },
        { "الطفيلة", "Tafilah" },
        { "معان", "Ma'an" },
        { "العقبة", "Aqaba" },
    };

    public MapView mapView;
    public Marker marker;
    public TextInputEditText nameArInput, nameEnInput;
    public AutoCompleteTextView governorateSpinner;
    public MaterialButton submitButton;
    public ProgressBar progress;

    /**
     * Used for both the first map center and the pin, so the two match at start.
     */
    public double defaultLat = 31.95;
    public double defaultLng = 35.93;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the layout is inflated, so the MapView it creates sends this user agent with
        // tile requests.
        org.osmdroid.config.Configuration.getInstance().setUserAgentValue(getPackageName());
        setContentView(R.layout.activity_suggest_place);

        mapView = findViewById(R.id.suggestMapView);
        nameArInput = findViewById(R.id.etNameAr);
        nameEnInput = findViewById(R.id.etNameEn);
        governorateSpinner = findViewById(R.id.spinnerGovernorate);
        submitButton = findViewById(R.id.btnSubmitSuggestion);
        progress = findViewById(R.id.suggestProgress);
        TextView tvReward = findViewById(R.id.tvRewardHint);

        findViewById(R.id.btnBackSuggest).setOnClickListener(new BackClickHandler(this, 0));

        // ── Map setup ──
        MapConfigurator.configure(mapView);
        mapView.setBuiltInZoomControls(false);
        mapView.setMaxZoomLevel(19.0);
        mapView.getController().setZoom(15.0);
        mapView.getController().setCenter(new GeoPoint(defaultLat, defaultLng));

        // Pin marking the suggested place.
        marker = new Marker(mapView);
        marker.setPosition(new GeoPoint(defaultLat, defaultLng));
        // The anchor (0.5, 1.0) puts the icon's bottom-center tip on the position, as a pin
        // should.
        marker.setAnchor(0.5f, 1.0f);
        marker.setIcon(getDrawable(R.drawable.ic_pin_search));
        // A null info window means tapping the pin opens no bubble.
        marker.setInfoWindow(null);
        mapView.getOverlays().add(marker);

        mapView.addMapListener(new MapListenerAdapter(this, 2));
        // ── Governorate dropdown ──
        String[] labels = new String[GOVERNORATES.length];
        // Only column 0 of each row goes into the dropdown, so the dropdown shows the first-column
        // names.
        for (int i = 0; i < GOVERNORATES.length; i++) labels[i] = GOVERNORATES[i][0];
        ArrayAdapter<String> govAdapter = new ArrayAdapter<>(this,
            android.R.layout.simple_dropdown_item_1line, labels);
        governorateSpinner.setAdapter(govAdapter);
        // Passing false shows the first governorate without filtering the list or opening the
        // dropdown.
        governorateSpinner.setText(labels[0], false);

        submitButton.setOnClickListener(new BackClickHandler(this, 1));
    }

    @Override
    public final void onResume() { super.onResume(); mapView.onResume(); }

    @Override
    public final void onPause() { super.onPause(); mapView.onPause(); }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // onDetach frees the map's overlays and tile resources once the screen is gone.
        if (mapView != null) mapView.onDetach();
    }
}
