/*
 * Plays one audio clip at a time for the book reader through the MediaPlayerHolder player, and
 * shows a play/close control at the bottom of the parent view while a clip is loaded. play() sends
 * the URL through ProxyServer, requests audio focus, registers a receiver for headset and phone
 * broadcasts, and attaches the control once the player is prepared. Focus loss, headset unplugging
 * and calls pause the player. stopPlayback() undoes play(): it removes the control, releases the
 * player, restores any ducked volume, abandons focus and unregisters the receiver. The fields
 * currentUrl, savedVolume, receiverRegistered and pausedByFocusLoss carry the state shared between
 * these paths.
 */
package app.popup;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.AuidoView;
import com.torbedor.read.R;

import app.proxy.ProxyServer;

import app.reader.BookReader;

import app.core.MediaPlayerHolder;

/**
 * 
 * 音频播放管理控制器
 * 
 */
public class AudioPlayerController {

	/**
	 * Id set on audioContainer so that play() and stopPlayback() can find it in parentView and
	 * detach it.
	 */
	public static int audioViewId = 2701234;
	/**
	 * Music-stream volume saved before ducking; -1 means there is nothing to restore.
	 */
	public int savedVolume = -1;
	public AudioManager audioManager;
	public Activity activity;
	public ViewGroup parentView;
	public FrameLayout audioContainer;
	public AudioFocusListener audioFocusListener;
	public boolean headsetUnplugged;
	public boolean receiverRegistered;
	/**
	 * Set only in onPrepared and cleared on stop or on a new clip, so play() treats a URL as
	 * current only after it has actually started.
	 */
	public String currentUrl;
	public PlaybackListener playerListener;
	public AuidoView audioView;
	public final BroadcastReceiver headsetReceiver;
	public BookReader chapterHost;
	/**
	 * True only when a transient focus loss paused a clip that was playing, so the next focus gain
	 * resumes it; a permanent loss leaves it false.
	 */
	private boolean pausedByFocusLoss;

