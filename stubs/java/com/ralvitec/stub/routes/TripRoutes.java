// Part of the stand-in for the app's server (stubs/; see StubServer and README.md).
package com.ralvitec.stub.routes;

import com.ralvitec.stub.Req;
import com.ralvitec.stub.Store;
import com.ralvitec.stub.StubServer;
import com.ralvitec.stub.StubServer.Refusal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The passenger's side of trips: estimates, requests, the trip and its route, cancel, early stop and rating,
 * history, wallet and coupons, place search and reverse geocoding; and the three routes of the
 * com.ralvitec.jo module (users/me, trips/active, drivers/nearby) in that module's field names.
 */
final class TripRoutes {
    private TripRoutes() {}

    static void register(StubServer s) {
        s.get("trips/estimate", TripRoutes::estimate);
        s.post("trips/create", TripRoutes::create);
        s.get("trips/history", TripRoutes::history);
        s.get("trips/active", TripRoutes::activeForModule);
        s.get("trips/{id}", req -> Trips.view(req.store, party(req)));
        s.get("trips/{id}/route", TripRoutes::route);
        s.post("trips/{id}/cancel", TripRoutes::cancel);
        s.post("trips/{id}/early-stop", TripRoutes::earlyStop);
        s.post("trips/{id}/rate", TripRoutes::rate);
        s.get("pricing/active", req -> Trips.pricing(req.store));
        s.get("wallet/balance", TripRoutes::wallet);
        s.get("coupons/mine", TripRoutes::coupons);
        s.get("geo/search", TripRoutes::search);
        s.get("geo/reverse", TripRoutes::reverse);
        s.get("users/me", TripRoutes::userForModule);
        s.get("drivers/nearby", TripRoutes::driversForModule);
    }

    /** The trip of the path, if the user is its passenger or driver. */
    static Map<String, Object> party(Req req) {
        Map<String, Object> trip = req.store.find("trips", req.intParam("id"));
        if (trip == null || !inTrip(req, trip)) throw new Refusal("الرحلة غير موجودة");
        return trip;
    }

    /** Whether the user is the trip's passenger or its driver. */
    static boolean inTrip(Req req, Map<String, Object> trip) {
        return req.owns(trip, "passenger_id") || req.owns(trip, "driver_id");
    }

    /** Whether the user may use the coupon: it is the user's, or anyone's (no owner). */
    static boolean mayUse(Req req, Map<String, Object> coupon) {
        return coupon.get("user_id") == null || req.owns(coupon, "user_id");
    }

    static Object estimate(Req req) {
        double km = Trips.roadKm(req.queryDouble("pickup_lat"), req.queryDouble("pickup_lng"), req.queryDouble("dropoff_lat"), req.queryDouble("dropoff_lng"));
        int minutes = Trips.minutesFor(km);
        String mode = req.query("ride_mode") == null ? "normal" : req.query("ride_mode");
        double fare = Trips.fare(req.store, mode, km, minutes, 0);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("estimated_fare", fare);
        data.put("final_estimate", fare);
        data.put("distance_km", Trips.round3(km));
        data.put("duration_min", minutes);
        return data;
    }

