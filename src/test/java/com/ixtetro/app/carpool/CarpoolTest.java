package com.ixtetro.app.carpool;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtetro.app.AppTest;
import com.ralvitec.stub.Store;

import java.util.LinkedHashMap;
import java.util.Map;

import app.core.AppUtils;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Helpers of the carpool tests: a signed-in user, rides and bookings, the device's position, list rows. */
abstract class CarpoolTest extends AppTest {
    /** Places of the seed: Abdali and Irbid. */
    static final double ABDALI_LAT = 31.9627, ABDALI_LNG = 35.9094, IRBID_LAT = 32.5556, IRBID_LNG = 35.85;

    static void signIn(int userId) {
        AppUtils.getPrefs().edit().putString("token", stub.store.login(userId)).commit();
    }

    /** An active ride of driver 2 (خالد, plate 12-34567) to the given destination. */
    static Map<String, Object> ride(double oLat, double oLng, double dLat, double dLng, int seats, double radiusKm) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("driver_id", 2);
        r.put("driver_name", "خالد يوسف");
        r.put("driver_phone", "0790000002");
        r.put("plate_number", "12-34567");
        r.put("driver_rating", 4.8);
        r.put("origin_lat", oLat);
        r.put("origin_lng", oLng);
        r.put("dest_lat", dLat);
        r.put("dest_lng", dLng);
        r.put("dest_address", "إربد");
        r.put("seats_total", seats);
        r.put("seats_available", seats);
        r.put("price_per_seat", 1.5);
        r.put("radius_km", radiusKm);
        r.put("description", "من العبدلي إلى إربد");
        r.put("status", "active");
        synchronized (stub) {
            return stub.store.insert("carpool_rides", r);
        }
    }

    /** A booking of another passenger's device, straight to the server. */
    static void book(int passengerId, Object rideId, int seats, double lat, double lng) throws Exception {
        post(passengerId, "carpooling/rides/" + rideId + "/book", "{\"seats\":" + seats + ",\"pickup_lat\":" + lat + ",\"pickup_lng\":" + lng + "}");
    }

    static void post(int userId, String path, String json) throws Exception {
        Request request = new Request.Builder().url(stub.baseUrl() + path).header("Authorization", "Bearer " + stub.store.login(userId))
                .post(RequestBody.create(json, MediaType.get("application/json"))).build();
        new OkHttpClient().newCall(request).execute().close();
    }

    static Location at(double lat, double lng) {
        Location l = new Location("gps");
        l.setLatitude(lat);
        l.setLongitude(lng);
        return l;
    }

    /** A screen opened on a device whose last known GPS fix is the given one, with the permission to read it. */
    static <T extends Activity> T open(Class<T> screen, double lat, double lng) {
        ActivityController<T> controller = Robolectric.buildActivity(screen);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(controller.get().getSystemService(LocationManager.class)).setLastKnownLocation("gps", at(lat, lng));
        return controller.setup().get();
    }

    static Object field(Map<String, Object> row, String key) {
        synchronized (stub) {
            return row.get(key);
        }
    }

    static int i(Object v) {
        return Store.i(v);
    }

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    /** Waits until the activity opens the given screen (other intents it starts meanwhile are passed over). */
    static void opens(Activity activity, Class<?> screen) {
        await(() -> {
            for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) return true;
            }
            return false;
        });
    }
}
