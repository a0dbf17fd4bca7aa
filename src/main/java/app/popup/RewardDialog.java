/*
 * Shows a full-screen popup offering a rewarded video ad. It displays how many of the day's ads
 * were watched and, once the hourly window is full, a minutes:seconds countdown until the next
 * one. The constructor and setRewardVideoData copy the daily counts from a RewardVideoInfo into
 * fields, and updateWatchButton and handleLimitEvent2 turn those counts into button text, button
 * background and countdown state. Tapping the button refreshes the ReadPageAd that showAtLocation
 * creates; when its listener reports result 2, postReward reports the view and then
 * requestRewardVideo refetches the counts and redraws. State shared with other screens goes
 * through AdWatchRecord's static calls and events posted via SetWrapper.
 */
package app.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.BaseResult;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.EventCountDownTime;
import com.torbedor.read.kt.model.EventCountLimitToday;
import com.torbedor.read.kt.model.EventDoneRewardedVideoAd;
import com.torbedor.read.kt.model.EventReardedForFeeView;
import com.torbedor.read.kt.model.RewardVideoInfo;
import com.torbedor.read.kt.statistic.model.ClickRewardedVideoEventModel;
import com.torbedor.read.kt.statistic.model.ShowRewardedVideoEventModel;

import app.ad.AdWatchRecord;

import app.ad.callback.ResultListener;

import ads.splash.ReadPageAd;

import app.eventbus.SetWrapper;

import api.AdRepository;

