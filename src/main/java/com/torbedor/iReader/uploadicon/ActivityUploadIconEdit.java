/*
 * Lets the user crop a picked or camera-taken image inside a border frame, then either returns the
 * crop or uploads it as the profile picture. onCreate decodes the incoming image through
 * decodeAlbum, which reads EXIF rotation and size, checks memory and sets the shared sampleSize,
 * then places the image under the border with computeInitialScale. The confirm item crops the
 * visible bitmap to the border rect, writes it as JPEG to mIconPath, and then either finishes or
 * calls uploadIcon. The upload callback posts handler messages that onHandleMessage acts on.
 * Results leave through setResult, which finish applies unless shouldSetResult is false, and
 * through the static resultListener.
 */
package com.torbedor.iReader.uploadicon;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.View.box.AliquotLinearLayout_EX;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.catchGift.ActivityUserCameraPermission;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;

import app.account.UserInfoLoader;

import app.book.PageStateRecord;

import app.util.BitmapUtils;
import app.util.StringUtils;

import app.permission.PermissionUtils;

import app.download3.UploadTask;

import app.listener.ModuleListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import uploadicon.AlbumClickListener;
import uploadicon.MediaPicker;

import org.json.JSONObject;

public class ActivityUploadIconEdit extends ActivityBase {

    /**
     * Static, so it outlives a single screen; onCreate resets it to canceled on each launch, and
     * it becomes RESULT_CODE_EDITED once a crop is saved.
     */
    public static int resultCode = Activity.RESULT_CANCELED;
    public static final int RESULT_CODE_CANCELED = 156;
    public static final int RESULT_CODE_EDITED = 157;
    /**
     * Byte limit for the saved JPEG; saveBitmapToFile recompresses at lower quality while the file
     * is larger than this.
     */
    public static int MAX_FILE_SIZE = 100000;
    public final static int OUTPUT_WIDTH = 300;
    public final static int OUTPUT_HEIGHT = 300;
    public float centerX, centerY; // 裁剪框中心点坐标

    public final static int MSG_UPLOAD_ERROR = 10010; //上传失败
    public final static int MSG_UPLOAD_SUCCESS = 10086;//上传成功
    /**
     * Static and set through setResultListener, so it has to be set before the screen runs and
     * stays set for later instances. It receives type 5 with null data for a plain crop, or with
     * the avatar intent after an upload.
     */
    public static ResultListener resultListener;
    /**
     * One shared temp file: the confirm step writes it, the upload reads it, and it is deleted on
     * upload error or after being copied into the avatar cache.
     */
    public static String mIconPath = PATH.getCacheDir() + "icon_cache.jpg";//图片路径
    public UploadTask uploader;
    /**
     * Defaults to true only when the intent carries extras; with no extras it stays false and the
     * crop is returned without uploading.
     */
    public boolean isUpload;//是否是上传模式
    public boolean isChatStory;
    public UploadIconImageView imageView;
    public AliquotLinearLayout_EX enterLayout;
    public AliquotLinearLayout_EX exitLayout;
    public AlbumBorderView borderView;
    public Rect borderRect;

    //编辑页中被裁剪的部分
    public Bitmap originalBitmap;

    //编辑页中未被裁剪的原图
    public Bitmap sourceBitmap;

    //标识finish时是否需要setResult
    public boolean shouldSetResult = true;
    public boolean isAvatar=false;


    public interface  ResultListener {
        void onResult(int type,Intent data);
    }

    /**
     * Static value that checkMemoryAndSetSampleSize writes and decodeAlbum reads right after, so
     * the check must run before each decode.
     */
    public static int sampleSize = 1;

