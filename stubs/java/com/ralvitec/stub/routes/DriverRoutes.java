// Part of the stand-in for the app's server (stubs/; see StubServer and README.md).
package com.ralvitec.stub.routes;

import com.ralvitec.stub.Req;
import com.ralvitec.stub.Store;
import com.ralvitec.stub.StubServer;
import com.ralvitec.stub.StubServer.Refusal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The driver's side of trips: status, going online and offline, pings and positions (HTTP and the WebSocket's
 * location frames, relayed to the passenger), accepting or declining offers, arrived, start, end with the fare,
 * cancel, street-hail (offline) trips and the driver pricing.
 */
final class DriverRoutes {
    private DriverRoutes() {}

    static void register(StubServer s) {
        s.get("driver/status", req -> status(req.store, driver(req)));
        s.post("driver/online", DriverRoutes::online);
        s.post("driver/offline", req -> {
            driver(req).put("driver_is_online", false);
            return status(req.store, req.user);
        });
        s.post("driver/ping", req -> {
            moveTo(req.server, driver(req), req.dbl("lat"), req.dbl("lng"), null);
            return null;
        });
        s.post("driver/trips/{id}/location", req -> {
            moveTo(req.server, driver(req), req.dbl("lat"), req.dbl("lng"), req.intParam("id"));
            return null;
        });
        s.post("driver/trips/{id}/accept", DriverRoutes::accept);
        s.post("driver/trips/{id}/decline", DriverRoutes::decline);
        s.post("driver/trips/{id}/arrived", req -> advance(req, "accepted", "arrived", "arrived_at", "trip.driver_arrived"));
        s.post("driver/trips/{id}/start", req -> advance(req, "arrived", "in_progress", "started_at", "trip.started"));
        s.post("driver/trips/{id}/end", DriverRoutes::end);
        s.post("driver/trips/{id}/cancel", DriverRoutes::cancel);
        s.post("driver/trips/offline", DriverRoutes::offlineTrip);
        s.get("driver/pricing", req -> {
            driver(req);
            return Trips.pricing(req.store);
        });
        s.sockets.onFrame("location", (userId, frame) -> {
            Map<String, Object> user = s.store.find("users", userId);
            if (user != null && user.get("driver_id") != null) {
                moveTo(s, user, Store.toDouble(frame.get("lat")), Store.toDouble(frame.get("lng")), frame.get("trip_id") == null ? null : Store.toInt(frame.get("trip_id")));
            }
        });
    }

    /** The signed-in driver's row; other users are refused. */
    static Map<String, Object> driver(Req req) {
        if (req.user.get("driver_id") == null) throw new Refusal("هذا الحساب ليس حساب سائق");
        return req.user;
    }

    static Map<String, Object> activeTrip(Store store, int driverId) {
        return store.first("trips", t -> Store.toInt(t.get("driver_id")) == driverId && Trips.active(t));
    }

