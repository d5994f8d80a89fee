/*
 * Keeps a single socket per process, opened by connect() and replaced after each loss. OkHttp
 * calls Listener on its own thread. Listener updates the shared socket, open and trips state under
 * the manager's lock and posts every event to the main thread. Trip subscriptions are stored, so
 * each new connection replays them. A closed connection is retried every 3 s until a 4001 or 4002
 * close turns active off. Listeners added after the connection opens miss its open event.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import com.ixtetro.app.ws.WsListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The app's realtime connection: one WebSocket to the server's {@code ws} endpoint, authenticated with the
 * saved token. Frames are JSON: the server sends {@code {type, data}}; the app sends {@code subscribe},
 * {@code unsubscribe} (with {@code trip_id}) and {@code location}. Listeners are called on the main thread.
 * Close code 4001 means the token was refused, 4002 that another session took over.
 */
public final class WebSocketManager {
    /**
     * Created lazily under the class lock by getInstance.
     */
    private static WebSocketManager instance;

    /**
     * Iteration works on a snapshot, so a listener that removes itself during dispatch does not
     * disturb the loop.
     */
    public final CopyOnWriteArrayList<WsListener> listeners = new CopyOnWriteArrayList<>();
    /** True from connect() on: a lost connection is opened again. */
    public boolean active;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();
    /**
     * LinkedHashSet drops duplicate ids and replays subscriptions in the order they were added.
     */
    private final Set<Integer> trips = new LinkedHashSet<>();
    private WebSocket socket;
    /**
     * Set only between onOpen and the close handling; send drops frames while it is false.
     */
    private boolean open;

    public static synchronized WebSocketManager getInstance() {
        if (instance == null) instance = new WebSocketManager();
        return instance;
    }

    public void addListener(WsListener listener) {
        // Skipping duplicates means each listener receives each event once.
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(WsListener listener) {
        listeners.remove(listener);
    }

    public synchronized void connect() {
        // Set even when no socket is opened, so a later reconnect attempt still runs.
        active = true;
        String token = AppUtils.getPrefs().getString("token", null);
        // An existing socket, whether connecting or open, blocks a second one. Without a saved
        // token nothing is opened.
        if (socket != null || token == null) return;
        String base = com.ralvitec.jo.api.ApiClient.getInstance().getBaseUrl();
        Request request = new Request.Builder().url(base + "ws?token=" + token).build();
        socket = client.newWebSocket(request, new Listener());
    }

    public void start() {
        connect();
    }

    public void ensureConnected() {
        connect();
    }

    public synchronized void subscribeTrip(int tripId) {
        // Recording the id first means onOpen subscribes it again if this frame is dropped before
        // the connection opens.
        trips.add(tripId);
        send(frame("subscribe").put("trip_id", tripId));
    }

    public void joinTrip(int tripId) {
        subscribeTrip(tripId);
    }

    public synchronized void unsubscribeTrip(int tripId) {
        // Removing the id stops it from being replayed on the next connection.
        trips.remove(tripId);
        send(frame("unsubscribe").put("trip_id", tripId));
    }

    public void leaveTrip(int tripId) {
        unsubscribeTrip(tripId);
    }

    /** Sends the position; the trip, bearing and speed (m/s) may be null. */
    public void sendLocation(double lat, double lng, Integer tripId, Float bearing, Float speed) {
        // JSONObject.NULL keeps the key present as JSON null; putting a plain null would leave the
        // key out. Location frames sent while disconnected are dropped, not queued.
        send(frame("location").put("lat", lat).put("lng", lng).put("trip_id", tripId == null ? JSONObject.NULL : tripId)
                .put("bearing", bearing == null ? JSONObject.NULL : bearing).put("speed", speed == null ? JSONObject.NULL : speed));
    }

    private static Frame frame(String type) {
        return new Frame(type);
    }

    private synchronized void send(Frame frame) {
        // A frame that is not sent is discarded; nothing is buffered.
        if (socket != null && open) socket.send(frame.json.toString());
    }

    /** A JSON frame built without checked exceptions. */
    private static final class Frame {
        final JSONObject json = new JSONObject();

        Frame(String type) {
            put("type", type);
        }

        Frame put(String key, Object value) {
            try {
                json.put(key, value);
            } catch (JSONException e) {
                // JSONObject.put rejects NaN and infinite numbers, so a bad coordinate surfaces
                // here as an IllegalArgumentException.
                throw new IllegalArgumentException(e);
            }
            return this;
        }
    }

    private final class Listener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, okhttp3.Response response) {
            synchronized (WebSocketManager.this) {
                open = true;
                // Runs under the lock, so a concurrent subscribeTrip either adds its id before
                // this replay or sends its own frame after open is set.
                for (int tripId : trips) send(frame("subscribe").put("trip_id", tripId));
            }
            main.post(new WsConnectionRunnable(WebSocketManager.this, 0));
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            try {
                JSONObject message = new JSONObject(text);
                String type = message.optString("type");
                JSONObject data = message.optJSONObject("data");
                // A missing or non-object data field becomes an empty object, so listeners never
                // get null; a missing type gives an empty string.
                JSONObject payload = data != null ? data : new JSONObject();
                main.post(() -> {
                    for (WsListener l : listeners) l.onWsEvent(type, payload);
                });
            } catch (JSONException e) {
                // Not a JSON frame: nothing to hand on.
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            // Echoing the server's code completes the close handshake, and the connection is
            // treated as gone right away.
            webSocket.close(code, reason);
            closed(webSocket, code, reason);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, okhttp3.Response response) {
            // 1006 is the WebSocket code for an abnormal closure. A null exception message becomes
            // the text "null".
            closed(webSocket, 1006, String.valueOf(t.getMessage()));
        }

        private void closed(WebSocket webSocket, int code, String reason) {
            synchronized (WebSocketManager.this) {
                // Stale events from a replaced socket are ignored. The second of onClosing and
                // onFailure for the same socket also stops here, because socket is already null.
                if (socket != webSocket) return;
                socket = null;
                open = false;
                // A refused or replaced session stops reconnecting; only a new connect() turns
                // retrying back on.
                if (code == 4001 || code == 4002) active = false;
            }
            main.post(() -> {
                for (WsListener l : listeners) {
                    if (code == 4001) l.onWsAuthFailed(reason);
                    else if (code == 4002) l.onWsKicked(reason);
                    else l.onWsDisconnected(code, reason);
                }
            });
            // WsConnectionRunnable kind 1 is posted 3000 ms later on the main thread.
            if (active) main.postDelayed(new WsConnectionRunnable(WebSocketManager.this, 1), 3000);
        }
    }
}
