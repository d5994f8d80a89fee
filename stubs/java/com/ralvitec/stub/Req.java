// Part of the stand-in for the app's server (stubs/; see StubServer and README.md).
package com.ralvitec.stub;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

/** One request as the routes read it: path parameters, query, JSON body and the user of the bearer token. */
public final class Req {
    public final StubServer server;
    public final Store store;
    public final RecordedRequest raw;
    public final Map<String, String> params = new HashMap<>();
    /** The signed-in user's row, or null. */
    public final Map<String, Object> user;
    public final String token;
    private Map<String, Object> body;

    Req(StubServer server, RecordedRequest raw) {
        this.server = server;
        this.store = server.store;
        this.raw = raw;
        String auth = raw.getHeader("Authorization");
        this.token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
        this.user = store.userForToken(token);
    }

    public int userId() {
        return Store.toInt(user.get("id"));
    }

    /** Whether the row's field (user_id, passenger_id, driver_id, ...) holds the signed-in user's id. */
    public boolean owns(Map<String, Object> row, String field) {
        return Store.toInt(row.get(field)) == userId();
    }

    public int intParam(String name) {
        return Integer.parseInt(params.get(name));
    }

    /** A query parameter, or null. */
    public String query(String name) {
        return raw.getRequestUrl().queryParameter(name);
    }

    public Double queryDouble(String name) {
        String v = query(name);
        return v == null || v.isEmpty() ? null : Double.valueOf(v);
    }

    /** The JSON body as a map (empty when there is none). */
    public Map<String, Object> body() {
        if (body == null) {
            String type = raw.getHeader("Content-Type");
            body = type != null && type.startsWith("application/json")
                    ? Json.object(raw.getBody().clone().readString(StandardCharsets.UTF_8)) : new LinkedHashMap<>();
        }
        return body;
    }

    /** A body field as trimmed text, or "" when missing. */
    public String str(String name) {
        Object v = body().get(name);
        return v == null ? "" : String.valueOf(v).trim();
    }

    /** A required body field: a missing or blank one refuses the request. */
    public String required(String name) {
        String v = str(name);
        if (v.isEmpty()) throw new StubServer.Refusal("حقل مطلوب: " + name);
        return v;
    }

    public Double dbl(String name) {
        return Store.toDouble(body().get(name));
    }

    public boolean isDriver() {
        Object role = user.get("role");
        return "driver".equals(role) || "both".equals(role);
    }
}
