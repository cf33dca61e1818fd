// Stand-in for the Facebook SDK's FacebookCallback: Facebook sign-in is an outside service that is
// not rebuilt here; the stand-in LoginManager reports its result through this interface.
package com.facebook;

public interface FacebookCallback<T> {

    void onSuccess(T result);

    void onCancel();

    void onError(FacebookException error);
}
