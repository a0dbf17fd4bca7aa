/*
 * Dialog click listener that sends "User canceled the download." to host.while__6 for any button
 * pressed.
 */
package app.ads;

import android.content.DialogInterface;

import com.google.android.gms.internal.ads.zzbqv;

public final class DownloadCancelListener implements DialogInterface.OnClickListener {
    public final zzbqv host;
 @Override
 public final void onClick(DialogInterface dialogInterface, int which) {
         this.host.while__6("User canceled the download.");
       }
    public DownloadCancelListener(zzbqv host) {
        this.host = host;
    }
}
