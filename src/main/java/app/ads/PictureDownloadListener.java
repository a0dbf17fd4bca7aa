/*
 * Dialog click handler that queues a system download of the URL into the public Pictures directory
 * under the given file name. The download allows media scanning and shows a notification. If the
 * setup throws IllegalStateException, the activity's while__6 receives "Could not store picture.".
 */
package app.ads;

import android.app.DownloadManager;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzbqv;

public final class PictureDownloadListener implements DialogInterface.OnClickListener {
    public final zzbqv activity;
    public final String url;
    public final String fileName;

    public PictureDownloadListener(zzbqv activity, String url, String fileName) {
        this.activity = activity;
        this.url = url;
        this.fileName = fileName;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // "download" is the DownloadManager service name, Context.DOWNLOAD_SERVICE.
        DownloadManager downloadManager = (DownloadManager) zzbqv.while__9(this.activity).getSystemService("download");
        try {
            String url = this.url;
            String fileName = this.fileName;
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            // Throws IllegalStateException when external storage is not available, which lands in
            // the catch below.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, fileName);
            zzt.zzp();
            request.allowScanningByMediaScanner();
            // 1 is VISIBILITY_VISIBLE_NOTIFY_COMPLETED, so the notification stays after the
            // download completes.
            request.setNotificationVisibility(1);
            downloadManager.enqueue(request);
        } catch (IllegalStateException e) {
            this.activity.while__6("Could not store picture.");
        }
    }
}
