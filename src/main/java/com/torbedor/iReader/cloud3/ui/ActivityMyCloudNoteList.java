/*
 * Loads the user's note list through CloudSyncManager and shows it as a list of SyncProgress
 * entries, with an empty state or a network-error retry view when there is nothing to show.
 * onCreate binds the views and calls init, which sets up the adapter and schedules loadNotesTask
 * on mHandler after 800 ms. The fetch callbacks hand their results to view updates posted through
 * mHandler. Tapping a note opens ActivityBookNoteList with request code 5, and onActivityResult
 * merges the returned notebook back into the adapter.
 */
package com.torbedor.iReader.cloud3.ui;

import app.callback.ResultCallback;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.ClickMyHistoryNoteContent;
import com.torbedor.read.kt.statistic.model.EnterMyHistoryNotePage;
import com.torbedor.read.kt.view.NoDataView;

import java.util.ArrayList;

import app.cloud.CloudSyncManager;

import app.cloud.adapter.CloudNoteBookAdapter;

import app.booknote.NoteCallback;
import app.booknote.SyncProgress;

import app.statistic.PageEventTracker;

public class ActivityMyCloudNoteList extends ActivityBase {
	public ListView listView;
	public ZYTitleBar titleBar;
	public TextView textView;
	public CloudNoteBookAdapter adapter;
	public int firstVisiblePosition;
	public NoDataView noDataView;
	public LinearLayout loadingLayout;
	public View loadingProgress;
	
	/**
	 * Used by the retry button: it brings the loading progress back and hides the error view while
	 * loadNotesTask runs again.
	 */
	private void showList() {
		loadingLayout.setVisibility(View.VISIBLE);
		loadingProgress.setVisibility(View.VISIBLE);
		noDataView.setVisibility(View.GONE);
	}

	private void init() {
		hideLoadingLayout();
		// Shows a progress message through APP; its result callback cancels the pending
		// CloudSyncManager request.
		APP.show(getString(R.string.cloud_load_my_notebook), new ResultCallback() {
			public void onResult(Object code) {
				CloudSyncManager.getInstance().cancelRequest();
			}
		}, null);
		adapter = new CloudNoteBookAdapter(getApplicationContext());
		listView.setAdapter(adapter);
		adapter.setOnBookClickListener(new CloudNoteBookAdapter.OnBookClickListener() {
			@Override
			public void onClick2(SyncProgress note) {
				// The event records the note's book id and its index in the adapter before the
				// notebook is opened.
				PageEventTracker.handleEvent(new ClickMyHistoryNoteContent(note.bookId, adapter.indexOfNote(note)));

				onNoteClicked(ActivityMyCloudNoteList.this, note);
			}
		});
		mHandler.postDelayed(loadNotesTask, 800);
	}

