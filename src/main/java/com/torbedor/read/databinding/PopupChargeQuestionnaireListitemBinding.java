/*
 * Gives typed access to a list row from the popup_charge_questionnaire_listitem layout: a
 * ConstraintLayout root with an ImageView and a TextView. inflate builds a row and passes it to
 * bind, which checks both views.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PopupChargeQuestionnaireListitemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView_;
    @NonNull
    public final ImageView questionArrow;
    @NonNull
    public final TextView questionTxt;

    public PopupChargeQuestionnaireListitemBinding(@NonNull final ConstraintLayout rootView,
            @NonNull ImageView questionArrow, @NonNull TextView questionTxt) {
        this.rootView_ = rootView;
        this.questionArrow = questionArrow;
        this.questionTxt = questionTxt;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static PopupChargeQuestionnaireListitemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupChargeQuestionnaireListitemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, the row is added to parent after inflation, so parent must
        // be non-null.
        View root = inflater.inflate(R.layout.popup_charge_questionnaire_listitem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupChargeQuestionnaireListitemBinding bind(@NonNull View rootView) {
        // If question_arrow_id is absent, the break happens before question_txt_id is looked up,
        // and the message names "questionArrowId".
        String missingId;
        missingId:
        {
            missingId = "questionArrowId";
            ImageView questionArrow = rootView.findViewById(R.id.question_arrow_id);
            if (questionArrow == null) {
                break missingId;
            }

            missingId = "questionTxtId";
            TextView questionTxt = rootView.findViewById(R.id.question_txt_id);
            if (questionTxt == null) {
                break missingId;
            }

            // The root of the row must be a ConstraintLayout for this cast to succeed.
            return new PopupChargeQuestionnaireListitemBinding((ConstraintLayout) rootView,
                    questionArrow, questionTxt);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
