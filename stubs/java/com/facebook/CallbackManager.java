// Stand-in for the Facebook SDK's CallbackManager: Facebook sign-in is an outside service that is
// not rebuilt here. The stand-in LoginManager answers its callback directly, so no activity result
// belongs to it and onActivityResult handles nothing.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    /** Returns true when the result was a sign-in result; the stand-in never gets one. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
