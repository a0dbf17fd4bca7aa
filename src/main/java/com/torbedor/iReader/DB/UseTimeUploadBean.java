package com.torbedor.iReader.DB;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's use time waiting for upload: today's sessions (seconds each) and earlier days.
 */
public class UseTimeUploadBean {

    public UseTime today;
    public List<UseTime> history = new ArrayList<>();

    public static class UseTime {
        public String day;
        public List<Integer> sessions = new ArrayList<>();
    }
}
