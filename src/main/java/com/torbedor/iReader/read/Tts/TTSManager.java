/*
 * Drives read-aloud playback of the open book by connecting the layout core, which supplies
 * positioned text and draws the reading mark, to a speech player loaded by reflection, and mirrors
 * its state in an ongoing notification, audio focus and media-button handling. startTTSPlayer
 * creates the player through initTTSPlugin; the player's callbacks then start playback once init
 * completes, pull batches of text from the core as it runs low, and move the on-page mark as each
 * segment is spoken. A broadcast receiver, registered in the constructor, routes notification
 * buttons, headset keys, network changes and minute ticks back into the player or into stop. stop
 * and stopTTSPlayer undo all of this, and a null mTTSPlayer is the shared sign that read-aloud is
 * off.
 */
package com.torbedor.iReader.read.Tts;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.engine.JNIPositionContent;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.JNI.ui.JNIMessageStrs;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.BID;
import com.torbedor.iReader.Plug.IPlug;
import com.torbedor.iReader.Plug.Tts.ErrorCode;
import com.torbedor.iReader.Plug.Tts.ITtsPlay;
import com.torbedor.iReader.Plug.Tts.ITtsPlayListener;
import com.torbedor.iReader.Plug.Tts.ITtsPlayProgressListener;
import com.torbedor.iReader.Plug.Tts.LoadDirction;
import com.torbedor.iReader.Plug.Tts.TTSContent;
import com.torbedor.iReader.Plug.Tts.TTSStatus;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.plugin.PlatformTTS;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.Config_Read;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.read.ui.MediaButtonReceiver;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.ClickTTSPanelWindowEvent;

import app.plugin2.PluginPlatform;
import app.launcher.ActivityLauncher;
import app.reader.BookReader;
import app.statistic.PageEventTracker;
import app.util.BitmapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 听书
 */

public class TTSManager implements AudioManager.OnAudioFocusChangeListener {
    /**
     * Upper bound on how many segments one getTTSContent call may return when filling the player's
     * queue.
     */
    public static final int TTS_CACHE_MAX_LEN = 100;
    /**
     * The same id is used by notify in updateTTSNotification and by cancel in stopTTSPlayer and
     * clearTTSNotification, so all three act on one notification.
     */
    public static final int TTS_NOTIFICATION_ID = 7001001;
    public static final int TTS_PLAY_MAX_TIME = 7200000;// 默认最大听书时间为2小时

    public Context mContext = null;
    public RemoteViews mNotificationView;
    public Notification mNotificationTTS;
    public NotificationManager mNotificationMgr;
    public LayoutCore mCore = null;
    public BookReader mBook = null;
    public ITtsPlay mTTSPlayer = null;
    public PluginPlatform mTTSPlatForm = null;
    public AudioManager mAudioManager;
    public ComponentName mMediaButtonReciver; // 系统线控调用器
    /**
     * Checked in onStatusChange: while true, a Pause status opens the read-aloud menu through the
     * listener.
     */
    public boolean mIsShowTTSMenu = true;// 是否在Pause时显示menu
    /**
     * Set true by the setTTS* setters for the span of their player call, so a Play status reported
     * meanwhile does not hide the menu in onStatusChange.
     */
    public boolean mIsPlayByChange = false;
    /**
     * Static, so it is shared across instances; set true in startPlay and false in stopTTSPlayer.
     */
    public static boolean mIsPlay = false;

    /**
     * Counts segments reported by onContentChange; every twentieth one triggers a setViewSize call
     * on the book.
     */
    public long mTTSSaveTimes = 0;
    /**
     * Marks a pause caused by a transient focus loss, so only such pauses are resumed when focus
     * returns.
     */
    public boolean mIsPauseByAudio = false;
    /**
     * Reset whenever playback starts or is confirmed to continue; notifyTTSPlayTimeTick compares
     * it against TTS_PLAY_MAX_TIME.
     */
    public long mTTSStartTime = System.currentTimeMillis();// 听书开始时间
    /**
     * -1 means no exit timer; set by setTTSExitTimeout and counted down once per minute of
     * playback.
     */
    public int mTTSRemainMinute = -1;//听书剩余分钟数
    /**
     * Holds the minute value last given to setTTSExitTimeout, and goes back to 0 on timeout or
     * stop.
     */
    public int mTTSTimeoutLevel = 0;
    public BroadcastReceiver mTTSReceiver;// 听书播放、网络等广播接收
    /**
     * Bit mask reported by the player at init; bits 8, 4, 2 and 1 gate mode, speed, voice and
     * volume changes in the setters.
     */
    public int mPlayerFlag;
    /**
     * The L arrays hold local voices and the O arrays online ones, both filled only when init
     * succeeds.
     */
    public String[] mVoiceIdsL;
    public String[] mVoiceIdsO;
    public String[] mVoiceNamesL;
    public String[] mVoiceNamesO;

    /**
     * Static; stop resets it to 0.
     */
    public static int playingBookId;

    public TTSListener mTTSListener;

    /**
     * Without a context no audio manager, media-button component or receiver is set up, and later
     * calls that touch them would fail, so a non-null context is effectively required.
     */
    public TTSManager(Context context, LayoutCore core, BookReader book) {
        mCore = core;
        mBook = book;
        mContext = context;
        if (context != null) {
            mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            mMediaButtonReciver = new ComponentName(mContext.getPackageName(), MediaButtonReceiver.class.getName());
            initTTSBroadcastReceiver(context);
        }
    }

