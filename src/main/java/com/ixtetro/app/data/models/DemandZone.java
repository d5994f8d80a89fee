/*
 * Gson-mapped holder for a coordinate, its count, and its latest request's time as text and as
 * minutes.
 */
package com.ixtetro.app.data.models;

import com.google.gson.annotations.SerializedName;

public class DemandZone {
    public double   lat;
    public double   lng;
    public int      count;
    @SerializedName("last_request")  public String lastRequest;
    @SerializedName("minutes_ago")   public int    minutesAgo;
}
