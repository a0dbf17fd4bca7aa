/*
 * Checks a reader's EBK DRM token for the chapter being opened and fetches a new token when the
 * local one is unusable or fails a check. A verified token is written to disk as a chapter or
 * full-book file. checkChapter is the entry point: it reads the local token and hands it to
 * verifyToken, or falls back to requestToken, whose callback verifies the fresh token without
 * requesting again. On failure, verifyToken either requests again or records a failure event,
 * deletes stale files and posts an ErrorDialogTask. lastVerifiedChapter lets a repeat check of the
 * same chapter return early, and is reset to -1 on failure.
 */
package app.listener4;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.core.drm.DRMHelper;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.VipSubscribeInfo;
import com.torbedor.read.kt.statistic.model.tech.ReadModelFunKt;

import java.util.HashMap;
import java.util.Map;

import app.dialog2.ButtonDialog;
import app.download4.EbkDrmBean;
import app.util.DateUtils;
import app.vip.VipSubscribeManager;

public class EbkDrmVerifier {
    /**
     * Set to null by clearReader; the code below checks it before calling into the activity.
     */
    public Activity_BookBrowser_TXT reader;
    /**
     * Chapter whose token last passed, or -1; checkChapter returns at once when asked for this
     * chapter again.
     */
    public int lastVerifiedChapter = -1;
    public static final String TAG = "EbkDRM";

    public EbkDrmVerifier(Activity_BookBrowser_TXT atxt) {
        this.reader = atxt;
    }

    public static EbkDrmVerifier newVerifier(Activity_BookBrowser_TXT atxt) {
        return new EbkDrmVerifier(atxt);
    }

    /**
     * These static bridges let ErrorDialogTask and ErrorDialogListener reach the reader and the
     * private requestToken and showConfirmDialog.
     */
    public static Activity_BookBrowser_TXT getReader(EbkDrmVerifier verifier) {
        return verifier.reader;
    }

    public static void requestTokenFor(EbkDrmVerifier verifier, int bookId, int chapterId) {
        verifier.requestToken(bookId, chapterId);
    }

    public static void showConfirmDialogOf(EbkDrmVerifier verifier, Context context, String title, String descrip, Listener_CompoundChange listener) {
        verifier.showConfirmDialog(context, title, descrip, listener);
    }

    /**
     * checkAllBook is passed to verifyToken as needRequest. When true, a failing local token
     * triggers a fresh request instead of an error dialog.
     */
    public void checkChapter(int bookId, int chapterId, boolean checkAllBook) {
        LOG.I(TAG, "checkEbkDrmToken bookId: " + bookId + ",chapterId: " + chapterId);
        // Rejects non-positive book ids and negative chapters before any file or token work.
        if (bookId <= 0 || chapterId < 0) {
            return;
        }

        // Defaults to true when the preference was never written.
        boolean isOpenDRM = SPHelper.getInstance().getBoolean("ebkDRM", true);
        if (!isOpenDRM) {
            //未开启DRM校验时，只补下载本地缺失的章节drm文件
            if (!FILE.isExist(EbkDrmUtils.getChapterEbsnPath(bookId, chapterId))) {
                EbkDrmDownloader.enqueueChapter(bookId, chapterId);
            }
            return;
        }
        // Reached only with checking on, so a cached pass short-circuits only while DRM checks are
        // enabled.
        if (chapterId == lastVerifiedChapter) {
            return;
        }
        EbkDrmBean bean = DRMHelper.getLocalEbkDrmToken(bookId, chapterId);
        LOG.I(TAG, "checkEbkDrmToken bookId: " + bookId + ",chapterId: " + chapterId);
        // A set low bit in errorCode marks a usable token; any other value fetches a new token.
        if ((bean.errorCode & 1) == 1) {
            //未订阅会员且章节不小于 chapterBegin 时重新请求Token
            if (APP.isDrmEnabled()) {
                VipSubscribeInfo subscribeInfo = VipSubscribeManager.INSTANCE.getVipSubscribeInfo();
                // Non-subscribers get a fresh token for paid chapters, e.g. chapter 10 or above
                // when chapterBegin is 10; lower chapters use the local token.
                if (subscribeInfo != null && !subscribeInfo.isSubscribed() && bean.chapterBegin <= chapterId) {
                    requestToken(bookId, chapterId);
                    return;
                }
            }

            boolean isPass = verifyToken(bookId, chapterId, bean, checkAllBook);
            Map<String, String> ext = new HashMap<>();
            ext.put("b", bookId + "");
            ext.put("c", chapterId + "");
            ReadModelFunKt.traceReadEvent("drm_check_success", ext);
            // A failing check resets the cache, so the next call for the same chapter checks
            // again.
            lastVerifiedChapter = isPass ? chapterId : -1;
        } else {
            requestToken(bookId, chapterId);
        }
    }

