/*
 * Holds one DRS line: DRNo, AwbNo, DRTo, Area, ByHubName, DelBoyName, STATUS, Remarks, StatusDate
 * and StatusTime, all as strings. Instances come from a three-argument constructor, from a JSON
 * object with matching keys, or from a Parcel through CREATOR. writeToParcel and the Parcel
 * constructor must keep the same ten-field order so objects survive being passed between Android
 * components.
 */
package com.calralia.courier.Model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class DRS implements Parcelable {
    private String DRNo;
    private String AwbNo;
    private String DRTo;
    private String Area;
    private String ByHubName;
    private String DelBoyName;

    private String STATUS;
    private String Remarks;
    private String StatusDate;
    private String StatusTime;

    /**
     * Sets only DRNo, AwbNo and DRTo; the other seven fields stay null until a setter runs, and
     * they are parcelled as null.
     */
    public DRS(String DRNo, String AwbNo, String DRTo){
        this.DRNo = DRNo;
        this.AwbNo = AwbNo;
        this.DRTo = DRTo;
    }

    public DRS(JSONObject jsonObject) {
        // A missing key throws at that read and the catch logs it, so later fields stay null. For
        // example, an object lacking "STATUS" keeps the first six fields and leaves STATUS,
        // Remarks, StatusDate and StatusTime null.
        try {
            this.DRNo = jsonObject.getString("DRNo");
            this.AwbNo = jsonObject.getString("AwbNo");
            this.DRTo = jsonObject.getString("DRTo");
            this.Area = jsonObject.getString("Area");
            this.ByHubName = jsonObject.getString("ByHubName");
            this.DelBoyName = jsonObject.getString("DelBoyName");
            this.STATUS = jsonObject.getString("STATUS");
            this.Remarks = jsonObject.getString("Remarks");
            this.StatusDate = jsonObject.getString("StatusDate");
            this.StatusTime = jsonObject.getString("StatusTime");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads in the same order writeToParcel writes; changing one order without the other puts
     * values into the wrong fields.
     */
    protected DRS(Parcel in) {
        DRNo = in.readString();
        AwbNo = in.readString();
        DRTo = in.readString();
        Area = in.readString();
        ByHubName = in.readString();
        DelBoyName = in.readString();
        STATUS = in.readString();
        Remarks = in.readString();
        StatusDate = in.readString();
        StatusTime = in.readString();
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild DRS objects and arrays from a
     * Parcel.
     */
    public static final Creator<DRS> CREATOR = new Creator<DRS>() {
        @Override
        public DRS createFromParcel(Parcel in) {
            return new DRS(in);
        }

        @Override
        public DRS[] newArray(int size) {
            return new DRS[size];
        }
    };

    public String getDRNo() {
        return DRNo;
    }

    public void setDRNo(String DRNo) {
        this.DRNo = DRNo;
    }

    public String getAwbNo() {
        return AwbNo;
    }

    public void setAwbNo(String awbNo) {
        AwbNo = awbNo;
    }

    public String getDRTo() {
        return DRTo;
    }

    public void setDRTo(String DRTo) {
        this.DRTo = DRTo;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }

    public String getByHubName() {
        return ByHubName;
    }

    public void setByHubName(String byHubName) {
        ByHubName = byHubName;
    }

    public String getDelBoyName() {
        return DelBoyName;
    }

    public void setDelBoyName(String delBoyName) {
        DelBoyName = delBoyName;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getStatusDate() {
        return StatusDate;
    }

    public void setStatusDate(String statusDate) {
        StatusDate = statusDate;
    }

    public String getStatusTime() {
        return StatusTime;
    }

    public void setStatusTime(String statusTime) {
        StatusTime = statusTime;
    }

    @Override
    public int describeContents() {
        // Zero because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields, such as those left unset by the three-argument constructor, are written as
        // null and read back as null.
        dest.writeString(DRNo);
        dest.writeString(AwbNo);
        dest.writeString(DRTo);
        dest.writeString(Area);
        dest.writeString(ByHubName);
        dest.writeString(DelBoyName);
        dest.writeString(STATUS);
        dest.writeString(Remarks);
        dest.writeString(StatusDate);
        dest.writeString(StatusTime);
    }


}
