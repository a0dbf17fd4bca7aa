/*
 * Shows the type-6 items from DownloadManager in an expandable list with a "downloading" group and
 * a "downloaded" group, and lets the user pause or resume, open, install, cancel or delete them.
 * DownloadAdapter owns the groups. Its addTaskToGroup first detaches an item, matched by file
 * path, from any group that holds it, then files it under the group for its status, creating that
 * group on demand, so an item moves rather than being duplicated. Each row's DownloadItemHolder is
 * stored as the row view's tag, which lets refreshChildViews and refreshTask redraw progress
 * later. After groups change, refreshView must run to expand non-empty groups and to swap between
 * the list and the empty-state view.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import app.download3.TaskInfo;
import app.util.BitmapUtils;
import app.util.PackageUtils;
import download.DownloadItem;
import download.DownloadManager;

public class ActivityDownload extends ActivityPluginBase{
	
	public ExpandableListView listView2;
	
	/**
	 * Created in onCreate before loadAllTasks; every group operation goes through it, so none of
	 * them may run before onCreate.
	 */
	public DownloadAdapter adapter3;
	
	/**
	 * Sorts each item into a group: status 4 goes to the downloaded group and any other status to
	 * the downloading group. refreshView runs once, after all items are placed.
	 */
	private void loadAllTasks() {
		DownloadManager manager = DownloadManager.getInstance();
		// 6: game download items
		List<DownloadItem> items = manager.getItemsByType(6);
		
		// A null list from the manager is treated as empty, so the loop is skipped and refreshView
		// shows the empty-state view.
		int size = 0;
		if (items != null) {
			size = items.size();
		}
		
		for (int i = 0; i < size; i++) {
			DownloadItem item = items.get(i);
			// 4: download completed
			if(item.task.status == 4){
				adapter3.addTaskToGroup(DownloadGroup.STATUS_DOWNLOADED, getString(R.string.download_text_downloaded), item);
			} else {
				adapter3.addTaskToGroup(DownloadGroup.STATUS_DOWNLOADING, getString(R.string.download_text_downloading), item);
			}
		}
		refreshView();		
	}
	
	/**
	 * Moves the item into the group matching its current status. Only the completed branch calls
	 * refreshView, so callers that move an item back to downloading must refresh the list
	 * themselves.
	 */
	private void showTask(DownloadItem item){
		if(item == null) {
			return;
		}
		
		if(item.task.status == 4){
			adapter3.addTaskToGroup(DownloadGroup.STATUS_DOWNLOADED, getString(R.string.download_text_downloaded), item );
			refreshView();
		} else {
			adapter3.addTaskToGroup(DownloadGroup.STATUS_DOWNLOADING, getString(R.string.download_text_downloading), item);
		}
	}
	
	/**
	 * 刷新界面
	 */
	private void refreshView(){
		// findGroupPosition returns -1 for an absent group. getChildrenCount(-1) catches the
		// IndexOutOfBoundsException and returns 0, so a missing group counts as empty.
		int groupDownloaded=adapter3.findGroupPosition(DownloadGroup.STATUS_DOWNLOADED);
		int downloading=adapter3.findGroupPosition(DownloadGroup.STATUS_DOWNLOADING);
		
		int countDownloaded=adapter3.getChildrenCount(groupDownloaded);//完成长度
		int countDownloading=adapter3.getChildrenCount(downloading);//进行中长度
		
		// A group is expanded only when it has children, so expandGroup is never called with the
		// -1 of a missing group.
		if(countDownloading!=0 && countDownloaded!=0){
			listView2.expandGroup(downloading);
			listView2.expandGroup(groupDownloaded);
		}else if(countDownloading!=0 && countDownloaded==0){
			listView2.expandGroup(downloading);
		}else if(countDownloading==0 && countDownloaded!=0){
			listView2.expandGroup(groupDownloaded);
		}
		
		// With no items in either group, the list is hidden and the "no task" view is shown
		// instead.
		if(countDownloaded==0 && countDownloading==0){
			findViewById(R.id.download_task_is_none).setVisibility(View.VISIBLE);
			listView2.setVisibility(View.GONE);
		}else{
			findViewById(R.id.download_task_is_none).setVisibility(View.GONE);
			listView2.setVisibility(View.VISIBLE);
			adapter3.notifyDataSetChanged();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This replaces the layout that the base class set in initPlugin, so initListView runs
		// again to bind the title bar from the new layout. setTitle below depends on that.
		setContentView(R.layout.plugin_list_apk_download_manager);
		initListView();

		listView2 = (ExpandableListView) findViewById(R.id.apkList);
		// The adapter must exist before loadAllTasks, which fills it.
		adapter3 = new DownloadAdapter();
		listView2.setAdapter(adapter3);

		setTitle(getString(R.string.market_manage));

		loadAllTasks();
	}
	
	/**
	 * Walks only the row views currently on screen. Group header views are never tagged, so the
	 * null check skips them and only child rows are updated.
	 */
	public void refreshChildViews(){
		int count = listView2.getChildCount();
		for (int index = 0; index < count; index++) {
			View child = listView2.getChildAt(index);
			Object tag = child.getTag();
			if (tag != null) {
				DownloadItemHolder holder = (DownloadItemHolder) tag;
				holder.updateStatus();
			}
		}
	}
	
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	
	}
	
	@Override
	public void finish() {
		Intent intent = new Intent();
		super.finish();
	}

	@Override
	public void onResume() {
    	super.onResume();
		// Re-reads the status of each visible row's task when the screen returns to the
		// foreground.
		refreshChildViews();
	}

	@Override
	public void refreshTask(DownloadItem task) {
		// Finds the visible row whose holder has the same file path, redraws it and stops there.
		// If that item's row is off screen, nothing is redrawn.
		int count = listView2.getChildCount();
		
		for (int index = 0; index < count; index++) {
			View child = listView2.getChildAt(index);
			Object tag = child.getTag();
			if (tag != null) {
				DownloadItemHolder holder = (DownloadItemHolder) tag;
				if (task != null) {		
					if (task.task.filePath.equals(holder.task.task.filePath)) {
						holder.updateStatus();
						return;
					} 
					
				}
			}
		}		
	}
	
	/**
	 * A named bucket of items sharing one status value. The adapter finds groups by status, never
	 * by name.
	 */
	public static class DownloadGroup {
		public static final int STATUS_DOWNLOADING=1;
		public static final int STATUS_DOWNLOADED=2;
		
		public int status=STATUS_DOWNLOADING;
		public String name;

		public ArrayList<DownloadItem> tasks;
		
		public DownloadGroup(String name, int status){
			this.status=status;
			this.name=name;
			tasks = new ArrayList<DownloadItem>();
		}
		
		public static ArrayList getTasks(DownloadGroup group){
			return group.tasks;
		}
		
		public static String getName(DownloadGroup group){
			return group.name;
		}
		
		public static int getStatus(DownloadGroup group){
			return group.status;
		}
		
		/**
		 * Matches by file path and removes only the first match. Returns true when something was
		 * removed, which lets detachTask stop at the first group that held the item.
		 */
		private boolean removeTaskByPackage(DownloadItem task){
			int index=-1;
			int size = tasks.size();
			for(int i=0;i<size;i++){
				if(tasks.get(i).task.filePath.equals(task.task.filePath)){
					index=i;
					break;
				}
			}
			
			if(index!=-1){
				DownloadItem item = tasks.remove(index);
				return item != null;
			}
			
			return false;
		}
		
		/**
		 * Appends, then re-sorts newest first by createTime. For example, items created at 100 and
		 * 200 end up ordered 200, 100. Ties keep their order because Collections.sort is stable.
		 */
		private void insertTask(DownloadItem task){
			tasks.add(task);
			
			if (tasks != null && tasks.size() > 1) {
				Collections.sort(tasks, new Comparator<DownloadItem>() {
					@Override
					public int compare(DownloadItem task1, DownloadItem task2) {
						return task1.createTime < task2.createTime ? 1 : (task1.createTime > task2.createTime ? -1 : 0);
					}
				});
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	public class DownloadAdapter extends BaseExpandableListAdapter {
		/**
		 * Kept sorted by ascending status through insertGroup, so the downloading group (1) is
		 * listed above the downloaded group (2).
		 */
		public ArrayList<DownloadGroup> groups=null;
		
		public DownloadAdapter(){
			super();
			groups = new ArrayList<DownloadGroup>();
		}
		
		@Override
		public int getGroupCount() {
			return groups.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public Object getGroup(int groupPosition) {
			// Returns null past the end instead of throwing.
			if(groupPosition>=getGroupCount()){
				return null;
			}
			return groups.get(groupPosition);
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			View view = convertView;

			if (view == null) {
				view = View.inflate(getApplicationContext(), R.layout.plugin_download_apk_list_group, null);
			}

			TextView tv = (TextView) view.findViewById(R.id.apk_download_tv);
			
			DownloadGroup group = (DownloadGroup) getGroup(groupPosition);
			if (group != null) {
				tv.setText(DownloadGroup.getName(group));
			}
			
			return view;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// An out-of-range position, including -1, yields 0 instead of an exception.
			int count = 0;
			try{
				ArrayList tasks=DownloadGroup.getTasks((DownloadGroup)groups.get(groupPosition));
				if(tasks!=null){
					count = tasks.size();
				}
			}catch (IndexOutOfBoundsException e){
			}
			return count;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			// An out-of-range group or child position yields null, and getChildView then leaves
			// the row's previous contents.
			Object data=null;
			try{
				ArrayList tasks=DownloadGroup.getTasks((DownloadGroup)groups.get(groupPosition));
				if(tasks!=null){
					data = tasks.get(childPosition);
				}
			}catch(IndexOutOfBoundsException e){
			}
			return data;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		private void removeGroup(int groupPosition) {
            if (groupPosition >= getGroupCount()) {
                return;
            }

            groups.remove(groupPosition);
        }

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		@Override
		public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

			// A recycled row brings its holder in its tag. findViews re-binds the widgets and
			// listeners, and setTask points the holder at the current child, so clicks act on the
			// item shown now.
			View view = convertView;
			DownloadItemHolder holder;

			if (view == null) {
				view = View.inflate(getApplicationContext(), R.layout.download_list_status_item_layout, null);
				holder = new DownloadItemHolder();
			} else {
				holder = (DownloadItemHolder) view.getTag();
			}

			// The tag is what refreshChildViews and refreshTask read to reach this holder.
			view.setTag(holder);
			holder.findViews(view);

			Object child = getChild(groupPosition, childPosition);
			if (child != null) {
				holder.setTask((DownloadItem) child);
			}

			return view;
		}
		
		private int findGroupPosition(int status){
			for(int i=0,length=getGroupCount();i<length;i++){
				int localStatus=DownloadGroup.getStatus(groups.get(i));
				if(status==localStatus){
					return i;
				}
			}
			return -1;
		}
		
		private void insertGroup(DownloadGroup group){
			groups.add(group);
			Collections.sort(groups,new Comparator<DownloadGroup>(){
				public int compare(DownloadGroup group1, DownloadGroup group2){
					return DownloadGroup.getStatus(group1)>DownloadGroup.getStatus(group2)?1:-1;
				}
			});
		}
		
		/**
		 * remove task in adapter
		 * @param task
		 */
		private void detachTask(DownloadItem task){
			// Removes the item from the first group holding it, then drops every group left empty,
			// so an empty group never stays in the list. Indices are collected first and removed
			// afterward.
			int size = getGroupCount();
			for(int i=0;i<size;i++){
				if(((DownloadGroup)getGroup(i)).removeTaskByPackage(task)){
					break;
				}
			}
			ArrayList<Integer> counts=new ArrayList<Integer>();
			size=getGroupCount();
			for(int i=0;i<size;i++){
				int count=getChildrenCount(i);
				if(count==0){
					counts.add(i);
				}
			}
			size=counts.size();
			for(int i=0;i<size;i++){
				removeGroup(counts.get(i));
			}
		}
		
		/**
		 * append task to adapter's group
		 * @param status
		 * @param name
		 * @param task
		 */
		private void addTaskToGroup(int status, String name, DownloadItem task) {
			// Detaching first avoids a duplicate when an item changes group. It can also delete
			// the target group if that group became empty, so the search for the group comes after
			// it.
			detachTask(task);
			int groupPosition=-1;
			int length=getGroupCount();
			for(int i=0;i<length;i++){
				DownloadGroup group=(DownloadGroup)getGroup(i);
				int localStatus=DownloadGroup.getStatus(group);
				if(status==localStatus){
					groupPosition=i;
					break;
				}
			}
			DownloadGroup group=null;
			// If no group has this status, one is created and inserted in status order.
			if(groupPosition==-1){
				group=new DownloadGroup(name, status);
				insertGroup(group);
			}else{
				group=(DownloadGroup)getGroup(groupPosition);
			}
			group.insertTask(task);
		}
	}
	
	/**
	 * Holds the widgets of one row and the item it currently shows. The listeners read task at
	 * click time, so a reused row acts on whichever item was bound last.
	 */
	public class DownloadItemHolder {
		public ImageView icon;
		public TextView name;
		public UIDownloadStatuTextView status;
		public TextView size;

		public DownloadItem task;

		private void findViews(View v) {
			icon = (ImageView) v.findViewById(R.id.download_item_Icon);
			name = (TextView) v.findViewById(R.id.download_item_Name);
			status = (UIDownloadStatuTextView) v.findViewById(R.id.download_item_Status);
			size = (TextView) v.findViewById(R.id.download_item_Size);
			
			// Resets the icon to the default before the asynchronous load, so a recycled row does
			// not keep showing the previous item's icon.
			icon.setBackgroundResource(R.drawable.download_defult_icon);
			icon.setImageResource(R.drawable.download_defult_icon);
			status.setOnClickListener(clickListener);
			v.setOnClickListener(clickListener);
			v.setOnLongClickListener(longClickListener);
		}
		
		private void setTask(DownloadItem item){
			task = item;
			if (task == null) {
				return;
			}
			
			size.setVisibility(View.VISIBLE);
			String sizeStr = task.showSize;
			
			String iconDataPath =  FileDownloadConfig.getDownloadCachePath(task.fileName);
			name.setText(task.name);
			size.setText(sizeStr);
			
			// Load errors are ignored, and the default icon stays in place.
			VolleyLoader.getInstance().get(item.iconUrl, iconDataPath, new ImageListener(){
				@Override
				public void onErrorResponse(ErrorVolley error) {
				}

				public void onResponse(ImageContainer response,
						boolean isImmediate) {
					// Rebuilds the path from the holder's current task when the response arrives.
					// If the response's cache key differs because the row has since been rebound
					// to another item, the bitmap is dropped.
					String localCachePath = FileDownloadConfig.getDownloadCachePath(task.fileName);
					if (BitmapUtils.isBitmapInvalid(response.mBitmap)) {
						return;
					}
					
					if (response.mCacheKey.equals(localCachePath)) {
						icon.setImageBitmap(response.mBitmap);
						icon.postInvalidate();
					}
				}
			});
			
			// Progress ratio from total size and resume offset, which the status view draws
			// alongside the status.
			double per=TaskInfo.ratioOf(task.task.totalSize, task.task.resumeOffset);
			int statu = task.task.status;
			// completed and already installed: show as "open" (6)
			if(statu == 4 && item.extra != null && 
					PackageUtils.isInstalledWithVersion(getApplicationContext(), task.extra.getApkPackageName(),task.extra.getVersionCode())){
				statu= 6;
			}
			status.setStatus(statu,per,false);
		}
		
		private void updateStatus(){
			double per=TaskInfo.ratioOf(task.task.totalSize, task.task.resumeOffset);
			status.setStatus(task.task.status,per,false);
			// Once the task is complete, showTask moves it into the downloaded group and refreshes
			// the list.
			if(task.task.status==4){
				showTask(task);
			}
		}
		
		/**
		 * Logs the press, then lets the base class choose a cancel or delete menu from the task's
		 * status.
		 */
		public View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("app_name", task.name);
				map.put("pos", "下载管理/游戏中心");
				BEvent.event("press_app", map);
				
				showTaskMenu(v, task);
				return true;
			}
		};

		public View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// For any status except 4, cancelTask is called with the file path. Status 1 logs
				// a suspend event, and every other status logs a continue event.
				int statu = task.task.status;
				if (statu != 4) {
					// 1: running
					if (task.task.status != 1) {
						DownloadManager.getInstance().cancelTask(task.task.filePath);
						
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("app_name", task.name);
						map.put("pos", "下载管理/游戏中心");
						BEvent.event("continue_down_app", map);
						
					} else {
						DownloadManager.getInstance().cancelTask(task.task.filePath);
						
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("app_name", task.name);
						map.put("pos", "下载管理/游戏中心");
						BEvent.event("suspend_down_app", map);
					}
		
				} else {
					// The completed branch does nothing when extra is null. If the matching
					// version is installed, the app is launched. Otherwise a valid APK opens the
					// detail screen, and an invalid one is downloaded again.
					Context context = getApplicationContext();
			    	String filepath = task.task.filePath;
			    	if(task.extra != null)
			    	{
				    	String packageName = task.extra.getApkPackageName();
				    	
						if (PackageUtils.isInstalledWithVersion(context, packageName, task.extra.getVersionCode())) {
							
							HashMap<String, String> map = new HashMap<String, String>();
							map.put("app_name", task.name);
							map.put("pos", "下载管理/游戏中心");
							BEvent.event("open_app", map);
							
							PackageUtils.launchApp(context, packageName);
						} else {
							if(PackageUtils.isApkValid(getApplicationContext(),filepath)){
								//install apk
								
								HashMap<String, String> map = new HashMap<String, String>();
								map.put("app_name", task.name);
								map.put("pos", "下载管理/游戏中心");
								BEvent.event("install_app", map);
								
								PackageUtils.launchAppDetail(getApplicationContext(), filepath);
							}else{
								// 文件校验错误，重新下载
								task.task.reset();
								DownloadManager.getInstance().startTask(task.task.filePath);
								showTask(task);
								adapter3.notifyDataSetChanged();
								APP.showToast(R.string.market_install_file_error);
							}
						}
			    	}
				}
			}
			
			
		};
	}

	/**
	 * Acts only on type 6. The task is removed from the manager, its file is deleted, its row is
	 * detached, and the list is refreshed, which can show the empty-state view.
	 */
	@Override
	public void onDeleteClicked(View v, DownloadItem item) {
		if (item == null) {
			return;
		}
		
		if (item.type == 6) {
			DownloadManager.getInstance().removeTask(item.getFilePath(), true);
			FILE.delete(item.getFilePath());
			adapter3.detachTask(item);
			refreshView();
			
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("app_name", item.name);
			map.put("pos", "下载管理/游戏中心");
			BEvent.event("delete_file", map);
		}
	}


	@Override
	public void onCancelClicked(View v, DownloadItem item){
		if (item == null) {
			return;
		}
		
		int statu = item.task.status;
		if (statu == 0 ||
				statu == 1 ||
				statu == 2 ||
				statu == 3) {
			DownloadManager.getInstance().removeTask(item.getFilePath(), true);
			adapter3.detachTask(item);
			
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("app_name", item.name);
			map.put("pos", "下载管理/游戏中心");
			BEvent.event("cancel_down", map);
			
			refreshView();
		}
	}
}
