package com.ralvitec.jo.ws;

/**
 * WsListener — callback interface for WebSocket events.
 */
public interface WsListener {

    // Event types
    String EVENT_DRIVER_LOCATION = "driver.location.update";
    /**
     * Event names use a dotted form. DRIVER_LOCATION has three parts and the others have two.
     */
    String EVENT_TRIP_ACCEPTED = "trip.accepted";
    String EVENT_TRIP_STARTED = "trip.started";
    String EVENT_TRIP_COMPLETED = "trip.completed";
    String EVENT_TRIP_CANCELLED = "trip.cancelled";
    String EVENT_DRIVER_ARRIVED = "driver.arrived";
    String EVENT_PAYMENT_PROCESSED = "payment.processed";
    String EVENT_NOTIFICATION = "notification.new";

    /** Called when connection is established */
    void onConnected();

    /** Called when connection is lost or closed */
    void onDisconnected(int code, String reason);

    /** Called on connection error */
    void onError(Throwable error);

    /** Called when a message is received */
    void onEvent(String eventType, String data);
}
