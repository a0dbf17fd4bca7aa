package com.torbedor.read.kt.bookdetail.model;

/** The row that stands where recommendations load, a retry text once loading failed. */
public class BookModelItemRecommendLoading implements IBookModelItem {
    public int index;
    private boolean error;

    public BookModelItemRecommendLoading(int index, boolean error) {
        this.index = index;
        this.error = error;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    @Override
    public int getType() {
        return 15;
    }
}
