package com.torbedor.iReader.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.Config_Read;
import com.torbedor.iReader.setting.ui.ActivitySettingRead;
import com.torbedor.read.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 14: the volume-key page turning switched on the reading settings screen is what the reader's config holds, in memory and as stored. */
@RunWith(RobolectricTestRunner.class)
public class ReadSettingTest {

    @Test
    public void volumeKeySwitchReadBack() {
        // The config singleton outlives each test's Application under Robolectric: reload it against this one's storage.
        ConfigMgr.getInstance().init();
        ActivitySettingRead activity = Robolectric.buildActivity(ActivitySettingRead.class).setup().get();
        Line_SwitchButton row = activity.findViewById(R.id.setting_read_sound_key_id);
        boolean before = ConfigMgr.getInstance().getReadConfig().mEnableVolumeKey;

        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(!before, row.isChecked());
        assertEquals(!before, ConfigMgr.getInstance().getReadConfig().mEnableVolumeKey);
        assertEquals(!before, Config_Read.load().mEnableVolumeKey);
    }
}
