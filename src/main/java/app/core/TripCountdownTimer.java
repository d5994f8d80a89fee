/*
 * Drives the incoming-offer screen's countdown label once per second and declines the offer when
 * time runs out. The constructor works out the remaining time from the launching intent and shows
 * it at once. Like any CountDownTimer it only starts counting after start() is called.
 */
package app.core;

import android.content.Intent;
import android.os.CountDownTimer;

import com.ixtetro.app.ui.driver.IncomingTripActivity;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The offer's countdown: it runs for the offer's time to live ({@code ttl_sec}), cut short by
 * {@code expires_at} when that comes sooner (epoch seconds or "yyyy-MM-dd HH:mm:ss"), shows the seconds
 * left, and when it runs out declines the offer, which closes the screen.
 */
public final class TripCountdownTimer extends CountDownTimer {
    public final IncomingTripActivity activity;

    public TripCountdownTimer(IncomingTripActivity activity) {
        this(activity, remainingMs(activity.getIntent()));
    }

    private TripCountdownTimer(IncomingTripActivity activity, long remainingMs) {
        super(remainingMs, 1000);
        this.activity = activity;
        // Sets the label before the first tick, rounding up to whole seconds: 8001 ms shows 9, and
        // exactly 9000 ms also shows 9.
        activity.countdownLabel.setText(String.valueOf((remainingMs + 999) / 1000));
    }

    static long remainingMs(Intent intent) {
        // With no ttl_sec extra, the default of 15 gives 15000 ms.
        long ms = intent.getIntExtra("ttl_sec", 15) * 1000L;
        String expiresAt = intent.getStringExtra("expires_at");
        if (expiresAt == null || expiresAt.isEmpty()) return ms;
        long expiry;
        try {
            double v = Double.parseDouble(expiresAt);
            // A value above 1e12 is taken as milliseconds already; a smaller one is taken as
            // seconds and multiplied by 1000.
            expiry = (long) (v > 1e12 ? v : v * 1000);
        } catch (NumberFormatException e) {
            try {
                // SimpleDateFormat reads the text in the device's default time zone.
                expiry = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(expiresAt).getTime();
            } catch (Exception unparsable) {
                return ms;
            }
        }
        // The earlier limit wins, and it never goes below zero. Example: ttl 15000 ms and an
        // expiry 9000 ms away give 9000. An expiry already past gives 0, so the timer finishes
        // almost at once.
        return Math.max(0, Math.min(ms, expiry - System.currentTimeMillis()));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.countdownLabel.setText(String.valueOf((millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        activity.countdownLabel.setText("0");
        // Declining is left to the activity, which also closes the screen.
        activity.declineTrip();
    }
}
