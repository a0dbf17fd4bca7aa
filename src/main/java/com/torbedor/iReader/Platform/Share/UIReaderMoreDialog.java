/*
 * Builds a bottom sheet for the reading screen that offers search, bookmark, book info and cancel
 * buttons above a horizontal row of share targets. The constructor inflates the layout and sets
 * the row's edge spacing. onCreate runs later: it filters a copy of Share's target list by the
 * invite and copy-link flags, applies the reading theme and wires every button and share entry to
 * the one UIClickListener. Each tap passes a double-click filter, marks the close as caused by
 * content, dismisses the dialog and only then calls the listener. show() sizes and places the
 * window from the init() values and, when the host is the TXT browser, asks it to hide its
 * navigation once the dialog closes.
 */
package com.torbedor.iReader.Platform.Share;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.BaseDialog;
import com.torbedor.read.R;
import com.torbedor.read.databinding.DialogReaderMoreBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util.StringUtils;

public class UIReaderMoreDialog extends BaseDialog {

    /**
     * Caches the icon and platform-name views of one share row so binding does not search the item
     * layout again.
     */
    public static class ShareHolder extends RecyclerView.ViewHolder {
        public ImageView ivShareIcon;
        public TextView tvSharePlatform;

        public ShareHolder(@NonNull View itemView) {
            super(itemView);
            ivShareIcon = itemView.findViewById(R.id.iv_share_icon);
            tvSharePlatform = itemView.findViewById(R.id.tv_share_platform);
        }
    }

    /**
     * Feeds the horizontal share row. It keeps its own copy of the target list and reads the text
     * colour once from the reading config when it is built, so a later colour change reaches the
     * row only through a new adapter.
     */
    public static class ShareAdapter extends RecyclerView.Adapter<ShareHolder> {
        public List<ShareType> mList;
        public Context mContext;
        public OnItemClickListener mOnItemClickListener;
        public int mFontColor;

        public interface OnItemClickListener {
            void onItemClick(ShareHolder holder, int position);
        }

        public ShareAdapter(Context context, List<ShareType> list) {
            // A null list yields an empty row rather than an exception; otherwise the entries are
            // copied, so changes to the caller's list do not alter the row.
            mList = new ArrayList<>();
            this.mContext = context;
            mFontColor = ConfigMgr.getInstance().getReadConfig().getFontColor();
            if (list != null)
                mList.addAll(list);
        }

        public ShareType getItem(int position) {
            // The position must lie from 0 up to getItemCount() minus one, or ArrayList throws
            // IndexOutOfBoundsException.
            return mList.get(position);
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            mOnItemClickListener = listener;
        }

