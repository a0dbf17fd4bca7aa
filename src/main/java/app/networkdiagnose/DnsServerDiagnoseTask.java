/*
 * Picks a DNS server through DnsUtil on the calling thread and reports its name, with the time the
 * pick took, as a BookBrief. The done flag lets it run at most once. A cancel before execution
 * makes execute2 only signal the queue and return.
 */
package app.networkdiagnose;

import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import com.torbedor.iReader.networkDiagnose.item.DiagnoseException;

import app.bean.BookBrief;
import network.DnsUtil;

public class DnsServerDiagnoseTask extends DiagnoseTask<BookBrief> {

    private final AtomicBoolean done = new AtomicBoolean(false);

    public DnsServerDiagnoseTask(ResultCallback<BookBrief> callback) {
        super(callback, null);
    }

    @Override
    public void execute2() {
        // compareAndSet both claims the single run and detects an earlier cancel in one step.
        if (!done.compareAndSet(false, true)) {
            // Cancelled while queued: the queue moves past it when it gets here.
            if (listener != null) {
                listener.onStart();
            }
            return;
        }
        long start = System.currentTimeMillis();
        // Only this call is timed; the elapsed ms go into the id of the result or into the error.
        String dnsServer = DnsUtil.getRandomDnsServer();
        long end = System.currentTimeMillis();
        if (listener != null) {
            listener.onStart();
        }

        if (TextUtils.isEmpty(dnsServer)) {
            if (callback != null) {
                callback.onError(new DiagnoseException("获取DNS解析服务器失败", end - start));
            }
        } else {
            BookBrief brief = new BookBrief();
            brief.setId(end - start);
            brief.setTitle(dnsServer);
            if (callback != null) {
                callback.onSuccess(brief);
            }
        }
    }

    @Override
    public void cancel() {
        // Has no effect on a run already under way, and notifies no listener.
        done.set(true);
    }
}
