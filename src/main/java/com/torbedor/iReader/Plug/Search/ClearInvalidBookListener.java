package com.torbedor.iReader.Plug.Search;

/** Told when opening a local book found that its file was gone and the shelf entry was cleared. */
public interface ClearInvalidBookListener {

    void ClearInvalidBookFinish(boolean hasClearBook);
}
