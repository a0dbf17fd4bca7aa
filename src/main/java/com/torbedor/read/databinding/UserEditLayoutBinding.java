package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.iReader.Slide.SlideAccountView;
import com.torbedor.read.R;

public final class UserEditLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final SlideAccountView avatar;

    @NonNull
    public final ImageView back;

    @NonNull
    public final ImageView copy;

    @NonNull
    public final LinearLayout arrowLayout;

    /**
     * Bound from R.id.layout_arrow_brithday and reported as "layoutArrowBrithday" when absent, so
     * search for that spelling when tracing the layout.
     */
    @NonNull
    public final LinearLayout arrowBirthdayLayout;

    @NonNull
    public final LinearLayout arrowEditNameLayout;

    @NonNull
    public final LinearLayout arrowSexLayout;

    @NonNull
    public final LinearLayout copyLayout;

    @NonNull
    public final RelativeLayout loginOutLayout;

    @NonNull
    public final LinearLayout emailLayout;

    /**
     * A ViewStub removes itself from its parent when inflated, so after that this field still
     * points to a view that is no longer in the tree.
     */
    @NonNull
    public final ViewStub loadingErrorStub;

    @NonNull
    public final TextView nickname;

    /**
     * Bound from R.id.refresh and passed in as the constructor's refresh parameter; when absent it
     * is reported as "refresh".
     */
    @NonNull
    public final ZYSwipeRefreshLayout refreshLayout;

    @NonNull
    public final TextView email;

    @NonNull
    public final TextView save;

    @NonNull
    public final TextView birthday;

    @NonNull
    public final RelativeLayout birthdayContent;

    @NonNull
    public final EditText nameEdit;

    @NonNull
    public final TextView rText;

    @NonNull
    public final TextView sex;

    @NonNull
    public final RelativeLayout sexContent;

    /**
     * Stores all 22 views without checks; bind is the path that makes sure each is non-null. Many
     * parameters share a type (six LinearLayouts, six TextViews, three RelativeLayouts, two
     * ImageViews), so the argument order at any call site must match this list exactly. A swap
     * compiles and silently binds the wrong view.
     */
    public UserEditLayoutBinding(@NonNull FrameLayout rootView, @NonNull SlideAccountView avatar,
                                  @NonNull ImageView back, @NonNull ImageView copy,
                                  @NonNull LinearLayout arrowLayout, @NonNull LinearLayout arrowBirthdayLayout,
                                  @NonNull LinearLayout arrowEditNameLayout,
                                  @NonNull LinearLayout arrowSexLayout, @NonNull LinearLayout copyLayout,
                                  @NonNull RelativeLayout loginOutLayout,
                                  @NonNull LinearLayout emailLayout, @NonNull ViewStub loadingErrorStub,
                                  @NonNull TextView nickname,
                                  @NonNull ZYSwipeRefreshLayout refresh, @NonNull TextView email,
                                  @NonNull TextView save,
                                  @NonNull TextView birthday, @NonNull RelativeLayout birthdayContent,
                                  @NonNull EditText nameEdit,
                                  @NonNull TextView rText, @NonNull TextView sex,
                                  @NonNull RelativeLayout sexContent) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.back = back;
        this.copy = copy;
        this.arrowLayout = arrowLayout;
        this.arrowBirthdayLayout = arrowBirthdayLayout;
        this.arrowEditNameLayout = arrowEditNameLayout;
        this.arrowSexLayout = arrowSexLayout;
        this.copyLayout = copyLayout;
        this.loginOutLayout = loginOutLayout;
        this.emailLayout = emailLayout;
        this.loadingErrorStub = loadingErrorStub;
        this.nickname = nickname;
        this.refreshLayout = refresh;
        this.email = email;
        this.save = save;
        this.birthday = birthday;
        this.birthdayContent = birthdayContent;
        this.nameEdit = nameEdit;
        this.rText = rText;
        this.sex = sex;
        this.sexContent = sexContent;
    }

    /**
     * Returns the same FrameLayout that bind was given.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null when attachToParent is true, since addView is called
     * on it directly.
     */
    @NonNull
    public static UserEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout's own root, which bind casts to
        // FrameLayout; if true were passed, the inflater would return parent instead.
        View root = inflater.inflate(R.layout.user_edit_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserEditLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is named in the exception.
        String missingId;
        // Each failed lookup breaks out of this block, skipping the constructor and falling
        // through to the throw, while missingId still holds the name assigned just before that
        // lookup.
        missingId:
        {
            // Names in missingId follow the resource IDs in camel case, not the field names, so a
            // missing R.id.iv_avatar is reported as "ivAvatar" even though the field is avatar.
            missingId = "ivAvatar";
            SlideAccountView avatar = rootView.findViewById(R.id.iv_avatar);
            if (avatar == null) {
                break missingId;
            }

            missingId = "ivBack";
            // This ID comes from com.torbedor.read.storyroom.R, not this module's R. The layout
            // must use that same ID or this lookup returns null.
            ImageView back = rootView.findViewById(R.id.iv_back);
            if (back == null) {
                break missingId;
            }

            missingId = "ivCopy";
            ImageView copy = rootView.findViewById(R.id.iv_copy);
            if (copy == null) {
                break missingId;
            }

            missingId = "layoutArrow";
            LinearLayout arrowLayout = rootView.findViewById(R.id.layout_arrow);
            if (arrowLayout == null) {
                break missingId;
            }

            missingId = "layoutArrowBrithday";
            LinearLayout arrowBirthdayLayout = rootView.findViewById(R.id.layout_arrow_brithday);
            if (arrowBirthdayLayout == null) {
                break missingId;
            }

            missingId = "layoutArrowEditName";
            LinearLayout arrowEditNameLayout = rootView.findViewById(R.id.layout_arrow_edit_name);
            if (arrowEditNameLayout == null) {
                break missingId;
            }

            missingId = "layoutArrowSex";
            LinearLayout arrowSexLayout = rootView.findViewById(R.id.layout_arrow_sex);
            if (arrowSexLayout == null) {
                break missingId;
            }

            missingId = "layoutCopy";
            LinearLayout copyLayout = rootView.findViewById(R.id.layout_copy);
            if (copyLayout == null) {
                break missingId;
            }

            missingId = "layoutLoginOut";
            RelativeLayout loginOutLayout = rootView.findViewById(R.id.layout_login_out);
            if (loginOutLayout == null) {
                break missingId;
            }

            missingId = "llEmail";
            LinearLayout emailLayout = rootView.findViewById(R.id.ll_email);
            if (emailLayout == null) {
                break missingId;
            }

            missingId = "loadingErrorViewStub";
            ViewStub loadingErrorStub = rootView.findViewById(R.id.loading_error_view_stub);
            if (loadingErrorStub == null) {
                break missingId;
            }

            missingId = "nickname";
            TextView nickname = rootView.findViewById(R.id.nickname);
            if (nickname == null) {
                break missingId;
            }

            missingId = "refresh";
            ZYSwipeRefreshLayout refresh = rootView.findViewById(R.id.refresh);
            if (refresh == null) {
                break missingId;
            }

            missingId = "tvEmail";
            TextView email = rootView.findViewById(R.id.tv_email);
            if (email == null) {
                break missingId;
            }

            missingId = "tvSave";
            TextView save = rootView.findViewById(R.id.tv_save);
            if (save == null) {
                break missingId;
            }

            missingId = "userEditBrithday";
            TextView birthday = rootView.findViewById(R.id.user_edit_brithday);
            if (birthday == null) {
                break missingId;
            }

            missingId = "userEditBrithdayContent";
            RelativeLayout birthdayContent = rootView.findViewById(R.id.user_edit_brithday_content);
            if (birthdayContent == null) {
                break missingId;
            }

            missingId = "userEditName";
            // A view found under this ID but of a class that is not an EditText fails the implicit
            // cast with a ClassCastException, instead of the missing-view message.
            EditText nameEdit = rootView.findViewById(R.id.user_edit_name);
            if (nameEdit == null) {
                break missingId;
            }

            missingId = "userEditR";
            TextView rText = rootView.findViewById(R.id.user_edit_r);
            if (rText == null) {
                break missingId;
            }

            missingId = "userEditSex";
            TextView sex = rootView.findViewById(R.id.user_edit_sex);
            if (sex == null) {
                break missingId;
            }

            missingId = "userEditSexContent";
            RelativeLayout sexContent = rootView.findViewById(R.id.user_edit_sex_content);
            if (sexContent == null) {
                break missingId;
            }

            // The argument order mirrors the constructor's parameter list one for one. With so
            // many views of the same type, reordering either side without the other still compiles
            // but mixes up the fields.
            return new UserEditLayoutBinding((FrameLayout) rootView, avatar, back, copy, arrowLayout,
                    arrowBirthdayLayout, arrowEditNameLayout, arrowSexLayout, copyLayout,
                    loginOutLayout, emailLayout, loadingErrorStub, nickname, refresh, email, save,
                    birthday, birthdayContent, nameEdit, rText, sex, sexContent);
        }
        // Example: if every view through tvEmail is found but R.id.tv_save is absent, the message
        // is "Missing required view with ID: tvSave" and no later ID is checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
