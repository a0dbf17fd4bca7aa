/*
 * Binds BookEntry rows to recycled list views that show a badge, cover, title, author, source,
 * latest comment and like count. getView reuses the CoverViewHolder kept in each view's tag. It
 * loads the cover from the VolleyLoader cache or downloads it under a per-book image path, then
 * attaches click handlers for the comment, the book area and the like button. lastIndex, set
 * through setLastIndex, decides which rows get the hottest and newest badges. Like taps go to
 * CoverLikeClickListener, which later adds one to the entry's count and updates the holder's view.
 */
package app.booklist4;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.booklist3.CommentBase;
import app.launcher.CommentLauncher;
import app.reader.ui.BookCoverDrawable;
import app.util.BitmapUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 渲染图书点赞+封面+评论；用 VolleyLoader cache + BookCoverDrawable 加载封面。
 */
public class CoverReplenishAdapter extends BaseListAdapter {
    /**
     * The value 20 passed through Util.dipToPixel2 with the application context, computed once
     * when the class loads and shared by all instances.
     */
    public static int horizontalPadding = Util.dipToPixel2(APP.getAppContext(), 20);
    /**
     * Row index where the newest section starts; 0 or below means there is no hottest section, see
     * updateBadge.
     */
    public int lastIndex = 0;
    public Context context;
    /**
     * listId and listName are only passed on to the comment detail screen, together with the tag.
     */
    public String listId;
    public String listName;
    /**
     * Screen width read once, at construction.
     */
    public int displayWidth;