	/**
	 * Posted once from init and posted again by the retry button. onList is the success path and
	 * onCount is handled as a failure; both paths send message 4 to mHandler after their view work
	 * has been queued.
	 */
	public Runnable loadNotesTask = new Runnable() {
		@Override
		public void run() {
			CloudSyncManager.getInstance().fetchUserSettings(new NoteCallback() {
				@Override
				public void onList(ArrayList list) {
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							hideLoadingLayout();
						}
					});
					// setNotes posts its own Runnable to the same mHandler, so the list is filled
					// after the loading layout has been hidden, in posting order.
					setNotes(ActivityMyCloudNoteList.this, list);
					mHandler.sendEmptyMessage(4);
				}

				@Override
				public void onCount(int count) {
					// onCount is treated as a failed load: it shows a network-error toast and then
					// the retry view.
					APP.showToast(R.string.tip_net_error);
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							showNoDataWithRetry();
							resetEmptyState();
						}
					});
					mHandler.sendEmptyMessage(4);
				}
			});
		}
	};

	private void openNoteBook(SyncProgress note) {
		BEvent.event("uc0101",note.bookId);
		// The scroll position is saved so onActivityResult can restore it after the adapter has
		// been refreshed.
		firstVisiblePosition = listView.getFirstVisiblePosition();
		Intent intent = new Intent(this, ActivityBookNoteList.class);
		intent.putExtra("NoteBook", note);
		safedk_FragmentActivityBase_startActivityForResult_2b16c2789932294a42f0046f9d3e43a6(this, intent, 5);
		Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
	}

	@Override
	public void finish() {
		super.finish();
		Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 5 with data is handled; the returned "NoteBook" replaces its entry
		// through updateItem. If that leaves the adapter empty, showNotes(null) switches to the
		// empty state.
		if(resultCode == 5 && data != null) {
			SyncProgress note = (SyncProgress) data.getSerializableExtra("NoteBook");
			adapter.updateItem(note);
			adapter.notifyDataSetChanged();
			listView.setSelection(firstVisiblePosition);
			if(adapter.getCount() == 0) {
				showNotes(null);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cloud_my_note_book);
		listView = (ListView) findViewById(R.id.cloudNoteBookList);
		titleBar = (ZYTitleBar) findViewById(R.id.cloud_titleBar);
		titleBar.setTitleTextResource(R.string.cloud_my_notebook);
		Util.setContentDesc(titleBar.getLeftIconView(), "back_button");
		noDataView = findViewById(R.id.no_data_view);
		loadingLayout = findViewById(R.id.layout_loading_anim);
		// Only loading_progress serves as the loading indicator; the animation image and its text
		// stay hidden.
		findViewById(R.id.loading_anim_image).setVisibility(View.GONE);
		findViewById(R.id.loading_anim_txt).setVisibility(View.GONE);
		loadingProgress = findViewById(R.id.loading_progress);
		init();
		BEvent.event("uc01");
	}

	private void showNoDataWithRetry() {
		loadingLayout.setVisibility(View.GONE);
		loadingProgress.setVisibility(View.GONE);
		noDataView.setVisibility(View.VISIBLE);
		// The retry action posts loadNotesTask again and switches back to the loading view.
		noDataView.showNetworkError(v -> {
			mHandler.post(loadNotesTask);
			showList();
		});
	}

	private void hideLoadingLayout() {
		loadingLayout.setVisibility(View.GONE);
	}

	@Override
	public void onResume() {
		super.onResume();
		BEvent.gaSendScreen("ActivityMyCloudNoteList");
		PageEventTracker.handleEvent(new EnterMyHistoryNotePage());

	}


	private void resetEmptyState() {
	}


	/**
	 * Runs through mHandler. A null or empty list hides the list and shows the "no notes" empty
	 * state. Otherwise the notes are appended with addNotes, without replacing the items already
	 * in the adapter, and the adapter is refreshed.
	 */
	private void showNotes(ArrayList<SyncProgress> notes) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				int nTotal = (notes == null ? 0 : notes.size());
				if (nTotal == 0) {
					getListView(ActivityMyCloudNoteList.this).setVisibility(View.GONE);
					getNoDataView(ActivityMyCloudNoteList.this).setVisibility(View.VISIBLE);
					getNoDataView(ActivityMyCloudNoteList.this).showEmptyState(getDrawable(R.drawable.no_data_note), APP.getString(R.string.you_dont_have_notes_yet), 0.66f, null, false, null);
					return;
				}

				getNoDataView(ActivityMyCloudNoteList.this).setVisibility(View.GONE);
				getListView(ActivityMyCloudNoteList.this).setVisibility(View.VISIBLE);
				getAdapter(ActivityMyCloudNoteList.this).addNotes(notes);
				getAdapter(ActivityMyCloudNoteList.this).notifyDataSetChanged();
			}
		});
	}

	/**
	 * These static forwarders let the anonymous callbacks reach this activity's fields and private
	 * methods.
	 */
	public static ListView getListView(ActivityMyCloudNoteList activity) {
		return activity.listView;
	}

	public static NoDataView getNoDataView(ActivityMyCloudNoteList activity) {
		return activity.noDataView;
	}

	public static CloudNoteBookAdapter getAdapter(ActivityMyCloudNoteList activity) {
		return activity.adapter;
	}

	public static void hideLoadingView(ActivityMyCloudNoteList activity) {
		activity.hideLoadingLayout();
	}

	public static void showErrorState(ActivityMyCloudNoteList activity) {
		activity.showNoDataWithRetry();
	}

	public static void onNoteClicked(ActivityMyCloudNoteList activity, SyncProgress note) {
		activity.openNoteBook(note);
	}

    /**
     * The callback delivers a raw ArrayList, which is cast unchecked on the assumption that it
     * holds SyncProgress items.
     */
    public static void setNotes(ActivityMyCloudNoteList activity, ArrayList notes) {
         activity.showNotes((ArrayList<SyncProgress>) notes);
     }

    public static void resetListState(ActivityMyCloudNoteList activity) {
        activity.resetEmptyState();
     }

	/**
	 * Logs the call and then starts the activity for a result; a null intent is dropped without
	 * starting anything.
	 */
	public static void safedk_FragmentActivityBase_startActivityForResult_2b16c2789932294a42f0046f9d3e43a6(FragmentActivityBase ctx, Intent intent, int code) {
		Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/ui/FragmentActivityBase;->startActivityForResult(Landroid/content/Intent;I)V");
		if(intent == null){
			return;
		}
		ctx.startActivityForResult(intent, code);
	}


}
