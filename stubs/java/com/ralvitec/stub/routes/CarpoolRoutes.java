// Part of the stand-in for the app's server (stubs/; see StubServer and README.md).
package com.ralvitec.stub.routes;

import com.ralvitec.stub.Req;
import com.ralvitec.stub.Store;
import com.ralvitec.stub.StubServer;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Carpooling: a driver's one live ride (table {@code carpool_rides}: origin, destination, seats total and
 * available, price per seat, radius, description, status active|started|cancelled|completed), the search
 * for rides whose origin lies within their radius of the passenger and whose destination is near the
 * passenger's, bookings (table {@code carpool_bookings}) that take seats and give them back when cancelled,
 * and the {@code carpooling.booked} event to the driver.
 */
final class CarpoolRoutes {
    /** How near a ride's destination must be to the passenger's, in km. */
    static final double DEST_NEAR_KM = 5.0;

    private CarpoolRoutes() {}

    static void register(StubServer s) {
        s.get("carpooling/rides/active", CarpoolRoutes::activeRide);
        s.post("carpooling/rides", CarpoolRoutes::createRide);
        s.post("carpooling/rides/{id}/status", CarpoolRoutes::updateStatus);
        s.post("carpooling/rides/{id}/start", CarpoolRoutes::startRide);
        s.get("carpooling/search", CarpoolRoutes::search);
        s.post("carpooling/rides/{id}/book", CarpoolRoutes::book);
        s.get("carpooling/bookings", CarpoolRoutes::myBookings);
        s.post("carpooling/bookings/{id}/cancel", CarpoolRoutes::cancelBooking);
    }

    static boolean live(Map<String, Object> ride) {
        return "active".equals(ride.get("status")) || "started".equals(ride.get("status"));
    }

    static boolean liveBooking(Map<String, Object> booking) {
        return "pending".equals(booking.get("status")) || "confirmed".equals(booking.get("status"));
    }

    /** The driver's active or started ride, or null. */
    static Map<String, Object> liveRide(Req req) {
        return req.store.first("carpool_rides", r -> req.owns(r, "driver_id") && live(r));
    }

    /** The ride's pending and confirmed bookings. */
    static List<Map<String, Object>> liveBookings(Store store, Map<String, Object> ride) {
        return store.where("carpool_bookings", b -> Store.toInt(b.get("ride_id")) == Store.toInt(ride.get("id")) && liveBooking(b));
    }

    /** The driver's active or started ride with its live bookings in pickup order, or null. */
    static Object activeRide(Req req) {
        Map<String, Object> ride = liveRide(req);
        if (ride == null) return null;
        Map<String, Object> out = new LinkedHashMap<>(ride);
        out.put("bookings", rideBookings(req.store, ride));
        return out;
    }

