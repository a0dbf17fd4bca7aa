package ads.splash;

import android.app.Activity;

import com.torbedor.read.Start;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ad.SplashAdManager;
import api.AdRepository;
import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The launch screen asks for its app-open ad; with no ad to show, the app goes on home. */
@RunWith(RobolectricTestRunner.class)
public class LaunchAdTest {

    @After
    public void stop() {
        BackendServer.stop();
        System.clearProperty("backend.url");
    }

    @Test
    public void splashAdPathEndsOnTheHomeScreen() {
        Activity screen = Start.launch();
        assertEquals("com.torbedor.iReader.home.HomeActivity", screen.getClass().getName());
    }

    /** The first launch, with no ad saved yet, shows the ad the backend answered in time and keeps it for the next launch. */
    @Test
    public void firstLaunchSavesTheAdForTheNextLaunch() throws Exception {
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendServer.start(0));
        new AdRepository().showLaunchScreen();
        for (int i = 0; i < 200 && SplashAdManager.getCurrentAd() == null; i++) {
            Thread.sleep(25);
        }
        assertNotNull(SplashAdManager.getCachedAd()); // shown at this launch
        assertNotNull(SplashAdManager.getCurrentAd()); // and kept for the next
        assertEquals("op-31", SplashAdManager.getCurrentAd().getAdId());
    }
}
