/*
 * Holds one delivery record as a flat set of String fields. A record can be built three ways: from
 * every value passed in order, from one JSON row sent by the server, or from a Parcel. The JSON
 * path fills the server fields and gives the locally kept fields fixed starting values.
 * writeToParcel writes every field in one fixed order, and the Parcel constructor reads them back
 * in that same order, so the two must change together. The getters and setters pass values through
 * unchecked, and isZeroAmount tests amount text for zero.
 */
package com.calralia.courier.Model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field is a String, including ones that look numeric such as weight, piece count, amounts
 * and coordinates, so callers parse them themselves. All state lives in the instance fields below,
 * and a Parcel copies the whole set.
 */
public class UpdatedDRS implements Parcelable {
    /**
     * The JSON constructor reads DRNo and AwbNo with getString. If DRNo is absent from the row, no
     * field of the record gets set at all.
     */
    private String DRNo;
    private String AwbNo;
    private String DRTo;
    private String Area;
    private String ByHubName;
    /**
     * DelBoyName and DeliveryBoy are both filled from the same JSON key, DelBoyName. They have
     * separate setters, so they can differ once a caller changes only one of them.
     */
    private String DelBoyName;
    private String Status;
    private String Remarks;
    private String Other1;
    private String Other2;
    private String StatusDate;
    private String StatusTime;
    private String Pincode;
    private String Address;
    private String SignatureUrl;
    private String PODUrl;
    private String ByHub;
    /**
     * Lower-case, unlike its neighbours. The JSON constructor sets it to "0" whatever the server
     * row holds, and the full constructor takes it through a parameter named Snooze.
     */
    private String snooze;


    private String DeliveryBoy;
    /**
     * The JSON constructor never reads DelType, so a record built from JSON holds null here until
     * setDelType is called.
     */
    private String DelType;
    /**
     * In the JSON constructor this is filled from the key Consignee, not from a key named
     * ReceiverName.
     */
    private String ReceiverName;
    /**
     * In the JSON constructor this is filled from the key Mobile.
     */
    private String ReceiverContact;

    private String COD;
    /**
     * Kept as text as the server sends it. isZeroAmount decides whether a value like this is zero
     * without converting it to a number.
     */
    private String CODAmount;
    private String CODCollect;
    private String CollectBank;
    private String CollectDate;
    private String CollectNo;
    private String DRSRemarks;
    private String DocType;
    private String EntryDate;
    private String EntryDateTime;
    private String EntryFor;
    private String Favor;
    private String ODAArea;
    private String Pcs;
    private String SourceType;
    private String Topay;
    private String TopayCollect;
    private String VAS;
    private String Weight;


    /**
     * None of the fields from here down are read from the JSON row. The JSON constructor seeds the
     * two upload flags with "0" and the rest with empty strings, and after that only setters
     * change them.
     */
    private String DataUploaded;
    private String Other3;
    private String NewRemark;
    private String NewSubRemark;
    /**
     * Latitude and longitude are stored as text like everything else. A JSON-built record holds
     * empty strings here until setLatitude and setLongitude store a position.
     */
    private String latitude;
    private String longitude;
    private String PODUrlWind;
    private String DataUploadedWind;

