// Stand-in for Firebase Dynamic Links' resolved link data (not served on Maven Central).
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class PendingDynamicLinkData {
    private final Uri link;

    public PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    /** The deep link the dynamic link stands for. */
    public Uri getLink() {
        return link;
    }
}
