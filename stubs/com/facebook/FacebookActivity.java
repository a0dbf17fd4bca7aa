/*
 * Stand-in for the Facebook SDK's FacebookActivity, which hosts its dialogs (share). The Facebook app
 * and its share dialog can't be had here, so it ends at once with a cancelled result.
 */
package com.facebook;

import android.app.Activity;
import android.os.Bundle;

public class FacebookActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
