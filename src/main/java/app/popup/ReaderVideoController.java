/*
 * Plays a video inside a given rectangle on top of an activity's decor view, with a popup control
 * bar, pinch or button fullscreen, audio-focus ducking and a pause when a headset is unplugged.
 * Playback starts through playWithNetworkCheck, which may ask for confirmation, and then playUrl,
 * which builds a wrapper and content layout with a loading overlay, adds it to the decor view and
 * starts the player. The control bar and its popup are created lazily by createControlView, and
 * only once the video view is shown, so most methods first check that the video is shown or that
 * mControlView exists. A main-looper handler drives the auto-hide of the controls and a 100 ms
 * progress loop that runs while the orientation listener is enabled. stopPlayback undoes this by
 * releasing the player, dropping audio focus and removing the wrapper from the decor view.
 */
package app.popup;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow;
import com.torbedor.iReader.ui.extension.view.IreaderVideoControler;
import com.torbedor.iReader.ui.extension.view.MediaView;
import com.torbedor.read.R;

import app.reader.BookReader;
import app.proxy.ProxyServer;

public class ReaderVideoController 
{
	/** 音频焦点改变监听器 */
	public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener 
	{
		/** Constructor */
		public AudioFocusListener() 
		{
		}

		/**
		 * Loss or transient loss pauses playback. A duck request saves the current music volume
		 * and halves it, and regaining focus restores the saved volume once. A saved value of -1
		 * means nothing is saved.
		 */
		@Override
		public void onAudioFocusChange(int focusChange) 
		{
			switch (focusChange) 
			{
			case AudioManager.AUDIOFOCUS_GAIN:
				if (mSavedVolume != -1) 
				{
					mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
							mSavedVolume, 0);
					// Reset so that a later gain does not apply the old level again.
					mSavedVolume = -1;
				}
				break;
			case AudioManager.AUDIOFOCUS_LOSS:
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
				pauseVideo();
				break;
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
			case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
				// Ducks only while playing. For example, a volume of 9 is saved and set to 9 / 2 =
				// 4, using integer division.
				if (mVideoView.isPlaying()) 
				{
					mSavedVolume = mAudioManager
							.getStreamVolume(AudioManager.STREAM_MUSIC);
					mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
							mSavedVolume / 2, 0);
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Message codes handled by mHandler's callback.
	 */
	public static final int MSG_HIDE_CONTROLS = 1;
	public static final int MSG_UPDATE_PROGRESS = 2;
	/**
	 * Delay before the popup controls hide. scheduleHideControls uses it for any positive request.
	 */
	public static final int HIDE_DELAY_MS = 5000;

	public Activity mActivity;
	public BookReader mBook;
	public ViewGroup mDecorView;

	public MediaView mVideoView = null;
	public IreaderVideoControler mControlView = null;
	public PopupWindow mPopupWindow = null;
	/**
	 * Video area in decor-view coordinates, used in windowed mode as the content size, its margins
	 * and the popup width.
	 */
	public Rect mVideoRect;
	public Handler mHandler;
	public AudioManager mAudioManager;
	public AudioFocusListener mAudioFocusListener;
	public OrientationEventListener mOrientationListener;
	// -1 unknown, 0 device held upright, 1 device turned sideways
	public int mOrientation = -1;
	public View mLoadingView;
	public LoadListener mCallback;
	public RelativeLayout mContentLayout = null;
	public RelativeLayout mWrapperLayout = null;
	/**
	 * False right after the headset receiver registers, so the first headset broadcast only arms
	 * it instead of pausing.
	 */
	public boolean mHeadsetReady = false;
	public boolean mPinching = false;
	/**
	 * Finger distance recorded when a second pointer went down. It is compared on release to
	 * decide between entering and leaving fullscreen.
	 */
	public float mPinchStartDistance;
	public int mSavedVolume = -1;
	/**
	 * While true, a tap on the video does not show the controls. It is cleared when the player is
	 * prepared.
	 */
	public boolean mLoading;
	public ProxyServer mProxyServer;
	public BroadcastReceiver mHeadsetReceiver = null;

	/**
	 * Copies the rectangle, so later changes to the caller's object do not move the video. Builds
	 * the black content layout and the video view, but attaches nothing to the decor view until
	 * playUrl runs.
	 */
	public ReaderVideoController(Activity activity, BookReader book, ViewGroup decorView, Rect rect) 
	{
		mActivity = activity;
		mBook = book;
		mDecorView = decorView;
		mVideoRect = new Rect(rect);
		mAudioManager = (AudioManager) APP.getAppContext().getSystemService(Context.AUDIO_SERVICE);
		mAudioFocusListener = new AudioFocusListener();
		mWrapperLayout = new RelativeLayout(mActivity);
		mContentLayout = new RelativeLayout(mActivity);
		mContentLayout.setBackgroundColor(Color.BLACK);
		mVideoView = new MediaView(mActivity);
		// The handler runs on the main looper so it can touch views. The update message re-posts
		// itself every 100 ms while the video is shown and refreshes the bar only in fullscreen.
		// The chain ends once the video is hidden or disableOrientationListener removes the
		// message.
		mHandler = new Handler(mActivity.getMainLooper(), new Handler.Callback()
		{
			@Override
			public boolean handleMessage(Message msg) 
			{
				switch (msg.what) 
				{
				case MSG_HIDE_CONTROLS:
					if (isControlsShowing()) 
						mPopupWindow.dismiss();
					
					break;
				case MSG_UPDATE_PROGRESS:
					if (isVideoShowing()) 
					{
						if (!isFullscreen())
						{
							mHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 100);
							break;
						}
						updateProgress();
						mHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 100);
					}
					break;
				}
				return false;
			}
		});
	}

