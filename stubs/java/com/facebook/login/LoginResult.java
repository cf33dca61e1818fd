// Stand-in for the Facebook SDK's LoginResult: Facebook sign-in is an outside service that is not
// rebuilt here; the stand-in LoginManager hands this to the app on a successful sign-in.
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {

    private final AccessToken accessToken;

    LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