    /**
     * The layout is set before any findViewById, and the image is decoded before the border is
     * sized. Only when a drawable was set does the border rect feed the scale, the start position
     * and the image view; super.onCreate runs after this setup.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.upload_icon_lcd);
        resultCode = Activity.RESULT_CANCELED;
        imageView = findViewById(R.id.iv_photo);
        Intent intent = getIntent();
        if (intent != null) {
            // The extras-null check decides whether isUpload keeps its field default of false.
            if (intent.getExtras() != null)
                isUpload = intent.getExtras().getBoolean("isUpload",true);
            isChatStory = intent.getBooleanExtra("isChatStory", false);
            isAvatar=intent.getBooleanExtra("isAvatar",false);
            if (intent.getExtras() != null) {
                // A Uri extra is turned into an Album from its path; an Album extra is decoded
                // only if it has a path that parses into a content URI.
                Parcelable parcelable = intent.getParcelableExtra(Album.ALBUM_KEY);
                if (parcelable instanceof Uri) {
                    String path = ((Uri) parcelable).getPath();
                    Album mAlbum = new Album(path, FILE.getExt(path), FILE.getNameNoPostfix(path));
                    sourceBitmap = decodeAlbum(mAlbum);
                    imageView.setImageBitmap(sourceBitmap);
                } else if (parcelable instanceof Album) {
                    Album mAlbum = ((Album) parcelable);
                    if (mAlbum.getContentUri() != null) {
                        sourceBitmap = decodeAlbum(mAlbum);
                        imageView.setImageBitmap(sourceBitmap);
                    }
                }
            }
        }
        borderView = findViewById(R.id.viewfinder_view);
        borderView.setIsConstrain(isUpload);
        enterLayout = findViewById(R.id.upload_icon_aliquot_enter);
        enterLayout.populate(IMenu.initIconEditEnter(), 0, false);
        enterLayout.setListener_Module(clickListener);
        exitLayout = findViewById(R.id.upload_icon_aliquot_exit);
        exitLayout.populate(IMenu.initIconEditReelect(), 0, false);
        exitLayout.setListener_Module(clickListener);
        if (imageView.getDrawable() != null) {
            // borderRect has to be assigned before computeInitialScale, which reads it and also
            // sets centerX and centerY for setStartingPosition below.
            this.borderRect = borderView.getRect();
            imageView.setInitalScale(computeInitialScale());
            imageView.setBorderRect(borderView.getRect());
            imageView.setStartingPosition(centerX, centerY);
        }
        super.onCreate(savedInstanceState);
        if (AlbumClickListener.dialog != null) {
            AlbumClickListener.dialog.dismiss();
        }

    }

    /**
     * Outside chat-story mode the scale makes the image's shorter side match the border, so the
     * image covers it. For example, a 600x600 border and a 1000x2000 image give 600/1000 = 0.6, a
     * 600x1200 image. In chat-story mode the longer side is matched instead, so the whole image
     * fits; the same image gives 600/2000 = 0.3.
     */
    private float computeInitialScale() {
        centerX = borderRect.exactCenterX();
        centerY = borderRect.exactCenterY();

        final float width = borderRect.height();
        final float height = borderRect.width();

        float imageWidth = imageView.getDrawable().getIntrinsicWidth();
        float imageHeight = imageView.getDrawable().getIntrinsicHeight();

        float initialScale = 0;
        if (isChatStory) {
            if ( imageWidth<imageHeight) {
                initialScale = width / imageHeight;
            } else {
                initialScale = height / imageWidth;
            }
        } else {
            if (imageWidth < imageHeight) {
                initialScale = height / imageWidth;
            } else {
                initialScale = width / imageHeight;
            }
        }
        return initialScale;
    }

