/*
 * Gson-mapped snapshot of a driver's account state: flags, balance, commission rate, rating, trip
 * count and an optional nested Trip. The static nested classes Period, Transaction and Earnings
 * are separate payloads. Earnings groups three Period totals with a list of Transaction rows, and
 * none of them is reachable from the outer object's fields.
 */
package com.ixtetro.app.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DriverStatus {

    @SerializedName("driver_id")               public int driverId;
    @SerializedName("is_online")               public boolean isOnline;
    @SerializedName("is_busy")                 public boolean isBusy;
    @SerializedName("is_suspended")            public boolean isSuspended;
    @SerializedName("suspension_reason")       public String suspensionReason;
    public double balance;
    @SerializedName("commission_rate_per_dinar") public double commissionRatePerDinar;
    @SerializedName("rating_avg")     public double ratingAvg;
    @SerializedName("rating_count")   public int ratingCount;
    @SerializedName("total_trips")    public int totalTrips;
    /**
     * Holds null when the JSON omits the key or sends null, so check it before use.
     */
    @SerializedName("active_trip")    public Trip activeTrip;

    public static class Period {
        @SerializedName("trips_count")  public int tripsCount;
        @SerializedName("distance_km")  public double distanceKm;
        public double gross;
        public double commission;
        public double net;
    }

    public static class Transaction {
        public int id;
        public double amount;
        @SerializedName("balance_after") public double balanceAfter;
        public String type;
        public String note;
        @SerializedName("trip_code")     public String tripCode;
        @SerializedName("created_at")    public String createdAt;
    }

    public static class Earnings {
        public Period today;
        public Period week;
        public Period month;
        /**
         * Null, not an empty list, when the key is missing.
         */
        public List<Transaction> transactions;
    }
}