    /**
     * tag goes to BaseListAdapter and is read back as this.tag for events, like requests and
     * comment navigation.
     */
    public CoverReplenishAdapter(Context context, ArrayList<BookEntry> list, String tag, String listId, String listName) {
        super(context, list, tag);
        this.context = context;
        this.listId = listId;
        this.listName = listName;
        this.displayWidth = DeviceInfor.DisplayWidth();
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public int getCount() {
        return super.getCount();
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public Object getItem(int i) {
        return super.getItem(i);
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public long getItemId(int i) {
        return super.getItemId(i);
    }

    /**
     * Binds row i. The holder lookup works only if every view passed in was created by this
     * method, because its tag is cast back to CoverViewHolder.
     */
    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public View getView(final int i, View view, ViewGroup viewGroup) {
        CoverViewHolder coverViewHolder;
        View inflate;
        // A new row gets its holder and a BookCoverDrawable that wraps the placeholder bitmap.
        // Recycled rows keep the drawable they already have, and the instanceof check below relies
        // on that.
        if (view == null) {
            coverViewHolder = new CoverViewHolder();
            inflate = this.inflater.inflate(R.layout.booklist_detail_replenish_item2, (ViewGroup) null);
            CoverViewHolder.setBadgeView(coverViewHolder, (TextView) inflate.findViewById(R.id.tag_tv));
            coverViewHolder.coverView = (ImageView) inflate.findViewById(R.id.booklist_replenish_iv);
            coverViewHolder.centerLayout = (LinearLayout) inflate.findViewById(R.id.booklist_repelenish_center_ll);
            CoverViewHolder.setBookNameView(coverViewHolder, (TextView) inflate.findViewById(R.id.booklist_replenish_bookname));
            CoverViewHolder.setAuthorView(coverViewHolder, (TextView) inflate.findViewById(R.id.booklist_author_name));
            coverViewHolder.sourceView = (TextView) inflate.findViewById(R.id.booklist_from_name);
            coverViewHolder.commentView = (TextView) inflate.findViewById(R.id.replenish_comment_tv);
            coverViewHolder.likeCountView = (TextView) inflate.findViewById(R.id.booklist_like_num_tv);
            coverViewHolder.likeLayout = (LinearLayout) inflate.findViewById(R.id.do_like_ll);
            Bitmap bitmap = VolleyLoader.getInstance().get(this.context, R.drawable.booklist_channel_cover);
            BookCoverDrawable bookCoverDrawable = new BookCoverDrawable(this.context, null, bitmap, null, -1);
            coverViewHolder.coverView.setImageDrawable(bookCoverDrawable);
            // Keeping the holder in the tag lets recycled views skip the findViewById lookups.
            inflate.setTag(coverViewHolder);
        } else {
            coverViewHolder = (CoverViewHolder) view.getTag();
            inflate = view;
        }
        final BookEntry bookEntry = (BookEntry) this.items.get(i);
        // A null item returns the view without rebinding it, so a recycled view keeps the previous
        // row's text, cover and listeners.
        if (bookEntry == null) {
            return inflate;
        }
        // The badge is set on every bind, because a recycled view still carries the last row's
        // badge state.
        updateBadge(i, coverViewHolder);
        // The cache key is the image directory plus the MD5 of bookName followed by bookId; name
        // "A" and id "1" hash the string "A1". The holder keeps the key so the async callback can
        // tell whether the row was rebound.
        CoverViewHolder.setImagePath(coverViewHolder, PATH.getImageSaveDir() + MD5.md5(bookEntry.bookName + bookEntry.bookId));
        Bitmap cachedBitmap = VolleyLoader.getInstance().getCachedBitmap(CoverViewHolder.getImagePath(coverViewHolder));
        Drawable drawable = coverViewHolder.coverView.getDrawable();
        if (drawable instanceof BookCoverDrawable) {
            final BookCoverDrawable coverDrawable = (BookCoverDrawable) drawable;
            // When BitmapUtils.isBitmapInvalid rejects the cached bitmap, the old cover is cleared
            // first, so a recycled row does not show another book's image while the download runs.
            if (BitmapUtils.isBitmapInvalid(cachedBitmap)) {
                coverDrawable.clearCover(coverViewHolder.coverView);
                // A final copy is needed because coverViewHolder is assigned in two branches, so
                // the anonymous listener cannot capture it directly.
                final CoverViewHolder boundHolder = coverViewHolder;
                VolleyLoader.getInstance().get(bookEntry.coverUrl, CoverViewHolder.getImagePath(coverViewHolder), new ImageListener() {
                    @Override
                    public void onResponse(ImageContainer imageContainer, boolean z) {
                        // 仅当回调的缓存 key 仍是当前条目的封面路径时才更新，避免复用视图错位
                        if (!BitmapUtils.isBitmapInvalid(imageContainer.mBitmap) && imageContainer.mCacheKey.equals(CoverViewHolder.getImagePath(boundHolder))) {
                            coverDrawable.animateCoverChange(imageContainer.mBitmap, boundHolder.coverView);
                            coverDrawable.invalidateSelf();
                        }
                    }

                    // Failures are ignored, and the cleared cover stays in place until the row is
                    // bound again.
                    @Override
                    public void onErrorResponse(ErrorVolley errorVolley) {
                    }
                });
            } else {
                // On a cache hit the cover is swapped in at once, with no download and no
                // animation.
                coverDrawable.updateCover(cachedBitmap);
                coverDrawable.invalidateSelf();
            }
        }
        CoverViewHolder.getBookNameView(coverViewHolder).setText(PATH.getBookNameNoQuotation(bookEntry.bookName));
        CoverViewHolder.getAuthorView(coverViewHolder).setText(APP.getString(R.string.book_detail_author) + bookEntry.author);
        coverViewHolder.sourceView.setText(APP.getString(R.string.booklist_detail_from) + bookEntry.sourceName);
        // The int becomes text through string concatenation; LikeCountUpdater later rewrites this
        // same view after a successful like.
        coverViewHolder.likeCountView.setText(bookEntry.likeCount + "");
        final CommentBase commentBase = bookEntry.latestComment;
        // With no comment, only the label is shown and the click listener is removed, so a
        // recycled view cannot open the previous row's comment.
        if (commentBase == null || TextUtils.isEmpty(commentBase.content)) {
            coverViewHolder.commentView.setText(APP.getString(R.string.booklist_detail_comment_reduce) + "：");
            coverViewHolder.commentView.setOnClickListener(null);
        } else {
            coverViewHolder.commentView.setText(APP.getString(R.string.booklist_detail_comment_reduce) + "：" + bookEntry.latestComment.content);
            // Logs bkCommentView with the list tag and book id, then opens the comment detail for
            // the entry's commentId from the current activity, with request code 65541.
            coverViewHolder.commentView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("bklist", CoverReplenishAdapter.this.tag);
                    hashMap.put("bid", bookEntry.bookId);
                    BEvent.event("bkCommentView", hashMap);
                    Activity currActivity = APP.getCurrActivity();
                    CommentLauncher.openCommentDetailForResult(currActivity, CoverReplenishAdapter.this.tag, bookEntry.commentId, CoverReplenishAdapter.this.listId, CoverReplenishAdapter.this.listName, 65541);
                }
            });
        }
        coverViewHolder.centerLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("bklist", CoverReplenishAdapter.this.tag);
                hashMap.put("ismine", "0");
                // Only the exact substrings "ISBN:" or "isbn:" route to the books page, with the
                // id logged under ISBN. A label built by BookDetail.buildIsbnLabel, such as
                // "ISBN:123", takes this branch. "Isbn:123" and plain ids go to the detail page,
                // logged under bid.
                if (bookEntry.bookId.contains("ISBN:") || bookEntry.bookId.contains("isbn:")) {
                    hashMap.put("ISBN", bookEntry.bookId);
                    BooklistUtils.openBooklistBooksPage(bookEntry.bookId);
                } else {
                    hashMap.put("bid", bookEntry.bookId);
                    BooklistUtils.openBooklistDetailPage(bookEntry.bookId);
                }
                // bookView is logged after navigation starts, in both branches.
                BEvent.event("bookView", hashMap);
            }
        });
        // A new listener is made on each bind and captures this entry and holder, so a tap likes
        // the book bound to the row at tap time.
        coverViewHolder.likeLayout.setOnClickListener(new CoverLikeClickListener(this, bookEntry, coverViewHolder));
        return inflate;
    }

    /**
     * 有热门分段时（lastIndex > 0）第 0 项标“最热”、第 lastIndex 项标“最新”；否则仅第 0 项标“最新”。
     */
    private void updateBadge(int i, CoverViewHolder coverViewHolder) {
        // With lastIndex 3, row 0 shows hottest, row 3 shows newest, and rows 1, 2 and 4 onward
        // hide the badge. With lastIndex 0 or negative, only row 0 shows newest.
        int last = this.lastIndex;
        if (last <= 0) {
            if (i == 0) {
                CoverViewHolder.getBadgeView(coverViewHolder).setText(APP.getString(R.string.booklist_detail_replenish_newest));
                CoverViewHolder.getBadgeView(coverViewHolder).setVisibility(View.VISIBLE);
                return;
            }
            CoverViewHolder.getBadgeView(coverViewHolder).setVisibility(View.GONE);
        } else if (i == 0) {
            CoverViewHolder.getBadgeView(coverViewHolder).setText(APP.getString(R.string.booklist_detail_replenish_hotest));
            CoverViewHolder.getBadgeView(coverViewHolder).setVisibility(View.VISIBLE);
        } else if (i == last) {
            CoverViewHolder.getBadgeView(coverViewHolder).setText(APP.getString(R.string.booklist_detail_replenish_newest));
            CoverViewHolder.getBadgeView(coverViewHolder).setVisibility(View.VISIBLE);
        } else {
            // Every non-badged case hides the badge explicitly, because the view may be recycled
            // from a badged row.
            CoverViewHolder.getBadgeView(coverViewHolder).setVisibility(View.GONE);
        }
    }

    /**
     * Only stores the value; rows already drawn keep their badges until getView runs for them
     * again.
     */
    public void setLastIndex(int i) {
        this.lastIndex = i;
    }

    /**
     * Caches one row's subviews. imagePath holds the cover cache key currently bound, and the
     * download callback compares against it to detect a rebound row.
     */
    public static class CoverViewHolder {
        public ImageView coverView;
        public LinearLayout likeLayout;
        public TextView bookNameView;
        public TextView authorView;
        public TextView commentView;
        public TextView badgeView;
        public TextView likeCountView;
        public TextView sourceView;
        public String imagePath;
        public LinearLayout centerLayout;

        /**
         * The static setters store and return the given view, and the getters read the field back;
         * neither adds any checks.
         */
        public static TextView setBookNameView(CoverViewHolder coverViewHolder, TextView textView) {
            coverViewHolder.bookNameView = textView;
            return textView;
        }

        public static TextView getBookNameView(CoverViewHolder coverViewHolder) {
            return coverViewHolder.bookNameView;
        }

        public static TextView setAuthorView(CoverViewHolder coverViewHolder, TextView textView) {
            coverViewHolder.authorView = textView;
            return textView;
        }

        public static TextView getAuthorView(CoverViewHolder coverViewHolder) {
            return coverViewHolder.authorView;
        }

        public static TextView setBadgeView(CoverViewHolder coverViewHolder, TextView textView) {
            coverViewHolder.badgeView = textView;
            return textView;
        }

        public static TextView getBadgeView(CoverViewHolder coverViewHolder) {
            return coverViewHolder.badgeView;
        }

        public static String setImagePath(CoverViewHolder coverViewHolder, String str) {
            coverViewHolder.imagePath = str;
            return str;
        }

        public static String getImagePath(CoverViewHolder coverViewHolder) {
            return coverViewHolder.imagePath;
        }
    }
}
