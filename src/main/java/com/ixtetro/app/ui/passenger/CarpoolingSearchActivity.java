/*
 * Carpooling destination search over an osmdroid map. onCreate sets the osmdroid user agent before
 * inflating the map, and wires the back and search buttons and the keyboard action. It centres the
 * map on the last known GPS or network fix when one exists. search sends the typed place query,
 * biased by the user's position when that is known, and hands the response to a
 * CarpoolingSearchCallback built with this activity. The fields, the markers list, clearMarkers,
 * setSearching and the static number converters are public, so collaborators such as that callback
 * can use them.
 */
package com.ixtetro.app.ui.passenger;

import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvitec.jo.R;
import com.ixtetro.app.ui.BaseActivity;

import java.util.ArrayList;

import app.core.RetrofitClient;
import app.core.CarpoolingSearchCallback;
import app.core.EditorActionListener;
import app.core.MapConfigurator;
import app.core.SearchClickListener;
import app.core.StringFormatter;

import org.osmdroid.config.Configuration;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

public class CarpoolingSearchActivity extends BaseActivity {

    public MapView mapView;
    public EditText searchInput;
    public View progressView;
    public TextView statusText;

    /**
     * 0 means no location fix yet; in that case search sends null instead of 0.
     */
    public double userLatitude = 0, userLongitude = 0;
    public double lastLatitude = 0, lastLongitude = 0;
    /** The searched destination (the first place found). */
    public double destinationLat, destinationLng;
    /** Optional filter of the ride search (sent as its gender query); null searches all rides. */
    public String searchFilter;

    public final int requestCode = 1;
    public final ArrayList<Marker> markers = new ArrayList<>();
    public final ArrayList results = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // osmdroid needs a user agent before the map fetches tiles, and the package name serves as
        // it.
        Configuration.getInstance().setUserAgentValue(getPackageName());
        setContentView(R.layout.activity_carpooling_search);

        mapView     = findViewById(R.id.searchMapView);
        searchInput = findViewById(R.id.etCarpoolingSearch);
        progressView = findViewById(R.id.searchProgress);
        statusText  = findViewById(R.id.tvSearchStatus);

        findViewById(R.id.btnBack).setOnClickListener(new SearchClickListener(this, 0));
        findViewById(R.id.btnSearch).setOnClickListener(new SearchClickListener(this, 1));
        searchInput.setOnEditorActionListener(new EditorActionListener(this, 1));

        // ── Map ──────────────────────────────────────────────────────────
        MapConfigurator.configure(mapView);
        mapView.setBuiltInZoomControls(false);
        mapView.setMaxZoomLevel(19.0);
        mapView.getController().setZoom(13.0);
        // Fixed default centre and zoom, kept only when no last known location is found below.
        mapView.getController().setCenter(new GeoPoint(31.9500, 35.9300));

        // ── Location ─────────────────────────────────────────────────────
        LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
        // getLastKnownLocation throws SecurityException without location permission; it is caught,
        // so the map stays on the default centre. GPS is tried first, and network only when GPS
        // has no cached fix.
        try {
            Location loc = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (loc == null) loc = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (loc != null) {
                double lat = loc.getLatitude(), lng = loc.getLongitude();
                userLatitude = lat; userLongitude = lng;
                mapView.getController().setCenter(new GeoPoint(lat, lng));
                mapView.getController().setZoom(14.0);
            }
        } catch (SecurityException ignored) {}

    }

    // ── Search ────────────────────────────────────────────────────────────────

    public final void search() {
        String query = StringFormatter.textOf(searchInput);
        // Queries shorter than two characters after StringFormatter.textOf are ignored, with no
        // request sent and no progress shown.
        if (query.length() < 2) return;
        setSearching(true);
        RetrofitClient.getInstance()
                .searchPlaces(query,
                        userLatitude  != 0 ? userLatitude  : null,
                        userLongitude != 0 ? userLongitude : null)
                .enqueue(new CarpoolingSearchCallback(this, 0));
    }


    // ── Map markers ───────────────────────────────────────────────────────────

    public final void clearMarkers() {
        // Removes only the markers this screen tracked and leaves other overlays alone, then
        // invalidates so the map redraws without them.
        for (Marker m : markers) mapView.getOverlays().remove(m);
        markers.clear();
        mapView.invalidate();
    }

    // ── UI helpers ────────────────────────────────────────────────────────────

    public final void setSearching(boolean loading) {
        // Uses GONE when not loading, so the progress view takes no space.
        progressView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override public final void onResume()  { super.onResume();  mapView.onResume(); }
    @Override public final void onPause()   { super.onPause();   mapView.onPause(); }
    /**
     * The null check covers a destroy that happens before mapView was bound.
     */
    @Override public final void onDestroy() { super.onDestroy(); if (mapView != null) mapView.onDetach(); }

    // ── Static helpers ────────────────────────────────────────────────────────

    public static double toDouble(Object v) {
        if (v instanceof Double)  return (Double) v;
        if (v instanceof Integer) return ((Integer) v).doubleValue();
        return 0;
    }

    /**
     * Double values truncate toward zero, so 3.9 gives 3 and -3.9 gives -3; null and any other
     * type give 0.
     */
    public static int toInt(Object v) {
        if (v instanceof Integer) return (Integer) v;
        if (v instanceof Double)  return ((Double) v).intValue();
        return 0;
    }
}
