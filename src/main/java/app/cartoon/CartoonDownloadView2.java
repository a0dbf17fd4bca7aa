/*
 * Shows one cartoon book's chapter downloads in an expandable list with two groups. The
 * downloading group is rebuilt from the TaskManager tasks for bookId, and the downloaded group is
 * filled from the list passed to updateItems. Three toolbar buttons act by mode: in NORMAL they
 * enter edit mode or hand the book to TaskManager, and in EDIT they confirm a deletion and send
 * message 201 with chapter indices. Selection lives in CartoonSelection under
 * "Cartoon_Download_Edit", read by this view and its row views. onShowSummary moves finished
 * chapters between groups or forwards progress, and changes are followed by onRefresh for labels,
 * enabled states and the empty prompt.
 */
package app.cartoon;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cartoon.ui.CartoonDownDetailListItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.book2.CartoonBookUtil;
import app.book2.ChapterCacheEntry;

import app.download.HeadInfo;
import app.download.PageInfo;
import app.download.PageTask;
import app.download.TaskManager;

import app.download3.TaskInfo;

public class CartoonDownloadView2 extends ModeListener {
	public View rootView;
	public Context context;
	/**
	 * Bookmark cache entries; populateDownloading takes a downloading chapter's name and size from
	 * the entry whose index matches the task's page index.
	 */
	public List<ChapterCacheEntry> bookmarks;
	/**
	 * Downloaded chapters as last passed to updateItems; populateDownloaded copies them into the
	 * downloaded group.
	 */
	public List<PageInfo> chapters;
	public ExpandableListView listView;
	public String bookId;
	/**
	 * Current mode; only onModeChanged changes it, and the row views and both click listeners read
	 * it.
	 */
	public EditMode mode = EditMode.NORMAL;
	public TextView rightButton;
	public TextView pauseAllButton;
	public TextView editButton;
	public GroupAdapter adapter;
	/**
	 * The group types double as the sort key in GroupAdapter.addGroup, so the downloading group
	 * (1) is placed before the downloaded group (2).
	 */
	public static final int TYPE_DOWNLOADING = 1;
	public static final int TYPE_DOWNLOADED = 2;
	/**
	 * Shared by all three toolbar buttons; it tells them apart by identity and refreshes the
	 * toolbar after any of them acts.
	 */
	public View.OnClickListener toolbarClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v == editButton) {
				onModeChanged(mode == EditMode.EDIT ? EditMode.NORMAL : EditMode.EDIT);
			} else if (v == pauseAllButton) {
				clearAll();
			} else if (v == rightButton) {
				startOrDeleteSelected();
			}
			onRefresh();
		}

	};

	@Override
	public void onBack() {
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onDelete() {
	}

	@Override
	public void onSelectAll() {
	}

	/**
	 * Runs initView last, which creates both groups through an empty updateItems, so later calls
	 * such as onShowSummary find both groups present.
	 */
	public CartoonDownloadView2(Context context, String bookid) {
		bookId = bookid;
		this.context = context;
		initView(context);
	}

	/**
	 * Raw lists whose elements must be ChapterCacheEntry and PageInfo, or reading them throws
	 * ClassCastException. The downloaded group is rebuilt before the downloading one, and every
	 * group is expanded so its rows show. The order of groups in the list comes from addGroup's
	 * sort, not from this call order.
	 */
	@Override
	public void updateItems(List bookmarks, List downloads) {
		this.bookmarks = bookmarks;
		this.chapters = downloads;

		populateDownloaded();
		populateDownloading();
		int groups = adapter.getGroupCount();
		for (int i = 0; i < groups; i++) {
			listView.expandGroup(i);
		}
		onRefresh();
		adapter.notifyDataSetChanged();
	}

	/**
	 * The buttons are found and wired before the first updateItems, because onRefresh reads them
	 * and would fail on null fields.
	 */
	private void initView(Context context) {
		rootView = View.inflate(context, R.layout.cartoon_download_delete_layout, null);
		listView = (ExpandableListView) rootView.findViewById(R.id.cartoon_download_lv);
		adapter = new GroupAdapter();
		listView.setAdapter(adapter);
		editButton = (TextView) rootView.findViewById(R.id.cartoon_download_edit);
		pauseAllButton = (TextView) rootView.findViewById(R.id.cartoon_download_pause_all);
		rightButton = (TextView) rootView.findViewById(R.id.cartoon_download_start_all);
		editButton.setOnClickListener(toolbarClickListener);
		pauseAllButton.setOnClickListener(toolbarClickListener);
		rightButton.setOnClickListener(toolbarClickListener);
		// Empty lists still create both groups; onRefresh then shows the empty prompt because no
		// rows exist.
		List bks = new ArrayList();
		List chaptrs = new ArrayList();
		updateItems(bks, chaptrs);
		onRefresh();
	}

	/**
	 * Asks through CartoonSelection's network prompt before acting. On an allowed or confirmed
	 * choice it passes bookId to TaskManager.cancel, and with no network it only shows a toast.
	 */
	private void startAllDownloads() {
		Activity curAct = APP.getCurrActivity();
		Boolean[] flags = new Boolean[] { false, false, true };
		CartoonSelection.NetChoiceListener downloadconfirm = new CartoonSelection.NetChoiceListener() {
			@Override
			public void onPromptShown() {
			}

			@Override
			public void onNoNetwork() {
				APP.showToast(R.string.cartoon_download_network_prompt);
			}

			@Override
			public void onNetAllowed() {
				TaskManager.getInstance().cancel(bookId);
			}

			@Override
			public void onConfirmed() {
				TaskManager.getInstance().cancel(bookId);
			}

			@Override
			public void onCancelled() {

			}

		};
		CartoonSelection.showNetPrompt(curAct, R.array.cartoon_download_net_alert, downloadconfirm, flags);
	}

	/**
	 * In NORMAL the right button runs startAllDownloads; in EDIT it asks to delete the chapters
	 * currently selected under the edit key.
	 */
	private void startOrDeleteSelected() {
		switch (mode) {
		case NORMAL:
			startAllDownloads();
			break;
		case EDIT:
			ArrayList<Integer> selected = CartoonSelection.getSelected("Cartoon_Download_Edit");
			// A copy of the selection is handed to the dialog, so its callback keeps its own list.
			ArrayList<Integer> deletedChapterIds = new ArrayList<Integer>(selected);
			showDeleteDialog(deletedChapterIds, false);
			break;
		default:
			break;
		}

	}

	/**
	 * In NORMAL this calls TaskManager.complete for the book. In EDIT it offers to delete every
	 * chapter in both groups, not only the selected ones. onEdit then reapplies the mode to the
	 * visible rows.
	 */
	private void clearAll() {
		switch (mode) {
		case NORMAL:
			TaskManager.getInstance().complete(bookId);
			break;
		case EDIT:
			ArrayList<Integer> ids = adapter.selectedIds();
			ArrayList<Integer> deletedChapterIds = new ArrayList<Integer>(ids);
			showDeleteDialog(deletedChapterIds, true);
			break;
		default:
			break;
		}
		onEdit();
	}

	public View getRootView() {
		return rootView;
	}

	/**
	 * In EDIT, Edit and Clear are enabled when any row exists, and Delete when something is
	 * selected. In NORMAL, Pause and Start need at least one downloading item, while Edit needs
	 * any row. With no rows at all, the list and the toolbar container are hidden and an empty
	 * prompt is shown.
	 */
	@Override
	public void onRefresh() {
		View container = null;
		boolean downloading = false;
		if (mode == EditMode.EDIT) {
			editButton.setText(R.string.plugin_finish);
			pauseAllButton.setText(R.string.bookshelf_dialog_deleteAll_book_title);
			rightButton.setText(R.string.bookshelf_dialog_delete_book_title);
			// totalChildCount counts rows of up to pageSize items, so it is zero exactly when both
			// groups are empty.
			downloading = adapter.totalChildCount() > 0;
			editButton.setEnabled(downloading);
			pauseAllButton.setEnabled(downloading);
			ArrayList<Integer> selected = CartoonSelection.getSelected("Cartoon_Download_Edit");
			int count = selected == null ? 0 : selected.size();
			rightButton.setEnabled(count > 0);
			container = (View) editButton.getParent();
		} else {
			editButton.setText(R.string.cloud_my_notebook_eidt);
			pauseAllButton.setText(R.string.chapter_downloaded_pause_all);
			rightButton.setText(R.string.chapter_downloaded_start_all);
			downloading = adapter.itemCountByType(TYPE_DOWNLOADING) > 0;
			editButton.setEnabled(adapter.totalChildCount() > 0);
			pauseAllButton.setEnabled(downloading);
			rightButton.setEnabled(downloading);
			container = (View) editButton.getParent();
		}

		int downloads = adapter.totalChildCount();
		LinearLayout animContainer = (LinearLayout) rootView.findViewById(R.id.layout_loading_anim);
		ImageView loadingAnim = (ImageView) animContainer.findViewById(R.id.loading_anim_image);
		TextView loadingText = (TextView) animContainer.findViewById(R.id.loading_anim_txt);
		if (downloads <= 0) {
			listView.setVisibility(View.GONE);
			container.setVisibility(View.GONE);
			loadingAnim.setVisibility(View.VISIBLE);
			loadingAnim.setImageResource(com.torbedor.read.R.drawable.cartoon_chapter_error_prompt);
			loadingText.setText(com.torbedor.read.R.string.market_not_data_msg);
			loadingText.setVisibility(View.VISIBLE);
		} else {
			container.setVisibility(View.VISIBLE);
			listView.setVisibility(View.VISIBLE);
			loadingAnim.setVisibility(View.GONE);
			loadingText.setVisibility(View.GONE);
		}
	}

	/**
	 * Pushes the current mode into each visible row and redraws it; rows are picked by their
	 * non-null tag, which getChildView sets to the group.
	 */
	@Override
	public void onEdit() {
		int timed = listView.getChildCount();
		for (int i = 0; i < timed; i++) {
			View v = listView.getChildAt(i);
			if (v.getTag() != null) {
				CartoonDownDetailListItem view = (CartoonDownDetailListItem) v;
				view.setEditMode(mode == EditMode.EDIT);
				view.refreshAllItems();
			}
		}
	}

	/**
	 * Rebuilds only the downloading group from TaskManager and leaves the downloaded group as it
	 * was.
	 */
	@Override
	public void onDownload() {
		populateDownloading();
		onRefresh();
		adapter.notifyDataSetChanged();
	}

	/**
	 * Returns true when it left EDIT mode, so a caller knows the event was used; in NORMAL it
	 * changes nothing and returns false.
	 */
	public boolean exitEditMode() {
		if (mode == EditMode.EDIT) {
			onModeChanged(EditMode.NORMAL);
			onRefresh();
			return true;
		}
		return false;
	}

	/**
	 * Row items carry their PageInfo under R.id.tag_key, and clicks on views without one are
	 * ignored. NORMAL opens or downloads the chapter, while EDIT toggles its selection.
	 */
	public View.OnClickListener itemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Object off = v.getTag(R.id.tag_key);
			if (off == null) {
				return;
			}
			PageInfo chapter = (PageInfo) off;
			switch (mode) {
			case NORMAL:
				openChapter(chapter);
				break;
			case EDIT:
				toggleSelection(chapter);
				break;
			default:
				break;
			}
		}

	};

	/**
	 * Flips the chapter's index in the shared selection and updates the Delete button. It then
	 * asks visible rows to redraw that index, stopping at the first row that reports holding it.
	 */
	private void toggleSelection(PageInfo chapter) {
		if (CartoonSelection.isSelected("Cartoon_Download_Edit", chapter.index)) {
			CartoonSelection.deselect("Cartoon_Download_Edit", chapter.index);
		} else {
			CartoonSelection.select("Cartoon_Download_Edit", chapter.index);
		}
		updateRightButtonState();
		int itemCount = listView.getChildCount();
		for (int i = 0; i < itemCount; i++) {
			boolean itemSelected = false;
			View v = listView.getChildAt(i);
			if (v.getTag() != null) {
				CartoonDownDetailListItem view = (CartoonDownDetailListItem) v;
				itemSelected = view.updateItemSelected(chapter.index);
				if (itemSelected) {
					break;
				}
			}
		}
		CartoonSelection.getSelected("Cartoon_Download_Edit");
	}

	private void updateRightButtonState() {
		ArrayList<Integer> selectedIds = CartoonSelection.getSelected("Cartoon_Download_Edit");
		int count = selectedIds == null ? 0 : selectedIds.size();
		rightButton.setEnabled(count > 0);
	}

	/**
	 * The selection is cleared on every mode change, so entering or leaving EDIT starts with
	 * nothing selected; the rows and toolbar are redrawn afterwards.
	 */
	@Override
	public void onModeChanged(EditMode newMode) {
		CartoonSelection.clearSelected("Cartoon_Download_Edit");

		switch (newMode) {
		case NORMAL:
			mode = EditMode.NORMAL;
			break;
		case EDIT:
			mode = EditMode.EDIT;
			break;
		default:
			break;
		}
		onEdit();
		onRefresh();
	}

	/**
	 * A chapter counts as downloaded when its file exists at PATH.getEpubPath for the book and
	 * chapter index. The current activity is finished before the reader opens. chapter.path holds
	 * the book id as text and is parsed with Integer.parseInt, which throws NumberFormatException
	 * on non-digit text.
	 */
	private void openChapter(PageInfo chapter) {
		boolean done = FILE.isExist(PATH.getEpubPath(chapter.path, String.valueOf(chapter.index)));
		if (done) {
			Activity activity = APP.getCurrActivity();
			if (activity != null) {
				activity.finish();
			}
			CartoonBookUtil.openCartoon(Integer.parseInt(chapter.path), chapter.index, 1);
		} else {
			downloadOrRetry(chapter);
		}
	}

	@Override
	public void onShowSummary(final HeadInfo info) {
		// Status 4: the chapter finished, move it from the downloading group to the downloaded one
		if (info.taskState.status == 4) {
			// Statuses other than 4 are forwarded as progress to the first visible row that holds
			// the page.
			DownloadGroup now = adapter.getGroupByType(TYPE_DOWNLOADING);
			DownloadGroup then = adapter.getGroupByType(TYPE_DOWNLOADED);
			// removeItemById returns null when the page is not in the downloading group, for
			// example on a repeated status-4 report, and then nothing changes.
			PageInfo moved = now.removeItemById(info.pageIndex);
			if (moved != null) {
				// addItem ignores a page whose index is already present, and sortItems restores
				// ascending index order in the downloaded group.
				then.addItem(moved);
				then.sortItems();
				onRefresh();
				adapter.notifyDataSetChanged();
			}
		} else {
			int itemCount = listView.getChildCount();
			for (int i = 0; i < itemCount; i++) {
				boolean itemFound = false;
				View v = listView.getChildAt(i);
				if (v.getTag() != null) {
					CartoonDownDetailListItem view = (CartoonDownDetailListItem) v;
					itemFound = view.updateItemProgress(info.pageIndex, info.taskState);
					if (itemFound) {
						break;
					}
				}
			}
		}
	}

	/**
	 * Does nothing when TaskManager has no task for the chapter. Any status other than 0, 2 or 3
	 * calls updateProgress at once, without a prompt.
	 */
	private void downloadOrRetry(final PageInfo chapter) {
		final TaskInfo ds = TaskManager.getInstance().getPageInfo(chapter.path, chapter.index);
		if (ds != null) {
			// Statuses 0, 2 and 3 go through the network prompt before downloading
			if (ds.status == 0 || ds.status == 2 || ds.status == 3) {
				Activity activity = APP.getCurrActivity();
				Boolean[] flags = new Boolean[] { false, false, true };
				CartoonSelection.NetChoiceListener downloadconfirm = new CartoonSelection.NetChoiceListener() {
					@Override
					public void onNoNetwork() {
						APP.showToast(R.string.cartoon_download_network_prompt);
					}

					@Override
					public void onNetAllowed() {
						TaskManager.getInstance().updateProgress(chapter.path, chapter.index);
					}

					@Override
					public void onConfirmed() {
						TaskManager.getInstance().updateProgress(chapter.path, chapter.index);
					}

					@Override
					public void onCancelled() {

					}

					@Override
					public void onPromptShown() {

					}
				};
				CartoonSelection.showNetPrompt(activity, R.array.cartoon_download_net_alert, downloadconfirm, flags);

			} else {
				TaskManager.getInstance().updateProgress(chapter.path, chapter.index);
			}
		}
	}

	public ArrayList<Integer> getSelectedIds() {
		return adapter.selectedIds();
	}

	/**
	 * Takes the last group of type DOWNLOADED, creating it if absent, then empties it and refills
	 * it from chapters in list order. addItem drops duplicates by index, and a null list leaves
	 * the group empty.
	 */
	private void populateDownloaded() {
		int size = adapter.getGroupCount();
		DownloadGroup downladedGroup = null;
		for (int i = 0; i < size; i++) {
			DownloadGroup group = (DownloadGroup) adapter.getGroup(i);
			if (group.type == TYPE_DOWNLOADED) {
				downladedGroup = group;
			}
		}

		if (null == downladedGroup) {
			downladedGroup = new DownloadGroup(TYPE_DOWNLOADED);
			adapter.addGroup(downladedGroup);
		}
		downladedGroup.clearItems();
		List<PageInfo> data = chapters;
		int sizeData = data == null ? 0 : data.size();
		for (int i = 0; i < sizeData; i++) {
			PageInfo chapter = data.get(i);
			downladedGroup.addItem(chapter);
		}
	}

	private void populateDownloading() {
		int groupSize = adapter.getGroupCount();
		DownloadGroup downladingGroup = null;
		for (int i = 0; i < groupSize; i++) {
			DownloadGroup group = (DownloadGroup) adapter.getGroup(i);
			if (group.type == TYPE_DOWNLOADING) {
				downladingGroup = group;
			}
		}

		// The tasks are fetched before TaskManager.invalidate is called for the book; the group is
		// then cleared and rebuilt from those tasks.
		ArrayList<PageTask> downloads = TaskManager.getInstance().getTasks(bookId);

		if (null == downladingGroup) {
			downladingGroup = new DownloadGroup(TYPE_DOWNLOADING);
			adapter.addGroup(downladingGroup);
		}
		TaskManager.getInstance().invalidate(bookId);
		downladingGroup.clearItems();

		int sizeData = downloads == null ? 0 : downloads.size();
		List<ChapterCacheEntry> data = bookmarks;
		int sizeBData = data == null ? 0 : data.size();
		// Each task becomes a PageInfo whose path is the task's book id and whose default name is
		// formatted from the page index. A bookmark entry with the same index overrides the name
		// with its url and sets size to its pageCount.
		for (int i = 0; i < sizeData; i++) {
			PageInfo chapter = new PageInfo();
			PageTask ds = downloads.get(i);
			chapter.index = ds.pageIndex;
			chapter.path = ds.bookId;
			chapter.name = String.format(APP.getString(R.string.cartoon_read_bookmark_chapter), ds.pageIndex);
			for (int j = 0; j < sizeBData; j++) {
				ChapterCacheEntry entry = data.get(j);
				if (ds.pageIndex == entry.index) {
					chapter.size = entry.pageCount;
					chapter.name = entry.url;
					break;
				}
			}
			downladingGroup.addItem(chapter);
		}
	}

	/**
	 * chapterById removes each id from the first group that holds it, and its result is unused;
	 * ids not present are skipped. The view then redraws and returns to NORMAL, which also clears
	 * the selection.
	 */
	@Override
	public void onSelectionChanged(ArrayList<Integer> ids) {
		int sizeIds = ids == null ? 0 : ids.size();
		for (int i = 0; i < sizeIds; i++) {
			int id = ids.get(i);
			adapter.chapterById(id);
		}
		adapter.notifyDataSetChanged();
		onRefresh();
		onModeChanged(EditMode.NORMAL);
	}

	/**
	 * isClear only picks the message text. On confirmation, the ids travel as message 201 through
	 * APP.sendMessage, and the groups are not changed here.
	 */
	private void showDeleteDialog(final ArrayList<Integer> ids, boolean isClear) {
		String message = isClear ? APP.getString(R.string.chapter_downloaded_clear_all)
				: APP.getString(R.string.chapter_downloaded_delete_all);
		APP.showDialog_custom(APP.getString(R.string.tanks_tip), message, R.array.alert_btn_d,
				new ListenerDialogEvent() {
					@Override
					public void onEvent(int event, Object data, Object extra, int resId) {
						Boolean confirmed = (Boolean) data;
						if (confirmed) {
							APP.sendMessage(201, ids);
						}
					}

				}, false, null);
	}

	/**
	 * Each group is one header, and each child is a row of up to pageSize chapters from
	 * DownloadGroup.getPage. Child positions are therefore row numbers, not chapter positions.
	 */
	public class GroupAdapter extends BaseExpandableListAdapter {
		public ArrayList<DownloadGroup> groups = null;

		public GroupAdapter() {
			groups = new ArrayList<DownloadGroup>();
		}

		/**
		 * Re-sorts the groups into ascending type after each add.
		 */
		private void addGroup(DownloadGroup group) {
			groups.add(group);
			Collections.sort(groups, new Comparator<DownloadGroup>() {
				@Override
				public int compare(DownloadGroup g1, DownloadGroup g2) {
					return g1.type > g2.type ? 1 : -1;
				}
			});
		}

		/**
		 * Returns every item index from all groups in group order, whether or not it is selected;
		 * clearAll and getSelectedIds use it.
		 */
		private ArrayList<Integer> selectedIds() {
			ArrayList<Integer> list = new ArrayList<Integer>();
			int gc = getGroupCount();
			for (int i = 0; i < gc; i++) {
				DownloadGroup group = getGroup(i);
				list.addAll(group.getItemIds());
			}
			return list;
		}

		private ArrayList<PageInfo> getChaptersByType(int type) {
			int size = getGroupCount();
			for (int i = 0; i < size; i++) {
				DownloadGroup group = getGroup(i);
				if (group.type == type) {
					return group.getItems();
				}
			}
			return null;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			DownloadGroup group = getGroup(groupPosition);
			return group == null ? null : group.getPage(childPosition);
		}

		@Override
		public DownloadGroup getGroup(int groupPosition) {
			return groups.get(groupPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		/**
		 * The child is the row's chapter list, and both group types build the same
		 * CartoonDownDetailListItem. The tag set to the group is how onEdit, toggleSelection and
		 * onShowSummary pick rows out of listView's children.
		 */
		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			View view = null;
			DownloadGroup group = (DownloadGroup) getGroup(groupPosition);
			ArrayList<PageInfo> items = (ArrayList<PageInfo>) getChild(groupPosition, childPosition);
			switch (group.type) {
			case TYPE_DOWNLOADING:
				view = createDownloadingItemView(group, items, convertView);
				break;
			case TYPE_DOWNLOADED:
				view = createDownloadedItemView(group, items, convertView);
				break;
			}
			view.setTag(group);
			return view;
		}

		private CartoonDownDetailListItem createDownloadingItemView(DownloadGroup group, ArrayList<PageInfo> items,
				View reused) {
			CartoonDownDetailListItem view = (reused == null ? new CartoonDownDetailListItem(context,
					itemClickListener) : (CartoonDownDetailListItem) reused);
			view.setEditMode(mode == EditMode.EDIT);
			view.setChildClickListener(itemClickListener);
			view.bindItems(items);
			return view;
		}

		private CartoonDownDetailListItem createDownloadedItemView(DownloadGroup group, ArrayList<PageInfo> items,
				View reused) {
			CartoonDownDetailListItem view = (reused == null ? new CartoonDownDetailListItem(context,
					itemClickListener) : (CartoonDownDetailListItem) reused);
			view.setEditMode(mode == EditMode.EDIT);
			view.setChildClickListener(itemClickListener);
			view.bindItems(items);
			return view;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			DownloadGroup group = getGroup(groupPosition);
			return group == null ? 0 : group.getPageCount();
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		@Override
		public int getGroupCount() {
			return groups.size();
		}

		/**
		 * The label shows the item count and the summed size through the group's format string.
		 * The divider line is hidden at even positions, so of the two groups only the second, the
		 * downloaded one, shows it.
		 */
		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			DownloadGroup group = getGroup(groupPosition);
			View rootView = convertView;
			if (rootView == null) {
				rootView = View.inflate(context, R.layout.cartoon_download_detail_label, null);
			}

			String downloadingFormat = APP.getString(R.string.chapter_downloading_size);
			String downloadedFormat = APP.getString(R.string.chapter_downloaded_size);
			int count = group.getItemCount();
			long size = group.getTotalSize();
			String text = group.type == TYPE_DOWNLOADED ? String.format(downloadedFormat, count,
					CartoonBookUtil.formatFileSize(size)) : String.format(downloadingFormat, count,
							CartoonBookUtil.formatFileSize(size));

			View lineView = rootView.findViewById(R.id.cartoon_download_label_line);
			TextView labelView = (TextView) rootView.findViewById(R.id.cartoon_download_label);
			lineView.setVisibility(groupPosition % 2 == 0 ? View.GONE : View.VISIBLE);
			labelView.setText(text);
			return rootView;
		}

		/**
		 * Sums rows, not chapters: with pageSize 3, groups of 4 and 0 chapters give 2 + 0 = 2.
		 */
		private int totalChildCount() {
			int count = 0;
			int size = getGroupCount();
			for (int i = 0; i < size; i++) {
				int childCount = getChildrenCount(i);
				count += childCount;
			}
			return count;
		}

		@Override
		public void onGroupExpanded(int groupPosition) {
			super.onGroupExpanded(groupPosition);
		}

		/**
		 * Removes and returns the first item with this index, searching the groups in order;
		 * returns null if no group has it.
		 */
		private PageInfo chapterById(int id) {
			int size = getGroupCount();
			for (int i = 0; i < size; i++) {
				DownloadGroup group = getGroup(i);
				PageInfo item = group.removeItemById(id);
				if (item != null) {
					return item;
				}
			}
			return null;
		}

		/**
		 * Item count of the first group with this type, or 0 when no such group exists.
		 */
		private int itemCountByType(int type) {
			int size = getGroupCount();
			for (int i = 0; i < size; i++) {
				DownloadGroup group = getGroup(i);
				if (group.type == type) {
					return group.getItemCount();
				}
			}
			return 0;
		}

		/**
		 * Returns null when no group of this type exists; onShowSummary relies on initView having
		 * created both.
		 */
		private DownloadGroup getGroupByType(int type) {
			int size = getGroupCount();
			for (int i = 0; i < size; i++) {
				DownloadGroup group = getGroup(i);
				if (group.type == type) {
					return group;
				}
			}
			return null;
		}
	}
}