    static Map<String, Object> status(Store store, Map<String, Object> d) {
        int id = Store.toInt(d.get("id"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("driver_id", d.get("driver_id"));
        data.put("is_online", Boolean.TRUE.equals(d.get("driver_is_online")));
        data.put("is_busy", Boolean.TRUE.equals(d.get("driver_is_busy")));
        data.put("is_suspended", Boolean.TRUE.equals(d.get("driver_is_suspended")));
        data.put("suspension_reason", d.get("suspension_reason"));
        data.put("balance", d.get("driver_balance"));
        data.put("commission_rate_per_dinar", d.get("commission_rate_per_dinar"));
        data.put("rating_avg", d.get("driver_rating_avg"));
        data.put("rating_count", d.get("driver_rating_count"));
        data.put("total_trips", store.where("trips", t -> Store.toInt(t.get("driver_id")) == id && Trips.finished(t)).size());
        Map<String, Object> active = activeTrip(store, id);
        data.put("active_trip", active == null ? null : Trips.view(store, active));
        return data;
    }

    /**
     * Changes the signed-in driver's balance by the amount, keeps a {@code transactions} row of it and tells the
     * driver ({@code balance.updated}); gives the new balance.
     */
    static double addToBalance(Req req, double amount, String type, String note, Object tripCode) {
        double balance = Trips.round3(Store.toDouble(req.user.get("driver_balance")) + amount);
        req.user.put("driver_balance", balance);
        Map<String, Object> txn = new LinkedHashMap<>();
        txn.put("user_id", req.userId());
        txn.put("amount", amount);
        txn.put("balance_after", balance);
        txn.put("type", type);
        txn.put("note", note);
        if (tripCode != null) txn.put("trip_code", tripCode);
        txn.put("created_at", Store.now());
        req.store.insert("transactions", txn);
        req.server.sockets.push(req.userId(), "balance.updated", new LinkedHashMap<>());
        return balance;
    }

    /** Online needs a driver who is approved and not suspended; a given position is kept. */
    static Object online(Req req) {
        Map<String, Object> d = driver(req);
        if (Boolean.TRUE.equals(d.get("driver_is_suspended"))) throw new Refusal("الحساب موقوف: " + d.get("suspension_reason"));
        if (!Boolean.TRUE.equals(d.get("driver_is_approved"))) throw new Refusal("حساب السائق بانتظار الموافقة");
        d.put("driver_is_online", true);
        if (req.dbl("lat") != null && req.dbl("lng") != null) {
            d.put("lat", req.dbl("lat"));
            d.put("lng", req.dbl("lng"));
        }
        return status(req.store, d);
    }

    /** Keeps the driver's position and relays it to the passenger of the driver's running trip. */
    static void moveTo(StubServer server, Map<String, Object> driver, Double lat, Double lng, Integer tripId) {
        if (lat == null || lng == null) return;
        driver.put("lat", lat);
        driver.put("lng", lng);
        driver.put("last_ping_at", Store.now());
        Map<String, Object> trip = tripId != null ? server.store.find("trips", tripId) : activeTrip(server.store, Store.toInt(driver.get("id")));
        if (trip == null || !Trips.active(trip) || Store.toInt(trip.get("driver_id")) != Store.toInt(driver.get("id"))) return;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("trip_id", trip.get("id"));
        data.put("lat", lat);
        data.put("lng", lng);
        server.sockets.push(Store.toInt(trip.get("passenger_id")), "location.driver", data);
    }

    /** The first offered driver to accept gets the trip; the others are told it was taken. */
    @SuppressWarnings("unchecked")
    static Object accept(Req req) {
        Map<String, Object> d = driver(req);
        Map<String, Object> trip = req.store.find("trips", req.intParam("id"));
        if (trip == null || !"requested".equals(trip.get("status"))) throw new Refusal("الرحلة لم تعد متاحة");
        Object offered = trip.get("offered_to");
        if (!(offered instanceof List) || !((List<Object>) offered).contains(req.userId())) throw new Refusal("الرحلة لم تعد متاحة");
        if (activeTrip(req.store, req.userId()) != null) throw new Refusal("لديك رحلة جارية");
        trip.put("status", "accepted");
        trip.put("driver_id", req.userId());
        trip.put("driver_name", d.get("full_name"));
        trip.put("driver_phone", d.get("phone"));
        trip.put("driver_rating_avg", d.get("driver_rating_avg"));
        trip.put("driver_image", d.get("profile_image"));
        trip.put("plate_number", d.get("plate_number"));
        trip.put("vehicle", d.get("vehicle_brand") + " " + d.get("vehicle_model"));
        trip.put("accepted_at", Store.now());
        if (d.get("lat") != null) {
            trip.put("distance_to_pickup_km", Trips.round3(Store.distanceKm(Store.toDouble(d.get("lat")), Store.toDouble(d.get("lng")),
                    Store.toDouble(trip.get("pickup_lat")), Store.toDouble(trip.get("pickup_lng")))));
        }
        d.put("driver_is_busy", true);
        Trips.tellPassenger(req.server, trip, "trip.accepted");
        Trips.withdrawOffers(req.server, trip, req.userId());
        return Trips.view(req.store, trip);
    }

    /** A declined offer; when every offered driver declined, no driver was found. */
    @SuppressWarnings("unchecked")
    static Object decline(Req req) {
        driver(req);
        Map<String, Object> trip = req.store.find("trips", req.intParam("id"));
        if (trip == null || !"requested".equals(trip.get("status"))) return null;
        List<Object> declined = trip.get("declined_by") instanceof List ? (List<Object>) trip.get("declined_by") : new ArrayList<>();
        if (!declined.contains(req.userId())) declined.add(req.userId());
        trip.put("declined_by", declined);
        Object offered = trip.get("offered_to");
        if (offered instanceof List && declined.containsAll((List<Object>) offered)) Trips.end(req.server, trip, "no_drivers_found");
        return null;
    }

    /** The driver's own trip, in the status a step needs. */
    static Map<String, Object> own(Req req, String status) {
        driver(req);
        Map<String, Object> trip = req.store.find("trips", req.intParam("id"));
        if (trip == null || !req.owns(trip, "driver_id")) throw new Refusal("الرحلة غير موجودة");
        if (status != null && !status.equals(trip.get("status"))) throw new Refusal("لا يمكن تنفيذ هذا الإجراء في حالة الرحلة الحالية");
        return trip;
    }

    static Object advance(Req req, String from, String to, String timeField, String event) {
        Map<String, Object> trip = own(req, from);
        trip.put("status", to);
        trip.put(timeField, Store.now());
        Trips.tellPassenger(req.server, trip, event);
        return Trips.view(req.store, trip);
    }

    /**
     * Ends a running trip (early when asked): the fare from the pricing, the distance and time driven (as the
     * driver measured them, else the straight road estimate), the discount of the coupon or wallet, and the
     * commission taken from the driver's balance (its rate given in percent, as the app shows it).
     */
    static Object end(Req req) {
        Map<String, Object> trip = own(req, "in_progress");
        Store store = req.store;
        Double km = req.dbl("distance_km");
        if (km == null || km <= 0) {
            km = Trips.roadKm(Store.toDouble(trip.get("pickup_lat")), Store.toDouble(trip.get("pickup_lng")), Store.toDouble(trip.get("dropoff_lat")), Store.toDouble(trip.get("dropoff_lng")));
        }
        Double minutes = req.dbl("duration_min");
        if (minutes == null || minutes < 0) minutes = (double) Trips.minutesFor(km);
        double fare = Trips.fare(store, String.valueOf(trip.get("ride_mode")), km, minutes, Store.toInt(trip.get("duration_hours")));
        double discount = Trips.discount(store, trip, fare);
        Map<String, Object> d = req.user;
        double rate = Store.toDouble(d.get("commission_rate_per_dinar"));
        double commission = Trips.round3(fare * rate);
        boolean early = Boolean.TRUE.equals(req.body().get("early"));
        trip.put("status", early ? "completed_early" : "completed");
        trip.put("actual_distance_km", Trips.round3(km));
        trip.put("actual_duration_min", (int) Math.round(minutes));
        trip.put("actual_fare", fare);
        trip.put("discount_amount", discount);
        trip.put("final_amount", Trips.round3(fare - discount));
        trip.put("commission_rate", Trips.round3(rate * 100));
        trip.put("commission_amount", commission);
        trip.put("ended_at", Store.now());
        addToBalance(req, -commission, "commission", "عمولة الرحلة", trip.get("trip_code"));
        d.put("driver_is_busy", false);
        if (trip.get("coupon_id") != null && discount > 0) {
            Map<String, Object> coupon = store.find("coupons", Store.toInt(trip.get("coupon_id")));
            coupon.put("status", "used");
            coupon.put("used_by", trip.get("passenger_id"));
        } else if (Boolean.TRUE.equals(trip.get("use_wallet")) && discount > 0) {
            Map<String, Object> passenger = store.find("users", Store.toInt(trip.get("passenger_id")));
            passenger.put("wallet_balance", Trips.round3(Store.toDouble(passenger.get("wallet_balance")) - discount));
        }
        Trips.tellPassenger(req.server, trip, "trip.ended");
        return Trips.view(store, trip);
    }

    /** The driver cancels an accepted trip with a reason of at least three letters. */
    static Object cancel(Req req) {
        Map<String, Object> trip = own(req, null);
        if (!"accepted".equals(trip.get("status")) && !"arrived".equals(trip.get("status"))) throw new Refusal("لا يمكن إلغاء الرحلة الآن");
        if (req.str("reason").length() < 3) throw new Refusal("اكتب سبب الإلغاء");
        trip.put("status", "cancelled_driver");
        trip.put("cancel_reason", req.str("reason"));
        trip.put("ended_at", Store.now());
        req.user.put("driver_is_busy", false);
        Trips.tellPassenger(req.server, trip, "trip.cancelled");
        return Trips.view(req.store, trip);
    }

    /** A street-hail trip: no passenger account, running from its start at the driver's position. */
    static Object offlineTrip(Req req) {
        Map<String, Object> d = driver(req);
        if (activeTrip(req.store, req.userId()) != null) throw new Refusal("لديك رحلة جارية");
        String pickup = req.required("pickup_address"), dropoff = req.required("dropoff_address");
        double lat = req.dbl("lat") != null ? req.dbl("lat") : Store.toDouble(d.get("lat")), lng = req.dbl("lng") != null ? req.dbl("lng") : Store.toDouble(d.get("lng"));
        Map<String, Object> trip = new LinkedHashMap<>();
        trip.put("status", "in_progress");
        trip.put("is_offline", true);
        trip.put("driver_id", req.userId());
        trip.put("driver_name", d.get("full_name"));
        trip.put("plate_number", d.get("plate_number"));
        trip.put("pickup_lat", lat);
        trip.put("pickup_lng", lng);
        trip.put("pickup_address", pickup);
        trip.put("dropoff_lat", lat);
        trip.put("dropoff_lng", lng);
        trip.put("dropoff_address", dropoff);
        trip.put("ride_mode", req.str("ride_mode").isEmpty() ? "normal" : req.str("ride_mode"));
        trip.put("requested_at", Store.now());
        trip.put("accepted_at", Store.now());
        trip.put("started_at", Store.now());
        trip = req.store.insert("trips", trip);
        trip.put("trip_code", Trips.code(Store.toInt(trip.get("id"))));
        d.put("driver_is_busy", true);
        return Trips.view(req.store, trip);
    }
}
