/*
 * Clears message-center notices when a compound control reports a change. Only a true state acts:
 * it shows a deleting progress dialog, then asks the activity's presenter to delete all notices,
 * passing "1" when the view pager is on its first page and "0" otherwise.
 */
package app.messagecenter;

import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.messageCenter.MessageCenterActivity;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

/**
 * 清除消息Listener
 */
public class MessageCenterDeleteListener implements Listener_CompoundChange
{
    public final MessageCenterActivity activity;

    public MessageCenterDeleteListener(MessageCenterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCompoundChangeListener(View view, CharSequence tag, int id, Object object)
    {
        if ((Boolean) object)
        {
            APP.showProgressDialog(APP.getString(R.string.message_center_deleting_text));
            MessageCenterActivity.getPresenter(activity)
                    .deleteAllNotices(MessageCenterActivity.getViewPager(activity).getCurrentItem() == 0 ? "1" : "0");
        }
    }
}
