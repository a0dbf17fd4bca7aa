/*
 * Collects reading and feature-use events, keeps them in memory counters and a local database, and
 * sends them to a server in batches. addReadRecord stores each record (queued in pendingReads
 * while an upload runs) and adds its value to countMap. Once the largest counter reaches
 * REPORT_THRESHOLD it sends a bookworm report and, unless a sync is already running, calls
 * startUpload. startUpload sets syncing and uploading under the instance lock and posts the
 * parameters built by TaskUtil; the response callback calls clearPending, which flushes the queues
 * and clears both flags. Separately, recordReadTime measures uptime since lastReportTime and hands
 * the record to a background upload guarded by readTimeLock.
 */
package com.torbedor.iReader.task;

import android.database.Cursor;
import android.os.SystemClock;

import com.torbedor.iReader.DB.ReadTimeUploadBean;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.tools.Util;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import app.database.TaskDatabase;

import app.report.ReadRecord;
import app.report.FeatureBits;

import app.net2.UrlRewritingClient;

import app.api.ReportService;

import com.google.gson.Gson;

public class TaskMgr {
    /**
     * Created lazily by getInstance; volatile so that the double-checked creation there never
     * publishes a partly built object to another thread.
     */
    public static volatile TaskMgr instance = null;
    public static final String TYPE_READ = "read";

    /**
     * Compared with the largest value in countMap, not only the read counter; reaching it sends
     * the bookworm report and may start an upload.
     */
    public static final int REPORT_THRESHOLD = 30;

    public Queue<ReadRecord> readQueue = null;
    public int retryCount;
    /**
     * 当 uploading = true 时表示正在发送数据，然后有新的读书数据产生，需要放到
     * pendingReads 中等本次数据发送结束之后再进行存储
     */
    public Queue<ReadRecord> pendingReads;
    public Queue<FeatureBits> pendingFeatures;
    /**
     * Running totals keyed by event type; addCount adds to the TYPE_READ entry, saveReadCount
     * overwrites it from the database, and clearPending empties the map after a successful upload.
     */
    public HashMap<String, Integer> countMap;
    /**
     * Set in startUpload together with uploading, under the TaskMgr lock, and cleared last in
     * clearPending, after the pending queues have been flushed.
     */
    public volatile boolean syncing; /*增加此参数，防止不同的线程下，去发送同一份数据*/
    public volatile boolean uploading;
    public UrlRewritingClient uploader;
    /**
     * Serializes the background read-time uploads so that one run's record, query and clear steps
     * cannot interleave with another run's.
     */
    private final Object readTimeLock = new Object();

    /**
     * Double-checked locking: the outer check avoids taking the class lock once the instance
     * exists, and the inner check stops two threads that both saw null from each creating one.
     */
    public static TaskMgr getInstance() {
        if (instance == null) {
            synchronized (TaskMgr.class) {
                if (instance == null) {
                    instance = new TaskMgr();
                }
            }
        }

        return instance;
    }

    public TaskMgr() {
        retryCount = 0;
        pendingReads = new LinkedList<ReadRecord>();
        pendingFeatures = new LinkedList<FeatureBits>();
        countMap = new HashMap<String, Integer>();
    }

    /**
     * Uptime in milliseconds when read time was last measured; recordReadTime counts elapsed
     * seconds from here. It starts at 0, so the first measurement covers all uptime since boot.
     */
    public long lastReportTime;

    /**
     * The (int) cast applies to the millisecond difference before it is divided by 1000. Example:
     * 45 000 ms elapsed gives 45, so the time is kept; 75 000 ms gives 75, so it resets to now.
     */
    public void updateReportTimeIfDue() {
        int reportTime = (int) (SystemClock.uptimeMillis() - lastReportTime) / 1000;
        if (reportTime < 60) {
            return;
        }
        lastReportTime = SystemClock.uptimeMillis();
    }

    /**
     * The feature ID decides both the column and the bit value, through TaskUtil. An ID outside
     * 1..28 makes those helpers throw IllegalArgumentException, which is logged here, so nothing
     * is stored.
     */
    public void addFeatureTask(int taskNumber) {
        Date date = new Date(TaskUtil.getServerTime());

        FeatureBits featureBits = new FeatureBits(date, TaskDatabase.featureColumns.length);
        try {
            int bitValue = TaskUtil.getFeatureBit(taskNumber);
            featureBits.setBit(TaskUtil.getFeatureIndex(taskNumber), bitValue);

            // The flag read here is checked again inside the synchronized storeFeature, so the
            // queue-or-save choice is made while the lock is held.
            this.storeFeature(featureBits, isUploading());

        } catch (IllegalArgumentException iae) {
            LOG.E("LOG", iae.getMessage());
        } catch (IndexOutOfBoundsException iooe) {
            LOG.E("LOG", iooe.getMessage());
        }
    }