	public AudioPlayerController(Activity activity, ViewGroup parentView, BookReader chapterHost) {
		receiverRegistered = false;
		currentUrl = null;
		playerListener = null;
		headsetReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (intent == null) {
					return;
				}
				String intentAction = intent.getAction();
				if (TextUtils.isEmpty(intentAction)) {
					return;
				}
				// 耳机插入拔出
				if (intentAction.equals(Intent.ACTION_HEADSET_PLUG)) {
					// 忽略注册后收到的第一条广播
					if (headsetUnplugged == false) {
						// The headset-plug broadcast is sticky, so registering delivers the
						// current plug state at once; play() clears this flag, so that first
						// delivery only sets it and returns.
						headsetUnplugged = true;
						return;
					}
					// Only state 0 (unplugged) pauses; a plug-in event or a missing extra (-1) is
					// ignored.
					int state = intent.getIntExtra("state", -1);
					String microphone = intent.getStringExtra("name");// 获取耳机名字

					if (state == 0) {// 耳机拔出
						pausePlayback();
					}
				} else if (intentAction.equals("android.intent.action.NEW_OUTGOING_CALL") || intentAction.equals("android.intent.action.PHONE_STATE")) {
					// A call pauses without setting pausedByFocusLoss, so playback is not resumed
					// afterwards.
					pausePlayback();
				}
			}
		};
		this.activity = activity;
		this.parentView = parentView;
		audioManager = (AudioManager) APP.getAppContext().getSystemService(Context.AUDIO_SERVICE);
		audioFocusListener = new AudioFocusListener();
		this.chapterHost = chapterHost;
		audioView = new AuidoView(this.activity);
		audioContainer = new FrameLayout(this.activity);
		audioContainer.setId(audioViewId);
	}

	public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

		public AudioFocusListener() {
		}

		@Override
		public void onAudioFocusChange(int focusChange) {
			switch (focusChange) {
				case AudioManager.AUDIOFOCUS_GAIN:
					// Resumes only a clip that a transient loss paused, then restores any volume
					// saved by ducking.
					if (pausedByFocusLoss) {
						pausedByFocusLoss = false;
						startPlayback();
					}
					if (savedVolume != -1) {
						audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
						savedVolume = -1;
					}
					break; // 获得焦点

				case AudioManager.AUDIOFOCUS_LOSS:
					pausePlayback();
					break; // 丢失焦点

				case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
					// Read before pausing so it records whether a clip was playing when focus went
					// away.
					pausedByFocusLoss = isMediaBusy();
					pausePlayback();
					break;// 暂时丢失焦点
				case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:// 能降低音量继续播放
				case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
					// Ducking applies only while playing; otherwise nothing is saved and a later
					// gain has no volume to restore.
					if (MediaPlayerHolder.getInstance().getPlayer() == null || !MediaPlayerHolder.getInstance().getPlayer().isPlaying()) {
						break;
					}
					savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC); // 保存音量
					// Integer halving, e.g. a saved volume of 7 drops to 3; the saved value is
					// written back on focus gain or in stopPlayback().
					audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume / 2, 0); // 降低音量继续播放
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Told when the control appears after preparation, and on every stopPlayback() call.
	 */
	public interface PlaybackListener {
		void onPlaybackStarted();
		void onPlaybackStopped();
	}

	// -----播放控制

	public void pausePlayback() {
		// Pauses only a present, playing player, but always switches the button to the play icon.
		if (MediaPlayerHolder.getInstance().getPlayer() != null && MediaPlayerHolder.getInstance().getPlayer().isPlaying()) {
			MediaPlayerHolder.getInstance().getPlayer().pause();
		}
		// 切换按钮显示状态
		if (audioView != null) {
			if (audioView.playButton != null) {
				audioView.playButton.setBackgroundResource(R.drawable.book_view_audio_play);
			}
		}
	}

	public void startPlayback() {
		// Focus is requested only when a player exists and is not playing; if it is denied, a
		// toast shows and the button keeps its play icon. With no player, or with one already
		// playing, only the button changes to the pause icon.
		if (MediaPlayerHolder.getInstance().getPlayer() != null && !MediaPlayerHolder.getInstance().getPlayer().isPlaying()) {
			// 申请焦点
			int ret = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
			if (ret == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) { // 获得焦点
				MediaPlayerHolder.getInstance().getPlayer().start();
			} else {
				APP.showToast(R.string.book_video_trun_off_other);
				return;
			}
		}
		if (audioView != null) {
			if (audioView.playButton != null) {
				audioView.playButton.setBackgroundResource(R.drawable.book_view_audio_pause);
			}
		}
	}

	/**
	 * url must be non-null because url.equals() is called on it. The same URL toggles between
	 * pause and resume; any other URL tears down the current clip and starts a new one.
	 */
	public void play(final String url) {

		// 暂停播放
		if (url.equals(currentUrl) && isMediaBusy()) {
			pausePlayback();
			return;
		}

		// 启动播放
		if (url.equals(currentUrl)) {
			startPlayback();
			return;
		}

		// 播放新音效
		// 先结束当前音效
		if (parentView.findViewById(audioViewId) != null) {
			View view = parentView.findViewById(audioViewId);
			((ViewGroup) view.getParent()).removeView(view);
		}
		// Detaching the control and releasing the player first keeps one clip and one control at a
		// time.
		MediaPlayerHolder.getInstance().release();
		currentUrl = null;

		// 申请焦点
		int ret = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
		// If focus is denied, nothing is registered and currentUrl stays null, so a later call
		// with the same URL starts over.
		if (ret != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) { // 获取失败
			APP.showToast(R.string.book_video_trun_off_other);
			return;
		}
		
		// 插拔耳机
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.intent.action.HEADSET_PLUG");
		intentFilter.addAction("android.intent.action.NEW_OUTGOING_CALL");  
        intentFilter.addAction("android.intent.action.PHONE_STATE");
        // Reset so the receiver skips the sticky headset broadcast that the registration below
        // delivers.
        this.headsetUnplugged = false;
		APP.getAppContext().registerReceiver(headsetReceiver, intentFilter);
		// Tells stopPlayback() that it must restore volume, abandon focus and unregister.
		receiverRegistered = true;

		final ProxyServer proxyServer = ProxyServer.getInstance();
		// The player reads the clip through the local proxy, so the proxy is started with the
		// current chapter's info before the data source is set.
		proxyServer.start(chapterHost.getCharInfo(), 0);

		// 播放音频
		MediaPlayer mediaPlayer;
		try {
			mediaPlayer = MediaPlayerHolder.getInstance().getPlayer();
			mediaPlayer.reset();
			// The real URL is percent-encoded into the proxy's path query parameter: proxy base +
			// "/?path=" + encoded URL.
			mediaPlayer.setDataSource(activity, Uri.parse(proxyServer.getProxyUrl() + "/?path=" + Util.urlEncode(url)));
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					// Runs after prepareAsync() finishes; because currentUrl is set only here, a
					// repeat call with the same URL before this point goes through the new-clip
					// path.
					MediaPlayerHolder.getInstance().getPlayer().start();

					currentUrl = url;
					android.widget.FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
					lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
					audioView.playButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (MediaPlayerHolder.getInstance().getPlayer().isPlaying()) {
								pausePlayback();
							} else {
								startPlayback();
							}
						}
					});
					audioView.closeButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							stopPlayback();
						}
					});
					// The container is reused across clips, so audioView is added to it once; the
					// container itself is re-added to parentView each time, after being removed on
					// stop or on a new clip.
					if (audioContainer.getChildCount() == 0) {
						audioContainer.addView(audioView);
					}
					parentView.addView(audioContainer, lp);
					if (playerListener != null) {
						playerListener.onPlaybackStarted();
					}
				}
			});

			// Completion and errors both tear the clip down through stopPlayback().
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					stopPlayback();
				}
			});

			mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					stopPlayback();
					return false;
				}
			});

			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			// Setup failures are only printed; focus and the receiver stay registered until
			// stopPlayback() runs.
			e.printStackTrace();
		}

	}

	/**
	 * Every call removes the control, releases the player and notifies the listener; volume, focus
	 * and the receiver are handled only while receiverRegistered is set, so a second call skips
	 * them.
	 */
	public void stopPlayback() {
		// 移除视图
		if (parentView.findViewById(audioViewId) != null) {
			View view = parentView.findViewById(audioViewId);
			((ViewGroup) view.getParent()).removeView(view);
		}
		MediaPlayerHolder.getInstance().release();

		// 取消焦点
		if (receiverRegistered) {
			if (savedVolume != -1) {
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
				savedVolume = -1;
			}
			audioManager.abandonAudioFocus(audioFocusListener);
			APP.getAppContext().unregisterReceiver(headsetReceiver);
			receiverRegistered = false;
		}
		currentUrl = null;
		if (playerListener != null) {
			playerListener.onPlaybackStopped();
		}
	}

	public void setPlayerListener(PlaybackListener playerListener) {
		this.playerListener = playerListener;
	}

	public boolean isMediaBusy() {
		return MediaPlayerHolder.getInstance().isPlaying();
	}

	/**
	 * Consumes every key event.
	 */
	public boolean onKey(int keyCode, KeyEvent event) {
		return true;
	}

	/**
	 * Volume keys adjust the music stream with the system volume UI shown and are consumed; any
	 * other key returns false so the caller can handle it.
	 */
	public boolean onVolumeKey(int keyCode, KeyEvent event) {
		AudioManager audioManager;
		switch (keyCode) {
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
				audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
				return true;
			case KeyEvent.KEYCODE_VOLUME_UP:
				audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
				audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
				return true;
			default:
				return false;
		}
	}
}
