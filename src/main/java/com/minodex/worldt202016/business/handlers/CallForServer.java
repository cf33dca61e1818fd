/*
 * Uploads a file together with user fields (email, user name, name, password, country) as a
 * multipart request through Ion. It reports the outcome to an OnServerResultWithFileNotifier.
 * callForServerWithFile sends the values set by the ten-argument constructor. The caller gets one
 * callback: at once with Messages.NO_INTERNET when there is no network, or with the server's
 * verdict when Ion completes.
 */
package com.minodex.worldt202016.business.handlers;

import android.content.Context;
import android.widget.ProgressBar;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.minodex.worldt202016.utilities.CommonMethods;
import com.minodex.worldt202016.utilities.Messages;

import java.io.File;

import org.json.JSONObject;

/**
 * It call for server for different operations
 *
 */

public class CallForServer {
    private String url;
    private int requestMethod;
    private OnServerResultNotifier onServerResultNotifier;
    private OnServerResultWithFileNotifier onServerResultWithFileNotifier;
    private Context mContext;
    private File file;
    private String userName;
    private String name;
    private String email;
    private String password;
    private String country;
    private String userId;
    private String message;
    /**
     * message and isError hold the outcome of the latest completed upload and are handed straight
     * to the notifier.
     */
    private boolean isError;

    public CallForServer(String url,
                         OnServerResultNotifier onServerResultNotifier, int method) {
        this.url = url;
        this.onServerResultNotifier = onServerResultNotifier;
        requestMethod = method;
    }

    /**
     * Sets every value callForServerWithFile sends; the context is also used for the network check
     * and to build the progress bar.
     */
    public CallForServer(String userId, String url,
                         OnServerResultWithFileNotifier onServerResultWithFileNotifier,
                         File file, String userName, String name, String email, String password, String country,
                         Context context) {
        this.userId = userId;
        this.url = url;
        this.onServerResultWithFileNotifier = onServerResultWithFileNotifier;
        this.file = file;
        this.email = email;
        this.userName = userName;
        this.name = name;
        this.password = password;
        this.country = country;
        mContext = context;

    }


    public void callForServerWithFile() {

        if (CommonMethods.isNetworkAvailable(mContext)) {
            // The file is attached as the multipart part named "File", alongside the five text
            // parameters.
            Ion.with(mContext)
                    .load(url)
                    .uploadProgressBar(new ProgressBar(mContext)).setMultipartParameter("email", email)
                    .setMultipartParameter("user_name", userName)
                    .setMultipartParameter("name", name)
                    .setMultipartParameter("password", password)
                    .setMultipartParameter("country", country)
                    .setMultipartFile("File", "pic", file)
                    .asJsonObject().setCallback(new FutureCallback<JsonObject>() {
                @Override
                public void onCompleted(Exception e, JsonObject result) {
                    // Treated as an error when there is no result, no "Response" or "ResponseCode"
                    // field, or a ResponseCode other than 0; the exception argument is not inspected.
                    if (result == null || !result.has("Response") || !result.has("ResponseCode")
                            || result.get("ResponseCode").getAsInt() != 0) {
                        // For {"Response":"Bad email","ResponseCode":3} the caller gets true and
                        // "Bad email"; a null result or a non-text Response gives "No response
                        // from server".
                        isError = true;
                        if (result != null && result.has("Response") && result.get("Response").isJsonPrimitive()) {
                            // When the server sent a "Response" text, that text becomes the
                            // message.
                            message = result.get("Response").getAsString();
                        } else {
                            message = "No response from server";
                        }
                        // On every error the result is swapped for an empty object, so the
                        // notifier never receives null and gets none of the server's other fields
                        // on failure.
                        result = new JsonObject();
                    } else {

                        // Success needs both fields present and a ResponseCode of 0; the full
                        // server object is passed on unchanged.
                        isError = false;
                        message = "Data received from server";
                    }
                    onServerResultWithFileNotifier.onServerResultWithFileNotifier(isError, message, result);

                }
            });
        } else {
            // No request is made; the error is reported synchronously, before this method returns.
            onServerResultWithFileNotifier
                    .onServerResultWithFileNotifier(true, Messages.NO_INTERNET, new JsonObject());
        }
    }


    /**
     * For response notifier to the task caller class
     */
    public interface OnServerResultNotifier {
        public void onServerResultNotifier(boolean isError, String message, JSONObject response);
    }

    /**
     * Upload callback; response is a Gson JsonObject and is empty whenever isError is true.
     */
    public interface OnServerResultWithFileNotifier {
        public void onServerResultWithFileNotifier(boolean isError, String message, JsonObject response);
    }


}
