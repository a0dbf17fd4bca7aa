/*
 * Stands in for the native reading/layout engine's font registry (com.torbedor.iReader.JNI.reflect
 * .TypefaceManager), which can't be had here: it keeps the font files the app installs.
 */
package com.torbedor.iReader.JNI.reflect;

import java.util.LinkedHashSet;
import java.util.Set;

public class TypefaceManager {

    private static final TypefaceManager instance = new TypefaceManager();

    private final Set<String> fontPaths = new LinkedHashSet<>();

    public static TypefaceManager getInstance() {
        return instance;
    }

    public synchronized void addNewFont(String path) {
        fontPaths.add(path);
    }
}
