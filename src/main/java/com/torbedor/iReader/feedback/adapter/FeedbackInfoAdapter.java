/*
 * Adapts a feedback conversation to a RecyclerView: each FeedbackReplyTypeBean's type selects one
 * of five layouts, for user text, reply text, user image, reply image or a time label. The list
 * lives in the base class's items and starts with, or is reset to, the base load-more item;
 * setItems swaps in loaded data. Image rows show a cached bitmap at a fixed size, or a placeholder
 * while the image loads, and tapping one opens ActivityZoomImage with the thumbnail's screen
 * rectangle. Binding also tags each row as first, middle or last, and FeedbackInfoItemDecoration
 * reads that tag to space the rows.
 */
package com.torbedor.iReader.feedback.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Slide.SlideAccountView;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.feedback.ActivityZoomImage;
import com.torbedor.iReader.feedback.model.FeedbackReplyTypeBean;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.List;

import app.util.BitmapUtils;

public class FeedbackInfoAdapter extends BaseRVLoadMoreAdapter<FeedbackReplyTypeBean> {

    // 供外部使用：用户发表的文字内容
    public static final int TYPE_USER_TEXT = 0;
    // 供外部使用：开发人员回复的文字内容
    public static final int TYPE_REPLY_TEXT = 1;
    // 供外部使用：用户发表的图片内容
    public static final int TYPE_USER_IMAGE = 2;

    /**
     * View-type ids returned by getContentViewType; for bean types 0 to 4 they equal the bean type
     * itself.
     */
    public final int userTextType = 0;
    public final int replyTextType = 1;
    public final int userImageType = 2;
    public final int replyImageType = 3;
    public final int timeType = 4;

    /**
     * Target size in pixels for both the cache lookup and the download of row images, read from
     * dimension resources.
     */
    public int mImageWidth;
    public int mImageHeight;

    public View.OnClickListener mImageClickListener;

