/*
 * Holds the service details for one pincode as fourteen strings, filled from a JSON object keyed
 * by names such as "Pincode" and "Serviceable". It implements Parcelable so it can be passed
 * through an Android Parcel. The JSON constructor and the Parcel path are separate: the JSON path
 * sets each field by key, while the Parcel path works only because writeToParcel and the Parcel
 * constructor use the same field order. Setters replace single fields after construction.
 */
package com.calralia.courier.Model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class Location implements Parcelable {

    /**
     * Every field is a plain string copied as received, so values such as Serviceable or ODA stay
     * text and callers must interpret them.
     */
    String pincode, Serviceable,Dox , NonDox,Topay,ODA,BranchName ,City, State,ContactNo,ODAArea, PrimeTrack,  RoadExpress,RoadODA ;

    /**
     * Keys are read one by one; if a key is absent, getString throws JSONException, which is
     * caught and printed, leaving that field and all later ones null. The lowercase pincode field
     * is filled from the capitalised "Pincode" key.
     */
    public Location(JSONObject jsonObject) {

        try {
            this.pincode = jsonObject.getString("Pincode");
            this.Serviceable = jsonObject.getString("Serviceable");
            this.Dox = jsonObject.getString("Dox");
            this.NonDox = jsonObject.getString("NonDox");
            this.Topay = jsonObject.getString("Topay");
            this.ODA = jsonObject.getString("ODA");
            this.BranchName = jsonObject.getString("BranchName");
            this.City = jsonObject.getString("City");
            this.State = jsonObject.getString("State");
            this.ContactNo = jsonObject.getString("ContactNo");
            this.PrimeTrack = jsonObject.getString("PrimeTrack");
            this.ODAArea = jsonObject.getString("ODAArea");
            this.RoadExpress = jsonObject.getString("RoadExpress");
            this.RoadODA = jsonObject.getString("RoadODA");

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getServiceable() {
        return Serviceable;
    }

    public void setServiceable(String serviceable) {
        Serviceable = serviceable;
    }

    public String getDox() {
        return Dox;
    }

    public void setDox(String dox) {
        Dox = dox;
    }

    public String getNonDox() {
        return NonDox;
    }

    public void setNonDox(String nonDox) {
        NonDox = nonDox;
    }

    public String getTopay() {
        return Topay;
    }

    public void setTopay(String topay) {
        Topay = topay;
    }

    public String getODA() {
        return ODA;
    }

    public void setODA(String ODA) {
        this.ODA = ODA;
    }

    public String getBranchName() {
        return BranchName;
    }

    public void setBranchName(String branchName) {
        BranchName = branchName;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getContactNo() {
        return ContactNo;
    }

    public void setContactNo(String contactNo) {
        ContactNo = contactNo;
    }

    public String getODAArea() {
        return ODAArea;
    }

    public void setODAArea(String ODAArea) {
        this.ODAArea = ODAArea;
    }

    public String getPrimeTrack() {
        return PrimeTrack;
    }

    public void setPrimeTrack(String primeTrack) {
        PrimeTrack = primeTrack;
    }

    public String getRoadExpress() {
        return RoadExpress;
    }

    public void setRoadExpress(String roadExpress) {
        RoadExpress = roadExpress;
    }

    public String getRoadODA() {
        return RoadODA;
    }

    public void setRoadODA(String roadODA) {
        RoadODA = roadODA;
    }

    /**
     * Reads the fourteen strings in exactly the order writeToParcel writes them; ODAArea comes
     * before PrimeTrack here, unlike in the JSON constructor, and swapping any two reads would
     * silently put values into the wrong fields.
     */
    protected Location(Parcel in) {
        pincode = in.readString();
        Serviceable = in.readString();
        Dox = in.readString();
        NonDox = in.readString();
        Topay = in.readString();
        ODA = in.readString();
        BranchName = in.readString();
        City = in.readString();
        State = in.readString();
        ContactNo = in.readString();
        ODAArea = in.readString();
        PrimeTrack = in.readString();
        RoadExpress = in.readString();
        RoadODA = in.readString();
    }

    /**
     * Writes every field as a string, nulls included, in the order the Parcel constructor reads
     * them; flags are not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pincode);
        dest.writeString(Serviceable);
        dest.writeString(Dox);
        dest.writeString(NonDox);
        dest.writeString(Topay);
        dest.writeString(ODA);
        dest.writeString(BranchName);
        dest.writeString(City);
        dest.writeString(State);
        dest.writeString(ContactNo);
        dest.writeString(ODAArea);
        dest.writeString(PrimeTrack);
        dest.writeString(RoadExpress);
        dest.writeString(RoadODA);
    }

    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Android Parcelable mechanism looks up this static CREATOR field to rebuild Location
     * instances, and it delegates to the protected Parcel constructor.
     */
    public static final Creator<Location> CREATOR = new Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel in) {
            return new Location(in);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };
}
