/*
 * Holds one remark entry as three strings, built either from explicit values or from a JSON object
 * with the keys "STATUS", "REMARKS" and "ST_Code".
 */
package com.calralia.courier.Model;

import org.json.JSONException;
import org.json.JSONObject;

public class ListRemark {
     private String STATUS;
     private String REMARKS;
     private String ST_Code;


    public ListRemark(String STATUS, String REMARKS, String ST_Code) {
        this.STATUS = STATUS;
        this.REMARKS = REMARKS;
        this.ST_Code = ST_Code;
    }

    /**
     * Keys are read in order; a missing key throws JSONException, which is caught and printed, so
     * that field and every later one stay null.
     */
    public ListRemark(JSONObject jsonObject) {

        try {
            this.STATUS = jsonObject.getString("STATUS");
            this.REMARKS = jsonObject.getString("REMARKS");
            this.ST_Code = jsonObject.getString("ST_Code");

        } catch (JSONException e) {
            e.printStackTrace();
        }



    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getREMARKS() {
        return REMARKS;
    }

    public void setREMARKS(String REMARKS) {
        this.REMARKS = REMARKS;
    }

    public String getST_Code() {
        return ST_Code;
    }

    public void setST_Code(String ST_Code) {
        this.ST_Code = ST_Code;
    }

    /**
     * Anything that renders this object through toString shows only the status, or null if it was
     * never set.
     */
    @Override
    public String toString() {
        return STATUS;
    }
}
