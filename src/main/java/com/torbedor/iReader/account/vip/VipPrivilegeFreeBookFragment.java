/*
 * VIP privilege page for free books. It inflates its own layout, sets up the shared title bar, and
 * adds a button that opens the book store as a single page on its VIP tab.
 */
package com.torbedor.iReader.account.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity;
import com.torbedor.read.R;

public class VipPrivilegeFreeBookFragment extends VipPrivilegeCommonFragment {

    public static final String TAG = "VipPrivilegeFreeBook";

    public TextView goBookStoreButton;

    @Override
    public void setupTitleBar() {
        // The base call must come first so the shared title bar is ready. The extra button is then
        // found in the same content view.
        super.setupTitleBar();

        goBookStoreButton = (TextView) findViewById(R.id.vip_go_book_store);
        goBookStoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() is used both to build the intent and to start it, so the click
                // assumes the fragment is still attached to an activity.
                Intent intent = new Intent(getActivity(), BookStoreMainActivity.class);
                intent.putExtra("type", 5);
                intent.putExtra("tabPosition", "VIP");
                intent.putExtra("isSinglePage", true);
                safeStartActivity(getActivity(), intent);
            }

            // Logs the call, then starts the activity; a null intent is ignored.
            public static void safeStartActivity(Activity activity, Intent intent) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
                if (intent == null) {
                    return;
                }
                activity.startActivity(intent);
            }
        });
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflating with no parent ignores any layout_* attributes on the layout root. The view
        // returned is the same one stored by setContentView.
        View contentView = inflater.inflate(R.layout.vip_free_book_page_layout, null);
        setContentView(contentView);
        setupTitleBar();
        return this.contentView;
    }
}
