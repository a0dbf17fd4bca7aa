/*
 * Remembers which channel the user last logged in with and shows it as a bubble on the login
 * screens. The channel string is written both to the SPHelper key "login_save" and to a "login"
 * file in the backup directory. Reads try the preference first and then the file. getLoginType
 * maps the raw string to a display constant, which picks the icon and is also the tag used to find
 * the matching login button. The two-step path is setPendingLogin with a channel, then saveLogin
 * once the login should be recorded.
 */
package account;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow;
import com.torbedor.read.R;

import java.io.File;
import java.io.FileInputStream;

import app.util.StringUtils;

/**
 * @Description: 实现记录登录方式功能
 */

public class LoginRecorder { 
    /**
     * These values double as view tags, since showRecentLogin looks up buttons with
     * findViewWithTag(getLoginType()).
     */
    public static final String  HUAWEI =  "HUAWEI";
    public static final  String  FACEBOOK =  "Facebook"; 
    public static final  String  PHONE =  "Phone"; 
    public static final  String  MAIL =  "Mail"; 
    public static final  String  WEIXIN =  "Weixin"; 
    public static final  String  GOOGLE =  "Google"; 
    public static final  String  INSTAGRAM =  "Instagram"; 
    public static final  String  LINE =  "Line"; 
    public static final  String  ZALO =  "Zalo"; 
    /**
     * Static, so a channel set on one screen survives until saveLogin stores it; an empty string
     * means nothing is stored.
     */
    public static  String  pendingLogin =  ""; 
    /**
     * Bubble last created by showRecentLogin; dismissPopup hides it and clears the reference.
     */
    public PopupWindow popupWindow;
    public static void setPendingLogin(String loginType) {
        pendingLogin = loginType;
    }

    /**
     * 获取用户上次登陆的渠道
     */
    public static String readSavedLogin() {
        String login_save = SPHelper.getInstance().getString("login_save", "");
        if (TextUtils.isEmpty(login_save)) {
            // 未取到时从文件中读取
            try {
                // The file is only a fallback; any read failure leaves the empty string from
                // preferences as the result.
                FileInputStream inputStream = new FileInputStream(getLoginFile());
                String login_file = StringUtils.readStream(inputStream);
                login_save = login_file;
            } catch (Exception e) {
            }
        }
        return login_save;
    }

    /**
     * 返回登录渠道
     */
    public static String getLoginType() {
        String loginType = readSavedLogin();
        if(!StringUtils.isNullString(loginType)){
        	loginType = loginType.toLowerCase();
        }
        // Matching is on the lower-cased value, e.g. "Google_Plus" becomes "google_plus" and maps
        // to GOOGLE. An unlisted value such as "QQ" comes back lower-cased as "qq".
        switch (loginType) {
            case "phone":
                loginType = PHONE;
                break;
            case "email":
                loginType = MAIL;
                break;
            case "weixin":
                loginType = WEIXIN;
                break;
            case "google_plus":
                loginType = GOOGLE;
                break;
            case "facebook":
                loginType = FACEBOOK;
                break;
            case "instagram":
                loginType = INSTAGRAM;
                break;
            case "line":
                loginType = LINE;
                break;
            case "zalo":
                loginType = ZALO;
                break;
            case "huawei":
                loginType = HUAWEI;
                break;
             
        }
        return loginType;
    }

    public static void saveLogin() {
        // Does nothing while pendingLogin is empty, and it does not clear pendingLogin, so calling
        // it again rewrites the same value.
        if (!TextUtils.isEmpty(pendingLogin)) {
            StringUtils.writeFile(getLoginFile(), pendingLogin);
            SPHelper.getInstance().setString("login_save", pendingLogin);
        }
    }

    public static File getLoginFile() {
        // The name is appended with no separator, so the path depends on getBackupDir's string
        // ending in one.
        return new File(PATH.getBackupDir() + "login");
    }


