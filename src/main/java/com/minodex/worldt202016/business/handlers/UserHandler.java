/*
 * Fetches tournament data (fixtures, groups, history, stats, squads, highlights, settings), news,
 * comments and expert comments from remote services, and signs users up or in. Each static method
 * fills a parameter map, builds a CallForServerWithParam or CallForServer request with an
 * anonymous notifier, and starts it. The notifier parses the "Response" JSON into model objects
 * and hands isError, a message and the data to the single listener stored by
 * setUserHandlerNotifier. Every callback casts that listener to GetUserInfo, so it must be set,
 * and must implement GetUserInfo, before any response is handled. JSON parse failures become
 * isError true with a fixed message rather than a thrown exception.
 */
package com.minodex.worldt202016.business.handlers;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.google.gson.JsonObject;
import com.minodex.worldt202016.business.objects.Comment;
import com.minodex.worldt202016.business.objects.ExpertComment;
import com.minodex.worldt202016.business.objects.Fixture;
import com.minodex.worldt202016.business.objects.Groups;
import com.minodex.worldt202016.business.objects.Highlight;
import com.minodex.worldt202016.business.objects.History;
import com.minodex.worldt202016.business.objects.News;
import com.minodex.worldt202016.business.objects.Settings;
import com.minodex.worldt202016.business.objects.Squads;
import com.minodex.worldt202016.business.objects.Stat;
import com.minodex.worldt202016.business.objects.User;
import com.minodex.worldt202016.utilities.Constants;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance state: every member is static, and all request methods share the one listener
 * field below, so only one screen at a time can receive results.
 */
public class UserHandler {
    /**
     * Shared listener for every result. It is read when a response is handled, not when the
     * request is sent, so whichever notifier is set at that moment receives the result. If it is
     * still null, the callback throws a NullPointerException.
     */
    private static UserHandlerMethods userHandler;

    /**
     * Callback contract for all results. Each method gets isError, a message, and the parsed data.
     * On error the list may be empty, or it may hold the entries parsed before a failure. The
     * single-object callbacks get null on any error.
     */
    public interface GetUserInfo extends UserHandlerMethods {
        /**
         * Reached from registerUser, signUpFacebook and loginUser. The user is null whenever
         * isError is true, because it is only assigned after its constructor succeeds.
         */
        void OnGetUserInfo(boolean isError, String message, User user);

        void onGetSquads(boolean isError, String message, ArrayList<Squads> squadsArrayList);

        void onGetFixturesMainEventSearch(boolean isError, String message, ArrayList<Fixture> fixtureArrayList);

        void onGetFixturesMainEvent(boolean isError, String message, ArrayList<Fixture> fixtureArrayList);

        void onGetFixturesQualifiers(boolean isError, String message, ArrayList<Fixture> fixtureArrayList);

        void onGetGroupsMainEvent(boolean isError, String message, ArrayList<Groups> groupsArrayList);

        void onGetGroupsQualifiers(boolean isError, String message, ArrayList<Groups> groupsArrayList);

        void onGetHistory(boolean isError, String message, ArrayList<History> historyArrayList);

        void onGetStats(boolean isError, String message, ArrayList<Stat> statArrayList);

        void onGetNews(boolean isError, String message, ArrayList<News> newsArrayList);

        /**
         * settingsInfo is null on any error, because getSettings only assigns it after the
         * Settings constructor returns.
         */
        void onGetSettings(boolean isError, String message, Settings settingsInfo);

        /**
         * Fed by both getComments and addComments. The list is either the fetched top comments or
         * the list the server returns after a post.
         */
        void onGetComments(boolean isError, String message, ArrayList<Comment> commentsList);

        void onGetHighlights(boolean isError, String message, ArrayList<Highlight> highlightsList);

        void onGetExpertComments(boolean isError, String message, ArrayList<ExpertComment> expertCommentsList);
    }


    /**
     * Replaces the single shared listener. Every later result goes to the new notifier, including
     * results of requests already started. An object that does not implement GetUserInfo makes
     * each callback throw a ClassCastException.
     */
    public static void setUserHandlerNotifier(UserHandlerMethods notifier) {
        userHandler = notifier;
    }

    /**
     * Empty marker type. The static field is declared with it, and each callback casts it down to
     * GetUserInfo to reach the specific result method.
     */
    public interface UserHandlerMethods {

    }

