/*
 * Holds one driver's vehicle, licence, rating, earnings and live position. distanceTo measures the
 * great-circle distance in km from that position to a point, using the haversine formula on a
 * sphere of radius 6371 km.
 */
package com.ralvitec.jo.data.models;

/**
 * Driver model for nearby driver display.
 */
public class Driver {
    public long id;
    public long userId;

    public String vehicleMake;
    public String vehicleModel;
    public String vehicleYear;
    public String vehicleColor;
    public String plateNumber;

    public String licenseNumber;
    public String licenseExpiry;

    public double rating;
    public int totalRides;

    public double earnings;
    public boolean isOnline;
    public boolean isAvailable;
    public double currentLat;
    public double currentLng;
    public float heading;
    public String status;

    /** Returns distance to given coordinates in km (Haversine) */
    public double distanceTo(double lat, double lng) {
        double R = 6371; // Earth radius in km
        double dLat = Math.toRadians(lat - currentLat);
        double dLng = Math.toRadians(lng - currentLng);
        // a is the haversine of the central angle; for points one degree of latitude apart on the
        // same meridian, dLat is 0.01745 rad and a is about 7.6e-5.
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                 + Math.cos(Math.toRadians(currentLat))
                 * Math.cos(Math.toRadians(lat))
                 * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // c is the central angle in radians, about 0.01745 in that example, so the result is about
        // 111.2 km.
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        return R * c;
    }
}