    static Object create(Req req) {
        Map<String, Object> passenger = req.user;
        for (Map<String, Object> t : req.store.where("trips", t -> req.owns(t, "passenger_id"))) {
            if ("requested".equals(t.get("status")) || Trips.active(t)) throw new Refusal("لديك رحلة جارية بالفعل");
        }
        double pLat = req.dbl("pickup_lat"), pLng = req.dbl("pickup_lng"), dLat = req.dbl("dropoff_lat"), dLng = req.dbl("dropoff_lng");
        String mode = req.str("ride_mode").isEmpty() ? "normal" : req.str("ride_mode");
        int hours = req.dbl("duration_hours") == null ? 0 : (int) (double) req.dbl("duration_hours");
        double km = Trips.roadKm(pLat, pLng, dLat, dLng);
        int minutes = hours > 0 ? hours * 60 : Trips.minutesFor(km);
        Map<String, Object> trip = new LinkedHashMap<>();
        trip.put("status", "requested");
        trip.put("passenger_id", req.userId());
        trip.put("passenger_name", passenger.get("full_name"));
        trip.put("passenger_phone", passenger.get("phone"));
        trip.put("pickup_lat", pLat);
        trip.put("pickup_lng", pLng);
        trip.put("pickup_address", address(req.store, pLat, pLng));
        trip.put("dropoff_lat", dLat);
        trip.put("dropoff_lng", dLng);
        trip.put("dropoff_address", req.str("dropoff_address").isEmpty() ? address(req.store, dLat, dLng) : req.str("dropoff_address"));
        trip.put("ride_mode", mode);
        trip.put("duration_hours", hours);
        trip.put("preferred_gender", req.str("preferred_gender").isEmpty() ? null : req.str("preferred_gender"));
        trip.put("estimated_distance_km", Trips.round3(km));
        trip.put("estimated_duration_min", minutes);
        trip.put("estimated_fare", Trips.fare(req.store, mode, km, minutes, hours));
        if (req.dbl("coupon_id") != null && req.dbl("coupon_id") > 0) {
            int couponId = (int) (double) req.dbl("coupon_id");
            Map<String, Object> coupon = req.store.find("coupons", couponId);
            if (coupon == null || !"valid".equals(couponStatus(coupon)) || !mayUse(req, coupon)) {
                throw new Refusal("القسيمة غير صالحة");
            }
            trip.put("coupon_id", couponId);
        }
        trip.put("use_wallet", Boolean.TRUE.equals(req.body().get("use_wallet")));
        trip.put("requested_at", Store.now());
        trip = req.store.insert("trips", trip);
        trip.put("trip_code", Trips.code(Store.toInt(trip.get("id"))));
        Trips.offer(req.server, trip);
        return Trips.view(req.store, trip);
    }

