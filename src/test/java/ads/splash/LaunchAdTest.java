package ads.splash;

import android.app.Activity;

import com.torbedor.read.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The launch screen asks for its app-open ad; with no ad to show, the app goes on home. */
@RunWith(RobolectricTestRunner.class)
public class LaunchAdTest {

    @Test
    public void splashAdPathEndsOnTheHomeScreen() {
        Activity screen = Start.launch();
        assertEquals("com.torbedor.iReader.home.HomeActivity", screen.getClass().getName());
    }
}
