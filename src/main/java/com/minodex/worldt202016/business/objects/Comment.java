/*
 * Builds a chat comment from one JSON object of the feed. Each of the four keys is read only when
 * it is present and not null, so a missing key leaves its field null instead of throwing.
 */
package com.minodex.worldt202016.business.objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One chat comment: author, text, UTC time ("yyyy-MM-dd HH:mm:ss") and the author's picture URL.
 */
public class Comment {
    private String userName;
    private String comment;
    /**
     * Kept as the raw string, so parsing it into a date is up to the caller.
     */
    private String commentTime;
    private String profilePic;

    /**
     * getString also returns non-string values as text, so a numeric value arrives as its decimal
     * string.
     */
    public Comment(JSONObject jsonObject) throws JSONException {
        if (!jsonObject.isNull("user_name"))
            userName = jsonObject.getString("user_name");
        if (!jsonObject.isNull("comment"))
            comment = jsonObject.getString("comment");
        if (!jsonObject.isNull("comment_time"))
            commentTime = jsonObject.getString("comment_time");
        if (!jsonObject.isNull("profile_pic"))
            profilePic = jsonObject.getString("profile_pic");
    }

    public String getUserName() {
        return userName;
    }

    public String getComment() {
        return comment;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getProfilePic() {
        return profilePic;
    }
}
