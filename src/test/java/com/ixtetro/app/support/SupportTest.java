package com.ixtetro.app.support;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixtetro.app.AppTest;
import com.ralvitec.stub.Store;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

import app.core.AppUtils;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Helpers of the support area's tests: a signed-in user, a trip, list rows, a pull, another user's request. */
abstract class SupportTest extends AppTest {
    static void signIn(int userId) {
        AppUtils.getPrefs().edit().putString("token", stub.store.login(userId)).commit();
    }

    /** A trip of passenger 1 (سارة) with driver 2 (خالد). */
    static Map<String, Object> trip(String status) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("status", status);
        t.put("passenger_id", 1);
        t.put("passenger_name", "سارة أحمد");
        t.put("driver_id", 2);
        t.put("driver_name", "خالد يوسف");
        t.put("pickup_address", "العبدلي");
        t.put("dropoff_address", "سيتي مول");
        t.put("estimated_distance_km", 9.0);
        t.put("estimated_fare", 3.1);
        t.put("actual_fare", 2.5);
        t.put("actual_distance_km", 8.4);
        t.put("requested_at", "2026-01-12 08:05:00");
        t = stub.store.insert("trips", t);
        t.put("trip_code", "T" + t.get("id"));
        return t;
    }

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The user's pull: the listener the screen gave its SwipeRefreshLayout. */
    static void pull(SwipeRefreshLayout layout) throws Exception {
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
    }

    /** A request of another signed-in user (e.g. the other party of a trip), straight to the server. */
    static void postAs(int userId, String path, String json) throws Exception {
        Request request = new Request.Builder().url(stub.baseUrl() + path).header("Authorization", "Bearer " + stub.store.login(userId))
                .post(RequestBody.create(json, MediaType.get("application/json"))).build();
        new OkHttpClient().newCall(request).execute().close();
    }

    static int count(String table) {
        synchronized (stub) {
            return stub.store.table(table).size();
        }
    }

    static int i(Object v) {
        return Store.i(v);
    }
}
