/*
 * Static helpers over the device's MediaStore images table for the icon-upload screens. loadAlbums
 * folds valid images into counted Album entries, loadAlbumImages lists one bucket's images, and
 * both filter rows through isValidImage. Thumbnails come from the map filled by loadThumbnailPaths
 * when it has an entry, otherwise from decoding the full image at thumbWidth by thumbHeight, which
 * adjustThumbnailSize may enlarge, so both setup calls belong before thumbnails are requested.
 * Fixed cache paths back the camera and crop Uris, and selectedIndex and lastSourceUrl hold values
 * set by callers.
 */
package uploadicon;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Thumbnails;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.online.ui.ActivityOnlineBase;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.uploadicon.ActivityUploadIcon;
import com.torbedor.iReader.uploadicon.Album;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class MediaPicker {
    public static final int REQUEST_CAMERA = 186;
    public static final int REQUEST_GALLERY = 187;
    public static final int REQUEST_CROP = 188;

    public static String[] excludedBucketNames={"cache"};//在System中需要排除的相册名称
    /**
     * isValidImage drops sizes from 1 to 5119 bytes; a size of 0 passes.
     */
    public static int minFileSize = 5*1024;//指定允许显示的文件大小
    /**
     * Defaults used by extractThumbnail, which adjustThumbnailSize may raise.
     */
    public static int thumbWidth = 160;
    public static int thumbHeight = 120;

    public static int selectedIndex = 0;
    public static String cameraPhotoPath = PATH.getCacheDir()+"user_carame.jpg";

    public static String cropImagePath = PATH.getCacheDir()+"user_image.jpg";
    public static String lastSourceUrl;

    /**
     * Maps an image id string to a thumbnail file path. It is never cleared here, so repeated
     * loads only add or overwrite entries.
     */
    public static HashMap<String, String> thumbnailPaths = new HashMap<String, String>();
    public static boolean loaded = false;
    /** Set by the album grid while it scrolls. */
    public static boolean isScrolling;

    public static Uri getCropUri(){
        return Uri.parse(cropImagePath);
    }

    /**
     * Walks every row of the external thumbnails table and keys each thumbnail file path by the
     * IMAGE_ID it belongs to. The cursor is closed in finally even when reading throws.
     */
    public static void loadThumbnailPaths(Context context){
        Cursor  cursor =  null;
        try{
            ContentResolver  resolver =  context.getContentResolver();
            String[] projection = new String [] { Thumbnails._ID, Thumbnails.IMAGE_ID, Thumbnails.DATA };
            cursor = resolver.query( Thumbnails.EXTERNAL_CONTENT_URI, projection, null, null, null);

            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    int total = cursor.getCount();
                    for (int i = 0; i < total; i++) {
                        thumbnailPaths.put(cursor.getString(cursor.getColumnIndex(Thumbnails.IMAGE_ID)), cursor.getString(cursor.getColumnIndex(Thumbnails.DATA)));
                        cursor.moveToNext();
                    }
                }
            }
        }finally{
            if(cursor!=null){
                cursor.close();
            }
        }
    }

    public static Uri getCameraUri(){
        return Uri.parse(cameraPhotoPath);
    }

    /**
     * The capture is directed to cameraPhotoPath. If Util.getFileUrl throws, the exception is
     * dropped and the intent is returned without EXTRA_OUTPUT.
     */
    public static Intent createCameraIntent(Context context){
        File cameraFile = new File(cameraPhotoPath);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Util.getFileUrl(context, cameraFile));
        }catch (Exception e){}
        return intent;
    }

    public static Intent createCameraIntentFor(Context context, String filePath){
        File cameraFile = new File(filePath);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Util.getFileUrl(context, cameraFile));
        }catch (Exception e){}
        return intent;
    }

    public static String getThumbnailPath(Album album){
        return thumbnailPaths.get(album.sourceString);
    }

    /**
     * Adds a JPEG gallery row pointing at an existing file path, through the current activity's
     * resolver.
     */
    public static void saveImageToGallery(String imagePath){
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, imagePath);
        values.put(MediaStore.Images.Media.DESCRIPTION, "save image ---");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        APP.getCurrActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    public static ArrayList<Album> loadAlbums(Context context){
        String[] IMAGE_PROJECTION = {
                MediaStore.Images.Media._ID,			//ID图片编号
                MediaStore.Images.Media.BUCKET_ID,		//所属文件夹id
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,//所属文件夹名称
                MediaStore.Images.Media.DATA,			//图片路径
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.SIZE
        };

        ArrayList<Album> albums = new ArrayList<Album>();
        Cursor cursor = null;
        try{
            // Rows arrive newest first by DATE_TAKEN, so each kept Album is built from the first,
            // newest valid row, and later equal rows only increment its aspectMode count.
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
            if(cursor != null){
                while(cursor.moveToNext()){
                    if(!isValidImage(cursor)) continue;
                    String id = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                    int bucketId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
                    String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));

                    Album album = new Album(id, bucketId, displayName, path, 0);
                    if(!albums.contains(album)){
                        albums.add(album);
                    }else{
                        Album a = albums.get(albums.indexOf(album));
                        a.aspectMode++;
                    }
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            Util.close(cursor);
        }
        return albums;
    }

    /**
     * A PAD gets 240x180. A PHONE with at least 1,024,000 pixels gets 200x150, so 1080x1920 =
     * 2,073,600 qualifies while 720x1280 = 921,600 keeps the current values; other types keep them
     * too.
     */
    public static void adjustThumbnailSize(){
        DeviceInfor.ScreenType orientation = DeviceInfor.screenType;
        int size = DeviceInfor.DisplayHeight() * DeviceInfor.DisplayWidth();
        if(orientation == DeviceInfor.ScreenType.PAD){
            thumbWidth = 240;
            thumbHeight = 180;
        }else if(orientation == DeviceInfor.ScreenType.PHONE && size >= 1024000){
            thumbWidth = 200;
            thumbHeight = 150;
        }
    }

    /**
     * Records the url in every case. An ActivityUploadIcon stops there, and an ActivityOnlineBase
     * also shows its context menu for it.
     */
    public static void setSourceUrl(Activity activity, String url){
        lastSourceUrl = url;
        if(activity instanceof ActivityUploadIcon){
            return;
        }
        if(activity instanceof ActivityOnlineBase){
            ((ActivityOnlineBase)activity).showContextMenu(url);
        }
    }

    public static ArrayList<Album> loadAlbumImages(int fileId, Context context){
        ArrayList<Album> albums = new ArrayList<Album>();
        ContentResolver cr = context.getContentResolver();
        // Selects only rows of the given bucket id, newest first by DATE_ADDED.
        String where = MediaStore.Images.Media.BUCKET_ID + " = \"" + fileId + "\"";
        String[] IMAGE_PROJECTION = new String[]{
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.TITLE,
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.MIME_TYPE
        };
        Cursor c = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION, where, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor yields an empty list, not null.
        if(c==null) return albums;
        while(c.moveToNext()){
            if(!isValidImage(c)) continue;
            String path = c.getString(c.getColumnIndex(MediaStore.Images.Media.DATA));
            String title = c.getString(c.getColumnIndex(MediaStore.Images.Media.TITLE));
            int id = c.getInt(c.getColumnIndex(MediaStore.Images.Media._ID));
            String name = c.getString(c.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
            String mimeType = c.getString(c.getColumnIndex(MediaStore.Images.Media.MIME_TYPE));
            Album album = new Album(id+"", path, name, title,1, 0, 0, mimeType);
            albums.add(album);
        }
        c.close();
        return albums;
    }

    /**
     * When a stored thumbnail exists for album.sourceString, its file is decoded and
     * album.isAvatar is set true. Otherwise isAvatar is set false and a thumbnail is cut from the
     * full image.
     */
    public static Bitmap loadAlbumThumbnail(Album album, Context context){
        if(thumbnailPaths!=null&&thumbnailPaths.get(album.sourceString) != null){
            album.isAvatar = true;
            return BitmapFactory.decodeFile(thumbnailPaths.get(album.sourceString));
        }else{
            album.isAvatar = false;
            return decodeAlbumThumbnail(album);
        }
    }

    @SuppressLint("NewApi")
    public static Bitmap extractThumbnail(Uri uri) {
        Bitmap  bt = BitmapFactory.decodeFile(uri.getPath());

        // OPTIONS_RECYCLE_INPUT lets ThumbnailUtils free the full bitmap. The check after it
        // recycles only a distinct bitmap that is not yet recycled, so the returned one is never
        // freed.
        Bitmap bmp = ThumbnailUtils.extractThumbnail(bt, thumbWidth, thumbHeight, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        if(bt != null && bt != bmp && !bt.isRecycled()){
            bt.recycle();
        }
        return bmp;
    }

    /**
     * Reads SIZE, BUCKET_DISPLAY_NAME and DATA, so any cursor passed in must project those
     * columns, as both queries here do. Rows are rejected in order for an empty path, a size from
     * 1 to 5119, a path inside the work dir, a path starting with the storage dir directly
     * followed by a dot, or an exact, case-sensitive match with an excluded bucket name such as
     * cache.
     */
    public static boolean isValidImage(Cursor c){
        int size = c.getInt(c.getColumnIndex(MediaStore.Images.Media.SIZE));
        String bucketName = c.getString(c.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
        String path = c.getString(c.getColumnIndex(MediaStore.Images.Media.DATA));

        if(TextUtils.isEmpty(path)) {
            return false;
        }
        if(size < minFileSize && size > 0){
            return false;
        }
        if(path.startsWith(PATH.getWorkDir())) {
            return false;
        }
        // skip hidden directories at the storage root
        if(path.startsWith(SDCARD.getStorageDir() + ".")) {
            return false;
        }
        for(int i=0; i<excludedBucketNames.length; i++){
            if(excludedBucketNames[i].equals(bucketName)){
                return false;
            }
        }
        return true;
    }

    public static Bitmap decodeAlbumThumbnail(Album album){
        return extractThumbnail(album.getContentUri());
    }
}
