package com.torbedor.iReader.networkDiagnose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import backend.BackendServer;

/** The network diagnosis resolves the app's hosts, reaches them, and reports the network normal. */
@RunWith(RobolectricTestRunner.class)
public class NetworkDiagnoseTest {

    static {
        // the hosts the diagnosis looks up resolve to loopback, where the backend stand-in answers its checks
        try {
            File hosts = File.createTempFile("hosts", ".txt");
            Files.writeString(hosts.toPath(), "127.0.0.1 api.diagnose.example\n127.0.0.1 cdn.diagnose.example\n");
            System.setProperty("jdk.net.hosts.file", hosts.getPath());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @After
    public void stop() {
        BackendServer.stop();
        System.clearProperty("backend.url");
    }

    private static ActivityNetworkDiagnose diagnose() throws InterruptedException {
        ActivityNetworkDiagnose diagnose = Robolectric.buildActivity(ActivityNetworkDiagnose.class).setup().get();
        for (int i = 0; i < 200 && !diagnose.resultShown; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return diagnose;
    }

    @Test
    public void diagnosisOfAReachableBackendIsNormal() throws Exception {
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendServer.start(0));
        ActivityNetworkDiagnose diagnose = diagnose();

        assertEquals(APP.getString(R.string.diagnose_result_normal), diagnose.resultView.getText().toString());
        assertTrue(diagnose.linkCheckView.getText().toString().contains("127.0.0.1"));
        assertTrue(diagnose.linkResultView.getText().toString().endsWith(APP.getString(R.string.diagnose_normal)));
        assertTrue(diagnose.cdnResultView.getText().toString().endsWith(APP.getString(R.string.diagnose_normal)));
    }

    @Test
    public void backendThatDoesNotAnswerIsAbnormal() throws Exception {
        int port = BackendServer.start(0);
        BackendServer.stop(); // nothing listens there any more
        System.setProperty("backend.url", "http://127.0.0.1:" + port);
        ActivityNetworkDiagnose diagnose = diagnose();

        assertEquals(APP.getString(R.string.diagnose_result_abnormal), diagnose.resultView.getText().toString());
        assertTrue(diagnose.linkResultView.getText().toString().endsWith(APP.getString(R.string.diagnose_abnormal)));
        assertTrue(diagnose.cdnResultView.getText().toString().endsWith(APP.getString(R.string.diagnose_abnormal)));
    }

    @Test
    public void screenOffAndOnWhileCheckingStillEndsNormal() throws Exception {
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendServer.start(0));
        org.robolectric.android.controller.ActivityController<ActivityNetworkDiagnose> controller =
                Robolectric.buildActivity(ActivityNetworkDiagnose.class).setup();
        controller.pause().resume(); // before the diagnosis has finished
        ActivityNetworkDiagnose diagnose = controller.get();
        for (int i = 0; i < 200 && !diagnose.resultShown; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(APP.getString(R.string.diagnose_result_normal), diagnose.resultView.getText().toString());
    }
}
