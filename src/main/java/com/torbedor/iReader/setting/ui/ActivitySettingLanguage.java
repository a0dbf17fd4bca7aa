/*
 * Lists a follow-the-system entry followed by the names in the languages array, and marks the
 * saved choice as selected. A tap saves the chosen language code through LanguageManager,
 * refreshes the language and sends a local FINISH_ACTIVITY_ACTION broadcast. The activity closes
 * itself when it receives a local FINISH_LANGUAGE_ACTION broadcast; that receiver is registered in
 * onCreate and unregistered in onDestroy. List positions are offset by one from the array, because
 * position 0 is the system entry.
 */
package com.torbedor.iReader.setting.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import language.BaseListAdapter;
import language.LanguageItem;

import app.util3.LanguageManager;

public class ActivitySettingLanguage extends ActivityBase {

    public static final String FINISH_ACTIVITY_ACTION = "com.torbedor.iReader.setting.finish_activity";
    public static final String FINISH_LANGUAGE_ACTION = "com.torbedor.iReader.setting.finish_activity_lang";

    /**
     * Each name serves as both the label and the value of its item.
     * LanguageManager.languageLabelToCode turns it into the stored code, and list position i+1
     * holds languages[i].
     */
    public String[] languages = new String[]{"English", "ไทย", "Español"};
    public ListView listView;
    public BaseListAdapter adapter;
    
    public BroadcastReceiver finishReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_langguage);
        initViews();
        initList();
        
        // 注册关闭页面的广播接收器
        registerFinishReceiver();
    }

    private void initViews() {
        ZYTitleBar mTitleBar = (ZYTitleBar) findViewById(R.id.public_top);
         listView = (ListView) findViewById(R.id.setting_langguage_listview);
        Util.setContentDesc(mTitleBar.getLeftIconView(), "back_button");
        mTitleBar.setTitleTextResource(R.string.choose_language);
    }

    private void initList() {
        List<LanguageItem> languageItems = new ArrayList<>();

        LanguageItem languageItem0 = new LanguageItem();
        languageItem0.setLabel(getResources().getString(R.string.language_from_system));
        // "system" marks following the device language; selectCurrentLanguage treats a saved
        // "system" the same as nothing saved.
        languageItem0.setValue("system");
        languageItems.add(languageItem0);

        for (String language : languages) {
            LanguageItem item = new LanguageItem();
            item.setLabel(language);
            item.setValue(language);
            languageItems.add(item);
        }

        adapter = new BaseListAdapter(this, languageItems);
        listView.setAdapter(adapter);
        
        // Highlights the tapped row before saving. The saved code is languageLabelToCode applied
        // to the item's value, including "system" for the first entry.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            adapter.setSelectedPosition(position);
            adapter.notifyDataSetChanged();

            LanguageItem item = (LanguageItem) adapter.getItem(position);
            LanguageManager.saveLanguage(LanguageManager.languageLabelToCode(item.getValue()));
            LanguageManager.refreshLanguage(null);
            // 发送关闭页面的广播
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(FINISH_ACTIVITY_ACTION));
        });
        
        selectCurrentLanguage();
    }
    
    /**
     * Compares the saved code with the code of each name. For example, if it equals
     * languageLabelToCode("Español") at index 2, position 3 is selected. An empty value, "system",
     * or no match leaves position 0.
     */
    private void selectCurrentLanguage() {
        String currentLanguage = LanguageManager.getSavedLanguage();
        
        int selected = 0;
        if (!TextUtils.isEmpty(currentLanguage) && !currentLanguage.equals("system")) {
            for (int i = 0; i < languages.length; i++) {
                if (currentLanguage.equals(LanguageManager.languageLabelToCode(languages[i]))) {
                    selected = i + 1;
                }
            }
        }
        adapter.setSelectedPosition(selected);
        adapter.notifyDataSetChanged();
    }
    
    /**
     * 注册广播接收器，收到广播后关闭页面
     */
    private void registerFinishReceiver() {
         // Only listens for FINISH_LANGUAGE_ACTION and only calls finish, so the slide-out
         // transition below also applies to this close.
         finishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(FINISH_LANGUAGE_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, filter);
    }
    
    /**
     * Unregisters the receiver and clears the field, so a second onDestroy pass cannot unregister
     * it twice.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消注册广播接收器
        if (finishReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
            finishReceiver = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.gaSendScreen("ActivitySettingLanguage");
    }

    @Override
    public void finish() {
        // Every exit path goes through finish, so each one plays the push-right transition.
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }
}
