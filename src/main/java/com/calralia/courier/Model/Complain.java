/*
 * Holds one complaint row read from a JSON object: consignment number, complaint ID, category,
 * complaint time, status and last entry time, all as strings. The constructor fills the fields in
 * order and stops at the first missing key, leaving the rest null. Setters allow later edits.
 */
package com.calralia.courier.Model;

import org.json.JSONException;
import org.json.JSONObject;

public class Complain {
    private String AWBNo;
    private String ComplNo;
    private String CompCategory;
    private String CompDTTM;
    private String Status;
    private String LastEntry;
    private String ConsignmentNumber;

    public Complain(JSONObject jsonObject){
        try {
            // AWBNo and ConsignmentNumber both come from the "ConsignmentNumber" key, so they
            // start out equal; after that, the setters can change each one on its own.
            this.AWBNo = jsonObject.getString("ConsignmentNumber");
            // Field names differ from the JSON keys from here on: ComplNo takes "ComplainId",
            // CompCategory "Category", CompDTTM "ComplaintDateTime", Status "ComplainStatus" and
            // LastEntry "LastEntryDateTime".
            this.ComplNo = jsonObject.getString("ComplainId");
            this.CompCategory = jsonObject.getString("Category");
            this.CompDTTM = jsonObject.getString("ComplaintDateTime");
            this.Status = jsonObject.getString("ComplainStatus");
            this.LastEntry = jsonObject.getString("LastEntryDateTime");
            this.ConsignmentNumber = jsonObject.getString("ConsignmentNumber");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getAWBNo() {
        return AWBNo;
    }

    public void setAWBNo(String AWBNo) {
        this.AWBNo = AWBNo;
    }

    public String getComplNo() {
        return ComplNo;
    }

    public void setComplNo(String complNo) {
        ComplNo = complNo;
    }

    public String getCompCategory() {
        return CompCategory;
    }

    public void setCompCategory(String compCategory) {
        CompCategory = compCategory;
    }

    public String getCompDTTM() {
        return CompDTTM;
    }

    public void setCompDTTM(String compDTTM) {
        CompDTTM = compDTTM;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getLastEntry() {
        return LastEntry;
    }

    public void setLastEntry(String lastEntry) {
        LastEntry = lastEntry;
    }

    public String getConsignmentNumber() {
        return ConsignmentNumber;
    }

    public void setConsignmentNumber(String consignmentNumber) {
        ConsignmentNumber = consignmentNumber;
    }
}
