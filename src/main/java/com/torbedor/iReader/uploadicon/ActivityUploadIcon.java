/*
 * Lets the user pick an image and hands it to ActivityUploadIconEdit, either through the system
 * content picker or through an in-app grid of albums and photos. onCreate reads the "isUpload" and
 * "isAvatar" extras, then loadAlbums either opens the system picker or loads albums on a
 * background thread and posts MSG_LOAD_ALBUMS. onHandleMessage switches the single GridView
 * between a two-column album view and a four-column photo view. Navigation relies on shared static
 * state: AlbumClickListener.displayMode, MediaPicker.isScrolling and MediaPicker.selectedIndex,
 * plus the static result listener on ActivityUploadIconEdit, which onDestroy resets.
 */
package com.torbedor.iReader.uploadicon;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.catchGift.ActivityUserCameraPermission;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.TitleTextView;
import com.torbedor.read.R;

import java.io.FileNotFoundException;
import java.util.ArrayList;

import app.permission.PermissionUtils;

import uploadicon.AlbumAdapter;
import uploadicon.AlbumClickListener;
import uploadicon.ImageGridAdapter;
import uploadicon.MediaPicker;

public class ActivityUploadIcon extends ActivityBase
{
	/**
	 * One grid serves both views: albums after MSG_LOAD_ALBUMS and photos after MSG_LOAD_PHOTOS,
	 * with columns and spacing set by each.
	 */
	public GridView        gridView;
	public TitleTextView   titleView;
	public TitleTextView   rightTitleView;
	public LinearLayout    leftLayout;
	public LinearLayout    noPhotoLayout;
	public TextView        noPhotoText;

	public AlbumAdapter albumAdapter;
	public ArrayList<Album> albumList;
	public ImageGridAdapter photoAdapter;
	/**
	 * Defaults to true when the launching intent lacks the extra, and is passed on to both
	 * adapters and the editor.
	 */
	public boolean isUpload;

	/**
	 * whether the picked image is used as the user's avatar
	 */
	public boolean isAvatar;

	/**
	 * Static, so the last photo list outlives this activity instance.
	 */
	public static ArrayList<Album> sAlbums;

	public final static int MSG_LOAD_PHOTOS = 10010;
	public final static int MSG_LOAD_ALBUMS = 10086;

	public static final int REQUEST_CODE_CAMERA = 666;

	/**
	 * using system picker as input
	 */
	public static final int MODE_SYSTEM_PICKER = 2;

	public static final int MODE_CAMERA = 4;

	public static final int REQUEST_CODE_CROP = 777;

