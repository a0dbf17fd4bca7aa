/*
 * Backs a horizontal strip of feedback photo tiles kept in one list whose last entry is normally a
 * shared add tile. addPicture inserts just before that tile, removePicture puts the tile back at
 * the end if it is missing, and removeAddItem drops it when the strip is full. Binding tags each
 * tile's views with its bean and sends taps through one click listener to a PhotoActionListener.
 * It also gives each item view a 0/1/2 position marker that FeedbackPhotoItemDecoration reads for
 * spacing.
 */
package com.torbedor.iReader.feedback.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.feedback.model.FeedbackPictureBean;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

public class FeedbackPhotoAdapter extends RecyclerView.Adapter<FeedbackPhotoAdapter.PhotoViewHolder> {
    public static final int TYPE_ADD = 0;
    public static final int TYPE_PHOTO = 1;
    public static final int TYPE_END = 2;
    public Context context;
    public int itemWidth;
    public int itemHeight;
    public List<FeedbackPictureBean> pictures;
    /**
     * Single add-tile instance, reused by resetPictures and removePicture so the same object
     * returns to the list each time.
     */
    public FeedbackPictureBean addBean;
    public PhotoActionListener listener;
    /**
     * A tap on the delete icon goes to onDelete and any other tap to onClick; both views carry the
     * bean as their tag, so the receiver can tell which tile was hit.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                if (v.getId() == R.id.feedback_photo_delete_iv) {
                    listener.onDelete(v);
                } else {
                    listener.onClick(v);
                }
            }
        }
    };
    public FeedbackPhotoAdapter(Context context) {
        this.context = context;
        this.itemWidth = context.getResources().getDimensionPixelOffset(R.dimen.feedback_upload_photo_list_item_width);
        this.itemHeight = context.getResources().getDimensionPixelOffset(R.dimen.feedback_upload_photo_list_item_height);
        pictures = new ArrayList<>();
        addBean = new FeedbackPictureBean();
        addBean.feedbackType = TYPE_ADD;
        pictures.add(addBean);
    }

    /**
     * Counts only entries whose type equals TYPE_PHOTO, so the add tile is never counted; three
     * photos plus the tile give 3.
     */
    public int countPhotos() {
        int count = 0;
        for (int i=0;i<pictures.size();i++) {
            if (pictures.get(i).feedbackType == TYPE_PHOTO) {
                count++;
            }
        }
        return count;
    }

    @Override
    public int getItemCount() {
        return pictures.size();
    }

    /**
     * Drops the held context and listeners; afterwards taps reach no callback, and
     * onCreateViewHolder falls back to the application context.
     */
    public void release() {
        context = null;
        listener = null;
        clickListener = null;
    }

    /**
     * Removes the last entry only when it is the add tile, so a second call does nothing; the list
     * must not be empty, or the index would be -1.
     */
    public void removeAddItem() {
        int index = pictures.size() - 1;
        if (pictures.get(index).feedbackType == TYPE_ADD) {
            pictures.remove(index);
            notifyItemRemoved(index);
        }
    }

    public void resetPictures() {
        this.pictures.clear();
        this.pictures.add(addBean);
        notifyDataSetChanged();

    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without a parent, so the fixed width and height from the dimension resources
        // are set as explicit layout params.
        View view = View.inflate(context == null ? APP.getAppContext() : context, R.layout.feedback_add_picture_item_layout, null);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(itemWidth, itemHeight);
        view.setLayoutParams(params);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder viewHolder, int position) {
        ImageView photoView = viewHolder.itemView.findViewById(R.id.feedback_photo_iv);
        ImageView deleteView = viewHolder.itemView.findViewById(R.id.feedback_photo_delete_iv);
        FeedbackPictureBean bean = pictures.get(position);
        if (bean.feedbackType == TYPE_ADD) {
            photoView.setBackgroundResource(R.drawable.feedback_import_photo_icon_bg);
            photoView.setImageResource(R.drawable.feedback_photo_add_icon);
            photoView.setScaleType(ImageView.ScaleType.CENTER);
            deleteView.setVisibility(View.GONE);
        } else {
            // Both decode bounds are itemWidth. If the bitmap is null or recycled, the image
            // is cleared for this bind.
            Bitmap bitmap = VolleyLoader.getInstance().get(APP.getAppContext(), bean.getImagePath(), itemWidth, itemWidth);
            if (bitmap != null && !bitmap.isRecycled()) {
                photoView.setImageBitmap(bitmap);
            } else {
                photoView.setImageDrawable(null);
            }
            photoView.setBackgroundDrawable(null);
            photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            deleteView.setVisibility(View.VISIBLE);
            deleteView.setTag(bean);
            deleteView.setOnClickListener(clickListener);
        }
        photoView.setTag(bean);

        // Marks the item for FeedbackPhotoItemDecoration: 0 for the first, 2 for the last and 1
        // between. A single tile is both first and last and gets 0 because the first check wins;
        // only 2 removes the right gap.
        if (position == 0) {
            viewHolder.itemView.setTag(R.id.store_home_page_position, Integer.valueOf(0));
        } else if (position == getItemCount() - 1) {
            viewHolder.itemView.setTag(R.id.store_home_page_position, Integer.valueOf(2));
        } else {
            viewHolder.itemView.setTag(R.id.store_home_page_position, Integer.valueOf(1));
        }
        photoView.setOnClickListener(clickListener);
    }


    /**
     * Matches by reference, not by equality, and removes at most the first match.
     */
    public void removePicture(FeedbackPictureBean picture) {
        for (int i=0;i<pictures.size();i++) {
            if (pictures.get(i) == picture) {
                pictures.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
        //排除删光所有的图片的情况
        if (pictures.size() > 0 && pictures.get(pictures.size() - 1).feedbackType != TYPE_ADD) {
            pictures.add(addBean);
            notifyItemInserted(pictures.size()  - 1);
        }
    }

    /**
     * Collects upload URLs of photo entries only, skipping any whose URL is null or empty.
     */
    public List<String> getImageUrls() {
        List<String> list = new ArrayList<>();
        for (FeedbackPictureBean picture : pictures) {
            if (picture.feedbackType == TYPE_PHOTO && !TextUtils.isEmpty(picture.getImageUrl())){
                list.add(picture.getImageUrl());
            }
        }
        return list;
    }

    /**
     * Inserting at the current last index pushes the add tile one place right so it stays last;
     * with two photos and the tile (size 3), the new bean goes to index 2.
     */
    public void addPicture(FeedbackPictureBean pictureBean) {
        int lastIndex = pictures.size() - 1;
        pictures.add(lastIndex, pictureBean);
        notifyItemInserted(lastIndex);
    }

    public void setListener(PhotoActionListener listener) {
        this.listener = listener;
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        public PhotoViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface PhotoActionListener {
        void onClick(View v);
        void onDelete(View v);
    }
}
