/*
 * Holds one tracking event for a shipment, made up of city, status, date, time, tracking code and
 * progress, all as strings. It is built either from a JSON object with the same key names or from
 * six explicit values.
 */
package com.calralia.courier.Model;

import org.json.JSONException;
import org.json.JSONObject;

public class ShipmentTracking {


    private String CURRENT_CITY;

    private String CURRENT_STATUS;

    private String EVENTDATE;

    private String EVENTTIME;

    private String TRACKING_CODE;

    /**
     * Progress is kept as a string like the other fields, so any numeric use needs parsing by the
     * caller.
     */
    private String Progress;

    /**
     * The six keys are read in field order; a missing key throws JSONException, which is caught
     * and printed, so that field and every later one stays null. For example, a missing
     * "EVENTTIME" leaves EVENTTIME, TRACKING_CODE and Progress null.
     */
    public ShipmentTracking(JSONObject jsonObject) {

        try {
            this.CURRENT_CITY = jsonObject.getString("CURRENT_CITY");
            this.CURRENT_STATUS = jsonObject.getString("CURRENT_STATUS");
            this.EVENTDATE = jsonObject.getString("EVENTDATE");
            this.EVENTTIME = jsonObject.getString("EVENTTIME");
            this.TRACKING_CODE = jsonObject.getString("TRACKING_CODE");
            this.Progress = jsonObject.getString("Progress");

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Arguments are taken in the same order as the JSON keys, with progress last.
     */
    public ShipmentTracking(String CURRENT_CITY, String CURRENT_STATUS, String EVENTDATE, String EVENTTIME, String TRACKING_CODE, String progress) {
        this.CURRENT_CITY = CURRENT_CITY;
        this.CURRENT_STATUS = CURRENT_STATUS;
        this.EVENTDATE = EVENTDATE;
        this.EVENTTIME = EVENTTIME;
        this.TRACKING_CODE = TRACKING_CODE;
        this.Progress = progress;
    }


    public String getCURRENT_CITY() {
        return CURRENT_CITY;
    }

    public void setCURRENT_CITY(String CURRENT_CITY) {
        this.CURRENT_CITY = CURRENT_CITY;
    }

    public String getCURRENT_STATUS() {
        return CURRENT_STATUS;
    }

    public void setCURRENT_STATUS(String CURRENT_STATUS) {
        this.CURRENT_STATUS = CURRENT_STATUS;
    }

    public String getEVENTDATE() {
        return EVENTDATE;
    }

    public void setEVENTDATE(String EVENTDATE) {
        this.EVENTDATE = EVENTDATE;
    }

    public String getEVENTTIME() {
        return EVENTTIME;
    }

    public void setEVENTTIME(String EVENTTIME) {
        this.EVENTTIME = EVENTTIME;
    }

    public String getTRACKING_CODE() {
        return TRACKING_CODE;
    }

    public void setTRACKING_CODE(String TRACKING_CODE) {
        this.TRACKING_CODE = TRACKING_CODE;
    }

    public String getProgress() {
        return Progress;
    }

    public void setProgress(String progress) {
        Progress = progress;
    }
}
