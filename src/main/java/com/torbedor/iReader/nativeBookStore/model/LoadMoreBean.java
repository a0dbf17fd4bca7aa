package com.torbedor.iReader.nativeBookStore.model;

/**
 * An item of a list that loads more pages. The list's last item carries the load state:
 * -1 idle, 0 ready to load, 1 loading, 2 nothing more to load.
 */
public class LoadMoreBean {
    public int mLoadStatus;

    public int getLoadStatus() {
        return mLoadStatus;
    }

    public void setLoadStatus(int loadStatus) {
        mLoadStatus = loadStatus;
    }
}
