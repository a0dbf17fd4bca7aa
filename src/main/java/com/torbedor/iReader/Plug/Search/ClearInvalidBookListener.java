package com.torbedor.iReader.Plug.Search;

/** Told after opening a book whether shelf records of missing files were cleared. */
public interface ClearInvalidBookListener {
    void ClearInvalidBookFinish(boolean hasClearBook);
}
