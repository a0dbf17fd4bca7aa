/*
 * Gives typed access to the popup_charge_questionnaire layout: a ConstraintLayout root with two
 * ImageViews, an EditText, a ListView, a MaterialButton and four TextViews. Callers get an
 * instance from inflate or bind. Either way, bind resolves all nine views by id before the
 * constructor runs, so an instance never holds a null view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

public final class PopupChargeQuestionnaireBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView_;
    @NonNull
    public final ImageView backIv;
    @NonNull
    public final ImageView closeIv;
    @NonNull
    public final EditText feedBackInput;
    @NonNull
    public final TextView questionItemTitle;
    @NonNull
    public final ListView questionList;
    @NonNull
    public final TextView subTitle;
    @NonNull
    public final MaterialButton submitBtn;
    @NonNull
    public final TextView textLimitTip;
    @NonNull
    public final TextView title;

    /**
     * Only assigns the fields. Argument order must match the order in bind's final call, and
     * several parameters share the TextView type, so swapping two of them would still compile.
     */
    public PopupChargeQuestionnaireBinding(@NonNull final ConstraintLayout rootView,
            @NonNull ImageView backIv, @NonNull ImageView closeIv, @NonNull EditText feedBackInput,
            @NonNull TextView questionItemTitle, @NonNull ListView questionList,
            @NonNull TextView subTitle, @NonNull MaterialButton submitBtn,
            @NonNull TextView textLimitTip, @NonNull TextView title) {
        this.rootView_ = rootView;
        this.backIv = backIv;
        this.closeIv = closeIv;
        this.feedBackInput = feedBackInput;
        this.questionItemTitle = questionItemTitle;
        this.questionList = questionList;
        this.subTitle = subTitle;
        this.submitBtn = submitBtn;
        this.textLimitTip = textLimitTip;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Typed as ConstraintLayout, matching the cast made in bind.
        return rootView_;
    }

    @NonNull
    public static PopupChargeQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupChargeQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching even when attachToParent is true, then adds the root to the
        // parent explicitly. The parent must be non-null in that case.
        View root = inflater.inflate(R.layout.popup_charge_questionnaire, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupChargeQuestionnaireBinding bind(@NonNull View rootView) {
        // Set to the current view's name before each lookup, so a failed lookup leaves the right
        // name for the exception after the labelled block.
        String missingId;
        missingId:
        {
            missingId = "backId";
            ImageView backIv = rootView.findViewById(R.id.back_id);
            if (backIv == null) {
                break missingId;
            }

            missingId = "closeId";
            ImageView closeIv = rootView.findViewById(R.id.close_id);
            if (closeIv == null) {
                break missingId;
            }

            missingId = "feedBackInputId";
            EditText feedBackInput = rootView.findViewById(R.id.feed_back_input_id);
            if (feedBackInput == null) {
                break missingId;
            }

            missingId = "questionItemTitleId";
            TextView questionItemTitle = rootView.findViewById(R.id.question_item_title_id);
            if (questionItemTitle == null) {
                break missingId;
            }

            missingId = "questionListId";
            ListView questionList = rootView.findViewById(R.id.question_list_id);
            if (questionList == null) {
                break missingId;
            }

            missingId = "subTitleId";
            TextView subTitle = rootView.findViewById(R.id.sub_title_id);
            if (subTitle == null) {
                break missingId;
            }

            missingId = "submitBtnId";
            MaterialButton submitBtn = rootView.findViewById(R.id.submit_btn_id);
            if (submitBtn == null) {
                break missingId;
            }

            missingId = "textLimitTipId";
            TextView textLimitTip = rootView.findViewById(R.id.text_limit_tip_id);
            if (textLimitTip == null) {
                break missingId;
            }

            missingId = "titleId";
            TextView title = rootView.findViewById(R.id.title_id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all nine views exist. A root that is not a ConstraintLayout fails
            // at this cast.
            return new PopupChargeQuestionnaireBinding((ConstraintLayout) rootView, backIv,
                    closeIv, feedBackInput, questionItemTitle, questionList, subTitle, submitBtn,
                    textLimitTip, title);
        }
        // For example, if sub_title_id is absent, the lookups for backIv through questionList
        // succeed, the break leaves "subTitleId", and the exception names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
