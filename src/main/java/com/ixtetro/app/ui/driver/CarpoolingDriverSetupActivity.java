/*
 * Lets a driver set up a carpool ride: destination on a map, seat count, price per seat and pickup
 * radius. onCreate builds the map and destination pin, and finds the driver's position from the
 * online service's last location, then the last known GPS, network and passive fixes. If none is
 * known it asks for one network update. It then sets the seek bars to their defaults and, with the
 * buttons disabled, asks the server for an active ride so the screen can restore its state.
 * setRideActive switches between the editable and active layouts, and searchPlaces sends
 * destination searches biased toward the driver's position.
 */
package com.ixtetro.app.ui.driver;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralvitec.jo.R;
import com.ixtetro.app.service.DriverOnlineService;
import com.ixtetro.app.ui.BaseActivity;
import com.google.android.material.button.MaterialButton;

import app.core.StringFormatter;
import app.core.DriverSetupClickListener;
import app.core.SetupLocationListener;
import app.core.DestSearchActionListener;
import app.core.RetrofitClient;
import app.core.MapListenerAdapter;
import app.core.SetupSeekBarListener;
import app.core.CarpoolingDriverSetupCallback;
import app.core.MapConfigurator;

import org.osmdroid.config.Configuration;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

public class CarpoolingDriverSetupActivity extends BaseActivity {

    public MapView mapView;
    public Marker destMarker;
    public double destLat = 31.95;
    public double destLng = 35.93;
    /**
     * 0 means no position is known yet. searchPlaces then omits the coordinates.
     */
    public double driverLat = 0;
    public double driverLng = 0;
    /** The single network update asked for when no fix is known; removed at destroy. */
    public android.location.LocationListener gpsListener;
    public SeekBar seekSeats, seekPrice, seekRadius;
    public TextView seatsText, priceText, radiusText, statusText;

    public MaterialButton activateButton, cancelButton, viewBookingsButton;
    public View progressView;

    public int defaultSeats = 4;
    public float defaultPrice = 2.0f;
    public float defaultRadius = 10.0f;

    /**
     * -1 means nothing is selected.
     */
    public int selectedId = -1;
    public static int DEFAULT_INT;
    public EditText destSearchInput;
    public ImageView destSearchButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Configuration.getInstance().setUserAgentValue(getPackageName());
        setContentView(R.layout.activity_carpooling_driver_setup);

        mapView = findViewById(R.id.carpoolingMapView);
        seatsText = findViewById(R.id.tvSeats);
        priceText = findViewById(R.id.tvPrice);
        radiusText = findViewById(R.id.tvRadius);
        statusText = findViewById(R.id.tvStatus);
        seekSeats = findViewById(R.id.seekSeats);
        seekPrice = findViewById(R.id.seekPrice);
        seekRadius = findViewById(R.id.seekRadius);
        activateButton = findViewById(R.id.btnActivate);
        cancelButton = findViewById(R.id.btnCancelRide);
        progressView = findViewById(R.id.carpoolingProgress);

        destSearchInput = findViewById(R.id.etDestSearch);
        destSearchButton = findViewById(R.id.btnDestSearch);
        activateButton.setOnClickListener(new DriverSetupClickListener(this, 2));
        cancelButton.setOnClickListener(new DriverSetupClickListener(this, 3));
        destSearchButton.setOnClickListener(new DriverSetupClickListener(this, 4));
        destSearchInput.setOnEditorActionListener(new DestSearchActionListener(this, 0));

        viewBookingsButton = findViewById(R.id.btnViewBookings);
        viewBookingsButton.setOnClickListener(new DriverSetupClickListener(this, 5));

        MapConfigurator.configure(mapView);
        mapView.setBuiltInZoomControls(false);
        mapView.setMaxZoomLevel(19.0);
        mapView.getController().setZoom(13.0);
        // The map starts on the default destination point until a driver position replaces the
        // center.
        mapView.getController().setCenter(new GeoPoint(31.95, 35.93)); // عمان مبدئياً

