/*
 * Plain JUnit tests with no Android runtime. They cover initialisation, the API against a
 * StubServer or an OkHttp MockWebServer, the session timeout, token refresh, salted hashing and
 * WebSocket reconnect backoff. Session and the singletons keep static state between tests, so
 * tests clear the session or disconnect first. Each test also sets api.base.url just before using
 * the API.
 */
package com.ralvitec.jo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ralvitec.jo.api.ApiClient;
import com.ralvitec.jo.api.ApiService;
import com.ralvitec.jo.api.AuthInterceptor;
import com.ralvitec.jo.data.Session;
import com.ralvitec.jo.data.models.Driver;
import com.ralvitec.jo.data.models.User;
import com.ralvitec.jo.util.CryptoUtil;
import com.ralvitec.jo.util.KeyManager;
import com.ralvitec.jo.ws.WsManager;
import com.ralvitec.stub.StubServer;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;

/** The com.ralvitec.jo module's rules, as plain JVM tests (its api() against the stub server). */
public class ModuleTest {
    @Test
    public void initMakesTheModuleReadyOnce() {
        // isReady must stay false until the first init, and a second init must not replace the
        // ApiClient made after the first.
        assertFalse(DecoyLoader.isReady());
        DecoyLoader.init();
        ApiClient client = ApiClient.getInstance();
        assertTrue(DecoyLoader.isReady());
        assertTrue(KeyManager.getInstance().isInitialized());
        DecoyLoader.init();
        assertSame(client, ApiClient.getInstance());
    }

    @Test
    public void apiGivesWhatTheServerHoldsForTheToken() throws Exception {
        StubServer stub = new StubServer();
        stub.start(0);
        try {
            System.setProperty("api.base.url", stub.baseUrl());
            Map<String, Object> near = stub.store.find("users", 4), far = stub.store.find("users", 2);
            near.put("driver_is_online", true);
            far.put("driver_is_online", true);
            // Users 4 and 2 are both online. User 2 is moved to latitude 32.5, over half a degree
            // north of the search at 31.961, so user 4 must be the nearest.
            far.put("lat", 32.5);
            Map<String, Object> trip = new LinkedHashMap<>();
            trip.put("passenger_id", 1);
            trip.put("driver_id", 4);
            trip.put("status", "accepted");
            // This accepted trip of passenger 1 with driver 4 is what getActiveTrip must report as
            // active.
            stub.store.insert("trips", trip);
            ApiService api = ApiClient.getInstance().api();

            Session.clearSession();
            // With no token, every call must give null rather than throw.
            assertNull(api.getCurrentUser());
            assertNull(api.getActiveTrip());
            assertNull(api.findNearestDriver(31.96, 35.9));

            Session.setAccessToken(stub.store.login(1));
            User user = api.getCurrentUser();
            assertEquals("سارة أحمد", user.fullName);
            assertTrue(user.isPassenger());
            assertTrue(api.getActiveTrip().isActive());
            Driver driver = api.findNearestDriver(31.961, 35.9);
            assertEquals(4, driver.userId);
        } finally {
            // Shutting down in finally stops the server even when an assertion fails.
            stub.shutdown();
        }
    }

    @Test
    public void sessionLastsThirtyMinutesAndClears() throws Exception {
        Session.setAccessToken("abc");
        assertTrue(Session.isSessionValid());
        Field start = Session.class.getDeclaredField("sessionStartTime");
        start.setAccessible(true);
        // The start is set 30 × 60 × 1000 + 1 = 1,800,001 ms back, one millisecond past the limit.
        // The field is static, hence the null target.
        start.setLong(null, System.currentTimeMillis() - 30 * 60 * 1000 - 1);
        assertFalse(Session.isSessionValid());
        Session.clearSession();
        assertNull(Session.getAccessToken());
        assertNull(new AuthInterceptor().getAuthHeader());
    }

    /** A 401 refreshes the token once and tries again with the new one; a second 401 gives up. */
    @Test
    public void aRefusedTokenIsRefreshedOnce() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setResponseCode(401));
            // MockWebServer answers in enqueue order: the first request gets 401, the second is
            // the refresh and receives the token "new", and the third is the retry, which is
            // refused again.
            server.enqueue(new MockResponse().setBody("{\"ok\":true,\"data\":{\"token\":\"new\"}}"));
            server.enqueue(new MockResponse().setResponseCode(401));
            server.start();
            System.setProperty("api.base.url", server.url("/api/").toString());
            Session.setAccessToken("old");

            assertNull(ApiClient.getInstance().api().getCurrentUser());

            // There are exactly three requests, since no second refresh follows the second 401.
            assertEquals(3, server.getRequestCount());
            assertEquals("Bearer old", server.takeRequest().getHeader("Authorization"));
            assertEquals("/api/" + ApiService.REFRESH_ENDPOINT, server.takeRequest().getPath());
            assertEquals("Bearer new", server.takeRequest().getHeader("Authorization"));
        }
    }

    @Test
    public void saltedHashCoversPrefixSaltPasswordAndPepper() throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest("rideapp_v2_s1:p1PEPPER_PLACEHOLDER".getBytes(StandardCharsets.UTF_8));
        // BigInteger drops leading zero bytes, so %064x pads the result back to a SHA-256 digest's
        // full 64 hex digits. The hashed text is the prefix, the salt, a colon, the password and a
        // fixed suffix.
        assertEquals(String.format("%064x", new BigInteger(1, digest)), CryptoUtil.hashWithSalt("p1", "s1"));
        assertEquals(12, CryptoUtil.generateIv().length);
    }

    @Test
    public void socketNeedsATokenAndBacksOffUpToItsLimit() {
        WsManager ws = WsManager.getInstance();
        // The WsManager singleton may hold a connection from earlier, so it is reset before the
        // token rules are checked.
        ws.disconnect();
        Session.clearSession();
        ws.connect();
        assertFalse(ws.isConnected());
        Session.setAccessToken("abc");
        ws.connect();
        assertTrue(ws.isConnected());

        long[] delays = new long[6];
        for (int i = 0; i < delays.length; i++) delays[i] = ws.getNextReconnectDelay();
        // The delay doubles from 2000 ms and is capped at 30000, so 16000 × 2 = 32000 becomes
        // 30000.
        assertEquals("[2000, 4000, 8000, 16000, 30000, 30000]", java.util.Arrays.toString(delays));
        // After these six delays reconnecting stops, and a fresh disconnect and connect turns it
        // back on.
        assertFalse(ws.shouldReconnect());
        ws.disconnect();
        ws.connect();
        assertTrue(ws.shouldReconnect());
    }
}
