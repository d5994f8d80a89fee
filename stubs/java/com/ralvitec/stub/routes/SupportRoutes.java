// Part of the stand-in for the app's server (stubs/; see StubServer and README.md).
package com.ralvitec.stub.routes;

import com.ralvitec.stub.Req;
import com.ralvitec.stub.Store;
import com.ralvitec.stub.StubServer;
import com.ralvitec.stub.StubServer.Refusal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Support: the user's tickets (create, list with status and priority), notifications with read flags (list,
 * mark one, mark all; AccountRoutes counts the unread ones), the chat messages of a trip between its passenger
 * and driver (list, send; a sent message is pushed to the other party as {@code chat.message}), and place
 * suggestions kept for review.
 */
final class SupportRoutes {
    private SupportRoutes() {}

    static final List<String> PRIORITIES = Arrays.asList("low", "normal", "high", "urgent");

    static void register(StubServer s) {
        s.get("tickets", SupportRoutes::tickets);
        s.post("tickets", SupportRoutes::createTicket);
        s.get("notifications", req -> Store.newestFirst(req.store.where("notifications", n -> req.owns(n, "user_id"))));
        s.post("notifications/{id}/read", SupportRoutes::markRead);
        s.post("notifications/read-all", SupportRoutes::markAllRead);
        s.get("trips/{id}/messages", SupportRoutes::messages);
        s.post("trips/{id}/messages", SupportRoutes::sendMessage);
        s.post("places/suggest", SupportRoutes::suggestPlace);
    }

    static Object tickets(Req req) {
        return Store.newestFirst(req.store.where("tickets", t -> req.owns(t, "user_id")));
    }

    static Object createTicket(Req req) {
        String priority = req.str("priority").isEmpty() ? "normal" : req.str("priority");
        if (!PRIORITIES.contains(priority)) throw new Refusal("أولوية غير معروفة");
        Map<String, Object> ticket = new LinkedHashMap<>();
        ticket.put("user_id", req.userId());
        ticket.put("subject", req.required("subject"));
        ticket.put("message", req.required("message"));
        ticket.put("priority", priority);
        ticket.put("status", "open");
        ticket.put("created_at", Store.now());
        ticket.put("updated_at", Store.now());
        return req.store.insert("tickets", ticket);
    }

    static Object markRead(Req req) {
        Map<String, Object> n = req.store.find("notifications", req.intParam("id"));
        if (n == null || !req.owns(n, "user_id")) throw new Refusal("الإشعار غير موجود");
        n.put("is_read", true);
        return n;
    }

    static Object markAllRead(Req req) {
        int updated = 0;
        for (Map<String, Object> n : req.store.where("notifications", n -> req.owns(n, "user_id") && !Boolean.TRUE.equals(n.get("is_read")))) {
            n.put("is_read", true);
            updated++;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("updated", updated);
        return data;
    }

    /** The trip's messages, oldest first; those of the other party are read from now on. */
    static Object messages(Req req) {
        Map<String, Object> trip = TripRoutes.party(req);
        String role = roleIn(req, trip);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : req.store.where("trip_messages", m -> Store.toInt(m.get("trip_id")) == Store.toInt(trip.get("id")))) {
            out.add(new LinkedHashMap<>(m));
            if (!role.equals(m.get("sender_role"))) m.put("is_read", true);
        }
        return out;
    }

    static Object sendMessage(Req req) {
        Map<String, Object> trip = TripRoutes.party(req);
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("trip_id", Store.toInt(trip.get("id")));
        message.put("sender_id", req.userId());
        message.put("sender_role", roleIn(req, trip));
        message.put("message", req.required("message"));
        message.put("is_read", false);
        message.put("created_at", Store.now());
        message = req.store.insert("trip_messages", message);
        Object other = "passenger".equals(message.get("sender_role")) ? trip.get("driver_id") : trip.get("passenger_id");
        if (other != null) req.server.sockets.push(Store.toInt(other), "chat.message", message);
        return message;
    }

    /** The user's side of the trip: its passenger or its driver. */
    static String roleIn(Req req, Map<String, Object> trip) {
        return req.owns(trip, "passenger_id") ? "passenger" : "driver";
    }

    /** A missing place: a name in Arabic or English, the governorate and the pin, kept pending for review. */
    static Object suggestPlace(Req req) {
        if (req.str("name_ar").isEmpty() && req.str("name_en").isEmpty()) throw new Refusal("أدخل اسم المكان");
        if (req.dbl("lat") == null || req.dbl("lng") == null) throw new Refusal("حدد موقع المكان على الخريطة");
        Map<String, Object> place = new LinkedHashMap<>();
        place.put("user_id", req.userId());
        place.put("name_ar", req.str("name_ar"));
        place.put("name_en", req.str("name_en"));
        place.put("governorate", req.required("governorate"));
        place.put("lat", req.dbl("lat"));
        place.put("lng", req.dbl("lng"));
        place.put("status", "pending");
        place.put("created_at", Store.now());
        return req.store.insert("place_suggestions", place);
    }
}
