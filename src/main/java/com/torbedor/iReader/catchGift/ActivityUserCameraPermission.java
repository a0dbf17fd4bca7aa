package com.torbedor.iReader.catchGift;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;

/**
 * Asks for the camera permission (the photo pickers open it when the camera is not yet allowed)
 * and closes once the user has answered; the caller tries the camera again on its next tap.
 */
public class ActivityUserCameraPermission extends Activity {
    private static final int REQUEST_CAMERA = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        finish();
    }
}
