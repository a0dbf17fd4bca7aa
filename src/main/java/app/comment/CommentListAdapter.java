/*
 * Backs a pinned-section list of book comments as one flat list of CommentTypeBean rows, where
 * each row's mType picks its layout. Replies, a "more replies" row and title rows sit directly
 * after the comment they belong to, and an optional footer for loading state is kept as the last
 * row. Callers change the list through the mutators, and all of them except addItem call
 * notifyDataSetChanged. getView then binds one row at a time and reads the neighbouring row to
 * decide dividers and padding. Clicks go back to the BookDetailCommentPresenter callback for
 * liking, replying, deleting and paging replies, with row indexes captured at bind time. Avatars
 * and covers load through VolleyLoader, and the image key is stored as the view's tag so that a
 * response is applied only while the view still carries that key.
 */
package app.comment;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.vip.view.VipAvatarCircleImageView;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.CommentMoreReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTopicBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;
import com.torbedor.iReader.nativeBookStore.model.StoryCoverItemBean;
import com.torbedor.iReader.nativeBookStore.ui.view.AgreeView;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.PinnedSectionListView;
import com.torbedor.read.R;

import app.bookstore.ActivityBadgeFlags;
import app.bookstore.ChatStoryRouter;
import app.util.BitmapUtils;
import app.analytics5.UmengEvents;
import bookstore2.BookDetailCommentPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表的适配器
 */