import app.statistic.PageEventTracker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RewardDialog extends BasePopupWindow {

    public static final String TAG = "ReadRewardedVideoDialog";

    /**
     * Static, so it is shared by every instance; isClickAllowed reads and overwrites it on each
     * call.
     */
    public static long lastClickTime = 0L;
    /**
     * Length of the hourly watch window, passed to every AdWatchRecord time comparison in
     * handleLimitEvent2.
     */
    public static final int ONE_HOUR_MS = 3_600_000;
    /**
     * Used both as the countdown tick period and as the minimum gap between calls in
     * isClickAllowed.
     */
    public static final int TICK_INTERVAL_MS = 1_000;

    public Context context;
    public int position;
    /**
     * Derived as adCountDay minus leftWatchCount and clamped at zero, e.g. 5 per day with 3 left
     * gives 2.
     */
    public int watchedCount = 0;
    public int adCountDay = 0;
    public int leftWatchCount = 0;
    public int rewardCount = 0;
    public String trackingSource = "none";
    public Button watchAdButton;
    public TextView vouchersText;
    public ImageView closeImage;
    public CountDownTimer countDownTimer;
    public LinearLayout timeLayout;
    public TextView tvHour;
    public TextView tvSecond;
    public ReadPageAd rewardTask = null;
    public RewardVideoInfo rewardVideoInfo;
    public RelativeLayout rewardedLayout;
    /**
     * Number of stored watch records at which handleLimitEvent2 starts checking the one-hour
     * window; taken from getAdCountHour.
     */
    public int adWatchLimit;
    /**
     * Chooses the flag carried by EventDoneRewardedVideoAd when the dialog is closed or the
     * backdrop is touched.
     */
    public boolean rewardEnabled = true;
    /**
     * Written on every countdown tick; minutesLeft feeds tvHour and secondsLeft feeds tvSecond.
     */
    public long minutesLeft = 0L;
    public long secondsLeft = 0L;
    public String sourceTag;

    public void onAdComplete() {
    }

    public void onDialogClosed() {
    }

    /**
     * getters are called on rewardedVideoInfo straight away, so it must not be null.
     */
    public RewardDialog(Context context, RewardVideoInfo rewardedVideoInfo, int position) {
        LOG.E(TAG, "ReadRewardedVideoDialog()");

        this.context = context;
        this.rewardVideoInfo = rewardedVideoInfo;
        this.position = position;

        this.leftWatchCount = this.rewardVideoInfo.getLeftAdWatchCountDay();
        this.adCountDay = this.rewardVideoInfo.getAdCountDay();
        this.rewardCount = this.rewardVideoInfo.getRewardCount();

        // Clamped so a server reporting more left than the daily total shows zero watched, e.g. 5
        // total with 7 left gives -2, stored as 0.
        this.watchedCount = this.adCountDay - this.leftWatchCount;
        if (this.watchedCount < 0) {
            this.watchedCount = 0;
        }

        this.adWatchLimit = this.rewardVideoInfo.getAdCountHour();

        // initView must run first, because updateWatchButton and handleLimitEvent2 both use
        // watchAdButton and timeLayout, which it assigns.
        this.initView(context);
        this.updateWatchButton(this.watchedCount, this.adCountDay);
        this.handleLimitEvent2();
    }

    /**
     * Clearing both references lets a later showAtLocation build a fresh ReadPageAd, because
     * initRewardTask only creates one while rewardTask is null.
     */
    @Override
    public void dismiss() {
        super.dismiss();

        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }

        if (this.rewardTask != null) {
            this.rewardTask.release();
            this.rewardTask = null;
        }
    }

    @Override
    public void setTouchInterceptor(View.OnTouchListener touchInterceptor) {
        // Any countdown in progress is stopped before the interceptor is installed, so the time
        // layout stops updating.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }

        super.setTouchInterceptor(touchInterceptor);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);

        // True only when the hourly limit flag is off, watches remain today and fewer than the
        // daily total were watched; trackShowEvent computes the same value.
        boolean counting = (!AdWatchRecord.isAdLimitReached()) && (this.leftWatchCount != 0) && (this.watchedCount < this.adCountDay);
        PageEventTracker.handleEvent(new ShowRewardedVideoEventModel(this.rewardCount + " ivouchers", counting, this.position, this.trackingSource));
        // Safe to call on every show; initRewardTask returns early when an ad object already
        // exists.
        this.initRewardTask();
    }

    /**
     * Sets the button background and countdown from the daily and hourly limits. With no watches
     * left today it shows the delay background and returns; otherwise it compares the stored watch
     * records with adWatchLimit and either re-enables the button, drops the oldest record, or
     * starts a countdown.
     */
    private void handleLimitEvent2() {
        LOG.E(TAG, "handleLimitEvent() :  leftTIme: " + this.leftWatchCount + ",  totalTime: " + this.adCountDay);

        if (this.leftWatchCount == 0) {
            this.watchAdButton.setBackgroundResource(R.drawable.shape_rewarded_video_delay_bg);
            if (this.timeLayout != null) {
                this.timeLayout.setVisibility(View.GONE);
            }
            return;
        }

        ArrayList<String> readRewardedVideoDataArrayList = AdWatchRecord.getWatchRecords();
        // A null record list counts as zero records, which takes the first branch below.
        int watchCount = (readRewardedVideoDataArrayList != null) ? readRewardedVideoDataArrayList.size() : 0;
        LOG.E(TAG, "count： " + watchCount + "  ，mAdWahtchVideoSize：  " + this.adWatchLimit);
        // With adWatchLimit 3, two records take this branch and three records go on to the
        // one-hour checks.
        if (watchCount == 0 || watchCount < this.adWatchLimit) {

            this.timeLayout.setVisibility(View.GONE);
            this.watchAdButton.setBackgroundResource(R.drawable.shape_rewarded_video_bg);
            LOG.E(TAG, "看视频次数小于配置的次数");

        } else {
            // Reading index 0 is valid here because reaching this branch needs at least one
            // record.
            String firstWatchTime = readRewardedVideoDataArrayList.get(0);
            boolean isGreaterThanOneHour = AdWatchRecord.isFirstWatchExpired(firstWatchTime, ONE_HOUR_MS);
            if (isGreaterThanOneHour) {
                // Only one record is removed per call, so the list shrinks by one each time the
                // dialog re-evaluates.
                AdWatchRecord.removeFirstWatchRecord();
                LOG.E(TAG, "现在时间大于第一次看视频时间，需要删除第一次");
                this.timeLayout.setVisibility(View.GONE);
                this.watchAdButton.setBackgroundResource(R.drawable.shape_rewarded_video_bg);
            } else {
                String firstWatch = readRewardedVideoDataArrayList.get(0);
                String lastWatch = readRewardedVideoDataArrayList.get(watchCount - 1);
                // Second chance to open the window: the first and last records are compared rather
                // than the first record and now.
                isGreaterThanOneHour = AdWatchRecord.isLastWatchExpired(firstWatch, lastWatch, ONE_HOUR_MS);
                if (isGreaterThanOneHour) {
                    AdWatchRecord.removeFirstWatchRecord();
                    this.timeLayout.setVisibility(View.GONE);
                    this.watchAdButton.setBackgroundResource(R.drawable.shape_rewarded_video_bg);
                    LOG.E(TAG, "最后一次 大于 第一次看视频时间，需要删除第一次");
                } else {
                    String firstTime2 = readRewardedVideoDataArrayList.get(0);
                    String lastTime2 = readRewardedVideoDataArrayList.get(watchCount - 1);
                    // The remaining wait is derived from the first and last records and the window
                    // length, and it becomes the countdown duration.
                    long rewardedVideoFreqRemainingTime2 = AdWatchRecord.getWatchIntervalMillis(firstTime2, lastTime2, ONE_HOUR_MS);
                    LOG.E(TAG, "开始倒计时：" + rewardedVideoFreqRemainingTime2);
                    startCountDown(rewardedVideoFreqRemainingTime2);
                }
            }
        }
    }

    /**
     * The listener set here is the only path from a finished ad to postReward and the server
     * refresh.
     */
    private void initRewardTask() {
        if (this.rewardTask != null) {
            return;
        }

        this.rewardTask = new ReadPageAd();
        this.rewardTask.setListener(new ResultListener() {
            @Override
            public void onResult(int result, @Nullable String info, @Nullable String msg) {
                // Only result code 2 leads to a reward report; other codes are ignored.
                if (result == 2) {
                    RewardDialog.this.postReward();

                    // The limit is reset only while AdWatchRecord reports no countdown running.
                    if (!AdWatchRecord.isCountdownRunning()) {
                        AdWatchRecord.resetLimit();
                    }

                    // leftWatchCount still holds the value from before this reward, because
                    // postReward only enqueues its request.
                    if (RewardDialog.this.leftWatchCount == 0) {
                        RewardDialog.this.watchAdButton.setBackgroundResource(R.drawable.shape_rewarded_video_delay_bg);
                    }
                }
            }
        });
    }

    /**
     * Requires the info to be present, the authority flag to be true and the daily-limit flag to
     * be false.
     */
    private boolean isAdAuthorized() {
        return (this.rewardVideoInfo != null) && this.rewardVideoInfo.getAdAuthority() && (!this.rewardVideoInfo.getAdCountLimitToday());
    }

    private void requestRewardVideo() {
        LOG.E(TAG, "requestRewardedVideo()");
        new AdRepository().getRewardVideoInfo().enqueue(new Callback<Result<RewardVideoInfo>>() {
            @Override
            public void onResponse(Call<Result<RewardVideoInfo>> call, Response<Result<RewardVideoInfo>> response) {
                LOG.E(TAG, "RewardedAdUtil.saveFirstWatchVideoLocalTime():  ");
                // Uses the device's default time zone; the timestamp is saved before the body is
                // checked, so it is stored whenever any response arrives.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String format = simpleDateFormat.format(new Date());
                AdWatchRecord.saveFirstWatchTime(format);

                // Any exception, including a null body, is printed and ends the update at that
                // point, leaving the fields assigned so far.
                try {
                    if (response.body().isOk() && response.body().body != null) {
                        RewardVideoInfo rewardVideoInfo = response.body().body;
                        // Only the counts are copied; the rewardVideoInfo field and adWatchLimit
                        // keep their earlier values.
                        RewardDialog.this.adCountDay = rewardVideoInfo.getAdCountDay();
                        RewardDialog.this.leftWatchCount = response.body().body.getLeftAdWatchCountDay();
                        RewardDialog.this.watchedCount = RewardDialog.this.adCountDay - RewardDialog.this.leftWatchCount;
                        if (RewardDialog.this.watchedCount < 0) {
                            RewardDialog.this.watchedCount = 0;
                        }

                        RewardDialog.this.rewardCount = response.body().body.getRewardCount();
                        LOG.E(TAG, "requestRewardedVideo() response.body().code == 0  leftTime: " + RewardDialog.this.leftWatchCount + "  , showTime: " + RewardDialog.this.watchedCount);

                        if (rewardVideoInfo.getAdCountLimitToday()) {
                            // Tells listeners through the event bus that the server flagged
                            // today's limit as reached.
                            SetWrapper.post(new EventCountLimitToday());
                        }

                        // The toast shows the freshly fetched rewardCount formatted into the
                        // string resource.
                        APP.showToast(String.format(APP.getString(R.string.done_wathch_video),
                                RewardDialog.this.rewardCount));
                        SetWrapper.post(new EventReardedForFeeView(true));

                        // A negative leftWatchCount leaves the button text and countdown as they
                        // were.
                        if (RewardDialog.this.leftWatchCount >= 0) {
                            RewardDialog.this.updateWatchButton(RewardDialog.this.watchedCount,
                                    response.body().body.getAdCountDay());

                            LOG.E(TAG, "showBtnWatchVideo() showString: " +
                                    String.format(APP.getString(R.string.read_wathch_video), RewardDialog.this.watchedCount, RewardDialog.this.adCountDay));

                            RewardDialog.this.handleLimitEvent2();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Result<RewardVideoInfo>> call, Throwable t) {
            }
        });
    }


    private void initView(Context context) {
        // Inflated with the application context rather than the context passed in.
        LayoutInflater inflater = LayoutInflater.from(APP.getAppContext());
        View contentView = inflater.inflate(R.layout.read_rewarded_video_ad_layout, null);
        // -1 is MATCH_PARENT, so the popup covers the whole window behind a translucent black
        // backdrop.
        this.setWidth(-1);
        this.setHeight(-1);
        this.setContentView(contentView);
        // Focusable and outside-touchable, so back presses and outside touches go to the popup.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));

        this.watchAdButton = contentView.findViewById(R.id.btn_new_watch_ad_video);
        LOG.E(TAG, "initview(), btnWatchVideo hash:  , toString" + this.watchAdButton.toString());

        this.vouchersText = contentView.findViewById(R.id.text_ear_vourches);
        this.closeImage = contentView.findViewById(R.id.image_close);
        this.timeLayout = contentView.findViewById(R.id.layout_time);
        this.tvHour = contentView.findViewById(R.id.tv_hour);
        this.tvSecond = contentView.findViewById(R.id.tv_second);
        this.rewardedLayout = contentView.findViewById(R.id.rewarded_layout);
        // The empty listener makes the card clickable, so touches on it are consumed and never
        // reach the outer layout's dismissing touch listener.
        this.rewardedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Lets the full-screen window extend beyond the screen bounds.
        this.setClippingEnabled(false);
        View layout = contentView.findViewById(R.id.layout);
        // The first touch on the backdrop outside the card posts the done event (when
        // rewardEnabled is set) and dismisses the dialog.
        layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (RewardDialog.this.rewardEnabled) {
                    SetWrapper.post(new EventDoneRewardedVideoAd(true,
                            RewardDialog.this.leftWatchCount,
                            RewardDialog.this.adCountDay));
                }
                RewardDialog.this.dismiss();
                // 如果Touch事件的返回值为false，当手机触发点击行为时会同时触发onTouch与onClick事件
                // 如果Touch事件的返回值为ture，当手机触发点击行为时只触发onTouch事件
                return false;
            }
        });
        this.watchAdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageEventTracker.handleEvent(new ClickRewardedVideoEventModel("sure", RewardDialog.this.position,
                        RewardDialog.this.trackingSource));
                LOG.E(TAG, "btnWatchVideo.setOnClickListener, leftTime: " + RewardDialog.this.leftWatchCount + " , showtime: " + RewardDialog.this.watchedCount);
                // Checked in order: no watches left today, then the hourly limit flag, then the ad
                // authority rules.
                if (RewardDialog.this.leftWatchCount <= 0) {
                    RewardDialog.this.watchAdButton.setBackgroundResource(R.drawable.shape_rewarded_video_delay_bg);
                    APP.showToast(R.string.read_rewarded_voide_limit_number);
                } else if (AdWatchRecord.isAdLimitReached()) {
                    APP.showToast(APP.getString(R.string.limit_wathch_video));
                } else {
                    if (RewardDialog.this.isAdAuthorized()) {
                        if (RewardDialog.this.rewardTask != null) {
                            // refresh is what loads or plays the ad; completion comes back through
                            // the listener set in initRewardTask.
                            RewardDialog.this.rewardTask.refresh();
                        }

                        // The stored count goes up when the tap is accepted, before any ad result
                        // is known.
                        int count = AdWatchRecord.getRewardCount();
                        AdWatchRecord.setRewardCount(count + 1);
                    }
                }
            }
        });
        this.closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageEventTracker.handleEvent(new ClickRewardedVideoEventModel("close", RewardDialog.this.position,
                        RewardDialog.this.trackingSource));
                // Cancelled here as well as in dismiss; afterwards dismiss finds countDownTimer
                // null and skips it.
                if (RewardDialog.this.countDownTimer != null) {
                    RewardDialog.this.countDownTimer.cancel();
                    RewardDialog.this.countDownTimer = null;
                }

                // The event flag mirrors rewardEnabled, while both branches pass the current daily
                // counts.
                if (RewardDialog.this.rewardEnabled) {
                    SetWrapper.post(new EventDoneRewardedVideoAd(true,
                            RewardDialog.this.leftWatchCount,
                            RewardDialog.this.adCountDay));
                } else {
                    SetWrapper.post(new EventDoneRewardedVideoAd(false,
                            RewardDialog.this.leftWatchCount,
                            RewardDialog.this.adCountDay));
                }

                RewardDialog.this.dismiss();
            }
        });
    }

    /**
     * Does nothing when the voucher text view was not found in the layout.
     */
    public void updateVouchersEarned(int rewardCount) {
        if (this.vouchersText != null) {
            this.vouchersText.setText(String.format(
                    APP.getString(R.string.read_rewarded_voide_vouchers_earn_number), rewardCount));
        }
    }

    /**
     * Reports the ad view only when rewardVideoInfo is set; a response code of 0 triggers
     * requestRewardVideo, and any other outcome or a network failure leaves the dialog unchanged.
     */
    public void postReward() {
        LOG.E(TAG, "postRewardVide()");
        AdRepository adRepository = new AdRepository();
        if (this.rewardVideoInfo != null) {
            adRepository.reportAdShow(this.rewardVideoInfo.getAdId()).enqueue(new Callback<BaseResult>() {

                @Override
                public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                    try {
                        if (response.body().code == 0) {
                            LOG.E(TAG, "postRewardVide response.body().code == 0");
                            RewardDialog.this.requestRewardVideo();
                        } else {
                            LOG.E(TAG, "postRewardVide response.body().code == 0");
                        }
                    } catch (Exception e) {
                        LOG.E(TAG, "postRewardVide response.body().code == 0");
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<BaseResult> call, Throwable t) {

                }
            });
        }
    }

    /**
     * Formats the two numbers into the button label, e.g. showTime 2 and totalTime 5 fill the
     * resource's two placeholders.
     */
    public void updateWatchButton(int showTime, int totalTime) {
        String showString = String.format(APP.getString(R.string.read_wathch_video), showTime, totalTime);
        LOG.E(TAG, "showString: " + showString);
        this.watchAdButton.setText(showString);
    }

    public void setRewardEnabled(boolean enabled) {
        this.rewardEnabled = enabled;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    /**
     * Posts the full duration on the event bus, then keeps the timer in countDownTimer so dismiss,
     * the close image and restartLimitTimer can cancel it.
     */
    private void startCountDown(long totalTime) {
        this.watchAdButton.setBackgroundResource(R.drawable.shape_rewarded_video_delay_bg);
        SetWrapper.post(new EventCountDownTime(totalTime));
        LOG.E(TAG, "createTimer() seconds: " + totalTime);
        this.countDownTimer = new CountDownTimer(totalTime, TICK_INTERVAL_MS) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole days are dropped first, e.g. 90,061,000 ms leaves 3,661,000 ms.
                long mm = millisUntilFinished - (millisUntilFinished / 86400000L) * 86400000L;

                // Hours only serve to find the remainder: 3,661,000 ms gives 1 hour and 61,000 ms,
                // hence 1 minute and 1 second, shown as "01" and "01".
                long hours = mm / 3600000;
                long withinHour = mm - hours * 3600000;
                RewardDialog.this.minutesLeft = withinHour / 60000;
                RewardDialog.this.secondsLeft = (withinHour - RewardDialog.this.minutesLeft * 60000) / 1000;
                RewardDialog.this.timeLayout.setVisibility(View.VISIBLE);
                // 分钟和秒都显示两位数
                if (RewardDialog.this.minutesLeft > 9) {
                    // tvHour receives the minutes value, padded to two digits below.
                    RewardDialog.this.tvHour.setText(RewardDialog.this.minutesLeft + "");
                } else {
                    RewardDialog.this.tvHour.setText("0" + RewardDialog.this.minutesLeft);
                }

                if (RewardDialog.this.secondsLeft > 9) {
                    RewardDialog.this.tvSecond.setText(RewardDialog.this.secondsLeft + "");
                } else {
                    RewardDialog.this.tvSecond.setText("0" + RewardDialog.this.secondsLeft);
                }
                // The delay background is reapplied on every tick while the countdown runs.
                RewardDialog.this.watchAdButton.setBackgroundResource(R.drawable.shape_rewarded_video_delay_bg);
            }

            @Override
            public void onFinish() {
                LOG.E(TAG, "onFinish() ");
                // When the wait ends, the oldest record is dropped, the limit is reset and the
                // button returns to its normal background.
                AdWatchRecord.removeFirstWatchRecord();
                AdWatchRecord.resetLimit();
                RewardDialog.this.timeLayout.setVisibility(View.GONE);
                RewardDialog.this.watchAdButton.setBackgroundResource(R.drawable.shape_rewarded_video_bg);
            }
        };
        this.countDownTimer.start();
    }

    /**
     * Returns true when at least one second has passed since the previous call, and every call
     * updates the stamp, e.g. calls at 0, 600 and 1500 ms give false for the last two, since 1500
     * - 600 = 900.
     */
    public static boolean isClickAllowed() {
        long currentTime = System.currentTimeMillis();
        boolean allowed = currentTime - lastClickTime >= TICK_INTERVAL_MS;
        lastClickTime = currentTime;
        return allowed;
    }

    /**
     * The old timer is cancelled first so only one countdown updates the views after the limits
     * are re-evaluated.
     */
    public void restartLimitTimer() {
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }

        this.handleLimitEvent2();
    }

    public void setTrackingSource(String trackingSource) {
        this.trackingSource = trackingSource;
    }

    /**
     * Same availability test as showAtLocation, but it sends only the show event and does not
     * create the ad object.
     */
    public void trackShowEvent() {
        boolean canWatch = (!AdWatchRecord.isAdLimitReached()) && (0 != this.leftWatchCount) && (this.watchedCount < this.adCountDay);
        PageEventTracker.handleEvent(new ShowRewardedVideoEventModel(this.rewardCount + " ivouchers", canWatch, this.position, this.trackingSource));
    }

    /**
     * Refreshes the counts and button text like the constructor does, but does not call
     * handleLimitEvent2; restartLimitTimer re-evaluates the countdown.
     */
    public void setRewardVideoData(RewardVideoInfo rewardVideoInfo) {
        LOG.E(TAG, "setReadRewardedVideoData");
        this.rewardVideoInfo = rewardVideoInfo;
        this.leftWatchCount = this.rewardVideoInfo.getLeftAdWatchCountDay();
        this.adCountDay = this.rewardVideoInfo.getAdCountDay();
        this.rewardCount = this.rewardVideoInfo.getRewardCount();

        this.watchedCount = this.adCountDay - this.leftWatchCount;
        if (this.watchedCount < 0) {
            this.watchedCount = 0;
        }

        this.adWatchLimit = this.rewardVideoInfo.getAdCountHour();
        this.updateWatchButton(this.watchedCount, this.adCountDay);
    }
}
