/*
 * Holds a bag's source location and its date to reach as plain strings, set through the
 * constructor or setters, with no parsing of the date.
 */
package com.calralia.courier.Model;

public class PendingBags {

    String source_location;
    String date_to_reach;

    public String getSource_location() {
        return source_location;
    }

    public void setSource_location(String source_location) {
        this.source_location = source_location;
    }

    public String getDate_to_reach() {
        return date_to_reach;
    }

    public void setDate_to_reach(String date_to_reach) {
        this.date_to_reach = date_to_reach;
    }

    public PendingBags(String source_location, String date_to_reach) {
        this.source_location = source_location;
        this.date_to_reach = date_to_reach;
    }
}