    //Overloaded constructor accepting All the variables
    public UpdatedDRS(String DRNo, String AwbNo, String DRTo, String Area, String ByHubName, String DelBoyName,
                      String Status, String Remarks, String Other1, String Other2,
                      String StatusDate, String StatusTime, String Pincode, String Address,
                      String SignatureUrl, String PODUrl, String ByHub, String Snooze, String DeliveryBoy, String DelType, String ReceiverName,
                      String ReceiverContact,
                      String COD, String CODAmount, String CODCollect, String CollectBank, String CollectDate,
                      String CollectNo, String DRSRemarks, String DocType, String EntryDate,
                      String EntryDateTime, String EntryFor, String Favor, String ODAArea,
                      String Pcs, String SourceType, String Topay, String TopayCollect,
                      String VAS, String Weight, String DataUploaded, String Other3,
                      String NewRemark, String NewSubRemark, String latitude,
                      String longitude, String PODUrlWind, String DataUploadedWind) {
        // Plain assignment with no checks, so any argument may be null and stays null. The
        // parameters come in the same order that writeToParcel writes the fields.
        this.DRNo = DRNo;
        this.AwbNo = AwbNo;
        this.DRTo = DRTo;
        this.Area = Area;
        this.ByHubName = ByHubName;
        this.DelBoyName = DelBoyName;
        this.Status = Status;
        this.Remarks = Remarks;
        this.Other1 = Other1;
        this.Other2 = Other2;
        this.StatusDate = StatusDate;
        this.StatusTime = StatusTime;
        this.Pincode = Pincode;
        this.Address = Address;
        this.SignatureUrl = SignatureUrl;
        this.PODUrl = PODUrl;
        this.ByHub = ByHub;
        // The capital-S parameter is stored in the lower-case field.
        this.snooze = Snooze;

        this.DeliveryBoy = DeliveryBoy;
        this.DelType = DelType;
        this.ReceiverName = ReceiverName;
        this.ReceiverContact = ReceiverContact;

        this.COD = COD;
        this.CODAmount = CODAmount;
        this.CODCollect = CODCollect;
        this.CollectBank = CollectBank;
        this.CollectDate = CollectDate;
        this.CollectNo = CollectNo;
        this.DRSRemarks = DRSRemarks;
        this.DocType = DocType;
        this.EntryDate = EntryDate;
        this.EntryDateTime = EntryDateTime;
        this.EntryFor = EntryFor;
        this.Favor = Favor;
        this.ODAArea = ODAArea;
        this.Pcs = Pcs;
        this.SourceType = SourceType;
        this.Topay = Topay;
        this.TopayCollect = TopayCollect;
        this.VAS = VAS;
        this.Weight = Weight;

        this.DataUploaded = DataUploaded;
        this.Other3 = Other3;
        this.NewRemark = NewRemark;
        this.NewSubRemark = NewSubRemark;
        this.latitude = latitude;
        this.longitude = longitude;
        this.PODUrlWind = PODUrlWind;
        this.DataUploadedWind = DataUploadedWind;
    }

    /** An amount such as "0", "0.00" or "0.0000" counts as zero; the backend writes them all. */
    public static boolean isZeroAmount(String amount) {
        // String.matches must match the whole string. For example, "000" and "0.00" return true.
        // "0.50", ".0", "0." and "-0" return false, because the pattern needs at least one 0
        // before the dot and at least one 0 after it. A null amount throws NullPointerException.
        return amount.matches("0+(\\.0+)?");
    }