    /**
     * Fetches main-event fixtures with an empty POST body and reports them through
     * onGetFixturesMainEvent.
     */
    public static void getFixturesMainEvent() {

        // No fields are sent for this service, so the map is passed empty.
        Map<String, String> params = new HashMap<>();
        CallForServerWithParam callForServer =
                new CallForServerWithParam("http://services.example/services/GetFixtures_MainEvent.php", new CallForServerWithParam.OnServerResultNotifier() {
                    // Runs with the transport outcome. When isError is already true, the
                    // transport's message is passed on unchanged and the list stays empty, because
                    // parsing is skipped entirely.
                    @Override
                    public void onServerResultNotifier(boolean isError, String message, JSONObject jsonObject) {
                        JSONArray jsonObjectArray;
                        ArrayList<Fixture> fixturesArrayList = new ArrayList<>();

                        if (!isError) {
                            // isNull is true both when Response is absent and when it holds JSON
                            // null. Either case is reported as "No data received".
                            if (!jsonObject.isNull("Response")) {
                                try {
                                    Log.d("mainEvent", jsonObject.toString());
                                    // Response must be an object holding a main_event array. For
                                    // example, {"Response":{"main_event":[{...},{...}]}} yields
                                    // two Fixture objects.
                                    jsonObjectArray = jsonObject.getJSONObject("Response").getJSONArray("main_event");

                                    // There is no per-item try here. A JSONException at item i
                                    // keeps items 0 to i-1 in the list, so with three entries and
                                    // a bad second one, one Fixture is delivered alongside isError
                                    // true.
                                    for (int i = 0; i < jsonObjectArray.length(); i++) {
                                        fixturesArrayList.add(new Fixture(jsonObjectArray.getJSONObject(i)));

                                    }

                                } catch (JSONException e) {
                                    // A malformed payload and a failing Fixture constructor both
                                    // end up here with the same message, so the listener cannot
                                    // tell them apart.
                                    isError = true;
                                    message = "No data received";
                                }
                            } else {
                                isError = true;
                                message = "No data received";
                            }
                        }


                        ((GetUserInfo) userHandler).onGetFixturesMainEvent(isError, message, fixturesArrayList);
                    }
                }, Request.Method.POST, params);
        // Sends the request. The method returns nothing, and the outcome reaches the caller only
        // through the notifier above.
        callForServer.callForServerWithParams();
    }

    /**
     * Follows the same flow as getFixturesMainEvent, but reads the qualifiers array and reports
     * through onGetFixturesQualifiers.
     */
    public static void getFixturesQualifier() {

        Map<String, String> params = new HashMap<>();
        CallForServerWithParam callForServer =
                new CallForServerWithParam("http://services.example/services/GetFixtures_Qualifiers.php", new CallForServerWithParam.OnServerResultNotifier() {
                    @Override
                    public void onServerResultNotifier(boolean isError, String message, JSONObject jsonObject) {
                        JSONArray jsonObjectArray;
                        ArrayList<Fixture> fixturesArrayList = new ArrayList<>();

                        if (!isError) {
                            if (!jsonObject.isNull("Response")) {
                                try {
                                    Log.d("mainEvent", jsonObject.toString());
                                    // The key differs from the main-event variant: Response must
                                    // hold a qualifiers array, and a main_event array here would
                                    // throw and be reported as no data.
                                    jsonObjectArray = jsonObject.getJSONObject("Response").getJSONArray("qualifiers");

                                    for (int i = 0; i < jsonObjectArray.length(); i++) {
                                        fixturesArrayList.add(new Fixture(jsonObjectArray.getJSONObject(i)));
                                    }

                                } catch (JSONException e) {
                                    isError = true;
                                    message = "No data received";
                                }
                            } else {
                                isError = true;
                                message = "No data received";
                            }
                        }


                        ((GetUserInfo) userHandler).onGetFixturesQualifiers(isError, message, fixturesArrayList);
                    }
                }, Request.Method.POST, params);
        callForServer.callForServerWithParams();
    }

