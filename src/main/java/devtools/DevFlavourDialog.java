package devtools;

import android.app.AlertDialog;
import android.content.Context;

import com.torbedor.iReader.DB.SPHelper;

/** Dev builds only: picks the server environment ("release" or "debug") that URL.isDebugEnv reads. */
public class DevFlavourDialog {
    private static final String[] ENVS = {"release", "debug"};
    private final Context context;

    public DevFlavourDialog(Context context) {
        this.context = context;
    }

    public void show() {
        String current = SPHelper.getInstance().getString("test_config_env", "release");
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(ENVS, "debug".equalsIgnoreCase(current) ? 1 : 0, (dialog, which) -> {
                    SPHelper.getInstance().setString("test_config_env", ENVS[which]);
                    dialog.dismiss();
                })
                .show();
    }
}
