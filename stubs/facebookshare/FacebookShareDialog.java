/* Stand-in for the Facebook share SDK's ShareDialog, as this code names it (see FacebookDialogBase: it ends as cancelled). */
package facebookshare;

import android.app.Activity;
import android.content.Intent;

import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

public class FacebookShareDialog extends FacebookDialogBase<ShareContent, Sharer.Result> {
    /** The SDK's request code of the share dialog (its request code offset 0xface, plus 2). */
    public static final int REQUEST_CODE = 0xface + 2;

    public FacebookShareDialog(Activity activity) {
        super(activity, REQUEST_CODE);
    }

    @Override
    protected Sharer.Result result(Intent data) {
        return new Sharer.Result(data == null ? null : data.getStringExtra("postId"));
    }
}
