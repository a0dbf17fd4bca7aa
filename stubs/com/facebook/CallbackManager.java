/*
 * Stand-in for the Facebook SDK's CallbackManager: Facebook's sign-in service can't be had here.
 * As the SDK's, it hands an activity result to the callback a dialog registered for its request code
 * (the share dialog's FacebookActivity: see com.facebook.internal.FacebookDialogBase); other results
 * are not Facebook's and are not taken.
 */
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    /** Registers the handler of a dialog's result, by the request code it starts its activity with. */
    void registerCallback(int requestCode, Callback callback);

    interface Callback {
        boolean onActivityResult(int resultCode, Intent data);
    }

    class Factory {
        public static CallbackManager create() {
            Map<Integer, Callback> callbacks = new HashMap<>();
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    Callback c = callbacks.get(requestCode);
                    return c != null && c.onActivityResult(resultCode, data);
                }

                @Override
                public void registerCallback(int requestCode, Callback callback) {
                    callbacks.put(requestCode, callback);
                }
            };
        }
    }
}
