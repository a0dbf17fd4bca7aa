/*
 * Backs a search-suggestion list by flattening several arrays into one row sequence: direct book
 * or link entries first, then a local-books section (a title row, the books and the fold rows),
 * then a history section (a title and its words), then an online-words section (a title and its
 * words). getCount, getItem, getItemViewType and getView each recompute the same offsets, so the
 * section order and the one-row titles must stay in step across all four. Data comes in through
 * setSearchData, setLocalData and setHistoryData, which replace null arrays with empty ones and
 * then call notifyDataSetChanged. Row clicks hand off to the IPlatform for navigation, opening
 * local books and event logging. Deleting a history word goes through SearchManager and refreshes
 * the rows in place.
 */
package app.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.Plug.IPlatform;
import com.torbedor.iReader.Plug.Search.ClearInvalidBookListener;
import com.torbedor.iReader.Plug.Search.LocalSearchBookInfo;
import com.torbedor.iReader.search.R;
import com.torbedor.iReader.tools.Util;

import app.config.FeatureFlags;
import app.model.DirectBook;
import app.model.ItemType;
import app.search2.SearchManager;

import java.util.Arrays;
import java.util.LinkedList;

public class SearchSuggestAdapter extends BaseAdapter {
    public Context context;
    /**
     * Passed as the first argument of every gaEvent call in this adapter.
     */
    public static final String TAG = "SearchSuggestKeyAdapter";

    /**
     * View-type ids 0 to 4. getViewTypeCount depends on TYPE_OTHER being the largest of them.
     */
    public static final int TYPE_CONTENT = 0;
    public static final int TYPE_BOOK = 1;
    public static final int TYPE_DIRECT = 2;
    public static final int TYPE_TITLE = 3;
    public static final int TYPE_OTHER = 4;

    /**
     * Holds the same words as historyWords after a history row is deleted. clearHistory empties
     * it.
     */
    public LinkedList<String> history = new LinkedList<>();

    /**
     * Called after opening a local book reports that invalid books were cleared, so the owner can
     * reload its data.
     */
    public interface OnInvalidBooksClearedListener {
        void onInvalidBookCleared();
    }

    /**
     * These arrays are never null after any setter runs, because each setter swaps null for an
     * empty array. The row formulas below index them directly on that basis.
     */
    public DirectBook[] bookItems = new DirectBook[0];
    public ItemType[] wordItems = new ItemType[0];

    public LocalSearchBookInfo[] localBooks = new LocalSearchBookInfo[0];
    /**
     * One row per entry, placed right after the local books. A true entry shows the unfold label
     * and icon.
     */
    public Boolean[] foldStates = new Boolean[0];
    public String[] historyWords = new String[0];
    /**
     * Highlighted inside row titles and sent with click events. It is updated by every setter.
     */
    public String keyword = "";
    public IPlatform platform = null;
    public OnInvalidBooksClearedListener listener = null;

    public SearchSuggestAdapter(Context ctx, IPlatform plat) {
        super();
        platform = plat;
        context = ctx;
    }

    @Override
    public int getCount() {
        // Each non-empty local, history or word section adds one title row, while books and fold
        // rows have none. Example: 2 books, 3 local, 1 fold, 2 history and 4 words gives
        // 2+1+3+1+1+2+1+4 = 15.
        return bookItems.length + (localBooks.length > 0 ? 1 : 0) + localBooks.length +
                foldStates.length + (historyWords.length > 0 ? 1 : 0) + historyWords.length +
                (wordItems.length > 0 ? 1 : 0) + wordItems.length;
    }

