/*
 * Bottom-anchored, full-screen dialog where the user adds a note to shared content before sharing
 * it. The content arrives as a Bundle built by initBundle; the getX accessors read its keys back,
 * and onCreate uses them to fill the title bar, the summary, the content text and a preview area
 * made of an icon, a book name and the content drawn as a styled text bitmap. Text typed into the
 * note field is copied live into the preview's speak view. The button group's listener dismisses
 * the dialog. On index 1 it may render the preview to a JPEG, then passes the note and file path
 * to the IShareEdit callback; on index 0 it runs the back handling. Touch, key and trackball input
 * is reported to the host activity as user interaction.
 */
package com.torbedor.iReader.Platform.Share;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.BaseDialog;
import com.torbedor.iReader.ui.extension.view.GroupButtonUnSelected;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

import app.util.BitmapUtils;
import app.util.StringUtils;

public class UIShareEdit extends BaseDialog

{
	public Activity mActivity;
	public EditText mEditText;//备注
	public TextView mContentView;// 内容
	public TextView mSummaryView;

	public ImageView mOutIconView;//分享图标
	public TextView mOutBookNameView;
	public ImageView mOutContentView;

	public TextView mNoteTextView;
	public TextView mSpeakTextView;

	public GroupButtonUnSelected mUnSelected;
	/**
	 * Gravity and animation are applied to the window in show().
	 */
	public int mGravity;
	public int mAnimationId;
	/**
	 * Resource id given as pressId; onCreate uses it to populate the button group.
	 */
	public int mArrayId;

	public FrameLayout mOutRootLayout;
	public LinearLayout mSummaryLayout;
	public ZYTitleBar mTitleBar;
	public IShareEdit mIShareEdit;//回调
	public Bundle mBundle;
	public boolean mIsOriginContentEmpty;//当前页面原始是否无笔记

	public UIShareEdit(Activity activity, int pressId,
			IShareEdit iShareEedit, Bundle bundle)
	{

		// init runs in the constructor, so every view field is already set when onCreate runs.
		super(activity, R.style.DialogYesDimEnabled);
		mActivity = activity;
		mAnimationId = R.style.Animation_menuAnim;
		mGravity = Gravity.BOTTOM;
		mArrayId = pressId;
		this.mIShareEdit = iShareEedit;
		this.mBundle = bundle;
		init(activity);
	}