    /**
     * Fetches main-event groups. Response must be an object with a main_event array, and each
     * entry becomes a Groups. A bad entry stops the loop, and the earlier entries are kept.
     */
    public static void getGroupsMainEvent() {

        Map<String, String> params = new HashMap<>();
        CallForServerWithParam callForServer =
                new CallForServerWithParam("http://services.example/services/GetGroups_MainEvent.php", new CallForServerWithParam.OnServerResultNotifier() {
                    @Override
                    public void onServerResultNotifier(boolean isError, String message, JSONObject jsonObject) {
                        JSONArray jsonObjectArray;
                        ArrayList<Groups> groupsArrayList = new ArrayList<>();

                        if (!isError) {
                            if (!jsonObject.isNull("Response")) {
                                try {
                                    Log.d("**GroupsMainEvent", jsonObject.toString());
                                    // Uses the same main_event key as the fixtures call, but at a
                                    // different service, so the two parsers cannot be swapped.
                                    jsonObjectArray = jsonObject.getJSONObject("Response").getJSONArray("main_event");

                                    for (int i = 0; i < jsonObjectArray.length(); i++) {
                                        groupsArrayList.add(new Groups(jsonObjectArray.getJSONObject(i)));
                                    }

                                } catch (JSONException e) {
                                    isError = true;
                                    message = "No data received";
                                }
                            } else {
                                isError = true;
                                message = "No data received";
                            }
                        }


                        ((GetUserInfo) userHandler).onGetGroupsMainEvent(isError, message, groupsArrayList);
                    }
                }, Request.Method.POST, params);
        callForServer.callForServerWithParams();
    }

    /**
     * Fetches qualifier groups with an empty POST body. The result goes to onGetGroupsQualifiers,
     * and parse errors are handled the same way as in getGroupsMainEvent.
     */
    public static void getGroupsQualifiers() {

        Map<String, String> params = new HashMap<>();
        CallForServerWithParam callForServer =
                new CallForServerWithParam("http://services.example/services/GetGroups_Qualifiers.php", new CallForServerWithParam.OnServerResultNotifier() {
                    @Override
                    public void onServerResultNotifier(boolean isError, String message, JSONObject jsonObject) {
                        JSONArray jsonObjectArray;
                        ArrayList<Groups> groupsArrayList = new ArrayList<>();

                        if (!isError) {
                            if (!jsonObject.isNull("Response")) {
                                try {
                                    Log.d("**qualifierGroups", jsonObject.toString());
                                    // Response must hold a qualifiers array of group entries.
                                    jsonObjectArray = jsonObject.getJSONObject("Response").getJSONArray("qualifiers");

                                    for (int i = 0; i < jsonObjectArray.length(); i++) {
                                        groupsArrayList.add(new Groups(jsonObjectArray.getJSONObject(i)));
                                    }

                                } catch (JSONException e) {
                                    isError = true;
                                    message = "No data received";
                                }
                            } else {
                                isError = true;
                                message = "No data received";
                            }
                        }


                        ((GetUserInfo) userHandler).onGetGroupsQualifiers(isError, message, groupsArrayList);
                    }
                }, Request.Method.POST, params);
        callForServer.callForServerWithParams();
    }

    /**
     * Fetches history entries and reports them through onGetHistory. Response must be an object
     * with a history array.
     */
    public static void getHistory() {

        Map<String, String> params = new HashMap<>();
        CallForServerWithParam callForServer =
                new CallForServerWithParam("http://services.example/services/GetHistory.php", new CallForServerWithParam.OnServerResultNotifier() {
                    @Override
                    public void onServerResultNotifier(boolean isError, String message, JSONObject jsonObject) {
                        JSONArray jsonObjectArray;
                        ArrayList<History> historyArrayList = new ArrayList<History>();

                        if (!isError) {
                            if (!jsonObject.isNull("Response")) {
                                try {
                                    Log.d("history", jsonObject.toString());
                                    jsonObjectArray = jsonObject.getJSONObject("Response").getJSONArray("history");

                                    for (int i = 0; i < jsonObjectArray.length(); i++) {
                                        // Each entry goes straight into the History constructor.
                                        // The first one that throws ends the loop, so the list
                                        // holds only the entries before it.
                                        historyArrayList.add(new History(jsonObjectArray.getJSONObject(i)));
                                    }

                                } catch (JSONException e) {
                                    isError = true;
                                    message = "No data received";
                                }
                            } else {
                                isError = true;
                                message = "No data received";
                            }
                        }


                        ((GetUserInfo) userHandler).onGetHistory(isError, message, historyArrayList);
                    }
                }, Request.Method.POST, params);
        callForServer.callForServerWithParams();
    }