    /**
     * The type argument is stored on the record and is also the amount added to the read counter.
     * Example: a counter at 25 plus type 5 reaches 30, which sends the bookworm report and, if not
     * syncing, starts an upload.
     */
    public void addReadRecord(String bookName, String filePath, int bookID, int type) {
        Date date = new Date(TaskUtil.getServerTime());
        ReadRecord record = new ReadRecord(date, bookName, filePath);
        record.setRank(bookID);
        record.setType(type);

        storeReadRecord(record, isUploading());

        int readCount = addCount(TYPE_READ, type);
        if (readCount >= REPORT_THRESHOLD) {
            // 发送书蠹虫上报
            this.retryCount = 0;
            reportBookworm(record.getRank());
        }

        // The bookworm report above is still sent during a sync; only the batch upload is skipped.
        if (isSyncing()) {
            return;
        }

        if (readCount < REPORT_THRESHOLD) {
            return;
        }

        // 如果当前内存总记录达到30，就触发上传
        this.startUpload();
    }

    /**
     * Records the entry, then reads back every stored read-time row, groups them by day, and posts
     * today's group and the other days as history. The rows are cleared only when the reply's code
     * is 0. Any exception ends the attempt, and the rows stay for the next call.
     */
    private void uploadReadRecords(final ReadRecord b) {
        APP.runInBackground(new Runnable() {
            @Override
            public void run() {
                synchronized (readTimeLock) {

                    Cursor cursor = null;

                    try {
                        // 记录任务记录
                        TaskDatabase.getInstance().recordReadTime(b);
                        cursor = TaskDatabase.getInstance().queryReadTime();
                        // With no rows, isAfterLast is already true, so the loop does not run and
                        // an empty bean is serialized.
                        cursor.moveToFirst();
                        Gson jsonConverter = new Gson();
                        ReadTimeUploadBean book = new ReadTimeUploadBean();
                        Map<String, ReadTimeUploadBean.ReportBean> map = new HashMap<>();
                        while (!cursor.isAfterLast()) {
                            ReadTimeUploadBean.ReportBean reportBean;
                            String date = cursor.getString(cursor.getColumnIndex("date"));
                            String bookId = cursor.getString(cursor.getColumnIndex("bookid"));
                            String bookname = cursor.getString(cursor.getColumnIndex("bookname"));
                            String readtime = cursor.getString(cursor.getColumnIndex("readtime"));
                            ReadTimeUploadBean.BookBean bookBean = new ReadTimeUploadBean.BookBean();
                            // The ID and time columns are read as strings and parsed; a
                            // non-numeric value throws NumberFormatException, which ends this
                            // attempt without clearing.
                            bookBean.setBookID(Integer.parseInt(bookId));
                            bookBean.setBookname(bookname);
                            bookBean.setTime(Integer.parseInt(readtime));
                            // One ReportBean per distinct date. Example: rows (A, book 1), (A,
                            // book 2), (B, book 1) give bean A with two books and bean B with one.
                            reportBean = map.get(date);
                            if (reportBean == null) {
                                ReadTimeUploadBean.ReportBean readBean = new ReadTimeUploadBean.ReportBean();
                                readBean.setDay(date);
                                readBean.addBook(bookBean);
                                map.put(date, readBean);
                            } else {
                                reportBean.addBook(bookBean);
                            }


                            cursor.moveToNext();
                        }
                        // Matched by string equality against the stored date column, so both must
                        // use the same yyyy-MM-dd form based on server time.
                        String today = TaskUtil.formatDate(new Date(TaskUtil.getServerTime()));
                        for (String s : map.keySet()) {
                            if (s.equals(today)) {
                                book.setToday(map.get(s));
                                for (ReadTimeUploadBean.BookBean todayBean : map.get(s).getBook()) {
                                    todayBean.getTime();
                                }
                            } else {
                                book.addHistory(map.get(s));
                            }
                        }
                        String json = jsonConverter.toJson(book);
                        // execute() blocks until the reply arrives, which is allowed here because
                        // this runs on a background thread; a random UUID is sent with each
                        // request.
                        ResponseBody body = new ReportService().reportReading(json, UUID.randomUUID().toString(), 0)
                                .execute().body();
                        if (body != null) {
                            JSONObject jsonObject = new JSONObject(body.string());
                            int state = jsonObject.optInt("code");
                            if (state == 0) {
                                TaskDatabase.getInstance().clearReadTime();
                            }
                        }
                    } catch (Exception e) {
                    } finally {
                        Util.close(cursor);
                    }
                }
            }

            private void showUnuploadedToast(int time) {
                APP.showToast("今日累计未上报时长" + time);
            }
        });

    }

