package com.torbedor.read.kt.batchbuy;

import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.FragmentActivity;

import com.torbedor.iReader.app.PATH;
import com.torbedor.read.Start;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;

/** The batch-buy dialog opens and lays out for a book whatever its file's name. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class BatchBuyDialogTest {

    @After
    public void stop() {
        BackendServer.stop();
        System.clearProperty("backend.url");
    }

    @Test
    public void opensForABookFileWithoutAnExtension() throws Exception {
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendServer.start(0));
        FragmentActivity home = (FragmentActivity) Start.launch();
        BatchBuyDialog.Companion.show(home, "1002", 3, 0, PATH.getBooksDir() + "Ash Over Lindmoor", "reading");
        home.getSupportFragmentManager().executePendingTransactions(); // creates its view
        BatchBuyDialog dialog = (BatchBuyDialog) home.getSupportFragmentManager().findFragmentByTag("BatchBuyDialog");
        assertNotNull("the dialog shows its view", dialog.getView());
        Start.layout(dialog.getDialog().getWindow().getDecorView()); // its balance layer lays out
    }
}
