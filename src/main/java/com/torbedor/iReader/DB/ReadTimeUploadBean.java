package com.torbedor.iReader.DB;

import java.util.ArrayList;
import java.util.List;

/**
 * Reading time waiting for upload: per day, the books read and for how long.
 */
public class ReadTimeUploadBean {

    private ReportBean today;
    private final List<ReportBean> history = new ArrayList<>();

    public void setToday(ReportBean today) {
        this.today = today;
    }

    public void addHistory(ReportBean day) {
        history.add(day);
    }

    public static class ReportBean {
        private String day;
        private final List<BookBean> book = new ArrayList<>();

        public void setDay(String day) {
            this.day = day;
        }

        public void addBook(BookBean bean) {
            book.add(bean);
        }

        public List<BookBean> getBook() {
            return book;
        }
    }

    public static class BookBean {
        private int bookID;
        private String bookname;
        private int time;

        public void setBookID(int bookID) {
            this.bookID = bookID;
        }

        public void setBookname(String bookname) {
            this.bookname = bookname;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public int getTime() {
            return time;
        }
    }
}