public class CommentListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
    /**
     * 评论
     */
    public static final int TYPE_COMMENT = 0;

    /**
     * 回复
     */
    public static final int TYPE_REPLY = 1;

    /**
     * 查看更多回复
     */
    public static final int TYPE_MORE_REPLY = 2;

    /**
     * 热门评论标题（精华评论）
     */
    public static final int TYPE_HOT_TITLE = 3;

    /**
     * 全部评论标题
     */
    public static final int TYPE_ALL_TITLE = 4;

    /**
     * 加载更多
     */
    public static final int TYPE_FOOTER = 5;

    /**
     * 评论书本
     */
    public static final int TYPE_TOPIC = 6;

    /**
     * 评论书本回复
     */
    public static final int TYPE_TOPIC_REPLY = 7;

    /**
     * getItemViewType has no case for this value, so rows of this type report TYPE_COMMENT's view
     * type, and getViewTypeCount counts only the values 0 through 7.
     */
    public static final int TYPE_EXTRA = 8;

    /**
     * Pixel sizes are converted from dp once per adapter instance, using the application context,
     * so they scale with screen density; at density 3, for example, 16 dp becomes 48 px.
     */
    public int minRowHeight = Util.dipToPixel(APP.getAppContext(), 54);
    public int linePaddingRight = Util.dipToPixel(APP.getAppContext(), 16);
    public int replyPaddingBottom = Util.dipToPixel(APP.getAppContext(), 15);
    public int itemPaddingBottom = Util.dipToPixel(APP.getAppContext(), 9);
    public int replyItemPaddingBottom = Util.dipToPixel(APP.getAppContext(), 5);
    public int coverWidth = Util.dipToPixel(APP.getAppContext(), 50);

    /**
     * One bean reused as the trailing row. When the constructor is given footer true, it is typed
     * TYPE_FOOTER and added, and setCommentsWithInput appends it again after each reload, so
     * setLoadingStatus and removeFooter can find it at the end of items.
     */
    public CommentTypeBean inputBean;
    /**
     * The row model in display order. An index in this list is both the ListView position and the
     * item id, so any insert or removal shifts the positions that click listeners captured at bind
     * time, until the next notify rebinds the rows.
     */
    public List<CommentTypeBean> items = new ArrayList<CommentTypeBean>();
    /**
     * Read each time a comment or topic row is bound. setHideRating does not notify, so rows
     * already on screen keep their old rating visibility until the list is next refreshed.
     */
    public boolean hideRating = false;
    /**
     * Receives every row action: likes, reply windows, delete dialogs and reply paging. It is also
     * asked for the topic id used in analytics events.
     */
    public BookDetailCommentPresenter callback;

    public CommentListAdapter(BookDetailCommentPresenter callback) {
        this(callback, true);
    }

    /**
     * With footer false, inputBean is created but not added, so the list starts empty and the
     * footer-related calls find nothing to act on.
     */
    public CommentListAdapter(BookDetailCommentPresenter callback, boolean footer) {
        this.callback = callback;
        inputBean = new CommentTypeBean();
        if (footer) {
            inputBean.mType = TYPE_FOOTER;
            items.add(inputBean);
        }
    }

    /**
     * Touches only the last row, and only when that row is the footer. getView shows the
     * network-error view for status 2 and the spinner for any other value. The list is refreshed
     * only when the status actually changes, so repeating the same status does not rebind every
     * row.
     */
    public void setLoadingStatus(int status) {
        if (items.size() > 0) {
            CommentTypeBean bean = items.get(items.size() - 1);
            if (bean.mType == TYPE_FOOTER) {
                int old = bean.mLoadingStatus;
                bean.mLoadingStatus = status;
                if (old != status) {
                    notifyDataSetChanged();
                }
            }
        }
    }

    public void setHideRating(boolean hideRating) {
        this.hideRating = hideRating;
    }

    /** The sort bar (time, hot, author) sits above the list: the title rows are then not pinned under it. */
    public boolean hasConditionBar;

    public void setHasConditionBar(boolean hasConditionBar) {
        this.hasConditionBar = hasConditionBar;
    }

    /**
     * Inserts the page of comments just before a trailing footer so the footer stays last; if
     * there is no footer, they are appended. A null list changes nothing and skips the refresh.
     */
    public void appendComments(List<CommentTypeBean> comments) {
        if (comments != null) {
            if (items.get(items.size() - 1).mType == TYPE_FOOTER) {
                items.addAll(items.size() - 1, comments);
            } else {
                items.addAll(comments);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Appends without calling notifyDataSetChanged, so a caller that adds rows this way must
     * refresh the list itself afterwards.
     */
    public void addItem(CommentTypeBean bean) {
        items.add(bean);
    }

    /**
     * Replaces every row and then re-appends the shared inputBean, so the footer, when configured,
     * stays the last row after a reload.
     */
    public void setCommentsWithInput(List<CommentTypeBean> comments) {
        items.clear();
        if (comments != null) {
            items.addAll(comments);
        }
        items.add(inputBean);
        notifyDataSetChanged();
    }

    /**
     * Replaces every row without re-adding inputBean. Afterwards, setLoadingStatus and
     * removeFooter have an effect only if the given list itself ends with a footer row.
     */
    public void setComments(List<CommentTypeBean> comments) {
        items.clear();
        if (comments != null) {
            items.addAll(comments);
        }
        notifyDataSetChanged();
    }

    /**
     * Removes the footer only when it is the last row, so calling this twice, or with no footer
     * present, does nothing and triggers no refresh.
     */
    public void removeFooter() {
        if (items.size() > 0) {
            if (items.get(items.size() - 1).mType == TYPE_FOOTER) {
                items.remove(items.size() - 1);
                notifyDataSetChanged();
            }
        }
    }

    public List<CommentTypeBean> getItemList() {
        return items;
    }

    /**
     * The new comment goes directly after the first "all comments" title, or heads the list when
     * there is no such title (the book's first comment).
     */
    public void insertComment(CommentBean bean) {
        // 在全部评论标题后插入一条
        int i = 0;
        // Example: for rows [hot title, comment, all title, comment A, footer], the all title is
        // at index 2, so i is advanced to 3 and the new comment is inserted at 3, above comment A.
        // When the title is the last row, i equals size and the comment is appended instead.
        for (; i < items.size(); i++) {
            if (items.get(i).mType != TYPE_ALL_TITLE) {
                continue;
            }
            CommentTypeBean item = CommentTypeBean.create(bean);
            i++;
            if (i < items.size()) {
                items.add(i, item);
            } else {
                items.add(item);
            }
            notifyDataSetChanged();
            return;
        }
        // Reached only when no TYPE_ALL_TITLE row exists.
        items.add(0, CommentTypeBean.create(bean));
        notifyDataSetChanged();
    }

    /**
     * Puts a new reply directly under the comment at parentPos and increments that comment's reply
     * count, which its row displays. It then keeps the group's visible replies at five or fewer by
     * dropping the last one when needed. A parentPos past the end returns with no change. If a
     * more-reply row has to be created, the row at parentPos must carry a CommentBean.
     */
    public void addReply(CommentReplyBean bean, int parentPos) {
        if (parentPos >= items.size()) {
            return;
        }

        if (items.get(parentPos).mCommentBean != null) {
            items.get(parentPos).mCommentBean.mReplyAll++;
        }

        CommentTypeBean item = CommentTypeBean.create(bean);
        items.add(parentPos + 1, item);

        // 可能超过最大回复之后，会有一个更多回复选项
        int i = parentPos + 1;
        // Any row holding a CommentReplyBean, topic replies included, counts as one of the group's
        // replies. The scan stops at the first other row and decides what to do there.
        for (; i < items.size(); i++) {
            CommentTypeBean inner = items.get(i);
            if (inner.mCommentReplyBean != null) {
                continue;
            }
            // A more-reply row already follows the group, so removing the reply just above it
            // keeps the number of visible replies the same, with the new reply now on top.
            if (inner.mCommentMoreReplyBean != null) {
                if (i > parentPos + 1) {
                    items.remove(i - 1);
                }
            } else {
                // 说明是不一样的评论item
                if (i - (parentPos + 1) > 5) {
                    CommentMoreReplyBean mr = new CommentMoreReplyBean();
                    mr.isLoadingMore = false;
                    // The five replies left visible count as the first page, so the next load this
                    // row triggers asks for page 2 with a page size of 5.
                    mr.page = 2;
                    mr.pageSize = 5;
                    mr.parentId = items.get(parentPos).mCommentBean.mId;
                    items.add(i, CommentTypeBean.create(mr));

                    items.remove(i - 1);
                }
            }
            break;
        }

        notifyDataSetChanged();
    }

    /**
     * When parentPos is the row just above a more-reply row, as the more-reply click passes, the
     * new replies land between that row and the more-reply row, in the order given.
     */
    public void insertReplies(List<CommentTypeBean> replies, int parentPos) {
        items.addAll(parentPos + 1, replies);
        notifyDataSetChanged();
    }

    /**
     * Removes exactly one row by index and shifts every row below it up by one. No group or footer
     * handling is done here.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across inserts and removals.
        return position;
    }

    /**
     * Maps each known mType to itself. Any other value, including TYPE_EXTRA, reports
     * TYPE_COMMENT, which keeps the result within the 0..7 range that getViewTypeCount declares,
     * as BaseAdapter requires.
     */
    @Override
    public int getItemViewType(int position) {
        CommentTypeBean bean = items.get(position);
        switch (bean.mType) {
            case TYPE_COMMENT:
                return TYPE_COMMENT;
            case TYPE_REPLY:
                return TYPE_REPLY;
            case TYPE_MORE_REPLY:
                return TYPE_MORE_REPLY;
            case TYPE_HOT_TITLE:
                return TYPE_HOT_TITLE;
            case TYPE_ALL_TITLE:
                return TYPE_ALL_TITLE;
            case TYPE_FOOTER:
                return TYPE_FOOTER;
            case TYPE_TOPIC:
                return TYPE_TOPIC;
            case TYPE_TOPIC_REPLY:
                return TYPE_TOPIC_REPLY;
            default:
                break;
        }

        return TYPE_COMMENT;
    }

    @Override
    public int getViewTypeCount() {
        return 8;
    }

    /**
     * Dispatches on mType. The ListView hands back a convertView only from rows of the same view
     * type, so each builder's cast of the view tag to its holder matches the layout it inflated.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        CommentTypeBean bean = items.get(position);
        switch (bean.mType) {
            case TYPE_COMMENT:
                view = getCommentView(convertView, position, bean.mCommentBean);
                break;
            case TYPE_REPLY:
                view = getReplyView(convertView, position, bean.mCommentReplyBean);
                break;
            case TYPE_MORE_REPLY:
                view = getMoreReplyView(convertView, position, bean.mCommentMoreReplyBean);
                break;
            case TYPE_HOT_TITLE:
            case TYPE_ALL_TITLE:
                view = getHeaderView(convertView, bean);
                break;
            case TYPE_FOOTER:
                if (convertView == null) {
                    view = View.inflate(APP.getAppContext(), R.layout.book_detail_list_footer, null);
                } else {
                    view = convertView;
                }
                // Status 2 swaps the spinner for the network-error view; every other status shows
                // the spinner again, so a retry that sets a new status restores it.
                if (bean.mLoadingStatus == 2) {
                    view.findViewById(R.id.loading_progress).setVisibility(View.GONE);
                    view.findViewById(R.id.loading_net_error).setVisibility(View.VISIBLE);
                } else {
                    view.findViewById(R.id.loading_progress).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.loading_net_error).setVisibility(View.GONE);
                }
                break;
            case TYPE_TOPIC:
                view = getTopicView(convertView, bean.mCommentTopicBean);
                break;
            case TYPE_TOPIC_REPLY:
                view = getTopicReplyView(convertView, bean.mCommentReplyBean);
                break;
            default:
                break;
        }
        return view;
    }

    /**
     * Binds one reply in the topic layout, with its author, time, text or a deleted placeholder,
     * and the author's avatar. Tapping the row opens the reply window for that reply.
     */
    private View getTopicReplyView(View convertView, final CommentReplyBean bean) {
        View view = null;
        final CommentTopicHolder holder;
        if (convertView == null) {
            holder = new CommentTopicHolder();
            view = View.inflate(APP.getAppContext(), R.layout.comment_topic_reply_item_layout, null);
            holder.avatar = (VipAvatarCircleImageView) view.findViewById(R.id.comment_icon);
            holder.userName = (TextView) view.findViewById(R.id.comment_user_name);
            holder.status = (TextView) view.findViewById(R.id.comment_status);
            holder.content = (TextView) view.findViewById(R.id.comment_text);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (CommentTopicHolder) view.getTag();
        }
        // A reply whose parentId is null or equal to its parentCommentId answers the top comment,
        // so only its author is shown. Otherwise it answers another reply, and both nicknames go
        // into an HTML format string, encoded first so that markup characters in names display as
        // text.
        if (bean.parentId == null || bean.parentId.equals(bean.parentCommentId)) {
            holder.userName.setText(bean.nickName);
        } else {
            /* 回复他人评论 */
            holder.userName.setText(Html.fromHtml(String.format(APP.getString(R.string.comment_topic_reply_other_name), htmlText(bean.nickName),
                    htmlText(bean.repliedNickName))));
        }
        holder.status.setText(bean.getShowTime());
        if (bean.isDeleted()) {
            holder.content.setText(APP.getString(R.string.comment_is_deleted_text));
        } else {
            holder.content.setText(bean.content);
        }
        // 回复
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ActivityBadgeFlags.requireLogin(APP.getCurrActivity())) {
                    callback.showReplyWindow(String.format(APP.getString(R.string.comment_reply_window_title), bean.nickName),
                            bean.parentCommentId, bean.id, bean, 0);
                    BEvent.gaEvent("mycomment", "mycomment_click", null, null);
                }
            }
        });

        final CommentTopicHolder avatarHolder = holder;
        // Resetting to the default icon first keeps a recycled row from showing the previous
        // user's avatar while the new one loads.
        holder.avatar.setImageResource(R.drawable.comment_item_user_icon);
        if (!TextUtils.isEmpty(bean.userAvatar)) {
            String key = FileDownloadConfig.getDownloadFullIconPathHashCode(bean.userAvatar);
            holder.avatar.setTag(key);
            final String downloadFullIconPathHashCode = key;
            VolleyLoader.getInstance().get(bean.userAvatar, downloadFullIconPathHashCode, new ImageListener() {
                @Override
                public void onErrorResponse(ErrorVolley arg0) {
                }

                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    // Skips invalid bitmaps and any response whose key no longer matches the
                    // avatar's tag, which happens when the view has been rebound to another row.
                    if (!BitmapUtils.isBitmapInvalid(response.mBitmap)) {
                        if (response.mCacheKey.equals(downloadFullIconPathHashCode)) {
                            if (downloadFullIconPathHashCode.equals(avatarHolder.avatar.getTag())) {
                                avatarHolder.avatar.setImageBitmap(response.mBitmap);
                            }
                        }
                    }
                }
            });
        }

        return view;
    }

    /**
     * Binds a comment together with a card for the book or story it belongs to. It handles
     * agreeing, the author avatar, the cover image and the link that opens the item.
     */
    private View getTopicView(View convertView, final CommentTopicBean bean) {
        View view = null;
        final CommentTopicHolder holder;
        if (convertView == null) {
            holder = new CommentTopicHolder();
            view = View.inflate(APP.getAppContext(), R.layout.comment_topic_item_layout, null);
            holder.avatar = (VipAvatarCircleImageView) view.findViewById(R.id.comment_icon);
            holder.userName = (TextView) view.findViewById(R.id.comment_user_name);
            holder.status = (TextView) view.findViewById(R.id.comment_status);
            holder.content = (TextView) view.findViewById(R.id.comment_text);
            holder.zanCount = (TextView) view.findViewById(R.id.comment_zan);
            holder.ratingBar = (RatingBar) view.findViewById(R.id.comment_ratingbar);
            holder.agreeView = (AgreeView) view.findViewById(R.id.comment_agreeview);

            holder.topicLinkLayout = (FrameLayout) view.findViewById(R.id.comment_topic_link_layout);
            holder.topicCover = (ImageView) view.findViewById(R.id.comment_topic_cover);
            holder.topicName = (TextView) view.findViewById(R.id.comment_topic_name);
            holder.topicAuthor = (TextView) view.findViewById(R.id.comment_topic_author);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (CommentTopicHolder) view.getTag();
        }

        final CommentBean comment = bean.mCommentBean;

        // The listener reads the comment from the view's tag rather than from a captured variable,
        // and it is installed only while the comment can still be agreed. One click increments the
        // local count, locks the button, switches the colour, plays the animation and reports the
        // like through the callback.
        if (comment.mIsCanAgree) {
            holder.agreeView.setTag(comment);
            holder.agreeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommentBean comment = (CommentBean) v.getTag();
                    comment.mAgree++;
                    comment.mIsCanAgree = false;

                    holder.agreeView.setClickable(false);
                    holder.zanCount.setText(String.valueOf(comment.mAgree));
                    holder.zanCount.setTextColor(APP.getResources().getColor(R.color.md_text_color));
                    holder.agreeView.startAgree();
                    callback.likeComment(comment.mId);

                    BEvent.umEvent("book_detail_operation",
                            UmengEvents.toEventMap("operation", "click_all_comment_like",
                                    "comment_id", comment.mId, "book_id", callback.getTopicIdText()));
                }
            });
        }

        // setOnClickListener makes a view clickable, so this later call decides the final state.
        // Comments that are already agreed get an unclickable button, even if a listener from an
        // earlier binding is still attached.
        holder.agreeView.reset(comment.mIsCanAgree);
        holder.agreeView.setClickable(comment.mIsCanAgree);
        holder.zanCount.setTextColor(APP.getResources().getColor(
                comment.mIsCanAgree ? R.color.book_detail_comment_text_def : R.color.md_text_color));

        holder.userName.setText(comment.mUserNick);
        holder.status.setText(comment.getShowTime());
        if (comment.isDeleted()) {
            holder.content.setText(APP.getString(R.string.comment_is_deleted_text));
        } else {
            holder.content.setText(comment.mContent);
        }
        holder.zanCount.setText(String.valueOf(comment.mAgree));
        // The rating bar is hidden rather than left stale when ratings are off, so recycled rows
        // never show another comment's stars.
        if (hideRating) {
            holder.ratingBar.setVisibility(View.GONE);
        } else {
            holder.ratingBar.setVisibility(View.VISIBLE);
            holder.ratingBar.setRating(comment.mVote);
        }

        holder.avatar.setVip(comment.mIsVip);

        final CommentTopicHolder avatarHolder = holder;
        holder.avatar.setImageResource(R.drawable.comment_item_user_icon);
        if (!TextUtils.isEmpty(comment.mUserAvatar)) {
            String key = FileDownloadConfig.getDownloadFullIconPathHashCode(comment.mUserAvatar);
            holder.avatar.setTag(key);
            final String downloadFullIconPathHashCode = key;
            VolleyLoader.getInstance().get(comment.mUserAvatar, downloadFullIconPathHashCode, new ImageListener() {
                @Override
                public void onErrorResponse(ErrorVolley arg0) {
                }

                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    if (BitmapUtils.isBitmapInvalid(response.mBitmap)) {
                        return;
                    }

                    if (response.mCacheKey.equals(downloadFullIconPathHashCode)) {
                        if (downloadFullIconPathHashCode.equals(avatarHolder.avatar.getTag())) {
                            avatarHolder.avatar.setImageBitmap(response.mBitmap);
                        }
                    }
                }
            });
        }

        // 书本信息
        holder.topicName.setText(bean.name);
        holder.topicAuthor.setText(bean.author);

        // The cover target size is stored as keyed tags with a width-to-height ratio of 3:4, using
        // integer math; for example, 150 px wide gives 150 * 4 / 3 = 200 px tall.
        holder.topicCover.setTag(R.id.book_detail_tag_width, coverWidth);
        holder.topicCover.setTag(R.id.book_detail_tag_height, coverWidth * 4 / 3);
        holder.topicCover.setTag(R.id.book_detail_tag_offset_left, 0);

        // Clearing the image and the plain tag means a late response for a previous cover no
        // longer matches, because coverKey.equals(null) is false. A row without a cover therefore
        // stays empty.
        holder.topicCover.setImageDrawable(null);
        holder.topicCover.setTag(null);
        if (!TextUtils.isEmpty(bean.cover)) {
            String key = FileDownloadConfig.getDownloadFullIconPathHashCode(bean.cover);
            holder.topicCover.setTag(key);

            final String coverKey = key;
            final CommentTopicHolder coverHolder = holder;
            VolleyLoader.getInstance().get(bean.cover, coverKey, new ImageListener() {
                @Override
                public void onErrorResponse(ErrorVolley arg0) {
                }

                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    if (BitmapUtils.isBitmapInvalid(response.mBitmap)) {
                        return;
                    }

                    if (response.mCacheKey.equals(coverKey)) {
                        if (coverKey.equals(coverHolder.topicCover.getTag())) {
                            coverHolder.topicCover.setImageBitmap(response.mBitmap);
                        }
                    }
                }
            });
        }
        // topicType 0 opens the book by id through the bookstore manager. Any other value builds a
        // StoryCoverItemBean from the same fields and opens the story detail. Both paths hand over
        // the cover view and log which kind was opened.
        holder.topicLinkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.topicType == 0) {
                    BookStoreFragmentManager.getInstance().openBookFromComment(bean.id, bean.cover, bean.name, bean.author, bean.isKrForbid,
                            holder.topicCover);
                    BEvent.gaEvent("mycomment", "mycomment_book_link", "id_" + bean.id, null);
                } else {
                    StoryCoverItemBean item = new StoryCoverItemBean();
                    item.setId(bean.id);
                    item.setName(bean.name);
                    item.setAuthor(bean.author);
                    item.setDes(bean.desc);
                    item.setNormalImageUrl(bean.cover);
                    ChatStoryRouter.openStoryDetail(item, holder.topicCover, "MsgComment");
                    BEvent.gaEvent("mycomment", "mycomment_chat_link", "id_" + bean.id, null);
                }
            }
        });

        return view;
    }

    /**
     * Binds a top-level comment row: layout spacing from the next row, agree state, text, rating,
     * reply count and button, a delete button for the signed-in author, and the avatar.
     */
    private View getCommentView(View convertView, final int position, final CommentBean comment) {
        View view = null;
        final CommentHolder holder;
        if (convertView == null) {
            holder = new CommentHolder();
            view = View.inflate(APP.getAppContext(), R.layout.book_detail_comment_item, null);
            holder.rootLayout = (BottomLineLinearLayout) view.findViewById(R.id.comment_root_layout);
            holder.avatar = (VipAvatarCircleImageView) view.findViewById(R.id.comment_icon);
            holder.userName = (TextView) view.findViewById(R.id.comment_user_name);
            holder.status = (TextView) view.findViewById(R.id.comment_status);
            holder.content = (TextView) view.findViewById(R.id.comment_text);
            holder.zanCount = (TextView) view.findViewById(R.id.comment_zan);
            holder.ratingBar = (RatingBar) view.findViewById(R.id.comment_ratingbar);
            holder.agreeView = (AgreeView) view.findViewById(R.id.comment_agreeview);
            holder.replyLayout = (LinearLayout) view.findViewById(R.id.comment_reply);
            holder.replyText = (TextView) view.findViewById(R.id.comment_reply_text);
            holder.deleteView = view.findViewById(R.id.comment_delete);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (CommentHolder) view.getTag();
        }

        // When a reply or more-reply row follows, the divider is hidden and the bottom padding
        // shrinks to 5 dp so the replies read as attached. Otherwise the divider shows with 9 dp
        // of padding. Padding is set only when it differs from the current value.
        if (items.size() > position + 1
                && (items.get(position + 1).mType == TYPE_REPLY || items.get(position + 1).mType == TYPE_MORE_REPLY)) {
            holder.rootLayout.setLineEnable(false);
            if (holder.rootLayout.getPaddingBottom() != replyItemPaddingBottom) {
                holder.rootLayout.setPadding(holder.rootLayout.getPaddingLeft(), holder.rootLayout.getPaddingTop(),
                        holder.rootLayout.getPaddingRight(), replyItemPaddingBottom);
            }
        } else {
            holder.rootLayout.setLineEnable(true);
            if (holder.rootLayout.getPaddingBottom() != itemPaddingBottom) {
                holder.rootLayout.setPadding(holder.rootLayout.getPaddingLeft(), holder.rootLayout.getPaddingTop(),
                        holder.rootLayout.getPaddingRight(), itemPaddingBottom);
            }
        }

        // This listener captures the comment directly, and it is installed only while the comment
        // can still be agreed. The setClickable call below disables the button for comments that
        // are already agreed.
        if (comment.mIsCanAgree) {
            holder.agreeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    comment.mAgree++;
                    comment.mIsCanAgree = false;

                    holder.agreeView.setClickable(false);
                    holder.zanCount.setText(String.valueOf(comment.mAgree));
                    holder.zanCount.setTextColor(APP.getResources().getColor(R.color.md_text_color));
                    holder.agreeView.startAgree();
                    callback.likeComment(comment.mId);
                }
            });
        }

        holder.agreeView.reset(comment.mIsCanAgree);
        holder.agreeView.setClickable(comment.mIsCanAgree);
        holder.zanCount.setTextColor(APP.getResources().getColor(
                comment.mIsCanAgree ? R.color.book_detail_comment_text_def : R.color.md_text_color));

        holder.userName.setText(comment.mUserNick);
        holder.status.setText(comment.getShowTime());
        if (comment.isDeleted()) {
            holder.content.setText(APP.getString(R.string.comment_is_deleted_text));
        } else {
            holder.content.setText(comment.mContent);
        }
        holder.zanCount.setText(String.valueOf(comment.mAgree));
        if (hideRating) {
            holder.ratingBar.setVisibility(View.GONE);
        } else {
            holder.ratingBar.setVisibility(View.VISIBLE);
            holder.ratingBar.setRating(comment.mVote);
        }
        holder.avatar.setImageResource(R.drawable.comment_item_user_icon);

        // 这里复用了，所以初始化的时候要将内容设置上去
        holder.replyText.setText(String.valueOf(comment.mReplyAll));

        // After the login check, opens the reply window targeting the comment itself: its id
        // serves as both parent and target, with no reply bean, and this row's position is passed
        // along.
        holder.replyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ActivityBadgeFlags.requireLogin(APP.getCurrActivity())) {
                    callback.showReplyWindow(String.format(APP.getString(R.string.comment_reply_window_title), comment.mUserNick),
                            comment.mId, comment.mId, null, position);
                    BEvent.umEvent("book_detail_operation",
                            UmengEvents.toEventMap("operation", "click_all_comment_reply",
                                    "repley_id", comment.mId, "book_id", callback.getTopicIdText()));
                }
            }
        });

        // The delete button appears only for comments that are not deleted and whose user name
        // equals the signed-in account's. The dialog receives the comment id and this row's
        // position.
        if (!comment.isDeleted() && comment.mUserName != null && comment.mUserName.equals(Account.getInstance().getUserName())) {
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.showDeleteCommentDialog(comment.mId, position);
                }
            });
        } else {
            holder.deleteView.setVisibility(View.GONE);
        }

        holder.avatar.setVip(comment.mIsVip);
        if (!TextUtils.isEmpty(comment.mUserAvatar)) {
            String key = FileDownloadConfig.getDownloadFullIconPathHashCode(comment.mUserAvatar);
            holder.avatar.setTag(key);

            final String downloadFullIconPathHashCode = key;
            final CommentHolder avatarHolder = holder;
            VolleyLoader.getInstance().get(comment.mUserAvatar, downloadFullIconPathHashCode, new ImageListener() {

                @Override
                public void onErrorResponse(ErrorVolley arg0) {
                }

                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    if (BitmapUtils.isBitmapInvalid(response.mBitmap)) {
                        return;
                    }
                    // The bitmap is applied only when the response carries this request's key and
                    // the avatar's current tag, which the latest binding set, passes the endsWith
                    // check against that key.
                    if (response.mCacheKey.equals(downloadFullIconPathHashCode)) {
                        if (downloadFullIconPathHashCode.endsWith((String) avatarHolder.avatar.getTag())) {
                            avatarHolder.avatar.setImageBitmap(response.mBitmap);
                        }
                    }
                }
            });
        }

        return view;
    }

    /**
     * Return the adapter's live list and callback, not copies, so changes made through the
     * returned list act on the rows directly and still need a notify to show.
     */
    public static List getItems(CommentListAdapter adapter) {
        return adapter.items;
    }

    public static BookDetailCommentPresenter getCallback(CommentListAdapter adapter) {
        return adapter.callback;
    }

    /**
     * Binds a reply row beneath a comment. The text combines the author, optionally the replied-to
     * author, and the content, and a delete button appears for the signed-in author's own replies.
     */
    private View getReplyView(View convertView, final int position, final CommentReplyBean bean) {
        View view = null;
        final ReplyHolder holder;
        if (convertView == null) {
            holder = new ReplyHolder();
            view = View.inflate(APP.getAppContext(), R.layout.book_detail_comment_reply_item, null);
            holder.rootLayout = (BottomLineLinearLayout) view.findViewById(R.id.reply_comment_root_layout);
            holder.contentLayout = (LinearLayout) view.findViewById(R.id.reply_comment_view_layout);
            holder.contentText = (TextView) view.findViewById(R.id.reply_content_text);
            holder.deleteButton = (ImageView) view.findViewById(R.id.comment_reply_delete);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ReplyHolder) view.getTag();
        }

        // A reply followed by a row that is neither a reply nor a more-reply row closes its group,
        // so its divider runs to the right edge and it gets 15 dp of bottom padding. Otherwise,
        // including when it is the last row, the divider is inset by 16 dp and the padding is
        // zero, so that following replies stack tightly. All four paddings are reset here.
        if (items.size() > position + 1
                && (items.get(position + 1).mType != TYPE_REPLY && items.get(position + 1).mType != TYPE_MORE_REPLY)) {
            holder.rootLayout.setLinePaddingRight(0);
            if (holder.rootLayout.getPaddingBottom() != replyPaddingBottom) {
                holder.rootLayout.setPadding(0, 0, 0, replyPaddingBottom);
            }
        } else {
            holder.rootLayout.setLinePaddingRight(linePaddingRight);
            if (holder.rootLayout.getPaddingBottom() != 0) {
                holder.rootLayout.setPadding(0, 0, 0, 0);
            }
        }

        if (!bean.isDeleted() && bean.userName != null && bean.userName.equals(Account.getInstance().getUserName())) {
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.showDeleteCommentDialog(bean.id, position);
                }
            });
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }

        // 回复内容，回复他人时带上被回复者的昵称
        String content = null;
        // Names and content are HTML-encoded before being placed into the format string, so only
        // the string resource's own markup is rendered by Html.fromHtml. A deleted reply shows the
        // placeholder text in place of its content.
        if (bean.parentId == null || bean.parentId.equals(bean.parentCommentId)) {
            content = String.format(APP.getString(R.string.comment_reply_name), htmlText(bean.nickName),
                    bean.isDeleted() ? APP.getString(R.string.comment_is_deleted_text) : htmlText(bean.content));
        } else {
            content = String.format(APP.getString(R.string.comment_reply_other_name), htmlText(bean.nickName),
                    htmlText(bean.repliedNickName),
                    bean.isDeleted() ? APP.getString(R.string.comment_is_deleted_text) : htmlText(bean.content));
        }
        holder.contentText.setText(Html.fromHtml(content));
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replies written by the signed-in user cannot be answered from here.
                if (Account.getInstance().getUserName().equals(bean.userName)) {
                    /**
                     * 回复内容是自己的，就不再回复自己
                     */
                    return;
                }
                // Walks upward to the nearest TYPE_COMMENT row, so the reply window receives the
                // owning comment's index. If no comment row is found above, nothing happens.
                int top = position - 1;
                for (; top >= 0; top--) {
                    if (items.get(top).mType == TYPE_COMMENT) {
                        break;
                    }
                }
                if (top >= 0) {
                    if (ActivityBadgeFlags.requireLogin(APP.getCurrActivity())) {
                        callback.showReplyWindow(String.format(APP.getString(R.string.comment_reply_window_title), bean.nickName),
                                bean.parentCommentId, bean.id, bean, top);
                    }
                    // The analytics event is sent whenever an owning comment is found, whether or
                    // not the login check passed.
                    BEvent.umEvent("book_detail_operation",
                            UmengEvents.toEventMap("operation", "click_all_comment_reply",
                                    "repley_id", bean.id, "book_id", callback.getTopicIdText()));
                }
            }
        });
        return view;
    }

    /**
     * Null passes through unchanged; otherwise characters such as <, >, & and quotes are replaced
     * by entities, so user text cannot inject markup into the formatted strings.
     */
    public static String htmlText(String s) {
        return s == null ? null : TextUtils.htmlEncode(s);
    }

    /**
     * Binds the row that pages extra replies for one comment. It shows one of three states: a
     * spinner while loading, a load-more or no-more text, and a collapse action once pages beyond
     * the first extra one have been loaded.
     */
    private View getMoreReplyView(View convertView, final int position, final CommentMoreReplyBean bean) {
        View view = null;
        final MoreReplyHolder holder;
        if (convertView == null) {
            holder = new MoreReplyHolder();
            view = View.inflate(APP.getAppContext(), R.layout.book_detail_comment_more_reply_item, null);
            holder.text = (TextView) view.findViewById(R.id.more_reply_text);
            holder.collapseText = (TextView) view.findViewById(R.id.collapse_text);
            holder.loadingBar = (MaterialProgressBar) view.findViewById(R.id.comment_loading_bar);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (MoreReplyHolder) view.getTag();
        }
        // While a load is in flight, only the spinner shows and the text loses its listener, so
        // repeated taps cannot request the same page twice.
        if (bean.isLoadingMore) {
            holder.text.setVisibility(View.GONE);
            holder.text.setOnClickListener(null);
            holder.collapseText.setVisibility(View.GONE);

            holder.loadingBar.setVisibility(View.VISIBLE);
        } else {
            holder.text.setVisibility(View.VISIBLE);
            holder.loadingBar.setVisibility(View.GONE);
            // A negative pageCount leaves the total unknown and always offers more. Otherwise,
            // once page exceeds pageCount, the no-more text shows; for example, page 3 with
            // pageCount 2 shows no more.
            if (bean.pageCount >= 0 && bean.page > bean.pageCount) {
                holder.text.setText(R.string.comment_no_more_reply);
                holder.text.setOnClickListener(null);
            } else {
                holder.text.setText(R.string.comment_show_more_reply);
                holder.text.setTag(bean);
                // The click marks the bean as loading and refreshes immediately so the spinner
                // appears, then asks for the bean's page. It passes position - 1, the row directly
                // above, as the index to insert after.
                holder.text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommentMoreReplyBean bean = (CommentMoreReplyBean) v.getTag();
                        bean.isLoadingMore = true;
                        notifyDataSetChanged();
                        callback.loadMoreReplies(bean.parentId, bean.page, bean.pageSize, position - 1);
                    }
                });
            }

            // At page 2 nothing beyond the first five replies has been loaded, so collapse is
            // hidden with INVISIBLE, which keeps its space in the layout.
            if (bean.page == 2) {
                holder.collapseText.setVisibility(View.INVISIBLE);
            } else {

                holder.collapseText.setVisibility(View.VISIBLE);
                holder.collapseText.setTag(bean);
                holder.collapseText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommentMoreReplyBean bean = (CommentMoreReplyBean) v.getTag();
                        // 收起回复（可能已加载了多页）
                        int top = position - 1;
                        // Jumps back over the (page - 2) * pageSize rows loaded through this row
                        // before walking up to the owning comment. Example: a comment at 10 with
                        // replies at 11..20, the more row at 21, page 3 and page size 5 give a
                        // start of 21 - 5 = 16, and the walk stops at 10.
                        if (bean.page > 2 && bean.pageSize > 0) {
                            top = position - (bean.page - 2) * bean.pageSize;
                        }
                        for (; top >= 0; top--) {
                            if (items.get(top).mType == TYPE_COMMENT) {
                                break;
                            }
                        }
                        if (top >= 0) {
                            // Keeps the first pageSize replies and removes every row from
                            // firstReplyPos up to the more row, always at the same index. In the
                            // example, firstReplyPos is 16, five rows are removed, and the more
                            // row moves to 16.
                            int firstReplyPos = top + bean.pageSize + 1;
                            for (int i = firstReplyPos; i < position; i++) {
                                items.remove(firstReplyPos);
                            }
                            bean.resetMoreReply();
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        }
        return view;
    }

    /**
     * Hot and all-comment titles share one layout; the text is chosen by mType on every bind, so a
     * recycled title row always shows the right heading.
     */
    private View getHeaderView(View convertView, CommentTypeBean bean) {
        View view = null;
        final HeaderHolder holder;

        if (convertView == null) {
            holder = new HeaderHolder();
            view = View.inflate(APP.getAppContext(), R.layout.comment_detail_header_item, null);
            holder.titleText = (TextView) view.findViewById(R.id.comment_header_title);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (HeaderHolder) view.getTag();
        }

        if (bean.mType == TYPE_HOT_TITLE) {
            holder.titleText.setText(R.string.book_detail_hot_comment);
        } else if (bean.mType == TYPE_ALL_TITLE) {
            holder.titleText.setText(R.string.comment_detail_all_title);
        }
        return view;
    }

    /**
     * Views of the more-reply row, kept as the inflated view's tag.
     */
    public static class MoreReplyHolder {
        public TextView text;
        public TextView collapseText;
        public MaterialProgressBar loadingBar;
    }

    /**
     * PinnedSectionListView queries this once per view type, so every hot and all-comment title
     * row pins alike.
     */
    @Override
    public boolean isItemViewTypePinned(int viewType) {

        return !hasConditionBar && (viewType == TYPE_ALL_TITLE || viewType == TYPE_HOT_TITLE);
    }

    /**
     * View references for book_detail_comment_item, stored as the root view's tag so that recycled
     * rows skip findViewById.
     */
    public static class CommentHolder {
        public BottomLineLinearLayout rootLayout;

        public VipAvatarCircleImageView avatar;
        public TextView userName;
        public TextView status;
        public TextView content;
        public TextView zanCount;
        public RatingBar ratingBar;
        public AgreeView agreeView;
        public LinearLayout replyLayout;

        public TextView replyText;

        public View deleteView;
    }

    /**
     * View references for book_detail_comment_reply_item, stored as the root view's tag.
     */
    public static class ReplyHolder {

        public BottomLineLinearLayout rootLayout;
        public LinearLayout contentLayout;
        public TextView contentText;

        public ImageView deleteButton;
    }

    public static class HeaderHolder {
        public TextView titleText;
    }

    /**
     * Shared by the topic and topic-reply layouts. The reply layout fills only the avatar, name,
     * status and content fields and leaves the rest null.
     */
    public static class CommentTopicHolder {
        public VipAvatarCircleImageView avatar;
        public TextView userName;
        public TextView status;
        public TextView content;
        public TextView zanCount;
        public RatingBar ratingBar;
        public AgreeView agreeView;

        public FrameLayout topicLinkLayout;
        public ImageView topicCover;
        public TextView topicName;
        public TextView topicAuthor;
    }

}
