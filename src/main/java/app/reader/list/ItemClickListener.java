package app.reader.list;

public interface ItemClickListener {
    /**
     * Modes passed to onItemSelected: 1 single selection, 2 multiple selection.
     */
    int MODE_SINGLE = 1;
    int MODE_MULTI = 2;

    void onItemSelected(int mode);
}
