// Stand-in for the Facebook SDK's FacebookException: Facebook sign-in is an outside service that is
// not rebuilt here; the stand-in sign-in always succeeds, so nothing throws this.
package com.facebook;

public class FacebookException extends RuntimeException {
}