    // 保存登陆方式
    public static void saveLoginName(String login) {
        // Unlike saveLogin, writes both stores unconditionally, even for an empty value.
        StringUtils.writeFile(getLoginFile(), login);
        SPHelper.getInstance().setString("login_save", login);
    }

 
    // 不同的登陆方式给不同的图标
    public static void setLoginIcon(ImageView loginIcon) {
        String loginType = LoginRecorder.getLoginType();
        // ZALO, HUAWEI and any unmapped value have no case here and get the default edit icon.
        switch (loginType) {
            case PHONE:
                loginIcon.setImageResource(R.drawable.login_recoder_phone);
                break;
            case MAIL:
                loginIcon.setImageResource(R.drawable.login_recoder_mail);
                break;
            case WEIXIN:
                loginIcon.setImageResource(R.drawable.login_recoder_wechat);
                break;
            case GOOGLE:
                loginIcon.setImageResource(R.drawable.login_recoder_google);
                break;
            case FACEBOOK:
                loginIcon.setImageResource(R.drawable.login_recoder_facebook);
                break;
            case INSTAGRAM:
                loginIcon.setImageResource(R.drawable.login_recoder_instagram);
                break;
            case LINE:
                loginIcon.setImageResource(R.drawable.login_recoder_line);
                break;
 
            default:
                loginIcon.setImageResource(R.drawable.user_info_edit);
                break;
        }
    }

    /**
     * 在主登录页或其他登录页上显示上次登录的气泡
     *
     * @param isOtherLoginActivity 是否为其他登录页
     */
    public void showRecentLogin(final Activity activity, boolean isOtherLoginActivity) {
        // 1、读取上次登录记录
        final String login_save = SPHelper.getInstance().getString("login_save", "");
        // 1.1 如果已经弹出上次登录气泡，则消失气泡
        if (popupWindow != null) {
            // Hides an earlier bubble; the reference is overwritten when the new bubble is built.
            popupWindow.dismiss();
        }

        // Only the preference is checked here, so a channel kept only in the backup file shows no
        // bubble.
        if (TextUtils.isEmpty(login_save)) {
            return;
        }

        // Bubble width is the larger of 68dp and the label width plus 20dp of padding. E.g. at
        // density 3, a 150px label gives 150 + 60 = 210px, which beats 68dp = 204px.
        int templateWidth = Util.dipToPixel(APP.getAppContext(), 68);
        try {
            TextPaint paint = new TextPaint();
            // 按 12sp 设置字号
            paint.setTextSize(Util.sp2px(APP.getAppContext(), 12.0F));
            String str = APP.getString(R.string.login_recoder);
            int textMaxWidth = (int) paint.measureText(str) + Util.dipToPixel(APP.getAppContext(), 20);
            templateWidth = Math.max(textMaxWidth, templateWidth);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final int width = templateWidth;
        try {
            if (isOtherLoginActivity) { //其他登录页面
                final ViewGroup group = (ViewGroup) activity.findViewById(R.id.other_login_layout);
                // A missing tag, i.e. no button for the channel, means no listener and no bubble.
                final View target = group.findViewWithTag(getLoginType());
                if (target != null) {
                    target.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The listener stays registered and retries on later layout passes
                            // until the group is at least as tall as its first child.
                            if (group.getHeight() < group.getChildAt(0).getHeight()) {
                                return;
                            }
                            // Removing itself before showing ensures each call creates at most one
                            // bubble.
                            target.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            popupWindow = new BasePopupWindow(activity.getLayoutInflater().inflate(R.layout.login_recoder_layout, null), width,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                            Rect globalRect = new Rect();
                            target.getGlobalVisibleRect(globalRect);
                            // Centers the bubble under the button: left 100, button width 120 and
                            // bubble width 200 give x = 100 - 40 = 60, with y at the button's
                            // bottom edge.
                            popupWindow.showAtLocation(group, Gravity.NO_GRAVITY,
                                    globalRect.left - (width - target.getWidth()) / 2, globalRect.bottom);
                        }
                    });
                }
            } else { //主登录页面

                final ViewGroup group = (ViewGroup) activity.findViewById(R.id.main_login_layout);
                // The main page uses the same tag lookup, but with a different anchor position
                // below.
                final View target = group.findViewWithTag(getLoginType());
                if (target != null) {
                    target.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (group.getHeight() < group.getChildAt(0).getHeight()) {
                                return;
                            }
                            target.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            popupWindow = new BasePopupWindow(activity.getLayoutInflater().inflate(R.layout.login_recoder_layout,
                                    null), width,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            Rect globalRect = new Rect();
                            target.getGlobalVisibleRect(globalRect);
                            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                            // Centers the bubble on the button and starts it three quarters of the
                            // way down: top 800 and height 160 give y = 920.
                            popupWindow.showAtLocation(group, Gravity.NO_GRAVITY,
                                    globalRect.left + (globalRect.width() - width) / 2, globalRect.top + (int)(globalRect.height()*0.75f));
                        }
                    });
                }
            }
        } catch (Exception e) {
            // Catches failures such as the expected layout id being absent from the activity.
            e.printStackTrace();
        }
    }


    public void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Clearing the field lets a later showRecentLogin start without a stale bubble.
        popupWindow = null;
    }
}
