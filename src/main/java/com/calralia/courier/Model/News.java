/*
 * Holds a news title and body, filled from the JSON keys "NewsTitle" and "NewsDetails" and passed
 * through an Android Parcel via writeToParcel, the Parcel constructor and CREATOR.
 */
package com.calralia.courier.Model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class News implements Parcelable {

    private String NewsTitle;

    private String NewsDetails;

    /**
     * If "NewsTitle" is missing, both fields stay null; if only "NewsDetails" is missing, the
     * title is kept and the details stay null.
     */
    public News(JSONObject jsonObject) {

        try {
            NewsTitle = jsonObject.getString("NewsTitle");
            NewsDetails = jsonObject.getString("NewsDetails");

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    public String getNewsTitle() {
        return NewsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        NewsTitle = newsTitle;
    }

    public String getNewsDetails() {
        return NewsDetails;
    }

    public void setNewsDetails(String newsDetails) {
        NewsDetails = newsDetails;
    }

    protected News(Parcel in) {
        NewsTitle = in.readString();
        NewsDetails = in.readString();
    }

    public static final Creator<News> CREATOR = new Creator<News>() {
        @Override
        public News createFromParcel(Parcel in) {
            return new News(in);
        }

        @Override
        public News[] newArray(int size) {
            return new News[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The title is written before the details, matching the read order in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(NewsTitle);
        dest.writeString(NewsDetails);
    }
}
