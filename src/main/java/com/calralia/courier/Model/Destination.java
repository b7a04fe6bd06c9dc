/*
 * Pairs a state ID with a state name read from JSON. toString returns the name, so views that show
 * objects through toString display the state name instead of the ID.
 */
package com.calralia.courier.Model;

import org.json.JSONException;
import org.json.JSONObject;

public class Destination {
    private String StateId;
    private String StateName;

    public Destination(JSONObject jsonObject) {
        try {
            this.StateId = jsonObject.getString("StateId");
            this.StateName = jsonObject.getString("StateName");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        // Returns null if "StateName" was missing, since the constructor swallows the
        // JSONException.
        return StateName;
    }

    public String getStateId() {
        return StateId;
    }

    public void setStateId(String stateId) {
        StateId = stateId;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }
}
