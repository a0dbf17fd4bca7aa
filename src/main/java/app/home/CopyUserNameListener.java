/*
 * Click handler that copies the current account's user name to the clipboard and shows a
 * confirmation toast.
 */
package app.home;

import android.view.View;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.home.fragment.HomeUserCenterFragment;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.reader.ui.ToastUtil;

public class CopyUserNameListener implements View.OnClickListener {

    public final HomeUserCenterFragment fragment;

    public CopyUserNameListener(HomeUserCenterFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
        // The toast is requested before the copy call runs.
        ToastUtil.showResource(R.string.my_copy_clipboard);
        Util.copyTextToClipBoard(Account.getInstance().getUserName());
    }
}
