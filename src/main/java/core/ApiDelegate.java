/*
 * Performs synchronous authenticated GETs for the three public lookups, all through fetch, which
 * unwraps the JSON envelope's "data" member into the requested type. fetch and refresh share one
 * OkHttpClient and one AuthInterceptor, and fetch resets the interceptor's retry counter at the
 * start of each call. Every call blocks on the network, so callers must stay off Android's main
 * thread.
 */
package core;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvitec.jo.api.ApiClient;
import com.ralvitec.jo.api.ApiService;
import com.ralvitec.jo.api.AuthInterceptor;
import com.ralvitec.jo.data.Session;
import com.ralvitec.jo.data.models.Driver;
import com.ralvitec.jo.data.models.Trip;
import com.ralvitec.jo.data.models.User;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The work behind {@link ApiClient#api()}: blocking GETs against {@link ApiClient#getBaseUrl()} with the
 * session's auth header, parsed into the package's models; null where the server has nothing, where there is
 * no token, or where every try failed. A 401 refreshes the token once ({@link ApiService#REFRESH_ENDPOINT}).
 */
public final class ApiDelegate {
    private static final Gson GSON = new Gson();
    private static final AuthInterceptor AUTH = new AuthInterceptor();
    /** One client for every fetch, so its connections are reused. */
    private static final OkHttpClient HTTP = new OkHttpClient.Builder()
            .callTimeout(ApiClient.getInstance().getTimeout(), TimeUnit.MILLISECONDS).build();

    private ApiDelegate() {}

    public static User getCurrentUser(ApiService api) {
        return fetch(ApiService.PROFILE_GET, User.class);
    }

    public static Trip getActiveTrip(ApiService api) {
        return fetch(ApiService.TRIP_ACTIVE, Trip.class);
    }

    /**
     * The coordinates are appended using Java's default double formatting, e.g. 31.95 becomes
     * "31.95".
     */
    public static Driver findNearestDriver(ApiService api, double lat, double lng) {
        Driver[] drivers = fetch(ApiService.DRIVER_NEARBY + "?lat=" + lat + "&lng=" + lng, Driver[].class);
        Driver nearest = null;
        if (drivers == null) return null;
        // A linear scan that keeps the driver closest to the point; on a tie the earlier one
        // stays, and an empty array yields null.
        for (Driver d : drivers) {
            if (nearest == null || d.distanceTo(lat, lng) < nearest.distanceTo(lat, lng)) nearest = d;
        }
        return nearest;
    }

    static <T> T fetch(String path, Class<T> type) {
        ApiClient client = ApiClient.getInstance();
        // Reset once per fetch, so one fetch's refresh count does not carry into the next.
        AUTH.resetRetry();
        // attempt runs from 0 to maxRetries inclusive, so a limit of 2 allows three requests; a
        // refresh that succeeds also uses up an attempt through continue.
        for (int attempt = 0; attempt <= client.getMaxRetries(); attempt++) {
            String auth = AUTH.getAuthHeader();
            // Read on every attempt, so a token stored by refresh is used on the next try; with no
            // header, no request is sent at all.
            if (auth == null) return null;
            try (Response response = HTTP.newCall(request(client.getBaseUrl() + path, auth).get().build()).execute()) {
                if (AUTH.shouldRefreshToken(response.code())) {
                    AUTH.incrementRetry();
                    // A refresh that fails or answers without a token ends the fetch with null
                    // instead of retrying.
                    if (!refresh(client.getBaseUrl(), auth)) return null;
                    continue;
                }
                // Any other unsuccessful status ends the fetch at once; only exceptions lead to
                // another attempt.
                if (!response.isSuccessful() || response.body() == null) return null;
                // The body must be a JSON object. Anything else throws a RuntimeException, which
                // the catch below counts as a failed try, as it does an IOException from the call
                // or from refresh.
                JsonElement data = JsonParser.parseString(response.body().string()).getAsJsonObject().get("data");
                return data == null || data.isJsonNull() ? null : GSON.fromJson(data, type);
            } catch (IOException | RuntimeException e) {
                // A failed try is made again, up to the client's retry limit.
            }
        }
        return null;
    }

    private static Request.Builder request(String url, String auth) {
        Request.Builder builder = new Request.Builder().url(url).header("Authorization", auth);
        // The API key header is added only when the interceptor has a key.
        if (AUTH.getApiKey() != null) builder.header("X-Api-Key", AUTH.getApiKey());
        return builder;
    }

    /** Asks for a new token with the refused one; true when the session got one. */
    private static boolean refresh(String baseUrl, String auth) throws IOException {
        // An empty byte body is needed because OkHttp rejects a POST without one.
        Request refresh = request(baseUrl + ApiService.REFRESH_ENDPOINT, auth).post(RequestBody.create(new byte[0])).build();
        try (Response response = HTTP.newCall(refresh).execute()) {
            if (!response.isSuccessful() || response.body() == null) return false;
            JsonObject data = JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data");
            if (data == null || !data.has("token")) return false;
            // The new token is written to Session before returning true.
            Session.setAccessToken(data.get("token").getAsString());
            return true;
        }
    }
}