    //点击事件
    public ModuleListener clickListener = new ModuleListener() {
        // Item 1 confirms the crop and item 0 reselects; other ids do nothing.
        @Override
        public void onItemClick(View view, PageStateRecord item) {
            switch (item.id) {
                case 1:
                    if(APP.isFastClick()) {
                        break;
                    }
                    Rect rect = borderView.getRect();
                    Bitmap visibleBitmap = imageView.getVisibleRectangleBitmap();
                    if (visibleBitmap == null) {
                        APP.showToast(APP.getString(R.string.upload_icon_edit_error));
                        break;
                    }
                    // A border rect starting above or left of the visible bitmap, or with negative
                    // size, cannot be cut out of it, so the edit is refused.
                    if (rect.top < 0 || rect.left < 0 || rect.width() < 0 || rect.height() < 0) {
                        APP.showToast(APP.getString(R.string.upload_icon_edit_error));
                        break;
                    }
                    // The crop is clamped to the visible bitmap. For example, left 50 with width
                    // 600 on a bitmap 620 wide first gives min(600, 620) = 600, and since 50 + 600
                    // > 620 the width becomes 570.
                    int width = Math.min(rect.width(), visibleBitmap.getWidth());
                    int height = Math.min(rect.height(), visibleBitmap.getHeight());
                    if (rect.left + width > visibleBitmap.getWidth()) {
                        width = visibleBitmap.getWidth() - rect.left;
                    }
                    if (rect.top + height > visibleBitmap.getHeight()) {
                        height = visibleBitmap.getHeight() - rect.top;
                    }
                    Bitmap bm = Bitmap.createBitmap(visibleBitmap, rect.left, rect.top, width, height, null, true);
                    // Upload mode always sends a 300x300 picture; other modes keep the crop at its
                    // cut size.
                    if (isUpload) {
                        originalBitmap = Bitmap.createScaledBitmap(bm, OUTPUT_WIDTH, OUTPUT_HEIGHT, true);
                    } else {
                        originalBitmap = bm;
                    }
                    saveBitmapToFile(originalBitmap, mIconPath, 100);
                    resultCode = RESULT_CODE_EDITED;
                    if (isUpload) {
                        //如果是上传模式，调用上传接口
                        uploadIcon();
                    } else {
                        //其他模式直接返回上一页
                        finish();
                        if (resultListener != null) {
                            resultListener.onResult(5, null);
                        }
                    }
                    break;
                case 0:
                    // In display mode 2 the result is RESULT_OK with isClickRetry. super.finish is
                    // called directly so the overridden finish cannot replace that result with
                    // resultCode.
                    if(AlbumClickListener.displayMode==2) {
                        Intent showOrHideIntent = new Intent();
                        showOrHideIntent.putExtra("isClickRetry", true);
                        setResult(Activity.RESULT_OK,showOrHideIntent);
                        recycleBitmaps();
                        ActivityUploadIconEdit.super.finish();
                        break;
                    }
                    if (AlbumClickListener.displayMode == 1) {
                        ActivityUploadIconEdit.this.finish();
                    } else {
                        // With camera permission the camera starts under request 186, which
                        // onActivityResult picks up; without it the permission screen opens
                        // instead.
                        if (PermissionUtils.hasAllPermissions(APP.getCurrActivity(), Manifest.permission.CAMERA)) {
                            startActivityForResultChecked(ActivityUploadIconEdit.this,
                                    MediaPicker.createCameraIntent(ActivityUploadIconEdit.this), 186);
                        } else {
                            Intent intent = new Intent(ActivityUploadIconEdit.this, ActivityUserCameraPermission.class);
                            startActivityChecked(ActivityUploadIconEdit.this, intent);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Logs the call, then starts the activity unless the intent is null.
     */
    private static void startActivityChecked(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Same guard as startActivityChecked, but starts for a result under the given request code.
     */
    private static void startActivityForResultChecked(FragmentActivityBase activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/ui/FragmentActivityBase;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    public void onStart() {
        setGuestureEnable(false);
        super.onStart();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back frees the bitmaps and closes through finish, which applies the current resultCode;
        // the event is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            recycleBitmaps();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 上传头像
     */
    public void uploadIcon() {
        // The listener runs outside the UI flow, so it only posts MSG_UPLOAD_SUCCESS or
        // MSG_UPLOAD_ERROR and onHandleMessage does the UI work. Kind 5 carries the response body
        // as a string and kind 0 marks a failure; other kinds are ignored.
        APP.showProgressDialog(APP.getString(R.string.upload_icon_msg_wait));
        uploader = new UploadTask();
        uploader.setListener((kind, data) -> {
            switch (kind) {
                case 5:
                    String avatarPath = null;
                    boolean ok = false;
                    try{
                        String jsonStr=(String)data;
                        JSONObject  jsonObj = new JSONObject(jsonStr);
                        int code=jsonObj.optInt("code");
                        // A non-zero code or an unparsable body posts MSG_UPLOAD_ERROR instead.
                        if(code==0){
                            ok = true;
                            // If the response has code 0 but no body object, the exception is
                            // caught after ok is set, so success is posted with a null avatar
                            // path.
                            avatarPath = jsonObj.optJSONObject("body").optString("avatar");
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    if (!ok) {
                        getHandler().sendEmptyMessage(MSG_UPLOAD_ERROR);
                        break;
                    }
                    Message Msg = Message.obtain();
                    Msg.what = MSG_UPLOAD_SUCCESS;
                    Msg.obj=avatarPath;
                    getHandler().sendMessage(Msg);
                    break;
                case 0:
                    getHandler().sendEmptyMessage(MSG_UPLOAD_ERROR);
                    break;
                default:
                    break;
            }

        });

        // An empty upload URL falls back to the default user photo endpoint, and the fallback is
        // stored back into MediaPicker.lastSourceUrl.
        if (StringUtils.isNullString(MediaPicker.lastSourceUrl)) {
            MediaPicker.lastSourceUrl = URL.USER_UPLOAD_PHOTO_URL;
        }
        uploader.init(mIconPath, MediaPicker.lastSourceUrl, "upfile", true);
        uploader.uploadAsync();

        // Cancelling the progress dialog cancels the running upload.
        setDialogListener(dialog -> uploader.cancel(),null);

    }

    /**
     * Handler消息
     *
     * @param msg
     */
    @Override
    public void onHandleMessage(Message msg) {
        // On success the new avatar URL goes into the account only in avatar mode and only when
        // non-empty. The listener is called before saveAvatarToCache, so avatarIconPath still
        // names an existing file at that moment; in avatar mode the file is deleted right after.
        Intent intent;
        String avatarPath=null;
        switch (msg.what) {
            case MSG_UPLOAD_SUCCESS:
            	UserInfoLoader l = new UserInfoLoader();
            	l.onStart();
            	
                APP.hideProgressDialog();
                APP.showToast(APP.getString(R.string.upload_icon_msg_succ));
                avatarPath = msg.obj == null ? null : (String)msg.obj;
                if(isAvatar&&!TextUtils.isEmpty(avatarPath )){
                    Account.getInstance().setUserAvatar(avatarPath );
                    Account.getInstance().saveAccountInfo();
                }
                intent = new Intent();
                intent.putExtra("avatarUrl", avatarPath);
                intent.putExtra("avatarIconPath", mIconPath);

                if (resultListener != null) {
                    resultListener.onResult(5, intent);
                }
                // This runs after the account has the new avatar URL, because the cache path is
                // derived from it.
                saveAvatarToCache();
                if(!isFinishing()){
                    setResult(Activity.RESULT_OK, intent);
                    // Clearing shouldSetResult keeps finish from overwriting the RESULT_OK intent
                    // with a bare resultCode.
                    shouldSetResult = false;
                    finish();
                }

                break;
            case MSG_UPLOAD_ERROR:
                APP.hideProgressDialog();
                APP.showToast(APP.getString(R.string.upload_icon_msg_error));
                // The failed crop file is removed so a stale image is not reused.
                FILE.delete(mIconPath);
                break;
            default:
                break;
        }
    }

    /**
     * In avatar mode the crop is copied to the cache path of the current avatar URL, replacing any
     * older file there, and the temp file is removed. The bitmap is also put in the image cache
     * under that path plus "00".
     */
    public void saveAvatarToCache() {
        if(isAvatar) {
            String iconpath = PATH.getCacheMd5Path(Account.getInstance().getUserAvatar());
            FILE.delete(iconpath);
            FILE.copy(mIconPath,iconpath);
            FILE.delete(mIconPath);
            if(!BitmapUtils.isBitmapInvalid(originalBitmap)){
                VolleyLoader.getInstance().addCache(iconpath + "00", originalBitmap);
            }
        }
    }

    /**
     * readExifInfo fills rotation and size on the same Album object. The memory check then sets
     * sampleSize, the file is decoded at that sampling, and the result is rotated upright when
     * EXIF asked for it. Returns null when memory is short or decoding runs out of memory.
     */
    private Bitmap decodeAlbum( Album mAlbum) {
         File mFile = new File(mAlbum.path);
         mAlbum = readExifInfo(mAlbum);//读取图片属性：旋转的角度


        if (!checkMemoryAndSetSampleSize(mAlbum, this)) {
            APP.showToast(APP.getString(R.string.upload_icon_edit_error));
            return null;
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inSampleSize = sampleSize;

            Bitmap decodedBitmap = null;
            try {
                decodedBitmap = BitmapFactory.decodeFile(mFile.getPath(), options);
                if (mAlbum.rotationDegrees != 0) {
                    decodedBitmap = rotateBitmap(decodedBitmap, mAlbum.rotationDegrees);
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                return null;
            }

            return decodedBitmap;
        }
    }


    /**
     * Returns a new bitmap turned by the angle; the input bitmap is not recycled here.
     */
    private Bitmap rotateBitmap(Bitmap bitmap, int angle) {
        Matrix matrix = new Matrix();
        matrix.setRotate(angle);
        Bitmap rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        return rotateBitmap;
    }

    /**
     * A missing orientation tag gives -1, and orientations other than 90, 180 and 270 keep
     * rotation 0. Absent size tags, or an IOException, leave width and height at 0.
     */
    private Album readExifInfo(Album mAlbum) {
        int degree = 0;
        int width = 0;
        int height = 0;
        try {
            ExifInterface exif = new ExifInterface(mAlbum.path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            width = exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0);
            height = exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;

            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        mAlbum.rotationDegrees = degree;
        mAlbum.imageWidth = width;
        mAlbum.imageHeight = height;
        return mAlbum;
    }

    public static void setResultListener(ResultListener listener) {
        resultListener = listener;
    }

    /**
     *  回收编辑页中的图片
     */
    private void recycleBitmaps(){
        // In avatar mode originalBitmap is kept because saveAvatarToCache gave it to the image
        // cache. Each bitmap is checked for isRecycled, so repeated calls from back, finish and
        // onDestroy are harmless.
        if(!isAvatar) {
            if (originalBitmap != null && !originalBitmap.isRecycled()) {
                originalBitmap.recycle();
            }
        }
        if(sourceBitmap!=null&&!sourceBitmap.isRecycled()){
            sourceBitmap.recycle();
        }
    }

    @Override
    public void onDestroy() {
        recycleBitmaps();
        super.onDestroy();
    }

    /**
     * Unless a success intent was already set, the result is the static resultCode: canceled by
     * default, edited after a crop was saved.
     */
    @Override
    public void finish() {
        if (shouldSetResult) {
            setResult(resultCode);
        }
        recycleBitmaps();
        super.finish();
    }

    /**
     * A camera result replaces the source bitmap but keeps the scale and position set in onCreate.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 186 is handled. The image is read from the camera
        // URI held by MediaPicker.
        if (requestCode == 186 && resultCode == Activity.RESULT_OK) {

            String sourceUrl = MediaPicker.getCameraUri().toString();
            Album mAlbum = new Album(sourceUrl, FILE.getExt(sourceUrl), FILE.getNameNoPostfix(sourceUrl));
            sourceBitmap = decodeAlbum(mAlbum);
            imageView.setImageBitmap(sourceBitmap);
        }
    }

    /**
     * Any existing file is replaced. After writing, a file larger than MAX_FILE_SIZE is written
     * again with quality lowered by 20, for example 100, then 80, then 60. Write errors are only
     * printed, and the size check still runs on whatever file is left.
     */
    public void saveBitmapToFile(Bitmap bm, String path, int quality) {
        File file = new File(path);
        try {
            if (file.exists()) {
                file.delete();
            }

            file.createNewFile();
            FileOutputStream out = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
        }


        if (file.length() > MAX_FILE_SIZE) {//超过上限，降低质量再次压缩
            saveBitmapToFile(bm, path, quality - 20);
        }
    }

    /**
     * Converts the system's available memory from bytes to whole megabytes, truncating, so 1.9 GB
     * gives 1945.
     */
    public static int getAvailableMemoryMb(Context context) {
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return (int) (memoryInfo.availMem / 1024 / 1024);
    }

    /**
     * 检查可用内存是否足够解析原图
     * 足够时计算sampleSize
     *
     * @param mAlbum 图片信息
     * @return true 可以解析原图
     */
    private boolean checkMemoryAndSetSampleSize(Album mAlbum, Context context) {
        // The estimate assumes 4 bytes per pixel, matching ARGB_8888 in decodeAlbum. For example,
        // 4000x3000 is 48,000,000 bytes, or 45 MB after integer division, so sampleSize becomes 45
        // / 6 = 7. A decoder sample size below 1 acts as 1, so images under 6 MB decode at full
        // size.
        int availableMemoryMb = getAvailableMemoryMb(context);
        int width = mAlbum.imageWidth;
        int height = mAlbum.imageHeight;
        int originImageMemoryMb = width * height * 4 / 1024 / 1024;
        if (originImageMemoryMb > availableMemoryMb) {
            return false;
        } else {
            if (isChatStory) {
                int screenWidth = DeviceInfor.DisplayWidth(APP.getAppContext());//屏幕宽度
                // Images narrower than 9:16 are sampled so their width fits 0.7 of the screen
                // width. For example, a 1080 screen gives 756, and a 3000-wide image gets
                // round(3.97) = 4. Other images are sampled to a height of 0.7 × screen width ×
                // 16/9.
                if (1.0f * width / height < 9.0f / 16) {//按照宽度计算，显示宽度为屏幕宽度的0.7
                    float finalWidth = screenWidth * 0.7f;
                    sampleSize = Math.round(width / finalWidth);
                } else {//按照高度计算，由屏幕宽度的0.7计算应显示的高度
                    float finalHeight = screenWidth * 0.7f * 16 / 9;
                    sampleSize = Math.round(height / finalHeight);
                }

            } else {
                // The division is integer before Math.round, so the value is already truncated; 47
                // MB gives 7.
                sampleSize = Math.round(originImageMemoryMb / 6);
            }

        }
        return true;
    }

    public class EditFlags {
        public boolean enabled = false;
        public int level = 1;
    }


}
