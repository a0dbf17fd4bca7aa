package order;

import android.view.View;

import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;

import reader.fee.FeePreviewState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds the book, chapter and order state behind the order panel view. release() is the teardown
 * call.
 */
public interface ReadOrderHost {
    void clear ();

    /**
     * Reports a state change together with a price value.
     */
    void onProgress (int state, int frontPrice);

    @Nullable
    String getBookId ();

    void setBookId ( @Nullable String bookId1);

    @NotNull
    View getView ();

    int getChapterId ();

    void setChapterId (int chapterId1);

    @Nullable
    FeePreviewState getReadOrder ();

    void setReadOrder (@Nullable FeePreviewState readOrder1);

    @NotNull
    Activity_BookBrowser_TXT getActivityTxt ();

    int getChapterCount ();

    void release ();
}
