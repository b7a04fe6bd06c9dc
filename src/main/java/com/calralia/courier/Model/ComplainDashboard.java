/*
 * Holds one complaint-dashboard record with eleven string fields read from a JSON object whose
 * keys match the field names. Nothing is parsed or converted: weight, dates and status stay
 * exactly as sent. Apart from the setters, the constructor is the only thing that fills fields,
 * and a missing key ends the reading early.
 */
package com.calralia.courier.Model;

import org.json.JSONException;
import org.json.JSONObject;

public class ComplainDashboard {
    private String ConsignmentNumber;
    private String ComplainId;
    private String Reference_Number;
    private String ComplaintDateTime;
    private String Category;
    /**
     * Weight is a string, so any numeric comparison or sum needs an explicit parse first.
     */
    private String Weight;
    private String ComplainStatus;
    private String LastEntryDateTime;
    private String LastEntryUser;
    private String BookingDate;
    private String Content;



    public ComplainDashboard(JSONObject jsonObject) {
        // Keys are read in declaration order. If "Weight" is absent, getString throws at that read
        // and the catch logs it; the first five fields are kept, while Weight through Content stay
        // null. Callers should expect null in every field from the first missing key onward.
        try {
            this.ConsignmentNumber = jsonObject.getString("ConsignmentNumber");
            this.ComplainId = jsonObject.getString("ComplainId");
            this.Reference_Number = jsonObject.getString("Reference_Number");
            this.ComplaintDateTime = jsonObject.getString("ComplaintDateTime");
            this.Category = jsonObject.getString("Category");
            this.Weight = jsonObject.getString("Weight");
            this.ComplainStatus = jsonObject.getString("ComplainStatus");
            this.LastEntryDateTime = jsonObject.getString("LastEntryDateTime");
            this.LastEntryUser = jsonObject.getString("LastEntryUser");
            this.BookingDate = jsonObject.getString("BookingDate");
            // "Content" is the last key read, so it is null whenever any earlier key is missing.
            this.Content = jsonObject.getString("Content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getConsignmentNumber() {
        return ConsignmentNumber;
    }

    public void setConsignmentNumber(String consignmentNumber) {
        ConsignmentNumber = consignmentNumber;
    }

    public String getComplainId() {
        return ComplainId;
    }

    public void setComplainId(String complainId) {
        ComplainId = complainId;
    }

    public String getReference_Number() {
        return Reference_Number;
    }

    public void setReference_Number(String reference_Number) {
        Reference_Number = reference_Number;
    }

    public String getComplaintDateTime() {
        return ComplaintDateTime;
    }

    public void setComplaintDateTime(String complaintDateTime) {
        ComplaintDateTime = complaintDateTime;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getWeight() {
        return Weight;
    }

    public void setWeight(String weight) {
        Weight = weight;
    }

    public String getComplainStatus() {
        return ComplainStatus;
    }

    public void setComplainStatus(String complainStatus) {
        ComplainStatus = complainStatus;
    }

    public String getLastEntryDateTime() {
        return LastEntryDateTime;
    }

    public void setLastEntryDateTime(String lastEntryDateTime) {
        LastEntryDateTime = lastEntryDateTime;
    }

    public String getLastEntryUser() {
        return LastEntryUser;
    }

    public void setLastEntryUser(String lastEntryUser) {
        LastEntryUser = lastEntryUser;
    }

    public String getBookingDate() {
        return BookingDate;
    }

    public void setBookingDate(String bookingDate) {
        BookingDate = bookingDate;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }
}
