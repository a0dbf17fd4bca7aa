package cloudlist;

import android.content.Context;

import app.cloud.adapter.CloudBookAdapter;
import app.filebrowser.LetterIndexAdapter;

/**
 * The letter index of the cloud shelf: a letter's section starts at its label row in the list
 * shown; no list, no sections.
 */
public class SortOptionAdapter extends LetterIndexAdapter {

    public CloudBookAdapter sourceAdapter;

    public SortOptionAdapter(Context context) {
        super(context);
    }

    public void setSourceAdapter(CloudBookAdapter sourceAdapter) {
        this.sourceAdapter = sourceAdapter;
    }

    @Override
    public int getSectionIndex(String letter) {
        return sourceAdapter == null ? -1 : sourceAdapter.findPosition(letter);
    }
}
