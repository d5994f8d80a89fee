/*
 * Stores one ride's parties, pickup and dropoff, fare, payment, route and timestamps. The status
 * field is compared against the five string constants, and isActive groups three of them as an
 * ongoing trip.
 */
package com.ralvitec.jo.data.models;

/**
 * Trip model — represents a ride request and its lifecycle.
 */
public class Trip {

    /**
     * Statuses are plain strings matched by value, so a status outside these five counts as
     * inactive.
     */
    public static final String STATUS_PENDING    = "pending";
    public static final String STATUS_ACCEPTED   = "accepted";
    public static final String STATUS_IN_PROGRESS = "in_progress";
    public static final String STATUS_COMPLETED  = "completed";
    public static final String STATUS_CANCELLED  = "cancelled";
    public long id;
    public String status;

    public long passengerId;
    public long driverId;

    public double pickupLat;
    public double pickupLng;
    public String pickupAddress;

    public double dropoffLat;
    public double dropoffLng;
    public String dropoffAddress;

    public double estimatedFare;
    public double finalFare;
    public double distanceKm;
    public int durationMin;

    public String paymentMethod;
    public boolean isPaid;

    public String routePolyline;

    public String createdAt;
    public String acceptedAt;
    public String completedAt;
    public String cancellationReason;

    /** Returns true if trip is pending, accepted or in progress */
    public boolean isActive() {
        // Calling equals on the constant returns false for a null status instead of throwing, so
        // completed, cancelled, null or unknown statuses all give false.
        return STATUS_PENDING.equals(status)
            || STATUS_ACCEPTED.equals(status)
            || STATUS_IN_PROGRESS.equals(status);
    }
}