    /**
     * Fetches stats and reports them through onGetStats. Response must be an object with a stats
     * array.
     */
    public static void getStats() {

        Map<String, String> params = new HashMap<>();
        CallForServerWithParam callForServer =
                new CallForServerWithParam("http://services.example/services/GetStats.php", new CallForServerWithParam.OnServerResultNotifier() {
                    @Override
                    public void onServerResultNotifier(boolean isError, String message, JSONObject jsonObject) {
                        JSONArray jsonObjectArray;
                        ArrayList<Stat> statsArrayList = new ArrayList<Stat>();

                        if (!isError) {
                            if (!jsonObject.isNull("Response")) {
                                try {
                                    Log.d("mainEvent", jsonObject.toString());
                                    jsonObjectArray = jsonObject.getJSONObject("Response").getJSONArray("stats");

                                    for (int i = 0; i < jsonObjectArray.length(); i++) {
                                        // A failing Stat constructor aborts the loop, and the
                                        // stats parsed so far are still delivered with isError
                                        // true.
                                        statsArrayList.add(new Stat(jsonObjectArray.getJSONObject(i)));
                                    }

                                } catch (JSONException e) {
                                    isError = true;
                                    message = "No data received";
                                }
                            } else {
                                isError = true;
                                message = "No data received";
                            }
                        }


                        ((GetUserInfo) userHandler).onGetStats(isError, message, statsArrayList);
                    }
                }, Request.Method.POST, params);
        callForServer.callForServerWithParams();
    }

    /**
     * Fetches squads and reports them through onGetSquads. Response must be an object with a
     * squads array.
     */
    public static void getSquads() {

        Map<String, String> params = new HashMap<>();
        CallForServerWithParam callForServer =
                new CallForServerWithParam("http://services.example/services/GetSquads.php", new CallForServerWithParam.OnServerResultNotifier() {
                    @Override
                    public void onServerResultNotifier(boolean isError, String message, JSONObject jsonObject) {
                        JSONArray jsonObjectArray;
                        ArrayList<Squads> squadsArrayList = new ArrayList<Squads>();

                        if (!isError) {
                            if (!jsonObject.isNull("Response")) {
                                try {
                                    Log.d("mainEvent", jsonObject.toString());
                                    jsonObjectArray = jsonObject.getJSONObject("Response").getJSONArray("squads");

                                    for (int i = 0; i < jsonObjectArray.length(); i++) {
                                        // Stops at the first entry the Squads constructor rejects,
                                        // keeping the earlier squads in the delivered list.
                                        squadsArrayList.add(new Squads(jsonObjectArray.getJSONObject(i)));
                                    }

                                } catch (JSONException e) {
                                    isError = true;
                                    message = "No data received";
                                }
                            } else {
                                isError = true;
                                message = "No data received";
                            }
                        }


                        ((GetUserInfo) userHandler).onGetSquads(isError, message, squadsArrayList);
                    }
                }, Request.Method.POST, params);
        callForServer.callForServerWithParams();
    }

    /**
     * Fetches one page of news starting at offSet. The offset is put into the params map as its
     * decimal string, so offSet 20 is sent as "20" under Constants.KeyValues.OFF_SET.
     */
    public static void getNews(int offSet) {

        Map<String, String> params = new HashMap<>();
        params.put(Constants.KeyValues.OFF_SET, String.valueOf(offSet));
        CallForServerWithParam callForServer =
                new CallForServerWithParam("http://news.example/Webservices/getNewsOffset.php?offset=", new CallForServerWithParam.OnServerResultNotifier() {
                    @Override
                    public void onServerResultNotifier(boolean isError, String message, JSONObject jsonObject) {
                        JSONArray jsonObjectArray;
                        ArrayList<News> result = new ArrayList<News>();

                        if (!isError) {
                            if (!jsonObject.isNull("Response")) {
                                try {
                                    // Unlike the tournament calls, Response itself must be the
                                    // array. A Response object here throws and is reported as "No
                                    // data received".
                                    jsonObjectArray = jsonObject.getJSONArray("Response");

                                    for (int i = 0; i < jsonObjectArray.length(); i++) {
                                        News news = null;
                                        // Each entry has its own try. A bad entry is skipped and
                                        // the loop continues, so entries [good, bad, good] deliver
                                        // two News items with isError true and the parsing
                                        // message.
                                        try {
                                            news = new News(jsonObjectArray.getJSONObject(i));
                                        } catch (JSONException e) {
                                            isError = true;
                                            message = "Sorry! Error occurred in data parsing";
                                        }
                                        // The null check keeps a skipped entry out of the list. A
                                        // null news means its constructor threw.
                                        if (news != null) result.add(news);
                                    }

                                } catch (JSONException e) {
                                    // Only getJSONArray can throw to here, because per-item
                                    // failures are caught inside the loop. So this message means
                                    // Response was not an array and no item was read.
                                    isError = true;
                                    message = "No data received";
                                }
                            } else {
                                isError = true;
                                message = "No data received";
                            }
                        }


                        ((GetUserInfo) userHandler).onGetNews(isError, message, result);
                    }
                }, Request.Method.POST, params);
        callForServer.callForServerWithParams();
    }