    /** Pickup order: the nearest pickup to the ride's origin first. */
    static List<Map<String, Object>> rideBookings(Store store, Map<String, Object> ride) {
        double lat = Store.toDouble(ride.get("origin_lat")), lng = Store.toDouble(ride.get("origin_lng"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : liveBookings(store, ride)) {
            Map<String, Object> row = new LinkedHashMap<>(b);
            row.put("distance_km", Math.round(Store.distanceKm(lat, lng, Store.toDouble(b.get("pickup_lat")), Store.toDouble(b.get("pickup_lng"))) * 10) / 10.0);
            out.add(row);
        }
        out.sort(Comparator.comparingDouble(r -> Store.toDouble(r.get("distance_km"))));
        for (int i = 0; i < out.size(); i++) out.get(i).put("pickup_order", i + 1);
        return out;
    }

    static Object createRide(Req req) {
        if (!req.isDriver()) throw new StubServer.Refusal("هذه الخدمة للسائقين فقط");
        if (liveRide(req) != null) {
            throw new StubServer.Refusal("لديك توصيلة نشطة بالفعل");
        }
        String description = req.required("description");
        int seats = Store.toInt(req.body().get("seats_total"));
        Double price = req.dbl("price_per_seat"), radius = req.dbl("radius_km");
        Double oLat = req.dbl("origin_lat"), oLng = req.dbl("origin_lng"), dLat = req.dbl("dest_lat"), dLng = req.dbl("dest_lng");
        if (seats < 1 || price == null || price <= 0 || radius == null || radius <= 0
                || oLat == null || oLng == null || dLat == null || dLng == null) {
            throw new StubServer.Refusal("بيانات التوصيلة غير مكتملة");
        }
        Map<String, Object> u = req.user;
        Map<String, Object> ride = new LinkedHashMap<>();
        ride.put("driver_id", req.userId());
        ride.put("driver_name", u.get("full_name"));
        ride.put("driver_phone", u.get("phone"));
        ride.put("plate_number", u.get("plate_number"));
        ride.put("driver_rating", u.get("driver_rating_avg"));
        ride.put("origin_lat", oLat);
        ride.put("origin_lng", oLng);
        ride.put("dest_lat", dLat);
        ride.put("dest_lng", dLng);
        ride.put("dest_address", TripRoutes.address(req.store, dLat, dLng));
        ride.put("seats_total", seats);
        ride.put("seats_available", seats);
        ride.put("price_per_seat", price);
        ride.put("radius_km", radius);
        ride.put("description", description);
        ride.put("status", "active");
        ride.put("created_at", Store.now());
        return req.store.insert("carpool_rides", ride);
    }

    static Map<String, Object> ownRide(Req req) {
        Map<String, Object> ride = req.store.find("carpool_rides", req.intParam("id"));
        if (ride == null || !req.owns(ride, "driver_id")) throw new StubServer.Refusal("التوصيلة غير موجودة");
        return ride;
    }

    /** Ends the ride ("cancelled" or "completed"); its live bookings are cancelled with it. */
    static Object updateStatus(Req req) {
        Map<String, Object> ride = ownRide(req);
        String status = req.required("status");
        if (!status.equals("cancelled") && !status.equals("completed")) throw new StubServer.Refusal("حالة غير صالحة");
        if (!live(ride)) throw new StubServer.Refusal("التوصيلة منتهية");
        ride.put("status", status);
        for (Map<String, Object> b : liveBookings(req.store, ride)) {
            b.put("status", "cancelled");
        }
        return ride;
    }

    static Object startRide(Req req) {
        Map<String, Object> ride = ownRide(req);
        if (!"active".equals(ride.get("status"))) throw new StubServer.Refusal("لا يمكن بدء هذه التوصيلة");
        ride.put("status", "started");
        ride.put("started_at", Store.now());
        return ride;
    }

    /** Active rides of other drivers that pass near the passenger and end near the passenger's destination. */
    static Object search(Req req) {
        Double oLat = req.queryDouble("origin_lat"), oLng = req.queryDouble("origin_lng");
        Double dLat = req.queryDouble("dest_lat"), dLng = req.queryDouble("dest_lng");
        if (oLat == null || oLng == null || dLat == null || dLng == null) throw new StubServer.Refusal("الموقع مطلوب");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : req.store.where("carpool_rides", r -> "active".equals(r.get("status")) && !req.owns(r, "driver_id"))) {
            double fromPassenger = Store.distanceKm(Store.toDouble(r.get("origin_lat")), Store.toDouble(r.get("origin_lng")), oLat, oLng);
            double destGap = Store.distanceKm(Store.toDouble(r.get("dest_lat")), Store.toDouble(r.get("dest_lng")), dLat, dLng);
            if (fromPassenger > Store.toDouble(r.get("radius_km")) || destGap > DEST_NEAR_KM) continue;
            Map<String, Object> row = new LinkedHashMap<>(r);
            row.remove("driver_phone");
            row.put("distance_km", Math.round(fromPassenger * 10) / 10.0);
            out.add(row);
        }
        out.sort(Comparator.comparingDouble(r -> Store.toDouble(r.get("distance_km"))));
        return out;
    }

