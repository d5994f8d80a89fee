/*
 * Gson-mapped place result: coordinates, a name, a type string and a longer display name.
 */
package com.ixtetro.app.data.models;

import com.google.gson.annotations.SerializedName;

public class PlaceSuggestion {
    public double lat;
    public double lng;
    public String name;
    public String type;
    @SerializedName("display_name") public String displayName;
}
