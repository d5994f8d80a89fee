package com.ralvitec.jo.api;

import com.ralvitec.jo.data.Session;

/**
 * AuthInterceptor — builds auth headers for API requests.
 */
public class AuthInterceptor {

    private static final String HEADER_AUTH = "Authorization";

    private static final String HEADER_BEARER = "Bearer ";
    private static final String HEADER_DEVICE_ID = "X-Device-Id";
    private static final String HEADER_APP_VERSION = "X-App-Version";
    private static final String HEADER_API_KEY = "X-Api-Key";

    private static final int MAX_RETRY = 1;
    private int retryCount = 0;

    /**
     * Constructs auth header with current session token.
     */
    public String getAuthHeader() {
        String token = Session.getAccessToken();
        // An empty token is treated like a missing one, so callers get null rather than a bare
        // "Bearer " value.
        if (token == null || token.isEmpty()) {
            return null;
        }
        // HEADER_BEARER ends with a space, so token "abc" yields "Bearer abc".
        return HEADER_BEARER + token;
    }

    /**
     * Returns the API key for this request.
     */
    public String getApiKey() {
        return Session.getApiKey();
    }

    /**
     * Returns true if this request should trigger a token refresh.
     */
    public boolean shouldRefreshToken(int statusCode) {
        // Only a 401 triggers a refresh, and with MAX_RETRY at 1 only once until resetRetry()
        // runs.
        return (statusCode == 401) && (retryCount < MAX_RETRY);
    }

    /**
     * Increments retry count for token refresh attempts.
     */
    public void incrementRetry() {
        retryCount++;
    }

    /**
     * Resets retry count.
     */
    public void resetRetry() {
        retryCount = 0;
    }
}