    /**
     * Fetches the app settings as a single object, not a list. The result goes to onGetSettings,
     * and settings stays null on any failure.
     */
    public static void getSettings() {

        Map<String, String> params = new HashMap<>();
        CallForServerWithParam callForServer =
                new CallForServerWithParam("http://services.example/services/GetSettings.php", new CallForServerWithParam.OnServerResultNotifier() {
                    @Override
                    public void onServerResultNotifier(boolean isError, String message, JSONObject jsonObject) {
                        JSONObject settingsJson;
                        Settings settings = null;

                        if (!isError) {
                            if (!jsonObject.isNull("Response")) {
                                try {
                                    Log.d("settings", jsonObject.toString());
                                    Log.d("DEBUG_KEY", jsonObject.toString());
                                    // Response must be an object with a settings object inside,
                                    // for example {"Response":{"settings":{...}}}. A missing key
                                    // throws and becomes "No data received".
                                    settingsJson = jsonObject.getJSONObject("Response").getJSONObject("settings");
                                    settings = new Settings(settingsJson);
                                } catch (JSONException e) {
                                    isError = true;
                                    message = "No data received";
                                }
                            } else {
                                isError = true;
                                message = "No data received";
                            }
                        }


                        ((GetUserInfo) userHandler).onGetSettings(isError, message, settings);
                    }
                }, Request.Method.POST, params);
        callForServer.callForServerWithParams();
    }

    /**
     * Fetches expert comments. As in getNews, Response is an array, and each entry is parsed on
     * its own into an ExpertComment.
     */
    public static void getExpertComments() {

        Map<String, String> params = new HashMap<>();
        CallForServerWithParam callForServer =
                new CallForServerWithParam("http://services.example/services/getExpertComments.php", new CallForServerWithParam.OnServerResultNotifier() {
                    @Override
                    public void onServerResultNotifier(boolean isError, String message, JSONObject jsonObject) {
                        JSONArray jsonObjectarray;
                        ArrayList<ExpertComment> result = new ArrayList<ExpertComment>();

                        if (!isError) {
                            if (!jsonObject.isNull("Response")) {
                                try {
                                    // Throws when Response is not a JSON array, and that failure
                                    // is reported with the no-data message.
                                    jsonObjectarray = jsonObject.getJSONArray("Response");

                                    for (int i = 0; i < jsonObjectarray.length(); i++) {
                                        ExpertComment expertComment = null;
                                        try {
                                            // A failing entry sets the parsing message but does
                                            // not stop the loop, so the valid expert comments
                                            // after it are still collected.
                                            expertComment = new ExpertComment(jsonObjectarray.getJSONObject(i));
                                        } catch (JSONException e) {
                                            isError = true;
                                            message = "Sorry! Error occurred in data parsing";
                                        }
                                        if (expertComment != null) result.add(expertComment);
                                    }

                                } catch (JSONException e) {
                                    isError = true;
                                    message = "No data received";
                                }
                            }
                        }


                        ((GetUserInfo) userHandler).onGetExpertComments(isError, message, result);
                    }
                }, Request.Method.POST, params);
        callForServer.callForServerWithParams();
    }

