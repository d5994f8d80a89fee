package com.ralvitec.jo.data.models;

/**
 * User data model.
 */
public class User {

    public long id;
    public String fullName;
    public String email;
    public String phone;
    public String role;

    public String avatarUrl;

    public String createdAt;
    public String updatedAt;

    public String accessToken;
    public String refreshToken;

    public int totalTrips;
    public double averageRating;
    public long walletBalance;
    public String defaultPaymentMethod;
    public boolean isVerified;
    public boolean isActive;
    public String preferredLanguage;

    /** Returns true if this user is a driver */
    public boolean isDriver() {
        // Calling equals on the constant tolerates a null role and any casing. A null or other
        // role is neither driver nor passenger.
        return "driver".equalsIgnoreCase(role);
    }

    /** Returns true if this user is a passenger/rider */
    public boolean isPassenger() {
        return "passenger".equalsIgnoreCase(role);
    }
}
