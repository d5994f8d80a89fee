package com.ixtetro.app.driver;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;

import com.ixtetro.app.AppTest;
import com.ixtetro.app.service.DriverOnlineService;
import com.ralvitec.stub.Json;
import com.ralvitec.stub.Store;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;

import app.core.AppUtils;
import app.core.WebSocketManager;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Helpers of the driver's tests: driver 2 (خالد) signed in, trips with passenger 1 (سارة), fixes, the passenger's calls. */
abstract class DriverTest extends AppTest {
    static final double PICKUP_LAT = 31.9539, PICKUP_LNG = 35.9106, DROPOFF_LAT = 31.9770, DROPOFF_LNG = 35.8430;

    @Before
    public void signInDriver() {
        AppUtils.getPrefs().edit().putString("token", stub.store.login(2)).commit();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    /** Screens of an earlier test stay registered with the shared socket client; they hear nothing more. */
    @After
    public void forgetListeners() {
        WebSocketManager.getInstance().listeners.clear();
        DriverOnlineService.lastLocation = null;
    }

    static Map<String, Object> driver() {
        synchronized (stub) {
            return stub.store.find("users", 2);
        }
    }

    /** A trip of passenger 1 with driver 2 in the given status. */
    static Map<String, Object> trip(String status) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("status", status);
        t.put("passenger_id", 1);
        t.put("passenger_name", "سارة أحمد");
        t.put("passenger_phone", "0790000001");
        t.put("driver_id", 2);
        t.put("pickup_lat", PICKUP_LAT);
        t.put("pickup_lng", PICKUP_LNG);
        t.put("pickup_address", "العبدلي");
        t.put("dropoff_lat", DROPOFF_LAT);
        t.put("dropoff_lng", DROPOFF_LNG);
        t.put("dropoff_address", "سيتي مول");
        t.put("ride_mode", "normal");
        t.put("estimated_distance_km", 8.5);
        t.put("estimated_duration_min", 17);
        t.put("estimated_fare", 4.325);
        synchronized (stub) {
            t = stub.store.insert("trips", t);
            t.put("trip_code", "RT-" + t.get("id"));
            driver().put("driver_is_busy", !"requested".equals(status));
        }
        return t;
    }

    static int id(Map<String, Object> row) {
        return Store.i(row.get("id"));
    }

    static Object field(String table, int id, String name) {
        synchronized (stub) {
            return stub.store.find(table, id).get(name);
        }
    }

    /** A call of another user (e.g. the passenger), straight to the server; the answer's envelope. */
    static Map<String, Object> postAs(int userId, String path, String json) throws Exception {
        Request request = new Request.Builder().url(stub.baseUrl() + path).header("Authorization", "Bearer " + stub.store.login(userId))
                .post(RequestBody.create(json, MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return Json.object(response.body().string());
        }
    }

    static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** A GPS fix at the point, 2 s after the last, handed to the application's location listeners (the service's). */
    static Location fix(double lat, double lng, float speedMps) {
        return fix(RuntimeEnvironment.getApplication(), lat, lng, speedMps);
    }

    /** The same for the location listeners of a screen, whose location manager is its own. */
    static Location fix(Context where, double lat, double lng, float speedMps) {
        idleFor(2000);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(5f);
        l.setSpeed(speedMps);
        l.setBearing(90f);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) where.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        shadowOf(Looper.getMainLooper()).idle();
        return l;
    }

    /** Lets the main looper's clock run (timers, delayed posts). */
    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Waits until the user's socket is open on the server; a socket of an earlier test reconnects after 3 s. */
    static void awaitSocket(int userId) {
        long end = System.currentTimeMillis() + 10_000;
        while (!connected(userId) && System.currentTimeMillis() < end) {
            idleFor(1000);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        await(() -> connected(userId));
    }

    /** The next activity started for the given screen (others started meanwhile are skipped). */
    static Intent awaitStarted(Class<?> screen) {
        Intent[] found = new Intent[1];
        await(() -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The last service start with the given action. */
    static Intent startedService(String action) {
        Intent found = null, next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (action.equals(next.getAction())) found = next;
        }
        return found;
    }

    static boolean connected(int userId) {
        synchronized (stub) {
            return stub.sockets.connectedUsers().contains(userId);
        }
    }
}
