/*
 * Lists the regions from RegionConfig and returns the tapped region's code and name to the caller
 * as an activity result. onCreate builds the list, attaches the click handler, then marks the row
 * whose code matches the incoming "region_code" extra, defaulting to "+886". Finishing plays a
 * slide-right transition, and each resume sends a screen event.
 */
package com.torbedor.iReader.account.Login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import account.Region;
import account.RegionConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import language.BaseListAdapter;
import language.LanguageItem;

public class ChooseRegionActivity extends ActivityBase {

    public ZYTitleBar titleBar;
    public ListView regionList;
    public List<LanguageItem> regionItems;
    public RegionAdapter adapter;

    /**
     * One list item per entry in the region map, in the map's key order; an entry with a null
     * region keeps its code but gets no name.
     */
    private void loadRegions() {
        regionItems = new ArrayList<>();
        LanguageItem item;
        Map<String, Region> all =  RegionConfig.getRegions();
        for (String code : all.keySet()) {
            item = new LanguageItem();
            item.setCode(code);
            Region r2 = all.get(code);
            if (r2 != null) {
                item.setRegion(r2.getCountryName());
            }
            regionItems.add(item);
        }
    }

    /**
     * The slide transition is applied after super.finish, so both the selection path and any other
     * finish use it.
     */
    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_region_layout);
        regionList = (ListView) findViewById(R.id.region_list);
        titleBar = (ZYTitleBar) findViewById(R.id.top_view);

        titleBar.setTitleTextResource(R.string.region_title);

        loadRegions();

        adapter = new RegionAdapter(this, regionItems);
        regionList.setAdapter(adapter);
        // Returns both the code and the display name of the tapped row with RESULT_OK, then
        // closes.
        regionList.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent();
            intent.putExtra("region_code", regionItems.get(position).getCode());
            intent.putExtra("region", regionItems.get(position).getRegion());
            setResult(RESULT_OK, intent);
            finish();
        });

        String region_code = getIntent().getStringExtra("region_code");
        // A missing or empty code falls back to "+886" for preselection.
        if (TextUtils.isEmpty(region_code)) {
            region_code = "+886";
        }

        // Codes are compared exactly and only the first match is marked; if none match, no row is
        // preselected.
        for (int i = 0; i < regionItems.size(); i++) {
            if (regionItems.get(i).getCode().equals(region_code)) {
                adapter.setSelectedPosition(i);
                break;
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.gaSendScreen("ChooseRegionActivity");
    }

    /**
     * Adds nothing to BaseListAdapter beyond passing the context and items through.
     */
    public static class RegionAdapter extends BaseListAdapter {
        public RegionAdapter(Context context, List<LanguageItem> items) {
            super(context, items);
        }

    }
}
