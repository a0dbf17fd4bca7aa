/*
 * An abstract base activity for browsing local book and image files. loadDirectory cancels pending
 * work and starts a ScanDirectoryTask that reports back through mHandler, and onHandleMessage
 * applies each message code to the FileBrowserAdapter, the path label and the progress dialogs.
 * The chosen sort type is stored under "fileSortType" in SPHelper and passed to every scan, add
 * and delete task. Dismissing either the loading dialog or the search dialog cancels running tasks
 * through stopTasks. Subclasses supply navigateToPathIndex, which is used both after a reload and
 * from the letter index dialog, and onLoadRequested.
 */
package com.torbedor.iReader.local.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.Html;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.ui.extension.view.ImageView_EX_TH;
import com.torbedor.iReader.ui.extension.view.TitleTextView;
import com.torbedor.iReader.ui.window.BookShelfWindowMenu;
import com.torbedor.read.R;

import app.book.BookFile;

import app.dialog2.FileSearchDialog;
import app.dialog2.LabelGridDialog;
import app.dialog2.TextProgressDialog;

import app.ui.popup.FilePathPopup;
import app.ui.popup.FilterPopup;

import app.filebrowser.ui.ActionCallback;
import app.filebrowser.ui.BookFileFilter;
import app.filebrowser.ui.FileBrowserAdapter;
import app.filebrowser.ui.ItemClickListener;
import app.filebrowser.ui.PathsCallback;

import shelf.task.AddLocalBooksTask;
import shelf.task.DeleteBooksTask;
import shelf.task.ScanDirectoryTask;
import shelf.task.ShelfTask;


import ui.letterindex.LetterIndexAdapter;

import ui.popup.BasePopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import ui.callback.MenuItemListener;

