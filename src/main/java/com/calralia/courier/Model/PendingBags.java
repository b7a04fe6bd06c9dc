package com.calralia.courier.Model;

/**
 * Plain holder of two strings set only through the constructor or setters. There is no JSON or
 * parcel form.
 */
public class PendingBags {

    String sponsors_name;
    String sponsors_logo;

    public String getSponsors_name() {
        return sponsors_name;
    }

    public void setSponsors_name(String sponsors_name) {
        this.sponsors_name = sponsors_name;
    }

    public String getSponsors_logo() {
        return sponsors_logo;
    }

    public void setSponsors_logo(String sponsors_logo) {
        this.sponsors_logo = sponsors_logo;
    }

    public PendingBags(String sponsors_name, String sponsors_logo) {
        this.sponsors_name = sponsors_name;
        this.sponsors_logo = sponsors_logo;
    }
}