        // ✅ ماركر الوجهة
        destMarker = new Marker(mapView);
        destMarker.setPosition(new GeoPoint(destLat, destLng));
        // Center-bottom anchoring puts the pin's tip on the coordinate. A null info window means
        // tapping the marker opens no popup.
        destMarker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM);
        destMarker.setIcon(getDrawable(R.drawable.ic_pin));
        destMarker.setInfoWindow(null);
        mapView.getOverlays().add(destMarker);

        mapView.addMapListener(new MapListenerAdapter(this, 0));

        android.location.Location serviceLocation = DriverOnlineService.lastLocation;
        if (serviceLocation != null) {
            driverLat = serviceLocation.getLatitude();
            driverLng = serviceLocation.getLongitude();
            mapView.getController().setCenter(
                    new GeoPoint(driverLat, driverLng));
            mapView.getController().setZoom(15.0);
        } else {
            android.location.LocationManager lm =
                    (android.location.LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // The providers are tried from GPS to network to passive, using the first fix found.
            try {
                android.location.Location last = lm.getLastKnownLocation(
                        android.location.LocationManager.GPS_PROVIDER);
                if (last == null) last = lm.getLastKnownLocation(
                        android.location.LocationManager.NETWORK_PROVIDER);
                if (last == null) last = lm.getLastKnownLocation(
                        android.location.LocationManager.PASSIVE_PROVIDER);
                if (last != null) {
                    driverLat = last.getLatitude();
                    driverLng = last.getLongitude();
                    mapView.getController().setCenter(new GeoPoint(driverLat, driverLng));
                    mapView.getController().setZoom(15.0);
                } else {
                    gpsListener = new SetupLocationListener(this); // كلاس مستقل
                    lm.requestSingleUpdate(
                            android.location.LocationManager.NETWORK_PROVIDER,
                            gpsListener, null);
                }
            } catch (SecurityException e) { }
        }
        // The initial progress values encode the defaults as seats minus 1, (price minus 0.5)
        // divided by 0.5, and radius minus 1. So 4 seats is progress 3, 2.0 is progress 3, and 10
        // km is progress 9.
        seekSeats.setMax(23);
        seekSeats.setProgress(defaultSeats - 1);
        seekSeats.setOnSeekBarChangeListener(new SetupSeekBarListener(
                0, this));
        seatsText.setText(defaultSeats + " مقاعد");

        seekPrice.setMax(20);
        seekPrice.setProgress((int)((defaultPrice - 0.5f) / 0.5f));
        seekPrice.setOnSeekBarChangeListener(new SetupSeekBarListener(
                1, this));
        priceText.setText(defaultPrice + " دينار/مقعد");

        seekRadius.setMax(100);
        seekRadius.setProgress(9);
        seekRadius.setOnSeekBarChangeListener(new SetupSeekBarListener(
                2, this));
        radiusText.setText("10 كم");

        // Restore ride state
        setActivateLoading(true);
        RetrofitClient.getService()
                .carpoolingActiveRide()
                .enqueue(new CarpoolingDriverSetupCallback(this, 0));

        findViewById(R.id.btnBack).setOnClickListener(new DriverSetupClickListener(this, 0));
        // This replaces the listener set on the button earlier in onCreate, so id 1 is the one
        // that handles taps.
        viewBookingsButton.setOnClickListener(new DriverSetupClickListener(this, 1));
    }

    public final void setActivateLoading(boolean loading) {
        progressView.setVisibility(loading ? View.VISIBLE : View.GONE);
        activateButton.setEnabled(!loading);
        cancelButton.setEnabled(!loading);
    }

    /**
     * Active mode hides activate, shows cancel and view bookings, and locks all three seek bars so
     * the ride's parameters cannot change while it runs. Inactive mode reverses each of these.
     */
    public static void setRideActive(CarpoolingDriverSetupActivity activity, boolean active) {

        if (active) {
            activity.statusText.setText("✅ التوصيلة نشطة");
            activity.viewBookingsButton.setVisibility(View.VISIBLE);
            activity.statusText.setTextColor(0xFF4CAF50);
            activity.activateButton.setVisibility(View.GONE);
            activity.cancelButton.setVisibility(View.VISIBLE);
            activity.seekSeats.setEnabled(false);
            activity.seekPrice.setEnabled(false);
            activity.seekRadius.setEnabled(false);
        } else {
            activity.statusText.setText("⭕ التوصيلة غير نشطة");
            activity.statusText.setTextColor(0xFFAAAAAA);
            activity.activateButton.setVisibility(View.VISIBLE);
            activity.cancelButton.setVisibility(View.GONE);
            activity.seekSeats.setEnabled(true);
            activity.seekPrice.setEnabled(true);
            activity.seekRadius.setEnabled(true);
            activity.viewBookingsButton.setVisibility(View.GONE);
        }
    }

    public final void searchPlaces() {
        String query = StringFormatter.getText(destSearchInput);
        // Queries shorter than two characters are ignored without a request.
        if (query.length() < 2) return;

        // A coordinate of exactly 0 is sent as null, so a real fix at latitude or longitude 0
        // counts as unknown.
        RetrofitClient.getService()
                .searchPlaces(query,
                        driverLat != 0 ? driverLat : null,
                        driverLng != 0 ? driverLng : null)
                .enqueue(new CarpoolingDriverSetupCallback(this, 3));
    }

    @Override
    public final void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // onDetach releases the map view's resources. The null check covers a map that was never
        // bound.
        if (mapView != null) mapView.onDetach();
        // A single update still awaited would keep this screen.
        if (gpsListener != null) {
            ((android.location.LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(gpsListener);
        }
    }
}
