/*
 * Shows the bookings for the driver's active carpool ride in a RecyclerView. onCreate sets up the
 * list and adapter, shows the progress view and requests the active ride through a ContentHolder
 * given this activity. A DispatchRunnable is posted on the main-thread handler 30 seconds after
 * each resume and removed on pause, so nothing is queued while the screen is hidden.
 */
package com.ixtetro.app.ui.driver;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvitec.jo.R;
import com.ixtetro.app.ui.BaseActivity;
import com.google.android.material.button.MaterialButton;

import app.core.ContentHolder;
import app.core.BookingsClickListener;
import app.core.BookingsAdapter;
import app.core.RetrofitClient;
import app.core.DispatchRunnable;

import org.osmdroid.config.Configuration;

public class CarpoolingBookingsActivity extends BaseActivity {

    public RecyclerView bookingsList;
    public BookingsAdapter adapter;
    public View emptyView;
    public View progressView;
    public TextView seatsInfo;
    public TextView rideDescription;
    /** The active ride's id, from the bookings answer; -1 until it arrives. */
    public int rideId = -1;

    /**
     * Bound to the main looper so the refresh task runs on the UI thread.
     */
    public final Handler refreshHandler =
            new Handler(Looper.getMainLooper());

    public final DispatchRunnable refreshRunnable =
            new DispatchRunnable(5, this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carpooling_bookings);

        seatsInfo = findViewById(R.id.tvSeatsInfo);
        bookingsList = findViewById(R.id.rvBookings);
        emptyView = findViewById(R.id.emptyView);
        progressView = findViewById(R.id.bookingsProgress);
        rideDescription = findViewById(R.id.tvRideDescription);

        findViewById(R.id.btnBack)
                .setOnClickListener(new BookingsClickListener(this, 0));

        adapter = new BookingsAdapter(
                this);

        bookingsList.setLayoutManager(
                new LinearLayoutManager(this));

        bookingsList.setAdapter(adapter);

        progressView.setVisibility(View.VISIBLE);

        RetrofitClient.getService()
                .carpoolingActiveRide()
                .enqueue(new ContentHolder(18, this));

        // osmdroid sends this user agent value with its tile requests.
        Configuration.getInstance().setUserAgentValue(getPackageName());

        MaterialButton btnStartRide = findViewById(R.id.btnStartRide);

        btnStartRide.setOnClickListener(new BookingsClickListener(this, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each resume queues a single run after 30000 ms. Any repeat depends on the runnable
        // itself.
        refreshHandler.postDelayed(
                refreshRunnable,
                30000);
    }

    @Override
    public final void onPause() {
        super.onPause();

        refreshHandler.removeCallbacks(refreshRunnable);
    }

    /**
     * Converts a parsed JSON number to int: Integer passes through, and a Double is truncated, so
     * 3.0 gives 3 and 2.7 gives 2. Null, Long, String and any other type give 0.
     */
    public static int toInt(CarpoolingBookingsActivity host, Object value) {

        if (value instanceof Integer) return (Integer) value;
        if (value instanceof Double) return ((Double) value).intValue();

        return 0;
    }
}