    //sign up
    public static void registerUser(Context mContext, File file,
                                    String email, String userName, String name, String password, String country) {
        // Uses the file-upload request type, with an extra file and a context. The arguments after
        // the notifier pass userName and name before email, which differs from this method's own
        // parameter order.
        CallForServer callForServer = new CallForServer("0", "https://services.example/services/SignUp.php", new CallForServer.OnServerResultWithFileNotifier() {
            // Receives a Gson JsonObject rather than org.json, so the key is checked with has and
            // read with get instead of isNull and getJSONObject.
            @Override
            public void onServerResultWithFileNotifier(boolean isError, String message, JsonObject jsonObject) {

                JsonObject userJson;
                User user = null;
                if (!isError) {
                    // With Gson, has only tests that the key exists. Response must then be an
                    // object for getAsJsonObject to read it.
                    if (jsonObject.has("Response")) {
                        try {
                            Log.d("registerUser", jsonObject.toString());
                            userJson = jsonObject.get("Response").getAsJsonObject();
                            // The User constructor that takes a Gson object can throw
                            // JSONException. That case becomes the parsing message, not "No data
                            // received".
                            user = new User(userJson);
                        } catch (JSONException e) {
                            isError = true;
                            message = "Sorry! Error occurred in data parsing";
                        }
                    } else {
                        isError = true;
                        message = "No data received";
                    }
                }
                ((GetUserInfo) userHandler).OnGetUserInfo(isError, message, user);

            }
        }, file, userName, name, email, password, country, mContext);
        // Starts the upload. The result reaches the listener only through OnGetUserInfo.
        callForServer.callForServerWithFile();
    }


    //sign up via facebook
    public static void signUpFacebook(Context mContext, File file,
                                      String email, String userName, String name, String password, String country) {
        // Uses the same request type and parsing as registerUser, sent to a different sign-up
        // service. It reports through the same OnGetUserInfo callback, so the listener cannot tell
        // which sign-up produced the user.
        CallForServer callForServer = new CallForServer("0", "https://services.example/services/SignUp_Fb.php", new CallForServer.OnServerResultWithFileNotifier() {
            @Override
            public void onServerResultWithFileNotifier(boolean isError, String message, JsonObject jsonObject) {

                JsonObject userJson;
                User user = null;
                if (!isError) {
                    if (jsonObject.has("Response")) {
                        try {
                            // No debug log here, unlike registerUser. Otherwise it reads Response
                            // the same way.
                            userJson = jsonObject.get("Response").getAsJsonObject();
                            user = new User(userJson);
                        } catch (JSONException e) {
                            isError = true;
                            message = "Sorry! Error occurred in data parsing";
                        }
                    } else {
                        isError = true;
                        message = "No data received";
                    }
                }
                ((GetUserInfo) userHandler).OnGetUserInfo(isError, message, user);

            }
        }, file, userName, name, email, password, country, mContext);
        callForServer.callForServerWithFile();
    }

    //login
    public static void loginUser(String email, String password) {

        // Credentials are sent in the POST map under the keys emailusername and password. The
        // email argument fills the emailusername field.
        Map<String, String> params = new HashMap<>();
        params.put("emailusername", email);
        params.put("password", password);
        CallForServerWithParam callForServer =
                new CallForServerWithParam("https://services.example/services/SignIn.php", new CallForServerWithParam.OnServerResultNotifier() {
                    @Override
                    public void onServerResultNotifier(boolean isError, String message, JSONObject jsonObject) {
                        JSONObject userJson;
                        User user = null;

                        if (!isError) {
                            if (!jsonObject.isNull("Response")) {
                                try {
                                    // Here Response is the user object itself, read with org.json,
                                    // while the sign-up calls read it with Gson.
                                    userJson = jsonObject.getJSONObject("Response");
                                    // Any JSONException from the User constructor leaves user null
                                    // and reports the parsing message.
                                    user = new User(userJson);
                                } catch (JSONException e) {
                                    isError = true;
                                    message = "Sorry! Error occurred in data parsing";
                                }
                            } else {
                                isError = true;
                                message = "No data received";
                            }
                        }
                        ((GetUserInfo) userHandler).OnGetUserInfo(isError, message, user);
                    }
                }, Request.Method.POST, params);
        callForServer.callForServerWithParams();
    }