	private boolean isControlsShowing() 
	{
		return mPopupWindow != null && mPopupWindow.isShowing();
	}

	public boolean isVideoShowing() 
	{
		return mVideoView != null && mVideoView.isShown();
	}
	
	public boolean isFullscreen() 
	{
		return mControlView != null && mControlView.getIsFull();
	}

	/**
	 * Needs mControlView, which holds here because the handler calls this only when isFullscreen
	 * is true. For example, 3725000 ms gives 3725 s, 62 min and 1 h, then 5 s and 2 min after the
	 * modulo, so it shows "01:02:05". Under an hour the hours are left out.
	 */
	private void updateProgress() 
	{
		int currentPos = mVideoView.getCurrentPosition();
		mControlView.setProgress(currentPos);
		int seconds = currentPos / 1000;
		int minutes = seconds / 60;
		int hours = minutes / 60;
		seconds = seconds % 60;
		minutes = minutes % 60;
		if(hours==0)
		{
			mControlView.setPlayedTime(String.format("%02d:%02d", minutes, seconds));
		}
		else
		{
			mControlView.setPlayedTime(String.format("%02d:%02d:%02d", hours, minutes, seconds));
		}
	}
	
	/**
	 * The first call creates a listener that sorts the sensor angle into upright or sideways. It
	 * requests a sensor orientation only in fullscreen and only when the bucket changes. Later
	 * calls re-request landscape if the last bucket was sideways. Both paths enable the listener
	 * and start the progress loop.
	 */
	private void enableOrientationListener()
	{
		if (mOrientationListener == null) 
		{
			mOrientationListener = new OrientationEventListener(mActivity) 
			{
				@Override
				public void onOrientationChanged(int rotation) 
				{
					if (mVideoView == null || !mVideoView.isShown())
						return;
					
					if (mControlView == null)
						return;
					// An unknown angle of -1 stays -1 after the modulo, fails both range tests
					// below and is ignored.
					rotation = rotation % 360;
					// Angles 0–45, 315–359 and 135–225 count as upright, which includes upside
					// down. For example, 200 selects portrait.
					if (rotation >= 0 && rotation <= 45 || rotation >= 315 || rotation >= 135 && rotation <= 225) 
					{
						if (mOrientation == 1 || mOrientation == -1) 
						{
							mOrientation = 0;
							if (mControlView.getIsFull()) 
							{
								// This activity type gets the request through its own
								// setScreenOrientation. Other activities are asked directly.
								if (mActivity instanceof Activity_BookBrowser_TXT) 
									((Activity_BookBrowser_TXT) mActivity).setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
								else
									mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
							}
						}
					} 
					else if ((rotation > 225 && rotation < 315 || rotation > 45 && rotation < 135))
					{
						// Reached for 46–134 and 226–314. For example, 90 or 270 means the device
						// is held sideways.
						if (mOrientation == 0 || mOrientation == -1) 
						{
							mOrientation = 1;
							if (mControlView.getIsFull()) 
							{
								if (mActivity instanceof Activity_BookBrowser_TXT)
									((Activity_BookBrowser_TXT) mActivity).setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
								else
									mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
							}
						}
					}
				}
			};
		}
		else 
		{
			if (mOrientation == 1) 
			{
				// Returning here also skips enabling the listener and starting the progress loop
				// below.
				if (mVideoView == null || !mVideoView.isShown())
					return;
				if (mControlView == null)
					return;
				if (mControlView.getIsFull()) 
				{
					if (mActivity instanceof Activity_BookBrowser_TXT)
						((Activity_BookBrowser_TXT) mActivity).setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
					else
						mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
				}
			}
		}
		mOrientationListener.enable();
		mHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
	
	}
	
