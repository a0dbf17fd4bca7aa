/*
 * Renders a book-detail screen as one RecyclerView list of BookDescTypeBean rows, each tagged with
 * one of the type constants below. onCreateViewHolder builds each row's views in code, or inflates
 * a layout for replies. onBindViewHolder casts the row's data to the class that type expects and
 * fills the views, often skipping work when the view already shows content. The insert methods
 * assume mItems is ordered by ascending type, so they can splice a new section into its place and
 * notify the RecyclerView. Comment and reply rows look at the next row to set dividers and
 * padding, and clicks are passed to the fragment and two presenters given to the constructor.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bookstore.ActivityBadgeFlags;
import app.comment.CommentListAdapter;
import app.comment.view.CommentItemViewFactory;
import app.util.BitmapUtils;

import bookstore2.BookDetailCommentPresenter;
import bookstore2.BookDetailPresenter;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.vip.view.VipAvatarCircleImageView;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.fragment.BookDetailFragment;
import com.torbedor.iReader.nativeBookStore.fragment.MoreListFragment;
import com.torbedor.iReader.nativeBookStore.model.BookDescTypeBean;
import com.torbedor.iReader.nativeBookStore.model.BookDetailBean;
import com.torbedor.iReader.nativeBookStore.model.BookKrVolumesBean;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;
import com.torbedor.iReader.nativeBookStore.ui.ItemDecoration.ItemSpaceDecor;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.nativeBookStore.ui.view.AgreeView;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.DescriptionTextView;
import com.torbedor.iReader.nativeBookStore.ui.view.GuessLikeView;
import com.torbedor.iReader.nativeBookStore.ui.view.RelativeBookItem;
import com.torbedor.iReader.nativeBookStore.ui.view.StoreHorRecycleView;
import com.torbedor.iReader.nativeBookStore.ui.view.ZYHorizontalScrollView;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import image.ImageBlurHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The item list decides both what is shown and in what order. The same integer in
 * BookDescTypeBean.type selects the view to build and acts as the sort key used by the insert
 * methods.
 */
public class BookDetailDescAdapter extends RecyclerView.Adapter<BookDetailDescAdapter.ViewHolder> {
    /**
     * These values are view types and also sort keys: insertSortedItems and insertSortedItem
     * compare them numerically, so changing a number moves that section on screen. Each value
     * returned by getItemViewType needs a case in onCreateViewHolder.
     */
    public static final int TYPE_PIC_CAROUSEL_HEADER     = 0;
    public static final int TYPE_PIC_CAROUSEL            = 1;
    public static final int TYPE_DESCRIPTION             = 2;
    public static final int TYPE_TAGS                    = 3;
    public static final int TYPE_INTRO_MORE              = 4;
    public static final int TYPE_DIVIDER                 = 5;
    public static final int TYPE_HOT_COMMENT_HEADER      = 6;
    public static final int TYPE_COMMENT                 = 7;//评论
    public static final int TYPE_REPLY                   = 8;//回复
    public static final int TYPE_MORE_REPLY              = 9;//更多回复
    public static final int TYPE_ALL_COMMENT_BUTTON      = 10;//查看全部评论
    public static final int TYPE_DIVIDER_SMALL           = 11;
    public static final int TYPE_GUESS_LIKE              = 12;
    public static final int TYPE_VOLUMES                 = 13;
    public static final int TYPE_BOOK_INFO_TITLE         = 14;
    public static final int TYPE_INFO_ROW_ONE            = 15;
    public static final int TYPE_PRICE_HEADER            = 16;
    public static final int TYPE_INFO_ROW_TWO            = 17;
    public static final int TYPE_INFO_ROW_THREE            = 18;
    public static final int TYPE_INFO_ROW_FOUR            = 19;

    /**
     * Both are converted from dp once, with the application context, when the adapter is created:
     * 16dp and 15dp. bindReplyItem uses them for the reply divider's right inset and the reply
     * row's bottom padding.
     */
    public int mHorizontalPadding = Util.dipToPixel(APP.getAppContext(), 16);
    public int mBottomPadding     = Util.dipToPixel(APP.getAppContext(), 15);

    /**
     * The list is public and getItems returns this same instance, so changes made through it
     * bypass the notify calls made by the insert and remove methods below.
     */
    public List<BookDescTypeBean>  mItems   = new ArrayList<>();
    public BookDetailFragment      mFragment;
    /**
     * Either presenter may be null. Several click handlers check for null before calling them.
     */
    public BookDetailCommentPresenter mCommentListener;//评论回复相关监听
    public BookDetailPresenter            mDetailListener;


    public BookDetailDescAdapter(BookDetailFragment fragment,
                                 BookDetailCommentPresenter commentListener, BookDetailPresenter detailListener) {
        // Only references are stored. The fragment supplies the Activity for login checks and the
        // Context for volume items.
        mFragment = fragment;
        mCommentListener = commentListener;
        mDetailListener = detailListener;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the item's own type field, so onCreateViewHolder always receives
        // whatever constant the bean carries.
        return mItems.get(position).type;
    }

