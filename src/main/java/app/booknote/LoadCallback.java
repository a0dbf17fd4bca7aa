/*
 * Receives one loaded page of results with the total count, or an error message.
 */
package app.booknote;

import java.util.List;

public interface LoadCallback<T> {
    void onLoaded(int totalCount, List<T> list, int page, int rows);

    void onError(String msg);
}
