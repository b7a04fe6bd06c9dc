/*
 * Holds one entry of a complaint's event history: the operation's date and time, its type, name,
 * comment and message. These are read as strings from a JSON object whose keys match the field
 * names. Getters and setters pass the strings through unchanged.
 */
package com.calralia.courier.Model;

import org.json.JSONException;
import org.json.JSONObject;

public class ComplainEventHistory {

    /**
     * Date and time arrive as separate strings and are never combined here, so sorting entries by
     * time needs both of them.
     */
    private String OpDate;
    private String OpTime;
    private String Type;
    private String Name;
    private String Comment;
    private String Datamessage;

    public ComplainEventHistory(JSONObject jsonObject){
        // A missing key throws at that read; the catch logs it and leaves that field and every
        // later one null. For example, an object without "Name" leaves Name, Comment and
        // Datamessage null.
        try {
            this.OpDate = jsonObject.getString("OpDate");
            this.OpTime = jsonObject.getString("OpTime");
            this.Type = jsonObject.getString("Type");
            this.Name = jsonObject.getString("Name");
            this.Comment = jsonObject.getString("Comment");
            this.Datamessage = jsonObject.getString("Datamessage");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getOpDate() {
        return OpDate;
    }

    public void setOpDate(String opDate) {
        OpDate = opDate;
    }

    public String getOpTime() {
        return OpTime;
    }

    public void setOpTime(String opTime) {
        OpTime = opTime;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public String getDatamessage() {
        return Datamessage;
    }

    public void setDatamessage(String datamessage) {
        Datamessage = datamessage;
    }


}
