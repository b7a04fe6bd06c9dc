/*
 * Holds one record as 43 string fields and lets Android pass it between components by flattening
 * it into a Parcel. Callers build it either with the all-argument constructor or with the
 * no-argument one plus setters. The Parcel constructor and writeToParcel mirror each other,
 * writing and reading every field as a string in one fixed sequence. That sequence matches the
 * all-argument constructor's parameter order but not the order the fields are declared in, so the
 * declarations are no guide to it. No value is parsed or checked, so numbers, amounts and dates
 * stay exactly as given, null included.
 */
package com.calralia.courier.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Implementing Parcelable obliges the class to supply the public static CREATOR field and
 * writeToParcel. Android looks CREATOR up by reflection when reading a Parcelable back from an
 * Intent or Bundle, so renaming or removing it breaks that read.
 */
public class UpdatedDRSNew implements Parcelable {

    /**
     * Every field is a String, including counts, weights, amounts and dates, so comparison and
     * arithmetic are left to callers, who must parse the text and handle null themselves.
     */
    private String DRNo;
    private String AwbNo;
    private String DRTo;
    private String Area;
    private String ByHubName;
    private String DelBoyName;
    private String Status;
    private String Remarks;
    private String Other1;
    private String Other2;
    private String StatusDate;
    private String StatusTime;
    private String Pincode;
    private String Address;
    /**
     * Declared here, but read, written and passed to the constructor last, after DataUploaded.
     */
    private String Other3;
    private String SignatureUrl;
    private String PODUrl;
    private String ByHub;
    private String DelType;
    private String ReceiverName;
    private String ReceiverContact;
    private String DeliveryBoy;
    private String COD;
    private String CODAmount;
    private String CODCollect;
    private String CollectBank;
    private String CollectDate;
    private String CollectNo;
    /**
     * Declared among the collection fields, but placed between TopayCollect and Weight in the
     * parcel and constructor order.
     */
    private String VAS;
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
    private String Weight;
    /**
     * The only field named in lower camel case. Despite sitting at the end of the declarations, it
     * is eighteenth in the parcel and constructor order, right after ByHub.
     */
    private String snooze;
    private String DataUploaded;

    /**
     * Leaves all 43 fields null for setters to fill. writeToParcel copes with that, because
     * Parcel.writeString accepts null and readString returns it as null.
     */
    public UpdatedDRSNew() {
    }

    /**
     * Takes one argument per field in parcel order, not declaration order. Since all 43 are
     * String, two arguments in the wrong slots still compile and silently swap values, so check
     * callers against the assignments below. snooze comes eighteenth, between byHub and
     * deliveryBoy.
     */
    public UpdatedDRSNew(String DRNo, String awbNo, String DRTo, String area, String byHubName, String delBoyName,
                         String status, String remarks, String other1, String other2, String statusDate,
                         String statusTime, String pincode, String address, String SignatureUrl, String PODUrl,
                         String byHub, String snooze, String deliveryBoy, String DelType, String receiverName,
                         String receiverContact, String COD, String CODAmount, String CODCollect, String collectBank,
                         String collectDate, String collectNo, String DRSRemarks, String docType, String entryDate,
                         String entryDateTime, String entryFor, String favor, String ODAArea, String pcs,
                         String sourceType, String topay, String topayCollect, String VAS, String weight,
                         String dataUploaded, String other3) {
        this.DRNo = DRNo;
        this.AwbNo = awbNo;
        this.DRTo = DRTo;
        this.Area = area;
        this.ByHubName = byHubName;
        this.DelBoyName = delBoyName;
        this.Status = status;
        this.Remarks = remarks;
        this.Other1 = other1;
        this.Other2 = other2;
        this.StatusDate = statusDate;
        this.StatusTime = statusTime;
        this.Pincode = pincode;
        this.Address = address;
        this.SignatureUrl = SignatureUrl;
        this.PODUrl = PODUrl;
        this.ByHub = byHub;
        this.snooze = snooze;
        this.DeliveryBoy = deliveryBoy;
        this.DelType = DelType;
        this.ReceiverName = receiverName;
        this.ReceiverContact = receiverContact;
        this.COD = COD;
        this.CODAmount = CODAmount;
        this.CODCollect = CODCollect;
        this.CollectBank = collectBank;
        this.CollectDate = collectDate;
        this.CollectNo = collectNo;
        this.DRSRemarks = DRSRemarks;
        this.DocType = docType;
        this.EntryDate = entryDate;
        this.EntryDateTime = entryDateTime;
        this.EntryFor = entryFor;
        this.Favor = favor;
        this.ODAArea = ODAArea;
        this.Pcs = pcs;
        this.SourceType = sourceType;
        this.Topay = topay;
        this.TopayCollect = topayCollect;
        this.VAS = VAS;
        this.Weight = weight;
        this.DataUploaded = dataUploaded;
        this.Other3 = other3;
    }

