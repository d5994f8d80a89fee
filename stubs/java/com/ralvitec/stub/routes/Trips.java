// Part of the stand-in for the app's server (stubs/; see StubServer and README.md).
package com.ralvitec.stub.routes;

import com.ralvitec.stub.Store;
import com.ralvitec.stub.StubServer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The trip rules of the stub server, shared by the passenger's and the driver's routes: fares from the active
 * pricing, offers of a requested trip to the online drivers near it (which expire), the trip as the app reads
 * it, routes as encoded polylines, and the events pushed to the trip's parties.
 */
final class Trips {
    /** Drivers farther than this from the pickup get no offer. */
    static final double OFFER_RADIUS_KM = 15;
    /** Road distance over the straight line. */
    static final double ROAD_FACTOR = 1.3;
    /** Average city speed for time estimates. */
    static final double SPEED_KMH = 30;

    private Trips() {}

    static Map<String, Object> pricing(Store store) {
        return store.find("pricing", 1);
    }

    static double roadKm(double lat1, double lng1, double lat2, double lng2) {
        return Store.distanceKm(lat1, lng1, lat2, lng2) * ROAD_FACTOR;
    }

    static int minutesFor(double km) {
        return (int) Math.max(1, Math.round(km / SPEED_KMH * 60));
    }

    /** The fare of a ride: hourly rides cost the hourly rate of their mode; others base + distance + time, at least the minimum. */
    static double fare(Store store, String mode, double km, double minutes, int hours) {
        Map<String, Object> p = pricing(store);
        if (hours > 0) return round3(Store.toDouble(p.get(("speed".equals(mode) ? "speed" : "drift") + "_hourly_rate")) * hours);
        double perKm = Store.toDouble(p.get("price_per_km"));
        if ("drift".equals(mode)) perKm += Store.toDouble(p.get("drift_extra_per_km"));
        if ("speed".equals(mode)) perKm += Store.toDouble(p.get("speed_extra_per_km"));
        double fare = Store.toDouble(p.get("base_fare")) + perKm * km + Store.toDouble(p.get("price_per_minute")) * minutes;
        return round3(Math.max(Store.toDouble(p.get("minimum_fare")), fare));
    }

    static double round3(double v) {
        return Math.round(v * 1000) / 1000.0;
    }

    /** The discount that a coupon (its value, an amount in JOD) or the wallet gives on a fare (never more than the fare). */
    static double discount(Store store, Map<String, Object> trip, double fare) {
        Map<String, Object> coupon = trip.get("coupon_id") == null ? null : store.find("coupons", Store.toInt(trip.get("coupon_id")));
        double off = 0;
        if (coupon != null) {
            off = Store.toDouble(coupon.get("value"));
        } else if (Boolean.TRUE.equals(trip.get("use_wallet"))) {
            Map<String, Object> passenger = store.find("users", Store.toInt(trip.get("passenger_id")));
            off = Math.min(Store.toDouble(pricing(store).get("wallet_fixed_discount")), Store.toDouble(passenger.get("wallet_balance")));
        }
        return round3(Math.min(fare, Math.max(0, off)));
    }

    /** The trip as the app reads it: the row, with the driver's live position. */
    static Map<String, Object> view(Store store, Map<String, Object> trip) {
        Map<String, Object> out = new LinkedHashMap<>(trip);
        Map<String, Object> driver = trip.get("driver_id") == null ? null : store.find("users", Store.toInt(trip.get("driver_id")));
        if (driver != null) {
            out.put("driver_lat", driver.get("lat"));
            out.put("driver_lng", driver.get("lng"));
        }
        return out;
    }

    static boolean active(Map<String, Object> trip) {
        Object s = trip.get("status");
        return "accepted".equals(s) || "arrived".equals(s) || "in_progress".equals(s);
    }

    /** Whether the trip ended as completed (also early). */
    static boolean finished(Map<String, Object> trip) {
        Object s = trip.get("status");
        return "completed".equals(s) || "completed_early".equals(s);
    }

    /** Whether the driver may take offers: online, free, not suspended. */
    static boolean available(Map<String, Object> driver) {
        return Boolean.TRUE.equals(driver.get("driver_is_online")) && !Boolean.TRUE.equals(driver.get("driver_is_busy"))
                && !Boolean.TRUE.equals(driver.get("driver_is_suspended"));
    }