	public final static String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE};

	/**
	 * Must run before setListeners and before any handler message, since both dereference these
	 * view fields.
	 */
	private void initViews()
	{
		gridView = (GridView) findViewById(R.id.upload_icon_gridview);

		titleView = (TitleTextView) findViewById(R.id.public_top_text_Id);
		rightTitleView = (TitleTextView) findViewById(R.id.public_top_btn_r);
		leftLayout = (LinearLayout) findViewById(R.id.public_top_left);

		noPhotoLayout = (LinearLayout) findViewById(R.id.upload_icon_no_photo_ll);
		noPhotoText = (TextView) findViewById(R.id.upload_icon_no_photo_tv);


		gridView.setVerticalFadingEdgeEnabled(false);
		// A transparent selector stops tapped cells from showing the default highlight.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
	}

	/**
	 * Request code 188 routes the picked content back to onActivityResult, where it is copied and
	 * sent to the editor.
	 */
	private void openSystemPicker()
	{
		AlbumClickListener.displayMode = MODE_SYSTEM_PICKER;
		Intent albumIntent = new Intent(Intent.ACTION_GET_CONTENT);
		albumIntent.setType("image/*");
		startActivityForResultSafely(this, albumIntent, 188);
	}

	private void loadAlbums()
	{
		// When this returns true, the album grid is skipped entirely in favour of the system
		// picker.
		if (Util.shouldUseSystemFileManager())
		{
			openSystemPicker();
		}
		else
		{
			APP.runInBackground
					(
							new Runnable()
							{
								@Override
								public void run()
								{
									// Loading runs off the main thread, so the new list reaches
									// the UI only through the MSG_LOAD_ALBUMS message posted
									// below.
									if (albumList != null)
									{
										albumList.clear();
									}
									albumList = MediaPicker.loadAlbums(APP.getCurrActivity());

									Message msg = Message.obtain();
									msg.what = MSG_LOAD_ALBUMS;
									getHandler().sendMessage(msg);
								}
							}
					);
		}

	}

	private void setListeners()
	{
		rightTitleView.setOnClickListener
				(
						new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								finish();
							}
						}
				);

		// Sets the static MediaPicker.isScrolling flag to true while touch-scrolling or flinging
		// and to false when idle.
		gridView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
					case SCROLL_STATE_IDLE:
						MediaPicker.isScrolling = false;
						break;
					case SCROLL_STATE_TOUCH_SCROLL:
						MediaPicker.isScrolling = true;
						break;
					case SCROLL_STATE_FLING:
						MediaPicker.isScrolling = true;
						break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});
		leftLayout.setOnClickListener
				(
						new View.OnClickListener()
						{

							@Override
							public void onClick(View arg0)
							{
								// Mode 0 means the album list is showing, so back leaves;
								// otherwise MSG_LOAD_ALBUMS resets the mode to 0 and redraws the
								// albums, so from a photo grid one back returns to albums and a
								// second back finishes.
								if (AlbumClickListener.displayMode == 0)
								{
									finish();
								}
								else
								{
									getHandler().sendEmptyMessage(MSG_LOAD_ALBUMS);
								}
							}
						}
				);

		// When the editor reports a result, an avatar pick returns RESULT_OK with the editor's
		// data, any other pick returns code 157 with no data, and both finish this screen.
		ActivityUploadIconEdit.setResultListener((what, data) -> {
			if(isAvatar){
				setResult(Activity.RESULT_OK, data);
			}else{
				setResult(157);
			}

			finish();
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// 186 is the camera launched from the empty-album text; 188 is the system picker or an
		// editor started from it.
		switch (requestCode)
		{
			// photo taken with the camera
			case 186:
				// A cancelled capture returns early, leaving the user on this screen.
				if (resultCode != RESULT_OK)
				{
					return;
				}

				Intent intent = new Intent(APP.getCurrActivity(), ActivityUploadIconEdit.class);
				intent.putExtra("isUpload", isUpload);
				intent.putExtra("Album", MediaPicker.getCameraUri());
				intent.putExtra("isAvatar", isAvatar);
				startActivitySafely(this, intent);

				break;

			// system picker, or retry requested by the editor
			case 188:
				if (data != null)
				{
					// The editor can come back with "isClickRetry" to ask for the system picker
					// again.
					if (data.getBooleanExtra("isClickRetry", false))
					{
						openSystemPicker();
					}
					else if (data.getData() != null)
					{
						// The picked content is copied to the crop URI first, and the editor opens
						// with request code 188 so its result lands in this same case.
						Uri uri = MediaPicker.getCropUri();
						try
						{
							FILE.writeFile(getContentResolver().openInputStream(data.getData()), uri.toString());
							Intent uploadIntent = new Intent(this, ActivityUploadIconEdit.class);
							uploadIntent.putExtra("isAvatar", true);
							uploadIntent.putExtra("Album", uri);
							startActivityForResultSafely(this, uploadIntent, 188);
						}
						catch (FileNotFoundException e)
						{
							e.printStackTrace();
							// If the picked URI cannot be opened, the screen closes instead of
							// showing the editor.
							finish();
						}
					}else{
						// A result with no data, such as a cancelled picker, closes the screen.
						finish();
					}
				}else{
					finish();
				}
				break;

			default:
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.upload_icon_album);
		hideSoftInput(this);
		initViews();
		isUpload = getIntent().getBooleanExtra("isUpload", true);
		isAvatar = getIntent().getBooleanExtra("isAvatar", false);
		loadAlbums();
		setListeners();
	}

	@Override
	public void onDestroy()
	{
		if (albumList != null)
		{
			albumList.clear();
			albumList = null;
		}
		// Resets the static mode so the next instance starts in album mode, and drops the static
		// listener so it no longer refers to this activity.
		AlbumClickListener.displayMode = 0;
		ActivityUploadIconEdit.setResultListener(null);
		super.onDestroy();
	}

	/**
	 * Scales dp by the display density and adds 1 before truncating; at density 2.0, dp2px(40)
	 * gives 80 + 1 = 81 px, and at 1.5, dp2px(6) gives 9 + 1 = 10 px.
	 */
	public static int dp2px(int dp)
	{
		int px = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, APP.getAppContext().getResources()
				.getDisplayMetrics())
				+ 1.0F);
		return px;
	}

	@Override
	public void onHandleMessage(Message msg)
	{
		switch (msg.what)
		{
			case MSG_LOAD_ALBUMS:
				// Album view: two columns with 40 dp rows, and displayMode back to 0 so back
				// finishes.
				AlbumClickListener.displayMode = 0;
				gridView.setVisibility(View.VISIBLE);
				noPhotoLayout.setVisibility(View.GONE);
				titleView.setText(APP.getString(R.string.upload_icon_album_title));

				gridView.setVerticalSpacing(dp2px(40));
				gridView.setNumColumns(2);

				// With no albums, a tappable hint replaces the grid; tapping it starts the camera
				// when CAMERA is granted, else opens the permission screen.
				if (albumList == null || albumList.size() <= 0)
				{
					gridView.setVisibility(View.GONE);
					noPhotoLayout.setVisibility(View.VISIBLE);
					Spanned span = Html.fromHtml(APP.getString(R.string.upload_icon_no_pic));
					SpannableStringBuilder spb = new SpannableStringBuilder(span);

					noPhotoText.setText(spb);
					noPhotoText.setOnClickListener(new View.OnClickListener()
					{

						@Override
						public void onClick(View v)
						{
							if (PermissionUtils.hasAllPermissions(APP.getCurrActivity(), Manifest.permission.CAMERA))
							{
								startActivityForResultSafely(ActivityUploadIcon.this, MediaPicker.createCameraIntent
										(ActivityUploadIcon
												.this),
										186);
							}
							else
							{
								startActivitySafely(ActivityUploadIcon.this,new Intent
										(ActivityUploadIcon.this,
										ActivityUserCameraPermission.class));
							}
						}
					});

					break;

				}

				// The adapter is built only on the first message; later album messages reuse the
				// same instance.
				if (albumAdapter == null)
				{
					albumAdapter = new AlbumAdapter(APP.getCurrActivity(), albumList, isUpload);
					albumAdapter.setSelectable(isAvatar);
				}

				gridView.setAdapter(albumAdapter);
				albumAdapter.notifyDataSetChanged();
				// Restores the scroll position to the index kept in MediaPicker.
				gridView.setSelection(MediaPicker.selectedIndex);
				break;

			case MSG_LOAD_PHOTOS:
				// msg.obj must hold an ArrayList of Album; the title comes from the first entry,
				// or is empty when the list is null or empty.
				sAlbums = (ArrayList<Album>) msg.obj;
				titleView.setText((sAlbums != null && sAlbums.size() > 0) ? sAlbums.get(0).displayName : "");
				gridView.setNumColumns(4);
				gridView.setVerticalSpacing(dp2px(6));
				photoAdapter = new ImageGridAdapter(APP.getCurrActivity(), sAlbums, gridView, isUpload);
				photoAdapter.setAvatar(isAvatar);
				gridView.setAdapter(photoAdapter);
				photoAdapter.notifyDataSetChanged();
				// Closes the dialog held by AlbumClickListener once the photos are shown.
				AlbumClickListener.dialog.dismiss();
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back is routed through the left title button so both follow the same album-or-finish
		// rule.
		if (keyCode == event.KEYCODE_BACK)
		{
			leftLayout.performClick();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Logs a fixed debug line, then ignores a null intent instead of starting anything.
	 */
	public static void startActivityForResultSafely(FragmentActivityBase activity, Intent intent, int requestCode) {
		Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/ui/FragmentActivityBase;->startActivityForResult(Landroid/content/Intent;I)V");
		if (intent == null) {
			return;
		}
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Same as above for plain starts: logs, then skips a null intent.
	 */
	public static void startActivitySafely(Activity activity, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		activity.startActivity(intent);
	}
}
