/*
 * Gson-mapped record with id, subject, status, priority, and creation and update times kept as raw
 * strings.
 */
package com.ixtetro.app.data.models;

import com.google.gson.annotations.SerializedName;

public class Ticket {
    public int id;
    public String subject;
    public String status;
    public String priority;
    @SerializedName("created_at") public String createdAt;
    @SerializedName("updated_at") public String updatedAt;
}
