/*
 * Reads a highlight's title and video id from one JSON object. Each stays null when its key is
 * absent or null.
 */
package com.minodex.worldt202016.business.objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One highlight video: its title and YouTube video id.
 */
public class Highlight {
    private String title;
    /**
     * Held as the feed sends it, with no check of its form.
     */
    private String video_id;

    public Highlight(JSONObject jsonObject) throws JSONException {
        if (!jsonObject.isNull("title"))
            title = jsonObject.getString("title");
        if (!jsonObject.isNull("video_id"))
            video_id = jsonObject.getString("video_id");
    }

    public String getTitle() {
        return title;
    }

    public String getVideo_id() {
        return video_id;
    }
}
