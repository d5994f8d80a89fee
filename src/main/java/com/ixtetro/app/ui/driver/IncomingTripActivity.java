/*
 * Shows a full-screen incoming trip offer over the lock screen, built from the "trip_json" intent
 * extra, and holds the driver's attention with a countdown, a vibration pattern and a looping
 * sound. The screen closes itself when a "trip.taken" WebSocket event or an ACTION_OFFER_ANSWERED
 * broadcast names the same trip id. Either path sets tripTaken, stops the sound and cancels the
 * timer before finish. declineTrip checks that same flag, so it sends nothing once the offer is
 * settled. The WebSocket listener and broadcast receiver are added at the end of applyTripData and
 * removed in onDestroy.
 */
package com.ixtetro.app.ui.driver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvitec.jo.R;
import com.ixtetro.app.data.models.Trip;
import com.ixtetro.app.ui.BaseActivity;
import com.ixtetro.app.ws.WsListener;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;

import app.core.ActionCallback;
import app.core.ActionClickListener;
import app.core.RetrofitClient;
import app.core.BroadcastHelper;
import app.core.TripCountdownTimer;
import app.core.TripNotifier;
import app.core.Toaster;
import app.core.WebSocketManager;

import org.json.JSONObject;

public class IncomingTripActivity extends BaseActivity implements WsListener {
    /**
     * Broadcasts with this action carry an int "trip_id"; answeredReceiver reacts only when it
     * equals the shown trip's id.
     */
    public static final String ACTION_OFFER_ANSWERED = "com.ixtetro.app.OFFER_ANSWERED";

    public Trip trip;
    public TripCountdownTimer countdownTimer;
    public MediaPlayer player;
    /**
     * Set by every path that settles the offer; declineTrip returns early when it is already true,
     * so a second tap sends no second request.
     */
    public boolean tripTaken = false;

    public TextView countdownLabel, fareView, distanceView, pickupView, dropoffView;
    public MaterialButton acceptButton, declineButton;
    public LinearLayout rideModeBadge;
    public TextView rideModeIcon, rideModeLabel;

