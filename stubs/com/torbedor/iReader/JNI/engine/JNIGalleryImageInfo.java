// Stand-in for the native reading/layout engine behind com.torbedor.iReader.JNI, which can't be had here.
package com.torbedor.iReader.JNI.engine;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the native engine's picture gallery of a page: the image paths with their titles.
 * The stand-in engine lays out text only, so its galleries are empty.
 */
public class JNIGalleryImageInfo {
    public List<String> images = new ArrayList<>();
    public List<String> mainTitles = new ArrayList<>();
    public List<String> subTitles = new ArrayList<>();

    public List<String> getGalleryImages() {
        return images;
    }

    public List<String> getGalleryMainTitles() {
        return mainTitles;
    }

    public List<String> getGallerySubTitles() {
        return subTitles;
    }
}
