/*
 * Groups string constants into nested holder classes: request field names under KeyValues, the
 * poll and trivia service URLs with their field names under PollTrivaConstents, and the
 * cricket-feed URLs under CricketApi. Nothing here is computed; callers read the static final
 * fields directly, so a change to a value here changes every request that uses it.
 */
package com.minodex.worldt202016.utilities;

/**
 * Request field names and service URLs.
 */
public class Constants {

    /**
     * Field names used as keys in request parameters, not values.
     */
    public static class KeyValues {
        public static final String FB_USER = "_fb";
        public static final String USERID = "user_id";
        public static final String COMMENT = "comment";
        public static final String OFF_SET = "offset";
        public static final String HIGHLIGHTS = "highlights";
        public static final String TEAM_NAME_SEARCH = "team_name";
    }

    public static class PollTrivaConstents {
        public static final String URL_NAME_GET_POLLS = "http://server.example/services/GetPolls.php";
        public static final String URL_NAME_GET_TRIVA = "http://server.example/services/GetTrivia.php";
        public static final String URL_USER_LIKE_TRIVA = "http://server.example/services/SetTriviaLike.php";
        public static final String POLL_ID = "poll_id";
        public static final String OPTION_ID = "option_id";
        /**
         * TRIVA_LIKE_ID and TRIVA_SHARE_ID hold the same string, so a like request and a share
         * request carry the trivia id under one field name.
         */
        public static final String TRIVA_LIKE_ID = "trivia_id";
        public static final String TRIVA_SHARE_ID = "trivia_id";
    }

    /**
     * The cricket-score feed read by WebService.
     */
    public static class CricketApi {
        public static final String AUTH_URL = "http://cricket.example/feed/auth.php";
        public static final String RECENT_MATCHES_URL = "http://cricket.example/feed/recent_matches.php";
        public static final String SEASON_URL = "http://cricket.example/feed/season.php";
        public static final String MATCH_URL = "http://cricket.example/feed/match.php";
    }
}