    /** The offer was accepted or declined from its notification: this prompt closes quietly. */
    public final BroadcastReceiver answeredReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "trip_id" reads as 0, and onCreate rejects ids of 0 or below, so such a
            // broadcast never closes the screen.
            if (trip == null || intent.getIntExtra("trip_id", 0) != trip.id) return;
            tripTaken = true;
            releasePlayer();
            if (countdownTimer != null) countdownTimer.cancel();
            finish();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // يفتح فوق شاشة القفل ويشغل الشاشة
        getWindow().addFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
            WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
        );

        setContentView(R.layout.activity_incoming_trip);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        countdownLabel = findViewById(R.id.countdownText);
        fareView       = findViewById(R.id.fareValue);
        distanceView   = findViewById(R.id.distanceText);
        pickupView     = findViewById(R.id.pickupAddress);
        dropoffView    = findViewById(R.id.dropoffAddress);
        acceptButton   = findViewById(R.id.btnAccept);
        declineButton  = findViewById(R.id.btnDecline);
        rideModeBadge  = findViewById(R.id.rideModeBadge);
        rideModeIcon   = findViewById(R.id.rideModeIcon);
        rideModeLabel  = findViewById(R.id.rideModeLabel);

        String tripJson = getIntent().getStringExtra("trip_json");
        // Without the extra, the activity ends before any timer, sound or listener is started.
        if (tripJson == null) { finish(); return; }

        try {
            trip = new Gson().fromJson(tripJson, Trip.class);
        } catch (Exception e) {
            finish(); return;
        }
        // Rejecting ids of 0 or below keeps the default 0 used by the broadcast and WebSocket
        // checks from ever matching a real trip.
        if (trip == null || trip.id <= 0) { finish(); return; }
        applyTripData();
    }

    private void applyTripData() {
        fareView.setText(getString(R.string.jod_format, trip.estimatedFare));
        String tripInfo = getString(R.string.km_format,  trip.estimatedDistanceKm)
            + "  •  " + getString(R.string.min_format, trip.estimatedDurationMin);
        // The distance to the passenger is prepended only when positive; at 0 or less, only the
        // trip's own distance and duration are shown.
        if (trip.distanceToPickupKm > 0) {
            distanceView.setText(getString(R.string.km_format, trip.distanceToPickupKm)
                + " " + getString(R.string.distance_to_passenger)
                + "  |  " + tripInfo);
        } else {
            distanceView.setText(tripInfo);
        }
        pickupView.setText(trip.pickupAddress  != null ? trip.pickupAddress  : "—");
        dropoffView.setText(trip.dropoffAddress != null ? trip.dropoffAddress : "—");

        // شارة وضع السفر
        if (trip.rideMode != null && !"normal".equals(trip.rideMode)) {
            rideModeBadge.setVisibility(View.VISIBLE);
            if ("drift".equals(trip.rideMode)) {
                rideModeIcon.setText("سائق تاكسي محترف🌀"); rideModeLabel.setText(R.string.mode_drift);
            } else if ("speed".equals(trip.rideMode)) {
                rideModeIcon.setText(" سائق مركبه خاصه محترف⚡"); rideModeLabel.setText(R.string.mode_speed);
            } else {
                // A ride mode other than "normal", "drift" or "speed" hides the badge that was
                // just made visible.
                rideModeBadge.setVisibility(View.GONE);
            }
        } else {
            rideModeBadge.setVisibility(View.GONE);
        }

        // Started only after the views are filled, so the countdown runs while the offer is
        // already visible.
        countdownTimer = new TripCountdownTimer(this);
        countdownTimer.start();

        // اهتزاز قوي 3 مرات + صوت
        try {
            android.os.Vibrator v = (android.os.Vibrator) getSystemService(VIBRATOR_SERVICE);
            if (v != null) {
                // Pattern: no delay, then three 600 ms buzzes separated by 300 ms pauses; -1 plays
                // it once without repeating.
                v.vibrate(new long[]{0, 600, 300, 600, 300, 600}, -1);
            }
            // The sound loops until releasePlayer runs; create can return null, and any failure
            // here is swallowed so the offer still shows.
            player = MediaPlayer.create(this, R.raw.trip_sound);
            if (player != null) { player.setLooping(true); player.start(); }
        } catch (Throwable ignored) {}

        // This listener and the receiver are removed in onDestroy.
        WebSocketManager.getInstance().addListener(this);
        BroadcastHelper.getInstance(this).registerReceiver(answeredReceiver, new IntentFilter(ACTION_OFFER_ANSWERED));
        // تأكيد الاتصال فوراً
        WebSocketManager.getInstance().ensureConnected();
        // One listener class serves both buttons, told apart by the code 0 for accept and 1 for
        // decline.
        acceptButton.setOnClickListener(new ActionClickListener(this, 0));
        declineButton.setOnClickListener(new ActionClickListener(this, 1));
    }

    @Override
    public void onWsEvent(String type, JSONObject data) {
        if ("trip.taken".equals(type)) {
            // Same guard as the broadcast receiver: a missing id reads as 0 and never matches.
            int takenId = data.optInt("trip_id", 0);
            if (trip != null && takenId == trip.id) {
                tripTaken = true; releasePlayer();
                if (countdownTimer != null) countdownTimer.cancel();
                // The trip is gone, so its notification is cleared along with this screen.
                TripNotifier.clear(this);
                Toaster.show(this, "اعتذر، أخذها كابتن آخر! 🏎️");
                finish();
            }
        }
    }

    @Override public void onWsConnected() {}
    @Override public void onWsDisconnected(int c, String r) {}
    @Override public void onWsAuthFailed(String r) {}
    @Override public void onWsKicked(String r) {}

    /**
     * Back presses are swallowed, so this screen stays until one of its closing paths calls
     * finish.
     */
    @Override public void onBackPressed() {}
    @Override public void onDestroy() {
        releasePlayer();
        super.onDestroy();
        if (countdownTimer != null) countdownTimer.cancel();
        WebSocketManager.getInstance().removeListener(this);
        BroadcastHelper.getInstance(this).unregisterReceiver(answeredReceiver);
    }

    /** رفض الرحلة وإبلاغ الخادم */
    public void declineTrip() {
        // Guards against double taps and against declining after the offer was taken or answered
        // elsewhere.
        if (tripTaken) return;
        tripTaken = true;
        releasePlayer();
        if (countdownTimer != null) countdownTimer.cancel();
        // Both buttons stay disabled while the decline request is in flight; ActionCallback
        // handles the server's reply.
        acceptButton.setEnabled(false);
        declineButton.setEnabled(false);
        RetrofitClient.getApi().declineTrip(trip.id).enqueue(new ActionCallback(19, this));
    }

    public void releasePlayer() {
        // Stops only a playing player, then releases it and clears the field, so repeated calls
        // from several close paths do nothing.
        if (player != null) { if (player.isPlaying()) player.stop(); player.release(); player = null; }
    }
}
