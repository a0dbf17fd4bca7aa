/*
 * Runs a network self-check screen: it shows device and account details, then after a short delay
 * queues a DnsServerDiagnoseTask, two DnsLookupTasks and two HttpDiagnoseTasks, writing each
 * outcome into its own row of text views. The lifecycle drives the flow: onStart picks between the
 * error layout and the diagnose layout, onResume starts the checks once, and a finish listener on
 * the queue paints the overall verdict. Task callbacks post their view updates through mHandler
 * and share state through dnsOk, dnsDelay and linkOk; any failed lookup or fetch clears linkOk,
 * and the verdict reads it at the end. A failed lookup also pulls the fetch that follows it out of
 * the queue. Once the verdict is shown, the user can save a screenshot of the results or open the
 * dialer.
 */
package com.torbedor.iReader.networkDiagnose;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.networkDiagnose.item.DiagnoseException;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import app.bean.BookBrief;
import app.bean.BookDetail;
import app.bean.BookTag;
import app.networkdiagnose.DiagnoseTask;
import app.networkdiagnose.DiagnoseTaskQueue;
import app.networkdiagnose.DnsLookupTask;
import app.networkdiagnose.DnsServerDiagnoseTask;
import app.networkdiagnose.HttpDiagnoseTask;
import app.networkdiagnose.ResultTask;

import network.NetworkUtil;
import network.ScreenshotHelper;

public class ActivityNetworkDiagnose extends ActivityBase implements View.OnClickListener {

    public static final String TAG = ActivityNetworkDiagnose.class.getSimpleName();

    public ZYTitleBar titleBar;
    public ViewStub errorViewStub;
    public TextView resultView;
    public TextView netTypeView;
    public TextView dnsCheckView;
    public TextView linkCheckView;
    public TextView cdnCheckView;
    public ShaderRotateView radarView;
    public TextView dnsResultView;
    public TextView linkResultView;
    public TextView cdnResultView;
    public TextView phoneBrandView;
    public TextView phoneOsView;
    public TextView usernameView;
    public TextView screenshotView;
    public TextView customerView;
    public TextView linkErrorView;
    public TextView cdnErrorView;

    public DiagnoseScrollView scrollView;

    /**
     * Starts true and is only ever cleared, by a failed lookup or fetch; CompletionListener reads
     * it to choose the normal or abnormal verdict.
     */
    public boolean linkOk = true;

    /**
     * Time of the last accepted screenshot click, compared in onClick. It starts at zero, so the
     * first click always passes.
     */
    public long lastScreenshotTime;

    /**
     * Used three ways: as the delay before checks start, times three as the screenshot throttle
     * (3000 ms), and divided by three (333 by integer division) as an offset added to every
     * displayed delay.
     */
    public int checkInterval = 1000;