    /**
     * Builds a record from one server JSON row. A row without DRNo or AwbNo throws JSONException,
     * which the catch below only logs, and leaves the other fields null; any other absent key
     * reads as "".
     */
    public UpdatedDRS(JSONObject jsonObject) {
        // One try block covers every assignment, so the first JSONException skips all the lines
        // after it. Only DRNo and AwbNo use getString, which throws on a missing key; optString
        // does not throw. For example, a row that has DRNo but no AwbNo keeps DRNo, and every
        // later field stays null, including snooze and the upload flags.
        try {
            // Android's JSONObject.getString and optString convert non-string values to text, so
            // numeric keys such as "Weight" or "CODAmount" still land here as Strings.
            this.DRNo = jsonObject.getString("DRNo");
            this.AwbNo = jsonObject.getString("AwbNo");
            this.DRTo = jsonObject.optString("DRTo");
            this.Area = jsonObject.optString("Area");
            this.ByHubName = jsonObject.optString("ByHubName");
            this.DelBoyName = jsonObject.optString("DelBoyName");
            this.Status = jsonObject.optString("Status");
            this.Remarks = jsonObject.optString("Remarks");
            this.StatusDate = jsonObject.optString("StatusDate");
            this.StatusTime = jsonObject.optString("StatusTime");
            this.Other1 = jsonObject.optString("Other1");
            this.Other2 = jsonObject.optString("Other2");
            this.Pincode = jsonObject.optString("Pincode");
            this.Address = jsonObject.optString("Address");
            this.SignatureUrl = jsonObject.optString("SignatureUrl");
            this.PODUrl = jsonObject.optString("PODUrl");
            this.ByHub = jsonObject.optString("ByHub");
            // Set locally rather than read from the row, so every record parsed from JSON starts
            // at "0".
            this.snooze = "0";
            // Same source key as DelBoyName above, so the two fields start out equal.
            this.DeliveryBoy = jsonObject.optString("DelBoyName");
            this.ReceiverName = jsonObject.optString("Consignee");
            this.ReceiverContact = jsonObject.optString("Mobile");

            this.COD = jsonObject.optString("COD");
            this.CODAmount = jsonObject.optString("CODAmount");
            this.CODCollect = jsonObject.optString("CODCollect");
            this.CollectBank = jsonObject.optString("CollectBank");
            this.CollectDate = jsonObject.optString("CollectDate");
            this.CollectNo = jsonObject.optString("CollectNo");
            this.DRSRemarks = jsonObject.optString("DRSRemarks");
            this.DocType = jsonObject.optString("DocType");
            this.EntryDate = jsonObject.optString("EntryDate");
            this.EntryDateTime = jsonObject.optString("EntryDateTime");
            this.EntryFor = jsonObject.optString("EntryFor");
            this.Favor = jsonObject.optString("Favor");
            this.ODAArea = jsonObject.optString("ODAArea");
            this.Pcs = jsonObject.optString("Pcs");
            this.SourceType = jsonObject.optString("SourceType");
            this.Topay = jsonObject.optString("Topay");
            this.TopayCollect = jsonObject.optString("TopayCollect");
            this.VAS = jsonObject.optString("VAS");
            this.Weight = jsonObject.optString("Weight");


            // These defaults are reached only when both required keys were present. After a failed
            // parse they stay null like the rest.
            this.DataUploaded = "0";
            this.Other3 = "";
            this.NewRemark = "";
            this.NewSubRemark = "";
            this.latitude = "";
            this.longitude = "";
            this.PODUrlWind = "";
            this.DataUploadedWind = "0";
        } catch (JSONException e) {
            // The exception is only printed. The constructor still returns normally, so a failed
            // row yields an object in which every field from the failing key onward is null.
            e.printStackTrace();
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Parcel strings carry no
     * names, so any mismatch in order or count moves every later value into the wrong field.
     * readString gives back null wherever a null was written.
     */
    protected UpdatedDRS(Parcel in) {
        DRNo = in.readString();
        AwbNo = in.readString();
        DRTo = in.readString();
        Area = in.readString();
        ByHubName = in.readString();
        DelBoyName = in.readString();
        Status = in.readString();
        Remarks = in.readString();
        Other1 = in.readString();
        Other2 = in.readString();
        StatusDate = in.readString();
        StatusTime = in.readString();
        Pincode = in.readString();
        Address = in.readString();
        SignatureUrl = in.readString();
        PODUrl = in.readString();
        ByHub = in.readString();
        snooze = in.readString();
        DeliveryBoy = in.readString();
        DelType = in.readString();
        ReceiverName = in.readString();
        ReceiverContact = in.readString();
        COD = in.readString();
        CODAmount = in.readString();
        CODCollect = in.readString();
        CollectBank = in.readString();
        CollectDate = in.readString();
        CollectNo = in.readString();
        DRSRemarks = in.readString();
        DocType = in.readString();
        EntryDate = in.readString();
        EntryDateTime = in.readString();
        EntryFor = in.readString();
        Favor = in.readString();
        ODAArea = in.readString();
        Pcs = in.readString();
        SourceType = in.readString();
        Topay = in.readString();
        TopayCollect = in.readString();
        VAS = in.readString();
        Weight = in.readString();
        DataUploaded = in.readString();
        Other3 = in.readString();
        NewRemark = in.readString();
        NewSubRemark = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        PODUrlWind = in.readString();
        DataUploadedWind = in.readString();
    }

    /**
     * Android calls this static CREATOR to rebuild records from a Parcel, for example when a
     * record travels in an Intent extra or a Bundle. newArray supplies typed arrays of records.
     */
    public static final Creator<UpdatedDRS> CREATOR = new Creator<UpdatedDRS>() {
        @Override
        public UpdatedDRS createFromParcel(Parcel in) {
            return new UpdatedDRS(in);
        }

        @Override
        public UpdatedDRS[] newArray(int size) {
            return new UpdatedDRS[size];
        }
    };

    /**
     * Returns null for JSON-built records unless setDelType has been called.
     */
    public String getDelType() {
        return DelType;
    }

    public String getReceiverName() {
        return ReceiverName;
    }

    /**
     * Like every setter here, this stores the value as given without validation. A null stored
     * this way is written by writeToParcel and read back as null.
     */
    public void setReceiverName(String receiverName) {
        ReceiverName = receiverName;
    }

    public String getReceiverContact() {
        return ReceiverContact;
    }

    public void setReceiverContact(String receiverContact) {
        ReceiverContact = receiverContact;
    }

    public void setDelType(String delType) {
        DelType = delType;
    }

    public String getDeliveryBoy() {
        return DeliveryBoy;
    }

    public void setDeliveryBoy(String deliveryBoy) {
        DeliveryBoy = deliveryBoy;
    }

    /**
     * Holds "0" for records built from JSON until this record's setter changes it.
     */
    public String getSnooze() {
        return snooze;
    }

    public void setSnooze(String snooze) {
        this.snooze = snooze;
    }

    /**
     * Can be null only if the JSON constructor failed on its first key or null was passed in. Any
     * other construction path sets it.
     */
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

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getOther1() {
        return Other1;
    }

    public void setOther1(String other1) {
        Other1 = other1;
    }

    public String getOther2() {
        return Other2;
    }

    public void setOther2(String other2) {
        Other2 = other2;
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

    public String getPincode() {
        return Pincode;
    }

    public void setPincode(String pincode) {
        Pincode = pincode;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getSignatureUrl() {
        return SignatureUrl;
    }

    public void setSignatureUrl(String signatureUrl) {
        SignatureUrl = signatureUrl;
    }

    public String getPODUrl() {
        return PODUrl;
    }

    public void setPODUrl(String PODUrl) {
        this.PODUrl = PODUrl;
    }

    public String getByHub() {
        return ByHub;
    }

    public void setByHub(String byHub) {
        ByHub = byHub;
    }

    public String getCOD() {
        return COD;
    }

    public void setCOD(String COD) {
        this.COD = COD;
    }

    /**
     * Raw text from the server. A caller that passes it to isZeroAmount must first rule out null,
     * which this field holds after a failed JSON parse.
     */
    public String getCODAmount() {
        return CODAmount;
    }

    public void setCODAmount(String CODAmount) {
        this.CODAmount = CODAmount;
    }

    public String getCODCollect() {
        return CODCollect;
    }

    public void setCODCollect(String CODCollect) {
        this.CODCollect = CODCollect;
    }

    public String getCollectBank() {
        return CollectBank;
    }

    public void setCollectBank(String collectBank) {
        CollectBank = collectBank;
    }

    public String getCollectDate() {
        return CollectDate;
    }

    public void setCollectDate(String collectDate) {
        CollectDate = collectDate;
    }

    public String getCollectNo() {
        return CollectNo;
    }

    public void setCollectNo(String collectNo) {
        CollectNo = collectNo;
    }

    public String getDRSRemarks() {
        return DRSRemarks;
    }

    public void setDRSRemarks(String DRSRemarks) {
        this.DRSRemarks = DRSRemarks;
    }

    public String getDocType() {
        return DocType;
    }

    public void setDocType(String docType) {
        DocType = docType;
    }

    public String getEntryDate() {
        return EntryDate;
    }

    public void setEntryDate(String entryDate) {
        EntryDate = entryDate;
    }

    public String getEntryDateTime() {
        return EntryDateTime;
    }

    public void setEntryDateTime(String entryDateTime) {
        EntryDateTime = entryDateTime;
    }

    public String getEntryFor() {
        return EntryFor;
    }

    public void setEntryFor(String entryFor) {
        EntryFor = entryFor;
    }

    public String getFavor() {
        return Favor;
    }

    public void setFavor(String favor) {
        Favor = favor;
    }

    public String getODAArea() {
        return ODAArea;
    }

    public void setODAArea(String ODAArea) {
        this.ODAArea = ODAArea;
    }

    public String getPcs() {
        return Pcs;
    }

    public void setPcs(String pcs) {
        Pcs = pcs;
    }

    public String getSourceType() {
        return SourceType;
    }

    public void setSourceType(String sourceType) {
        SourceType = sourceType;
    }

    public String getTopay() {
        return Topay;
    }

    public void setTopay(String topay) {
        Topay = topay;
    }

    public String getTopayCollect() {
        return TopayCollect;
    }

    public void setTopayCollect(String topayCollect) {
        TopayCollect = topayCollect;
    }

    public String getVAS() {
        return VAS;
    }

    public void setVAS(String VAS) {
        this.VAS = VAS;
    }

    public String getWeight() {
        return Weight;
    }

    public void setWeight(String weight) {
        Weight = weight;
    }

    /**
     * Starts as "0" in the JSON constructor. DataUploadedWind is a separate flag with the same
     * starting value, and changing one leaves the other untouched.
     */
    public String getDataUploaded() {
        return DataUploaded;
    }

    public void setDataUploaded(String dataUploaded) {
        DataUploaded = dataUploaded;
    }

    public String getOther3() {
        return Other3;
    }

    public void setOther3(String other3) {
        Other3 = other3;
    }

    public String getNewRemark() {
        return NewRemark;
    }

    public void setNewRemark(String newRemark) {
        NewRemark = newRemark;
    }

    public String getNewSubRemark() {
        return NewSubRemark;
    }

    public void setNewSubRemark(String newSubRemark) {
        NewSubRemark = newSubRemark;
    }

    /**
     * Empty for JSON-built records until setLatitude stores a value.
     */
    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Starts as an empty string in the JSON constructor, separate from PODUrl, which comes from
     * the server row.
     */
    public String getPODUrlWind() {
        return PODUrlWind;
    }

    public void setPODUrlWind(String PODUrlWind) {
        this.PODUrlWind = PODUrlWind;
    }

    public String getDataUploadedWind() {
        return DataUploadedWind;
    }

    public void setDataUploadedWind(String dataUploadedWind) {
        DataUploadedWind = dataUploadedWind;
    }

    /**
     * Returns 0 because no field holds a file descriptor; every field is a String.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument i is not used, since Strings need no special write flags. This sequence
     * defines the Parcel layout that the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(DRNo);
        parcel.writeString(AwbNo);
        parcel.writeString(DRTo);
        parcel.writeString(Area);
        parcel.writeString(ByHubName);
        parcel.writeString(DelBoyName);
        parcel.writeString(Status);
        parcel.writeString(Remarks);
        parcel.writeString(Other1);
        parcel.writeString(Other2);
        parcel.writeString(StatusDate);
        parcel.writeString(StatusTime);
        parcel.writeString(Pincode);
        parcel.writeString(Address);
        parcel.writeString(SignatureUrl);
        parcel.writeString(PODUrl);
        parcel.writeString(ByHub);
        // snooze sits between ByHub and DeliveryBoy here and at the same position in the Parcel
        // constructor. Moving it in only one place would shift every later field.
        parcel.writeString(snooze);
        parcel.writeString(DeliveryBoy);
        parcel.writeString(DelType);
        parcel.writeString(ReceiverName);
        parcel.writeString(ReceiverContact);
        parcel.writeString(COD);
        parcel.writeString(CODAmount);
        parcel.writeString(CODCollect);
        parcel.writeString(CollectBank);
        parcel.writeString(CollectDate);
        parcel.writeString(CollectNo);
        parcel.writeString(DRSRemarks);
        parcel.writeString(DocType);
        parcel.writeString(EntryDate);
        parcel.writeString(EntryDateTime);
        parcel.writeString(EntryFor);
        parcel.writeString(Favor);
        parcel.writeString(ODAArea);
        parcel.writeString(Pcs);
        parcel.writeString(SourceType);
        parcel.writeString(Topay);
        parcel.writeString(TopayCollect);
        parcel.writeString(VAS);
        parcel.writeString(Weight);
        parcel.writeString(DataUploaded);
        parcel.writeString(Other3);
        parcel.writeString(NewRemark);
        parcel.writeString(NewSubRemark);
        parcel.writeString(latitude);
        parcel.writeString(longitude);
        parcel.writeString(PODUrlWind);
        // The last value written, so the Parcel constructor must also read it last. Anything added
        // after it needs a matching read placed after DataUploadedWind there.
        parcel.writeString(DataUploadedWind);
    }
}
