/*
 * Resolves the address three times in a background ResultTask and reports the resolved IP, the
 * canonical host name and the average lookup time as a BookDetail. On completion it records
 * whether resolving succeeded, signals the queue through onStart and then calls the callback.
 * cancel stops an unfinished lookup and signals onFinish instead. An empty address fails at once
 * without starting any background work.
 */
package app.networkdiagnose;

import android.text.TextUtils;

import com.torbedor.iReader.networkDiagnose.item.DiagnoseException;

import java.net.InetAddress;
import java.util.concurrent.atomic.AtomicBoolean;

import app.bean.BookDetail;

public class DnsLookupTask extends DiagnoseTask<BookDetail> {
    public ResultTask<BookDetail> lookupTask;
    // 是否解析成功
    public AtomicBoolean resolved = new AtomicBoolean();
    // 解析任务是否已结束
    private volatile boolean finished;

    public DnsLookupTask(ResultCallback<BookDetail> callback, String address) {
        super(callback, address);
    }

    public static AtomicBoolean getResolved(DnsLookupTask task) {
        return task.resolved;
    }

    @Override
    public void execute2() {
        // An empty address is reported through onFinish, so the queue removes this task and moves
        // on.
        if (TextUtils.isEmpty(address)) {
            callback.onError(new DiagnoseException("地址不能为空"));
            if (listener != null) {
                listener.onFinish();
            }
            return;
        }

        finished = false;
        lookupTask = new ResultTask<BookDetail>() {
            long start;
            // 多次解析域名到IP的累计耗时
            long totalTime;
            int successCount = 0;
            long queryStart, queryEnd;
            InetAddress result = null;

            @Override
            public BookDetail compute() throws Exception {
                start = System.currentTimeMillis();
                for (int i = 0; i < 3; i++) {
                    queryStart = System.currentTimeMillis();
                    // getByName throws when the name cannot be resolved, which ends compute;
                    // BaseAsyncTask then hands the exception to onFinished.
                    InetAddress resd = InetAddress.getByName(address);
                    queryEnd = System.currentTimeMillis();
                    if (resd != null) {
                        totalTime += queryEnd - queryStart;
                        successCount++;
                        result = resd;
                    }
                }

                BookDetail detail = new BookDetail();
                detail.setCover(result.getHostAddress());
                detail.setAuthor(result.getCanonicalHostName());
                // The average time of the successful lookups in ms; e.g. 10, 20 and 30 ms give 60
                // / 3 = 20.
                detail.setId(totalTime / successCount);
                return detail;
            }

            @Override
            public void onFinished(BookDetail result, Exception e) throws Exception {
                // Replaces the summed lookup time with the wall time since compute began, which is
                // the time an error reports.
                totalTime = System.currentTimeMillis() - start;
                finished = true;
                if (listener != null) {
                    // The queue is signalled before the callback runs.
                    listener.onStart();
                }
                if (e != null) {
                    resolved.set(false);
                    callback.onError(new DiagnoseException("解析DNS失败", e, totalTime));
                } else {
                    resolved.set(true);
                    callback.onSuccess(result);
                }
            }
        };
        lookupTask.execute();
    }

    public boolean isResolved() {
        return resolved.get();
    }

    @Override
    public void cancel() {
        if (lookupTask != null && !finished && !lookupTask.isCancelled()) {
            resolved.set(false);
            // After cancel the AsyncTask does not run onPostExecute, so onFinished is skipped and
            // this onFinish call is the only signal.
            lookupTask.cancel(true);
            if (listener != null) {
                listener.onFinish();
            }
        }
    }
}
