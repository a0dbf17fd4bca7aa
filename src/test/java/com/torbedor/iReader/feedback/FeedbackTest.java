package com.torbedor.iReader.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.torbedor.iReader.feedback.fragment.FeedbackMainFragment;
import com.torbedor.iReader.feedback.model.FeedbackItemBean;
import com.torbedor.read.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.function.BooleanSupplier;

import app.account.LoginController;
import app.account.LoginType;
import backend.BackendServer;

/** Feedback with a picture goes to the backend, which keeps it; the screen's record list then shows it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedbackTest {

    static {
        com.torbedor.read.Start.retrofitOnMainThread();
    }

    @Before
    public void signIn() throws Exception {
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendServer.start(0));
        new LoginController().login(LoginType.Email, "reader@example.com", "lantern42");
        settleUntil(() -> false, 40);
    }

    @After
    public void stop() {
        BackendServer.stop();
        System.clearProperty("backend.url");
    }

    private static void settleUntil(BooleanSupplier done, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The first feedback record the screen's list holds (the list also holds its header and footer beans). */
    private static FeedbackItemBean record(FeedbackMainFragment form) {
        if (form.adapter.getItems() == null) return null;
        return form.adapter.getItems().stream().filter(r -> r.content != null).findFirst().orElse(null);
    }

    @Test
    public void feedbackWithPictureIsKeptAndListed() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "screen.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        ActivityFeedBack activity = Robolectric.buildActivity(ActivityFeedBack.class).setup().get();
        settleUntil(() -> false, 20);
        FeedbackMainFragment form = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FeedbackMainFragment) form = (FeedbackMainFragment) f;
        }
        layout(activity);

        // the add tile opens the picture picker; the user picks the picture
        form.photoList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.feedback_photo_iv).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        FeedbackMainFragment f = form;
        settleUntil(() -> !f.photoAdapter.getImageUrls().isEmpty(), 200);
        assertEquals(1, form.photoAdapter.countPhotos());

        form.contentEdit.setText("The page turns twice on one tap.");
        form.sendButton.performClick();
        settleUntil(() -> record(f) != null, 200);

        FeedbackItemBean record = record(f);
        assertEquals("The page turns twice on one tap.", record.content);
        String url = record.reply_list.get(0).pic_list.get(0);
        try (InputStream in = new URL(url).openStream()) {
            byte[] kept = in.readAllBytes();
            assertTrue(kept.length > 2 && (kept[0] & 0xff) == 0xff && (kept[1] & 0xff) == 0xd8); // the scaled JPEG
        }
    }
}