    /**
     * Offers a requested trip to every available driver near the pickup (of the asked gender) over the
     * WebSocket. With none, the trip ends as no_drivers_found; unanswered, it expires after the offer's time.
     */
    static void offer(StubServer server, Map<String, Object> trip) {
        Store store = server.store;
        double lat = Store.toDouble(trip.get("pickup_lat")), lng = Store.toDouble(trip.get("pickup_lng"));
        Object gender = trip.get("preferred_gender");
        List<Integer> offered = new ArrayList<>();
        for (Map<String, Object> driver : store.where("users", u -> u.get("driver_id") != null)) {
            if (!available(driver) || driver.get("lat") == null) continue;
            if (gender != null && !gender.equals(driver.get("gender"))) continue;
            double km = Store.distanceKm(lat, lng, Store.toDouble(driver.get("lat")), Store.toDouble(driver.get("lng")));
            if (km > OFFER_RADIUS_KM) continue;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("trip", view(store, trip));
            data.put("distance_to_pickup_km", round3(km));
            data.put("ttl_sec", server.offerTtlSec);
            data.put("expires_at", System.currentTimeMillis() / 1000 + server.offerTtlSec);
            offered.add(Store.toInt(driver.get("id")));
            server.sockets.push(Store.toInt(driver.get("id")), "trip.offered", data);
        }
        trip.put("offered_to", offered);
        trip.put("declined_by", new ArrayList<Integer>());
        if (offered.isEmpty()) {
            end(server, trip, "no_drivers_found");
            return;
        }
        int id = Store.toInt(trip.get("id"));
        server.later(server.offerTtlSec * 1000L, () -> {
            Map<String, Object> t = server.store.find("trips", id);
            if (t != null && "requested".equals(t.get("status"))) end(server, t, "expired");
        });
    }

    /** Ends an unanswered request as no_drivers_found or expired, telling the passenger and the offered drivers. */
    static void end(StubServer server, Map<String, Object> trip, String status) {
        trip.put("status", status);
        trip.put("ended_at", Store.now());
        tellPassenger(server, trip, "no_drivers_found".equals(status) ? "trip.no_drivers_found" : "trip.expired");
        withdrawOffers(server, trip, null);
    }

    /** Tells the offered drivers (but one) that the trip is gone. */
    @SuppressWarnings("unchecked")
    static void withdrawOffers(StubServer server, Map<String, Object> trip, Integer except) {
        Object offered = trip.get("offered_to");
        if (!(offered instanceof List)) return;
        for (Object id : (List<Object>) offered) {
            if (except != null && Store.toInt(id) == except) continue;
            server.sockets.push(Store.toInt(id), "trip.taken", idOnly(trip));
        }
    }

    static Map<String, Object> idOnly(Map<String, Object> trip) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("trip_id", trip.get("id"));
        return data;
    }

    static void tellPassenger(StubServer server, Map<String, Object> trip, String type) {
        if (trip.get("passenger_id") != null) server.sockets.push(Store.toInt(trip.get("passenger_id")), type, idOnly(trip));
    }

    static void tellDriver(StubServer server, Map<String, Object> trip, String type) {
        if (trip.get("driver_id") != null) server.sockets.push(Store.toInt(trip.get("driver_id")), type, idOnly(trip));
    }

    /** A straight route with a point every few hundred metres, encoded as a polyline (precision 5). */
    static String polyline(double lat1, double lng1, double lat2, double lng2) {
        int steps = (int) Math.max(1, Math.min(50, Store.distanceKm(lat1, lng1, lat2, lng2) / 0.3));
        StringBuilder out = new StringBuilder();
        long prevLat = 0, prevLng = 0;
        for (int i = 0; i <= steps; i++) {
            long lat = Math.round((lat1 + (lat2 - lat1) * i / steps) * 1e5);
            long lng = Math.round((lng1 + (lng2 - lng1) * i / steps) * 1e5);
            encode(lat - prevLat, out);
            encode(lng - prevLng, out);
            prevLat = lat;
            prevLng = lng;
        }
        return out.toString();
    }

    private static void encode(long v, StringBuilder out) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }

    /** A readable code for a trip, e.g. "RT-000123". */
    static String code(int id) {
        return String.format("RT-%06d", id);
    }
}
