package devtools;

import android.app.Activity;
import android.app.AlertDialog;

import com.torbedor.iReader.DB.SPHelper;

import app.net.ApiClient;

/**
 * Dev builds only: picks the server environment ApiClient uses (the test_config_env setting,
 * "release" or "debug") and rebuilds the client so the choice takes effect.
 */
public class DevFlavourDialog {
    private static final String[] ENVS = {"release", "debug"};
    private final AlertDialog dialog;

    public DevFlavourDialog(Activity activity) {
        String current = SPHelper.getInstance().getString("test_config_env", "release");
        int checked = "debug".equals(current) ? 1 : 0;
        dialog = new AlertDialog.Builder(activity)
                .setTitle("test_config_env")
                .setSingleChoiceItems(ENVS, checked, (d, which) -> {
                    SPHelper.getInstance().setString("test_config_env", ENVS[which]);
                    ApiClient.reset();
                    d.dismiss();
                })
                .create();
    }

    public void show() {
        dialog.show();
    }
}
