/*
 * Builds a featured story from one JSON object. Title, description and image are each taken only
 * when the key is present and not null; otherwise the field stays null.
 */
package com.minodex.worldt202016.business.objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One featured story: title, text and picture URL.
 */
public class ExpertComment {
    private String title;
    private String description;
    private String image;

    /**
     * Each read follows an isNull check, so absent or null keys are skipped rather than thrown on.
     */
    public ExpertComment(JSONObject jsonObject) throws JSONException {
        if (!jsonObject.isNull("title"))
            title = jsonObject.getString("title");
        if (!jsonObject.isNull("description"))
            description = jsonObject.getString("description");
        if (!jsonObject.isNull("image"))
            image = jsonObject.getString("image");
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
}
