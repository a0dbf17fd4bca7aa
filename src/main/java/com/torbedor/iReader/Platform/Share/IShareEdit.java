package com.torbedor.iReader.Platform.Share;

/** The text (and picture path) the user confirmed in the share editor. */
public interface IShareEdit {
    void onEdit(String editedContent, String imagePath);
}
