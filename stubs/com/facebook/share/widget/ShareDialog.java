/* Stand-in for the Facebook share SDK's ShareDialog (see FacebookDialogBase: it ends as cancelled). */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

public class ShareDialog extends FacebookDialogBase<ShareContent, Sharer.Result> {
    /** The SDK's request code of the share dialog (its request code offset 0xface, plus 2). */
    public static final int REQUEST_CODE = 0xface + 2;

    public ShareDialog(Activity activity) {
        super(activity, REQUEST_CODE);
    }

    @Override
    protected Sharer.Result result(Intent data) {
        return new Sharer.Result(data == null ? null : data.getStringExtra("postId"));
    }
}