    /**
     * Rebuilds an object from a Parcel written by writeToParcel. Each readString consumes the next
     * string in the stream, so these reads must keep exactly the order of the writes. Inserting,
     * dropping or moving one line shifts every later value into the wrong field without any error.
     * For example, if Area were read before DRTo, a record written with DRTo "X" and Area "Y"
     * would come back with the two swapped.
     */
    protected UpdatedDRSNew(Parcel in) {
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
    }

    /**
     * Turns parcel data back into UpdatedDRSNew objects. createFromParcel delegates to the
     * protected Parcel constructor, and newArray only allocates an array of nulls of the requested
     * size for unparcelling typed arrays.
     */
    public static final Creator<UpdatedDRSNew> CREATOR = new Creator<UpdatedDRSNew>() {
        @Override
        public UpdatedDRSNew createFromParcel(Parcel in) {
            return new UpdatedDRSNew(in);
        }

        @Override
        public UpdatedDRSNew[] newArray(int size) {
            return new UpdatedDRSNew[size];
        }
    };

    /**
     * Each accessor below only reads or replaces one field and neither trims nor validates. A null
     * or empty string set here is exactly what writeToParcel sends on.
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

    public void setSignatureUrl(String SignatureUrl) {
        this.SignatureUrl = SignatureUrl;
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

    /**
     * snooze is stored and parcelled like every other field; nothing in this class interprets its
     * value.
     */
    public String getSnooze() {
        return snooze;
    }

    public void setSnooze(String snooze) {
        this.snooze = snooze;
    }
    public String getDeliveryBoy() {
        return DeliveryBoy;
    }

    public void setDeliveryBoy(String deliveryBoy) {
        DeliveryBoy = deliveryBoy;
    }

    public String getDelType() {
        return DelType;
    }

    public void setDelType(String delType) {
        DelType = delType;
    }

    public String getReceiverName() {
        return ReceiverName;
    }

    public void setReceiverName(String receiverName) {
        ReceiverName = receiverName;
    }

    public String getReceiverContact() {
        return ReceiverContact;
    }

    public void setReceiverContact(String receiverContact) {
        ReceiverContact = receiverContact;
    }

    public String getCOD() {
        return COD;
    }

    public void setCOD(String COD) {
        this.COD = COD;
    }

    /**
     * The amount stays text, so a caller that sums collections must parse it and deal with null or
     * non-numeric strings itself.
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
     * DataUploaded is parcelled next to last, just before Other3, so a value set here survives
     * being passed through an Intent or Bundle.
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

    /**
     * Returns 0 because the object holds only strings and no file descriptors, which is what the
     * CONTENTS_FILE_DESCRIPTOR bit would signal.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 43 fields as strings in the order the Parcel constructor reads them. flags goes
     * unused because there are no nested Parcelables whose writing it could affect. A new field
     * needs its write here and its read there at the same position, or every field after it is
     * misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(DRNo);
        dest.writeString(AwbNo);
        dest.writeString(DRTo);
        dest.writeString(Area);
        dest.writeString(ByHubName);
        dest.writeString(DelBoyName);
        dest.writeString(Status);
        dest.writeString(Remarks);
        dest.writeString(Other1);
        dest.writeString(Other2);
        dest.writeString(StatusDate);
        dest.writeString(StatusTime);
        dest.writeString(Pincode);
        dest.writeString(Address);
        dest.writeString(SignatureUrl);
        dest.writeString(PODUrl);
        dest.writeString(ByHub);
        dest.writeString(snooze);
        dest.writeString(DeliveryBoy);
        dest.writeString(DelType);
        dest.writeString(ReceiverName);
        dest.writeString(ReceiverContact);
        dest.writeString(COD);
        dest.writeString(CODAmount);
        dest.writeString(CODCollect);
        dest.writeString(CollectBank);
        dest.writeString(CollectDate);
        dest.writeString(CollectNo);
        dest.writeString(DRSRemarks);
        dest.writeString(DocType);
        dest.writeString(EntryDate);
        dest.writeString(EntryDateTime);
        dest.writeString(EntryFor);
        dest.writeString(Favor);
        dest.writeString(ODAArea);
        dest.writeString(Pcs);
        dest.writeString(SourceType);
        dest.writeString(Topay);
        dest.writeString(TopayCollect);
        dest.writeString(VAS);
        dest.writeString(Weight);
        dest.writeString(DataUploaded);
        // Written last, matching the final read in the Parcel constructor.
        dest.writeString(Other3);
    }
}
