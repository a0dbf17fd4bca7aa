/*
 * Describes an image to crop as a Parcelable: its path and names, the crop frame mode (4:3, circle
 * or free), image size and EXIF rotation. The edit screen fills size and rotation after decoding.
 * Instances travel between screens through a Parcel under ALBUM_KEY. Equality and hashing use only
 * fileId.
 */
package com.torbedor.iReader.uploadicon;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.torbedor.iReader.app.DeviceInfor;

public class Album implements Parcelable {

    public static final String ALBUM_KEY = "Album";

    public Album() {

    }

    /**
     * Used for file paths and camera URIs; fileId stays 0, so every such Album equals every other.
     */
    public Album(String path, String ext, String fileNameNoExt) {
        this.path = path;
        this.ext = ext;
        this.fileNameNoExt = fileNameNoExt;
    }

    public Album(String sourceString, int fileId, String displayName, String path, int mode) {
        this.sourceString = sourceString;
        this.fileId = fileId;
        this.displayName = displayName;
        this.path = path;
        this.mode = mode;
    }

    public Album(String sourceString, String path, String displayName,
                 String fileNameNoExt, int mode, int width, int height, String ext) {
        this.sourceString = sourceString;
        this.path = path;
        this.displayName = displayName;
        this.fileNameNoExt = fileNameNoExt;
        this.mode = mode;
        this.imageWidth = width;
        this.imageHeight = height;
        this.ext = ext;
    }

    public Album(String sourceString, String path, String displayName, String fileNameNoExt, int mode) {
        this.sourceString = sourceString;
        this.path = path;
        this.displayName = displayName;
        this.fileNameNoExt = fileNameNoExt;
        this.mode = mode;
    }

    /**
     * Image size in pixels, filled from EXIF by the edit screen; 0 when unknown.
     */
    public String displayName;
    public String fileNameNoExt;
    public int imageWidth;
    public int imageHeight;
    public int aspectMode = 1;

    /**
     * Parses path on every call and stores the result in contentUri, so the field tracks the
     * latest path only after this getter runs.
     */
    public Uri getContentUri() {
        contentUri = Uri.parse(path);
        return contentUri;
    }

    public Uri getCroppedUri() {
        return croppedUri;
    }

    public void setCroppedUri(Uri croppedUri) {
        this.croppedUri = croppedUri;
    }

    public Uri croppedUri;
    public Uri contentUri;
    public boolean isAvatar;

    public int mode = MODE_RATIO_4_3;//裁剪框类型：4/3、圆形以及自由

    public static final int MODE_RATIO_4_3 = 0;
    public static final int MODE_CIRCLE = 1;
    public static final int MODE_FREE = 2;

    /**
     * Two albums with the same fileId are equal even if their paths differ; hashCode returns
     * fileId to match.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Album)) {
            return false;
        }

        return this.fileId == ((Album) o).fileId;
    }

    @Override
    public int hashCode() {
        return fileId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match createFromParcel exactly. ext, image size, rotation and
     * maxCropSize are not written and come back as defaults.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sourceString);
        dest.writeString(displayName);
        dest.writeString(fileNameNoExt);
        dest.writeString(path);
        dest.writeInt(aspectMode);
        dest.writeInt(mode);
        dest.writeInt(fileId);
        dest.writeValue(isAvatar);
        dest.writeValue(contentUri);
        dest.writeValue(croppedUri);
    }

    public static final Parcelable.Creator<Album> CREATOR
            = new Parcelable.Creator<Album>() {

        @Override
        public Album createFromParcel(Parcel in) {
            // readValue with a null class loader uses the default loader, which can read the boxed
            // Boolean and the Uri values written by writeValue.
            Album album = new Album();
            album.sourceString = in.readString();
            album.displayName = in.readString();
            album.fileNameNoExt = in.readString();
            album.path = in.readString();
            album.aspectMode = in.readInt();
            album.mode = in.readInt();
            album.fileId = in.readInt();
            album.isAvatar = (Boolean) in.readValue(null);
            album.contentUri = (Uri) in.readValue(null);
            album.croppedUri = (Uri) in.readValue(null);
            return album;
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };

    public boolean isCircleMode() {
        return mode == MODE_CIRCLE;
    }

    /**
     * In 4:3 mode this is a third of the display width, so 1080 gives 360; other modes use 6/26 of
     * it, so 1080 gives 6480 / 26 = 249 after integer division.
     */
    public int getDefaultCropWidth() {
        if (mode == MODE_RATIO_4_3) {
            return DeviceInfor.DisplayWidth() / 3;
        } else {
            return DeviceInfor.DisplayWidth() * 6 / 26;
        }
    }

    /**
     * Only 4:3 mode narrows the width, so maxCropSize 400 gives 300; circle and free modes use
     * maxCropSize unchanged.
     */
    public int getCropWidth() {
        if (mode == MODE_RATIO_4_3) {
            return maxCropSize * 3 / 4;
        } else {
            return maxCropSize;
        }
    }


    public String sourceString;
    public int fileId;
    /**
     * Starts at 0 and is never parceled, so getCropWidth returns 0 until it is set again after
     * unparceling.
     */
    public int maxCropSize;
    public String path;
    public String ext;
    /**
     * Clockwise degrees from EXIF (0, 90, 180 or 270), set by the edit screen before decoding.
     */
    public int rotationDegrees = 0;
    public int extraFlags = 0;
    public int reserved;
}
