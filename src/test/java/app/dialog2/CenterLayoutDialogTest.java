package app.dialog2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.torbedor.read.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

/** A dialog made with a cancel listener tells that listener when it is cancelled. */
@RunWith(RobolectricTestRunner.class)
public class CenterLayoutDialogTest {

    @Test
    public void cancelRunsTheListenerItWasMadeWith() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicBoolean cancelled = new AtomicBoolean();
        CenterLayoutDialog dialog = new CenterLayoutDialog(activity, true, d -> cancelled.set(true), R.style.DialogYesDimEnabled);
        dialog.show();
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled.get());
    }
}
