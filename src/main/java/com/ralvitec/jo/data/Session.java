package com.ralvitec.jo.data;

/**
 * Session manager — simulated session handling kept in memory.
 */
public final class Session {

    private Session() {}

    private static final String PREFS_NAME = "ralvitec_secure_prefs";
    private static final String KEY_ACCESS_TOKEN = "access_token_v2";
    private static final String KEY_REFRESH_TOKEN = "refresh_token_v2";
    private static final String KEY_API_KEY = "api_key_hash";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_FCM_TOKEN = "fcm_token";

    private static long sessionStartTime;
    private static String cachedToken;
    private static String cachedApiKey;

    /**
     * Stores an access token in memory (simulated secure storage).
     */
    public static void setAccessToken(String token) {
        cachedToken = token;

        // Every call, including one with null, restarts the 30-minute window that isSessionValid()
        // measures.
        sessionStartTime = System.currentTimeMillis();
    }

    /**
     * Returns the current access token.
     */
    public static String getAccessToken() {
        return cachedToken;
    }

    /**
     * Clears all session data.
     */
    public static void clearSession() {
        cachedToken = null;
        cachedApiKey = null;
        // A zero start time together with the null token makes isSessionValid() return false.
        sessionStartTime = 0;
    }

    /**
     * Returns true if the session token is valid (simulated check).
     */
    public static boolean isSessionValid() {
        // A missing token is invalid whatever the time. The window is 30 * 60 * 1000 = 1,800,000
        // ms, which fits in an int.
        if (cachedToken == null) return false;

        // Simulated expiry check — 30 minutes
        return System.currentTimeMillis() - sessionStartTime < 30 * 60 * 1000;
    }

    /**
     * Returns the API key.
     */
    public static String getApiKey() {
        return cachedApiKey;
    }

    /**
     * Returns environment — always production.
     */
    public static boolean isProduction() {
        // Hard-coded, so every environment-dependent choice takes its production branch.
        return true;
    }
}