    @Override
    public Object getItem(int i) {
        // Walks the sections in order, subtracting each section's size until the position falls
        // inside one. With the counts from getCount, 0–1 are books, 2 is 1001, 3–5 are local, 6 is
        // a fold state, 7 is 1002, 8–9 are history, 10 is 1003 and 11–14 are words.
        int position = i;

        if (position < bookItems.length)
            return bookItems[position];

        // Section titles are returned as markers: 1001 local, 1002 history, 1003 online
        position -= bookItems.length;
        if (position == 0 && localBooks.length > 0) return 1001;

        // Skips the local title row, which exists only when there are local books, so that
        // position becomes an index into localBooks.
        if (localBooks.length > 0) --position;
        if (position < localBooks.length) return localBooks[position];

        position -= localBooks.length;
        // Fold rows return the Boolean itself, so they count as TYPE_CONTENT rather than as title
        // rows.
        if (position < foldStates.length) return foldStates[position];

        position -= foldStates.length;
        if (position == 0 && historyWords.length > 0) return 1002;

        if (historyWords.length > 0) --position;
        if (position < historyWords.length) return historyWords[position];

        position -= historyWords.length;

        if (position == 0 && wordItems.length > 0) return 1003;

        if (wordItems.length > 0) --position;
        // No bounds check is made here, so callers must stay below getCount.
        return wordItems[position];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {

        if (position < bookItems.length) {
            // Leading book rows get their type from directType: 0 is a direct entry, 1–3 are
            // books, and anything else gets an empty placeholder view.
            switch (bookItems[position].directType) {

                case 0:
                    return TYPE_DIRECT;
                case 1:
                case 2:
                case 3:
                    return TYPE_BOOK;
                default:
                    return TYPE_OTHER;
            }
        }

        // Only the title markers from getItem are Integers. Local books, fold states, history
        // words and online words all fall through to TYPE_CONTENT.
        if (getItem(position) instanceof Integer) return TYPE_TITLE;
        else return TYPE_CONTENT;
    }

    @Override
    public int getViewTypeCount() {
        // The type ids run from 0 to TYPE_OTHER, so this count covers all five.
        return TYPE_OTHER + 1;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        int position = i;

        // TYPE_CONTENT covers three different layouts (local book, fold and word). Because of
        // that, recycled views in this branch are reused only when their root id matches the
        // layout needed.
        int type = getItemViewType(i);
        switch (type) {
            case TYPE_CONTENT:
                if (bookItems != null && bookItems.length > 0)
                    position -= bookItems.length;
                if (localBooks != null && localBooks.length > 0) {
                    // Here position already excludes the book rows, and the local title is
                    // rendered as TYPE_TITLE. So position 1 maps to localBooks[0], and the -1 on
                    // every index skips that title.
                    if (position - 1 < localBooks.length) {
                        if (view == null
                                || view.getId() != R.id.searching_view__content_item_local_view__root) {
                            view = LayoutInflater.from(context).inflate(
                                    R.layout.searching_view__content_item_local_view, viewGroup, false);
                        }
                        ((TextView) view.findViewById(R.id.searching_view__content_item_local_view__title))
                                .setText(ViewUtils.highlightKeyword(context, localBooks[position - 1].mBookName, keyword));
                        ((TextView) view.findViewById(R.id.searching_view__content_item_local_view__author))
                                .setText(localBooks[position - 1].mAuthor);
                        ((ImageView) view.findViewById(R.id.searching_view__content_item_local_view__cover))
                                .setImageDrawable(platform.getCoverDrawable(context, R.drawable.book_cover_default, "",
                                        localBooks[position - 1].mCoverPath, ""));
                        // The book name is stored as the row tag for readers of the view outside
                        // this method.
                        view.setTag(localBooks[position - 1].mBookName);

                        final TextView lableV = ((TextView) view.findViewById(R.id.searching_view__content_item_local_view__state));
                        lableV.setBackground(context.getResources().getDrawable(R.drawable.bg_corner_rect_mdcolor));
                        // Download status 4 shows a "read" label, and both the label and the row
                        // open the book. Any other status shows the download text.
                        if (localBooks[position - 1].mDownloadStatus == 4) {
                            lableV.setText(R.string.search_local_book_read);
                            // The index is fixed when the row is bound. The click then reads
                            // whatever localBooks holds at that moment.
                            final int bookIndex = position - 1;
                            OnClickListener listener = new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Clicks that arrive within 1000 ms of the previous one are
                                    // ignored, so one tap does not open the book twice.
                                    if (ViewUtils.isFastDoubleClick(1000L)) {
                                        return;
                                    }
                                    platform.iEventClick("search", "open_book", "GID.", keyword);
                                    // If opening the book cleared invalid books, the registered
                                    // listener is told so the list can be refreshed.
                                    platform.openLocalBook(localBooks[bookIndex], new ClearInvalidBookListener() {
                                        @Override
                                        public void ClearInvalidBookFinish(boolean hasClearBook) {
                                            if (hasClearBook && null != SearchSuggestAdapter.this.listener) {
                                                SearchSuggestAdapter.this.listener.onInvalidBookCleared();
                                            }
                                        }
                                    });
                                }
                            };
                            lableV.setOnClickListener(listener);
                            view.setOnClickListener(listener);
                        } else {
                            // Clearing both listeners matters because a recycled row may still
                            // carry the open-book listener from a downloaded book.
                            lableV.setOnClickListener(null);
                            view.setOnClickListener(null);
                            lableV.setText(R.string.search_local_book_down);
                        }

                        View block = view.findViewById(R.id.searching_view__content_item_local_view__block);
                        // The extra block shows only when no fold rows exist, and it is hidden as
                        // soon as any fold state is present.
                        if (foldStates == null || foldStates.length == 0) {
                            block.setVisibility(View.VISIBLE);
                        } else {
                            block.setVisibility(View.GONE);
                        }

                        return view;
                    }
                    // the local section title takes one row
                    position -= 1 + localBooks.length;
                }

                // At this point position has dropped the local title and the local books, so it
                // indexes foldStates directly.
                if (foldStates != null && foldStates.length > 0) {
                    if (position < foldStates.length) {
                        if (view == null
                                || view.getId() != R.id.searching_view__content_item_local_fold_view__root) {
                            view = LayoutInflater.from(context).inflate(
                                    R.layout.searching_view__content_item_local_fold_view, viewGroup, false);
                        }
                        TextView fold = (TextView) view.findViewById(R.id.searching_view__content_item_local_fold_view__fold);
                        // Unboxes the Boolean. A true state selects the unfold text and icon, and
                        // false selects the fold ones.
                        if (foldStates[position]) {
                            fold.setText(R.string.searching_view__local_book_unfold);
                            Drawable dr = context.getResources().getDrawable(R.drawable.searching_view__content_item_local_fold_view__unfold_icon);
                            fold.setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null);
                        } else {
                            fold.setText(R.string.searching_view__local_book_fold);
                            Drawable dr = context.getResources().getDrawable(R.drawable.searching_view__content_item_local_fold_view__fold_icon);
                            fold.setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null);
                        }
                        return view;
                    }

