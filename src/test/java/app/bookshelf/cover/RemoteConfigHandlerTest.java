package app.bookshelf.cover;

import static org.junit.Assert.assertTrue;

import com.torbedor.iReader.DB.SPHelperTemp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.analytics5.StatConfig;

/** The server's master config: its static-data entry has the app write its settings out for upload. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigHandlerTest {

    @Test
    public void staticDataConfigWritesTheSettingsFiles() {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "stat" + System.nanoTime());
        dir.mkdirs();
        StatConfig.configure("st", dir.getPath() + "/", "u");
        try {
            SPHelperTemp.getInstance().setInt("STATIC_DATA_COLLECT", 0); // not yet run today
            new RemoteConfigHandler().onTaskEvent(6, 0, null, null, "{\"master\":[{\"typeCode\":\"staticData\","
                    + "\"uploadUrl\":\"http://127.0.0.1:1/up\",\"messageSize\":4096,\"reserveDays\":3,\"uploadTime\":10}]}");
            String[] written = dir.list((d, name) -> name.startsWith("sdfile_st_"));
            assertTrue("the settings are written for upload", written != null && written.length > 0);
        } finally {
            StatConfig.configure(null, null, null);
        }
    }
}
