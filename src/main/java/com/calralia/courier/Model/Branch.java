/*
 * Holds one branch's address, contact and coordinate details as strings, filled either from a JSON
 * object or from a Parcel. The JSON constructor reads twelve keys in turn. writeToParcel and the
 * Parcel constructor move the same twelve fields in one fixed order, and CREATOR uses that order
 * to rebuild instances passed between Android components. Getters and setters expose every field
 * with no checks.
 */
package com.calralia.courier.Model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class Branch implements Parcelable{
    private String Address1;
    private String Address2;
    private String BranchName;
    private String BranchType;
    private String City;
    private String ContactPerson;
    private String EmailId;
    private String Phone;
    private String Pincode;
    private String State;
    /**
     * Latitude and Longitude stay strings as received; callers must parse them before any numeric
     * use.
     */
    private String Latitude;
    private String Longitude;



    public Branch(JSONObject jsonObject) {
        // getString throws JSONException when a key is missing. The catch prints the stack trace
        // and the constructor returns normally, so fields read before the missing key keep their
        // values and the rest stay null. For example, an object without "City" gives a Branch with
        // Address1, Address2, BranchName and BranchType set, and City through Longitude null.
        try {
            this.Address1 = jsonObject.getString("Address1");
            this.Address2 = jsonObject.getString("Address2");
            this.BranchName = jsonObject.getString("BranchName");
            this.BranchType = jsonObject.getString("BranchType");
            this.City = jsonObject.getString("City");
            this.ContactPerson = jsonObject.getString("ContactPerson");
            this.EmailId = jsonObject.getString("EmailId");
            this.Phone = jsonObject.getString("Phone");
            this.Pincode = jsonObject.getString("Pincode");
            this.State = jsonObject.getString("State");
            this.Latitude = jsonObject.getString("Latitude");
            this.Longitude = jsonObject.getString("Longitude");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field in one method but not the other shifts every later value into the wrong
     * field.
     */
    protected Branch(Parcel in) {
        Address1 = in.readString();
        Address2 = in.readString();
        BranchName = in.readString();
        BranchType = in.readString();
        City = in.readString();
        ContactPerson = in.readString();
        EmailId = in.readString();
        Phone = in.readString();
        Pincode = in.readString();
        State = in.readString();
        Latitude = in.readString();
        Longitude = in.readString();
    }

    /**
     * Android uses this static field, which must be named CREATOR, to unmarshal Branch objects and
     * arrays from a Parcel.
     */
    public static final Creator<Branch> CREATOR = new Creator<Branch>() {
        @Override
        public Branch createFromParcel(Parcel in) {
            return new Branch(in);
        }

        @Override
        public Branch[] newArray(int size) {
            return new Branch[size];
        }
    };

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getAddress1() {
        return Address1;
    }

    public void setAddress1(String address1) {
        Address1 = address1;
    }

    public String getAddress2() {
        return Address2;
    }

    public void setAddress2(String address2) {
        Address2 = address2;
    }

    public String getBranchName() {
        return BranchName;
    }

    public void setBranchName(String branchName) {
        BranchName = branchName;
    }

    public String getBranchType() {
        return BranchType;
    }

    public void setBranchType(String branchType) {
        BranchType = branchType;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getContactPerson() {
        return ContactPerson;
    }

    public void setContactPerson(String contactPerson) {
        ContactPerson = contactPerson;
    }

    public String getEmailId() {
        return EmailId;
    }

    public void setEmailId(String emailId) {
        EmailId = emailId;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getPincode() {
        return Pincode;
    }

    public void setPincode(String pincode) {
        Pincode = pincode;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields are written as null strings and read back as null, so a partly filled Branch
        // survives the round trip.
        dest.writeString(Address1);
        dest.writeString(Address2);
        dest.writeString(BranchName);
        dest.writeString(BranchType);
        dest.writeString(City);
        dest.writeString(ContactPerson);
        dest.writeString(EmailId);
        dest.writeString(Phone);
        dest.writeString(Pincode);
        dest.writeString(State);
        dest.writeString(Latitude);
        dest.writeString(Longitude);
    }
}