    /**
     * Sends a GET request whose amount is fixed at 30, the same as REPORT_THRESHOLD. A callback
     * code of 0, or code 5 with a non-zero "code" in the reply, triggers a retry. retryCount++ < 8
     * allows counts 0 through 7, so at most eight retries follow each reset; other callback codes
     * stop the chain.
     */
    private void reportBookworm(final int bookid) {
        String url = "https://api.bookapp.example/activity/bookworm/report?book_id=" + bookid + "&amount=30";
        RequestUtil.onGetData(false, url, (post, what, data) -> {
            if (what != 0) {
                try {
                    if (what == 5) {
                        JSONObject jsonObject = new JSONObject((String) data);
                        int statusCode = jsonObject.optInt("code");
                        if (statusCode != 0 && retryCount++ < 8) {
                            reportBookworm(bookid);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (retryCount++ < 8) {
                    reportBookworm(bookid);
                }

            }
        });
    }

    /**
     * Elapsed seconds since lastReportTime are stored in the record's type field. Example:
     * lastReportTime 100 000 and now 160 000 give 60 seconds. The clock is then reset so the next
     * call measures from here.
     */
    public void recordReadTime(BookItem book) {
        if (book == null) {
            return;
        }
        int readTime = (int) (SystemClock.uptimeMillis() - lastReportTime) / 1000;
        LOG.I("reportTime", readTime + "");
        Date date = new Date(TaskUtil.getServerTime());
        ReadRecord record = new ReadRecord(date, book.mName, book.mFile);
        record.setRank(book.mBookID);
        record.setType(readTime);
        uploadReadRecords(record);
        lastReportTime = SystemClock.uptimeMillis();
    }

    /**
     * Replaces the in-memory read counter with today's total from the database, so the next
     * addCount continues from the stored value.
     */
    public void saveReadCount() {
        int count = TaskDatabase.getInstance().getTodayReadTime();
        countMap.put(TYPE_READ, count);
    }

    /**
     * A feature is queued only when the caller saw an upload and one is still running at this
     * point. clearPending passes false, which forces a direct save.
     */
    private synchronized void storeFeature(FeatureBits featureBits, boolean uploading) {
        if (uploading && isUploading()) {
            pendingFeatures.add(featureBits);
            return;
        }

        TaskDatabase.getInstance().saveFeatureTotals(featureBits);
    }

    /**
     * Same rule as storeFeature; the database write runs on a background thread, so it is not
     * finished when this method returns.
     */
    private synchronized void storeReadRecord(final ReadRecord record, boolean uploading) {
        if (uploading && isUploading()) {
            pendingReads.add(record);
            return;
        }
        APP.runInBackground(new Runnable() {
            @Override
            public void run() {
                TaskDatabase.getInstance().recordLegacyReadTime(record);
            }
        });
    }

    /**
     * Returns the maximum over all keys, not the updated key. Example: {read: 10} plus 5 stores 15
     * and returns 15, unless another key is higher.
     */
    private synchronized int addCount(String key, int value) {
        Integer cnt;
        Integer count = countMap.get(key);
        if (count == null) {
            cnt = value;
        } else {
            cnt = count + value;
        }

        countMap.put(key, cnt);

        return Collections.max(countMap.values());
    }

    /**
     * On success the database and counters are wiped before the queues are flushed, so records
     * that arrived during the upload go into the emptied tables instead of being erased.
     */
    private synchronized void clearPending(boolean success) {
        try {
            if (success) {
                TaskDatabase.getInstance().clearAll();

                countMap.clear();
            }

            // Cleared before flushing so the flushed records, and any stored concurrently, are
            // written directly rather than queued again.
            uploading = false;

            ReadRecord r;
            FeatureBits f;
            while ((r = pendingReads.poll()) != null) {
                storeReadRecord(r, false);
            }
            while ((f = pendingFeatures.poll()) != null) {
                storeFeature(f, false);
            }
            // Cleared last so that a new startUpload cannot begin until the queued records have
            // been handed to storage.
            syncing = false;
        } catch (Exception e) {
            BEvent.gaEvent("nativestore", "ReadTask", "exitException", null);
        }
    }

    private boolean isSyncing() {
        return syncing;
    }

    private boolean isUploading() {
        return uploading;
    }

    /**
     * The unlocked check is a quick exit; the check inside the lock decides. Callback code 0
     * counts as a failure, and code 5 is judged from the reply body; other codes do nothing. An
     * exception while building or sending calls clearPending(false), which releases both flags.
     */
    public void startUpload() {
        if (isSyncing()) {
            return;
        }
        APP.runInBackground(new Runnable() {

            @Override
            public void run() {
                try {
                    synchronized (TaskMgr.this) {
                        if (isSyncing()) {
                            return;
                        }
                        // Both flags are set under the same lock that storeReadRecord and
                        // storeFeature hold, so those methods see them change together.
                        syncing = true;
                        uploading = true;
                    }
                    Map<String, String> params = TaskUtil.buildUploadParams();
                    uploader = new UrlRewritingClient((request, statusCode, response) -> {
                        switch (statusCode) {
                            case 0:
                                clearPending(false);
                                break;
                            case 5:
                                boolean success = TaskUtil.isUploadSuccess((String) response);
                                clearPending(success);
                                break;
                            default:
                                break;
                        }
                    });
                    uploader.fetchWithParams(URL.appendCommonParams(URL.SCOMM_TASK_REPORT_URL), params);

                } catch (Exception e) {
                    clearPending(false);

                    e.printStackTrace();
                }
            }
        });

    }
}