    /**
     * Fetches top comments. Response is an array, and each entry is parsed on its own, so bad
     * entries are dropped while the rest are delivered.
     */
    public static void getComments() {

        Map<String, String> params = new HashMap<>();
        CallForServerWithParam callForServer =
                new CallForServerWithParam("http://services.example/services/getTopComments.php", new CallForServerWithParam.OnServerResultNotifier() {
                    @Override
                    public void onServerResultNotifier(boolean isError, String message, JSONObject jsonObject) {
                        JSONArray jsonObjectarray;
                        ArrayList<Comment> commentsList = new ArrayList<Comment>();

                        if (!isError) {
                            if (!jsonObject.isNull("Response")) {
                                try {
                                    // Requires Response to be an array. Anything else jumps to the
                                    // outer catch with no comments read.
                                    jsonObjectarray = jsonObject.getJSONArray("Response");

                                    for (int i = 0; i < jsonObjectarray.length(); i++) {
                                        Comment comment = null;
                                        try {
                                            // Per-item try: one malformed comment sets isError and
                                            // the parsing message, but the loop goes on to the
                                            // rest.
                                            comment = new Comment(jsonObjectarray.getJSONObject(i));
                                        } catch (JSONException e) {
                                            isError = true;
                                            message = "Sorry! Error occurred in data parsing";
                                        }
                                        if (comment != null) commentsList.add(comment);
                                    }

                                } catch (JSONException e) {
                                    isError = true;
                                    message = "No data received";
                                }
                            }
                        }
                        ((GetUserInfo) userHandler).onGetComments(isError, message, commentsList);
                    }
                }, Request.Method.POST, params);
        callForServer.callForServerWithParams();
    }

    /**
     * Posts a comment for user id under Constants.KeyValues.USERID and
     * Constants.KeyValues.COMMENT. The reply is parsed exactly like getComments and delivered
     * through onGetComments, so a listener refreshes its list from the same callback.
     */
    public static void addComments(String comment, String id) {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.KeyValues.USERID, id);
        params.put(Constants.KeyValues.COMMENT, comment);

