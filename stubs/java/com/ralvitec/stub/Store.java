// Part of the stand-in for the app's server (stubs/; see StubServer and README.md).
package com.ralvitec.stub;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * The server's state: named tables of rows (maps), seeded from {@code stub/seed.json}, and the tokens of the
 * signed-in users. Every route works on it under the server's lock.
 */
public final class Store {
    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    private final Map<String, Integer> nextIds = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();

    Store() {
        reset();
    }

    @SuppressWarnings("unchecked")
    synchronized void reset() {
        tables.clear();
        nextIds.clear();
        tokens.clear();
        try (InputStream in = Store.class.getResourceAsStream("/stub/seed.json")) {
            Map<String, Object> seed = Json.object(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (Map.Entry<String, Object> e : seed.entrySet()) {
                if (!(e.getValue() instanceof List)) continue; // the file's "about" line
                for (Object row : (List<Object>) e.getValue()) insert(e.getKey(), (Map<String, Object>) row);
            }
        } catch (IOException e) {
            throw new IllegalStateException("seed data missing", e);
        }
    }

    /** The rows of a table (created empty on first use). */
    public List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Adds a row; without an id it gets the table's next one. */
    public Map<String, Object> insert(String table, Map<String, Object> row) {
        Map<String, Object> copy = new LinkedHashMap<>();
        int id = row.get("id") != null ? toInt(row.get("id")) : nextIds.getOrDefault(table, 1);
        copy.put("id", id);
        copy.putAll(row);
        copy.put("id", id);
        nextIds.put(table, Math.max(nextIds.getOrDefault(table, 1), id + 1));
        table(table).add(copy);
        return copy;
    }

    public Map<String, Object> find(String table, int id) {
        return first(table, r -> toInt(r.get("id")) == id);
    }

    public Map<String, Object> first(String table, Predicate<Map<String, Object>> test) {
        for (Map<String, Object> row : table(table)) if (test.test(row)) return row;
        return null;
    }

    public List<Map<String, Object>> where(String table, Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : table(table)) if (test.test(row)) out.add(row);
        return out;
    }

    /** A new token for the user; earlier tokens of the user stay valid. */
    public String login(int userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    public void logout(String token) {
        tokens.remove(token);
    }

    public Map<String, Object> userForToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : find("users", id);
    }

    /** The user's row without its password, as the app receives it. */
    public static Map<String, Object> publicUser(Map<String, Object> user) {
        Map<String, Object> copy = new LinkedHashMap<>(user);
        copy.remove("password");
        return copy;
    }

    /** The rows sorted newest (highest id) first. */
    public static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        rows.sort(Comparator.comparing((Map<String, Object> r) -> toInt(r.get("id"))).reversed());
        return rows;
    }

    public static int toInt(Object v) {
        if (v instanceof Number) return ((Number) v).intValue();
        return v == null || String.valueOf(v).isEmpty() ? 0 : (int) Double.parseDouble(String.valueOf(v));
    }

    public static Double toDouble(Object v) {
        if (v instanceof Number) return ((Number) v).doubleValue();
        return v == null || String.valueOf(v).isEmpty() ? null : Double.valueOf(String.valueOf(v));
    }

    /** Now as the app's timestamps: "yyyy-MM-dd HH:mm:ss". */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** Great-circle distance in km. */
    public static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
