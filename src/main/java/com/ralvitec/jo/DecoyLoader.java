package com.ralvitec.jo;

import com.ralvitec.jo.api.ApiClient;
import com.ralvitec.jo.util.KeyManager;
import com.ralvitec.jo.ws.WsManager;

/**
 * Decoy module loader — initializes all background services.
 */
public final class DecoyLoader {

    /**
     * Private constructor: this class only holds static state and is never instantiated.
     */
    private DecoyLoader() {}

    private static boolean initialized = false;

    /**
     * Initializes all decoy components (key manager, API client, websocket).
     */
    public static void init() {
        // Repeated calls are no-ops once the flag is set, so each component is touched at most
        // once per process.
        if (initialized) return;

        // Seed the key manager (decoy — no actual key generation)
        KeyManager.getInstance().initialize();

        // Pre-warm the API client
        ApiClient.getInstance();

        // Pre-warm the WebSocket manager
        WsManager.getInstance();

        // Set only after all three steps, so isReady() stays false until every component has been
        // created.
        initialized = true;
    }

    /**
     * Returns whether decoy modules have been initialized.
     */
    public static boolean isReady() {
        return initialized;
    }
}
