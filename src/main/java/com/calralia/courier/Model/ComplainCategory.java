/*
 * Pairs a complaint category ID with its display name, both read from JSON. toString returns the
 * name, so any view that renders the object through toString shows the name rather than the ID.
 */
package com.calralia.courier.Model;

import org.json.JSONException;
import org.json.JSONObject;

public class ComplainCategory {

    private String CategoryID;
    private String CategoryName;

    public ComplainCategory(JSONObject jsonObject) {
        try {
            this.CategoryID = jsonObject.getString("CategoryID");
            this.CategoryName = jsonObject.getString("CategoryName");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        // Returns null when "CategoryName" was missing, because the constructor swallows the
        // JSONException.
        return CategoryName;
    }

    public String getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(String categoryID) {
        CategoryID = categoryID;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

}
