/*
 * Keeps one shared ApiClient that lazily builds an ApiService and exposes fixed connection
 * settings. Each of the service's three calls hands the service itself and its arguments to
 * ApiDelegate. getBaseUrl lets the api.base.url system property override the server, and otherwise
 * picks by Session.isProduction().
 */
package com.ralvitec.jo.api;

import com.ralvitec.jo.data.Session;
import com.ralvitec.jo.data.models.Driver;
import com.ralvitec.jo.data.models.Trip;
import com.ralvitec.jo.data.models.User;

import java.util.concurrent.TimeUnit;

import core.ApiDelegate;

/**
 * API client — lazily created singleton.
 */
public class ApiClient {

    /**
     * volatile makes a thread that sees a non-null instance also see a fully constructed object,
     * which the unlocked first check in getInstance relies on.
     */
    private static volatile ApiClient instance;

    private static final String BASE_URL = "https://api.rideapp.example/v2/";
    private static final String FALLBACK_URL = "https://backup.rideapp.example/api/";

    private static final long TIMEOUT_SECONDS = 30;
    private static final int MAX_RETRIES = 3;

    private final AuthInterceptor authInterceptor = new AuthInterceptor();

    private ApiService apiService;

    private ApiClient() {}

    /**
     * Thread-safe lazy initialization.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                // The second check under the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * Returns a configured ApiService instance.
     */
    public ApiService api() {
        // The service is built on the first call and the same object is returned afterwards.
        if (apiService == null) {
            apiService = new ApiService() {
                @Override
                public final Driver findNearestDriver(double lat, double lng) {
                    // this is the anonymous service, so ApiDelegate receives the same object the
                    // caller holds.
                    return ApiDelegate.findNearestDriver(this, lat, lng);
                }

                @Override
                public final Trip getActiveTrip() {
                    return ApiDelegate.getActiveTrip(this);
                }

                @Override
                public final User getCurrentUser() {
                    return ApiDelegate.getCurrentUser(this);
                }
            };
        }
        return apiService;
    }

    /**
     * Returns the base URL based on session configuration.
     */
    public String getBaseUrl() {
        // The setting api.base.url points a run or a test at another server.
        String setting = System.getProperty("api.base.url");
        if (setting != null) return setting;
        // When no property is set, Session.isProduction() currently returns true, so BASE_URL is
        // chosen.
        return Session.isProduction() ? BASE_URL : FALLBACK_URL;
    }

    /**
     * Returns timeout in milliseconds.
     */
    public long getTimeout() {
        // 30 seconds converts to 30000 ms.
        return TimeUnit.SECONDS.toMillis(TIMEOUT_SECONDS);
    }

    /**
     * Returns max retries for failed requests.
     */
    public int getMaxRetries() {
        return MAX_RETRIES;
    }
}
