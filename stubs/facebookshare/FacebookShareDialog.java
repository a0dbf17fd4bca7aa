/* Stand-in for the Facebook share SDK's ShareDialog, as this code names it (see FacebookDialogBase: it ends as cancelled). */
package facebookshare;

import android.app.Activity;

import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

public class FacebookShareDialog extends FacebookDialogBase<ShareContent, Sharer.Result> {
    public FacebookShareDialog(Activity activity) {
    }
}
