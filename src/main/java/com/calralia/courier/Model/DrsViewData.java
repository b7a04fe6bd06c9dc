/*
 * Holds one DRS summary row: DRNo, Pending, Delv, NDR, EntryDate, EntryTime, DocType, Area and
 * DelBoyName, all as strings. It is built from a JSON object or restored from a Parcel through
 * CREATOR. writeToParcel writes the fields in the same order the Parcel constructor reads them.
 * Pending, Delv and NDR stay strings as received, so any arithmetic on them needs a parse first.
 */
package com.calralia.courier.Model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class DrsViewData implements Parcelable{
    private String DRNo;
    private String Pending;
    private String Delv;
    private String NDR;
    private String EntryDate;
    private String EntryTime;
    private String DocType;
    private String Area;
    private String DelBoyName;

    public DrsViewData(JSONObject jsonObject) {
        // Keys are read in a different order from the field declarations, with Area and DelBoyName
        // placed among the others. A missing key stops reading there, so this order decides which
        // fields end up null. For example, an object without "NDR" keeps DRNo, Pending, Delv and
        // Area, but leaves NDR, DelBoyName, EntryDate, EntryTime and DocType null.
        try {
            this.DRNo = jsonObject.getString("DRNo");
            this.Pending = jsonObject.getString("Pending");
            this.Delv = jsonObject.getString("Delv");
            this.Area = jsonObject.getString("Area");
            this.NDR = jsonObject.getString("NDR");
            this.DelBoyName = jsonObject.getString("DelBoyName");
            this.EntryDate = jsonObject.getString("EntryDate");
            this.EntryTime = jsonObject.getString("EntryTime");
            this.DocType = jsonObject.getString("DocType");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads in declaration order, which is the order writeToParcel uses, not the JSON order; the
     * two Parcel methods must change together.
     */
    protected DrsViewData(Parcel in) {
        DRNo = in.readString();
        Pending = in.readString();
        Delv = in.readString();
        NDR = in.readString();
        EntryDate = in.readString();
        EntryTime = in.readString();
        DocType = in.readString();
        Area = in.readString();
        DelBoyName = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR to unmarshal instances and arrays from a
     * Parcel.
     */
    public static final Creator<DrsViewData> CREATOR = new Creator<DrsViewData>() {
        @Override
        public DrsViewData createFromParcel(Parcel in) {
            return new DrsViewData(in);
        }

        @Override
        public DrsViewData[] newArray(int size) {
            return new DrsViewData[size];
        }
    };

    public String getDRNo() {
        return DRNo;
    }

    public void setDRNo(String DRNo) {
        this.DRNo = DRNo;
    }

    public String getPending() {
        return Pending;
    }

    public void setPending(String pending) {
        Pending = pending;
    }

    public String getDelv() {
        return Delv;
    }

    public void setDelv(String delv) {
        Delv = delv;
    }

    public String getNDR() {
        return NDR;
    }

    public void setNDR(String NDR) {
        this.NDR = NDR;
    }

    public String getEntryDate() {
        return EntryDate;
    }

    public void setEntryDate(String entryDate) {
        EntryDate = entryDate;
    }

    public String getEntryTime() {
        return EntryTime;
    }

    public void setEntryTime(String entryTime) {
        EntryTime = entryTime;
    }

    public String getDocType() {
        return DocType;
    }

    public void setDocType(String docType) {
        DocType = docType;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }

    public String getDelBoyName() {
        return DelBoyName;
    }

    public void setDelBoyName(String delBoyName) {
        DelBoyName = delBoyName;
    }

    @Override
    public int describeContents() {
        // Zero since no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields left by a partly failed JSON read are written as null and come back as null
        // after unparcelling.
        dest.writeString(DRNo);
        dest.writeString(Pending);
        dest.writeString(Delv);
        dest.writeString(NDR);
        dest.writeString(EntryDate);
        dest.writeString(EntryTime);
        dest.writeString(DocType);
        dest.writeString(Area);
        dest.writeString(DelBoyName);
    }
}