	/**
	 * Also ends the progress loop by removing any pending update message.
	 */
	private void disableOrientationListener()
	{
		if (mOrientationListener != null) 
			mOrientationListener.disable();
		mHandler.removeMessages(MSG_UPDATE_PROGRESS);
	}

	/**
	 * Returns true for every key without acting on it.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		return true;
	}

	public void setCallback(LoadListener callback) 
	{
		mCallback = callback;
	}

	/**
	 * Returns true when the key is consumed, otherwise false so the caller can handle it. Back
	 * first leaves fullscreen, and on a second press stops a shown video. Volume keys move the
	 * music stream with the system volume UI only while a video is shown.
	 */
	public boolean handleKeyEvent(int keyCode, KeyEvent event) 
	{
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
			if (isControlsShowing()) 
				scheduleHideControls(0);
			else
				showControls();
			return true;
		case KeyEvent.KEYCODE_VOLUME_UP:
			if (isVideoShowing()) {
				AudioManager mgr = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
				mgr.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
				
				return true;
			}
			break;

		case KeyEvent.KEYCODE_VOLUME_DOWN:
			if (isVideoShowing()) {
				AudioManager mgr2 = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
				mgr2.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);

				return true;
			}
			break;
		case KeyEvent.KEYCODE_SEARCH:
			return true;
		case KeyEvent.KEYCODE_BACK:
			if (isFullscreen()) 
			{
				exitFullscreen();
				return true;
				} 
			else if (isVideoShowing()) 
			{
				stopPlayback();
				return true;
			}
			break;
		}
		return false;
	}

	/**
	 * A string with no host is treated as a local path and played at once. For a remote address,
	 * playback starts directly when getNetType reports -1 or 3. Otherwise a dialog asks first.
	 */
	public void playWithNetworkCheck(String info) 
	{
		Uri uri = Uri.parse(info);
		if (TextUtils.isEmpty(uri.getHost())) 
		{
			playUrl(info);
			return;
		} 
		else 
		{
			Uri.parse(Util.urlEncode(info));
			if (DeviceInfor.getNetType(mActivity) == -1 || DeviceInfor.getNetType(mActivity) == 3) 
			{
				playUrl(info);
			} 
			else 
			{
				APP.showDialog_custom(APP.getString(R.string.tanks_tip),APP.getString(R.string.video_network_not_wifi),
						R.array.alert_btn_d, new ListenerDialogEvent()
						{
							@Override
							public void onEvent(int which, Object value,
									Object obj, int id) 
							{
								// The dialog passes the user's choice as a Boolean. Declining
								// stops any shown video.
								if ((Boolean) value) 
									playUrl(info);
								else 
									stopPlayback();
							}
						}, false, null);

			}
		}
	}

	/**
	 * Does nothing if the bar already exists or the video is not shown, so mControlView and
	 * mPopupWindow stay null until a shown video exists. The seek bar range is the duration in
	 * milliseconds. The popup is as wide as the video rectangle.
	 */
	private void createControlView() 
	{
		if (mControlView == null && mVideoView != null && mVideoView.isShown())
		{
			mControlView = new IreaderVideoControler(mActivity);
			int duration = mVideoView.getDuration();
			mControlView.seekBar.setMax(duration);
			mControlView.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() 
			{
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) 
				{
					// Seeks only when the finger lifts. It then restarts the auto-hide timer and
					// the progress loop, which onStartTrackingTouch stopped so the loop would not
					// move the thumb while it is dragged.
					mVideoView.seekTo(seekBar.getProgress());
					mHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS,HIDE_DELAY_MS);
					mHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) 
				{
					mHandler.removeMessages(MSG_HIDE_CONTROLS);
					mHandler.removeMessages(MSG_UPDATE_PROGRESS);
				}

				@Override
				public void onProgressChanged(SeekBar seekBar, int progress,
						boolean fromUser) 
				{
					
				}
			});
			mControlView.seekBar.setOnTouchListener(new View.OnTouchListener() 
			{
				@Override
				public boolean onTouch(View v, MotionEvent event) 
				{
					return false;
				}
			});
			// Uses the same duration formatting as updateProgress. For example, 95000 ms shows
			// "01:35".
			int seconds = duration / 1000;
			int minutes = seconds / 60;
			int hours = minutes / 60;
			seconds = seconds % 60;
			minutes = minutes % 60;
			if (hours == 0) 
			{
				mControlView.setDurationTime(String.format("%02d:%02d", minutes, seconds));
			}
			else
			{
				mControlView.setDurationTime(String.format("%02d:%02d:%02d", hours, minutes, seconds));
			}
			mControlView.setIsFull(false);

			mControlView.playButton.setOnClickListener(new View.OnClickListener() 
			{

				@Override
				public void onClick(View v) 
				{
					if (mVideoView.isPlaying()) 
					{
						mVideoView.pause();
						mControlView.playButton.setImageResource(R.drawable.book_video_controler_play);
					} 
					else 
					{
						playVideo();
					}
					// Each tap on play or pause restarts the five-second auto-hide.
					scheduleHideControls(HIDE_DELAY_MS);
				}
			});
			mControlView.fullButton.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					if (!mControlView.getIsFull()) 
					{
						enterFullscreen();
					} 
					else 
					{
						exitFullscreen();
					}
				}
			});
			if (mVideoView.isPlaying()) 
			{
				mControlView.playButton.setImageResource(R.drawable.book_video_controler_pause);
			} 
			else 
			{
				mControlView.playButton.setImageResource(R.drawable.book_video_controler_play);
			}

			mPopupWindow = new BasePopupWindow(mControlView,
					mVideoRect.right - mVideoRect.left,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// setAttachedInDecor exists only from API level 22, hence the version check.
			if (Build.VERSION.SDK_INT >= 22)
			{
				mPopupWindow.setAttachedInDecor(false);
			}

		}
	}
	
	
	/**
	 * Playback resumes only if music-stream focus is granted. Otherwise a toast is shown and the
	 * player stays paused. Uses mControlView, which exists because only the control bar's play
	 * button calls this.
	 */
	private void playVideo() 
	{
		if (mVideoView != null && mVideoView.isShown())
		{
			int ret = mAudioManager.requestAudioFocus(mAudioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
			if (ret != AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
			{
				APP.showToast(R.string.book_video_trun_off_other);
				return;
			}
			mVideoView.start();
			mControlView.playButton.setImageResource(R.drawable.book_video_controler_pause);
		}
	}

	/**
	 * Runs on every playUrl call, and each setter replaces the listener set before it.
	 */
	private void setupListeners()
	{
		mContentLayout.setOnTouchListener(new View.OnTouchListener() 
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				// Masking removes the pointer index, so a second finger's down or up is recognised
				// whichever pointer it is.
				int action = event.getAction() & MotionEvent.ACTION_MASK;
				int c = event.getPointerCount();

				switch (action) 
				{
				case MotionEvent.ACTION_POINTER_UP:
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					// Spreading two fingers enters fullscreen, pinching leaves it
					if (mPinching)
					{
						// The pinch is judged only with exactly two pointers, but the flag is
						// cleared in every case.
						if (c == 2) 
						{
							// A 20-pixel margin on either side leaves small moves ignored. For
							// example, with a start of 200, an end of 230 enters fullscreen, 170
							// leaves it and 190 does nothing.
							if (calculatePinchDistance(event) > mPinchStartDistance + 20) 
								enterFullscreen();
							else if (calculatePinchDistance(event) < mPinchStartDistance - 20) 
								exitFullscreen();
						}
						mPinching = false;
					}
					break;
				case MotionEvent.ACTION_POINTER_DOWN:
					// At a pointer-down at least two pointers exist, so index 1 is valid. A start
					// distance of 10 or less does not begin a pinch.
					mPinchStartDistance = calculatePinchDistance(event);
					if (mPinchStartDistance > 10f)
						mPinching = true;
					break;
				default:
					break;
				}
				// Not consuming the event lets the click listener still see the tap.
				return false;
			}
		});

		
		mContentLayout.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Creates the bar on the first tap, then toggles the popup. While loading, it does
				// not show.
				createControlView();
				if (isControlsShowing()) 
				{
					try
					{
						if (mPopupWindow != null && mPopupWindow.isShowing()) 
							mPopupWindow.dismiss();
					}
					catch(Throwable e)
					{
						
					}
				} 
				else 
				{
					if (!mLoading)
						showControls();
				}
			}
		});

		mVideoView.setVideoShowHideListener(new MediaView.VideoShowHideListener() 
		{
			@Override
			public void onVideoShow() 
			{
				// One receiver object is made and reused. It is registered on each show and
				// unregistered in onVideoHide.
				if (mHeadsetReceiver == null) 
				{
					mHeadsetReceiver = new BroadcastReceiver() 
					{
						@Override
						public void onReceive(Context context, Intent intent) 
						{
							if (intent == null)
								return;

							String action = intent.getAction();
							if (TextUtils.isEmpty(action))
								return;

							if (action.equals(Intent.ACTION_HEADSET_PLUG)) 
							{
								// The first broadcast is the sticky current state, not a change
								if (!mHeadsetReady) 
								{
									mHeadsetReady = true;
									return;
								}
								int state = intent.getIntExtra("state", -1);
								switch (state) 
								{
								// A state of 0 means unplugged, which pauses the video. Plugging a
								// headset in does nothing.
								case 0:
									pauseVideo();
									break;
								}
							}
						}
					};
				}
				IntentFilter filter = new IntentFilter();
				filter.addAction(Intent.ACTION_HEADSET_PLUG);
				APP.getAppContext().registerReceiver(mHeadsetReceiver,filter);
				// Cleared after registering, so the next delivery only arms the flag.
				mHeadsetReady = false;
			}

			@Override
			public void onVideoHide() 
			{
				// Stops the orientation listener and the progress loop, and restores the
				// orientation from the reading configuration.
				disableOrientationListener();
				mActivity.setRequestedOrientation(ConfigMgr.getInstance().getReadConfig().mScreenDirection);
				APP.getAppContext().unregisterReceiver(mHeadsetReceiver);
			}
		});
	}

	/**
	 * Does nothing unless the video is shown and the bar could be created. In fullscreen the popup
	 * spans the display width at the bottom of the screen. If landscape was requested while the
	 * display still reports portrait, the larger side is used, so 720x1280 gives a width of 1280.
	 */
	public void showControls() 
	{
		try
		{
			if(mVideoView==null || !mVideoView.isShown())return;
			createControlView();
			if (mControlView == null)
				return;
			Display d = mActivity.getWindowManager().getDefaultDisplay();
			if (mControlView.getIsFull()) 
			{
				int w = d.getWidth();
				int h = d.getHeight();
				int requested = mActivity.getRequestedOrientation();
				if (requested == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
						|| requested == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) 
				{
					if (w <= h)
						w = h;
				}
				if (mVideoView.isPlaying()) 
				{
					mControlView.playButton.setImageResource(R.drawable.book_video_controler_pause);
				}
				else 
				{
					mControlView.playButton.setImageResource(R.drawable.book_video_controler_play);
				}
				mPopupWindow.showAtLocation(mDecorView, Gravity.BOTTOM, 0, 0);
				mPopupWindow.update(w, mPopupWindow.getHeight());
			}
			else 
			{
				if (mVideoView.isPlaying()) {
					mControlView.playButton.setImageResource(R.drawable.book_video_controler_pause);
				} else {
					mControlView.playButton.setImageResource(R.drawable.book_video_controler_play);
				}

				// With bottom gravity, y is measured from the bottom. For example, a decor height
				// of 1920 and a rectangle bottom of 1000 give 920, so the bar sits on the video's
				// lower edge.
				mPopupWindow.showAtLocation(mDecorView, Gravity.LEFT
						| Gravity.BOTTOM, mVideoRect.left, mDecorView
						.getHeight() - mVideoRect.bottom);
				mPopupWindow.update(mVideoRect.right - mVideoRect.left,
						mPopupWindow.getHeight());
			}
			scheduleHideControls(HIDE_DELAY_MS);
		}
		catch(Throwable e)
		{
			
		}
	}

	/**
	 * Pauses only if the video is playing, and reports onLoading to the callback. The controls are
	 * shown either way so playback can be resumed.
	 */
	public void pauseVideo() 
	{
		if (mVideoView == null || !mVideoView.isShown())
			return;
		if (mVideoView.isPlaying()) 
		{
			mVideoView.pause();
			if (mCallback != null)
				mCallback.onLoading();
		}
		showControls();
	}

	/**
	 * Only acts while the video is shown. Once the wrapper is removed from the decor view the
	 * video is no longer shown, so a repeated call does nothing.
	 */
	public void stopPlayback() 
	{
		if(mVideoView!=null && mVideoView.isShown())
		{
			mVideoView.release();
			mAudioManager.abandonAudioFocus(mAudioFocusListener);
			if (mPopupWindow != null && mPopupWindow.isShowing()) 
				mPopupWindow.dismiss();
			mDecorView.removeView(mWrapperLayout);
			if (mControlView != null) 
				mControlView.setIsFull(false);
			disableOrientationListener();
			if (mCallback != null)
				mCallback.onLoadStart();
		}
	}

	/**
	 * Measures the Euclidean distance between pointers 0 and 1, so the event must hold two
	 * pointers. For example, (0,0) and (30,40) give 50.
	 */
	private float calculatePinchDistance(MotionEvent event) 
	{
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * The control bar is created first because setIsFull below needs it. The video size is fitted
	 * to the display by comparing cross products. For example, a 1280x720 video on a 1080x1920
	 * display gives 2457600 against 777600, so the height becomes 777600 / 1280 = 607 and the size
	 * is 1080x607. An unknown size of 0 keeps the full display.
	 */
	public void enterFullscreen() 
	{
		createControlView();
		if (isControlsShowing()) 
			mPopupWindow.dismiss();
		RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mContentLayout.setLayoutParams(containerParams);
		int w = mVideoView.getVideoWidth();
		int h = mVideoView.getVideoHeight();
		Display d = mActivity.getWindowManager().getDefaultDisplay();
		int dw = d.getWidth();
		int dh = d.getHeight();
		// Fit the video into the display keeping its aspect ratio
		if (w > 0 && h > 0) 
		{
			int wxh = w * dh;
			int hxw = dw * h;
			if (wxh > hxw) 
			{
				dh = hxw / w;
			} 
			else if (wxh < hxw)
			{
				dw = wxh / h;
			}
		}
		mVideoView.setVideoSize(dw, dh);
		mControlView.setIsFull(true);
		mHandler.postDelayed(new Runnable()
		{
			@Override
			public void run() 
			{
				showControls();
			}
		}, 100);
		// Starts orientation tracking and the progress loop, which run only while fullscreen is in
		// use.
		enableOrientationListener();
	
	
	}

	/**
	 * Puts the content back at the rectangle's size and margins, with the video filling it, and
	 * restores the reading orientation. The controls are shown again 200 ms later.
	 */
	public void exitFullscreen() 
	{
		createControlView();
		if (isControlsShowing()) 
			mPopupWindow.dismiss();
		RelativeLayout.LayoutParams rlp1 = new 
				RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 
						LayoutParams.MATCH_PARENT);
		// -1 is RelativeLayout's TRUE value for a verb rule.
		rlp1.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
				mVideoRect.right - mVideoRect.left, mVideoRect.bottom
						- mVideoRect.top);
		rlp.setMargins(mVideoRect.left, mVideoRect.top, 0, 0);
		mActivity.setRequestedOrientation(ConfigMgr.getInstance().getReadConfig().mScreenDirection);
		mContentLayout.setLayoutParams(rlp);
		mVideoView.setLayoutParams(rlp1);
		mControlView.setIsFull(false);
		mPopupWindow.dismiss();
		mHandler.postDelayed(new Runnable() 
		{
			@Override
			public void run() 
			{
				showControls();
			}
		}, 200);
		disableOrientationListener();
	}

	/**
	 * Any positive argument hides the controls after HIDE_DELAY_MS, not after the given value.
	 * Zero or less hides them at once. Pending hide messages are removed first, so only one is
	 * ever queued.
	 */
	public void scheduleHideControls(int showControlsDuration) 
	{
		if (showControlsDuration > 0) 
		{
			mHandler.removeMessages(MSG_HIDE_CONTROLS);
			mHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS,HIDE_DELAY_MS);
			return;
		}
		mHandler.removeMessages(MSG_HIDE_CONTROLS);
		mHandler.sendEmptyMessage(MSG_HIDE_CONTROLS);
	}
	
	/**
	 * A local path is served through the proxy, which is started with the book's getCharInfo. It
	 * becomes the proxy URL plus "/?path=" and the URL-encoded path.
	 */
	private void playUrl(String info)
	{
		Uri uri = Uri.parse(info);
		if (mProxyServer == null)
			mProxyServer = ProxyServer.getInstance();
		// Local paths are served through the proxy
		if (TextUtils.isEmpty(uri.getHost())) 
		{
			mProxyServer.start(mBook.getCharInfo(), 0);
			uri = Uri.parse(mProxyServer.getProxyUrl() + "/?path="+ Util.urlEncode(info));
		}
		mLoading = false;
		int ret = mAudioManager.requestAudioFocus(mAudioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
		if (ret != AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
		{
			APP.showToast(R.string.book_video_trun_off_other);
			return;
		}

		// The content takes the rectangle's size and offset inside the wrapper, and the video
		// fills the content centred.
		RelativeLayout.LayoutParams rlpContent = new RelativeLayout.LayoutParams(mVideoRect.right - mVideoRect.left,
				mVideoRect.bottom - mVideoRect.top);
		rlpContent.setMargins(mVideoRect.left, mVideoRect.top, 0, 0);
		RelativeLayout.LayoutParams rlpVideoView = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		rlpVideoView.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
	
		
		try 
		{
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
			mVideoView.setZOrderOnTop(true);
			mVideoView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
			
			
			mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() 
			{
				@Override
				public void onPrepared(MediaPlayer mp) 
				{
					// The bar may not exist yet if no tap or key has created it. In that case only
					// the loading overlay is hidden before starting.
					if (mControlView != null) 
					{
						int duration = mVideoView.getDuration();
						mControlView.seekBar.setMax(duration);
						int seconds = duration / 1000;
						int minutes = seconds / 60;
						int hours = minutes / 60;
						seconds = seconds % 60;
						minutes = minutes % 60;
						if (hours == 0) 
						{
							mControlView.setDurationTime(String.format("%02d:%02d", minutes, seconds));
						}
						else
						{
							mControlView.setDurationTime(String.format("%02d:%02d:%02d", hours, minutes, seconds));
						}
						mControlView.playButton.setImageResource(R.drawable.book_video_controler_pause);
					}
					// mLoadingView was set on the first build below, before the player could
					// report prepared.
					mLoadingView.setVisibility(View.GONE);
					mLoading = false;
					mp.start();
				}
			});
			mVideoView.setVideoURI(uri);
			mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() 
			{
				@Override
				public void onCompletion(MediaPlayer mp) 
				{
					stopPlayback();
				}
			});
			mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() 
			{
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) 
				{
					mLoading = false;
					stopPlayback();
					APP.showToast(APP.getString(R.string.book_video_failure));
					return false;
				}
			});
			setupListeners();
			// An empty content layout marks the first build. Later calls keep the existing views
			// and only reset the video's layout.
			if (mContentLayout.getChildCount() == 0) 
			{
				mContentLayout.addView(mVideoView, rlpVideoView);
				RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				rlp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
				mLoadingView = View.inflate(mActivity, R.layout.base_text_progress, null);
				mLoadingView.setBackgroundColor(Color.BLACK);
				TextView textView = (TextView) mLoadingView
						.findViewById(R.id.alert_text_show_id);
				textView.setText(APP.getString(R.string.dealing_tip));
				mContentLayout.addView(mLoadingView, rlp);
				mLoadingView.setVisibility(View.VISIBLE);
				mLoading = true;
				mWrapperLayout.addView(mContentLayout, rlpContent);
			} 
			else 
			{
				mVideoView.setLayoutParams(rlpVideoView);
			}
			// addView rejects a view that already has a parent, so the wrapper is added only once.
			if (mWrapperLayout.getParent() == null) 
				mDecorView.addView(mWrapperLayout, layoutParams);
			mVideoView.start();
			mVideoView.requestFocus();
			// Reported as soon as the views are attached, without waiting for the player to be
			// prepared.
			if (mCallback != null)
				mCallback.onLoadEnd();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}


	/**
	 * Re-applies the fullscreen layout, using the same aspect fit as enterFullscreen against the
	 * current display size. The popup is then dismissed and shown again at the new width.
	 * mPopupWindow exists here because it is created together with mControlView.
	 */
	public void layoutFullscreen() 
	{
		if(mVideoView==null || !mVideoView.isShown())
			return;
		
		if (mControlView != null && mControlView.getIsFull()) 
		{
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			mContentLayout.setLayoutParams(lp);

			RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			rlp1.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

			mVideoView.setLayoutParams(rlp1);
			int w = mVideoView.getVideoWidth();
			int h = mVideoView.getVideoHeight();

			int dw = mActivity.getWindowManager().getDefaultDisplay().getWidth();
			int dh = mActivity.getWindowManager().getDefaultDisplay().getHeight();

			// Fit the video into the display keeping its aspect ratio
			if (w > 0 && h > 0) 
			{
				int wxh = w * dh;
				int hxw = dw * h;

				if (wxh > hxw) 
				{
					dh = hxw / w;
				} 
				else if (wxh < hxw)
				{
					dw = wxh / h;
				}
			}
			mVideoView.setVideoSize(dw, dh);
			mPopupWindow.dismiss();
			showControls();
		}
	}
}