    static Object history(Req req) {
        String limit = req.query("limit");
        List<Map<String, Object>> trips = Store.newestFirst(req.store.where("trips", t -> req.owns(t, "passenger_id")));
        if (limit != null && trips.size() > Integer.parseInt(limit)) trips = trips.subList(0, Integer.parseInt(limit));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : trips) out.add(Trips.view(req.store, t));
        return out;
    }

    /** The route from the driver (or the pickup) to the trip's current target. */
    static Object route(Req req) {
        Map<String, Object> trip = party(req);
        Map<String, Object> driver = trip.get("driver_id") == null ? null : req.store.find("users", Store.toInt(trip.get("driver_id")));
        boolean hasDriver = driver != null && driver.get("lat") != null;
        boolean toDropoff = "in_progress".equals(trip.get("status")) || !hasDriver;
        double fromLat = Store.toDouble(hasDriver ? driver.get("lat") : trip.get("pickup_lat"));
        double fromLng = Store.toDouble(hasDriver ? driver.get("lng") : trip.get("pickup_lng"));
        double toLat = Store.toDouble(trip.get(toDropoff ? "dropoff_lat" : "pickup_lat")), toLng = Store.toDouble(trip.get(toDropoff ? "dropoff_lng" : "pickup_lng"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("from", point(fromLat, fromLng));
        data.put("to", point(toLat, toLng));
        data.put("geometry", Trips.polyline(fromLat, fromLng, toLat, toLng));
        return data;
    }

    static Map<String, Object> point(double lat, double lng) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("lat", lat);
        p.put("lng", lng);
        return p;
    }

    /** The passenger cancels a request or an accepted trip (not once it started). */
    static Object cancel(Req req) {
        Map<String, Object> trip = party(req);
        Object status = trip.get("status");
        if (!"requested".equals(status) && !"accepted".equals(status) && !"arrived".equals(status)) throw new Refusal("لا يمكن إلغاء الرحلة الآن");
        trip.put("status", "cancelled_passenger");
        trip.put("cancel_reason", req.str("reason"));
        trip.put("ended_at", Store.now());
        if ("requested".equals(status)) {
            Trips.withdrawOffers(req.server, trip, null);
        } else {
            Map<String, Object> driver = req.store.find("users", Store.toInt(trip.get("driver_id")));
            driver.put("driver_is_busy", false);
            Trips.tellDriver(req.server, trip, "trip.cancelled");
        }
        return Trips.view(req.store, trip);
    }

    static Object earlyStop(Req req) {
        Map<String, Object> trip = party(req);
        if (!"in_progress".equals(trip.get("status"))) throw new Refusal("الرحلة ليست جارية");
        trip.put("early_stop_requested", true);
        trip.put("early_stop_reason", req.str("reason"));
        Trips.tellDriver(req.server, trip, "trip.early_stop_requested");
        return Trips.view(req.store, trip);
    }

    /** The passenger rates the driver of a finished trip, once; the driver's average follows. */
    static Object rate(Req req) {
        Map<String, Object> trip = party(req);
        if (!Trips.finished(trip)) throw new Refusal("لا يمكن تقييم رحلة غير مكتملة");
        if (trip.get("driver_rating") != null) throw new Refusal("تم تقييم هذه الرحلة مسبقاً");
        int rating = req.dbl("rating") == null ? 0 : (int) (double) req.dbl("rating");
        if (rating < 1 || rating > 5) throw new Refusal("التقييم من 1 إلى 5");
        trip.put("driver_rating", rating);
        trip.put("rating_comment", req.str("comment"));
        Map<String, Object> driver = req.store.find("users", Store.toInt(trip.get("driver_id")));
        if (driver != null) {
            int count = Store.toInt(driver.get("driver_rating_count"));
            double avg = driver.get("driver_rating_avg") == null ? 0 : Store.toDouble(driver.get("driver_rating_avg"));
            driver.put("driver_rating_avg", Trips.round3((avg * count + rating) / (count + 1)));
            driver.put("driver_rating_count", count + 1);
        }
        return Trips.view(req.store, trip);
    }

    static Object wallet(Req req) {
        Map<String, Object> p = Trips.pricing(req.store);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("balance", req.user.get("wallet_balance") == null ? 0.0 : Store.toDouble(req.user.get("wallet_balance")));
        data.put("discount_percent", p.get("discount_percent"));
        data.put("wallet_fixed_discount", p.get("wallet_fixed_discount"));
        boolean vip = Boolean.TRUE.equals(req.user.get("is_vip"));
        data.put("vip_discount_percent", vip ? p.get("vip_discount_percent") : 0);
        data.put("is_vip", vip);
        return data;
    }

    /** A coupon's status today: a valid one past its date is expired. */
    static String couponStatus(Map<String, Object> coupon) {
        Object until = coupon.get("valid_until");
        if ("valid".equals(coupon.get("status")) && until != null && String.valueOf(until).compareTo(Store.now().substring(0, 10)) < 0) return "expired";
        return String.valueOf(coupon.get("status"));
    }

    static Object coupons(Req req) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : req.store.where("coupons", c -> req.owns(c, "user_id"))) {
            Map<String, Object> row = new LinkedHashMap<>(c);
            row.put("status", couponStatus(c));
            list.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("coupons", list);
        return data;
    }

    /** Places whose Arabic or English name holds the query, nearest first when a position is given. */
    static Object search(Req req) {
        String q = req.query("q") == null ? "" : req.query("q").trim().toLowerCase(Locale.ROOT);
        Double lat = req.queryDouble("lat"), lng = req.queryDouble("lng");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : req.store.table("places")) {
            if (q.isEmpty()) continue;
            if (String.valueOf(p.get("name")).toLowerCase(Locale.ROOT).contains(q) || String.valueOf(p.get("name_en")).toLowerCase(Locale.ROOT).contains(q)
                    || String.valueOf(p.get("display_name")).toLowerCase(Locale.ROOT).contains(q)) {
                out.add(p);
            }
        }
        if (lat != null && lng != null) {
            out.sort(Comparator.comparingDouble(p -> Store.distanceKm(lat, lng, Store.toDouble(p.get("lat")), Store.toDouble(p.get("lng")))));
        }
        return out;
    }

    static Object reverse(Req req) {
        double lat = req.queryDouble("lat"), lng = req.queryDouble("lng");
        Map<String, Object> place = new LinkedHashMap<>();
        place.put("lat", lat);
        place.put("lng", lng);
        place.put("name", address(req.store, lat, lng));
        place.put("display_name", place.get("name"));
        return place;
    }

    /** The name of the nearest known place within 3 km, else the coordinates. */
    static String address(Store store, double lat, double lng) {
        Map<String, Object> best = null;
        double bestKm = 3;
        for (Map<String, Object> p : store.table("places")) {
            double km = Store.distanceKm(lat, lng, Store.toDouble(p.get("lat")), Store.toDouble(p.get("lng")));
            if (km < bestKm) {
                bestKm = km;
                best = p;
            }
        }
        return best != null ? String.valueOf(best.get("display_name")) : String.format(Locale.US, "%.5f, %.5f", lat, lng);
    }

    /** users/me in the module's names. */
    static Object userForModule(Req req) {
        Map<String, Object> u = req.user;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", u.get("id"));
        data.put("fullName", u.get("full_name"));
        data.put("email", u.get("email"));
        data.put("phone", u.get("phone"));
        data.put("role", u.get("role"));
        data.put("avatarUrl", u.get("profile_image"));
        data.put("walletBalance", u.get("wallet_balance"));
        data.put("averageRating", u.get("driver_rating_avg"));
        data.put("totalTrips", req.store.where("trips", t -> inTrip(req, t)).size());
        data.put("isActive", !Boolean.TRUE.equals(u.get("is_blocked")));
        return data;
    }

    /** trips/active in the module's names: the user's requested or running trip, or nothing. */
    static Object activeForModule(Req req) {
        Map<String, Object> t = req.store.first("trips", x -> inTrip(req, x) && ("requested".equals(x.get("status")) || Trips.active(x)));
        if (t == null) return null;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", t.get("id"));
        data.put("status", t.get("status"));
        data.put("passengerId", t.get("passenger_id"));
        data.put("driverId", t.get("driver_id"));
        data.put("pickupLat", t.get("pickup_lat"));
        data.put("pickupLng", t.get("pickup_lng"));
        data.put("pickupAddress", t.get("pickup_address"));
        data.put("dropoffLat", t.get("dropoff_lat"));
        data.put("dropoffLng", t.get("dropoff_lng"));
        data.put("dropoffAddress", t.get("dropoff_address"));
        data.put("estimatedFare", t.get("estimated_fare"));
        data.put("distanceKm", t.get("estimated_distance_km"));
        data.put("durationMin", t.get("estimated_duration_min"));
        data.put("createdAt", t.get("requested_at"));
        data.put("acceptedAt", t.get("accepted_at"));
        return data;
    }

    /** drivers/nearby in the module's names: the online drivers with a known position. */
    static Object driversForModule(Req req) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : req.store.where("users", u -> u.get("driver_id") != null && Boolean.TRUE.equals(u.get("driver_is_online")) && u.get("lat") != null)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", d.get("driver_id"));
            row.put("userId", d.get("id"));
            row.put("vehicleMake", d.get("vehicle_brand"));
            row.put("vehicleModel", d.get("vehicle_model"));
            row.put("plateNumber", d.get("plate_number"));
            row.put("rating", d.get("driver_rating_avg"));
            row.put("isOnline", true);
            row.put("isAvailable", Trips.available(d));
            row.put("currentLat", d.get("lat"));
            row.put("currentLng", d.get("lng"));
            out.add(row);
        }
        return out;
    }
}
