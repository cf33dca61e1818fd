// Stand-in for the Facebook SDK's LoginManager: Facebook sign-in is an outside service that is not
// rebuilt here. A login succeeds for the stand-in account: the last registered callback gets a
// LoginResult later on the main looper, with no Facebook screen in between.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {

    private static final LoginManager instance = new LoginManager();

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return instance;
    }

    /** Keeps the callback; a later registration (a recreated activity) replaces it. */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        final FacebookCallback<LoginResult> target = callback;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onSuccess(new LoginResult(new AccessToken("stand-in-token-1000001")));
            }
        });
    }
}
