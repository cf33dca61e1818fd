// Stand-in for the Facebook SDK's AccessToken: Facebook sign-in is an outside service that is not
// rebuilt here; this token belongs to the stand-in account that LoginManager signs in.
package com.facebook;

public class AccessToken {

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
