/*
 * Base for the download-list screens. It sets up the title bar and list, finishes with a
 * slide-right transition, and turns a long press on an item into a popup menu. showTaskMenu shows
 * the cancel menu for any status except 4 and the delete menu for 4. A menu pick calls
 * onDeleteClicked or onCancelClicked, which do nothing here and are overridden by subclasses. A
 * handler message with what 99999 carrying a DownloadItem is passed to the abstract refreshTask.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.ZYMenuPopWindow;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import download.DownloadItem;
import download.ItemListLoader;

public abstract class ActivityPluginBase extends ActivityBase{
	
    public ItemListLoader adapter;

	public ZYTitleBar titleBar;
	public ListView listView;
	public float density;
	public String[] downloads;

	/**
	 * Called for the 99999 message with a non-null item, so that a subclass can redraw that item's
	 * row.
	 */
	public abstract void refreshTask(DownloadItem task);
	
	public View.OnClickListener backClickListener=new View.OnClickListener(){
		public void onClick(View v){
			finish();
		}
	};
	
	/**
	 * 长按弹出当前单条条目菜单
	 * @param v
	 */
	public void showTaskMenu(View v, final DownloadItem task){
		if (task == null) {
			return;
		}
		
		if (task.task.status != 4) {
			showCancelMenu(v, task);
		} else {
			showDeleteMenu(v, task);
		}
	}

	private void showDeleteMenu(View v, final DownloadItem task) {
		ZYMenuPopWindow windows = new ZYMenuPopWindow();
		// Type 17 gets the uninstall entry and type 6 the delete-file entry. Any other type gets
		// no entry set.
		switch (task.type) {
		case 17:
			windows.setMenus(R.string.plugin_uninstall);
			break;
		case 6:
			windows.setMenus(R.string.market_delete_file);
			break;
		}

		windows.setOnItemClick(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The plug-in's uninstall (this constant) and the app's delete-file entry both
				// delete; other ids are ignored.
				if (id == 2131822173L || id == R.string.market_delete_file) {
					onDeleteClicked(view,task);
				} 
			}
		});

		windows.show(v);
	}

	private void showCancelMenu(View v, final DownloadItem task) {
		ZYMenuPopWindow windows = new ZYMenuPopWindow(new int[]{R.string.cancel_download});
		windows.setOnItemClick(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only a pick whose id equals this constant cancels the task; any other id is
				// ignored.
				if (id == 2131821103L) {
					onCancelClicked(view,task);
				} 
			}
		});
		windows.show(v);
	}

	public void onDeleteClicked(View v, DownloadItem task) {}

	public void onCancelClicked(View v, DownloadItem task) {}

	@Override
	public void finish() {
		super.finish();
		// The slide-right animation is applied right after the activity finishes.
		Util.overridePendingTransition(ActivityPluginBase.this, R.anim.push_right_in, R.anim.push_right_out);
	}
	
	public void setTitle(String title) {
		titleBar.setTitleText(title);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs during onCreate, before a subclass's own setContentView.
		initPlugin();
	}

	@Override
	public void onHandleMessage(Message msg) {
		super.onHandleMessage(msg);
		switch (msg.what) {
			case 99999:
				DownloadItem task = (DownloadItem)msg.obj;
				if(task!=null){
					refreshTask(task);
				}
				break;
		}
	}
	
	public void initPlugin() {
		setContentView(R.layout.plugin_list_manager);
		density = DeviceInfor.displayDensity(this.getApplicationContext());
		Intent intent = this.getIntent();
		if (intent != null) {
			// Left null when the intent carries no "downloads" array.
			downloads = intent.getStringArrayExtra("downloads");
		}
		
		initListView();
	}

	public void initTitleBar(){
		titleBar=(ZYTitleBar) findViewById(R.id.public_title);
		titleBar.setIconOnClickListener(backClickListener);
	}
	
	/** 初始化列表 */
	public void initListView() {
		// The title bar must be bound before setTitle runs, because setTitle uses titleBar
		// directly.
		initTitleBar();
		this.listView = (ListView) findViewById(R.id.plugin_main_list);
	}

}
