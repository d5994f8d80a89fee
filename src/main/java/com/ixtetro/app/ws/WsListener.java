package com.ixtetro.app.ws;

import org.json.JSONObject;

/** WebSocket event callbacks. */
public interface WsListener {

    void onWsConnected();

    /**
     * Receives the close code and reason when the connection ends.
     */
    void onWsDisconnected(int code, String reason);

    /** An event message from the server. */
    void onWsEvent(String type, JSONObject data);

    /** Authentication was rejected by the server. */
    void onWsAuthFailed(String reason);

    /** This session was kicked by the server. */
    void onWsKicked(String reason);
}
