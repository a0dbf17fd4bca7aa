/*
 * Base screen for writing feedback with up to six attached photos and up to 3000 characters of
 * text; subclasses supply the presenter and the submit step. initViews wires the photo strip, the
 * text box and the send button. Tapping the add tile opens an image picker. onActivityResult then
 * scales and saves the chosen image on a worker thread and either hands it to uploadPresenter or
 * reports failure through sendImageResult, whose message handleMessage turns into a new tile or an
 * error toast. initPresenter runs in onCreate and must set uploadPresenter, because
 * onActivityResult and onDestroy use it.
 */
package com.torbedor.iReader.feedback.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.feedback.adapter.FeedbackPhotoAdapter;
import com.torbedor.iReader.feedback.adapter.FeedbackPhotoItemDecoration;
import com.torbedor.iReader.feedback.model.FeedbackPictureBean;
import com.torbedor.iReader.nativeBookStore.fragment.CommonFragmentBase;
import com.torbedor.read.R;

import image.uri.UriBitmapUtils;
import app.feedback.presenter.FeedbackPresenter;

import java.util.List;

public abstract class FeedbackBaseFragment extends CommonFragmentBase {
    public static final int REQUEST_CODE_PICK_IMAGE = 101;
    //文件保存成功标识
    public static final String KEY_SCALE_SAVE_SUCCESS = "isScaleSaveSuccess";
    public static final String KEY_IMAGE_SAVE_PATH = "imageSavePath";
    public static final String KEY_IMAGE_URL = "imageUrl";
    //最多6张图片
    public static final int MAX_PHOTO_COUNT = 6;
    //最多3000字
    public static final int MAX_CONTENT_LENGTH = 3000;
    public RecyclerView photoList;
    public FeedbackPhotoAdapter photoAdapter;
    public TextInputEditText contentEdit;
    public Button sendButton;
    public TextView uploadLimitText;
    public FeedbackPresenter uploadPresenter;

