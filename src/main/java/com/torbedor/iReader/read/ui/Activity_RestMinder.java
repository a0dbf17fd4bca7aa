/*
 * A small screen that reminds the reader to take a rest, with one confirm button and a "no
 * reminder" checkbox. Confirming closes the screen; if the box is checked, it first sets the rest
 * reminder time to 0 through ConfigChanger. In night mode it swaps the button, checkbox, cup image
 * and background to night resources. The volume keys are swallowed while it is open, and each
 * resume logs a screen view.
 */
package com.torbedor.iReader.read.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.read.R;

public class Activity_RestMinder extends Activity {
    public CheckBox noRemindCheckBox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.read_restminder);

        noRemindCheckBox = (CheckBox) findViewById(R.id.restminder_no_id);
        ImageView imageView = (ImageView) findViewById(R.id.yes_btn_id);
        imageView.setOnClickListener(view -> {
            // The checkbox is read only at click time, so a box left unchecked keeps the current
            // reminder time.
            if (noRemindCheckBox.isChecked()) {
                new ConfigChanger().setRestMindTime(0);
            }
            finish();
        });
        // Only the night case changes resources; the day look comes from the layout as inflated.
        if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
            imageView.setImageResource(R.drawable.remind_night_switch_0);
            noRemindCheckBox.setBackgroundResource(R.drawable.switch_remain_night_selector);
            ImageView cupIv = (ImageView) findViewById(R.id.rest_cup);
            cupIv.setImageResource(R.drawable.restreminder_cup_night);
            findViewById(R.id.bg_remain).setBackgroundColor(APP.getResources().getColor(R.color.color_read_tip_night));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both key-down and key-up return true for the volume keys, so neither the press nor the
        // release reaches the default handling in super. All other keys go on to super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                return true;
            default:
                return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is sent in onResume rather than onCreate, so it is sent again each time the screen
        // comes back to the front.
        BEvent.gaSendScreen("Activity_RestMinder");
    }
}
