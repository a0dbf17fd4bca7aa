package com.torbedor.iReader.DB;

import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Book.Book_PDF;

/**
 * The PDF books of the local book store: kept as shelf rows of type 12, identified by their path.
 */
public class PDFBooksAdapter {
    private static PDFBooksAdapter instance;

    public static synchronized PDFBooksAdapter getInstance() {
        if (instance == null) {
            instance = new PDFBooksAdapter();
        }
        return instance;
    }

    public boolean isFileIdentityExist(String fileIdentity) {
        return DBAdapter.getInstance().queryBook(fileIdentity) != null;
    }

    /**
     * Adds the PDF at path to the shelf as a type-12 row read now; PDFs stay on the main shelf
     * whether or not this is the first scan (freshStart).
     */
    public Book_PDF addBookToLocalBookStore(String path, boolean freshStart) {
        Book_PDF pdf = Book_PDF.convertFrom(path, new BookItem(path));
        pdf.setAddedTime(System.currentTimeMillis());
        BookItem item = pdf.toBookItem();
        item.mReadTime = pdf.getAddedTime();
        DBAdapter.getInstance().insertBook(item);
        return pdf;
    }
}
