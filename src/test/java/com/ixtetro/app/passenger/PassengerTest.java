package com.ixtetro.app.passenger;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixtetro.app.AppTest;
import com.ixtetro.app.ui.passenger.PassengerHomeActivity;
import com.ixtetro.app.ui.passenger.TripTrackingActivity;
import com.ralvitec.stub.Store;

import java.time.Duration;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.core.AppUtils;
import app.core.WebSocketManager;

/** Helpers of the passenger's tests: passenger 1 (سارة) signed in, drivers online, the other party's calls, fixes, dialogs. */
abstract class PassengerTest extends AppTest {
    /** A fresh realtime client: the earlier tests' screens no longer listen, and it connects with this test's token. */
    @Before
    public void newRealtimeClient() throws Exception {
        WebSocketManager old = WebSocketManager.getInstance();
        old.active = false;
        old.listeners.clear();
        java.lang.reflect.Field instance = WebSocketManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Passenger 1 signed in, with location and notifications allowed. */
    static void signIn() {
        AppUtils.getPrefs().edit().putString("token", stub.store.login(1)).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
    }

    /** Driver 2 (خالد, near Abdali) takes offers. */
    static void driverOnline() {
        synchronized (stub) {
            stub.store.find("users", 2).put("driver_is_online", true);
        }
    }

    /** A request of another user (the trip's driver, or the passenger outside the app), straight to the server. */
    static void postAs(int userId, String path, String json) throws Exception {
        Request request = new Request.Builder().url(stub.baseUrl() + path).header("Authorization", "Bearer " + stub.store.login(userId))
                .post(RequestBody.create(json, MediaType.get("application/json"))).build();
        new OkHttpClient().newCall(request).execute().close();
    }

    /** A ride from Abdali to City Mall requested by passenger 1; its id. */
    static int requestRide() throws Exception {
        postAs(1, "trips/create", "{\"pickup_lat\":31.9627,\"pickup_lng\":35.9094,\"dropoff_lat\":31.9785,\"dropoff_lng\":35.833,\"ride_mode\":\"normal\"}");
        synchronized (stub) {
            return Store.i(stub.store.table("trips").get(stub.store.table("trips").size() - 1).get("id"));
        }
    }

    static Map<String, Object> trip(int id) {
        synchronized (stub) {
            return stub.store.find("trips", id);
        }
    }

    static PassengerHomeActivity home() {
        return Robolectric.buildActivity(PassengerHomeActivity.class).setup().get();
    }

    static TripTrackingActivity track(int tripId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TripTrackingActivity.class).putExtra("trip_id", tripId);
        return Robolectric.buildActivity(TripTrackingActivity.class, intent).setup().get();
    }

    /** A GPS fix at the position, as the screen's location manager reports it. */
    static void fix(android.content.Context screen, double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(screen.getSystemService(LocationManager.class)).simulateLocation(l);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Taps the positive button of the dialog in front. */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view under root that shows the text. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