        @NonNull
        @Override
        public ShareHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.share_item_reader_optimize, parent, false);
            ShareHolder vh = new ShareHolder(contentView);
            return vh;
        }

        @Override
        public void onBindViewHolder(@NonNull final ShareHolder holder, int position) {
            ShareType shareItem = mList.get(position);

            // Picks a bundled icon by exact, case-sensitive type name; a type not listed in this
            // chain sets no image here.
            if (shareItem.mType == null) {
                // No built-in icon for an entry without a type.
            } else if (shareItem.mType.equals("sms")) {
                holder.ivShareIcon.setImageResource(R.drawable.share_icon_sms);
            } else if (shareItem.mType.equals("facebook")) {
                holder.ivShareIcon.setImageResource(R.drawable.share_icon_facebook);
            } else if (shareItem.mType.equals("google_plus")) {
                holder.ivShareIcon.setImageResource(R.drawable.share_icon_google_plus);
            } else if (shareItem.mType.equals("weixin")) {
                holder.ivShareIcon.setImageResource(R.drawable.share_icon_wx);
            } else if (shareItem.mType.equals("weixin_friend")) {
                holder.ivShareIcon.setImageResource(R.drawable.share_icon_wxf);
            } else if (shareItem.mType.equals("twitter")) {
                holder.ivShareIcon.setImageResource(R.drawable.icon_twitter);
            } else if (shareItem.mType.equals("line")) {
                holder.ivShareIcon.setImageResource(R.drawable.share_icon_line);
            } else if (shareItem.mType.equals("other")) {
                holder.ivShareIcon.setImageResource(R.drawable.share_icon_other);
            } else if (shareItem.mType.equals("invite")) {
                holder.ivShareIcon.setImageResource(R.drawable.share_icon_invite);
            } else if (shareItem.mType.equals("whatsapp")) {
                holder.ivShareIcon.setImageResource(R.drawable.icon_whatsapp);
            } else if (shareItem.mType.equals("copylink")) {
                holder.ivShareIcon.setImageResource(R.drawable.icon_copylink);
            }
            // A non-empty icon URL overrides the bundled icon: the image is fetched through
            // VolleyLoader and cached in the cache directory under the MD5 of the URL, so each URL
            // maps to one cache file.
            if (!StringUtils.isNullString(shareItem.mIconUrl)) {
                String cacheFilePath = PATH.getCacheDir() + MD5.getMD5(shareItem.mIconUrl);
                VolleyLoader.getInstance().get(shareItem.mIconUrl, cacheFilePath,
                        VolleyLoader.createImageListener(holder.ivShareIcon, 0, 0));
            }
            // 分享平台
            holder.tvSharePlatform.setTextColor(mFontColor);
            holder.tvSharePlatform.setText(shareItem.mName);

            // 点击item事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read from the holder at tap time rather than captured at
                    // bind time, so it stays correct if rows move after binding; with no listener
                    // set, a tap does nothing.
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onItemClick(holder, holder.getAbsoluteAdapterPosition());
                }
            });
        }
    }

    /**
     * Host activity, used for inflation, for the lifecycle check before showing and as the target
     * of forwarded user-interaction events.
     */
    public final Activity mActivity;
    public DialogReaderMoreBinding mBinding;
    /**
     * Applied to the window in show(); a width or height of 0 means the default size chosen there.
     */
    public int mGravity;
    public int mWidth, mHeight;
    public GridView mGridView;
    public ShareAdapter mAdapter;

    public final int mAnimationId;

    /**
     * These are read only in onCreate, so changing them afterwards does not alter a share row that
     * is already built.
     */
    public boolean mIsContainInvite = true;
    public boolean mIsContainCopyLink = true;
    public UIClickListener mUiListenerShare;
    public boolean mIsNewBookDetail = false;
    public boolean mIsShowBookmarkItem = true;
    /**
     * Reset to false by each show() and set to true just before any of the dialog's own buttons or
     * share entries closes it. isContentDismiss() is therefore false when the dialog closed any
     * other way, such as a back key or outside touch.
     */
    public boolean mIsContentDismiss = false;
    public boolean mIsBookmarkAdded = false;

    /**
     * Shared by search, bookmark, book info and cancel; the listener tells them apart by the View
     * passed to onUIItem, and the dialog is already dismissed when onUIItem runs.
     */
    public View.OnClickListener mOnMoreItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A tap rejected by the double-click filter is dropped: the dialog stays open and no
            // callback fires.
            if (Util.doubleClickFilter()) {
                return;
            }
            mIsContentDismiss = true;
            dismiss();
            if (mUiListenerShare != null)
                mUiListenerShare.onUIItem(v);
        }
    };

    /**
     * Same order as the button handler: filter, set the flag, dismiss, then pass the ShareType at
     * the tapped row to onUIShare.
     */
    public final ShareAdapter.OnItemClickListener mItemClickListener = new ShareAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(ShareHolder holder, int position) {
            if (Util.doubleClickFilter()) {
                return;
            }
            mIsContentDismiss = true;
            dismiss();
            ShareType type = mAdapter.getItem(position);
            if (mUiListenerShare != null)
                mUiListenerShare.onUIShare(type);
        }
    };

    public interface UIClickListener {
        void onUIItem(View v);

        void onUIShare(ShareType shareType);
    }

    /**
     * create() is called here so mBinding exists right after construction, before onCreate or any
     * call such as changeBookmark that touches the views.
     */
    public UIReaderMoreDialog(Activity activity) {
        super(activity, R.style.DialogYesDimEnabled);
        mAnimationId = R.style.Animation_menuAnim;
        mActivity = activity;
        mGravity = Gravity.BOTTOM;
        create();
    }

    @Override
    public void create() {
        mBinding = DialogReaderMoreBinding.inflate(LayoutInflater.from(mActivity), null, false);
        setContentView(mBinding.getRoot());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mBinding.shareItems.setLayoutManager(layoutManager);
        mBinding.shareItems.setDrawingCacheEnabled(true);
        mBinding.shareItems.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the outer edges get a gap. With 5 entries, position 0 gets a dp_10 left
                // inset, position 4 a dp_10 right inset and the rest none; a single entry gets
                // both.
                int position = parent.getChildAdapterPosition(view);
                int width = (int) APP.getResources().getDimension(R.dimen.dp_10);
                if (position == 0) {
                    outRect.left = width;
                } else {
                    outRect.left = 0;
                }
                if (position == (parent.getAdapter().getItemCount() -1)) {
                    outRect.right = width;
                } else {
                    outRect.right = 0;
                }
            }
        });

        // An outside touch cancels the dialog, which leaves mIsContentDismiss false.
        setCanceledOnTouchOutside(true);
    }

    /**
     * show() applies these only while the dialog is not yet showing, so call this before showing
     * it.
     */
    public void init(int gravity, int width, int height) {
        mGravity = gravity;
        mWidth = width;
        mHeight = height;
    }

    public void setIsContainInvite(boolean isContainInvite) {
        mIsContainInvite = isContainInvite;
    }

    public void setIsContainCopyLink(boolean isContainCopyLink) {
        mIsContainCopyLink = isContainCopyLink;
    }

    public void setIsNewBookDetail(boolean isNewBookDetail) {
        mIsNewBookDetail = isNewBookDetail;
    }

    public boolean isContentDismiss() {
        return mIsContentDismiss;
    }

    public void setShowBookmarkItem(boolean isShow) {
        mIsShowBookmarkItem = isShow;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Share share = Share.getInstance();
        // The clone is a shallow copy, so removing entries below leaves Share's list intact while
        // the ShareType objects stay shared; the cast expects getShareTypes() to return an
        // ArrayList.
        List<ShareType> list = (List<ShareType>) ((ArrayList<ShareType>) share.getShareTypes()).clone();

        Iterator<ShareType> iter = list.iterator();
        while (iter.hasNext()) {
            ShareType shareType = iter.next();
            String type = shareType.mType;
            // Entries with a null type are always kept. The "invite" type follows mIsContainInvite
            // and "copylink" follows mIsContainCopyLink; every other type passes through.
            if (type != null) {
                // The null check is also needed because a switch on a null String throws
                // NullPointerException.
                switch (type) {
                    case "invite": {
                        if (!mIsContainInvite) {
                            iter.remove();
                        }
                    }
                    break;

                    case "copylink": {
                        if (!mIsContainCopyLink) {
                            iter.remove();
                        }
                    }
                    break;
                }
            }
        }

        // Book info is hidden in every case, while the bookmark button follows mIsShowBookmarkItem
        // as it stood when onCreate ran.
        mBinding.bookInfoItem.setVisibility(View.GONE);

        mBinding.bookmarkItem.setVisibility(mIsShowBookmarkItem ? View.VISIBLE : View.GONE);
        // Draws the bookmark icon and label from mIsBookmarkAdded; setTheme then tints that icon.
        setBookmarkUI();

        setTheme();

        ConfigMgr.getInstance().getReadConfig().getFontColor();
        // The adapter gets the application context, so its rows are inflated with that context
        // rather than the activity.
        mAdapter = new ShareAdapter(mActivity.getApplicationContext(), list);
        mBinding.shareItems.setAdapter(mAdapter);
        // 分享item点击事件
        mAdapter.setOnItemClickListener(mItemClickListener);

        // 搜索点击事件
        mBinding.searchItem.setOnClickListener(mOnMoreItemClickListener);

        // 书签点击事件
        mBinding.bookmarkItem.setOnClickListener(mOnMoreItemClickListener);

        // 书籍信息点击事件
        mBinding.bookInfoItem.setOnClickListener(mOnMoreItemClickListener);

        // 取消点击事件
        mBinding.cancelButton.setOnClickListener(mOnMoreItemClickListener);
    }

    /**
     * Stores the state only; the views change on the next setBookmarkUI() call.
     */
    public void setBookmarkAdded(boolean isAdded) {
        mIsBookmarkAdded = isAdded;
    }

    /**
     * Stores the opposite of the argument and redraws: passing true leaves mIsBookmarkAdded false
     * and shows the add icon and label, passing false shows the unbookmark ones.
     */
    public void changeBookmark(boolean isAdded) {
        setBookmarkAdded(!isAdded);

        setBookmarkUI();
    }

    public void setBookmarkUI() {
        boolean isAdded = isBookmarkAdded();
        if (!isAdded) {
            mBinding.bookmarkIcon.setImageResource(R.drawable.ic_reader_more_bookmark_add);
            mBinding.bookmarkLabel.setText(R.string.reader_more_add_bookmark);
            return;
        }

        mBinding.bookmarkIcon.setImageResource(R.drawable.ic_reader_more_bookmark_cancel);
        mBinding.bookmarkLabel.setText(R.string.reader_more_unbookmark);
    }

    public boolean isBookmarkAdded() {
        return mIsBookmarkAdded;
    }

    public void setTheme() {
        // Labels take the reading font colour, icons the value getFontColorWithTrans returns for
        // 0.7, and the three button backgrounds are tinted with the full font colour.
        int fontColor = ConfigMgr.getInstance().getReadConfig().getFontColor();
        mBinding.searchLabel.setTextColor(fontColor);
        mBinding.bookmarkLabel.setTextColor(fontColor);
        mBinding.bookInfoLabel.setTextColor(fontColor);
        mBinding.cancelButton.setTextColor(fontColor);
        mBinding.shareLabel.setTextColor(fontColor);

        int transColor = ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f);
        mBinding.searchIcon.setImageTintList(ColorStateList.valueOf(transColor));
        mBinding.bookmarkIcon.setImageTintList(ColorStateList.valueOf(transColor));
        mBinding.bookInfoIcon.setImageTintList(ColorStateList.valueOf(transColor));
        mBinding.searchBackground.getBackground().setTintList(ColorStateList.valueOf(fontColor));
        mBinding.bookmarkBackground.getBackground().setTintList(ColorStateList.valueOf(fontColor));
        mBinding.bookInfoBackground.getBackground().setTintList(ColorStateList.valueOf(fontColor));

        // Night mode takes precedence over the theme type and returns early with the night
        // background.
        if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
            mBinding.getRoot().setBackgroundColor(APP.getResources().getColor(R.color.color_setting_theme_night));
            return;
        }

        // The theme type is derived from the render config's otherFontFamily path; types 1 to 6
        // pick their own colour and any other value keeps theme one, set as the default just
        // below.
        int themeType = Util.getThemeTypeByPath(ConfigMgr.getInstance().getReadConfig().buildRenderConfig().otherFontFamily);
        int color = APP.getResources().getColor(R.color.color_setting_theme_one);
        switch (themeType) {
            case 1:
                color = APP.getResources().getColor(R.color.color_setting_theme_one);
                break;
            case 2:
                color = APP.getResources().getColor(R.color.color_setting_theme_two);
                break;
            case 3:
                color = APP.getResources().getColor(R.color.color_setting_theme_three);
                break;
            case 4:
                color = APP.getResources().getColor(R.color.color_setting_theme_four);
                break;
            case 5:
                color = APP.getResources().getColor(R.color.color_setting_theme_five);
                break;
            case 6:
                color = APP.getResources().getColor(R.color.color_setting_theme_six);
                break;
        }
        mBinding.getRoot().setBackgroundColor(color);
    }

    public void setUIClickListener(UIClickListener listener) {
        mUiListenerShare = listener;
    }

    @Override
    public void show() {
        // Cleared on every call, even when already showing, so a later cancel is not mistaken for
        // a content tap.
        mIsContentDismiss = false;
        // Size and gravity are set only when not already showing. With mWidth 0, Gravity.CENTER
        // gives WRAP_CONTENT and Gravity.BOTTOM gives MATCH_PARENT; mHeight 0 gives WRAP_CONTENT
        // whatever the gravity.
        if (!isShowing()) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            if (mWidth != 0) {
                lp.width = mWidth;
            } else {
                if (mGravity == Gravity.CENTER)
                    lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                else
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            }

            if (mHeight != 0) {
                lp.height = mHeight;
            } else {
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            lp.gravity = mGravity;

            getWindow().setAttributes(lp);
            if (mAnimationId != 0)
                getWindow().setWindowAnimations(mAnimationId);
        }
        // Both cancel and dismiss ask the TXT browser to hide its navigation; these listeners are
        // set again on every show, so any cancel or dismiss listener a caller set beforehand is
        // replaced.
        setOnCancelListener(dialog -> {
            if (mActivity != null && mActivity instanceof Activity_BookBrowser_TXT) {
                ((Activity_BookBrowser_TXT) mActivity).hideNavigationIfNoWindow();
            }
        });
        setOnDismissListener(dialog -> {
            if (mActivity != null && mActivity instanceof Activity_BookBrowser_TXT) {
                ((Activity_BookBrowser_TXT) mActivity).hideNavigationIfNoWindow();
            }
        });
        // On a finishing or destroyed activity nothing appears, though the window attributes above
        // have already been updated.
        if (mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed())
            super.show();
    }

    /**
     * Input sent to the dialog's window does not pass through the activity's own dispatch, so each
     * override below reports it to the activity first, keeping onUserInteraction informed while
     * the dialog has focus.
     */
    private void notifyUserInteraction() {
        mActivity.onUserInteraction();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        notifyUserInteraction();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent ev) {
        notifyUserInteraction();
        return super.dispatchTrackballEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        notifyUserInteraction();
        return super.dispatchKeyEvent(event);
    }

}
