/*
 * Reads a news item from one JSON object, and can be written into and rebuilt from a Parcel.
 * writeToParcel and the private Parcel constructor must handle the five strings in the same order
 * (title, description, image, date, link), or fields come back swapped. A new field must be added
 * at the same place in both. CREATOR is what the platform uses to rebuild the object from a
 * Bundle.
 */
package com.minodex.worldt202016.business.objects;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One news item: title, text, picture URL, date and link to the full story. Parcelable, so the
 * news list can hand it to the detail dialog in a Bundle.
 */
public class News implements Parcelable {
    private String title;
    private String description;
    private String image;
    private String date;
    private String link;

    public News(JSONObject jsonObject) throws JSONException {
        if (!jsonObject.isNull("title"))
            title = jsonObject.getString("title");
        if (!jsonObject.isNull("description"))
            description = jsonObject.getString("description");
        if (!jsonObject.isNull("image"))
            image = jsonObject.getString("image");
        if (!jsonObject.isNull("date"))
            date = jsonObject.getString("date");
        if (!jsonObject.isNull("link"))
            link = jsonObject.getString("link");
    }

    /**
     * Reads in exactly the order writeToParcel writes. readString restores nulls written by
     * writeString, so absent JSON fields stay null after the round trip.
     */
    private News(Parcel in) {
        title = in.readString();
        description = in.readString();
        image = in.readString();
        date = in.readString();
        link = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getDate() {
        return date;
    }

    public String getLink() {
        return link;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(image);
        dest.writeString(date);
        dest.writeString(link);
    }

    public static final Creator<News> CREATOR = new Creator<News>() {
        @Override
        public News createFromParcel(Parcel in) {
            return new News(in);
        }

        @Override
        public News[] newArray(int size) {
            // Used by the platform to size arrays of News when it unparcels a list.
            return new News[size];
        }
    };
}
