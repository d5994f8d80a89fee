// Part of the stand-in for the app's server (stubs/; see StubServer and README.md).
package com.ralvitec.stub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

/**
 * The WebSocket side: the open sockets of each user, the trips each socket subscribed to, events pushed as
 * {@code {type, data}}, and the app's frames ({@code subscribe}, {@code unsubscribe}, {@code location}, ...)
 * handed to the handlers that the routes register. A bad token is closed with 4001.
 */
public final class Sockets {
    /** Work for one incoming frame of the given type, run under the server's lock. */
    public interface FrameHandler {
        void handle(int userId, Map<String, Object> frame);
    }

    private final StubServer server;
    private final Map<WebSocket, Integer> users = new HashMap<>();
    private final Map<WebSocket, Set<Integer>> subscriptions = new HashMap<>();
    private final Map<WebSocket, String> tokens = new HashMap<>();
    private final Map<String, FrameHandler> handlers = new HashMap<>();

    Sockets(StubServer server) {
        this.server = server;
    }

    public void onFrame(String type, FrameHandler handler) {
        handlers.put(type, handler);
    }

    MockResponse upgrade(String token) {
        Integer userId;
        synchronized (server) {
            Map<String, Object> user = server.store.userForToken(token);
            userId = user == null ? null : Store.toInt(user.get("id"));
        }
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                if (userId == null) {
                    webSocket.close(4001, "auth failed");
                    return;
                }
                synchronized (server) {
                    users.put(webSocket, userId);
                    subscriptions.put(webSocket, new HashSet<>());
                    tokens.put(webSocket, token);
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                Map<String, Object> frame = Json.object(text);
                String type = String.valueOf(frame.get("type"));
                synchronized (server) {
                    Integer id = users.get(webSocket);
                    if (id == null) return;
                    if (type.equals("subscribe")) subscriptions.get(webSocket).add(Store.toInt(frame.get("trip_id")));
                    if (type.equals("unsubscribe")) subscriptions.get(webSocket).remove(Store.toInt(frame.get("trip_id")));
                    FrameHandler handler = handlers.get(type);
                    if (handler != null) handler.handle(id, frame);
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(1000, null);
                forget(webSocket);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                forget(webSocket);
            }
        });
    }

    private void forget(WebSocket webSocket) {
        synchronized (server) {
            users.remove(webSocket);
            subscriptions.remove(webSocket);
            tokens.remove(webSocket);
        }
    }

    /** Sends an event to every open socket of the user; false when the user has none. */
    public boolean push(int userId, String type, Object data) {
        Map<String, Object> frame = new LinkedHashMap<>();
        frame.put("type", type);
        frame.put("data", data);
        String text = StubServer.GSON.toJson(frame);
        boolean sent = false;
        for (Map.Entry<WebSocket, Integer> e : new ArrayList<>(users.entrySet())) {
            if (e.getValue() == userId) sent |= e.getKey().send(text);
        }
        return sent;
    }

    /** The users with an open socket. */
    public Set<Integer> connectedUsers() {
        return new HashSet<>(users.values());
    }

    /** Whether one of the user's sockets subscribed to the trip. */
    public boolean subscribed(int userId, int tripId) {
        for (Map.Entry<WebSocket, Integer> e : users.entrySet()) {
            if (e.getValue() == userId && subscriptions.get(e.getKey()).contains(tripId)) return true;
        }
        return false;
    }

    /** Closes every socket with the given code, e.g. 4002 when a user is signed in elsewhere. */
    public void close(int userId, int code, String reason) {
        for (Map.Entry<WebSocket, Integer> e : new ArrayList<>(users.entrySet())) {
            if (e.getValue() == userId) e.getKey().close(code, reason);
        }
    }

    /** Closes the sockets opened with the token, e.g. 4001 when it is logged out. */
    public void close(String token, int code, String reason) {
        for (Map.Entry<WebSocket, String> e : new ArrayList<>(tokens.entrySet())) {
            if (e.getValue().equals(token)) e.getKey().close(code, reason);
        }
    }

    void closeAll() {
        for (WebSocket ws : new ArrayList<>(users.keySet())) ws.close(1001, "reset");
        users.clear();
        subscriptions.clear();
        tokens.clear();
    }
}
