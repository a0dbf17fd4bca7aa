package com.torbedor.read.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.read.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import backend.BackendServer;

/** A reader's correction of a passage, with a tag picked, reaches the backend and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class CorrectTest {

    @After
    public void stop() {
        BackendServer.stop();
        System.clearProperty("backend.url");
    }

    @Test
    public void correctionReachesTheBackend() throws Exception {
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendServer.start(0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityCorrect.class)
                .putExtra("bookId", "1001").putExtra("bookName", "The Iron Lantern")
                .putExtra("chapterId", "2").putExtra("chapterName", "The Hill Road")
                .putExtra("summary", "the air smelled of rain that had not fallen yet");
        ActivityCorrect correct = Robolectric.buildActivity(ActivityCorrect.class, intent).setup().get();
        View root = correct.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);

        ((RecyclerView) correct.findViewById(R.id.rv_tags)).getChildAt(1).performClick(); // the second tag
        ((EditText) correct.findViewById(R.id.et_content)).setText("the air smelled of rain that had not yet fallen");
        correct.findViewById(R.id.btn_submit).performClick();
        for (int i = 0; i < 200 && !correct.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }

        assertTrue(correct.isFinishing());
        assertEquals(1, BackendServer.corrections.size());
        Map<String, String> sent = BackendServer.corrections.get(0);
        assertEquals("1001", sent.get("book_id"));
        assertEquals("2", sent.get("chapter_id"));
        assertEquals("the air smelled of rain that had not fallen yet", sent.get("ori_context"));
        assertEquals("the air smelled of rain that had not yet fallen", sent.get("revise_context"));
        assertEquals("2", sent.get("labels"));
    }
}
