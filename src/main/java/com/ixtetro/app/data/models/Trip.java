/*
 * Gson-mapped trip record: ids and contact fields for both parties, pickup and dropoff points,
 * estimates, actual results, money amounts, route text and stage timestamps. Boxed fields (Double,
 * Integer) can be null when a value is absent. Primitive fields read 0 instead, so a zero there
 * can't be told apart from a missing value.
 */
package com.ixtetro.app.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every field is a primitive, String or boxed number, so default Java serialization covers the
 * whole object with no extra code.
 */
public class Trip implements Serializable {

    public int id;
    @SerializedName("trip_code")             public String tripCode;
    public String status;

    @SerializedName("passenger_id")          public int passengerId;
    @SerializedName("passenger_name")        public String passengerName;
    @SerializedName("passenger_phone")       public String passengerPhone;
    @SerializedName("passenger_rating_avg")  public Double passengerRatingAvg;
    @SerializedName("passenger_rating")      public Integer passengerRating;
    @SerializedName("passenger_image")       public String passengerImage;

    /**
     * Boxed, so it is null when the payload carries no driver id; unboxing it without a null check
     * throws NullPointerException.
     */
    @SerializedName("driver_id")             public Integer driverId;
    @SerializedName("driver_name")           public String driverName;
    @SerializedName("driver_phone")          public String driverPhone;
    @SerializedName("driver_rating_avg")     public Double driverRatingAvg;
    @SerializedName("driver_rating")         public Integer driverRating;
    @SerializedName("driver_lat")            public Double driverLat;
    @SerializedName("driver_lng")            public Double driverLng;
    @SerializedName("plate_number")          public String plateNumber;
    @SerializedName("driver_image")          public String driverImage;

    /**
     * Primitive doubles: a missing pickup or dropoff coordinate reads as 0.0, which is still a
     * valid point, so absence can't be detected here.
     */
    @SerializedName("pickup_lat")            public double pickupLat;
    @SerializedName("pickup_lng")            public double pickupLng;
    @SerializedName("pickup_address")        public String pickupAddress;

    @SerializedName("dropoff_lat")           public double dropoffLat;
    @SerializedName("dropoff_lng")           public double dropoffLng;
    @SerializedName("dropoff_address")       public String dropoffAddress;

    public String vehicle;

    @SerializedName("ride_mode")             public String rideMode;

    @SerializedName("estimated_distance_km") public double estimatedDistanceKm;
    @SerializedName("estimated_duration_min") public int estimatedDurationMin;
    @SerializedName("estimated_fare")        public double estimatedFare;

    /**
     * These stay null until the payload supplies them; compare them with the estimated fields
     * above only after a null check.
     */
    @SerializedName("actual_distance_km")    public Double actualDistanceKm;
    @SerializedName("actual_duration_min")   public Integer actualDurationMin;
    @SerializedName("actual_fare")           public Double actualFare;
    
    @SerializedName("commission_amount")    public Double commissionAmount;
    @SerializedName("commission_rate")     public Double commissionRate;

    @SerializedName("discount_amount")       public Double discountAmount;
    @SerializedName("final_amount")          public Double finalAmount;

    /**
     * Kept as an undecoded string; nothing in this class parses it into points.
     */
    @SerializedName("route_geometry")        public String routeGeometry;
    @SerializedName("distance_to_pickup_km") public double distanceToPickupKm;

    @SerializedName("early_stop_reason")     public String earlyStopReason;

    /**
     * Timestamps are raw strings with no parsing here, so their format is whatever the JSON sends.
     */
    @SerializedName("requested_at")          public String requestedAt;
    @SerializedName("accepted_at")           public String acceptedAt;
    @SerializedName("started_at")            public String startedAt;
    @SerializedName("ended_at")              public String endedAt;
}
