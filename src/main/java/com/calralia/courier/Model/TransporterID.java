/*
 * Pairs a state name with a transporter id as two strings, set in the constructor and replaceable
 * through setters; neither value is checked.
 */
package com.calralia.courier.Model;

public class TransporterID {
    private String state_name, transporter_id;

    public TransporterID(String state_name, String transporter_id) {

        this.state_name = state_name;
        this.transporter_id = transporter_id;
    }


    public String getState_name() {
        return state_name;
    }

    public void setState_name(String state_name) {
        this.state_name = state_name;
    }

    public String getTransporter_id() {
        return transporter_id;
    }

    public void setTransporter_id(String transporter_id) {
        this.transporter_id = transporter_id;
    }
}
