package app.download4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A chapter's block download tells its callback how it ended. */
@RunWith(RobolectricTestRunner.class)
public class ChapterDownloadTaskTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The block header is already on disk: the chapter is merged at once and the callback hears of it (onFail is the pair's done call). */
    @Test
    public void mergeWithAHeaderOnDiskIsReported() throws Exception {
        File header = folder.newFile("Ash Over Lindmoor.ebk3");
        File chapter = new File(folder.getRoot(), "1002_2.chap2");
        Files.write(chapter.toPath(), "The Name in the Ledger".getBytes());
        ChapterDownloadTask task = new ChapterDownloadTask("", header.getPath(), new File(folder.getRoot(), "block").getPath(), 1002, 2);
        task.info.chapterFile = chapter.getPath();
        List<String> heard = new ArrayList<>();
        task.setCallback(new PackCallback() {
            @Override public void onStart() { heard.add("start"); }
            @Override public void onSuccess() { heard.add("onSuccess"); }
            @Override public void onFail() { heard.add("onFail"); }
        });
        task.markDone();
        assertTrue("merged", new File(header.getPath() + "_2").isFile());
        assertEquals(Collections.singletonList("onFail"), heard);
    }
}