    public FeedbackInfoAdapter(Activity activity) {
        super(activity);
        mImageWidth = APP.getResources().getDimensionPixelOffset(R.dimen.feedback_info_image_width);
        mImageHeight = APP.getResources().getDimensionPixelOffset(R.dimen.feedback_info_image_height);
        // Shared by every image row; it reads the URL from the view's plain tag, which is set at
        // the end of each image bind, not from the keyed tag used for load checks.
        mImageClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String imageUrl = (String) v.getTag();
                // Derived from the URL the same way as in binding, so the zoom screen can look up
                // the same cached file.
                String imagePath = FileDownloadConfig.getDownloadFullIconPathHashCode(imageUrl);

                Intent intent = new Intent(getActivity2(), ActivityZoomImage.class);

                int[] locations = new int[2];
                // Screen coordinates of the thumbnail's top-left corner; together with the
                // measured width and height they form the rectangle ActivityZoomImage zooms from.
                v.getLocationOnScreen(locations);

                intent.putExtra(ActivityZoomImage.EXTRA_IMAGE_URL, imageUrl); // 图片URL
                intent.putExtra(ActivityZoomImage.EXTRA_IMAGE_PATH, imagePath); // 图片本地路径
                intent.putExtra(ActivityZoomImage.EXTRA_VIEW_IMAGE_X, locations[0]);
                intent.putExtra(ActivityZoomImage.EXTRA_VIEW_IMAGE_Y, locations[1]);
                intent.putExtra(ActivityZoomImage.EXTRA_VIEW_WIDTH, v.getMeasuredWidth());
                intent.putExtra(ActivityZoomImage.EXTRA_VIEW_HEIGHT, v.getMeasuredHeight());
                safeStartActivity(getActivity2(), intent);
                // Default transitions are turned off so that the zoom screen's own animation is
                // what shows.
                Util.overridePendingTransition(getActivity2(), 0, 0);
            }
        };

        // The list starts with only the base class's load-more item.
        items.add(loadMoreItem);
    }

    // 记录调用日志后启动Activity，Intent为空时不启动
    private static void safeStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null Intent is ignored; otherwise the activity is started after the fixed log line.
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    public void reload() {
        detach();
    }

    @Override
    public int getContentViewType(int position) {
        FeedbackReplyTypeBean bean = items.get(position);
        // Unknown bean types, for example 7, fall back to the user text layout.
        switch (bean.type) {
            case TYPE_USER_TEXT:
                return userTextType;
            case TYPE_REPLY_TEXT:
                return replyTextType;
            case TYPE_USER_IMAGE:
                return userImageType;
            case 3:
                return replyImageType;
            case 4:
                return timeType;
            default:
                return userTextType;
        }
    }

    public void setItems(List<FeedbackReplyTypeBean> datas) {
        // The load-more item's status is set to 2, then it is cleared with the rest of the list,
        // which becomes exactly datas; datas must not be null, because addAll throws on null.
        loadMoreItem.mLoadStatus = 2;
        items.clear();
        items.addAll(datas);
        notifyDataSetChanged();
    }

    public void resetItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * 展示Loading加载
     */
    @Override
    public void showLoading() {
        // Unlike resetItems, this leaves the load-more item, with type 0, as the single entry.
        items.clear();
        loadMoreItem.type = 0;
        items.add(loadMoreItem);
        notifyDataSetChanged();
    }

    @Override
    public BaseRVHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        // View.inflate below has no parent, so the row gets no layout params from the XML; full
        // width and wrap height are set here instead.
        RecyclerView.LayoutParams itemViewLayoutParams = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        // Falls back to the application context when no activity is attached.
        Context mActivity = getActivity2() == null ? APP.getAppContext() : getActivity2();
        View itemView = null;
        switch (viewType) {
            case userTextType:
                itemView = View.inflate(mActivity, R.layout.feedback_info_left_item_layout, null);
                TextView lUserTv = (TextView) itemView.findViewById(R.id.feedback_user_item_content);
                // Lets links in the HTML content set during binding respond to taps; the reply
                // layout gets the same treatment.
                lUserTv.setMovementMethod(LinkMovementMethod.getInstance());
                break;
            case replyTextType:
                itemView = View.inflate(mActivity, R.layout.feedback_info_right_item_layout, null);
                TextView rReplyTv = (TextView) itemView.findViewById(R.id.feedback_reply_item_content);
                rReplyTv.setMovementMethod(LinkMovementMethod.getInstance());
                break;
            case userImageType:
                itemView = View.inflate(mActivity, R.layout.feedback_info_left_image_layout, null);
                break;
            case replyImageType:
                itemView = View.inflate(mActivity, R.layout.feedback_info_right_image_layout, null);
                break;
            case timeType:
                itemView = View.inflate(mActivity, R.layout.feedback_info_time_layout, null);
                break;
            default:
                itemView = View.inflate(mActivity, R.layout.feedback_info_left_item_layout, null);
                break;
        }
        itemView.setLayoutParams(itemViewLayoutParams);
        return BaseRVHolder.create(getActivity2(), itemView);
    }

    @Override
    public FeedbackReplyTypeBean createLoadMoreBean() {
        FeedbackReplyTypeBean bean = new FeedbackReplyTypeBean();
        bean.type = 0;
        return bean;
    }

    @Override
    public void onBindContentViewHolder(BaseRVHolder holder, int position) {
        FeedbackReplyTypeBean bean = items.get(position);
        // The view type is recomputed from the bean, so it matches the layout created for this
        // position.
        int type = getContentViewType(position);
        switch (type) {
            case userTextType:
                TextView lUserTv = (TextView) holder.itemView.findViewById(R.id.feedback_user_item_content);
                lUserTv.setText(bean.getHtmlSpanContent());
                SlideAccountView lUserAvatar = (SlideAccountView) holder.itemView.findViewById(R.id.feedback_user_avatar);
                lUserAvatar.invalidateHeadPic();
                break;
            case replyTextType:
                TextView rReplyTv = (TextView) holder.itemView.findViewById(R.id.feedback_reply_item_content);
                rReplyTv.setText(bean.getHtmlSpanContent());
                break;
            case userImageType: {
                final ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.feedback_user_photo_iv);
                SlideAccountView lPhotoUserAvatar = (SlideAccountView) holder.itemView.findViewById(R.id.feedback_user_avatar);
                lPhotoUserAvatar.invalidateHeadPic();
                // Cache path for the photo, derived from its URL; both the lookup and the download
                // use it with the fixed row size.
                final String imagePath = FileDownloadConfig.getDownloadFullIconPathHashCode(bean.photoUrl);
                Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(imagePath, mImageWidth, mImageHeight);
                if (!BitmapUtils.isBitmapInvalid(bitmap)) {
                    imageView.setTag(R.id.store_volley_image_tag, bean.photoUrl);
                    imageView.setImageBitmap(bitmap);
                } else {
                    // The keyed tag records which URL this view now expects, so a late response
                    // for a recycled view is not shown in it.
                    imageView.setTag(R.id.store_volley_image_tag, bean.photoUrl);
                    // The placeholder stays if the load fails, since onErrorResponse does nothing.
                    imageView.setImageResource(R.drawable.store_item_book_default_cover);
                    VolleyLoader.getInstance().get(bean.photoUrl, imagePath, new ImageListener() {
                        @Override
                        public void onErrorResponse(ErrorVolley error) {
                        }

                        @Override
                        public void onResponse(ImageContainer response, boolean isImmediate) {
                            String imageUrlTag = (String) imageView.getTag(R.id.store_volley_image_tag);
                            // The bitmap is applied only if it is usable and its request URL still
                            // matches the view's keyed tag.
                            if (!BitmapUtils.isBitmapInvalid(response.getBitmap()) && imageUrlTag.equals(response.getRequestUrl())) {
                                imageView.setImageBitmap(response.getBitmap());
                            }
                        }
                    }, mImageWidth, mImageHeight);
                }
                // Plain tag read by mImageClickListener; it is separate from the keyed tag above.
                imageView.setTag(bean.photoUrl);
                imageView.setOnClickListener(mImageClickListener);
            }
            break;
            case replyImageType: {
                final ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.feedback_ireader_photo_iv);
                // Same flow as the user image row, without the avatar.
                final String imagePath = FileDownloadConfig.getDownloadFullIconPathHashCode(bean.photoUrl);
                Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(imagePath, mImageWidth, mImageHeight);
                if (!BitmapUtils.isBitmapInvalid(bitmap)) {
                    imageView.setTag(R.id.store_volley_image_tag, bean.photoUrl);
                    imageView.setImageBitmap(bitmap);
                } else {
                    imageView.setTag(R.id.store_volley_image_tag, bean.photoUrl);
                    imageView.setImageResource(R.drawable.store_item_book_default_cover);
                    VolleyLoader.getInstance().get(bean.photoUrl, imagePath, new ImageListener() {
                        @Override
                        public void onErrorResponse(ErrorVolley error) {
                        }

                        @Override
                        public void onResponse(ImageContainer response, boolean isImmediate) {
                            String imageUrlTag = (String) imageView.getTag(R.id.store_volley_image_tag);
                            if (!BitmapUtils.isBitmapInvalid(response.getBitmap()) && imageUrlTag.equals(response.getRequestUrl())) {
                                imageView.setImageBitmap(response.getBitmap());
                            }
                        }
                    }, mImageWidth, mImageHeight);
                }
                imageView.setTag(bean.photoUrl);
                imageView.setOnClickListener(mImageClickListener);
            }
            break;
            case timeType:
                TextView timeTv = (TextView) holder.itemView.findViewById(R.id.feedback_reply_time_tv);
                timeTv.setText(bean.createTime);
                break;
            default:
                break;
        }
        // Position tags for FeedbackInfoItemDecoration are 0 for the first row, 2 for the last and
        // 1 in between; a single-item list has getItemCount() 1, so its only row matches position
        // 0 first and is tagged 0, not 2.
        if (position == 0) {
            holder.itemView.setTag(R.id.store_home_page_position, 0);
        } else if (position == getItemCount() - 1) {
            holder.itemView.setTag(R.id.store_home_page_position, 2);
        } else {
            holder.itemView.setTag(R.id.store_home_page_position, 1);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }

}
