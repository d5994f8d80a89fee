/*
 * Shared base for Robolectric tests that drive real activities against an in-process stub server.
 * Before each test it retires the realtime client, starts the stub once and resets its store.
 * After each test it waits for outstanding Retrofit calls, then closes every launched screen in
 * reverse order. The server-side helpers touch the stub's store and sockets only while holding the
 * stub's monitor, because the server works on other threads. The app-side helpers pump the main
 * looper; await polls until a condition holds or ten seconds pass.
 */
package com.ixtetro.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixtetro.app.service.DriverOnlineService;
import com.ixtetro.app.ui.BaseActivity;
import com.ixtetro.app.ui.LoginActivity;
import com.ralvitec.stub.Json;
import com.ralvitec.stub.Store;
import com.ralvitec.stub.StubServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.core.RetrofitClient;
import app.core.AppUtils;
import app.core.WebSocketManager;
import retrofit2.Retrofit;

/**
 * Base of the app's tests: the stub server runs in-process, the app is pointed at it, its state is reset and the
 * app's realtime client is a new one; and the helpers that every area's tests share.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** The trips' pickup (Abdali, where driver 2 waits) and drop-off (City Mall). */
    protected static final double PICKUP_LAT = 31.9539, PICKUP_LNG = 35.9106, DROPOFF_LAT = 31.9770, DROPOFF_LNG = 35.8430;

    /**
     * Static, so one server serves every test that runs in the same class loader; created on first
     * use in startStub.
     */
    protected static StubServer stub;
    /**
     * Every controller launched during the current test; closeScreens closes and clears them.
     */
    private static final List<ActivityController<?>> screens = new ArrayList<>();
    /** The other users' client (one, so that their calls reuse its connections instead of leaving one open each). */
    private static final OkHttpClient others = new OkHttpClient();

    @Before
    public void startStub() throws Exception {
        // Before the reset closes the sockets: the earlier test's client must not open its socket again.
        newRealtimeClient();
        // Cleared so that a location left by an earlier test's service is not read by this one.
        DriverOnlineService.lastLocation = null;
        if (stub == null) {
            stub = new StubServer();
            stub.start(0);
        }
        // Set for each test: a test in another Robolectric sandbox (e.g. native graphics) has its own stub.
        System.setProperty("api.base.url", stub.baseUrl());
        // Reset after the property is set, so each test starts from the stub's seed state at the
        // current address.
        stub.reset();
    }

    /**
     * The earlier test's realtime client stops (no reconnection, its screens hear nothing more, its socket is
     * dropped) and the next screen gets a new one, which connects at once with this test's token.
     */
    static void newRealtimeClient() throws Exception {
        // The singleton is reached by reflection, so renaming WebSocketManager's instance or
        // socket field breaks every test at startup.
        Field instance = WebSocketManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        WebSocketManager old = (WebSocketManager) instance.get(null);
        // With no client yet, as in the first test, there is nothing to stop.
        if (old == null) return;
        Field socket = WebSocketManager.class.getDeclaredField("socket");
        socket.setAccessible(true);
        // The three changes are made under the old client's monitor, so code that locks the same
        // client sees them together.
        synchronized (old) {
            old.active = false;
            old.listeners.clear();
            // cancel drops the connection at once rather than closing it gracefully.
            if (socket.get(old) != null) ((WebSocket) socket.get(old)).cancel();
        }
        instance.set(null, null);
    }

    // ── The server's side ──────────────────────────────────────────────────────

    /** Signs the seeded user in as the login does: its session (LoginActivity.saveSession) and its saved phone and password. */
    public static void signIn(int userId) {
        Map<String, Object> session = new LinkedHashMap<>();
        Map<String, Object> user;
        // The token and the public user are taken under the stub's lock; the session is then saved
        // outside it.
        synchronized (stub) {
            user = stub.store.find("users", userId);
            session.put("token", stub.store.login(userId));
            session.put("user", Store.publicUser(user));
        }
        LoginActivity.saveSession(session);
        // commit rather than apply, so the phone and password are on disk before the test goes on.
        AppUtils.getPrefs().edit().putString("saved_phone", (String) user.get("phone"))
                .putString("saved_password", (String) user.get("password")).commit();
    }

    public static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** A request of another user (e.g. the other party of a trip), straight to the server; the answer's envelope. */
    public static Map<String, Object> postAs(int userId, String path, String json) throws IOException {
        String token;
        synchronized (stub) {
            token = stub.store.login(userId);
        }
        // The other user's token is issued by the store just above, and is used as a Bearer header
        // on the shared others client.
        Request request = new Request.Builder().url(stub.baseUrl() + path).header("Authorization", "Bearer " + token)
                .post(RequestBody.create(json, MediaType.get("application/json"))).build();
        // try-with-resources closes the response, which returns the connection to the shared
        // client for reuse.
        try (Response response = others.newCall(request).execute()) {
            return Json.object(response.body().string());
        }
    }

    /** A row added to the server's table: its fields as name, value, name, value...; the row with its id. */
    public static Map<String, Object> insert(String table, Object... fields) {
        Map<String, Object> row = new LinkedHashMap<>();
        // Names and values alternate, so the count must be even: insert("trips", "status", "x")
        // puts status = x into a new row.
        for (int i = 0; i < fields.length; i += 2) row.put((String) fields[i], fields[i + 1]);
        synchronized (stub) {
            return stub.store.insert(table, row);
        }
    }

    /** A trip of passenger 1 (سارة) with driver 2 (خالد) from Abdali to City Mall in the given status. */
    public static Map<String, Object> trip(String status) {
        Map<String, Object> t = insert("trips", "status", status, "passenger_id", 1, "passenger_name", "سارة أحمد",
                "passenger_phone", "0790000001", "driver_id", 2, "driver_name", "خالد يوسف",
                "pickup_lat", PICKUP_LAT, "pickup_lng", PICKUP_LNG, "pickup_address", "العبدلي",
                "dropoff_lat", DROPOFF_LAT, "dropoff_lng", DROPOFF_LNG, "dropoff_address", "سيتي مول", "ride_mode", "normal",
                "estimated_distance_km", 8.5, "estimated_duration_min", 17, "estimated_fare", 4.325,
                "actual_fare", 2.5, "actual_distance_km", 8.4, "requested_at", "2026-01-12 08:05:00");
        synchronized (stub) {
            // The trip code comes from the id the store has just assigned, so id 7 gives RT-7; it
            // is set on the returned row under the lock.
            t.put("trip_code", "RT-" + t.get("id"));
            // Driver 2 is marked busy only for accepted, arrived or in_progress; any other status,
            // such as completed, sets the flag to false.
            stub.store.find("users", 2).put("driver_is_busy", List.of("accepted", "arrived", "in_progress").contains(status));
        }
        return t;
    }

    /** The driver takes trip offers (from where the seed puts it: driver 2 at Abdali, driver 4 nearby). */
    public static void online(int driverId) {
        set("users", driverId, "driver_is_online", true);
    }

    public static int id(Map<String, Object> row) {
        return Store.toInt(row.get("id"));
    }

    /** A field of a row of the server's store, read under the server's lock. */
    public static Object field(String table, int id, String name) {
        synchronized (stub) {
            return stub.store.find(table, id).get(name);
        }
    }

    public static void set(String table, int id, String name, Object value) {
        synchronized (stub) {
            stub.store.find(table, id).put(name, value);
        }
    }

    /** A copy of the table's rows. */
    public static List<Map<String, Object>> rows(String table) {
        synchronized (stub) {
            // Copied under the lock, so the caller can iterate while the server keeps working; the
            // row maps in the copy are the same objects as in the store.
            return new ArrayList<>(stub.store.table(table));
        }
    }

    /** The user that the server knows by the token, or null. */
    public static Map<String, Object> userOf(String token) {
        synchronized (stub) {
            return stub.store.userForToken(token);
        }
    }

    /** Whether the user's realtime socket is open on the server. */
    public static boolean connected(int userId) {
        // Read under the lock because sockets open and close on the server's threads.
        synchronized (stub) {
            return stub.sockets.connectedUsers().contains(userId);
        }
    }

    public static boolean subscribed(int userId, int tripId) {
        synchronized (stub) {
            return stub.sockets.subscribed(userId, tripId);
        }
    }

    // ── The app's side ─────────────────────────────────────────────────────────

    public static <T extends Activity> T launch(Class<T> screen) {
        return launch(Robolectric.buildActivity(screen));
    }

    public static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        // setClass replaces any component already in the intent so it opens the given screen,
        // while its action and extras are kept.
        return launch(Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)));
    }

    /** The screen set up (created, started, resumed and shown); it is closed when the test ends. */
    public static <T extends Activity> T launch(ActivityController<T> screen) {
        // Recorded before setup, so a screen whose setup throws is still closed after the test.
        screens.add(screen);
        return screen.setup().get();
    }

    /**
     * The test's screens are closed: one left resumed keeps its receivers (the local broadcasts are one registry for
     * every test), so a later test's broadcast would reach it too. Answers still on their way are awaited first, so
     * none reaches the next test.
     */
    @After
    public void closeScreens() throws Exception {
        // Answers are awaited before any screen closes, so no callback runs on a destroyed screen
        // or in the next test.
        awaitAnswers();
        // Closed newest first, the reverse of launch order.
        for (int i = screens.size() - 1; i >= 0; i--) screens.get(i).close();
        screens.clear();
    }

    /** The screen that the app starts (waiting for a server answer first): the latest, the earlier ones are dropped. */
    public static Intent started() {
        // peek waits for at least one start without removing it; getNextStartedActivity then
        // removes and returns the most recent one.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent last = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) continue;
        return last;
    }

    /** The latest start of the given screen, once there is one; other screens started since are passed over. */
    public static Intent started(Class<? extends Activity> screen) {
        // A one-element array lets the lambda pass its result out, because captured locals must be
        // effectively final.
        Intent[] found = new Intent[1];
        await(() -> {
            // Each poll removes starts from newest to oldest until one opens the class; the starts
            // removed before it are lost, and a poll that finds none leaves the queue empty.
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (screen.getName().equals(screen(next))) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The class an intent opens, or its action. */
    public static String screen(Intent intent) {
        // Implicit intents, such as the share chooser, have no component, so the action is
        // returned instead.
        return intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    public static Dialog dialog() {
        // ShadowDialog keeps the latest dialog within a test, so a dialog shown earlier also
        // satisfies this wait.
        await(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the positive button of the dialog in front. */
    public static void confirm() {
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the click's handlers and anything they post before the test reads the
        // results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest toast, once one is shown; the next call waits for a newer one. */
    public static String toast() {
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        // Reset so that the next call cannot return this same toast again.
        ShadowToast.reset();
        return text;
    }

    /** A string as the app shows it: in the language of its "lang" preference, not the test device's. */
    public static String string(int id, Object... args) {
        return BaseActivity.localized(RuntimeEnvironment.getApplication()).getString(id, args);
    }

    public static String text(TextView view) {
        return view.getText().toString();
    }

    public static String text(View parent, int id) {
        return text((TextView) parent.findViewById(id));
    }

    /** The first view under root (root included) of the kind that passes the test, or null. */
    public static <T extends View> T find(View root, Class<T> kind, Predicate<T> test) {
        // Depth-first, parent before children and children in order; the first match wins.
        if (kind.isInstance(root) && test.test(kind.cast(root))) return kind.cast(root);
        // The instanceof check in the loop condition keeps leaf views from being cast to
        // ViewGroup.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), kind, test);
            if (found != null) return found;
        }
        return null;
    }

    public static <T extends View> T find(View root, Class<T> kind) {
        return find(root, kind, v -> true);
    }

    /** The list's row at the position, laid out on a phone-sized screen. */
    public static View row(RecyclerView list, int position) {
        // Without a measure and layout pass the RecyclerView binds no rows and
        // findViewHolderForAdapterPosition returns null. At 1080 by 1920 only the rows that fit
        // are bound, so the position must be among them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The user's pull: the spinner shows and the listener the screen gave its SwipeRefreshLayout runs. */
    public static void pull(SwipeRefreshLayout layout) throws Exception {
        // SwipeRefreshLayout has no getter for its listener, so it is read from the private
        // mListener field, and this depends on that field's name in the library.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        // setRefreshing(true) shows the spinner but never calls the listener, so onRefresh is
        // invoked directly after it.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
    }

    /** A GPS fix at the point, 2 s after the last, handed to the location listeners of the context (a screen or service). */
    public static Location fix(Context where, double lat, double lng, float speedMps) {
        // Advancing the looper clock 2 s before each fix gives consecutive fixes times 2000 ms
        // apart.
        idleFor(2000);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        // Accuracy of 5 m and a bearing of 90 degrees are fixed; only the position and speed come
        // from the caller.
        l.setAccuracy(5f);
        l.setSpeed(speedMps);
        l.setBearing(90f);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // Delivered to the listeners registered on this context's LocationManager; the idle that
        // follows runs their callbacks.
        shadowOf(where.getSystemService(LocationManager.class)).simulateLocation(l);
        shadowOf(Looper.getMainLooper()).idle();
        return l;
    }

    /** Lets the main looper's clock run (timers, delayed posts, animations). */
    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper until the condition holds (HTTP answers and socket events arrive from other threads). */
    public static void await(BooleanSupplier condition) {
        // The ten-second deadline is wall-clock time. The loop sleeps 5 ms between idles so other
        // threads can deliver, and it fails the test with "timed out" when time runs out.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle after the condition holds, so work posted alongside it also runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until every request the app has sent is answered and its callback has run (for what must not happen). */
    public static void awaitAnswers() throws Exception {
        // Retrofit's OkHttp dispatcher is reached by reflection: the service proxy's handler keeps
        // the Retrofit instance in its synthetic this$0 field.
        Object handler = Proxy.getInvocationHandler(RetrofitClient.getService());
        Field outer = handler.getClass().getDeclaredField("this$0");
        outer.setAccessible(true);
        Object factory = ((Retrofit) outer.get(handler)).callFactory();
        Dispatcher http = null;
        // The call factory's fields are scanned for an OkHttpClient, and the last one found
        // supplies the dispatcher.
        for (Field captured : factory.getClass().getDeclaredFields()) {
            captured.setAccessible(true);
            if (captured.get(factory) instanceof OkHttpClient) http = ((OkHttpClient) captured.get(factory)).dispatcher();
        }
        // A call counts as running until its callback has posted the answer to the main looper, which await then runs.
        Dispatcher calls = http;
        await(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
    }
}
