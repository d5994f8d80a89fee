/*
 * Gson-mapped account record with common profile fields plus driver fields. The driver fields are
 * boxed, so for an account without driver data they come back null rather than zero or false.
 */
package com.ixtetro.app.data.models;

import com.google.gson.annotations.SerializedName;

public class User {
    public int id;
    public String role;
    @SerializedName("full_name") public String fullName;
    public String phone;
    public String email;
    public String gender;
    /**
     * Primitive boolean: a missing key reads as false.
     */
    @SerializedName("is_blocked") public boolean isBlocked;
    @SerializedName("profile_image") public String profileImage;

    // حقول الوضع الحالي
    @SerializedName("current_mode") public String currentMode;

    // حقول السائق
    @SerializedName("driver_id")           public Integer driverId;
    @SerializedName("vehicle_brand")       public String vehicleBrand;
    @SerializedName("vehicle_model")       public String vehicleModel;
    @SerializedName("plate_number")        public String plateNumber;
    @SerializedName("driver_rating_avg")   public Double driverRatingAvg;
    @SerializedName("driver_rating_count") public Integer driverRatingCount;
    @SerializedName("driver_balance")      public Double driverBalance;
    /**
     * Boolean, not boolean: test with Boolean.TRUE.equals(...), since unboxing null throws.
     */
    @SerializedName("driver_is_suspended") public Boolean driverIsSuspended;
    @SerializedName("driver_is_approved")  public Boolean driverIsApproved;
}
