/*
 * Stands in for the native reading/layout engine's font registry (com.torbedor.iReader.JNI.reflect
 * .TypefaceManager), which can't be had here: it keeps the font files the app installs and those in the app's font folder.
 */
package com.torbedor.iReader.JNI.reflect;

import android.graphics.Typeface;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import com.torbedor.iReader.app.PATH;

import font.ttf.FontNameParser;

public class TypefaceManager {

    private static final TypefaceManager instance = new TypefaceManager();

    private final Set<String> fontPaths = new LinkedHashSet<>();
    private final Map<String, String> familyNames = new HashMap<>(); // path -> the family name the font file holds

    public static TypefaceManager getInstance() {
        return instance;
    }

    public synchronized void addNewFont(String path) {
        fontPaths.add(path);
        try {
            familyNames.put(path, new FontNameParser().readFontName(path));
        } catch (Exception e) {
            // no font file: found by its path or file name only
        }
    }

    /**
     * The installed font whose path, file name (without extension) or family name is the given name; the
     * default font for an unknown name or a file that is no font.
     */
    public synchronized Typeface getTypeface(String name) {
        File[] installed = new File(PATH.getFontDir()).listFiles(); // the app's font folder, fonts installed before this start too
        for (int i = 0; installed != null && i < installed.length; i++) {
            if (installed[i].isFile() && !fontPaths.contains(installed[i].getPath())) {
                addNewFont(installed[i].getPath());
            }
        }
        for (String path : fontPaths) {
            String file = new File(path).getName();
            int dot = file.lastIndexOf('.');
            if (path.equals(name) || (dot > 0 ? file.substring(0, dot) : file).equals(name) || name.equals(familyNames.get(path))) {
                try {
                    return Typeface.createFromFile(path);
                } catch (RuntimeException e) {
                    return Typeface.DEFAULT;
                }
            }
        }
        return Typeface.DEFAULT;
    }
}
