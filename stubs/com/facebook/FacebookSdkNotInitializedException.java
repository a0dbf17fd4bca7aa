/* Stand-in for the Facebook SDK's FacebookSdkNotInitializedException (see com.facebook.CallbackManager). */
package com.facebook;

public class FacebookSdkNotInitializedException extends FacebookException {
    public FacebookSdkNotInitializedException(String message) {
        super(message);
    }
}