    /**
     * Moves the reading mark on the UI thread; nothing happens when the context is not an Activity
     * or no core is set. Clearing first keeps a single mark on the page.
     */
    private void addTtsMark(final  TTSPosition pos, final boolean show) {
        if (mCore !=null && mContext instanceof Activity) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //添加新标识前,移除旧的标识
                    mCore.clrTTSMark();
                    mCore.addTTSMark(pos.positionStart,pos.positionEnd,show);
                }
            });

        }
    }

    private String getString(int id) {
        return APP.getString(id);
    }

    private void hideTTSMenu() {
        if (mTTSListener != null) {
            mTTSListener.onHideTTSMenu();
        }
    }

    /**
     * Unregisters any earlier receiver first, so calling this twice does not leave two receivers
     * handling each action.
     */
    private void initTTSBroadcastReceiver(Context context){
        uninitTTSBroadcastReceiver();
        mTTSReceiver=new BroadcastReceiver(){
            @Override
            public void onReceive(Context context, final Intent intent) {
                String action = intent.getAction();
                // Every branch requires a live player, so broadcasts that arrive after stop are
                // ignored.
                if (mTTSPlayer != null && Intent.ACTION_TIME_TICK.equals(action)) { // 每过1分钟
                    notifyTTSPlayTimeTick();
                } else if (mTTSPlayer != null && ("com.torbedor.iReader.tts.play".equals(action) || "com.torbedor.iReader.mediabutton.playmedia".equals(action))) {  //听书播放、暂停
                    // Toggles playback; any status other than Play or Pause leaves the player as
                    // is.
                    TTSStatus state = mTTSPlayer.getStatus();
                    if (state == TTSStatus.Play) {
                        mTTSPlayer.pause();
                    } else if (state == TTSStatus.Pause) {
                        mTTSPlayer.resume();
                    }
                } else if (mTTSPlayer != null && "com.torbedor.iReader.tts.exit".equals(action)) { //停止听书，并清除通知栏
                    // Passing true also tells the core to stop, so the reading mark and core state
                    // end together with the notification.
                    stop(BID.TTSStopReason.statusbar, true);
                } else if(mTTSPlayer!=null&&"com.torbedor.iReader.mediabutton.unpluged".equals(action)){//线控
                    if(mTTSPlayer.getStatus()== TTSStatus.Play){
                        mTTSPlayer.pause();
                    }
                } else if (mTTSPlayer != null && "com.torbedor.iReader.mediabutton.nextmedia".equals(action)) { //听书下一句
                    mTTSPlayer.nextSentence();
                } else if (mTTSPlayer != null && "com.torbedor.iReader.mediabutton.prevmedia".equals(action)) { //听书前一句
                    mTTSPlayer.preSentence();
                } else if (mTTSPlayer != null && "com.torbedor.iReader.net.change".equals(action)) {//网络变化
                    Config_Read cfgRead=ConfigMgr.getInstance().getReadConfig();
                    intent.getIntExtra("lastType",-2);
                    int newNetType=intent.getIntExtra("newType",-2);
                    if(cfgRead.mTTSMode==1){
                        if(newNetType==-1){ // 网络类型不可用
                            LOG.E("LOG","NETTYPE TO INVALID");
                            stop(BID.TTSStopReason.notRecord,true);
                        }else if(newNetType!=3){ // 网络类型从wifi切换到非wifi
                            LOG.E("LOG","NETTYPE WIFI TO 2G/3G");
                        }
                    }
                }
            }
        };
        // The custom actions here match the intents built for the notification buttons in
        // showTTSNotification.
        IntentFilter filter=new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction("com.torbedor.iReader.net.change");
        filter.addAction("com.torbedor.iReader.tts.play");
        filter.addAction("com.torbedor.iReader.tts.exit");
        filter.addAction("com.torbedor.iReader.mediabutton.unpluged");
        filter.addAction("com.torbedor.iReader.mediabutton.nextmedia");
        filter.addAction("com.torbedor.iReader.mediabutton.prevmedia");
        filter.addAction("com.torbedor.iReader.mediabutton.playmedia");

        context.registerReceiver(mTTSReceiver, filter);
    }

    /**
     * Returns false only when the player class cannot be created; init itself reports back through
     * onInitComplete. Neither argument changes which class is loaded, and platform is only handed
     * to the player.
     */
    private boolean initTTSPlugin(PluginPlatform platform, Class<?> classLoader) {
        LOG.I("tts_oversea", "初始化 tts player");
        try {
            // On failure mTTSPlayer stays null, so isTTSVaild stays false and a later
            // startTTSPlayer retries.
            mTTSPlayer = (ITtsPlay) Class.forName("com.torbedor.iReader.read.Tts.TTSPlayerBaidu").newInstance();
        } catch (Exception e) {
            LOG.I("tts_oversea", "tts 加载失败");
            APP.showToast(R.string.tts_tip_init_tts_fail);
            APP.hideProgressDialog();
            return false;
        }
        ((IPlug) mTTSPlayer).setPlatform(platform);
        // For a segment that crosses a page, redraws the mark without highlighting once speech
        // reaches the crossing band computed in onContentChange.
        mTTSPlayer.setPlayProgressListener(new ITtsPlayProgressListener() {
            @Override
            public void onSpeakProgress(final TTSContent content,float percent) {
                if(content ==null) return;
                final TTSPosition pos = (TTSPosition) content.mPos;
                if (pos!=null && pos.acrossPage) {
                    LOG.E("tts_oversea", "SpeakProgress:" + percent + "," + pos.acrossProgressS + "," + pos.acrossProgressE);
                    // The band is half-open: with bounds 0.50 and 0.51 a percent of 0.505 moves
                    // the mark and 0.51 does not.
                    if (percent >= pos.acrossProgressS && percent < pos.acrossProgressE) {
                        LOG.E("tts_oversea", "goto--------");
                        addTtsMark(pos, false);
                    }
                }
            }
        });
        // The listener's methods carry the whole playback flow, and the ones posting to the UI
        // thread cast mContext to Activity, which throws if the context is anything else.
        mTTSPlayer.init(new ITtsPlayListener() {

            public boolean mIsRemindChecked = false;

            // Fallback used when online mode was chosen but there is no network: it tells the
            // listener mode 0 and plays with the saved speed and the local voice, without changing
            // the saved mode.
            private void changeLocalPlay(final Config_Read cfgRead) {
                if (mTTSListener != null) {
                    mTTSListener.onChangeTTSMode(0);
                }
                mCore.startTTS();
                setTTSMode(0);
                setTTSSpeed(cfgRead.mTTSSpeed);
                setTTSVoice(cfgRead.mTTSVoiceL);
                setTTSVolume(100);
                // Playback starts before focus and media-button registration, the same order
                // startPlay uses.
                mTTSPlayer.play();

                // 数据收集 设置播报源
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("tg", String.valueOf(0));
                map.put("bid", String.valueOf(mBook.getBookItem().mBookID));
                map.put("set", String.valueOf(0));
                BEvent.event("bkmu13", map);

                //数据收集 非wifi 下选择播报源
                map = new HashMap<String, String>();
                HashMap<String, String> map2 = new HashMap<String, String>();
                map.put("set", String.valueOf(1));
                map2.put("tg", cfgRead.mTTSVoiceL);
                BEvent.event("bkmu130201", map);
                BEvent.event("bkmu13020101", map2);

                mTTSStartTime = System.currentTimeMillis();
                // 注册线控
                mAudioManager.registerMediaButtonEventReceiver(mMediaButtonReciver);
                // Requesting focus is what makes onAudioFocusChange receive loss and gain events
                // for this session.
                mAudioManager.requestAudioFocus(TTSManager.this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                showTTSNotification();
            }

            // Selects the local voice for mode 0 and the online voice for any other mode, applies
            // the settings and starts play. Each setter applies only if the player's flag bit
            // allows it.
            private void startPlay(final Config_Read cfgRead, int netType) {
                LOG.I("tts_oversea", "开始语音播报");
                String voiceid = cfgRead.mTTSMode == 0 ? cfgRead.mTTSVoiceL : cfgRead.mTTSVoiceO;
                mCore.startTTS();
                setTTSMode(cfgRead.mTTSMode);
                setTTSSpeed(cfgRead.mTTSSpeed);
                setTTSVoice(voiceid);
                setTTSVolume(100);
                if(mTTSPlayer!=null){
                    mTTSPlayer.play();
                }
                // 数据收集 设置播报源
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("tg", String.valueOf(cfgRead.mTTSMode));
                // The set value is 1 when netType is 3 and 2 otherwise.
                map.put("set", String.valueOf(netType == 3 ? 1 : 2));
                map.put("pos", String.valueOf(1)); // 听书开启位置
                map.put("bid", String.valueOf(mBook.getBookItem().mBookID));
                BEvent.event("bkmu13", map);

                mTTSStartTime = System.currentTimeMillis();
                // 注册线控
                mAudioManager.registerMediaButtonEventReceiver(mMediaButtonReciver);
                mAudioManager.requestAudioFocus(TTSManager.this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                showTTSNotification();
                // This line is reached only here; changeLocalPlay leaves the static flag
                // unchanged.
                mIsPlay = true;
            }

            private void showStartNetTip(final Config_Read cfgRead, final int netType) {
                startPlay(cfgRead, netType);
            }

            @Override
            public void onContentChange(TTSContent content) {
                // Called as the player moves to a new segment; it marks whether the segment
                // crosses a page and then moves the mark.
                if (content == null || mCore == null) {
                    return;
                }

                TTSPosition pos = (TTSPosition) content.mPos;
                //朗读内容跨页时，记录跨页处在本段中的进度区间
                String posEnd = pos.positionEnd;
                // A non-negative result is the page's last character index within this segment,
                // meaning the segment runs onto the next page.
                int pageTail = mCore.getPageTailCharIndexInPosition(pos.positionStart, posEnd);
                int len = content.mContent == null ? 0 : content.mContent.length();
                if (pageTail >= 0 && len > 0) {
                    pos.acrossPage = true;
                    // Example: pageTail 49 in a 100-char segment gives a band of 0.50 to 0.51, so
                    // the mark moves when about half the segment has been spoken.
                    pos.acrossProgressS = (float) (pageTail + 1) / len;
                    pos.acrossProgressE = (float) (pageTail + 2) / len;
                    LOG.E("LOG", "Content:" + content.mContent);
                    LOG.E("LOG", "PageTail:" + pos.acrossProgressS + "," + pos.acrossProgressE);
                }

                // Shows the mark highlighted for the new segment; an across-page segment is
                // redrawn without highlight later by the progress listener.
                addTtsMark(pos,true);
                mTTSSaveTimes++;
                //每朗读20段调用一次
                if (mTTSSaveTimes % 20 == 0 && mBook != null) {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mBook.setViewSize(0, 0);
                        }
                    });
                }
            }

            @Override
            public void onNeedMoreContent(final LoadDirction dirction,final TTSContent content) {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mCore == null||mTTSPlayer==null) {
                            return;
                        }
                        String position;
                        LoadDirction loadDirection;

                        if (content == null) {
                            position = mCore.getPosition();
                            loadDirection = LoadDirction.next_here;
                        } else {
                            // Loading backwards continues from the segment's start and loading
                            // forwards from its end, so the new batch joins the existing queue.
                            if (dirction == LoadDirction.pre) {
                                position = ((TTSPosition) content.mPos).positionStart;
                            } else {
                                position = ((TTSPosition) content.mPos).positionEnd;
                            }
                            loadDirection = dirction;
                        }

                        // Text is converted with convertStrFanJian only when the core's language
                        // mode is 1 and the book is downloaded.
                        boolean isSimpleChinese = mCore.getLanguageMode() == 1 && mBook != null && mBook.isDownloaded();

                        JNIPositionContent[] contents = mCore.getTTSContent(position, loadDirection.ordinal(), TTS_CACHE_MAX_LEN);
                        // No more text, for example at the end of the book, cancels the player
                        // instead of leaving it waiting.
                        if (contents == null || contents.length <= 0) {
                            mTTSPlayer.cancel(true);
                            return;
                        }

                        List<TTSContent> list = new ArrayList<TTSContent>();
                        String contentText = null;
                        // Null or empty entries are dropped, so the list can be shorter than the
                        // core's array and can end up empty.
                        for (int i = 0; i < contents.length; i++) {
                            if (contents[i] != null && !TextUtils.isEmpty(contents[i].content)) {
                                LOG.E("MD_DEBUG","Position:["+contents[i].posStart+","+contents[i].posEnd+"]");
                                contentText = isSimpleChinese ? core.convertStrFanJian(contents[i].content, 2) : contents[i].content;
                                list.add(new TTSContent(new TTSPosition(contents[i].posStart, contents[i].posEnd), contentText));
                            }
                        }
                        if (!list.isEmpty()) {
                            mTTSPlayer.pushContent(list);
                        } else {
                            mTTSPlayer.cancel(true);
                        }
                    }
                });
            }

            @Override
            public void onError(ErrorCode code) {
                APP.showToast("error:" + code.name());
                switch (code) {
                    case SDK_TOKEN_ERROR://tts Token验证不合法(未通过)
                        stopTTSPlayer(BID.TTSStopReason.error);//停止听书播放
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onInitComplete(boolean success, int playerFlag, String[] voiceIdsL, String[] voiceNamesL, String[] voiceIdsO, String[] voiceNamesO) {
                if (success) {
                    mPlayerFlag = playerFlag;
                    mVoiceIdsL = voiceIdsL;
                    mVoiceIdsO = voiceIdsO;
                    mVoiceNamesL = voiceNamesL;
                    mVoiceNamesO = voiceNamesO;
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LOG.I("tts_oversea", "tts 初始化完成");
                            // The player may have been stopped and nulled between init finishing
                            // and this runnable running, so the start is abandoned here.
                            if (mTTSPlayer == null) {   //TTS初始化原始插件未加载成功
                                LOG.I("tts_oversea", "tts 加载失败");
                                APP.showToast(R.string.tts_tip_init_tts_fail);
                                APP.hideProgressDialog();
                                return;
                            }
                            if (mTTSListener != null) {
                                mTTSListener.onEnterTTS();
                            }

                            TaskMgr.getInstance().addFeatureTask(10);// 任务系统:记录听书
                            final Config_Read cfgRead = ConfigMgr.getInstance().getReadConfig();
                            int netType = Device.getDeviceType();
                            LOG.I("tts_oversea", "tts 初始化完成，ttsMode=" + cfgRead.mTTSMode);
                            // Online mode with type -1 asks the user: button position 2, or a
                            // checked result, stops reading, and an unchecked one falls back to
                            // local playback.
                            if (cfgRead.mTTSMode == 1 && netType == -1) {//网络不可用,切换离线
                                LOG.I("tts_oversea", "tts 初始化完成，网络不可用，提示弹窗");
                                APP.showDialog_custom(getString(R.string.tts_dlg_restmind_title), getString(R.string.tts_tip_cannot_switch_online),
                                        R.array.alert_btn_tip_netinvalid_tts, new ListenerDialogEvent() {
                                            @Override
                                            public void onEvent(int position, Object obj, Object extral, int currentPageIndex) {
                                                if (position == 2) {
                                                    stopTTSPlayer(BID.TTSStopReason.dlg);
                                                    return;
                                                }
                                                boolean isCheck = (Boolean) obj;
                                                if (!isCheck) {
                                                    changeLocalPlay(cfgRead);
                                                } else {
                                                    stopTTSPlayer(BID.TTSStopReason.dlg);
                                                }

                                            }
                                        }, true, null);
                            } else if (cfgRead.mTTSMode == 1 && netType != 3) {//不是wifi环境
                                LOG.I("tts_oversea", "tts 初始化完成，非 wifi 环境，使用在线朗读");
                                showStartNetTip(cfgRead, netType);
                            } else {
                                LOG.I("tts_oversea", "tts 初始化完成，开始朗读");
                                startPlay(cfgRead, netType);
                            }
                        }
                    });
                } else {
                    // A failed init goes through stopTTSPlayer, which nulls the player, removes
                    // the notification and tells the listener to exit.
                    stopTTSPlayer(BID.TTSStopReason.notRecord);
                    APP.showToast(R.string.tts_tip_init_tts_fail);
                }
                // Runs right after the UI post is queued, so the progress dialog can close before
                // playback actually starts.
                APP.hideProgressDialog();
            }

            @Override
            public void onStatusChange(TTSStatus status) {
                if (status == TTSStatus.Pause && mIsShowTTSMenu) {
                    showTTSMenu();
                } else if (status == TTSStatus.Play && !mIsPlayByChange) {
                    hideTTSMenu();
                }
                if (mNotificationView != null)
                    updateTTSNotification();
            }
            @Override
            public void onContentComplete(TTSContent content) {

            }

        });
        return true;
    }

    /**
     * Called for each minute-tick broadcast. While playing, the countdown drops by one and
     * playback stops at 0; with no timer (-1) the value only goes further negative and never
     * reaches 0.
     */
    private void notifyTTSPlayTimeTick() {
        if (isTTSStatus(TTSStatus.Play)) {//听书播放中,每过1分钟剩余时间减1
            mTTSRemainMinute--;
            if (mTTSRemainMinute == 0) {
                mTTSTimeoutLevel = 0;
                stop(BID.TTSStopReason.timeout, true);
                return;
            }

        }
        // The listener gets the remaining minutes on every tick, including when paused, so the UI
        // value stays current.
        if (mTTSListener != null) {
            mTTSListener.onTTSTimeRemain(mTTSRemainMinute);
        }

        if (isTTSStatus(TTSStatus.Play)) {
            // Checked only once a minute, so the two-hour pause comes up to a minute late.
            // Continuing resets the start time and starts a new two-hour window.
            if (System.currentTimeMillis() - mTTSStartTime > TTS_PLAY_MAX_TIME) {//播放已超过最大时间提醒
                mTTSPlayer.pause();
                APP.showDialog_custom(getString(R.string.tts_dlg_restmind_title), getString(R.string.tts_dlg_restmind_message),
                        R.array.alert_btn_tip_exit_tts, new ListenerDialogEvent() {

                            @Override
                            public void onEvent(int position, Object obj, Object extral, int currentPageIndex) {
                                // Position 2 closes the dialog and leaves the player paused; an
                                // unchecked result resumes it, and anything else stops reading.
                                if (position == 2) {
                                    return;
                                }
                                boolean isCheck = (Boolean) obj;
                                if (!isCheck && mTTSPlayer != null) {
                                    mTTSStartTime = System.currentTimeMillis();
                                    mTTSPlayer.resume();
                                } else {
                                    stop(BID.TTSStopReason.dlg, true);
                                }
                            }
                        }, false, null);
            }
        }
    }

    private void showTTSMenu() {
        if (mTTSListener != null) {
            mTTSListener.onShowTTSMenu();
        }
    }

    /**
     * Builds the notification and its button intents, then updates it right away and again when
     * the cover image loads.
     */
    private void showTTSNotification() {
        // 48dp square is the size the cover is requested at for the notification image.
        final int width = Util.dipToPixel2(mContext, 48);
        final int height = Util.dipToPixel2(mContext, 48);

        String chapName = mCore.getChapterNameCur();
        final String bookName = mBook.getBookItem().mName;

        // FLAG_IMMUTABLE is required for PendingIntents on recent Android versions;
        // FLAG_UPDATE_CURRENT refreshes an existing intent instead of creating another.
        int pendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClass(mContext, Activity_BookBrowser_TXT.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        PendingIntent p = PendingIntent.getActivity(mContext, 0, intent, pendingIntentFlag);
        mNotificationView = new RemoteViews(mContext.getPackageName(), R.layout.tts_notification_bar);
        // 添加监听事件
        mNotificationView.setOnClickPendingIntent(R.id.btn_notification_play, PendingIntent.getBroadcast(mContext, 0, new Intent("com.torbedor.iReader.tts.play"), pendingIntentFlag));
        mNotificationView.setOnClickPendingIntent(R.id.btn_notification_exit, PendingIntent.getBroadcast(mContext, 0, new Intent("com.torbedor.iReader.tts.exit"), pendingIntentFlag));
        // 改变标题文字颜色
        mNotificationView.setTextColor(R.id.tex_notification_titile, Color.parseColor("#FFFFFF"));
        // The channel id must match the one created below, or Android O and later will not show
        // the notification.
        mNotificationTTS = new NotificationCompat.Builder(mContext, "iReaderTTS")
                .setSmallIcon(R.drawable.ic_dlg).setContentTitle(bookName)
                .setContentText(chapName)
                .setContent(mNotificationView)
                .setOngoing(true)
                .setAutoCancel(false)
                .setContentIntent(p).build();
        // Stays empty when the book has no id, so the loader then works from the cover path alone.
        String url = "";
        if (mBook != null) {
            BookItem bookItem = mBook.getBookItem();
            if (bookItem != null && bookItem.mBookID != 0) {
                url = URL.applyEnvAndParams("https://api.books.example/store/book/cover_pic?book_id=" + bookItem.mBookID);
            }
        }
        String finalUrl = url;

        mNotificationMgr = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O; low importance keeps the notification
        // silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("iReaderTTS", "iReader", NotificationManager.IMPORTANCE_LOW);
            channel.setShowBadge(false);
            mNotificationMgr.createNotificationChannel(channel);
        }

        // The callback can run after the session has stopped; it only changes the view when
        // mNotificationView is still set, and updateTTSNotification returns early without a
        // player.
        VolleyLoader.getInstance().get(finalUrl, mBook.getBookItem().mCoverPath, new ImageListener() {
            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {
                if (!BitmapUtils.isBitmapInvalid(response.mBitmap)) {
                    if (mNotificationView != null) {
                        mNotificationView.setImageViewBitmap(R.id.img_notification_cover, response.mBitmap);
                        updateTTSNotification();
                    }
                }
            }

            @Override
            public void onErrorResponse(ErrorVolley error) {
            }
        }, width, height);

        // Shows the notification at once without waiting for the cover.
        updateTTSNotification();
    }

    /**
     * Opens the plugin screen with one argument, the download path for the read-aloud plugin.
     */
    private void startPluginTts() {
        String tmpDownloadFile = FileDownloadConfig.getDownloadFilePath("plugin_tts");
        String[] params = new String[1];
        params[0] = tmpDownloadFile;
        ActivityLauncher.openPluginMain(APP.getCurrActivity(), params);
    }

    /**
     * Does nothing when no player exists, so calling it again is harmless. The player is nulled
     * right after stop, so broadcasts and callbacks arriving later see no player.
     */
    private void stopTTSPlayer(BID.TTSStopReason bid_type) {
        if (mTTSPlayer != null) {
            mIsPlay = false;
            mTTSPlayer.stop();
            // Uses the same lock as the block in updateTTSNotification, so nulling does not
            // overlap a notification update.
            synchronized (this) {
                mTTSPlayer = null;
            }
            mTTSRemainMinute = -1;
            mTTSTimeoutLevel = 0;
            if (mTTSListener != null) {
                mTTSListener.onExitTTS();
            }
            hideTTSMenu();
            APP.showToast(R.string.tts_tip_exit);
            if (mNotificationMgr != null) {
                mNotificationMgr.cancel(TTS_NOTIFICATION_ID);
            }
            if (mAudioManager != null) {
                mAudioManager.unregisterMediaButtonEventReceiver(mMediaButtonReciver);
                mAudioManager.abandonAudioFocus(this);
            }
            // notRecord skips the stop event; any other reason is recorded by its ordinal.
            if (bid_type != BID.TTSStopReason.notRecord) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("set", String.valueOf(bid_type.ordinal()));
                BEvent.event("bkmu1306", map);
            }

            PageEventTracker.handleEvent(new ClickTTSPanelWindowEvent("停止", "close", "stop"));
        }
    }

    /**
     * Only a checked result other than position 2 opens the plugin screen; reading is not started
     * from this dialog.
     */
    public void alertTTSForceUpdate() {
        APP.showDialog_custom(getString(R.string.tts_dlg_restmind_title),
                getString(R.string.tts_dlg_force_update_message),
                R.array.alert_btn_tip_update_tts, new ListenerDialogEvent() {

                    @Override
                    public void onEvent(int position, Object obj, Object extral, int currentPageIndex) {
                        if (position == 2) {
                            return;
                        }
                        boolean isCheck = (Boolean) obj;
                        if (isCheck) {
                            startPluginTts();
                        }
                    }
                }, true, null);
    }

    /**
     * A checked result records the event and opens the plugin screen; any other result only
     * records a cancel event, and position 2 does nothing.
     */
    public void alertTTSInstall() {
        APP.showDialog_custom(getString(R.string.tts_dlg_restmind_title),
                getString(R.string.tts_dlg_notinstall_message),
                R.array.alert_btn_tip_install_tts, new ListenerDialogEvent() {

                    @Override
                    public void onEvent(int position, Object obj, Object extral, int currentPageIndex) {
                        if (position == 2) {
                            return;
                        }
                        boolean isCheck = (Boolean) obj;
                        if (isCheck) {
                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("pos", String.valueOf(1));// 听书开启位置
                            map.put("bid", String.valueOf(mBook.getBookItem().mBookID));
                            BEvent.event("bkmu1301", map);
                            startPluginTts();
                            // 数据收集
                            BEvent.gaEvent("Activity_BookBrowser_TXT", "button_press", "TTSread_click_download", null);
                        } else {
                            // 数据收集
                            BEvent.gaEvent("Activity_BookBrowser_TXT", "button_press", "TTSread_click_cancel", null);
                        }
                    }
                }, true, null);
    }

    /**
     * Unlike the force-update dialog, declining here starts the currently installed player with
     * startTTSPlayer.
     */
    public void alertTTSUpdate() {
        APP.showDialog_custom(getString(R.string.tts_dlg_restmind_title),
                getString(R.string.tts_dlg_has_update_message),
                R.array.alert_btn_tip_update_tts, new ListenerDialogEvent() {

                    @Override
                    public void onEvent(int position, Object obj, Object extral, int currentPageIndex) {
                        if (position == 2) {
                            return;
                        }
                        boolean isCheck = (Boolean) obj;
                        if (isCheck) {
                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("pos", String.valueOf(1));// 听书开启位置
                            map.put("bid", String.valueOf(mBook.getBookItem().mBookID));
                            BEvent.event("bkmu1301", map);
                            startPluginTts();
                        } else {
                            startTTSPlayer();
                        }
                    }
                }, true, null);
    }

    public void cancel(boolean interrupt) {
        if (mTTSPlayer != null) {
            mTTSPlayer.cancel(interrupt);
        }
    }

    /**
     * Gets its own notification manager, so it works even if showTTSNotification never ran; any
     * exception is ignored.
     */
    public void clearTTSNotification() {
        try {
            NotificationManager notificationMgr = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationMgr != null) {
                notificationMgr.cancel(TTS_NOTIFICATION_ID);
            }
        } catch (Exception e) {
        }
    }

    //离线语音
    public String[] getLocalVoiceIds() {
        return mVoiceIdsL;
    }

    public String[] getLocalVoiceNames() {
        return mVoiceNamesL;
    }

    //在线语音
    public String[] getOnlineVoiceIds() {
        return mVoiceIdsO;
    }

    public String[] getOnlineVoiceNames() {
        return mVoiceNamesO;
    }

    /**
     * Returns null, not a status, when no player exists; isTTSStatus below treats that case as
     * false.
     */
    public TTSStatus getTTSStatus() {
        return mTTSPlayer == null ? null : mTTSPlayer.getStatus();
    }

    public int getTTSTimeout() {
        return mTTSRemainMinute;
    }

    public int getTTSTimeoutLevel() {
        return mTTSTimeoutLevel;
    }

    public boolean isTTSStatus(TTSStatus status) {
        return mTTSPlayer == null ? false : status == mTTSPlayer.getStatus();
    }

    public boolean isTTSVaild() {
        return mTTSPlayer != null;
    }

    public void nextSentence() {
        if (mTTSPlayer != null) {
            mTTSPlayer.nextSentence();
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // 暂时丢失AudioFocus
                if (isTTSStatus(TTSStatus.Play)) {
                    mIsPauseByAudio = true;
                    mTTSPlayer.pause();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // 暂时丢失Focus
                if (isTTSStatus(TTSStatus.Play)) {
                    mIsPauseByAudio = true;
                    mTTSPlayer.pause();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                // 完全丢失AudioFocus;
                if (mTTSPlayer != null) {
                    stop(BID.TTSStopReason.audioFoucs, true);
                }
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
                // 获得audiofoucs
                if (isTTSStatus(TTSStatus.Pause) && mIsPauseByAudio) {
                    mIsPauseByAudio = false;
                    mTTSPlayer.resume();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Jumps playback to gotoData.str1: the current queue is cancelled, a new batch is loaded from
     * that position and play restarts. A type of -1 skips the jump event.
     */
    public void onGoto( final JNIMessageStrs gotoData, final int dir, int type) {
        if (mTTSPlayer == null || mCore == null) {
            return;
        }
        if (type != -1) {
            BEvent.event("bkmu1303");
        }
        mTTSPlayer.cancel(true);
        // A backward jump loads one segment and any other direction loads up to TTS_CACHE_MAX_LEN;
        // later segments come through onNeedMoreContent.
        JNIPositionContent[] content = mCore.getTTSContent(gotoData.str1, dir, dir == LoadDirction.pre.ordinal() ? 1 : TTS_CACHE_MAX_LEN);
        // On a null or empty result the player stays cancelled and nothing is queued.
        if (content == null) {
            return;
        }
        boolean isFanJian = mCore.getLanguageMode() == 1;
        boolean isSimpleChinese = isFanJian && mBook != null && mBook.isDownloaded();

        List<TTSContent> list = new ArrayList<TTSContent>();
        String contentText = null;
        for (int i = 0; i < content.length; i++) {
            if (content[i] != null && !TextUtils.isEmpty(content[i].content)) {
                TTSPosition item = new TTSPosition(content[i].posStart, content[i].posEnd);
                contentText = isSimpleChinese ? core.convertStrFanJian(content[i].content, 2) : content[i].content;
                LOG.I("tts_oversea","跳转：contentText="+contentText);
                list.add(new TTSContent(item, contentText));
            }
        }
        if (list.isEmpty()) {
            return;
        }

        mTTSPlayer.pushContent(list);
        mTTSPlayer.play();
        LOG.I("tts_oversea","pushContent and play");
    }

    public void pause() {
        if (mTTSPlayer != null) {
            mTTSPlayer.pause();
        }
    }

    public void play() {
        if (mTTSPlayer != null) {
            mTTSPlayer.play();
        }
    }

    public void prevSentence() {
        if (mTTSPlayer != null) {
            mTTSPlayer.preSentence();
        }
    }

    /**
     * Restarts the two-hour window from now, but only while a player exists.
     */
    public void resetTTSTime() {
        if (mTTSPlayer != null) {
            mTTSStartTime = System.currentTimeMillis();
        }
    }

    public void resume() {
        if (mTTSPlayer != null) {
            mTTSPlayer.resume();
        }
    }

    public void setCore(LayoutCore core) {
        mCore = core;
    }

    /**
     * Ignored without a player, so the flag keeps its old value until a session exists.
     */
    public void setPlayByChange(boolean isPlayByChange) {
        if (mTTSPlayer != null) {
            mIsPlayByChange = isPlayByChange;
        }
    }

    // 设置听书页面是否显示menu
    public void setShowTTSMenu(boolean show) {
        // Like setPlayByChange, takes effect only while a player exists.
        if (mTTSPlayer != null) {
            mIsShowTTSMenu = show;
        }
    }

    /**
     * Sets both the countdown and the remembered level; for example 30 stops playback after 30
     * playing minutes, and -1 turns the countdown off.
     */
    public void setTTSExitTimeout(int minute) {
        mTTSRemainMinute = minute;
        mTTSTimeoutLevel = minute;
    }

    public void setTTSListener(TTSListener ttsListener) {
        mTTSListener = ttsListener;
    }

    /**
     * Applied only if the player reported bit 8; mode 0 maps to false and any other value to true.
     */
    public void setTTSMode(int mode) {
        if (mTTSPlayer!=null&&(mPlayerFlag & 8) == 8) {
            mIsPlayByChange = true;
            mTTSPlayer.setTTSMode(mode == 0 ? false : true);
            mIsPlayByChange = false;
        }
    }

    /**
     * Applied only if the player reported bit 4 in its flag.
     */
    public void setTTSSpeed(int speed) {
        if (mTTSPlayer != null && (mPlayerFlag & 4) == 4) {
            mIsPlayByChange = true;
            mTTSPlayer.setSpeed(speed);
            mIsPlayByChange = false;
        }
    }

    /**
     * Applied only if the player reported bit 2 in its flag.
     */
    public void setTTSVoice(String voiceId) {
        if (mTTSPlayer != null && (mPlayerFlag & 2) == 2) {
            mIsPlayByChange = true;
            mTTSPlayer.setVoice(voiceId);
            mIsPlayByChange = false;
        }
    }

    /**
     * Applied only if the player reported bit 1 in its flag.
     */
    public void setTTSVolume(int volume) {
        if (mTTSPlayer != null && (mPlayerFlag & 1) == 1) {
            mIsPlayByChange = true;
            mTTSPlayer.setVolume(volume);
            mIsPlayByChange = false;
        }
    }

    /**
     * Does nothing while a player exists; the platform object is created once and reused on later
     * starts.
     */
    public void startTTSPlayer() {
        if (mTTSPlayer == null) {
            if (mTTSPlatForm == null) {
                mTTSPlatForm = new PlatformTTS("plugin_tts");
            }
            initTTSPlugin(mTTSPlatForm, null);
        }
    }

    /**
     * Also resets playingBookId when no player is running; notifyCore false leaves the core's own
     * state untouched.
     */
    public void stop(BID.TTSStopReason bid_type, boolean notifyCore) {
        if (mTTSPlayer != null) {
            stopTTSPlayer(bid_type);
        }
        if (mCore != null && notifyCore) {
            mCore.stopTTS();
        }
        playingBookId =0;
    }

    /**
     * Any unregister failure, for example when no receiver was registered yet, is ignored;
     * mTTSReceiver is nulled only when unregistering succeeds.
     */
    public void uninitTTSBroadcastReceiver(){
        try {
            mContext.unregisterReceiver(mTTSReceiver);
            mTTSReceiver=null;
        } catch (Exception e) {
        }
    }

    /**
     * Returns early unless the notification has been built and a player and core exist, so it is
     * safe to call from callbacks after stop.
     */
    public void updateTTSNotification() {
        if (mNotificationMgr == null || mNotificationView == null || mCore == null || mTTSPlayer == null) {
            return;
        }
        // A temporary chapter shows a placeholder name instead of the core's chapter name.
        String chapName = mCore.isTempChapterCur() ? APP.getString(R.string.chap_name_none) : mCore.getChapterNameCur();
        String bookName = mBook.getBookItem().mName;
        TTSStatus status=null;
        // Always true on the API levels this code can run on, so the status is read whenever a
        // player exists.
        if (Build.VERSION.SDK_INT > 11&&mTTSPlayer!=null) {
            status=mTTSPlayer.getStatus();
        }
        synchronized (this) {
            try {
                LOG.I("tts_oversea","ThreadName="+Thread.currentThread().getName());
                mNotificationView.setTextViewText(R.id.tex_notification_titile, bookName);
                mNotificationView.setTextViewText(R.id.tex_notification_msg, chapName);
                // Shows a pause icon while playing and a play icon while paused; any other status
                // leaves the icon unchanged.
                if (status == TTSStatus.Play) {
                    mNotificationView.setImageViewResource(R.id.btn_notification_play, R.drawable.img_tts_notification_pause);
                } else if (status == TTSStatus.Pause) {
                    mNotificationView.setImageViewResource(R.id.btn_notification_play, R.drawable.img_tts_notification_play);
                }
                // Posting under the same id replaces the notification that is shown instead of
                // adding another.
                mNotificationMgr.notify(TTS_NOTIFICATION_ID, mNotificationTTS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Lets the reading screen follow sessions: enter and exit around a session, menu show and hide
     * from status changes, mode changes when falling back to local, and the remaining minutes on
     * each tick.
     */
    public interface TTSListener {
        void onEnterTTS();

        void onExitTTS();

        void onShowTTSMenu();

        void onHideTTSMenu();

        void onChangeTTSMode(int mode);

        void onTTSTimeRemain(int timeRemain);
    }
}
