/*
 * Groups one book's reading notes: title, progress and counts, plus bookmark and highlight lists.
 */
package app.booknote;

import com.torbedor.iReader.JNI.runtime.BookHighLight;

import java.util.ArrayList;

import app.reader.BookMark;

public class BookNotes {
    public String title;
    public String author;
    public String fileName;
    public String bookId;
    public float readPercent;
    public int noteCount;
    public long updateTime;
    public ArrayList<BookMark> bookMarks;
    public ArrayList<BookHighLight> highLights;


    public void addBookMark(BookMark bm) {
        // Both lists start as null and are created on the first add, so readers must null-check a
        // list that never received an item.
        if (bookMarks == null) {
            bookMarks = new ArrayList<>();
        }
        bookMarks.add(bm);
    }

    public void addHighLight(BookHighLight bh) {
        if (highLights == null) {
            highLights = new ArrayList<>();
        }
        highLights.add(bh);
    }

}