    /**
     * Network fetch. The result is verified with needRequest false, so a bad fresh token shows an
     * error instead of requesting again, and the calls cannot loop.
     */
    private void requestToken(int bookId, int chapterId) {
        if (!APP.isDrmEnabled()) {
            return;
        }
        LOG.I(TAG, "requestEbkDrmToken");
        DRMHelper.requestEbkDrm(bookId, chapterId, new ResultCallback() {
            @Override
            public void onSuccess(String s) {
                // The progress dialog is hidden on both outcomes.
                APP.hideProgressDialog();
                EbkDrmBean bean = DRMHelper.decryptEbkDrmToken(s);
                if (verifyToken(bookId, chapterId, bean, false)) {
                    Map<String, String> ext = new HashMap<>();
                    ext.put("b", bookId + "");
                    ext.put("c", chapterId + "");
                    ReadModelFunKt.traceReadEvent("drm_check_success", ext);
                    lastVerifiedChapter = chapterId;
                    // Same file choice as the downloader: the full-book file is written only for
                    // fee-unit-ten books past chapterBegin. E.g. with chapterBegin 10, chapter 11
                    // writes the full file and chapter 10 writes a chapter file.
                    if (bean.isFeeUnitTen() && chapterId > bean.chapterBegin) {
                        DRMHelper.writeEbkFullDrmFile(bookId, s);
                    } else {
                        DRMHelper.writeEbkDrmFile(bookId, chapterId, s);
                    }
                } else {
                    lastVerifiedChapter = -1;
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                Map<String, String> ext = new HashMap<>();
                ext.put("b", bookId + "");
                ext.put("c", chapterId + "");
                ext.put("co", errCode + "");
                ext.put("msg", errMsg);
                ReadModelFunKt.traceReadEvent("drm_check_failure", ext);
                APP.hideProgressDialog();
                // Action 1 lets the dialog's confirm button retry this request.
                showError(1, APP.getString(R.string.ebk_drm_get_failure), bookId, chapterId);
            }
        });
    }

    /**
     * Runs its checks in this order: free chapter, account, purchase, expiry parse, expiry time,
     * then book and chapter match; the first failure decides. With needRequest set, each failure
     * calls requestToken instead of reporting.
     */
    private boolean verifyToken(final int bookId, final int chapterId, final EbkDrmBean bean, final boolean needRequest) {
        if (!APP.isDrmEnabled()) {
            // With DRM disabled, every token passes.
            return true;
        }
        LOG.I(TAG, "verifyEbkDrmToken bookId " + bookId + " chapterId " + chapterId + " isNeedRequest " + needRequest);
        if (reader != null) {
            // Stored before any check, so the reader learns the free range even when verification
            // fails.
            reader.freeChapterCount = bean.chapterBegin;
        }
        if ((bean.errorCode & 1) == 1) {
            // Free preview: a chapter below chapterBegin of the same book with type 3 passes
            // without the account or expiry checks.
            if (chapterId < bean.chapterBegin && bean.bookId == bookId && bean.type == 3) {
                lastVerifiedChapter = chapterId;
                return true;
            }
            LOG.I(TAG, "verifyEbkDrmToken account " + Account.getInstance().getUserName() + " bean.userName " + bean.userName);
            // The token was issued to another account.
            if (!Account.getInstance().getUserName().equals(bean.userName)) {
                //帐号不一致
                if (needRequest) {
                    requestToken(bookId, chapterId);
                } else {
                    Map<String, String> ext = new HashMap<>();
                    ext.put("b", bookId + "");
                    ext.put("c", chapterId + "");
                    ext.put("co", "103");
                    ext.put("msg", "FAIL_CODE_NEED_ACCOUNT bean.userName:" + bean.userName + " userName:" + Account.getInstance().getUserName());
                    ReadModelFunKt.traceReadFailEvent("drm_check_failure", ext);
                    APP.runDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Removes the files in the book's ebsn directory, which holds both the
                            // chapter files and full.zyebsn.
                            FILE.deleteFilesInDirectory(EbkDrmUtils.getBookEbsnDir(bookId));
                        }
                    }, 0);
                    showError(1, APP.getString(R.string.ebk_drm_user_not_match), bookId, chapterId);
                }
                return false;
            }
            LOG.I(TAG, "verifyEbkDrmToken bean.isNeedPurchased " + bean.isNeedPurchased);
            //需要购买：删除章节drm文件并刷新章节
            if (bean.isNeedPurchased) {
                Map<String, String> ext = new HashMap<>();
                ext.put("b", bookId + "");
                ext.put("c", chapterId + "");
                ext.put("co", "103");
                ext.put("msg", "FAIL_CODE_NEED_PURCHASE");
                ReadModelFunKt.traceReadFailEvent("drm_check_failure", ext);
                APP.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //需要购买
                        FILE.delete(EbkDrmUtils.getChapterEbsnPath(bookId, chapterId));
                    }
                }, 0);
                if (reader != null) {
                    // Posted to the UI thread, where reader is checked again because clearReader
                    // may run in between.
                    reader.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (reader != null) {
                                reader.reloadChapter(chapterId - 1, bean.feeUnit == 10 ? 3 : 1, true);
                            }
                        }
                    });
                }

                return false;
            }
            //Token过期，需要重新请求Token
            long currentTimeStamp = core.getTimeStamp();
            long expiredTime = DateUtils.parseDateTimeInShanghai(bean.expiredTime);
            LOG.I(TAG, "verifyEbkDrmToken currentTimeStamp " + currentTimeStamp + " expiredTime " + expiredTime);
            //拿不到有效的时间戳
            if (expiredTime == 0) {
                // Checked before the comparison below, where an expiry of 0 would otherwise count
                // as long past.
                if (needRequest) {
                    requestToken(bookId, chapterId);
                } else {
                    Map<String, String> ext = new HashMap<>();
                    ext.put("b", bookId + "");
                    ext.put("c", chapterId + "");
                    ext.put("co", "102");
                    ext.put("msg", "FAIL_CODE_EXPIRED_TIME_ZERO" + "  expiredTime:" + expiredTime);
                    ReadModelFunKt.traceReadFailEvent("drm_check_failure", ext);
                    showError(1, APP.getString(R.string.ebk_drm_expire_time_invalid), bookId, chapterId);
                }
                return false;
            }
            // A token is expired when its expiry lies before the current timestamp from core.
            if (expiredTime < currentTimeStamp) {
                if (needRequest) {
                    requestToken(bookId, chapterId);
                } else {
                    Map<String, String> ext = new HashMap<>();
                    ext.put("b", bookId + "");
                    ext.put("c", chapterId + "");
                    ext.put("co", "101");
                    ext.put("msg", "FAIL_CODE_EXPIRED" + " currentTimeStamp:" + currentTimeStamp + " expiredTime:" + expiredTime);
                    ReadModelFunKt.traceReadFailEvent("drm_check_failure", ext);
                    // The message depends on bean.type; types other than 7, 2, 6 and 1 share the
                    // generic expiry text.
                    int stringId;
                    //针对限时特权，给出具体的提示信息
                    switch (bean.type) {
                        case 7:
                            stringId = R.string.ebk_drm_has_expired_free_privilege_by_ad;
                            break;
                        case 2:
                            stringId = R.string.ebk_drm_has_expired_lint_free;
                            break;
                        case 6:
                            stringId = R.string.ebk_drm_has_expired_delay_unlock;
                            break;
                        case 1:
                            stringId = R.string.ebk_drm_has_expired;
                            break;

                        default:
                            stringId = R.string.ebk_drm_has_expired_other;
                            break;
                    }
                    APP.runDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // For fee-unit-ten books, full.zyebsn is deleted by its own path
                            // first, then the directory is emptied.
                            if (bean.isFeeUnitTen()) {
                                FILE.delete(EbkDrmUtils.getFullEbsnPath(bookId));
                            }
                            FILE.deleteFilesInDirectory(EbkDrmUtils.getBookEbsnDir(bookId));
                        }
                    }, 0);
                    // Action 2 makes the dialog's confirm button reload the chapter instead of
                    // requesting a token.
                    showError(2, APP.getString(stringId), bookId, chapterId);
                }
                return false;
            }
            //验证bookId，chapterId
            boolean isCorrectChapter = false;
            // A full-book token matches any chapter of its book unless it still needs purchase.
            // Otherwise book and chapter must both match, e.g. a token for chapter 7 fails on
            // chapter 8.
            if (bean.isFeeUnitTen() && !bean.isNeedPurchased && bean.bookId == bookId) {
                isCorrectChapter = true;
            } else if (bean.bookId == bookId && bean.chapterId == chapterId) {
                isCorrectChapter = true;
            }
            if (!isCorrectChapter) {
                if (needRequest) {
                    requestToken(bookId, chapterId);
                } else {
                    Map<String, String> ext = new HashMap<>();
                    ext.put("b", bookId + "");
                    ext.put("c", chapterId + "");
                    ext.put("co", "100");
                    ext.put("msg", "FAIL_CODE_BOOK_OR_CHAPTER_ID_NOT_MATCH : bean[bookId : " + bean.bookId + ",chapterId:" + bean.chapterId + "],bookId:" + bookId + ",chapterId:" + chapterId);
                    ReadModelFunKt.traceReadFailEvent("drm_check_failure", ext);
                    showError(1, APP.getString(R.string.ebk_drm_chapter_not_match), bookId, chapterId);
                }
                return false;
            }
            lastVerifiedChapter = chapterId;
            return true;
        } else {
            // Unusable token: errorCode and serverCode are shown in the message.
            if (needRequest) {
                requestToken(bookId, chapterId);
            } else {
                Map<String, String> ext = new HashMap<>();
                ext.put("b", bookId + "");
                ext.put("c", chapterId + "");
                ext.put("co", bean.errorCode + "");
                ext.put("msg", "bean parse error: " + bean.toString());
                ReadModelFunKt.traceReadFailEvent("drm_check_failure", ext);
                String errorCode = String.format(APP.getString(R.string.ebk_drm_get_error_code), bean.errorCode, bean.serverCode);
                showError(1, errorCode, bookId, chapterId);
            }
            return false;
        }
    }

    /**
     * After this call, verifyToken skips the reader's free count and chapter reload, and posted
     * dialogs do not show.
     */
    public void clearReader() {
        reader = null;
    }

    /**
     * Posts to the application handler; ErrorDialogTask decides there whether the reader is still
     * in front.
     */
    private void showError(int action, String errorMsg, int bookId, int chapterId) {
        if (!APP.isDrmEnabled()) {
            return;
        }
        IreaderApplication.getInstance().getHandler().post(new ErrorDialogTask(this, errorMsg, action, bookId, chapterId));
    }

    private void showConfirmDialog(Context context, String title, String descrip, Listener_CompoundChange listener) {
        // Returns without a dialog when context is null or the layout cannot be inflated.
        if (context == null) {
            return;
        }
        ButtonDialog buttonDialog = new ButtonDialog(context);
        ViewGroup viewGroup;
        try {
            viewGroup = ((ViewGroup) LayoutInflater.from(context).inflate(R.layout.alert_txt_base, null));
            if (viewGroup == null) return;
        } catch (Exception e) {
            return;
        }
        buttonDialog.setCenterViewOnly(viewGroup);
        buttonDialog.setBarTitle(title);
        TextView txtDescrip = ((TextView) viewGroup.findViewById(R.id.delete_source_show));
        txtDescrip.setText(descrip);
        // The buttons come from alert_btn_d; a click's obj is passed on to the caller, and
        // ErrorDialogListener reads it as a Boolean.
        buttonDialog.setButtonsFromArray(R.array.alert_btn_d, new Boolean[]{false, true},
                APP.getResources().getColor(R.color.color_font_default_title_dialog),
                APP.getResources().getColor(R.color.color_font_default_hint_dialog),
                APP.getResources().getColor(R.color.color_font_default_hint_dialog));
        // Dismisses first, then forwards the click.
        buttonDialog.setCompoundChangeListener(new Listener_CompoundChange() {

            @Override
            public void onCompoundChangeListener(View v, CharSequence text, int data, Object obj) {
                buttonDialog.dismiss();
                if (listener != null) {
                    listener.onCompoundChangeListener(v, text, data, obj);
                }
            }
        });
        // Neither outside touch nor cancel closes the dialog; the back key is handled by the key
        // listener below.
        buttonDialog.setCanceledOnTouchOutside(false);
        buttonDialog.setCancelable(false);
        buttonDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Back leaves the reader only while it is the current activity; otherwise the key
                // is not consumed.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (APP.getCurrActivity() == reader)) {
                    if (reader != null) {
                        reader.exitReaderWithAd();
                        return true;
                    } else {
                        return false;
                    }
                }
                return false;
            }
        });
        buttonDialog.show();
    }
}