    public View netErrorView;
    public DiagnoseTaskQueue taskRunner;
    public HttpDiagnoseTask linkTask;
    public DnsLookupTask ipTask;
    public DnsLookupTask cdnTask;
    public HttpDiagnoseTask downloadTask;
    public DnsServerDiagnoseTask dnsTask;
    /**
     * Delay from the DNS server check: the result id on success or the exception time on error.
     * The lookup callback and showDnsAbnormal display it later.
     */
    public long dnsDelay = 0L;
    /**
     * When false, the ipTask callbacks fill in or fail the DNS row in place of the DNS server
     * check.
     */
    public boolean dnsOk = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diagnose_activity);
        titleBar = (ZYTitleBar) findViewById(R.id.topbar_title);
        titleBar.setTitleTextResource(R.string.diagnose_network_button);
        scrollView = (DiagnoseScrollView) findViewById(R.id.diagnose_sv_network);
        errorViewStub = (ViewStub) findViewById(R.id.diagnose_viewstub_net_error);
        resultView = (TextView) findViewById(R.id.diagnose_tv_result);
        netTypeView = (TextView) findViewById(R.id.diagnose_tv_net_type);
        dnsCheckView = (TextView) findViewById(R.id.dignose_tv_checking_1);
        linkCheckView = (TextView) findViewById(R.id.dignose_tv_checking_2);
        cdnCheckView = (TextView) findViewById(R.id.dignose_tv_checking_3);
        dnsResultView = (TextView) findViewById(R.id.diagnose_tv_dns_result);
        linkResultView = (TextView) findViewById(R.id.diagnose_tv_link_result);
        cdnResultView = (TextView) findViewById(R.id.diagnose_tv_cdn_result);
        phoneBrandView = (TextView) findViewById(R.id.diagnose_tv_phone_brand);
        phoneOsView = (TextView) findViewById(R.id.diagnose_tv_phone_os);
        usernameView = (TextView) findViewById(R.id.diagnose_tv_username);
        screenshotView = (TextView) findViewById(R.id.diagnose_tv_screenshot);
        customerView = (TextView) findViewById(R.id.diagnose_tv_customer);
        linkErrorView = (TextView) findViewById(R.id.dignose_tv_checking_link_error);
        cdnErrorView = (TextView) findViewById(R.id.dignose_tv_checking_cdn_error);
        radarView = (ShaderRotateView) findViewById(R.id.diagnose_radar);

        screenshotView.setOnClickListener(this);
        customerView.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A device type of -1 swaps the diagnose layout for the error layout.
        if (Device.getDeviceType() == -1) {
            scrollView.setVisibility(View.GONE);
            // A ViewStub can be inflated only once, so an error view kept from an earlier onStart
            // is shown again instead.
            if (netErrorView != null) {
                netErrorView.setVisibility(View.VISIBLE);
                Button button = (Button) netErrorView.findViewById(R.id.bt_net_error);
                button.setOnClickListener(this);
                return;
            }
            try {
                netErrorView = errorViewStub.inflate();
                Button button = (Button) netErrorView.findViewById(R.id.bt_net_error);
                button.setOnClickListener(this);
            } catch (Exception e) {
                // Falls back to making the stub visible; no button listener is attached on this
                // path.
                errorViewStub.setVisibility(View.VISIBLE);
                Log.e(TAG, "[ErrorViewStub.inflate()]:: ", e);
            }
        } else {
            // Either error view may exist from an earlier onStart, so both are hidden before the
            // radar is wired to the scroll view and the device rows are filled.
            if (errorViewStub != null) {
                errorViewStub.setVisibility(View.GONE);
            }
            if (netErrorView != null) {
                netErrorView.setVisibility(View.GONE);
            }
            scrollView.setVisibility(View.VISIBLE);
            linkErrorView.setVisibility(View.GONE);
            cdnErrorView.setVisibility(View.GONE);
            scrollView.setShaderRotateView(radarView);
            showDeviceInfo();
        }
    }

    /**
     * Set by CompletionListener; once true, onResume only shows the screenshot and dial buttons
     * instead of starting checks.
     */
    public boolean resultShown;

    /**
     * Guards showCheckingState so the checks are queued only once per activity instance, even
     * though onResume runs on every return to the screen.
     */
    private boolean diagnoseStarted;

    @Override
    public void onResume() {
        super.onResume();
        // Checks start only when the diagnose layout is visible, so the error-layout path never
        // queues tasks; the action buttons stay hidden until the verdict.
        if (!resultShown && scrollView.getVisibility() == View.VISIBLE) {
            screenshotView.setVisibility(View.INVISIBLE);
            customerView.setVisibility(View.INVISIBLE);
            showCheckingState();
        } else {
            if (screenshotView != null) {
                screenshotView.setVisibility(View.VISIBLE);
                customerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Stops the radar and cancels each lookup and fetch task that exists; they are null if the
        // checks never started.
        if (radarView != null) {
            radarView.stopAnimation();
        }
        if (ipTask != null) {
            ipTask.cancel();
        }
        if (cdnTask != null) {
            cdnTask.cancel();
        }
        if (linkTask != null) {
            linkTask.cancel();
        }
        if (downloadTask != null) {
            downloadTask.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Resets every row to its checking text and colour, starts the radar, then waits checkInterval
     * (1000 ms) before queuing the checks.
     */
    private void showCheckingState() {
        if (diagnoseStarted) {
            return;
        }
        diagnoseStarted = true;
        dnsCheckView.setText(APP.getString(R.string.diagnose_checking));
        dnsCheckView.setTextColor(getResources().getColor(R.color.diagnose_text_99999));
        linkCheckView.setText(APP.getString(R.string.diagnose_checking));
        linkCheckView.setTextColor(getResources().getColor(R.color.diagnose_text_99999));
        cdnCheckView.setText(APP.getString(R.string.diagnose_checking));
        cdnCheckView.setTextColor(getResources().getColor(R.color.diagnose_text_99999));
        dnsResultView.setText(APP.getString(R.string.diagnose_result_tip));
        dnsResultView.setTextColor(getResources().getColor(R.color.diagnose_text_1d79ec));
        linkResultView.setText(APP.getString(R.string.diagnose_result_tip));
        linkResultView.setTextColor(getResources().getColor(R.color.diagnose_text_1d79ec));
        cdnResultView.setText(APP.getString(R.string.diagnose_result_tip));
        cdnResultView.setTextColor(getResources().getColor(R.color.diagnose_text_1d79ec));
        resultView.setText(APP.getString(R.string.diagnose_result_tip));
        resultView.setTextColor(getResources().getColor(R.color.diagnose_text_666666));

        radarView.startRotation();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startDiagnose();
            }
        }, checkInterval);
    }

    /**
     * Builds fresh tasks and callbacks, then adds them in the order dnsTask, ipTask, cdnTask,
     * linkTask, downloadTask. Each lookup is added before the fetch it guards, because a lookup
     * error removes that fetch from the queue.
     */
    private void startDiagnose() {

        initDnsTask();

        initIpTask();

        initCdnTask();

        initLinkTask();

        initDownloadTask();

        // The queue is created once and reused; a new finish listener is set each time the checks
        // start.
        if (taskRunner == null) {
            taskRunner = new DiagnoseTaskQueue();
        }

        taskRunner.setFinishListener(new CompletionListener())
                .addTask(dnsTask)
                .addTask(ipTask)
                .addTask(cdnTask)
                .addTask(linkTask)
                .addTask(downloadTask)
                .start();
    }

    /**
     * Marks the result as shown at once, then posts the verdict: linkOk true gives the normal text
     * in grey, false gives the abnormal text in red, and the radar shows the same outcome. The
     * action buttons are made visible here.
     */
    public class CompletionListener implements DiagnoseTaskQueue.OnFinishListener {

        @Override
        public void onFinished() {
            resultShown = true;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (linkOk) {
                        resultView.setTextColor(getResources().getColor(R.color.diagnose_text_666666));
                        resultView.setText(APP.getString(R.string.diagnose_result_normal));
                    } else {
                        resultView.setTextColor(getResources().getColor(R.color.diagnose_btn_e8554d));
                        resultView.setText(APP.getString(R.string.diagnose_result_abnormal));
                    }
                    screenshotView.setVisibility(View.VISIBLE);
                    customerView.setVisibility(View.VISIBLE);
                    radarView.showResult(linkOk);
                }
            });
        }
    }

    /**
     * Opens the system settings screen in a new task and finishes this screen whether or not the
     * launch succeeded.
     */
    public void jumpToNetSetting() {
        try {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(this, intent);
        } catch (Exception e) {
            Log.e(TAG, "jumpToNetSetting fail::", e);
        }
        finish();
    }

    /**
     * Captures the scroll view in prepare and saves it in compute; prepare must run first because
     * compute reads the bitmap it stores. A null or false result shows the failure toast.
     */
    private void saveScreenshot() {
        new ResultTask<Boolean>() {

            public Bitmap bitmap;

            @Override
            public Boolean compute() throws Exception {
                return ScreenshotHelper.saveToGallery(ActivityNetworkDiagnose.this, bitmap);
            }

            @Override
            public void onFinished(Boolean ret, Exception err) throws Exception {
                APP.showToast(APP.getString(ret != null && ret ? R.string.diagnose_save_success : R.string.diagnose_save_fail));
            }

            @Override
            public void prepare() throws Exception {
                bitmap = ScreenshotHelper.captureView(scrollView);
            }
        }.execute();
    }

    /**
     * Fills the device rows; an empty network type name or user name is replaced by its fallback
     * string rather than shown blank.
     */
    private void showDeviceInfo() {
        String netTypeName = NetworkUtil.getNetworkTypeName(this);
        netTypeView.setText(TextUtils.isEmpty(netTypeName) ? APP.getString(R.string.diagnose_unknown_net_type) : APP.getString(R.string.diagnose_net_type_prefix) + netTypeName);
        phoneBrandView.setText(APP.getString(R.string.diagnose_phone_brand) + DeviceInfor.model);
        phoneOsView.setText(APP.getString(R.string.diagnose_phone_os) + android.os.Build.VERSION.RELEASE);
        String username = Account.getInstance().getUserName();
        usernameView.setText(APP.getString(R.string.diagnose_username_tip) + (TextUtils.isEmpty(username) ? APP.getString(R.string.diagnose_default_username) : username));
    }

    /**
     * On success the result's id is used as the delay and its title as the text in parentheses,
     * and the DNS row is shown as normal. A null result only clears dnsOk, leaving the row to the
     * ipTask callbacks.
     */
    private void initDnsTask() {
        dnsTask = new DnsServerDiagnoseTask(new DiagnoseTask.ResultCallback<BookBrief>() {

            @Override
            public void onSuccess(final BookBrief result) {
                if (result != null) {
                    dnsOk = true;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dnsDelay = result.getId();
                            showIpResult(dnsDelay, result.getTitle());
                        }
                    });
                } else {
                    dnsOk = false;
                }
            }

            @Override
            public void onError(final DiagnoseException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Unlike the success path, the error path sets dnsOk inside the posted
                        // runnable, so it changes only when the handler runs it.
                        dnsOk = false;
                        dnsDelay = e.getTime();
                    }
                });
            }
        });
    }

    /**
     * On success, if the DNS server check had failed, the DNS row is filled from this lookup
     * instead, using the earlier dnsDelay and the result's cover text.
     */
    private void initIpTask() {
        ipTask = new DnsLookupTask(new DiagnoseTask.ResultCallback<BookDetail>() {
            @Override
            public void onSuccess(final BookDetail result) {
                if (result != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!dnsOk) {
                                showIpResult(dnsDelay, result.getCover());
                            }
                            linkCheckView.setText(APP.getString(R.string.diagnose_ip_tip) + "(" + result.getCover() + ")");
                            linkCheckView.setTextColor(getResources().getColor(R.color.diagnose_text_99999));
                        }
                    });
                }
            }

            @Override
            public void onError(final DiagnoseException e) {
                // A failed lookup fails the whole check and cancels and removes linkTask, so the
                // link row keeps this error instead of a fetch result.
                linkOk = false;
                linkTask.cancel();
                taskRunner.removeTask(linkTask);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // With both the DNS server check and this lookup failed, the DNS row is
                        // marked abnormal as well.
                        if (!dnsOk) {
                            showDnsAbnormal();
                        }
                        linkCheckView.setText(APP.getString(R.string.diagnose_link_abnormal));
                        linkCheckView.setTextColor(getResources().getColor(R.color.diagnose_btn_e8554d));

                        // The long and int are added before the string is joined: an error time of
                        // 120 gives 120 + 333 = 453, shown as 453/ms followed by the abnormal
                        // text.
                        linkResultView.setText(e.getTime() + (checkInterval / 3) + "/ms " + APP.getString(R.string.diagnose_abnormal));
                        linkResultView.setTextColor(getResources().getColor(R.color.diagnose_btn_e8554d));
                    }
                });
            }
        }, "api.diagnose.example");
    }

    /**
     * Mirrors ipTask for the CDN rows but never touches the DNS row; its error cancels and removes
     * downloadTask.
     */
    private void initCdnTask() {
        cdnTask = new DnsLookupTask(new DiagnoseTask.ResultCallback<BookDetail>() {
            @Override
            public void onSuccess(final BookDetail result) {
                if (result != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            cdnCheckView.setText(APP.getString(R.string.diagnose_ip_tip) + "(" + result.getCover() + ")");
                            cdnCheckView.setTextColor(getResources().getColor(R.color.diagnose_text_99999));
                        }
                    });
                }
            }

            @Override
            public void onError(final DiagnoseException e) {
                linkOk = false;
                downloadTask.cancel();
                taskRunner.removeTask(downloadTask);

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        cdnCheckView.setText(APP.getString(R.string.diagnose_cdn_abnormal));
                        cdnCheckView.setTextColor(getResources().getColor(R.color.diagnose_btn_e8554d));

                        cdnResultView.setText(e.getTime() + (checkInterval / 3) + "/ms " + APP.getString(R.string.diagnose_abnormal));
                        cdnResultView.setTextColor(getResources().getColor(R.color.diagnose_btn_e8554d));
                    }
                });
            }
        }, "cdn.diagnose.example");
    }

    /**
     * A result counts as normal only when its value, trimmed, equals "ok"; its id is then shown as
     * the delay in green. A null result is shown as abnormal with delay 0, displayed as 333/ms.
     */
    private void initLinkTask() {
        linkTask = new HttpDiagnoseTask(new DiagnoseTask.ResultCallback<BookTag>() {
            @Override
            public void onSuccess(final BookTag result) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            showLinkAbnormal(0);
                            return;
                        }

                        String value = result.getValue();
                        if (!TextUtils.isEmpty(value) && TextUtils.equals(value.trim(), "ok")) {
                            linkResultView.setText(result.getId() + (checkInterval / 3) + "/ms " + APP.getString(R.string.diagnose_normal));
                            linkResultView.setTextColor(getResources().getColor(R.color.diagnose_text_8bb900));
                        } else {
                            showLinkAbnormal(result.getId());
                        }
                    }
                });
            }

            @Override
            public void onError(final DiagnoseException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showLinkAbnormal(e.getTime());
                    }
                });
            }
        }, "https://api.diagnose.example/network.html");
    }

    /**
     * Applies the same trimmed "ok" test to the CDN result row, routing every failure to
     * showCdnAbnormal.
     */
    private void initDownloadTask() {
        downloadTask = new HttpDiagnoseTask(new DiagnoseTask.ResultCallback<BookTag>() {
            @Override
            public void onSuccess(final BookTag result) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            showCdnAbnormal(0);
                            return;
                        }

                        String value = result.getValue();
                        if (!TextUtils.isEmpty(value) && TextUtils.equals(value.trim(), "ok")) {
                            cdnResultView.setText(result.getId() + (checkInterval / 3) + "/ms " + APP.getString(R.string.diagnose_normal));
                            cdnResultView.setTextColor(getResources().getColor(R.color.diagnose_text_8bb900));
                        } else {
                            showCdnAbnormal(result.getId());
                        }
                    }
                });
            }

            @Override
            public void onError(final DiagnoseException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showCdnAbnormal(e.getTime());
                    }
                });
            }
        }, "https://cdn.diagnose.example/group1/M00/77/AD/wKgHPVVa2CWEV2TCAAAAAHkj3Uc317259337.txt");
    }

    /**
     * Marks the DNS row red, displaying dnsDelay plus the 333 ms offset.
     */
    private void showDnsAbnormal() {
        dnsCheckView.setText(APP.getString(R.string.diagnose_dns_abnormal_tip));
        dnsCheckView.setTextColor(getResources().getColor(R.color.diagnose_btn_e8554d));

        dnsResultView.setText(dnsDelay + (checkInterval / 3) + "/ms " + APP.getString(R.string.diagnose_abnormal));
        dnsResultView.setTextColor(getResources().getColor(R.color.diagnose_btn_e8554d));
    }

    /**
     * The error button opens settings, the screenshot row saves at most once per throttle window,
     * and the customer row opens the dialer.
     */
    @Override
    public void onClick(View v) {
        if (R.id.bt_net_error == v.getId()) {
            jumpToNetSetting();
            return;
        }
        if (R.id.diagnose_tv_screenshot == v.getId()) {
            // With checkInterval 1000 the window is 3000 ms: after a click accepted at 3000, a
            // click at 5000 is dropped and one at 6001 is accepted.
            if (System.currentTimeMillis() - lastScreenshotTime > checkInterval * 3) {
                lastScreenshotTime = System.currentTimeMillis();
                saveScreenshot();
            }
            return;
        }
        if (R.id.diagnose_tv_customer == v.getId()) {
            try {
                Intent intentCall = new Intent();
                intentCall.setAction(Intent.ACTION_DIAL);
                // ACTION_DIAL only fills the number into the dialer; a launch failure shows a
                // toast instead.
                intentCall.setData(Uri.parse("tel:" + APP.getString(R.string.about_telphone)));
                safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(this, intentCall);
                Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
            } catch (Exception e) {
                APP.showToast(R.string.telphone_null);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The exit transition is applied after super.finish, so it also covers the close that
        // follows jumpToNetSetting.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * 显示 dns 检测结果
     */
    private void showIpResult(long dnsDelay, String cover) {
        // Puts the given text in parentheses after the tip and shows the delay plus 333 ms in
        // green; both callers pass the dnsDelay field.
        dnsCheckView.setText(APP.getString(R.string.diagnose_ip_tip) + "(" + cover + ")");
        dnsResultView.setText(dnsDelay + (checkInterval / 3) + "/ms " + APP.getString(R.string.diagnose_normal));
        dnsCheckView.setTextColor(getResources().getColor(R.color.diagnose_text_99999));
        dnsResultView.setTextColor(getResources().getColor(R.color.diagnose_text_8bb900));
    }

    private void showCdnAbnormal(long time) {
        // Clears linkOk so the verdict turns abnormal. The extra error line appears only when
        // cdnTask.isResolved() is true and is hidden otherwise.
        linkOk = false;
        cdnResultView.setText(time + (checkInterval / 3) + "/ms " + APP.getString(R.string.diagnose_abnormal));
        cdnResultView.setTextColor(getResources().getColor(R.color.diagnose_btn_e8554d));
        if (cdnTask.isResolved()) {
            cdnErrorView.setVisibility(View.VISIBLE);
            cdnErrorView.setText(APP.getString(R.string.diagnose_cdn_abnormal));
        } else {
            cdnErrorView.setVisibility(View.GONE);
        }
    }

    private void showLinkAbnormal(long time) {
        // Same pattern as showCdnAbnormal for the link row, with the extra error line shown only
        // when ipTask.isResolved() is true.
        linkOk = false;
        linkResultView.setText(time + (checkInterval / 3) + "/ms " + APP.getString(R.string.diagnose_abnormal));
        linkResultView.setTextColor(getResources().getColor(R.color.diagnose_btn_e8554d));
        if (ipTask.isResolved()) {
            linkErrorView.setVisibility(View.VISIBLE);
            linkErrorView.setText(APP.getString(R.string.diagnose_link_abnormal));
        } else {
            linkErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * Logs the call, then starts the activity; a null intent is dropped without notice. An
     * exception from startActivity reaches the caller, and both callers catch it.
     */
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {

        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
    
            if (intent == null) {
                return;
            }
            activity.startActivity(intent);
    }
}