public abstract  class ActivityLocalBase extends ActivityBase
	implements ActionCallback,PathsCallback{
	
	/**
	 * sortList switches on these same numbers, and they are the values persisted as
	 * "fileSortType".
	 */
	public static final int SORT_NAME = 1;
    public static final int SORT_SIZE = 2;
    public static final int SORT_DATE = 3;
    
	/**
	 * Menu ids map onto sort types in showSortMenu; the third menu item is matched by the literal
	 * 3.
	 */
	public static final int MENU_SORT_NAME = 1;
	public static final int MENU_SORT_SIZE = 2;
    
    public static final String BOOK_SHELF_KEY = "ireader_torbedor_bookShelf";
    
    /**
     * Uptime in milliseconds of the last progress callback accepted by scanListener, which
     * throttles callbacks to one per 300 ms.
     */
    public long lastScanTime;
    /** View Values */
    public LinearLayout fastBar;
    public TitleTextView rightButton;
    public ImageView_EX_TH leftButton;
    public TextView titleView;
    public TextView pathView;
    public TextView backView;
    public LocalListView listView;
    /**
     * onCreate replaces this with the "openPath" extra, which is null when the intent lacks that
     * extra.
     */
    public String currentPath = "";
	public int lastPosition = 0;
	public BookFile currentFile;
    
    public String[] fileTypes;
    public boolean includeHidden;
    public boolean imageSearchMode;
    
    public RelativeLayout titleLayout;
    public FileBrowserAdapter fileAdapter;
    public LetterIndexAdapter pathAdapter;
    
    public ScanDirectoryTask fileLoader;
    public ShelfTask sortTask;
    
    public TextProgressDialog loadingDialog;
    public FileSearchDialog searchProgressDialog;
    public LabelGridDialog pathPickerDialog;
    
    public View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == rightButton) {
                // includeHidden picks the image extension list over the book extension list for a
                // full-storage scan.
                String[] extensions = includeHidden ? BookFileFilter.imageExtensions : BookFileFilter.bookExtensions;
                loadDirectory(SDCARD.getStorageDir(), extensions, true);
                return;
            }
            // The left title button and the back text both go up one directory level.
            if (v == leftButton || v == backView) {
                navigateUp();
                return;
            }
        }
    };
    
    
    
    /**
     * 各目录对应的列表位置
     */
    public Map<String, Integer> positionCache;
    
    /**
     * 刷新文件列表
     */
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
        	// Posted after each item that a scan adds, so the list redraws on the handler's
        	// thread.
        	fileAdapter.notifyDataSetChanged();
        }
    };
    
    /**
     * 扫描进度
     */
    public ItemClickListener scanListener = new ItemClickListener() {
        @Override
        public void onItemClick(BookFile item, int position) {
            long current = SystemClock.uptimeMillis();
            // Callbacks within 300 ms of the last accepted one are dropped, and so is their item,
            // which is then not sent as 799. For example, with the last accepted callback at 1000
            // ms, one at 1200 is dropped and one at 1350 is accepted.
            if ((current - lastScanTime) > 300) {
            	setDialogParam(1);
                Message msg = mHandler.obtainMessage();
                msg.arg1 = position;
                // 798 carries the position as the count shown in the search dialog; 799 below
                // carries the item to append.
                msg.what = 798;
                mHandler.sendMessage(msg);
                lastScanTime = current;
                if (fileAdapter != null) {
                	msg = mHandler.obtainMessage();
                	msg.what = 799;
                	msg.obj = item;
                	msg.arg1 = position;
                	mHandler.sendMessage(msg);
                }
            }
        }
    };
    /**
     * 菜单
     */
    public View.OnClickListener scanMenuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            View menuRoot = BasePopupWindow.inflateView(getApplicationContext(), R.layout.file_scan);
            FilterPopup scanPopup = new FilterPopup(menuRoot, includeHidden);
            scanPopup.setAnimationStyle(R.style.pop_top_in_animation);
            // The popup is anchored to the title bar and shifted right by the bar's width.
            scanPopup.showAsDropDown(getTitleLayout(ActivityLocalBase.this),
                    getTitleLayout(ActivityLocalBase.this).getWidth(), 0);
            scanPopup.setListener(ActivityLocalBase.this);
        }
    };
    
    /**
     * 路径窗口
     */
    public View.OnClickListener pathClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            String storage = SDCARD.getStorageDir();
            View menuRoot = BasePopupWindow.inflateView(getApplicationContext(), R.layout.file_local_path_tree);
            final FilePathPopup pathPopup = new FilePathPopup(menuRoot, null, getApplication(), includeHidden);
            File curDir = new File(currentPath);
            boolean hasMore = curDir.exists();
            int offset = 0;
            int listed = 1;
            File parent = curDir;
            // The loop builds breadcrumb entries from currentPath upward, each slash-terminated.
            // It stops at "/", at a missing parent, or after adding the entry that equals the
            // storage dir string. Entry types count down from 1, and offset ends one below the
            // last type. For /sdcard/Books/novels with storage "/sdcard/", the types are 1, 0 and
            // -1, and offset is -2.
            while (hasMore) {
                String address = parent.getAbsolutePath();
                if (!address.endsWith("/")) {
                    address += "/";
                }
                if (address.equals("/")){
                	break;
                }
                FilePathPopup.PathEntry entry = new FilePathPopup.PathEntry();
                entry.isStorage = false;
                entry.title = parent.getName();
                entry.type = listed;
                entry.path = address;
                pathPopup.addItem(entry, true);
                parent = parent.getParentFile();
                hasMore = parent == null ? false : parent.exists();
                listed--;
                offset = listed;
                // The check compares against the slash-terminated address, so it only stops here
                // when getStorageDir returns the same form.
                if (address.equals(storage)) {
                    break;
                }
            }
            pathPopup.setOnPathSelectedListener(new FilePathPopup.OnPathSelectedListener() {
                @Override
                public void onItemSelected(FilePathPopup.PathEntry item) {
                	pathPopup.dismiss();
                	File file =  new File(item.path);
                	// A chosen path that no longer exists falls back to the books directory.
                	String newPath = file.exists() ? item.path:PATH.getBooksDir();
                	currentPath = newPath;
                	pathView.setText(newPath);
                	pathView.invalidate();
                	loadDirectory(newPath, fileTypes, false);
                }
            });
            pathPopup.loadPaths();
            pathPopup.setOffset(offset);
            pathPopup.showAsDropDown(fastBar);
        }
    };
    
    /**
     * 初始化视图
     */
    public void initViews() {
        fastBar = (LinearLayout) findViewById(R.id.file_local_head_fast);

        rightButton = (TitleTextView) findViewById(R.id.public_top_btn_r);
        rightButton.setVisibility(View.VISIBLE);
        leftButton = (ImageView_EX_TH) findViewById(R.id.public_top_btn_l);
        leftButton.setVisibility(View.VISIBLE);
        titleLayout = (RelativeLayout) findViewById(R.id.public_title_layout_ID);

        rightButton.setText(APP.getString(R.string.scanning));

        pathView = (TextView) findViewById(R.id.local_path);
        pathView.setText(currentPath);
        backView = (TextView) findViewById(R.id.local_back);
        
        titleView =  (TextView) findViewById(R.id.public_top_text_Id);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(R.string.file_title_manager);

        leftButton.setOnClickListener(clickListener);
        backView.setOnClickListener(clickListener);
        rightButton.setOnClickListener(scanMenuClickListener);
        pathView.setOnClickListener(pathClickListener);
    }
    
    /**
     * Close Activity
     */
    @Override
    public void finish() {
    	mHandler.removeMessages(3);
    	super.finish();
    }
    
    /**
     * 标题栏布局
     */
    public static RelativeLayout getTitleLayout(ActivityLocalBase base) {
        return base.titleLayout;
    }
    /**
     * 停止扫描操作
     */
    private void stopTasks(){
    	// This is called from both dialogs' dismiss listeners, so closing either dialog cancels
    	// the current sort task and the file scan.
    	LOG.I("LOG", "------------clearThread----------------");
    	if (sortTask != null)
    		sortTask.cancel();
    	if (fileLoader != null)
    		fileLoader.cancel();
    }
    
    public static void stopTasksOf(ActivityLocalBase scanner){
    	scanner.stopTasks();
    }
    
    
    /**
     * 菜单按钮
     */
    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        showSortMenu();
        // Returning false keeps the system options menu hidden; the custom window menu from
        // showSortMenu is shown instead.
        return false;
    }
    
    @Override
    public void onPause() {
    	super.onPause();
    }
    
    /**
     * 排序菜单
     */
    private void showSortMenu() {

        // When canShowMenu refuses, the window held under id 900000000, the same id show uses
        // below, is dismissed instead of opening a new one.
        if (!mControl.canShowMenu()) {
        	mControl.dissmiss(900000000);
            return;
        }

        if (!mControl.canOpenMenu()) {
            return;
        }
        
        BookShelfWindowMenu menu = new BookShelfWindowMenu(getApplicationContext());
        menu.setCol(4);
        menu.setMenus(IMenu.initLoaclMenu(this.getApplicationContext()));
        menu.setIWindowMenu(new MenuItemListener() {

            @Override
            public void onItemClick(MenuItem item, View view) {

                if (item == null) {
                    return;
                }

                // Each sort choice updates the list view's sort type before the adapter's items
                // are sorted.
                switch (item.mId) {
                    case MENU_SORT_NAME:
                    	listView.setSortType(SORT_NAME);
                        sortList(SORT_NAME);
                        break;

                    case MENU_SORT_SIZE:
                    	listView.setSortType(SORT_SIZE);
                        sortList(SORT_SIZE);
                        break;

                    case 3:
                    	listView.setSortType(SORT_DATE);
                        sortList(SORT_DATE);
                        break;
                }
            }

            @Override
            public void onItemLongClick(MenuItem obj, View view) {
            }
        });
        mControl.show(900000000, menu);
    }
    
    
    /**
	 * 重新开始扫描
	 */
    public void reloadCurrentPath() {
    	setDialogParam(1);
		loadDirectory(currentPath, fileTypes, false);
	}
    
    /**
	 * 关闭加载对话框
	 */
    public void dismissLoading() {
    	if (loadingDialog != null && loadingDialog.isShowing()){
    		loadingDialog.dismiss();
    	}
    	loadingDialog = null;
    }
    /**
     * 显示加载动画对话框
     * @param message
     */
    public void showLoadingMessage(String message) {
        if (loadingDialog == null) {
        	loadingDialog = new TextProgressDialog(this);
        	loadingDialog.setMessage(message);
        } else {
        	loadingDialog.setMessage(message);
        }
        if (!loadingDialog.isShowing())
        	loadingDialog.show();
        // A new dismiss listener is set on each call. Because dismissLoading also triggers it,
        // closing the loading dialog for any reason cancels the running tasks.
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
        	@Override
        	public void onDismiss(DialogInterface dialog) {
        		stopTasksOf(ActivityLocalBase.this);
        	}
		});
    }
    
    
    /**
     * 返回上一层目录
     */
    public void navigateUp() {
        // The parent is computed first, but in image search mode the current path is rescanned
        // instead and the mode is cleared.
        String parent = getParentPath();
        if (imageSearchMode) {
            loadDirectory(currentPath, fileTypes, false);
            imageSearchMode = false;
            return;
        }
        // null, "" and "/" are all treated as the top, which closes the activity. For example,
        // "/sdcard" has the parent "/", so it finishes.
        if (parent != null && !parent.equals("") && !parent.equals("/")) {
            loadDirectory(parent, fileTypes, false);
        } else {
            finish();
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }
    
    /**
     * 创建选项菜单
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A placeholder item gives the system a menu to open, which routes the menu key into
        // onMenuOpened.
        menu.add("menu");
        return super.onCreateOptionsMenu(menu);
    }
    
    /**
     * Key Event
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
    	// Key events go to mControl first, and anything it consumes never reaches onKeyDown.
    	if(mControl.dispathKey(event))
    		return true;
		return super.dispatchKeyEvent(event);
	}

    /**
     * 返回键关闭页面
     */
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();// Back Pressed
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
	
	/**
	 * 列表排序
	 */
    public synchronized void sortList(int sortType) {
    	// With no adapter nothing is sorted, refreshed or persisted. sortList and getParentPath
    	// are synchronized on the activity, so calls to them do not overlap.
    	if (fileAdapter == null) {
    		return;
    	}
    	switch (sortType) {
		case 1:
			int type = SPHelper.getInstance().getInt("fileSortType", SORT_NAME);
			// If the stored type is already name order, this returns before refreshing or
			// persisting.
			if (type == SORT_NAME) {
				return;
			}
			ArrayList<BookFile> pinyinItems = fileAdapter.getItems();
			if (pinyinItems != null) {
				Collections.sort(pinyinItems, new BookFile.BookFilePinyinComparator());
			}
			break;
		// Types 2 and 3 drop hidden items first, then sort with the date comparator and the name
		// comparator respectively.
		case 2:fileAdapter.removeHiddenItems();
			ArrayList<BookFile> dateItems = fileAdapter.getItems();
			if (dateItems != null) {
				Collections.sort(dateItems, new BookFile.BookFileDateComparator());
			}
			break;
		case 3:
			fileAdapter.removeHiddenItems();
			ArrayList<BookFile> nameItems = fileAdapter.getItems();
			if (nameItems != null) {
				Collections.sort(nameItems, new BookFile.BookFileNameComparator());
			}
			break;
		}
        // Any other value skips sorting but is still refreshed and persisted.
        fileAdapter.notifyDataSetChanged();
        SPHelper.getInstance().setInt("fileSortType", sortType);
    }
    
    /**
     * 手动加书
     */
	public void startFastSort() {
		// Pending 802 messages are cleared and the previous task reference is replaced, so later
		// 806 handling reads addedCount from this task. fileAdapter must be non-null here.
		mHandler.removeMessages(802);
		sortTask = null;
		sortTask = new AddLocalBooksTask(fileAdapter.getItems(), mHandler);
		sortTask.startTask(SPHelper.getInstance().getInt("fileSortType", SORT_NAME)); // 分类方式
	}
    
	/**
     * 删除书籍
     */
    public void startNativeSort() {
    	mHandler.removeMessages(802);
		sortTask = null;
    	// The same setup as startFastSort, but with a DeleteBooksTask over the adapter's current
    	// items.
    	sortTask = new DeleteBooksTask(fileAdapter.getItems(), mHandler);
    	sortTask.startTask(SPHelper.getInstance().getInt("fileSortType", SORT_NAME)); //分类方式
    }
    
    /**
     * Run On OnCreate
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // positionCache must exist before updateFileList runs, which reads it by path.
        positionCache = new HashMap<String, Integer>();
        Intent intent = getIntent();
        if (intent != null) {
            currentPath = intent.getStringExtra("openPath");
        }
        includeHidden = false;
    }
	/**
	 * 打开选项菜单
	 */
	@Override
	public void openOptionsMenu() {
		super.openOptionsMenu();
	}
	/**
	 * PathsSelect
	 */
	@Override
    public void onPathsSelected(String[] paths) {
        // An empty selection is ignored; otherwise the selected strings become the filter for a
        // full-storage scan with showImages set.
        if (paths == null || paths.length == 0) {
            return;
        }
        loadDirectory(SDCARD.getStorageDir(), paths, true);
    }

    public void onPageChanged(int pages) {
    }
	/**
	 * 显示字母索引对话框
	 */
	@Override
    public void onFinished() {
        // A second tap while the dialog is open does nothing. The dialog is reused until it is
        // dismissed; dismissal nulls it and its adapter, so the next call builds both again.
        if (pathPickerDialog != null && pathPickerDialog.isShowing()) {
            return;
        }
        if (pathPickerDialog == null) {
        	pathPickerDialog = new LabelGridDialog(this, new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    LetterIndexAdapter adapter = pathPickerDialog.getAdapter();
                    String letter = (String) adapter.getItem(position);
                    // The tapped letter is turned into a list index by the adapter, and the dialog
                    // closes before the list is scrolled there.
                    int index = adapter.findLetterIndex(letter);
                    pathPickerDialog.dismiss();
                    navigateToPathIndex(index);
                }
            });
        	pathPickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                	pathPickerDialog = null;
                	pathAdapter = null;
                }
            });
        }
        // The index adapter is rebuilt from fileAdapter on each call, so it reflects the current
        // listing.
        pathAdapter = new LetterIndexAdapter(APP.getAppContext());
        pathAdapter.setDataSource(fileAdapter);
        pathPickerDialog.setAdapter(pathAdapter);
        pathPickerDialog.show();
    }
	
	public abstract void navigateToPathIndex(int position);
	/**
     * 开始加载本地文件数据
     */
    public void loadDirectory(String path, String[] filter, boolean showImages) {
    	// Removing queued 802 and 799 messages keeps items from the previous scan out of the new
    	// list.
    	mHandler.removeMessages(802);
    	mHandler.removeMessages(799);
    	if (fileLoader != null)
    		fileLoader.cancel();

        File target = new File(path);
        // On an unreadable target, only a toast is shown, and the old list and currentPath stay as
        // they were. currentPath itself is updated later by 807 messages, not here.
        if (!SDCARD.isExternalStorageAvailable() || !target.exists() || !target.canRead()) {
            APP.showToast(R.string.file_no_can_read_dir);
            return;
        } else {
        	clearAdapterList();
        	sortTask = null;
        	fileLoader = null;
            fileLoader = new ScanDirectoryTask(path, mHandler, filter, showImages);
            fileLoader.setProgressListener(scanListener);
            // The stored sort type is passed to the scan task.
            fileLoader.startTask(SPHelper.getInstance().getInt("fileSortType", SORT_NAME));//分类方式
        }
    }
    /**
	 * 文件列表更新
	 * 
	 * @param files
	 *            新的文件列表
	 */
	public void updateFileList(ArrayList<BookFile> files) {
		setDialogParam(1);
		if (fileAdapter != null) {
			// The list is replaced and its selection cleared. Then the saved position for
			// currentPath is restored, defaulting to 0.
			fileAdapter.setItems(files);
			fileAdapter.clearSelection();
			fileAdapter.notifyDataSetChanged();
		}
		Integer cached = positionCache.get(currentPath);
		int pos = cached == null ? 0 : cached;
		navigateToPathIndex(pos);
	}
    
    /**
     * 获取上一级目录
     */
	public synchronized String getParentPath() {
        File target = new File(currentPath);
        File parent = target.getParentFile();
        // null covers three cases: no parent, a parent that does not exist, and a parent that
        // cannot be read. navigateUp treats all three as the top.
        return (parent != null && parent.exists() && parent.canRead()) ? parent.getAbsolutePath() : null;
    }
	
	/**
	 * Clean List
	 */
	public void clearAdapterList(){
		if(fileAdapter!=null)
    		fileAdapter.setItems(null);
	}
	/**
	 * close Scan Dialog
	 */
	public void dismissSearchProgress() {
        if (searchProgressDialog != null && searchProgressDialog.isShowing()) {
            searchProgressDialog.dismiss();
        }
    }
	
	/**
	 * 显示扫描进度对话框
	 * @param text
	 */
	public void showSearchProgress(CharSequence text) {
        if (searchProgressDialog == null) {
        	searchProgressDialog = new FileSearchDialog(this);
        	// Dismissal cancels tasks and drops the dialog, so the next call creates a fresh one.
        	searchProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
        		@Override
        		public void onDismiss(DialogInterface dialog) {
        			stopTasksOf(ActivityLocalBase.this);
        			searchProgressDialog = null;
        		}
			});
        }
        searchProgressDialog.setCanceledOnTouchOutside(false);
        searchProgressDialog.setSearchText(text);
        if (!searchProgressDialog.isShowing()) {
        	searchProgressDialog.show();
        }
    }
	
	public abstract void onLoadRequested();
	
	@Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {

        	case 799:
    			// Item adds arrive one by one from scanListener and are followed by a posted
    			// refresh.
    			BookFile item = (BookFile)msg.obj;
    			fileAdapter.addItem(item);
    			mHandler.post(refreshTask);
    			break;
    			
    		case 804: {
    			// The path is wrapped in a new BookFile, so removal depends on BookFile.equals
    			// matching the listed entry.
    			BookFile removed = new BookFile(new File((String) msg.obj));
    			fileAdapter.getItems().remove(removed);
    			fileAdapter.notifyDataSetChanged();
    			break;
    		}
    			
    		case 803: {
    			BookFile added = new BookFile(new File((String) msg.obj));
    			// Added entries are marked as not loaded.
    			added.loaded = false;
    			fileAdapter.getItems().add(added);
    			fileAdapter.notifyDataSetChanged();
    			break;
    		}

            case 806:
            	// This reads addedCount from sortTask, so it expects a task started by
            	// startFastSort or startNativeSort. Dismissing the loading dialog also cancels the
            	// tasks through its listener.
            	fileAdapter.subtractChecked(sortTask.addedCount);
            	fileAdapter.notifyDataSetChanged();
                dismissLoading();
                break;
                
            case 805:
            	// arg1 is formatted into the add-to-shelf tip as a number.
            	APP.showToastText(Html.fromHtml(String.format(APP.getString(R.string.file_tip_add2shelf), msg.arg1)));
            	dismissLoading();
                break;
                
            case 810:
                fileAdapter.notifyDataSetChanged();
                break;
                
            case 807:
                String path = (String) msg.obj;
                // In image search mode, scan paths are not shown in the path label and do not
                // change currentPath.
                if (!imageSearchMode) {
                    currentPath = path;
                    pathView.setText(path);
                    pathView.invalidate();
                }
                break;
                
            case 798:
                // Progress only updates a search dialog that is already open. Image activities get
                // the image wording.
                if (searchProgressDialog != null && searchProgressDialog.isShowing()) {
                    if (this instanceof ActivityLocalImage) {
                        showSearchProgress(Html.fromHtml(String.format(
                            APP.getString(R.string.file_search_curr_image), msg.arg1)));
                    } else {
                        showSearchProgress(Html.fromHtml(String.format(APP.getString(R.string.file_search_curr), msg.arg1)));
                    }
                }
                break;
                
            case 809:
                String msgTip = (String) msg.obj;
                // arg1 of 1 switches to image search mode with the search dialog; any other value
                // shows the loading dialog with the text in obj.
                if (msg.arg1 == 1) {
                    imageSearchMode = true;
                    showSearchProgress(getResources().getString(R.string.tip_serch_image));
                } else {
                	showLoadingMessage(msgTip);
                }
                break;

            default:
                break;
        }
    }

	
}