	private void init(Context context)
	{
		// Inflated with the activity, not the application context.
		ViewGroup root = (ViewGroup) LayoutInflater.from(mActivity).inflate(R.layout.share_edit, null);
		setContentView(root);
		mUnSelected = (GroupButtonUnSelected) root.findViewById(R.id.buttom_unselected);

		mEditText = (EditText) root.findViewById(R.id.share_edit_note);
		mContentView = (TextView) root.findViewById(R.id.share_edit_content);
		mSummaryView = (TextView) root.findViewById(R.id.share_edit_summary);
		mTitleBar = (ZYTitleBar) root.findViewById(R.id.share_titleBar);

		mOutBookNameView = (TextView) root.findViewById(R.id.share_out_bookName);
		mOutIconView = (ImageView) root.findViewById(R.id.share_out_image);
		mOutContentView = (ImageView) root.findViewById(R.id.share_out_Content_Image);
		mOutRootLayout = (FrameLayout) root.findViewById(R.id.share_out_scroll);

		mSummaryLayout = (LinearLayout) root.findViewById(R.id.edit_layout_summary);

		mSpeakTextView = (TextView) root.findViewById(R.id.share_speak_tv);
		mNoteTextView = (TextView) root.findViewById(R.id.share_note_tv);
		mEditText.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// Reads the field rather than s; both hold the same text.
				String editText = mEditText.getText().toString();
				// An empty text clears the speak view.
				if(!StringUtils.isNullString(editText))
				{
					((View) mSpeakTextView.getParent()).setVisibility(View.VISIBLE);
					mSpeakTextView.setText(editText); //将实时输入文字赋值给mSpeakTextView
				}
				else
				{
					mSpeakTextView.setText("");
				}
			}
		});
	}

	public GroupButtonUnSelected getGroupButtonUnSelected()
	{
		return mUnSelected;
	}

	public ZYTitleBar getTitleBar()
	{
		return mTitleBar;
	}

	/**
	 * Dismisses first for every index, then acts on the pressed button.
	 */
	public Listener_CompoundChange mListener = new Listener_CompoundChange()
	{
		@Override
		public void onCompoundChangeListener(View view, CharSequence desc, int index, Object in)
		{
			dismiss();
			if(index == 1)
			{
				// Stays empty when no screenshot is requested, so the callback then receives an
				// empty path.
				String filePath = "";
				if(getScreenImage(mBundle))
				{
					// hashCode() here belongs to this listener object, so repeated shares from one
					// dialog reuse the same file name.
					filePath = PATH.getCacheDir() + "screen_" + hashCode();
					// Captures at the layout's current size; a zero width or height makes
					// createBitmap throw, which screenPicture catches, returning null.
					BitmapUtils.saveBitmapAsJpeg(screenPicture(mOutRootLayout, mOutRootLayout.getWidth(), mOutRootLayout.getHeight()), filePath);
				}
				String edit = mEditText.getText().toString();
				mIShareEdit.onEdit(edit, filePath);
			}
			else if(index == 0)
			{
				onBack();
			}
		}
	};

	/**
	 * Expects the summary layout's first child to be a TextView; onCreate writes the summary into
	 * child 1.
	 */
	public void setIconSummaryText(String text)
	{
		TextView iconNameText = (TextView) mSummaryLayout.getChildAt(0);
		iconNameText.setText(text);
	}

	/**
	 * Null or empty arguments become "", so getters on a bundle built here never return null. The
	 * share type goes under "Other" and is shown as the book name; isCover goes under
	 * "ScreenImage" and decides whether a screenshot is taken. For example, initBundle(null,
	 * "text", null, null, "Book", null, false) gives an empty title, no summary row and no
	 * screenshot.
	 */
	public static Bundle initBundle(String title, String content, String iconSummary, String shareImagePath, String shareType, String shareNote, boolean isCover)
	{
		Bundle bundle = new Bundle();
		title = StringUtils.isNullString(title) ? "" : title;
		content = StringUtils.isNullString(content) ? "" : content;
		iconSummary = StringUtils.isNullString(iconSummary) ? "" : iconSummary;
		shareImagePath = StringUtils.isNullString(shareImagePath) ? "" : shareImagePath;
		shareType = StringUtils.isNullString(shareType) ? "" : shareType;
		shareNote = TextUtils.isEmpty(shareNote) ? "" : shareNote;
		bundle.putString("Title", title);
		bundle.putString("Content", content);
		bundle.putString("Summary", iconSummary);
		bundle.putString("ImagePath", shareImagePath);
		bundle.putString("Other", shareType);
		bundle.putBoolean("ScreenImage", isCover);
		bundle.putString("EditText", shareNote);
		return bundle;
	}

	/**
	 * For bundles not built by initBundle, a missing key yields null from getString.
	 */
	public String getTitle(Bundle bundle)
	{
		return bundle.getString("Title");
	}

	public String getContent(Bundle bundle)
	{
		return bundle.getString("Content");
	}

	public String getSummary(Bundle bundle)
	{
		return bundle.getString("Summary");
	}

	public String getImagePath(Bundle bundle)
	{
		return bundle.getString("ImagePath");
	}

	public String getOther(Bundle bundle)
	{
		return bundle.getString("Other");
	}

	/**
	 * 获取备注
	 */
	public String getEditText(Bundle bundle)
	{
		return bundle.getString("EditText");
	}

	public boolean getScreenImage(Bundle bundle)
	{
		// Defaults to false when the key is absent.
		return bundle.getBoolean("ScreenImage", false);
	}

	/**
	 * ARGB_8888 takes 4 bytes per pixel, so 1080 by 1920 needs about 8.3 MB. Returns null if
	 * allocation fails; if drawing fails after allocation, the partly drawn bitmap is still
	 * returned.
	 */
	private Bitmap screenPicture(View v, int width, int height)
	{
		Bitmap bitmap = null;
		try
		{
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			// Re-lays the view out at its existing bounds before drawing it onto the canvas.
			v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
			v.draw(canvas);
		}
		catch (OutOfMemoryError e)
		{
			e.printStackTrace();
			// 内存溢出，通知GC执行垃圾回收操作
			System.gc();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return bitmap;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		// Lets the host activity see input that goes to the dialog; the key and trackball
		// overrides below do the same.
		notifyUserInteraction();
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		notifyUserInteraction();
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean dispatchTrackballEvent(MotionEvent ev)
	{
		notifyUserInteraction();
		return super.dispatchTrackballEvent(ev);
	}

	private void notifyUserInteraction()
	{
		mActivity.onUserInteraction();
	}

	@Override
	public void onBackPressed()
	{
		// Runs the highlight handling before super, which cancels the dialog and so triggers the
		// listeners set in show().
		onBack();
		super.onBackPressed();
	}

	private void onBack()
	{
		// Only when the page had no note at open time and the host is the TXT reader;
		// mIsOriginContentEmpty is set in onCreate.
		if (mIsOriginContentEmpty && mActivity instanceof Activity_BookBrowser_TXT)
		{
			((Activity_BookBrowser_TXT) mActivity).toggleHighlight();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		mUnSelected.setColorLeft(mActivity.getResources().getColor(R.color.color_cloud_note_mark));
		mUnSelected.setColorRight(mActivity.getResources().getColor(R.color.public_white));
		mUnSelected.setBackgroundIds(R.drawable.share_left_selector, R.drawable.select_btn_selector,
		        R.drawable.share_left_selector);
		// Labels come from the resource id passed to the constructor; mListener receives the
		// pressed index.
		mUnSelected.populateButtons(mArrayId, true);
		mUnSelected.setCompoundChangeListener(mListener);

		mTitleBar.setTitleTextResource(R.string.share_note_remark);

		ImageView leftIconView = mTitleBar.getLeftIconView();
		if (leftIconView != null)
		{
			ColorStateList colorStateList = ColorStateList.valueOf(APP.getColorValue(R.color.color_online_title));
			leftIconView.setImageTintList(colorStateList);
		}

		// An exception anywhere in this block skips every later step, including the title-bar
		// click listener.
		try
		{
			String title = getTitle(mBundle);
			String summary = getSummary(mBundle);
			String content = getContent(mBundle);
			if(!StringUtils.isNullString(title))
			{
				mTitleBar.setTitleText(title);
			}
			// An empty summary hides both the summary row and the note text's container.
			if(StringUtils.isNullString(summary))
			{
				mSummaryLayout.setVisibility(View.GONE);
				((View) mNoteTextView.getParent()).setVisibility(View.GONE);
			}
			else
			{
				TextView summaryTextView = (TextView) mSummaryLayout.getChildAt(1);
				summaryTextView.setText(summary);
				mNoteTextView.setText(summary);
			}
			if(StringUtils.isNullString(content))
			{
				mContentView.setVisibility(View.GONE);
			}
			else
			{
				mContentView.setText(content);
			}
			String imagePath = getImagePath(mBundle);
			if(!StringUtils.isNullString(imagePath))
			{
				// The icon background is set only when the loader returns a valid bitmap.
				Bitmap bitmap = VolleyLoader.getInstance().get(imagePath , 0, 0);
				if(!BitmapUtils.isBitmapInvalid(bitmap))
				{
					mOutIconView.setBackgroundDrawable(new BitmapDrawable(bitmap));
				}
			}
			if(!StringUtils.isNullString(content))
			{
				// Subtracts 10 dp twice (the shift left by one doubles it). If dipToPixel returns
				// 30, a 1080-pixel display gives 1080 − 60 = 1020.
				int maxWidth = DeviceInfor.DisplayWidth(getContext()) - (Util.dipToPixel(getContext(), 10) << 1);
				mOutContentView.setImageBitmap(BitmapUtils.createStyledTextBitmap(content, Color.WHITE,
				        mActivity.getResources().getColor(android.R.color.black),
				        mActivity.getResources().getDimensionPixelSize(R.dimen.font_size_large__), Color.WHITE, maxWidth));
			}
			String other = getOther(mBundle);
			if(!StringUtils.isNullString(other))
			{
				mOutBookNameView.setText(other);
			}

			// A prefilled note puts the cursor at its end and marks the page as having had a note.
			String editText = getEditText(mBundle);
			if (!TextUtils.isEmpty(editText))
			{
				mEditText.setText(editText);
				mEditText.setSelection(editText.length());

				mIsOriginContentEmpty = false;
			}
			else
			{
				mIsOriginContentEmpty = true;
			}

			mTitleBar.setIconOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Back handling runs before dismiss, then Share.getInstance().recycle().
					onBack();

					dismiss();
					Share.getInstance().recycle();
				}
			});
		}
		catch (Exception e)
		{
		}
	}

	@Override
	public void show()
	{
		// Window size, gravity and animation are set only if the dialog is not already showing.
		if(!isShowing())
		{
			android.view.Window window = getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.height = WindowManager.LayoutParams.MATCH_PARENT;
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.gravity = mGravity;
			window.setAttributes(lp);
			if(mAnimationId != 0)
			{
				window.setWindowAnimations(mAnimationId);
			}
		}

		// Listeners are set again on each show, replacing earlier ones. A cancel is followed by a
		// dismiss, so both callbacks can run for one close.
		setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (mActivity != null && mActivity instanceof Activity_BookBrowser_TXT) {
					((Activity_BookBrowser_TXT) mActivity).hideNavigationIfNoWindow();
				}
			}
		});

		setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (mActivity != null && mActivity instanceof Activity_BookBrowser_TXT) {
					((Activity_BookBrowser_TXT) mActivity).hideNavigationIfNoWindow();
				}
			}
		});

		super.show();
	}
}