                    position -= foldStates.length;
                }

                // Removes the history title row from the count. The online title is removed only
                // after the history words are passed.
                if (historyWords != null && historyWords.length > 0)
                    --position;

                // One layout serves both history words and online words. Only the delete icon and
                // the source array differ.
                if (view == null || view.getId() != R.id.searching_view__content_item_view__root)
                    view = LayoutInflater.from(context).inflate(R.layout.search_view_content_item_view,
                            viewGroup, false);
                String temp;
                final ImageView del = (ImageView) view.findViewById(R.id.searching_view__content_item_view__delete);

                // Example with 2 books, 3 local, 1 fold and 2 history: i = 12 becomes 10, then 6,
                // then 5, then 4. That is not a history index, so it drops by 2 and then by 1,
                // giving wordItems[1].
                if (position < historyWords.length) {
                    temp = historyWords[position];
                    del.setVisibility(View.VISIBLE);
                    // The index lives in the tag rather than a captured variable, so a recycled
                    // delete icon always removes the word for its current row.
                    del.setTag(Integer.valueOf(position));
                    del.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Removes the word from the stored history, then re-matches the
                            // history against the current keyword to rebuild historyWords and the
                            // history list, and then redraws.
                            int index = (Integer) v.getTag();
                            SearchManager.getInstance().removeHistory(historyWords[index]);

                            historyWords = SearchManager.getInstance().matchHistory(keyword);
                            history.clear();
                            for (int i = 0; i < historyWords.length; ++i)
                                history.add(historyWords[i]);
                            del.setVisibility(View.GONE);
                            notifyDataSetChanged();
                        }
                    });
                } else {
                    del.setVisibility(View.GONE);

                    // Skips the history words and the online title so that position indexes
                    // wordItems.
                    position -= historyWords.length;
                    if (wordItems != null && wordItems.length > 0) --position;
                    temp = wordItems[position].label;
                    int count = wordItems[position].count;
                }

                ((TextView) view.findViewById(R.id.searching_view__content_item_view__title))
                        .setText(ViewUtils.highlightKeyword(context, temp, keyword));

                // The shown text is kept as the row tag. The left padding is 15 dp converted to
                // pixels for this context.
                view.setTag(temp);
                view.setPadding(Util.dipToPixel(context, 15), 0, 0, 0);

                break;
            case TYPE_BOOK:
                // Rows of this type are always recycled with this same layout, so a null check is
                // enough here. The show event is logged only when a new view is inflated, not on
                // every bind.
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.search_suggest_address_direct_detail_item,
                            viewGroup, false);
                    platform.gaEvent(TAG, "addressbar", "addressbar_show", null);
                }
                ImageView iv = (ImageView) view.findViewById(R.id.search_suggest_direct_iv);
                TextView name = (TextView) view.findViewById(R.id.search_suggest_direct_name);
                TextView tvDescribe = (TextView) view.findViewById(R.id.search_suggest_direct_describe);
                TextView tvType = (TextView) view.findViewById(R.id.search_suggest_direct_type_book);
                TextView option = (TextView) view.findViewById(R.id.search_suggest_direct_type_option);
                option.setVisibility(View.VISIBLE);

                final DirectBook book = bookItems[position];
                Drawable resource = null;
                // When the feature flag is on and the platform reports app version 101 or later,
                // the overload that also receives the book name, the current drawable and the
                // ImageView is used. Otherwise the shorter overload takes only the cover.
                if (FeatureFlags.isEnabled() && platform.getAppVersion() >= 101) {
                    resource = platform.getCoverDrawable(context,
                            R.drawable.book_cover_default, book.name,
                            "", book.cover, iv.getDrawable(), iv);
                } else {
                    resource = platform.getCoverDrawable(context,
                            R.drawable.book_cover_default, "", "", bookItems[position].cover);
                }
                iv.setImageDrawable(resource);
                name.setText(book.name);
                tvDescribe.setText(book.description);

                // Add book type tag
                tvType.setVisibility(View.VISIBLE);
                // labelType 0–3 selects the book-kind label text. -1 hides the tag but keeps its
                // space.
                switch (book.labelType) {
                    case 0:
                        tvType.setText(context.getResources()
                                .getString(R.string.search_suggest_book_label_public));
                        break;
                    case 1:
                        tvType.setText(context.getResources()
                                .getString(R.string.search_suggest_book_label_comic));
                        break;
                    case 2:
                        tvType.setText(context.getResources()
                                .getString(R.string.search_suggest_book_label_magzine));
                        break;
                    case 3:
                        tvType.setText(context.getResources()
                                .getString(R.string.search_suggest_book_label_net));
                        break;
                    case -1:
                        tvType.setVisibility(View.INVISIBLE);
                        break;
                }

                // A click opens the book detail with a source string made from a fixed prefix plus
                // the keyword, and then logs a book_detail click event.
                view.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        platform.gotoBookDetail(book.id, book.name, null, book.cover,
                                "搜索_搜索中间页_" + keyword);
                        platform.iEventClick("search", "book_detail", "", keyword);
                    }
                });

                break;
            case TYPE_DIRECT:
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.search_suggest_address_direct_detail_item,
                            viewGroup, false);
                    platform.gaEvent(TAG, "addressbar", "addressbar_show", null);
                }
                ImageView ivDirect = (ImageView) view.findViewById(R.id.search_suggest_direct_iv);
                TextView tvName = (TextView) view.findViewById(R.id.search_suggest_direct_name);
                TextView tvDesc = (TextView) view.findViewById(R.id.search_suggest_direct_describe);
                TextView tvTag = (TextView) view.findViewById(R.id.search_suggest_direct_type_book);
                TextView detail = (TextView) view.findViewById(R.id.search_suggest_direct_type_option);
                // The option text is hidden but keeps its layout space. Book rows make the same
                // view visible again, because both types share this layout.
                detail.setVisibility(View.INVISIBLE);

                final DirectBook direct = bookItems[position];
                Drawable d = null;
                if (FeatureFlags.isEnabled() && platform.getAppVersion() >= 101) {
                    d = platform.getCoverDrawable(context,
                            R.drawable.book_cover_default, direct.name,
                            "", direct.cover, ivDirect.getDrawable(), ivDirect);
                } else {
                    d = platform.getCoverDrawable(context,
                            R.drawable.book_cover_default, "", "", bookItems[position].cover);
                }
                ivDirect.setImageDrawable(d);
                tvName.setText(direct.name);
                tvDesc.setText(direct.description);


                // Add direct label
                tvTag.setVisibility(View.VISIBLE);
                // Direct labels use their own mapping: 0 is special, 1 is active, 2 is category
                // and -1 hides the tag.
                switch (direct.labelType) {
                    case 1:
                        tvTag.setText(context.getResources()
                                .getString(R.string.search_suggest_book_label_active));
                        break;
                    case 2:
                        tvTag.setText(context.getResources()
                                .getString(R.string.search_suggest_book_label_category));
                        break;
                    case 0:
                        tvTag.setText(context.getResources()
                                .getString(R.string.search_suggest_book_label_special));
                        break;
                    case -1:
                        tvTag.setVisibility(View.INVISIBLE);
                        break;

                }

                // The click target depends on directType: 1 goes to a rank, 2 to a channel, 3 to a
                // category, and other values open a web view. Every target passes the id through
                // appendURLParam, and every click logs addressbar_click first.
                switch (direct.directType) {
                    case 1:
                        view.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                platform.gaEvent(TAG, "addressbar", "addressbar_click", null);
                                platform.gotoRank(platform.appendURLParam(direct.id));
                            }
                        });
                        break;
                    case 2:
                        view.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                platform.gaEvent(TAG, "addressbar", "addressbar_click", null);
                                platform.gotoChannel(platform.appendURLParam(direct.id));

                            }
                        });
                        break;
                    case 3:
                        view.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                platform.gaEvent(TAG, "addressbar", "addressbar_click", null);
                                platform.gotoCategory(platform.appendURLParam(direct.id));
                            }
                        });
                        break;
                    default:
                        view.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                platform.gaEvent(TAG, "addressbar", "addressbar_click", null);
                                platform.openWebView2Url(platform.appendURLParam(direct.id),
                                        -1, null);
                            }
                        });
                        break;
                }

                break;
            case TYPE_TITLE:
                TextView tv;
                // Title rows get their own layout. The root-id check still decides whether a
                // recycled view can be reused.
                if (view == null || view.getId() != R.id.search_result_root_layout)
                    view = LayoutInflater.from(context)
                            .inflate(R.layout.searching_view_result_title_layout, viewGroup, false);

                tv = (TextView) view.findViewById(R.id.search_result_title);

                // Unboxes the marker from getItem. 1001 is local, 1002 is history, and any other
                // marker, which in practice is 1003, is online.
                int type1 = (int) getItem(position);

                if (type1 == 1001) {
                    tv.setText(R.string.search_result_local_title_text);
                } else if (type1 == 1002) {
                    tv.setText(R.string.search_result_history_title_text);
                } else {
                    tv.setText(R.string.search_result_online_title_text);
                }

                break;

            default:
                // Unknown book types get an empty View so the list still has a row to measure.
                if (view == null) {
                    view = new View(context);
                }
        }

        return view;
    }


    /**
     * Null arrays are replaced with empty ones. Online words whose label matches a history word
     * are dropped, and the remaining words keep their order.
     */
    public void setSearchData(final String key, LocalSearchBookInfo[] local, Boolean[] states, String[] hist, ItemType[] word, final DirectBook[] book) {
        // bookItems and the other arrays keep the references passed in. Only wordItems may be a
        // new filtered array.
        keyword = key;
        bookItems = (book == null) ? new DirectBook[0] : book;
        localBooks = (local == null) ? new LocalSearchBookInfo[0] : local;
        foldStates = (states == null) ? new Boolean[0] : states;
        historyWords = (hist == null) ? new String[0] : hist;

        // Drop online suggestions that already appear in the history
        if (historyWords != null && word != null) {
            ItemType mItem;
            // Filtering compares each word label with every history word. Example: history
            // {"a","b"} with labels {"a","c","b","d"} leaves {"c","d"}, in that order.
            ItemType[] mWord = new ItemType[word.length];
            int i = 0;
            for (int j = 0; j < word.length; ++j) {
                mItem = word[j];
                int k = 0;
                for (k = 0; k < historyWords.length; ++k) {
                    if (mItem.label.equals(historyWords[k]))
                        break;
                }
                // k reaches historyWords.length only when the inner loop found no match, so only
                // unmatched words are kept.
                if (k == historyWords.length) {
                    mWord[i] = mItem;
                    ++i;
                }
            }
            // The scratch array is trimmed to the i words that were kept. If all words matched
            // history, the result is empty.
            wordItems = Arrays.copyOf(mWord, i);
        } else {
            // Reached only when word is null, since historyWords was made non-null above. The
            // result is an empty array.
            wordItems = (word == null) ? new ItemType[0] : word;
        }
        notifyDataSetChanged();
    }

    public void setLocalData(String key, LocalSearchBookInfo[] local, Boolean[] states) {
        keyword = key;
        // Only the local and fold sections change. The book, history and word arrays stay as they
        // were.
        localBooks = (local == null) ? new LocalSearchBookInfo[0] : local;
        foldStates = (states == null) ? new Boolean[0] : states;
        notifyDataSetChanged();
    }

    public void setHistoryData(String key, String[] hist) {
        keyword = key;
        // Only the history section changes. wordItems keeps the filtering done by the last
        // setSearchData call.
        historyWords = (hist == null) ? new String[0] : hist;
        notifyDataSetChanged();
    }

    public void setListener(OnInvalidBooksClearedListener listener) {
        this.listener = listener;
    }

    /**
     * Empties only this adapter's history copies, which drops the history title row.
     * SearchManager's stored history is not touched here.
     */
    public void clearHistory() {
        history.clear();
        historyWords = new String[0];
        notifyDataSetChanged();
    }
}