    public BookDescTypeBean findItemByType(int type) {
        // Linear scan that returns the first item whose type matches, or null. If several items
        // share the type, later ones are never returned.
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i).type == type) {
                return mItems.get(i);
            }
        }
        return null;
    }

    public void removeItemsByType(int type) {
        // Removes every item of the given type and notifies each removal at its current index. The
        // i-- makes the loop check the same index again, which now holds the next item. Example:
        // types [2,5,5,7] and type 5 remove index 1, notify 1, then check index 1 again, find the
        // second 5, remove it and notify 1 again, leaving [2,7].
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i).type == type) {
                mItems.remove(i);
                notifyItemRemoved(i);
                i--;
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is used here, so the views take the hosting screen's theme. The
        // layout parameter -1 means MATCH_PARENT and -2 means WRAP_CONTENT throughout this method.
        Context context = parent.getContext();
        System.currentTimeMillis();
        View view = null;
        switch (viewType) {
            // The header is an empty FrameLayout that only reserves space: 337dp, plus
            // IMenu.MENU_HEAD_HEI on API 19 and above. onBindViewHolder puts nothing into it.
            case TYPE_PIC_CAROUSEL_HEADER: {
                FrameLayout layout = new FrameLayout(context);
                int height = Util.dipToPixel(context, 337);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    height += IMenu.MENU_HEAD_HEI;
                }
                layout.setLayoutParams(new RecyclerView.LayoutParams(-1, height));
                view = layout;
                break;
            }

            // A horizontal list 142dp high, including its 10dp top padding. Its adapter is not
            // attached here but on the first bind, from the row's BookDetailBean.
            case TYPE_PIC_CAROUSEL: {
                StoreHorRecycleView carousel = new StoreHorRecycleView(context);
                int height = Util.dipToPixel(context, 142);
                carousel.setLayoutParams(new RecyclerView.LayoutParams(-1, height));
                carousel.setHeight(height);
                carousel.setPadding(0, Util.dipToPixel(context, 10), 0, 0);
                carousel.setLayoutManager(
                        new ExceptionLinearLayoutManager(context, ExceptionLinearLayoutManager.HORIZONTAL,
                                false));
                carousel.addItemDecoration(new ItemSpaceDecor());
                view = carousel;
                break;
            }
            // The description has 16dp padding on three sides and 10dp at the bottom. A tap casts
            // the clicked view back to DescriptionTextView and toggles its expanded state, so this
            // listener only fits that view class.
            case TYPE_DESCRIPTION: {
                DescriptionTextView tv = new DescriptionTextView(context);
                tv.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                int padding16 = Util.dipToPixel(context, 16);
                tv.setPadding(padding16, padding16, padding16, Util.dipToPixel(context, 10));
                tv.setBackgroundResource(R.drawable.online_btn_bg_selector);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DescriptionTextView dtv = (DescriptionTextView) v;
                        dtv.toggleExpand();
                    }
                });
                view = tv;
                break;
            }
            // The tags row is a horizontal scroll view holding exactly one LinearLayout.
            // onBindViewHolder reaches that layout with getChildAt(0) and adds one TextView per
            // tag, so the layout must stay the first child.
            case TYPE_TAGS: {
                ZYHorizontalScrollView tagsScrollView = new ZYHorizontalScrollView(context);
                tagsScrollView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                tagsScrollView.setHorizontalScrollBarEnabled(false);
                tagsScrollView.setVerticalScrollBarEnabled(false);
                int horizontalPadding = Util.dipToPixel(context, 16);
                tagsScrollView.setPadding(horizontalPadding, 0, horizontalPadding, 0);

                LinearLayout tagsLayout = new LinearLayout(context);
                tagsLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
                tagsLayout.setOrientation(LinearLayout.HORIZONTAL);
                int verticalPaddingTags = Util.dipToPixel(context, 5);
                tagsLayout.setPadding(0, verticalPaddingTags, 0, verticalPaddingTags);

                tagsScrollView.addView(tagsLayout);
                view = tagsScrollView;
                break;
            }
            // A 50dp centred text row with no text yet; the text is set on bind. A tap opens the
            // catalog through the detail presenter, if one was given.
            case TYPE_INTRO_MORE: {
                TextView textView = new TextView(context);
                textView.setLayoutParams(new RecyclerView.LayoutParams(-1, Util.dipToPixel(context, 50)));
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.parseColor("#222222"));
                textView.setTextSize(13);
                textView.setBackgroundResource(R.drawable.online_btn_bg_selector);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getDetailListener() != null){
                            getDetailListener().showCatalog();
                        }
                    }
                });
                view = textView;
                break;
            }
            case TYPE_DIVIDER_SMALL:
            // Both divider types share one view: full width, 1 pixel high (pixels, not dp), light
            // grey. Neither has any binding.
            case TYPE_DIVIDER: {
                view = new View(context);
                view.setLayoutParams(new RecyclerView.LayoutParams(-1, 1));
                view.setBackgroundColor(Color.parseColor("#eeeeee"));
                break;
            }

            // Header row with a title and a send-comment button. The title has weight 1, so it
            // takes the free width and pushes the button to the right edge, 10dp from it.
            case TYPE_HOT_COMMENT_HEADER: {
                LinearLayout commentHeader = new LinearLayout(context);
                commentHeader.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                int padding16 = Util.dipToPixel(context, 16);
                commentHeader
                        .setPadding(padding16, padding16, 0, Util.dipToPixel(context, 10));
                commentHeader.setOrientation(LinearLayout.HORIZONTAL);
                commentHeader.setGravity(Gravity.CENTER_VERTICAL);

                TextView headerText = new TextView(context);
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams1.weight = 1;
                headerText.setLayoutParams(layoutParams1);
                headerText.setTextSize(15);
                headerText.setTextColor(Color.parseColor("#222222"));
                headerText.setText(R.string.book_detail_hot_comment);
                commentHeader.addView(headerText);

                TextView sendComment = new TextView(context);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams2.rightMargin = Util.dipToPixel(context, 10);
                sendComment.setLayoutParams(layoutParams2);
                int paddingVertical = Util.dipToPixel(context, 3);
                int paddingHorizontal = Util.dipToPixel(context, 6);
                sendComment.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
                sendComment.setTextColor(Color.parseColor("#999999"));
                sendComment.setTextSize(12);
                sendComment.setText(R.string.book_detail_comment);
                sendComment.setBackgroundResource(R.drawable.online_btn_bg_selector);
                commentHeader.addView(sendComment);
                sendComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getCommentListener() != null) {
                            // If requireLogin returns false, the send-comment window is not
                            // opened.
                            if (!ActivityBadgeFlags.requireLogin(
                                    getFragment().getActivity())) {
                                return;
                            }
                            getCommentListener().openSendCommentWindow();

                        }
                    }
                });
                view = commentHeader;
                break;
            }
            case TYPE_COMMENT: {
                // The factory's view is cast to BottomLineLinearLayout, because bindCommentItem
                // turns its divider on and off. Its children are found by id (comment_icon,
                // comment_text and so on), so the factory's layout must keep those ids.
                BottomLineLinearLayout commentRootLayout = (BottomLineLinearLayout) new CommentItemViewFactory().createView(context);
                commentRootLayout.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                view = commentRootLayout;
                break;
            }
            case TYPE_REPLY: {
                // Inflating with a null parent drops the root's XML layout params, so RecyclerView
                // params are set by hand. bindReplyItem expects reply_comment_root_layout and
                // reply_content_text inside this layout.
                view = View.inflate(context, R.layout.book_detail_comment_reply_item, null);
                view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                break;
            }
            case TYPE_MORE_REPLY: {
                // The click reads the parent CommentBean from the text view's tag, which
                // onBindViewHolder sets on each bind, so the same holder always opens the comment
                // of the row it currently shows.
                view = View.inflate(getFragment().getContext(), R.layout.comment_more_reply_item, null);
                view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                TextView moreReplyText = view.findViewById(R.id.more_reply_text);
                moreReplyText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommentBean commentBean = (CommentBean) v.getTag();
                        getDetailListener().openComment(commentBean);
                    }
                });
                break;
            }
            case TYPE_ALL_COMMENT_BUTTON: {
                // The label set here is replaced on bind whenever the row's string differs,
                // together with the text colour.
                view = new TextView(context);
                view.setLayoutParams(new RecyclerView.LayoutParams(-1, Util.dipToPixel(context, 50)));
                ((TextView) view).setGravity(Gravity.CENTER);
                ((TextView) view).setTextSize(13);
                ((TextView) view).setTextColor(Color.parseColor("#222222"));
                ((TextView) view).setText(R.string.book_detail_all_comment);
                view.setBackgroundResource(R.drawable.online_btn_bg_selector);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getDetailListener() != null) {
                            // The detail presenter is checked for null before it opens the full
                            // comment list.
                            getDetailListener().openComments();
                        }
                    }
                });
                break;
            }
            case TYPE_GUESS_LIKE: {
                // The children are added in a fixed order that onBindViewHolder relies on: title
                // at index 0, GuessLikeView at index 1, change button at index 2. The bottom line
                // is 1 unit high in #eeeeee.
                BottomLineLinearLayout rootLayout = new BottomLineLinearLayout(context);
                rootLayout.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                rootLayout.setOrientation(BottomLineLinearLayout.VERTICAL);
                rootLayout.setLineEnable(true);
                rootLayout.setLineColor(Color.parseColor("#eeeeee"));
                rootLayout.setLineHeight(1);

                TextView title = new TextView(context);
                LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                int padding16 = Util.dipToPixel(context, 16);
                titleParams.bottomMargin = padding16;
                titleParams.topMargin = padding16;
                titleParams.leftMargin = padding16;
                title.setLayoutParams(titleParams);
                title.setTextSize(15);
                title.setTextColor(Color.parseColor("#222222"));
                title.setText(R.string.book_detail_related);
                rootLayout.addView(title);

                GuessLikeView guessLikeView = new GuessLikeView(context);
                LinearLayout.LayoutParams itemPram = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                int padding = Util.dipToPixel(context, 8);
                itemPram.bottomMargin = padding;
                itemPram.rightMargin = padding;
                itemPram.leftMargin = padding;
                guessLikeView.setLayoutParams(itemPram);
                rootLayout.addView(guessLikeView);

                TextView changeBook = new TextView(context);
                changeBook.setLayoutParams(new LinearLayout.LayoutParams(-1, Util.dipToPixel(context, 50)));
                changeBook.setBackgroundResource(R.drawable.online_btn_bg_selector);
                changeBook.setGravity(Gravity.CENTER);
                changeBook.setTextColor(Color.parseColor("#222222"));
                changeBook.setTextSize(13);
                changeBook.setText(R.string.book_detail_guess_like_next);
                rootLayout.addView(changeBook);
                changeBook.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener holds the GuessLikeView created with this row, so after
                        // recycling it still animates the view inside the same holder. It also
                        // logs an analytics event.
                        guessLikeView.startEntranceAnimation();
                        BEvent.gaEvent("NativeStoreActivity","bookdetail_maylike","bookdetail_maylike_change",null);
                    }
                });
                view = rootLayout;
                break;
            }
            case TYPE_VOLUMES:
                // This case has no braces, so layout, title, scrollView and booksLayout are
                // declared at switch scope. The books row ends up at itemView child 1, then child
                // 0, which is the path onBindViewHolder uses. The scroll area is 155dp high with
                // an 8dp bottom margin.
                BottomLineLinearLayout layout = new BottomLineLinearLayout(context);
                layout.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                layout.setLineEnable(true);
                layout.setLineColor(Color.parseColor("#eeeeee"));
                layout.setLineHeight(1);
                layout.setOrientation(BottomLineLinearLayout.VERTICAL);
                TextView title = new TextView(context);
                LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                int marginHorizon = Util.dipToPixel(context, 16);
                titleParams.bottomMargin = marginHorizon;
                titleParams.topMargin = marginHorizon;
                titleParams.leftMargin = marginHorizon;
                title.setLayoutParams(titleParams);
                title.setTextColor(Color.parseColor("#222222"));
                title.setTextSize(15);
                title.setText(R.string.kr_book_volumes_list_title);
                layout.addView(title);

                HorizontalScrollView scrollView = new ZYHorizontalScrollView(context);
                scrollView.setHorizontalScrollBarEnabled(false);
                scrollView.setVerticalScrollBarEnabled(false);
                LinearLayout.LayoutParams scrollViewParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        Util.dipToPixel(context, 155));
                scrollViewParams.bottomMargin = Util.dipToPixel(context, 8);
                scrollView.setLayoutParams(scrollViewParams);
                layout.addView(scrollView);

                LinearLayout booksLayout = new LinearLayout(context);
                // The row is as wide as its contents and as tall as the scroll view, so the volume
                // items added on bind can scroll sideways.
                booksLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, -1));
                booksLayout.setOrientation(LinearLayout.HORIZONTAL);
                scrollView.addView(booksLayout);
                view = layout;
                break;
            case TYPE_BOOK_INFO_TITLE:
                // textView is declared here without braces. The later info-row cases reuse this
                // variable by assigning to it, so putting braces around this case would stop them
                // compiling.
                TextView textView = new TextView(context);
                view = textView;
                textView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                int horizontalPadding = Util.dipToPixel(context, 16);
                textView.setPadding(horizontalPadding, horizontalPadding, 0, Util.dipToPixel(context, 8));
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setTextColor(Color.parseColor("#222222"));
                textView.setTextSize(15);
                textView.setText(R.string.book_detail_bookinfo);
                break;
            // The info rows share one grey 14sp style, with wrap-content width and 16dp left and
            // 7dp top padding. Their text is filled on bind.
            case TYPE_PRICE_HEADER:
            case TYPE_INFO_ROW_ONE:
            case TYPE_INFO_ROW_TWO:
            case TYPE_INFO_ROW_THREE:
                textView = new TextView(context);
                view = textView;
                textView.setLayoutParams(new RecyclerView.LayoutParams(-2, -2));
                textView.setPadding(Util.dipToPixel(context, 16), Util.dipToPixel(context, 7), 0, 0);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.parseColor("#999999"));
                textView.setTextSize(14);
                break;
            // The same style as the other info rows, plus 60dp bottom padding.
            case TYPE_INFO_ROW_FOUR:
                textView = new TextView(context);
                view = textView;
                textView.setLayoutParams(new RecyclerView.LayoutParams(-2, -2));
                textView.setPadding(Util.dipToPixel(context, 16), Util.dipToPixel(context, 7), 0, Util.dipToPixel(context, 60));
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.parseColor("#999999"));
                textView.setTextSize(14);
                break;
        }
        // A type with no case above leaves view null. The RecyclerView.ViewHolder constructor
        // rejects a null itemView with an IllegalArgumentException.
        return new ViewHolder(view);
    }

    public void addItem(BookDescTypeBean itemData) {
        // Appends without checking order and without any notify call. A caller that uses this
        // after the list is on screen has to notify the adapter itself.
        mItems.add(itemData);
    }

    /**
     * 根据数据类型  将数据正确插入到对应数据栏中
     */
    public void insertSortedItems(List<BookDescTypeBean> items) {
        // A null or empty list is ignored. Only the first item's type decides where the whole
        // batch goes, so a batch should hold one section's items in display order.
        if (items == null) {
            return;
        }
        if (items.size() == 0) {
            return;
        }
        BookDescTypeBean firstItem = items.get(0);
        final int listSize = mItems.size();
        // The batch goes as one block before the first existing item with a greater type, after
        // any items of equal type. Example: types [0,1,2,5] and a batch of 3 items starting with
        // type 3 give an insert at index 3 and notifyItemRangeInserted(3, 3).
        for (int i = 0; i < listSize; i++) {
            if (mItems.get(i).type > firstItem.type) {
                mItems.addAll(i, items);
                notifyItemRangeInserted(i, items.size());
                return;
            }
        }
        // This is reached only when no item has a greater type, so the batch is appended. The
        // notify call starts at the old size. Example: [0,2] plus a 2-item batch of type 7
        // notifies range (2, 2).
        int totalSize = mItems.size();
        if (totalSize == 0 || mItems.get(totalSize - 1).type <= firstItem.type) {
            mItems.addAll(items);
            notifyItemRangeInserted(totalSize, items.size());
        }
    }

    /**
     * 获取BookDescTypeBean在items列表中的位置
     */
    public int indexOfItem(BookDescTypeBean bookDescTypeBean) {
        // Matches by reference (==), not equals, so only the very instance held in mItems is
        // found. Returns -1 when it is absent.
        final int listSize = mItems.size();
        for (int i = 0; i < listSize; i++) {
            if (bookDescTypeBean == mItems.get(i)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 将内容插入对应的子区域
     * 并通知刷新
     */
    public void insertSortedItem(BookDescTypeBean bookDescTypeBean) {
        // Scans from the end. If an item of the same type is met before a smaller one, nothing is
        // inserted. Otherwise the bean goes right after the last item with a smaller type.
        // Example: types [0,2,7,10] and new type 6: 10 and 7 are skipped, 2 is smaller, so the
        // bean is inserted and notified at index 2. New type 7 instead returns when it meets the
        // 7. An empty list, or one where every type is greater, inserts nothing.
        for (int i = mItems.size() - 1; i >= 0; i--) {
            if (mItems.get(i).type == bookDescTypeBean.type) {
                return;
            }
            if (mItems.get(i).type < bookDescTypeBean.type) {
                mItems.add(i + 1, bookDescTypeBean);
                notifyItemInserted(i + 1);
                return;
            }
        }
    }

    public List<BookDescTypeBean> getItems() {
        // Returns the live list, not a copy.
        return mItems;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Read once for the cases that use it. Some cases read mItems.get(position).data again,
        // which gives the same object.
        Object data = mItems.get(position).data;
        System.currentTimeMillis();
        switch (getItemViewType(position)) {
            case TYPE_PIC_CAROUSEL_HEADER: {
                break;
            }

            case TYPE_PIC_CAROUSEL: {
                // The inner adapter is attached only while the view has none, so a reused carousel
                // keeps the previews from the first BookDetailBean it was bound to.
                StoreHorRecycleView bookRowLayout = (StoreHorRecycleView) holder.itemView;
                if (bookRowLayout.getAdapter() == null) {
                    BookDetailBean book = (BookDetailBean) mItems.get(position).data;
                    bookRowLayout.setAdapter(new BookDetailCartoonPicAdapter(mFragment, book.mPreviews));
                }
                break;
            }

            case TYPE_DESCRIPTION: {
                DescriptionTextView tv = (DescriptionTextView) holder.itemView;
                // New text is applied only when the view reports it should update, which leaves an
                // already shown description, and its expanded state, as they are.
                if (tv.shouldUpdateText()) {
                    tv.setText((String) mItems.get(position).data);
                }
                break;
            }
            case TYPE_TAGS: {
                // The data must be a String[]. Null data returns and leaves any earlier tags in
                // place. If the layout already has as many children as there are tags, it is
                // treated as filled and not rebuilt. Example: 3 shown tags and a new array of 3
                // tags cause no change.
                LinearLayout tagsLayout = (LinearLayout) ((ViewGroup) holder.itemView).getChildAt(0);
                String []tags = (String[]) mItems.get(position).data;
                if (tags == null) {
                    return;
                }
                if (tagsLayout.getChildCount() == tags.length) {
                    return;
                }
                tagsLayout.removeAllViews();
                // Each tag gets 10dp horizontal and 5dp vertical padding and an 8dp right margin.
                // The tag views are built with the application context.
                int horizontalPadding = Util.dipToPixel(APP.getAppContext(), 10);
                int verticalPadding = Util.dipToPixel(APP.getAppContext(), 5);
                int tagMargin = Util.dipToPixel(APP.getAppContext(), 8);
                final int textColor = APP.getAppContext().getResources().getColor(R.color.book_detail_text_999999);
                for (final String tag : tags) {
                    TextView tagTextView = new TextView(APP.getAppContext());
                    tagTextView.setTextSize(12);
                    tagTextView.setTextColor(textColor);
                    tagTextView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                    tagTextView.setBackgroundResource(R.drawable.book_detail_tag_bg);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    param.rightMargin = tagMargin;
                    tagTextView.setText(tag);
                    tagTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            // The keyword is the tag with whitespace trimmed, for example "
                            // fantasy " becomes "fantasy", or an empty string when the tag is
                            // empty.
                            if (TextUtils.isEmpty(tag)) {
                                bundle.putString(MoreListFragment.KEYWORD_KEY, "");
                            } else {
                                bundle.putString(MoreListFragment.KEYWORD_KEY, tag.trim());
                            }
                            BookStoreFragmentManager.getInstance().startFragment(7, bundle);
                        }
                    });
                    tagsLayout.addView(tagTextView, param);
                }
                break;
            }
            case TYPE_INTRO_MORE: {
                // The string is written only while the TextView is still empty, so later data for
                // a view that already has text is not shown.
                if (data == null) {
                    break;
                }
                TextView textView = (TextView) holder.itemView;
                if (TextUtils.isEmpty(textView.getText().toString())) {
                    textView.setText((String) data);
                }
                break;
            }
            case TYPE_HOT_COMMENT_HEADER: {
                break;
            }
            case TYPE_COMMENT: {
                // The next row's bean is passed only when that row's data is a CommentTypeBean.
                // The last row, or a row before a non-comment section, gets null, and
                // bindCommentItem then turns the divider off.
                BottomLineLinearLayout layout = (BottomLineLinearLayout) holder.itemView;
                if (data == null) {
                    return;
                }
                CommentTypeBean commentTypeBean = (CommentTypeBean) data;
                CommentTypeBean nextBean = null;
                int index = position + 1;
                if (index < mItems.size() && mItems.get(index).data instanceof CommentTypeBean) {
                    nextBean = (CommentTypeBean) mItems.get(index).data;
                }
                bindCommentItem(layout, commentTypeBean, nextBean);
                break;
            }
            case TYPE_REPLY: {
                // Same neighbour lookup as the comment case. bindReplyItem uses it to choose the
                // divider inset and the bottom padding.
                BottomLineLinearLayout layout = (BottomLineLinearLayout) holder.itemView;
                if (data == null) {
                    return;
                }
                CommentTypeBean commentTypeBean = (CommentTypeBean) data;
                CommentTypeBean nextBean = null;
                int index = position + 1;
                if (index < mItems.size() && mItems.get(index).data instanceof CommentTypeBean) {
                    nextBean = (CommentTypeBean) mItems.get(index).data;
                }
                bindReplyItem(layout, commentTypeBean, nextBean);
                break;
            }

            case TYPE_ALL_COMMENT_BUTTON: {
                // The text and its colour change only when the string differs from the one shown.
                // The grey colour is used only when the text equals the book_detail_no_comment
                // string; any other text gets read_setting_toplayout.
                TextView textView = (TextView) holder.itemView;
                if (data == null) {
                    return;
                }
                String text = (String) data;
                if (!text.equals(textView.getText().toString())) {
                    textView.setText(text);
                    if (text.equals(APP.getString(R.string.book_detail_no_comment))) {
                        textView.setTextColor(APP.getResources().getColor(R.color.book_detail_text_999999));
                    } else {
                        textView.setTextColor(APP.getResources().getColor(R.color.read_setting_toplayout));
                    }
                }
                break;
            }
            case TYPE_GUESS_LIKE:
                if (data == null) {
                    return;
                }
                // The data must be an ArrayList of BookDetailBean. Books are handed over only
                // while the GuessLikeView has no data, so it is filled once per view. The change
                // button is hidden for 3 or fewer books, for example 3 books leave it gone and 4
                // show it.
                ArrayList<BookDetailBean> books = (ArrayList<BookDetailBean>) data;
                View changeBookLayout = ((ViewGroup) holder.itemView).getChildAt(2);
                GuessLikeView guessLikeView = (GuessLikeView) ((ViewGroup) holder.itemView).getChildAt(1);
                if (guessLikeView.getData() == null || guessLikeView.getData().size() == 0) {
                    if (books.size() <= 3) {
                        changeBookLayout.setVisibility(View.GONE);
                    } else {
                        changeBookLayout.setVisibility(View.VISIBLE);
                    }
                    guessLikeView.setData(books);
                }
                break;
            case TYPE_VOLUMES:
                if (data == null) {
                    return;
                }
                BookKrVolumesBean krVolumesBean = (BookKrVolumesBean) data;
                // Volume items are built only while the books row is empty, so binding the same
                // view again does not add duplicates.
                LinearLayout bookRow = (LinearLayout) ((ViewGroup) ((ViewGroup) holder.itemView).getChildAt(1)).getChildAt(0);
                if (bookRow.getChildCount() == 0) {
                    bindVolumeBooks(bookRow, krVolumesBean.bookVolumesList);
                }
                break;
            case TYPE_MORE_REPLY:
                // The data only has to be non-null; the tag comes from the rows above. The walk
                // skips CommentTypeBean rows whose mType is not 0, takes the first one with mType
                // 0, and stops with null at any non-comment row. Example: [comment(0), reply,
                // reply, more] at position 3 skips 2 and 1, then takes the CommentBean at 0.
                if (data == null) {
                    return;
                }
                CommentBean commentBean = null;
                for (int i = position - 1; i >= 0; i--) {
                    if (mItems.get(i).data instanceof CommentTypeBean) {
                        CommentTypeBean commentTypeBean = (CommentTypeBean) mItems.get(i).data;
                        if (commentTypeBean.mType != 0) {
                            continue;
                        }
                        commentBean = commentTypeBean.mCommentBean;
                        break;
                    } else {
                        break;
                    }
                }
                TextView moreReplyText = holder.itemView.findViewById(R.id.more_reply_text);
                moreReplyText.setTag(commentBean);
                break;
            case TYPE_PRICE_HEADER:
            case TYPE_INFO_ROW_ONE:
            case TYPE_INFO_ROW_TWO:
            case TYPE_INFO_ROW_THREE:
            case TYPE_INFO_ROW_FOUR:
                // Info text is set only while the view is empty, like the intro row.
                if (data == null) {
                    return;
                }
                TextView infoTextView = (TextView) holder.itemView;
                if (TextUtils.isEmpty(infoTextView.getText().toString())) {
                    infoTextView.setText((String) data);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The holder stores nothing but itemView, so binding finds child views by index or id on every
     * call.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The deleted-state text is applied before the tag check, so it also reaches a view already
     * bound to this bean. A view whose tag is the same bean then returns early and skips the full
     * rebind.
     */
    private void bindCommentItem(BottomLineLinearLayout layout, final CommentTypeBean commentTypeBean, CommentTypeBean nextBean) {
        final CommentBean comment = commentTypeBean.mCommentBean;
        if (comment.mIsBookDetailDeleted) {
            TextView commentTV = layout.findViewById(R.id.comment_text);
            commentTV.setText(R.string.comment_is_deleted_text);
            layout.findViewById(R.id.comment_delete).setVisibility(View.GONE);
        }
        if (layout.getTag() == commentTypeBean) {
            return;
        }
        layout.setTag(commentTypeBean);
        // The divider is turned on when a top-level comment follows, and off otherwise.
        if (nextBean != null && nextBean.mType == 0) {
            layout.setLineEnable(true);
        } else {
            layout.setLineEnable(false);
        }

        // These ids must exist in the view from CommentItemViewFactory; a missing id gives null
        // here and fails when the view is used.
        final VipAvatarCircleImageView avatar = layout.findViewById(R.id.comment_icon);
        TextView title = layout.findViewById(R.id.comment_user_name);
        TextView status = layout.findViewById(R.id.comment_status);
        TextView content = layout.findViewById(R.id.comment_text);
        final TextView tvZan = layout.findViewById(R.id.comment_zan);
        RatingBar ratingBar = layout.findViewById(R.id.comment_ratingbar);
        final TextView tvDelete = layout.findViewById(R.id.comment_delete);
        final AgreeView grreView = layout.findViewById(R.id.comment_agreeview);
        // A tap disables further taps on this view and shows mAgree + 1 at once in md_text_color
        // before calling likeComment. comment.mAgree itself is not changed here.
        grreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                grreView.setClickable(false);
                tvZan.setText(String.valueOf(comment.mAgree + 1));
                tvZan.setTextColor(APP.getResources().getColor(R.color.md_text_color));
                grreView.startAgree();

                if (getCommentListener() != null) {
                    getCommentListener().likeComment(comment.mId);
                }
            }
        });
        TextView replyText = layout.findViewById(R.id.comment_reply_text);
        // Shows comment.mReplyAll as the reply count. A tap on the reply area checks login first
        // and returns without opening the window when that check fails.
        replyText.setText(String.valueOf(comment.mReplyAll));
        LinearLayout replyLayout = layout.findViewById(R.id.comment_reply);
        replyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ActivityBadgeFlags.requireLogin(
                        getFragment().getActivity())) {
                    return;
                }
                getCommentListener().showReplyWindow(
                        String.format(APP.getString(R.string.comment_reply_window_title),
                                comment.mUserNick), comment.mId, comment.mId, null, -1);

            }
        });

        // The delete button shows only when neither deleted flag is set and the comment's user
        // name equals the current account's. A null user name always hides it.
        if (   comment.mIsBookDetailDeleted
                || comment.isDeleted()
                || comment.mUserName == null
                || !comment.mUserName.equals(Account.getInstance().getUserName())) {
            tvDelete.setVisibility(View.GONE);
        } else {
            tvDelete.setVisibility(View.VISIBLE);
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getCommentListener().showDeleteCommentDialog(comment.mId, -1);
                }
            });
        }

        // Falls back to mUserName when the nickname is empty. When either deleted flag is set, the
        // deleted notice replaces the content.
        title.setText(TextUtils.isEmpty(comment.mUserNick)? comment.mUserName: comment.mUserNick);
        status.setText(Util.getMD(comment.mCreateTime));
        content.setText(comment.mIsBookDetailDeleted || comment.isDeleted() ? APP.getString(R.string.comment_is_deleted_text) : comment.mContent);
        tvZan.setText(String.valueOf(comment.mAgree));
        ratingBar.setRating(comment.mVote);
        avatar.setVip(comment.mIsVip);
        if (!TextUtils.isEmpty(comment.mUserAvatar)) {
            // The key is written to the avatar's tag before the request, so the response handler
            // can tell whether the view still wants this image.
            final String key = FileDownloadConfig.getDownloadFullIconPathHashCode(comment.mUserAvatar);
            avatar.setTag(R.id.store_volley_image_tag, key);
            VolleyLoader.getInstance().get(comment.mUserAvatar, key, new ImageListener() {
                @Override
                public void onErrorResponse(ErrorVolley error) {

                }

                @Override
                public void onResponse(ImageContainer container, boolean isImmediate) {
                    // The bitmap is used only if it is valid and the avatar still expects the key
                    // requested here. On error the avatar is left as it was.
                    if (!BitmapUtils.isBitmapInvalid(container.mBitmap) && key.equals(avatar.getTag(R.id.store_volley_image_tag))) {
                        avatar.setImageBitmap(container.mBitmap);
                        avatar.invalidate();
                    }
                }
            });
        } else {
            // Clearing the tag makes any pending response for an earlier avatar fail the key
            // check, so the default icon stays.
            avatar.setTag(R.id.store_volley_image_tag, null);
            avatar.setImageResource(R.drawable.comment_item_user_icon);
        }
    }

    private void bindReplyItem(View view, CommentTypeBean commentTypeBean, CommentTypeBean nextBean) {
        final CommentReplyBean reply = commentTypeBean.mCommentReplyBean;
        // As with comments, the deleted notice is applied before the same-bean check. When
        // parentId is null or equals parentCommentId, the format with one name is used; otherwise
        // the format also names repliedNickName.
        if (reply.mIsBookDetailDeleted) {
            TextView content = view.findViewById(R.id.reply_content_text);
            content.setText(Html.fromHtml((reply.parentId == null || reply.parentId.equals(reply.parentCommentId)) ? String.format(APP.getString(R.string.comment_reply_name), CommentListAdapter.htmlText(reply.nickName),
                    APP.getString(R.string.comment_is_deleted_text))
                    : String.format(APP.getString(R.string.comment_reply_other_name),
                            CommentListAdapter.htmlText(reply.nickName), CommentListAdapter.htmlText(reply.repliedNickName), APP.getString(R.string.comment_is_deleted_text))));
            ImageView deleteReply = view.findViewById(R.id.comment_reply_delete);
            deleteReply.setVisibility(View.GONE);
        }
        // Same early return as bindCommentItem: a view already tagged with this bean is not bound
        // again.
        if (view.getTag() == commentTypeBean) {
            return;
        }
        view.setTag(commentTypeBean);

        BottomLineLinearLayout layout = view.findViewById(R.id.reply_comment_root_layout);
        TextView content = view.findViewById(R.id.reply_content_text);
        ImageView deleteReply = view.findViewById(R.id.comment_reply_delete);

        // When the next row has a non-zero mType, the divider is inset 16dp on the right and
        // bottom padding is removed. Otherwise, when the next row has mType 0, is not a comment
        // row or does not exist, the inset is 0 and bottom padding is 15dp. Padding is reset only
        // when it differs.
        if (nextBean != null && nextBean.mType != 0) {
            layout.setLinePaddingRight(mHorizontalPadding);
            if (layout.getPaddingBottom() != 0) {
                layout.setPadding(0, 0, 0, 0);
            }
        } else {
            layout.setLinePaddingRight(0);
            if (layout.getPaddingBottom() != mBottomPadding) {
                layout.setPadding(0, 0, 0, mBottomPadding);
            }
        }

        // Same owner rule as comments: visible only when the reply is not deleted and its userName
        // equals the current account's user name.
        if (   reply.mIsBookDetailDeleted
                || reply.isDeleted()
                || reply.userName == null
                || !reply.userName.equals(Account.getInstance().getUserName())) {
            deleteReply.setVisibility(View.GONE);
        } else {
            deleteReply.setVisibility(View.VISIBLE);
            deleteReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getCommentListener().showDeleteCommentDialog(reply.id, -1);
                }
            });
        }

        String html = null;
        // Names and content go through CommentListAdapter.htmlText before being placed in the
        // markup that Html.fromHtml parses.
        if (reply.parentId == null || reply.parentId.equals(reply.parentCommentId)) {
            html = String.format(APP.getString(R.string.comment_reply_name), CommentListAdapter.htmlText(reply.nickName),
                    reply.mIsBookDetailDeleted || reply.isDeleted() ? APP.getString(R.string.comment_is_deleted_text) : CommentListAdapter.htmlText(reply.content));
        } else {
            html = String.format(APP.getString(R.string.comment_reply_other_name),
                    CommentListAdapter.htmlText(reply.nickName), CommentListAdapter.htmlText(reply.repliedNickName),
                    reply.mIsBookDetailDeleted || reply.isDeleted() ? APP.getString(R.string.comment_is_deleted_text) : CommentListAdapter.htmlText(reply.content));
        }
        content.setText(Html.fromHtml(html));
    }

    private void bindVolumeBooks(LinearLayout booksLayout, List<BookDetailBean> books) {
        // If the fragment has no context, nothing is added. The row stays empty, so the next bind
        // tries again.
        Context context = mFragment.getContext();
        if (context == null) {
            return;
        }
        int width = APP.getResources().getDimensionPixelOffset(R.dimen.relative_book_item_width);
        // Splits the spare width into four equal gaps around three items. Example: a 1080px
        // display and 300px items give (1080 - 900) / 4 = 45px. Every item gets this as its right
        // margin, and the first also gets it on the left.
        int margin = (DeviceInfor.DisplayWidth() - width * 3) / 4;
        for (int i = 0; i < books.size(); i++) {
            final BookDetailBean book = books.get(i);
            final RelativeBookItem item = new RelativeBookItem(context);
            FrameLayout itemFrameLayout = new FrameLayout(context);
            itemFrameLayout.setForeground(context.getResources().getDrawable(R.drawable.bg_store_common_item));
            // The frame draws bg_store_common_item as a foreground, and its drawable state also
            // includes its children's states.
            itemFrameLayout.setAddStatesFromChildren(true);

            LinearLayout.LayoutParams frameLayoutParams = new LinearLayout.LayoutParams(item.getItemWidth(),
                    item.getItemHeight());
            frameLayoutParams.rightMargin = margin;
            if (i == 0) {
                frameLayoutParams.leftMargin = margin;
            }
            itemFrameLayout.setLayoutParams(frameLayoutParams);
            // The book is stored on the frame, and the click reads it back from the tag to open
            // the dialog with its cover key.
            itemFrameLayout.setTag(book);
            itemFrameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BookDetailBean book = (BookDetailBean) v.getTag();
                    String bookCoverKey = FileDownloadConfig.getDownloadFullIconPathHashCode(book.mCover);
                    BookStoreFragmentManager.getInstance().showBookDialog(
                            book.mId, bookCoverKey, book.mName, book.mAuthor, book.mIsKrForbid, v);
                    BEvent.gaEvent("KORdetails", "KORdetails_clickbooks", null, null);
                }
            });

            itemFrameLayout.addView(item, new FrameLayout.LayoutParams(item.getItemWidth(), item.getItemHeight()));
            item.setBookName(book.mName);
            item.setAuthor(book.mAuthor);
            final String key = FileDownloadConfig.getDownloadFullIconPathHashCode(book.mCover);
            // A cached, non-recycled bitmap is shown directly. setKrForbid is called only on the
            // download path.
            Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(key);
            item.setTag(R.id.store_volley_image_tag, book.mCover);
            if (bitmap != null && !bitmap.isRecycled()) {
                item.setCoverNoAnimation(bitmap);
            } else {
                item.clearCover();
                item.setTag(R.id.store_volley_image_tag, book.mCover);
                item.setKrForbid(book.mIsKrForbid);
                VolleyLoader.getInstance().get(book.mCover, key, new ImageListener() {

                    @Override
                    public void onErrorResponse(ErrorVolley error) {

                    }

                    @Override
                    public void onResponse(ImageContainer container, boolean isImmediate) {
                        // The result is used only when the bitmap is valid and the item's tag
                        // still equals the request URL. A forbidden item shows
                        // ImageBlurHelper.blurImage(key) instead of the downloaded bitmap.
                        if (!BitmapUtils.isBitmapInvalid(container.mBitmap) &&
                                item.getTag(R.id.store_volley_image_tag) != null && item.getTag(R.id.store_volley_image_tag)
                                .equals(container.getRequestUrl())) {
                            if (item.isForbidden()) {
                                item.setCover(ImageBlurHelper.blurImage(key));
                            } else {
                                item.setCover(container.getBitmap());
                            }
                        }
                    }
                });
            }
            booksLayout.addView(itemFrameLayout);
        }
    }

    private BookDetailCommentPresenter getCommentListener() {
        // Returns the field as given to the constructor, which may be null.
        return mCommentListener;
    }

    private BookDetailFragment getFragment() {
        // The fragment from the constructor; its Activity is used for login checks.
        return mFragment;
    }

    private BookDetailPresenter getDetailListener() {
        // May be null; some callers check for that, others call it directly.
        return mDetailListener;
    }

}
