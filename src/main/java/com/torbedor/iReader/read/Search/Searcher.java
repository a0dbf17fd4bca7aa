/*
 * Runs keyword searches in the layout core and lets the reader step through the hits one at a
 * time. searchFrom starts a search, and SearchCallback receives its start, hit and end events and
 * posts them to the handler. The handler stores hits in resultData, marks the first or last hit as
 * reached and informs the listener. searchNext and searchPrevious first walk the cached hits. If
 * none lies off the current page, they start a new search beyond the last cached hit and set
 * pendingSearch, so the handler repeats the step once that search ends.
 */
package com.torbedor.iReader.read.Search;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.JNI.ui.JNISearchCallback;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import java.util.Random;

public class Searcher {

    /**
     * Values for the direction field. SEARCH_NONE, SEARCH_FIRST_HIT and SEARCH_LAST_HIT are
     * instead passed to searchText as the search type, so equal numbers across the two groups do
     * not mean the same thing.
     */
    public static final int SEARCH_BACK = 2;
    public static final int SEARCH_FORWARD = 1;
    public static final int SEARCH_ALL = 3;
    public static final int SEARCH_NONE = 0;
    public static final int SEARCH_FIRST_HIT = 1;
    public static final int SEARCH_LAST_HIT = 2;
    /**
     * Put in arg1 of end and failure messages when the round found at least one hit; the handler
     * only compares against it.
     */
    public static final int END_OF_RESULTS_FLAG = 1111111;

    public SearchResultData resultData = null;
    public int direction = SEARCH_FORWARD;
    public LayoutCore layoutCore;
    /**
     * Set by searchNext and searchPrevious after they start a search, so the end or failure
     * message repeats the step over the grown list. It is cleared before each new search and by
     * searchInDirection.
     */
    public boolean pendingSearch;
    public String keywords;
    public SearchListener listener;
    public SearchCallback searchCallback = new SearchCallback();

    public Searcher(LayoutCore layoutCore) {
        super();
        resultData = new SearchResultData();
        this.layoutCore = layoutCore;
        // Registers the callback so the core's search events reach this object's handler.
        layoutCore.setSearchCallback(searchCallback);
    }

    /**
     * 按当前搜索方向继续下一轮搜索，参数未使用
     */
    private void searchInDirection(boolean forward) {
        pendingSearch = false;
        // Any direction other than forward or back does nothing.
        switch (direction) {
            case SEARCH_FORWARD:
                searchNext();
                break;
            case SEARCH_BACK:
                searchPrevious();
                break;
            default:
                break;
        }
    }

