/*
 * Binds rows of a BookBase list into recycled views that show the title, author, source account, a
 * comment entry and the like count, with each item cast to CommentBook. getView creates or reuses
 * a ReplenishViewHolder kept in the view tag, fills in the text, and limits the title width so it
 * fits beside the author. It then attaches fresh click handlers for the comment entry and the book
 * area. Unlike the cover adapter, it has no badge, no cover and no like action.
 */
package app.booklist4;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.launcher.CommentLauncher;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 补充列表（不带封面，只显示书名/作者/来源/评论入口/点赞数），列表项类型为 `CommentBook`。
 */
public class ReplenishAdapter extends BaseListAdapter {
    /**
     * The value 20 passed through Util.dipToPixel2, computed once when the class loads and
     * subtracted from the title's width budget below.
     */
    public static int horizontalPadding = Util.dipToPixel2(APP.getAppContext(), 20);
    public String listId;
    public String listName;
    /**
     * Screen width captured at construction; the title max-width calculation starts from it.
     */
    public int displayWidth;

    /**
     * listId and listName are only passed on to the comment detail screen.
     */
    public ReplenishAdapter(Context context, ArrayList<BookBase> list, String tag, String listId, String listName) {
        super(context, list, tag);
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
     * Binds row i; a recycled view's tag must be a ReplenishViewHolder created by this method.
     */
    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        ReplenishViewHolder replenishViewHolder;
        View inflate;
        // New rows look up their subviews once and keep them in the holder through the view tag.
        if (view == null) {
            replenishViewHolder = new ReplenishViewHolder();
            inflate = this.inflater.inflate(R.layout.booklist_detail_replenish_item, (ViewGroup) null);
            ReplenishViewHolder.setBookName(replenishViewHolder, (TextView) inflate.findViewById(R.id.replenish_book_tv));
            ReplenishViewHolder.setAuthorName(replenishViewHolder, (TextView) inflate.findViewById(R.id.replenish_author_tv));
            ReplenishViewHolder.setAccountName(replenishViewHolder, (TextView) inflate.findViewById(R.id.account_tv));
            ReplenishViewHolder.setCommentText(replenishViewHolder, (TextView) inflate.findViewById(R.id.read_comment_tv));
            ReplenishViewHolder.setBookLayout(replenishViewHolder, (RelativeLayout) inflate.findViewById(R.id.replenish_book_ll));
            ReplenishViewHolder.setLikeNumber(replenishViewHolder, (TextView) inflate.findViewById(R.id.like_number_comment_tv));
            inflate.setTag(replenishViewHolder);
        } else {
            replenishViewHolder = (ReplenishViewHolder) view.getTag();
            inflate = view;
        }
        // Items must be CommentBook instances or the cast throws ClassCastException. A null item
        // returns the recycled view unchanged, keeping the previous row's text and listeners.
        CommentBook bookEntry = (CommentBook) this.items.get(i);
        if (bookEntry == null) {
            return inflate;
        }
        ReplenishViewHolder.getBookName(replenishViewHolder).setText(bookEntry.bookName);
        ReplenishViewHolder.getLikeNumber(replenishViewHolder).setText(APP.getString(R.string.booklist_detail_replenish_dolike) + bookEntry.likeNum);
        // The author text must be set before the width calculation below, because that calculation
        // measures the text currently in the view.
        ReplenishViewHolder.getAuthorName(replenishViewHolder).setText("/ " + bookEntry.author);
        // 书名最大宽度 = 屏幕宽度 - 作者文字宽度 - 边距
        ReplenishViewHolder.getBookName(replenishViewHolder).setMaxWidth((int) (((float) this.displayWidth) - ReplenishViewHolder.getAuthorName(replenishViewHolder).getPaint().measureText(ReplenishViewHolder.getAuthorName(replenishViewHolder).getText().toString()) - ((float) horizontalPadding)));
        ReplenishViewHolder.getAccountName(replenishViewHolder).setText(APP.getString(R.string.booklist_detail_from) + bookEntry.nickName);
        // There is no empty-comment check here, unlike the cover adapter. Every bind attaches a
        // listener that logs bkCommentView and opens the comment detail for the row's commentId
        // with request code 65541.
        ReplenishViewHolder.getCommentText(replenishViewHolder).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("bklist", ReplenishAdapter.this.tag);
                hashMap.put("bid", bookEntry.bookId);
                BEvent.event("bkCommentView", hashMap);
                Activity currActivity = APP.getCurrActivity();
                CommentLauncher.openCommentDetailForResult(currActivity, ReplenishAdapter.this.tag, bookEntry.commentId, ReplenishAdapter.this.listId, ReplenishAdapter.this.listName, 65541);
            }
        });
        // Routes on the bookId substring the same way as the cover adapter, so ids containing
        // "ISBN:" or "isbn:" go to the books page. Here navigation starts before the id is added
        // to the event map.
        ReplenishViewHolder.getBookLayout(replenishViewHolder).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("bklist", ReplenishAdapter.this.tag);
                hashMap.put("ismine", "0");
                if (bookEntry.bookId.contains("ISBN:") || bookEntry.bookId.contains("isbn:")) {
                    BooklistUtils.openBooklistBooksPage(bookEntry.bookId);
                    hashMap.put("ISBN", bookEntry.bookId);
                } else {
                    BooklistUtils.openBooklistDetailPage(bookEntry.bookId);
                    hashMap.put("bid", bookEntry.bookId);
                }
                BEvent.event("bookView", hashMap);
            }
        });
        return inflate;
    }

    /**
     * Holds one row's subviews; the static set helpers store and return the given view, and the
     * get helpers read the field back.
     */
    public static class ReplenishViewHolder {
        public TextView accountName;
        public TextView authorName;
        public RelativeLayout bookLayout;
        public TextView bookName;
        public TextView commentText;
        public TextView likeNumber;

        public static TextView setAuthorName(ReplenishViewHolder replenishViewHolder, TextView textView) {
            replenishViewHolder.authorName = textView;
            return textView;
        }

        public static TextView getAuthorName(ReplenishViewHolder replenishViewHolder) {
            return replenishViewHolder.authorName;
        }

        public static TextView setAccountName(ReplenishViewHolder replenishViewHolder, TextView textView) {
            replenishViewHolder.accountName = textView;
            return textView;
        }

        public static TextView getAccountName(ReplenishViewHolder replenishViewHolder) {
            return replenishViewHolder.accountName;
        }

        public static TextView setCommentText(ReplenishViewHolder replenishViewHolder, TextView textView) {
            replenishViewHolder.commentText = textView;
            return textView;
        }

        public static TextView getCommentText(ReplenishViewHolder replenishViewHolder) {
            return replenishViewHolder.commentText;
        }

        public static TextView setLikeNumber(ReplenishViewHolder replenishViewHolder, TextView textView) {
            replenishViewHolder.likeNumber = textView;
            return textView;
        }

        public static TextView getLikeNumber(ReplenishViewHolder replenishViewHolder) {
            return replenishViewHolder.likeNumber;
        }

        public static RelativeLayout setBookLayout(ReplenishViewHolder replenishViewHolder, RelativeLayout relativeLayout) {
            replenishViewHolder.bookLayout = relativeLayout;
            return relativeLayout;
        }

        public static RelativeLayout getBookLayout(ReplenishViewHolder replenishViewHolder) {
            return replenishViewHolder.bookLayout;
        }

        public static TextView setBookName(ReplenishViewHolder replenishViewHolder, TextView textView) {
            replenishViewHolder.bookName = textView;
            return textView;
        }

        public static TextView getBookName(ReplenishViewHolder replenishViewHolder) {
            return replenishViewHolder.bookName;
        }
    }
}
