/*
 * Plain holder for one complaint status line: date, attender, user-and-department text and note.
 * Values are set through the constructor and setters with no JSON parsing or validation, and are
 * stored exactly as passed, including null.
 */
package com.calralia.courier.Model;

public class ComplainStatus {
    private String date;
    private String complainAttender;
    private String useranddept;
    private String note;

    /**
     * The argument order is date, attender, user-and-department, note. All four are strings, so
     * swapping two still compiles but shows the wrong text.
     */
    public ComplainStatus(String date, String complainAttender, String useranddept, String note) {
        this.date = date;
        this.complainAttender = complainAttender;
        this.useranddept = useranddept;
        this.note = note;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getComplainAttender() {
        return complainAttender;
    }

    public void setComplainAttender(String complainAttender) {
        this.complainAttender = complainAttender;
    }

    public String getUseranddept() {
        return useranddept;
    }

    public void setUseranddept(String useranddept) {
        this.useranddept = useranddept;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