    /**
     * Built on the Looper of the thread that creates this Searcher, so resultData and the listener
     * are updated from that thread rather than from the callback's thread.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                /**搜索开始**/
                case 501:
                    if (listener != null) {
                        listener.onSearchStart();
                    }
                    break;
                /**搜索结束**/
                case 502:
                    switch (direction) {
                        case SEARCH_FORWARD:
                            // arg2 of 0 means the search ran out on its own before reaching
                            // refreshThreshold, so no later hits exist. When onFind stopped it at
                            // the threshold, more may remain and searchEnd stays false.
                            if (msg.arg2 == 0) {
                                resultData.setSearchEnd(true);
                            }
                            break;
                        case SEARCH_BACK:
                            // A backward search is marked as having reached the first hit whenever
                            // it ends without failing.
                            resultData.setSearchFirst(true);
                            break;
                    }
                    // The pending step runs before the listener is told the result.
                    if (pendingSearch) {
                        searchInDirection(true);
                    }
                    if (listener != null) {
                        listener.onSearchResult(true, (msg.arg1 == END_OF_RESULTS_FLAG));
                    }
                    break;
                /**搜索失败**/
                case 504:
                    if (pendingSearch) {
                        searchInDirection(false);
                    }
                    if (listener != null) {
                        listener.onSearchResult(false, (msg.arg1 == END_OF_RESULTS_FLAG));
                    }
                    break;
                /**找到一条结果**/
                case 503:
                    switch (direction) {
                        case SEARCH_FORWARD:
                            resultData.addItem((SearchItem) msg.obj);
                            break;
                        case SEARCH_BACK:
                            // Backward hits go in at index 0, and addItem shifts position so it
                            // stays on the same hit.
                            resultData.addItem(0, (SearchItem) msg.obj);
                            break;
                    }
                    if (listener != null) {
                        listener.onSearchCancelled();
                    }
                    break;
            }
            return true;
        }
    });

    /**
     * 转到上一个搜索到的位置
     */
    public boolean searchPrevious() {
        String curPosition = "";
        synchronized (resultData.getLock()) {
            // Starting at min(position, size-1) keeps the index in range when position is past the
            // end. With an empty list the loop does not run and the anchor stays empty.
            for (int i = Math.min(resultData.getPosition(), resultData.getSize() - 1); i >= 0; i--) {
                SearchItem item = resultData.getItem(i);
                // Hits on the page already shown are skipped, so each step moves to another page.
                if (item != null && !TextUtils.isEmpty(item.mSearchPositionS) && !layoutCore.isPositionInCurPage(item.mSearchPositionS)) {
                    resultData.setPosition(i);
                    layoutCore.onGotoPosition(item.mSearchPositionS);
                    return true;
                }

                if (item != null) {
                    // The start of the earliest scanned hit becomes the anchor, so a follow-up
                    // search looks before it.
                    curPosition = item.mSearchPositionS;
                }
            }
        }
        if (!resultData.isSearchFirst()) {
            searchFrom(keywords, curPosition, false);
            // Set after searchFrom, because searchFrom clears it.
            pendingSearch = true;
        } else {
            APP.showToast(R.string.search_already_first);
        }
        return false;
    }

    /**
     * 判断是否正在搜索
     */
    public boolean isSearchRunning() {
        return searchCallback.isSearching();
    }

    public void reset() {
        // Cancels first so that queued hit messages from the old search cannot refill the cleared
        // list.
        searchCallback.cancel();
        resultData.reset();
        keywords = "";
    }

    /**
     * 以当前关键字从指定位置开始搜索
     */
    public void startSearch(String anchor, boolean isForward) {
        // Unlike searchFrom, it uses the stored keywords, passes SEARCH_NONE rather than
        // SEARCH_LAST_HIT going forward, and leaves the callback's lastResult as it is.
        pendingSearch = false;
        direction = isForward ? SEARCH_FORWARD : SEARCH_BACK;
        int searchType = isForward ? SEARCH_NONE : SEARCH_FIRST_HIT;
        layoutCore.searchText(keywords, anchor, searchType);
    }

    public String getKeywords() {
        return keywords;
    }

    public SearchResultData getResultData() {
        return this.resultData;
    }

    /**
     * 转到下一个搜索到的位置
     */
    public boolean searchNext() {
        String curPosition = "";
        synchronized (resultData.getLock()) {
            for (int i = resultData.getPosition(); i < resultData.getSize(); i++) {
                SearchItem item = resultData.getItem(i);
                if (item != null && !TextUtils.isEmpty(item.mSearchPositionS) && !layoutCore.isPositionInCurPage(item.mSearchPositionS)) {
                    resultData.setPosition(i);
                    layoutCore.onGotoPosition(item.mSearchPositionS);
                    return true;
                }

                if (item != null) {
                    // The end of the last scanned hit becomes the anchor, so a follow-up search
                    // continues after it.
                    curPosition = item.mSearchPositionE;
                }
            }
        }
        if (!resultData.isSearchEnd()) {
            searchFrom(keywords, curPosition, true);
            // Set after searchFrom, because searchFrom clears it.
            pendingSearch = true;
        } else {
            APP.showToast(R.string.search_already_last);
        }
        return false;
    }

    /**
     * @param isForward true则搜索anchor以后的内容
     *                  false则搜索anchor以前的内容
     */
    public void searchFrom(String keywords, String anchor, boolean isForward) {
        pendingSearch = false;
        direction = isForward ? SEARCH_FORWARD : SEARCH_BACK;
        int searchType = isForward ? SEARCH_LAST_HIT : SEARCH_FIRST_HIT;
        this.keywords = keywords;
        resultData.setKeyWords(keywords);
        // Clears the found-any flag so the end message's arg1 reflects only this round.
        searchCallback.setLastResult(false);
        layoutCore.searchText(keywords, anchor, searchType);
    }

    public int getDirection() {
        return direction;
    }

    public void searchFromCurrent(String keywords, boolean isForward) {
        // Anchors the search at the reader's current position in the layout core.
        searchFrom(keywords, layoutCore.getPosition(), isForward);
    }

    public void exitSearch() {
        layoutCore.exitSearch();
    }

    /**
     * Receives search events from the layout core. Its methods synchronize on this object and hand
     * data to the handler only as messages.
     */
    public class SearchCallback implements JNISearchCallback {
        /**
         * 本轮搜索是否找到过结果
         */
        public boolean lastResult = false;
        /**
         * True from onSearchStart until onSearchEnd or cancel; while it is false, onFind drops
         * hits.
         */
        public boolean searching;
        public int foundCount = 0;
        /**
         * Number of hits after which onFind stops the round; it is drawn again at each start.
         */
        public int refreshThreshold = 0;
        public Random random;

        @Override
        public synchronized void onFind(String searchPositionS, String searchPositionE, String summary) {

            foundCount++;

            SearchItem item = new SearchItem();
            item.mSearchPositionS = searchPositionS;
            item.mSearchPositionE = searchPositionE;
            item.mSearchSummary = summary;

            Message message = new Message();
            message.what = 503;
            message.obj = item;

            lastResult = true;
            if (searching) {
                handler.sendMessage(message);
            } else {
                // A hit arriving after cancel is not posted, and any queued hit messages are
                // removed.
                handler.removeMessages(503);
            }
            // Once foundCount reaches the threshold, the search is ended through exitSearch, and
            // onSearchEnd then sets arg2 to 1.
            if (foundCount >= refreshThreshold) {
                // 中断搜索
                exitSearch();
            }
        }

        @Override
        public synchronized void onSearchEnd(boolean bFailed) {
            searching = false;

            Message message = handler.obtainMessage();
            message.arg1 = lastResult ? END_OF_RESULTS_FLAG : 0;
            // arg2 of 1 means the round stopped at the threshold rather than running out of hits.
            message.arg2 = foundCount >= refreshThreshold ? 1 : 0;
            if (!bFailed)
                message.what = 502;
            else
                message.what = 504;
            handler.sendMessage(message);
        }

        @Override
        public synchronized void onSearchStart() {
            foundCount = 0;
            searching = true;
            if (random == null) {
                random = new Random();
            }
            // nextInt(49) gives 0..48, so the threshold falls between 50 and 98; for example, a
            // draw of 10 gives 60.
            refreshThreshold = Math.abs(50 + random.nextInt(50 - 1));
            handler.sendEmptyMessage(501);

        }

        public synchronized boolean isSearching() {
            return searching;
        }

        public synchronized void cancel() {
            this.searching = false;
            // Start messages (501) are left in the queue, so onSearchStart can still reach the
            // listener.
            handler.removeMessages(503);
            handler.removeMessages(502);
            handler.removeMessages(504);
        }

        public synchronized void setLastResult(boolean lastResult) {
            this.lastResult = lastResult;
        }
    }

    /**
     * isLastResult receives true when the round found at least one hit, as decoded from arg1 by
     * the handler.
     */
    public interface SearchListener {
        void onSearchStart();

        void onSearchResult(boolean isSuccessful, boolean isLastResult);

        void onSearchCancelled();
    }

    public void setListener(SearchListener listener) {
        this.listener = listener;
    }

    public void setPosition(int position) {
        resultData.setPosition(position);
    }
}
