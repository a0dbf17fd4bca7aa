/*
 * Shows the signed-in user's profile and lets them change their nickname, sex, birthday and
 * avatar. On create it registers observers on UserInfoViewModel, binds the views, then fetches the
 * profile. The profile observer fills the screen, and the update observer reports the outcome of a
 * save. The isLoading flag and the refresh spinner mark an active fetch, and saving is blocked
 * while the spinner shows. Avatar changes go through camera or picker activities chained by
 * request codes, and their results or the needRefresh flag trigger a reload of the profile.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Slide.SlideAccountView;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.catchGift.ActivityUserCameraPermission;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.ui.extension.pop.ZYMenuPopWindow;
import com.torbedor.iReader.uploadicon.ActivityUploadIcon;
import com.torbedor.iReader.uploadicon.ActivityUploadIconEdit;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.Successful;
import com.torbedor.read.kt.model.UserProfileBody;
import com.torbedor.read.kt.viewmodel.UserInfoViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

import uploadicon.MediaPicker;

import app.util.StringUtils;

import app.permission.PermissionUtils;

import app.store.callback.ErrorView;

import app.reader.ui.ToastUtil;

public class ActivityUserEdit extends ActivityBase implements View.OnClickListener {

    /**
     * Set by loadUserProfile and cleared by onProfileResult, so at most one profile fetch runs at
     * a time.
     */
    public final AtomicBoolean isLoading = new AtomicBoolean(false);

    public TextView saveView, userNameView, sexView, birthdayView, emailView;
    public EditText nickNameEdit;
    public LinearLayout copyLayout;
    public LinearLayout nickNameArrowLayout;
    public View sexContentView;

    public SlideAccountView avatarView;
    public DatePickerDialog birthdayPicker;
    public ZYContextMenu avatarMenu;
    public ErrorView loadingErrorView;
    public ImageView backView;
    public SwipeRefreshLayout refreshLayout;

    public UserInfoViewModel viewModel;
    /**
     * Set when an avatar menu item is chosen; onResume reloads the profile once and clears it.
     */
    public boolean needRefresh;

    /**
     * Sends the edited profile unless a fetch is still showing the spinner. A nickname of only
     * spaces is rejected like an empty one. The sex value is whatever tag sexView holds: 1 or 2
     * after a pick, or the server's raw value after a load. The birthday is the displayed text.
     */
    private void submitProfile() {

        if (refreshLayout.isRefreshing()) {
            return;
        }
        String nickName = nickNameEdit.getText().toString();
        if (TextUtils.isEmpty(nickName) || TextUtils.isEmpty(nickName.trim())) {
            APP.showToast(R.string.user_edit_name_tip);
        } else {
            APP.showProgressDialog(APP.getString(R.string.progressing));
            // The progress dialog shown here is hidden in onUpdateResult when the view model posts
            // its result.
            viewModel.updateUserInfo(nickName, sexView.getTag() + "", birthdayView.getText().toString());
        }
    }

    /**
     * Binds every view and wires its listeners. It must run before loadUserProfile, which uses
     * refreshLayout.
     */
    private void initViews() {
        avatarView = findViewById(R.id.iv_avatar);
        avatarView.invalidateHeadPic();
        userNameView = (TextView) findViewById(R.id.user_edit_r);
        nickNameEdit = (EditText) findViewById(R.id.user_edit_name);
        nickNameArrowLayout = (LinearLayout) findViewById(R.id.layout_arrow_edit_name);
        sexView = (TextView) findViewById(R.id.user_edit_sex);
        birthdayView = (TextView) findViewById(R.id.user_edit_brithday);
        emailView = (TextView) findViewById(R.id.tv_email);
        refreshLayout = findViewById(R.id.refresh);
        sexContentView = findViewById(R.id.user_edit_sex_content);
        copyLayout = (LinearLayout) findViewById(R.id.layout_copy);
        backView = findViewById(com.torbedor.read.storyroom.R.id.iv_back);

        saveView = findViewById(R.id.tv_save);
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nickNameEdit.setCursorVisible(false);
                submitProfile();
            }
        });

        nickNameArrowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nickNameEdit.setCursorVisible(true);
                nickNameEdit.setFocusable(true);
                nickNameEdit.setFocusableInTouchMode(true);
                nickNameEdit.setFocusable(true);
                nickNameEdit.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(nickNameEdit, 0);
            }
        });
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUserEdit.this.finish();
            }
        });
        RelativeLayout logoutBtn = (RelativeLayout) findViewById(R.id.layout_login_out);
        View brithService = findViewById(R.id.user_edit_brithday_content);
        userNameView.setText(Account.getInstance().getUserName());
        nickNameEdit.setText(Account.getInstance().getNickName());
        // Tapping the field only shows the cursor. Editing is started through the arrow layout,
        // which also requests focus and opens the keyboard.
        nickNameEdit.setOnClickListener(v -> nickNameEdit.setCursorVisible(true));

        // Both the copy row and the user name itself copy the user name to the clipboard, and only
        // when it is non-empty.
        ClipboardManager cmb = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        copyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String sourceUrl = userNameView.getText().toString();

                if (!TextUtils.isEmpty(sourceUrl)) {
                    cmb.setText(sourceUrl);
                    ToastUtil.showResource(R.string.my_copy_clipboard);
                }
            }
        });

        userNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String sourceUrl = userNameView.getText().toString();
                if (!TextUtils.isEmpty(sourceUrl)) {
                    cmb.setText(sourceUrl);
                    ToastUtil.showResource(R.string.my_copy_clipboard);
                }
            }
        });

        nickNameEdit.addTextChangedListener(new TextWatcher() {

            // Caps the nickname at 20 characters by trimming from the end, not at the insert
            // point. Android calls this again after each change made here, so pasting 23
            // characters into an empty field removes three characters, one per call, leaving 20.
            public void afterTextChanged(Editable s) {
                //当EditText输入超过指定的位数时
                if (s.length() > 20) {
                    //删除多出的字符部分
                    s.delete(s.toString().length() - 1, s.toString().length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // The error view's retry action and a pull-to-refresh both go through loadUserProfile, so
        // its isLoading guard also covers them.
        loadingErrorView = ErrorView.create((ViewStub) findViewById(R.id.loading_error_view_stub), (view) -> loadUserProfile());
        refreshLayout.setOnRefreshListener(() -> {
            loadUserProfile();
        });
        avatarView.setOnClickListener(this);
        sexContentView.setOnClickListener(this);
        logoutBtn.setOnClickListener(this);
        brithService.setOnClickListener(this);
    }

    /**
     * Starts a fetch only if none is running. The result arrives in onProfileResult.
     */
    private void loadUserProfile() {
        if (isLoading.compareAndSet(false, true)) {
            if (refreshLayout.getHandler() != null) { // 视图未附加时，延后到主线程再显示刷新图标
                refreshLayout.setRefreshing(true);
            } else {
                // The posted task checks isLoading again, so the spinner is not turned on after a
                // result has already cleared the flag.
                mHandler.post(() -> {
                    if (isLoading.get()) {
                        refreshLayout.setRefreshing(true);
                    }
                });
            }
            viewModel.fetchUserProfile();
        }
    }


    /**
     * This and the next two helpers run on the UI thread and do nothing once the activity is
     * finishing, because view model results can arrive during teardown.
     */
    private void showLoadError() {
        runOnUiThread(() -> {
            if (isFinishing()) {
                return;
            }
            refreshLayout.setRefreshing(false);
            if (loadingErrorView != null) {
                loadingErrorView.showError();
            }
        });
    }

    private void resetEditState() {
        runOnUiThread(() -> {
            if (isFinishing()) {
                return;
            }
            nickNameEdit.setEnabled(true);
            refreshLayout.setRefreshing(false);
        });
    }

    private void onUpdateSuccess() {
        runOnUiThread(() -> {
            if (isFinishing()) {
                return;
            }
            nickNameEdit.setEnabled(true);
            refreshLayout.setRefreshing(false);
            // Only the nickname is written back to the local Account and saved. Sex and birthday
            // stay on the server's copy until the next load.
            Account.getInstance().setNickName(nickNameEdit.getText().toString());
            Account.getInstance().saveAccountInfo();
            APP.showToast(R.string.feedback_ok);
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Adds the right-slide exit animation to every way of closing, including the back button's
        // call to finish.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The three request codes link the avatar and login flows. 186 comes back from the camera.
        // 187 comes back from the icon upload or edit screen. 28672 comes back from the login
        // screen started in onClick.
        switch (requestCode) {
            case 187:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        try {
                            String avatarUrl = data.getStringExtra("avatarUrl");
                            data.getStringExtra("avatarIconPath");
                            // The head picture is refreshed only when a new avatar URL came back,
                            // but any OK result reloads the profile.
                            if (!TextUtils.isEmpty(avatarUrl)) {
                                avatarView.invalidateHeadPic();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    loadUserProfile();
                }
                break;
            case 186:
                if (resultCode == Activity.RESULT_OK) {
                    // Passes the photo just taken to the edit screen under request code 187, so
                    // this flow ends in the case above.
                    Intent intent = new Intent(this, ActivityUploadIconEdit.class);
                    intent.putExtra("isAvatar", true);
                    intent.putExtra("Album", MediaPicker.getCameraUri());
                    // 处理拍照回调
                    startActivityForResult(intent, 187);
                }
                break;
            case 28672:
                if (resultCode == RESULT_OK) {
                    loadUserProfile();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_avatar) {
            // The upload URL is stored by showAvatarMenu for the media picker to use.
            showAvatarMenu(URL.USER_UPLOAD_PHOTO_URL);
        } else if (id == R.id.layout_login_out) {
            Intent intent = new Intent(this, LoginActivity.class);
            // Opens login in user-switch mode. An OK result reloads the profile for the account
            // now signed in.
            intent.putExtra("LauncherBy", LauncherByType.JSSwitchUser);
            startActivityForResult(intent, 28672);
            Util.overridePendingTransition(this, R.anim.options_panel_enter, R.anim.options_panel_out);
        } else if (id == R.id.user_edit_sex_content) {
            ZYMenuPopWindow popWindow = new ZYMenuPopWindow();
            popWindow.setMenus(R.string.male, R.string.female);
            // The tags set here use the same codes that fillProfile reads: 1 is male and 2 is
            // female. Choosing a sex does not send anything; it waits for the save button.
            popWindow.setOnItemClick((view1, parent, position, id1) -> {

                if (position == 0) {
                    sexView.setTag(1);
                    sexView.setText(R.string.male);
                } else {
                    sexView.setTag(2);
                    sexView.setText(R.string.female);
                }
            });
            popWindow.show(sexContentView, 53);
        } else if (id == R.id.user_edit_brithday_content) {

            // Builds a new picker each time unless one is already showing, so repeated taps do not
            // stack dialogs.
            if (null == birthdayPicker || !birthdayPicker.isShowing()) {
                Calendar mCalendar = Calendar.getInstance();
                birthdayPicker = new DatePickerDialog(this, (DatePickerDialog.OnDateSetListener) (view12, year, month, dayOfMonth) -> {

                    // DatePicker months start at zero, hence month + 1. Parts are not zero-padded,
                    // so 7 March 2001 becomes "2001-3-7".
                    String birthday = year + "-" + (month + 1) + "-" + dayOfMonth;
                    birthdayView.setText(birthday);
                }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
                DatePicker picker = birthdayPicker.getDatePicker();
                // Dates after today cannot be picked.
                picker.setMaxDate(new Date().getTime());
                birthdayPicker.setCanceledOnTouchOutside(true);
                birthdayPicker.show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_edit_layout);

        // The view model belongs to this activity, and both observers are tied to its lifecycle.
        // They are registered before the first fetch so no result is missed.
        viewModel = new ViewModelProvider(ActivityUserEdit.this).get(UserInfoViewModel.class);
        viewModel.getItemLiveData().observe(this, this::onProfileResult);
        viewModel.getSuccessResult().observe(this, this::onUpdateResult);
        initViews();
        loadUserProfile();
        BEvent.firebaseScreenEvent("my_infomation");
    }

    private void onProfileResult(UserProfileBody result) {
        // Clears the guard before handling the result, so a retry or refresh can start even after
        // a failed (null) load.
        isLoading.set(false);
        if (result == null) {
            showLoadError();
        } else {
            fillProfile(result);
        }
    }

    private void fillProfile(UserProfileBody userInfo) {
        runOnUiThread(() -> {
            if (isFinishing()) {
                return;
            }
            // The avatar is stored in Account before invalidateHeadPic runs further down.
            Account.getInstance().setUserAvatar(userInfo.getAvatar());
            refreshLayout.setRefreshing(false);
            userNameView.setText(userInfo.getName());
            try {
                nickNameEdit.setText(userInfo.getNick());
                // The caret is moved to the end only when the nickname passes
                // StringUtils.isNotNullLiteral; failures while setting the text are only logged.
                if (StringUtils.isNotNullLiteral(userInfo.getNick()))
                    nickNameEdit.setSelection(nickNameEdit.getText().toString().length());
            } catch (Exception e) {
                e.printStackTrace();
            }
            avatarView.invalidateHeadPic();
            int sex = Util.parseInt(userInfo.getSex());
            // A sex value other than 0, 1 or 2 leaves the previous text in place. The tag still
            // receives the raw value, which submitProfile later sends back.
            switch (sex) {
                case 1:
                    sexView.setText(R.string.male);
                    break;
                case 2:
                    sexView.setText(R.string.female);
                    break;
                case 0:
                    sexView.setText(R.string.secret);
                    break;
            }
            sexView.setTag(userInfo.getSex());
            birthdayView.setText(userInfo.getBirth());
            String localEmail = Account.getInstance().getThirdPartyEmail();
            String bindEmail;
            // A third-party email stored on the device takes precedence, and the server's bound
            // email is used only when none is stored locally.
            if (StringUtils.isNullString(localEmail)) {
                bindEmail = userInfo.getThird_bind_email();
            } else {
                bindEmail = localEmail;
            }
            emailView.setText(bindEmail);
        });
    }

    private void onUpdateResult(Successful user) {
        APP.hideProgressDialog();
        // A null result counts as a network error and a false flag as a rejected update. Both
        // re-enable editing and stop the spinner.
        if (user == null) {
            resetEditState();
            APP.showToast(R.string.net_error_toast);
        } else if (user.getSuccessful()) {
            onUpdateSuccess();
        } else {
            resetEditState();
            APP.showToast(R.string.feedback_false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses an open birthday picker so its window does not outlive the activity.
        if (birthdayPicker != null && birthdayPicker.isShowing()) {
            birthdayPicker.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        BEvent.umOnPageEnd("me_profile_page");
        BEvent.umOnPagePause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.umOnPageStart("me_profile_page");
        BEvent.umOnPageResume(this);
        // Resets the flag before loading, so one avatar action causes at most one reload here.
        if (needRefresh) {
            needRefresh = false;
            loadUserProfile();
        }
    }

    public void showAvatarMenu(String sourceUrl) {
        // Sets the upload URL on the static MediaPicker field each time, even when the menu
        // already exists.
        MediaPicker.lastSourceUrl = sourceUrl;
        // The menu and its click handler are built once and then reused for later taps.
        if (null == avatarMenu) {
            avatarMenu = new ZYContextMenu(this);
            ArrayList<Aliquot> list = IMenu.initIconButton();
            avatarMenu.build(list, 19, view -> {
                avatarMenu.dismiss();
                Aliquot aliquot = (Aliquot) view.getTag();
                // Any menu choice causes a reload on the next onResume, which clears the flag.
                needRefresh = true;
                switch (aliquot.mAliquotId) {
                    case 1:
                        // Without camera permission the user is sent to a screen for that
                        // permission, and no photo is taken.
                        if (PermissionUtils.hasAllPermissions(APP.getCurrActivity(), Manifest.permission.CAMERA)) {
                            Intent intent = MediaPicker.createCameraIntent(this);
                            if (intent != null) {
                                startActivityForResult(intent, 186);
                            }
                            return;
                        } else {
                            startActivity(new Intent(this, ActivityUserCameraPermission.class));
                            return;
                        }
                    case 2:
                        // When ensureStoragePermission returns true the picker is not opened on
                        // this tap.
                        if (PermissionUtils.ensureStoragePermission(this)) {
                            return;
                        }
                        Intent intent = new Intent(this, ActivityUploadIcon.class);
                        intent.putExtra("isAvatar", true);
                        startActivityForResult(intent, 187);
                        break;
                }
            });
        }
        avatarMenu.show();
    }

    /**
     * Static entry point that starts this screen from another activity with the shared transition.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ActivityUserEdit.class));
        Util.overridePendingTransition(activity);
    }
}
