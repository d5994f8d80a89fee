/*
 * Passenger bookings screen. onCreate binds the list, empty view and progress view, and gives the
 * back and search buttons NavigationClickListeners with indices 0 and 1. It attaches the adapter,
 * then shows the progress view and enqueues the bookings request. The request runs asynchronously,
 * and its CarpoolingBookingsCallback is built with this activity, whose public fields it can
 * reach. emptyView is only bound here, never shown or hidden in this class.
 */
package com.ixtetro.app.ui.passenger;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvitec.jo.R;
import com.ixtetro.app.ui.BaseActivity;

import app.core.RetrofitClient;
import app.core.CarpoolingBookingsCallback;
import app.core.MultiTypeListAdapter;
import app.core.NavigationClickListener;

/**
 * Loads the passenger's carpooling bookings and displays them via {@link MultiTypeListAdapter}.
 */

public class CarpoolingPassengerBookingsActivity extends BaseActivity {

    public MultiTypeListAdapter adapter;
    public RecyclerView bookingsList;
    public View progressView;
    public View emptyView;
    public static int DEFAULT_FLAG;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carpooling_passenger_bookings);

        bookingsList = findViewById(R.id.rvPassengerBookings);
        emptyView = findViewById(R.id.emptyView);
        progressView = findViewById(R.id.bookingsProgress);

        findViewById(R.id.btnBack).setOnClickListener(new NavigationClickListener(this, 0));
        findViewById(R.id.btnSearchNew).setOnClickListener(new NavigationClickListener(this, 1));

        adapter = new MultiTypeListAdapter(this);
        bookingsList.setLayoutManager(new LinearLayoutManager(this));
        bookingsList.setAdapter(adapter);

        // Shown before the request is enqueued, so the spinner is visible for the whole request;
        // onCreate never hides it.
        progressView.setVisibility(View.VISIBLE);
        RetrofitClient.getInstance().carpoolingMyBookings()
                .enqueue(new CarpoolingBookingsCallback(this, 0));
    }
}