        CallForServerWithParam callForServer =
                new CallForServerWithParam("http://services.example/services/addComment.php", new CallForServerWithParam.OnServerResultNotifier() {
                    @Override
                    public void onServerResultNotifier(boolean isError, String message, JSONObject jsonObject) {
                        JSONArray jsonObjectarray;
                        ArrayList<Comment> commentsList = new ArrayList<Comment>();

                        if (!isError) {
                            if (!jsonObject.isNull("Response")) {
                                try {
                                    // The server's reply to a post is read as a comment array
                                    // under Response, the same shape getComments expects.
                                    jsonObjectarray = jsonObject.getJSONArray("Response");

                                    for (int i = 0; i < jsonObjectarray.length(); i++) {
                                        Comment comment = null;
                                        try {
                                            comment = new Comment(jsonObjectarray.getJSONObject(i));
                                        } catch (JSONException e) {
                                            isError = true;
                                            message = "Sorry! Error occurred in data parsing";
                                        }
                                        // Only successfully parsed comments are added. A failed
                                        // entry leaves comment null and is skipped.
                                        if (comment != null) commentsList.add(comment);
                                    }

                                } catch (JSONException e) {
                                    isError = true;
                                    message = "No data received";
                                }

                            }
                        }
                        ((GetUserInfo) userHandler).onGetComments(isError, message, commentsList);
                    }
                }, Request.Method.POST, params);
        callForServer.callForServerWithParams();

    }

    /**
     * Fetches highlights. Response must be an object whose Constants.KeyValues.HIGHLIGHTS entry is
     * an array of highlight entries.
     */
    public static void getHighlights() {

        Map<String, String> params = new HashMap<>();
        CallForServerWithParam callForServer =
                new CallForServerWithParam("http://services.example/services/GetHighlights.php", new CallForServerWithParam.OnServerResultNotifier() {
                    @Override
                    public void onServerResultNotifier(boolean isError, String message, JSONObject jsonObject) {
                        JSONArray jsonObjectArray;
                        ArrayList<Highlight> highlightArrayList = new ArrayList<Highlight>();

                        if (!isError) {
                            if (!jsonObject.isNull("Response")) {
                                try {
                                    Log.d("mainEvent", jsonObject.toString());
                                    // get followed by a cast is used here instead of getJSONArray.
                                    // A missing key still throws JSONException and is reported as
                                    // no data.
                                    jsonObjectArray = (JSONArray) jsonObject.getJSONObject("Response").get(Constants.KeyValues.HIGHLIGHTS);
                                    Log.d("DEBUG_KEY", jsonObjectArray.toString());
                                    for (int i = 0; i < jsonObjectArray.length(); i++) {
                                        Log.d("DEBUG_KEY", jsonObjectArray.get(i).toString());
                                        // A failing Highlight constructor ends the loop. The
                                        // highlights parsed before it are kept and isError becomes
                                        // true.
                                        highlightArrayList.add(new Highlight(jsonObjectArray.getJSONObject(i)));
                                    }

                                } catch (JSONException e) {
                                    isError = true;
                                    message = "No data received";
                                }
                            } else {
                                isError = true;
                                message = "No data received";
                            }
                        }


                        ((GetUserInfo) userHandler).onGetHighlights(isError, message, highlightArrayList);
                    }
                }, Request.Method.POST, params);
        callForServer.callForServerWithParams();
    }

    /**
     * Sends teamName under Constants.KeyValues.TEAM_NAME_SEARCH. The reply has the same main_event
     * shape as getFixturesMainEvent and is reported through onGetFixturesMainEventSearch.
     */
    public static void getFixturesMainEventSearch(String teamName) {

        Map<String, String> params = new HashMap<>();
        params.put(Constants.KeyValues.TEAM_NAME_SEARCH, teamName);

        CallForServerWithParam callForServer =
                new CallForServerWithParam("http://services.example/services/main-event-fixture-search.php", new CallForServerWithParam.OnServerResultNotifier() {
                    @Override
                    public void onServerResultNotifier(boolean isError, String message, JSONObject jsonObject) {
                        JSONArray jsonObjectArray;
                        ArrayList<Fixture> fixturesArrayList = new ArrayList<>();

                        if (!isError) {
                            if (!jsonObject.isNull("Response")) {
                                try {
                                    Log.d("mainEvent", jsonObject.toString());
                                    // Parsed the same way as the unfiltered main-event list, so
                                    // both sets of results feed Fixture the same entry format.
                                    jsonObjectArray = jsonObject.getJSONObject("Response").getJSONArray("main_event");

                                    for (int i = 0; i < jsonObjectArray.length(); i++) {
                                        fixturesArrayList.add(new Fixture(jsonObjectArray.getJSONObject(i)));

                                    }

                                } catch (JSONException e) {
                                    isError = true;
                                    message = "No data received";
                                }
                            } else {
                                isError = true;
                                message = "No data received";
                            }
                        }


                        ((GetUserInfo) userHandler).onGetFixturesMainEventSearch(isError, message, fixturesArrayList);
                    }
                }, Request.Method.POST, params);
        callForServer.callForServerWithParams();
    }

    /**
     * Sends teamName under Constants.KeyValues.TEAM_NAME_SEARCH to the qualifier search service,
     * and reads the qualifiers array from Response.
     */
    public static void getFixturesQualifiersSearch(String teamName) {

        Map<String, String> params = new HashMap<>();
        params.put(Constants.KeyValues.TEAM_NAME_SEARCH, teamName);

        CallForServerWithParam callForServer =
                new CallForServerWithParam("http://services.example/services/qualifiers-fixtures-search.php", new CallForServerWithParam.OnServerResultNotifier() {
                    @Override
                    public void onServerResultNotifier(boolean isError, String message, JSONObject jsonObject) {
                        JSONArray jsonObjectArray;
                        ArrayList<Fixture> fixturesArrayList = new ArrayList<>();

                        if (!isError) {
                            if (!jsonObject.isNull("Response")) {
                                try {
                                    Log.d("mainEvent", jsonObject.toString());
                                    // Response must hold a qualifiers array. A main_event array
                                    // here would throw and be reported as no data.
                                    jsonObjectArray = jsonObject.getJSONObject("Response").getJSONArray("qualifiers");

                                    for (int i = 0; i < jsonObjectArray.length(); i++) {
                                        fixturesArrayList.add(new Fixture(jsonObjectArray.getJSONObject(i)));

                                    }

                                } catch (JSONException e) {
                                    isError = true;
                                    message = "No data received";
                                }
                            } else {
                                isError = true;
                                message = "No data received";
                            }
                        }


                        ((GetUserInfo) userHandler).onGetFixturesMainEventSearch(isError, message, fixturesArrayList);
                    }
                }, Request.Method.POST, params);
        // Sends the search request. The filtered fixtures arrive only through the notifier above.
        callForServer.callForServerWithParams();
    }
}