    /**
     * Fills the limit label from a format string with the current and maximum counts, for example
     * 2 and 6.
     */
    public void updatePhotoCount(int count) {
        String content = String.format(APP.getString(R.string.feedback_upload_photo_count), count, MAX_PHOTO_COUNT);
        uploadLimitText.setText(content);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initViews(final View view) {
        if (getContext() == null) {
            return;
        }

        photoList = view.findViewById(R.id.feedback_picture_list_layout);
        photoList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        photoList.addItemDecoration(new FeedbackPhotoItemDecoration());
        photoAdapter = new FeedbackPhotoAdapter(getContext());
        photoAdapter.setListener(new FeedbackPhotoAdapter.PhotoActionListener() {
            @Override
            public void onClick(View v) {
                FeedbackPictureBean bean = (FeedbackPictureBean) v.getTag();
                if (bean != null && bean.feedbackType == FeedbackPhotoAdapter.TYPE_ADD) {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    intent.setDataAndType(uri, "image/jpeg");
                    Intent chooser = Intent.createChooser(intent, null);
                    // The request code comes back in onActivityResult, which acts only on this
                    // code.
                    startActivityForResultLogged(FeedbackBaseFragment.this, chooser, REQUEST_CODE_PICK_IMAGE);
                }
            }

            @Override
            public void onDelete(View v) {
                FeedbackPictureBean bean = (FeedbackPictureBean) v.getTag();
                // The delete badge's tag is the bean, so the adapter can find and remove that
                // exact entry.
                photoAdapter.removePicture(bean);
                updatePhotoCount(photoAdapter.countPhotos());
            }
        });
        photoList.setAdapter(photoAdapter);
        uploadLimitText = view.findViewById(R.id.feedback_upload_limit_count_text);
        contentEdit = view.findViewById(R.id.feedback_edit_text);
        // While the text can scroll, the parent is asked not to take the touch so the text box
        // scrolls itself, and the request is released on finger up; returning false leaves the
        // event to the text box's own handling.
        contentEdit.setOnTouchListener((v, event)-> {
        if (v.getId() == R.id.feedback_edit_text) {
            if(isEditTextScrollable(contentEdit)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
        });
        sendButton = view.findViewById(R.id.feedback_send_btn);
        sendButton.setOnClickListener(v -> {
            // Trimmed text must be non-empty; only then is the progress dialog shown and
            // submitFeedback given the adapter's non-empty photo URLs.
            String content = contentEdit.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                APP.showToast(R.string.feedback_null_content_tip);
                return;
            }
            APP.showProgressDialog(APP.getString(R.string.dealing_tip));
            submitFeedback(content, photoAdapter.getImageUrls());
        });
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Pasting 3005 characters keeps the first 3000 and puts the cursor at the end;
                // setText fires this watcher again, but the length is then 3000, no longer over
                // the limit, so it stops.
                if (s.length() > MAX_CONTENT_LENGTH) {
                    contentEdit.setText(s.subSequence(0, MAX_CONTENT_LENGTH));
                    contentEdit.setSelection(MAX_CONTENT_LENGTH);
                }
            }
        });
    }

    // Logs the call, then starts the activity unless the intent is null
    public static void startActivityForResultLogged(Fragment fragment, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        fragment.startActivityForResult(intent, requestCode);
    }

    public void resetForm() {
        contentEdit.setText("");
        photoAdapter.resetPictures();
        updatePhotoCount(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getData();
            // The dialog is shown before the worker starts; after a successful save it is swapped
            // for the upload wait dialog, and handleMessage hides it when a result arrives.
            APP.showProgressDialog(APP.getString(R.string.dealing_tip));
            //压缩图片并保存到指定文件夹
            new Thread(()-> {
                // The display size bounds the scaled image, and the file name is the feedback
                // directory plus the current time in milliseconds.
                Point point = UriBitmapUtils.getDisplaySize(APP.getAppContext());
                String name = PATH.getFeedbackDir() + System.currentTimeMillis();
                boolean result = UriBitmapUtils.saveScaledBitmap(APP.getAppContext(), uri, point.x, point.y, name);
                if (result) {
                    APP.hideProgressDialog();
                    APP.showProgressDialog(APP.getString(R.string.upload_icon_msg_wait));
                    uploadPresenter.uploadImage(name);
                } else {
                    // Failure is reported with the path but no URL, which handleMessage shows as
                    // an error toast.
                    sendImageResult(false, name, null);
                }
            }).start();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    public abstract void initPresenter();

    public abstract void submitFeedback(String content, List<String> images);

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (photoAdapter != null) {
            photoAdapter.release();
            photoAdapter = null;
        }
        // Called without a null check, so initPresenter must have set uploadPresenter.
        uploadPresenter.release();
    }

    private boolean isEditTextScrollable(EditText editText) {
        int scrollY = editText.getScrollY();
        // Range is the laid-out text height minus the visible content height: text 900 px, view
        // 500 px and paddings 40 px give 900 - 460 = 440, and scrollY 0 returns true since 0 <
        // 439. Text shorter than the box gives a negative range and false.
        int scrollRange = editText.getLayout().getHeight() -
                (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        if (scrollRange == 0) {
            return false;
        }
        return scrollY > 0 || scrollY < scrollRange - 1;
    }

    @Override
    public void handleMessage(Message msg) {
        // The tag 11100001 is the one sendImageResult sets, so only results posted by it are
        // handled here.
        if (msg.arg1 == 11100001) {
            APP.hideProgressDialog();
            Bundle bundle = msg.getData();
            boolean isScaleSaveSuccess = bundle.getBoolean(KEY_SCALE_SAVE_SUCCESS);
            String path = bundle.getString(KEY_IMAGE_SAVE_PATH);
            String url = bundle.getString(KEY_IMAGE_URL);
            if (isScaleSaveSuccess) {
                FeedbackPictureBean pictureBean = new FeedbackPictureBean();
                pictureBean.setImagePath(path);
                pictureBean.setImageUrl(url);
                // The strip holds the photos plus the add tile, so adding the sixth photo makes 7
                // items, more than MAX_PHOTO_COUNT, and the tile is removed; with five photos the
                // 6 items stay.
                photoAdapter.addPicture(pictureBean);
                if (photoAdapter.getItemCount() > MAX_PHOTO_COUNT) {
                    photoAdapter.removeAddItem();
                }
                // Scrolls to the last item, which is the add tile or, once the tile has been
                // removed, the new photo.
                photoList.smoothScrollToPosition(photoAdapter.getItemCount() - 1);
                updatePhotoCount(photoAdapter.countPhotos());
                APP.showToast(R.string.upload_icon_msg_succ);
            } else {
                APP.showToast(R.string.upload_icon_msg_error);
            }
        }
    }

    public void sendImageResult(boolean isScaleSaveSuccess, String path, String url) {
        // Lets a worker thread report a result through handler rather than touching views; the
        // bundle keys are the ones handleMessage reads.
        Message message = Message.obtain();
        message.arg1 = 11100001;
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_SCALE_SAVE_SUCCESS, isScaleSaveSuccess);
        bundle.putString(KEY_IMAGE_SAVE_PATH, path);
        bundle.putString(KEY_IMAGE_URL, url);
        message.setData(bundle);
        handler.sendMessage(message);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back closes this screen and is consumed, so it does not reach the default handling.
            case KeyEvent.KEYCODE_BACK:
                closeSelf();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
