package com.torbedor.iReader.catchGift;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;

/** Opened when the camera is wanted without the camera permission: asks for it, then closes. */
public class ActivityUserCameraPermission extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        finish();
    }
}
