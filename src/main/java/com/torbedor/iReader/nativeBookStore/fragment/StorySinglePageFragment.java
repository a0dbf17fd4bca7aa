/*
 * Configures a story page fragment that supplies its layout and screen name and records where it
 * was opened from. On resume it sends a screen view, but only while it is the current page. It
 * also wires a floating button that opens a plugin activity and logs a click event.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.read.R;

public class StorySinglePageFragment extends StoryPageFragment {


    public FloatingActionButton chatFab;

    @Override
    public String getFragmentName() {
        return "StorySinglePageFragment";
    }

    @Override
    public int getLayoutId() {
        return R.layout.store_story_single_page_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();

        // The "fromPage" argument becomes source. A missing bundle, a null string or an empty
        // string all fall back to "unknow", so source is never null or empty after onCreate.
        if (arguments != null) {
            source = arguments.getString("fromPage");
            if (TextUtils.isEmpty(source)) {
                source = "unknow";
            }
        } else {
            source = "unknow";
        }
        initPageSource();
    }

    private void initPageSource() {
    }


    @Override
    public void onResume() {
        super.onResume();
        // The screen view is sent only when isCurrentPage() holds, so a copy resumed off-screen is
        // not counted.
        if (isCurrentPage()) {
            BEvent.gaSendScreen("StorySinglePageFragment");
        }

    }

    @Override
    public void initViews() {
        chatFab = (FloatingActionButton) findViewById(R.id.store_chat_write_fab);
        chatFab.setTag(1);
        chatFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes 2 and a null third argument to PluginFactory.startPluginActivity, then
                // logs the "ChatStory" click event.
                PluginFactory.startPluginActivity(getActivity(), 2, null);
                BEvent.gaEvent("ChatStory", "clickpersonal", null, null);
                onPersonalClick();
            }
        });
        // The button is looked up and given its listener before the parent's initViews runs.
        super.initViews();
    }

    private void onPersonalClick() {
    }
}
