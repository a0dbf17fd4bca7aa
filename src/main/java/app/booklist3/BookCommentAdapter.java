/*
 * Binds comment records to the rows of a book comment list and handles each row's actions. getView
 * reuses row views through a ViewHolder kept in the view tag, fills the text from a ReplyComment,
 * loads the avatar asynchronously, and then wires click handlers. Tapping the header or reply
 * count opens the comment detail screen. Tapping the like count sends a like, and SendLikeListener
 * handles the response. A long press by the comment's author opens a menu whose delete entry sends
 * a request and, on success, removes the comment from items and refreshes the list.
 */
package app.booklist3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.online.ui.booklist.Comment.ActivityComment;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import java.util.ArrayList;

import app.booklist4.BaseListAdapter;
import app.booklist4.BooklistApi;
import app.booklist4.BooklistUtils;
import app.http.monitor.HttpRequest;
import app.launcher.CommentLauncher;
import app.util.BitmapUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BookCommentAdapter extends BaseListAdapter {
    /**
     * 17 dp converted to pixels once in the constructor, so the value scales with screen density.
     */
    public int paddingPx;
    /**
     * Host screen, used to build the context menu and to lower its comment count after a
     * successful delete.
     */
    public ActivityComment activity;
    /**
     * bookId and bookName are only passed on to the comment detail screen.
     */
    public String bookId;
    public String bookName;

    /**
     * Caches a row's child views so a recycled row skips findViewById; one instance per row view,
     * stored as that view's tag.
     */
    public static class ViewHolder {
        public TextView likeNumTv;
        public TextView nameTv;
        public LinearLayout detailHeadTopLl;
        public TextView timeTv;
        public TextView contentTv;
        public TextView numTv;
        public CircleImageView avatarIv;
        public LinearLayout detailHeadLl;
    }

    /**
     * These three overrides only delegate to BaseListAdapter and change no behaviour.
     */
    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * speciId goes to BaseListAdapter as the adapter's tag. The items list must hold ReplyComment
     * objects, because getView and addItems cast each entry.
     */
    public BookCommentAdapter(ActivityComment activity, ArrayList items, String speciId, String bookId, String bookName) {
        super(activity, items, speciId);
        this.paddingPx = Util.dipToPixel2(APP.getAppContext(), 17);
        this.bookId = bookId;
        this.bookName = bookName;
        this.activity = activity;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and its views are looked up once; a recycled row reuses the holder
        // from its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = this.inflater.inflate(R.layout.booklist_comment_item, null);
            viewHolder.avatarIv = convertView.findViewById(R.id.comment_avatar_iv);
            viewHolder.nameTv = convertView.findViewById(R.id.comment_name_tv);
            viewHolder.timeTv = convertView.findViewById(R.id.comment_time_tv);
            viewHolder.contentTv = convertView.findViewById(R.id.comment_content_tv);
            viewHolder.numTv = convertView.findViewById(R.id.comment_num_tv);
            viewHolder.likeNumTv = convertView.findViewById(R.id.comment_like_num_tv);
            viewHolder.detailHeadLl = convertView.findViewById(R.id.comment_detail_head_ll);
            viewHolder.detailHeadTopLl = convertView.findViewById(R.id.comment_detail_head_top_ll);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ReplyComment replyComment = (ReplyComment) this.items.get(position);
        // A null entry returns the row without rebinding its text or its click handlers.
        if (replyComment == null) {
            return convertView;
        }
        viewHolder.nameTv.setText(replyComment.nickname);
        viewHolder.timeTv.setText(BooklistUtils.formatDateOnly(replyComment.time));
        viewHolder.contentTv.setText(replyComment.getDisplayText());
        // Ints are concatenated with an empty string because passing a bare int to setText would
        // be read as a string resource id.
        viewHolder.numTv.setText("" + replyComment.replyCount);
        // The like label shows repliesCount, the field LikeCountUpdater increments after a
        // successful like.
        viewHolder.likeNumTv.setText("" + replyComment.repliesCount);
        // The default avatar is set first, so a recycled row does not keep the previous user's
        // picture while the new one loads.
        viewHolder.avatarIv.setImageResource(R.drawable.profile_default_avatar);
        // The cache path derived from replyToUserId also becomes the image view's tag, which is
        // the key the response callback compares against.
        final String cachePath = PATH.getCacheMd5Path(replyComment.replyToUserId);
        viewHolder.avatarIv.setTag(cachePath);
        VolleyLoader.getInstance().get(replyComment.replyToUserId, cachePath, new ImageListener() {
            // Failures are ignored, so the default avatar stays in place.
            @Override
            public void onErrorResponse(ErrorVolley error) {
            }

            @Override
            public void onResponse(ImageContainer imageContainer, boolean isRefreshCache) {
                // Only apply the bitmap if this row still shows the same avatar
                if (!BitmapUtils.isBitmapInvalid(imageContainer.mBitmap) && imageContainer.mCacheKey.equals(cachePath) && cachePath.equals(viewHolder.avatarIv.getTag())) {
                    viewHolder.avatarIv.setImageBitmap(imageContainer.mBitmap);
                }
            }
        });
        // Listeners are rebound on every bind, so a recycled row's handlers refer to the comment
        // it now shows.
        bindClickListeners(viewHolder, replyComment, position);
        return convertView;
    }

    /**
     * Returns the adapter's own list rather than a copy, so the caller's changes alter the rows.
     */
    public ArrayList<ReplyComment> getComments() {
        return this.items;
    }

    @Override
    public void addItems(ArrayList items) {
        if (items != null && !items.isEmpty()) {
            if (this.items == null) {
                this.items = new ArrayList();
            }
            int i = 0;
            while (i < items.size()) {
                ReplyComment replyComment = (ReplyComment) items.get(i);
                // contains scans the whole list, so merging n new comments into m existing ones
                // costs about n times m comparisons.
                if (replyComment != null && !this.items.contains(replyComment)) {
                    this.items.add(replyComment);
                }
                i++;
            }
        }
    }

    private void openCommentDetail(ReplyComment comment) {
        // Launched from the current activity with the comment's userId, the adapter tag, and this
        // book's id and name.
        CommentLauncher.openCommentDetailForResult(APP.getCurrActivity(), this.tag, comment.userId, this.bookId, this.bookName, 65540);
    }

    private void bindClickListeners(final ViewHolder holder, final ReplyComment comment, final int position) {
        holder.detailHeadTopLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookCommentAdapter.this.openCommentDetail(comment);
            }
        });
        holder.numTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookCommentAdapter.this.openCommentDetail(comment);
            }
        });
        holder.likeNumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookCommentAdapter.this.sendLike(holder, comment);
            }
        });
        // Returning true consumes the long press even when no menu opens, so the header's normal
        // click does not also fire.
        holder.detailHeadTopLl.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p1) {
                // Only the author of the comment may delete it
                if (BooklistUtils.isEqualNonEmpty(comment.userName, Account.getInstance().getUserName())) {
                    BookCommentAdapter.this.showCommentMenu(comment, position);
                }
                return true;
            }
        });
    }

    private void sendLike(ViewHolder holder, ReplyComment comment) {
        // The row's holder travels with the listener so the response can update that row's like
        // label.
        new BooklistApi().likeComment(this.tag, comment.userId, new SendLikeListener(this, holder, comment));
    }

    /**
     * position is the row index captured when the row was bound. On success the comment itself is
     * removed, not the row at position, as the list may have changed since.
     */
    public void deleteComment(final ReplyComment comment, final int position) {
        // Sends the request through BooklistApi.unlikeComment with the comment's userId. Request
        // type 0 is reported as a failure, type 5 carries the JSON reply, and any other type is
        // ignored.
        new BooklistApi().unlikeComment(this.tag, comment.userId, new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpRequest bookListRequest, int requestType, Object jsonData) {
                switch (requestType) {
                    case 0:
                        APP.showToast(APP.getString(R.string.booklist_detail_delete_fail));
                        return;
                    case 5:
                        if (jsonData != null) {
                            try {
                                JSONObject jsonObject = new JSONObject((String) jsonData);
                                // A code of 0 means success; any other code shows the server's msg
                                // text instead.
                                if (jsonObject.getInt("code") == 0) {
                                    APP.showToast(APP.getString(R.string.booklist_detail_delete_sucess));
                                    // The count change, the list removal and the refresh run
                                    // together in one posted Runnable on the current handler, not
                                    // in the HTTP callback.
                                    APP.getCurrHandler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            BookCommentAdapter.this.activity.decreaseCommentCount();
                                            BookCommentAdapter.this.items.remove(comment);
                                            BookCommentAdapter.this.notifyDataSetChanged();
                                        }
                                    });
                                    return;
                                }
                                APP.showToast(jsonObject.getString("msg"));
                                return;
                            } catch (JSONException e) {
                                e.printStackTrace();
                                APP.showToast(APP.getString(R.string.booklist_detail_delete_fail));
                                return;
                            }
                        }
                        // A type 5 event with no body is also treated as a failure.
                        APP.showToast(APP.getString(R.string.booklist_detail_delete_fail));
                        return;
                    default:
                        return;
                }
            }
        });
    }

    public void showCommentMenu(final ReplyComment comment, final int position) {
        final ZYContextMenu contextMenu = new ZYContextMenu(this.activity);
        // Built from IMenu's book list comment entries. Only the entry whose id is 1 deletes; any
        // other entry just closes the menu.
        contextMenu.build(IMenu.initAliquotMenuBookListComment(), 19, new ListenerSlideText() {
            @Override
            public void onSlideClick(View mView) {
                Aliquot aliquot = (Aliquot) mView.getTag();
                // The menu is dismissed before acting, so it closes even when the chosen entry
                // does nothing.
                contextMenu.dismiss();
                if (aliquot.mAliquotId == 1) {
                    BookCommentAdapter.this.deleteComment(comment, position);
                }
            }
        });
        contextMenu.show();
    }
}
