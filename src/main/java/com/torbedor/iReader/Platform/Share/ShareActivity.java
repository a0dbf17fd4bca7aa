/*
 * Hosts share flows that need an Activity and its results. onCreate reads the 'shareType' extra
 * and picks a method. That method takes its payload from a static field and clears the field, so
 * each payload is used only once. If the payload is missing, nothing starts and the activity does
 * not finish itself. Results arrive in onActivityResult, which feeds the Facebook callback manager
 * and InviteHandler, reports RESULT_OK to the Share singleton and then always finishes. Outcomes
 * are also posted as EventShareResult, where 0 means success, 1 error and 2 cancel, as the
 * Facebook callback uses them.
 */
package com.torbedor.iReader.Platform.Share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.FacebookException;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.EventShareResult;

import app.eventbus.SetWrapper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import invite.InviteHandler;
import invite.InviteParams;

import com.facebook.share.widget.ShareDialog;

/**
 * @Description 用于拉起facebook等三方应用的activity
 */

public class ShareActivity extends Activity {

    //fb分享内容
    public static ShareContent FB_SHARECONTENT;
    //google+分享内容
    public static Intent GPLUS_INTENT;
    //line分享内容
    public static String LINE_SHARE_TYPE;
    public static String LINE_SHARE_CONTENT;
    //google+启动
    public static int REQUEST_GPLUS_CODE = 1012;
    //line启动
    public static int REQUEST_LINE_CODE = 1013;
    //Invite
    public static InviteParams mInviteMsgBean;

    //当前分享类型
    public String mShareType;
    //fb的管理类，用于返回结果回调
    public CallbackManager mFBCallbackManager;

    /**
     * Logs a fixed message, then starts the intent for a result. A null intent is ignored. An
     * ActivityNotFoundException passes through to the share methods, which catch it.
     */
    public static void startActivityForResultSafe(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or unknown shareType starts nothing and leaves the activity open.
        mShareType = getIntent().getStringExtra("shareType");
        if ("facebook".equals(mShareType)) {
            shareFB();
        } else if ("google_plus".equals(mShareType)) {
            shareGPLUS();
        } else if ("line".equals(mShareType)) {
            shareLine();
        } else if ("invite".equals(mShareType)) {
            shareInvite();
        }
    }

    private void shareFB() {
        if (FB_SHARECONTENT != null) {
            try {
                // The manager is created before the callback is registered, because
                // onActivityResult feeds results into it and that is how the callbacks below fire.
                mFBCallbackManager = CallbackManager.Factory.create();
                ShareContent shareContent = FB_SHARECONTENT;
                // The static payload is cleared before showing, so a later launch cannot reuse it.
                FB_SHARECONTENT = null;
                FacebookDialogBase<ShareContent, Sharer.Result> shareDialog = new ShareDialog(this);
                shareDialog.registerCallback(mFBCallbackManager, new FacebookCallback<Sharer.Result>() {

                    @Override
                    public void onError(FacebookException error) {
                        SetWrapper.post(new EventShareResult("facebook", 1));
                    }

                    @Override
                    public void onCancel() {
                        SetWrapper.post(new EventShareResult("facebook", 2));
                    }

                    @Override
                    public void onSuccess(Sharer.Result sharer) {
                        // Share is notified before the event is posted, so the handler's success
                        // runs first.
                        Share.getInstance().onShareFBSuccess();
                        SetWrapper.post(new EventShareResult("facebook", 0));
                    }
                });
                shareDialog.show(shareContent);
            } catch (Exception e) {
                e.printStackTrace();
                APP.showToast(R.string.share_fail);
                finish();
            }
        }
    }

    private void shareGPLUS() {
        Intent intent = GPLUS_INTENT;
        if (intent != null) {
            try {
                GPLUS_INTENT = null;
                startActivityForResultSafe(this, intent, REQUEST_GPLUS_CODE);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                APP.showToast(R.string.google_plus_not_installed);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
                APP.showToast(R.string.share_fail);
                finish();
            }
        }
    }

    private void shareInvite() {
        if (mInviteMsgBean == null) return;
        try {
            InviteParams inviteParams = mInviteMsgBean;
            mInviteMsgBean = null;
            InviteHandler.shareInvite(this, inviteParams);
        } catch (Exception e) {
            e.printStackTrace();
            APP.showToast(R.string.share_fail);
            finish();
        }
    }

    private void shareLine() {
        // If either part is empty, it returns without finishing.
        if (TextUtils.isEmpty(LINE_SHARE_TYPE) || TextUtils.isEmpty(LINE_SHARE_CONTENT)) return;
        try {
            String type = LINE_SHARE_TYPE;
            String content = LINE_SHARE_CONTENT;
            LINE_SHARE_CONTENT = null;
            LINE_SHARE_TYPE = null;
            Intent lineIntent = new Intent(Intent.ACTION_VIEW);
            lineIntent.setData(Uri.parse("line://msg/" + type + "/" + content));
            startActivityForResultSafe(this, lineIntent, REQUEST_LINE_CODE);
            // Success is posted as soon as the launch call returns, before any result. A later
            // RESULT_OK also triggers Share.onShareLineSuccess.
            SetWrapper.post(new EventShareResult("line", 0));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            SetWrapper.post(new EventShareResult("line", 1));
            APP.showToast(R.string.Line_not_installed);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            SetWrapper.post(new EventShareResult("line", 1));
            APP.showToast(R.string.share_fail);
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Facebook manager when one exists, and to InviteHandler,
        // whatever the request code.
        if (mFBCallbackManager != null) {
            mFBCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
        InviteHandler.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_GPLUS_CODE) {
                Share.getInstance().onShareGPLUSSuccess();
            } else if (requestCode == REQUEST_LINE_CODE) {
                Share.getInstance().onShareLineSuccess();
            } else if (requestCode == 4102) {
                Share.getInstance().onInviteSuccess();
            }
        }
        // Finishes after any result, successful or not, so one launch serves one share.
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, 0, 0);
    }
}