    /** Takes seats on an active ride (refused when too few are left) and tells the driver. */
    static Object book(Req req) {
        Map<String, Object> ride = req.store.find("carpool_rides", req.intParam("id"));
        if (ride == null || !"active".equals(ride.get("status"))) throw new StubServer.Refusal("التوصيلة غير متاحة");
        if (req.owns(ride, "driver_id")) throw new StubServer.Refusal("لا يمكنك حجز توصيلتك");
        int seats = Math.max(1, Store.toInt(req.body().get("seats")));
        int left = Store.toInt(ride.get("seats_available"));
        if (seats > left) throw new StubServer.Refusal("لا توجد مقاعد كافية");
        Double lat = req.dbl("pickup_lat"), lng = req.dbl("pickup_lng");
        if (lat == null || lng == null) throw new StubServer.Refusal("الموقع مطلوب");
        ride.put("seats_available", left - seats);
        Map<String, Object> booking = new LinkedHashMap<>();
        booking.put("ride_id", ride.get("id"));
        booking.put("passenger_id", req.userId());
        booking.put("passenger_name", req.user.get("full_name"));
        booking.put("passenger_phone", req.user.get("phone"));
        booking.put("seats_booked", seats);
        booking.put("total_price", Math.round(seats * Store.toDouble(ride.get("price_per_seat")) * 1000) / 1000.0);
        booking.put("pickup_lat", lat);
        booking.put("pickup_lng", lng);
        booking.put("pickup_address", TripRoutes.address(req.store, lat, lng));
        booking.put("status", "confirmed");
        booking.put("created_at", Store.now());
        booking = req.store.insert("carpool_bookings", booking);
        int bookingId = Store.toInt(booking.get("id"));
        int order = 0;
        for (Map<String, Object> b : rideBookings(req.store, ride)) if (Store.toInt(b.get("id")) == bookingId) order = Store.toInt(b.get("pickup_order"));
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("ride_id", ride.get("id"));
        event.put("seats", seats);
        event.put("seats_left", ride.get("seats_available"));
        event.put("pickup_order", order);
        req.server.sockets.push(Store.toInt(ride.get("driver_id")), "carpooling.booked", event);
        return withRide(booking, ride);
    }

    /** The passenger's bookings, newest first, with their ride's destination, driver and plate. */
    static Object myBookings(Req req) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : req.store.where("carpool_bookings", b -> req.owns(b, "passenger_id"))) {
            out.add(0, withRide(b, req.store.find("carpool_rides", Store.toInt(b.get("ride_id")))));
        }
        return out;
    }

    static Map<String, Object> withRide(Map<String, Object> booking, Map<String, Object> ride) {
        Map<String, Object> row = new LinkedHashMap<>(booking);
        for (String k : new String[]{"dest_address", "driver_name", "driver_phone", "plate_number", "price_per_seat", "description"}) row.put(k, ride.get(k));
        row.put("ride_status", ride.get("status"));
        return row;
    }

    /** Cancels the passenger's booking before the ride starts; its seats come back. */
    static Object cancelBooking(Req req) {
        Map<String, Object> b = req.store.find("carpool_bookings", req.intParam("id"));
        if (b == null || !req.owns(b, "passenger_id")) throw new StubServer.Refusal("الحجز غير موجود");
        if (!liveBooking(b)) throw new StubServer.Refusal("الحجز ملغى مسبقاً");
        Map<String, Object> ride = req.store.find("carpool_rides", Store.toInt(b.get("ride_id")));
        if (!"active".equals(ride.get("status"))) throw new StubServer.Refusal("بدأت الرحلة، لا يمكن إلغاء الحجز");
        b.put("status", "cancelled");
        ride.put("seats_available", Store.toInt(ride.get("seats_available")) + Store.toInt(b.get("seats_booked")));
        return b;
    }
}
