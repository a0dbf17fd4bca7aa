// Stand-in for the native reading/layout engine behind com.torbedor.iReader.JNI, which can't be had here.
package com.torbedor.iReader.JNI.runtime;

import java.io.File;
import java.io.InputStream;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Stand-in for the native reading engine's book properties: read in Java from the file itself.
 * The name is the file name without its extension, or an EPUB's dc:title (author dc:creator).
 * Local files carry no store ids, so ids stay 0 and the book is no store EPUB or magazine;
 * a chapter-cached store book (ebk3, type 10) has its id, name and author in its header file and
 * is read online; a comic chapter file (an EPUB-named zip with header.json, see cartcore) is a
 * comic (type 2) with the comic's id and name and its chapter as paint id.
 */
public class Book_Property {
    public String mBookName;
    public String mBookAuthor = "";
    /** The book's rights statement (EPUB dc:rights), null when it has none. */
    public String mCopyright;
    public int mBookType;
    public int mBookId;
    public int mZYBookType;
    public int mCartoonPaintId;

    public Book_Property(String path) {
        File file = new File(path);
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String ext = dot == -1 ? "" : name.substring(dot + 1).toLowerCase();
        mBookName = dot > 0 ? name.substring(0, dot) : name;
        // the type codes of the shelf: txt 1, chm 3, html 4, epub 5, ebk2 8, pdf 12
        switch (ext) {
            case "txt": case "text": mBookType = 1; break;
            case "chm": mBookType = 3; break;
            case "htm": case "html": mBookType = 4; break;
            case "epub": mBookType = 5; break;
            case "ebk2": mBookType = 8; break;
            case "pdf": mBookType = 12; break;
            case "ebk3": mBookType = 10; break;
            default: mBookType = 0;
        }
        if (mBookType == 5) {
            readOpf(file);
            readCartoonHeader(path);
        }
        if (mBookType == 10) {
            readHeader(file);
        }
    }

    private void readOpf(File file) {
        try (ZipFile zip = new ZipFile(file)) {
            for (java.util.Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                if (!entry.getName().endsWith(".opf")) continue;
                try (InputStream in = zip.getInputStream(entry)) {
                    String opf = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                    String title = tag(opf, "title");
                    if (title != null) mBookName = title;
                    String creator = tag(opf, "creator");
                    if (creator != null) mBookAuthor = creator;
                    mCopyright = tag(opf, "rights");
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** A comic chapter file's header.json: bookID, bookName, chapID. */
    private void readCartoonHeader(String path) {
        String header = cartcore.getEpubHeader(path);
        if (header.isEmpty()) return;
        try {
            org.json.JSONObject json = new org.json.JSONObject(header);
            mZYBookType = 2;
            mBookId = Integer.parseInt(json.getString("bookID"));
            mBookName = json.getString("bookName");
            mCartoonPaintId = json.getInt("chapID");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** A chapter-cached (store) book's header file: lines "id=", "name=", "author=" (and "chapter=" each, read by core). */
    private void readHeader(File file) {
        try {
            for (String line : java.nio.file.Files.readAllLines(file.toPath())) {
                if (line.startsWith("id=")) mBookId = Integer.parseInt(line.substring(3).trim());
                if (line.startsWith("name=")) mBookName = line.substring(5);
                if (line.startsWith("author=")) mBookAuthor = line.substring(7);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<dc:" + name + "[^>]*>([^<]+)</dc:" + name + ">").matcher(xml);
        return m.find() ? m.group(1).trim() : null;
    }

    public int getBookId() { return mBookId; }
    public String getBookName() { return mBookName; }
    public String getBookAuthor() { return mBookAuthor; }
    public int getBookType() { return mBookType; }
    /** 0: a plain book; 2 a comic chapter file (magazines, 1, are not read here). */
    public int getZYBookType() { return mZYBookType; }
    public int getBookMagazineId() { return 0; }
    public String getBookMagazineName() { return ""; }
    public int getCartoonPaintId() { return mCartoonPaintId; }
    public boolean isZYEpub() { return false; }
    public boolean isZYEpubTrail() { return false; }
    public boolean isZYCartoon() { return mZYBookType == 2; }
    /** A store book read by chapter: its chapters and their list come from the store. */
    public boolean isOnline() { return mBookType == 10 && mBookId > 0; }
    public int getLayoutType() { return 0; }
    public boolean canTextToSpeach() { return true; }
    public boolean canFanjianConversion() { return true; }
}
