/*
 * Holds typed references to the FrameLayout root and fifteen child views of the
 * fragment_subscribe_v2 layout. inflate builds the tree from that resource, optionally adds it to
 * a parent, and passes the root to bind. bind finds each child by ID in field order, throws a
 * NullPointerException naming the first missing one, and hands all of them to the constructor,
 * which only stores them. The children include ConstraintLayout helpers such as a Barrier and a
 * Group, which are Views and are found like any other child.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * Binding for Subscribe V2 page.
 */
public final class FragmentSubscribeV2Binding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    /**
     * A ConstraintLayout Barrier places itself at the outer edge of the views it references, so
     * views constrained to it shift as those views change size; the binding only finds it and sets
     * nothing on it.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final FrameLayout titleContainer;

    /**
     * Setting this Group's visibility applies to every view it references in the layout, so one
     * call changes all of them together.
     */
    @NonNull
    public final Group topGroup;

    @NonNull
    public final AppCompatImageView backImage;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final LinearLayout listContainer;

    @NonNull
    public final NestedScrollView scrollContainer;

    @NonNull
    public final AppCompatTextView discountTopText;

    @NonNull
    public final AppCompatTextView notesText;

    @NonNull
    public final AppCompatTextView labelNoteText;

    @NonNull
    public final TextView netErrorText;

    @NonNull
    public final AppCompatTextView nickText;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final View padTopView;

    public FragmentSubscribeV2Binding(@NonNull FrameLayout root,
                                      @NonNull Barrier barrier,
                                      @NonNull ConstraintLayout containerLayout,
                                      @NonNull FrameLayout titleContainer,
                                      @NonNull Group topGroup,
                                      @NonNull AppCompatImageView backImage,
                                      @NonNull AppCompatImageView iconImage,
                                      @NonNull LinearLayout listContainer,
                                      @NonNull NestedScrollView scrollContainer,
                                      @NonNull AppCompatTextView discountTopText,
                                      @NonNull AppCompatTextView notesText,
                                      @NonNull AppCompatTextView labelNoteText,
                                      @NonNull TextView netErrorText,
                                      @NonNull AppCompatTextView nickText,
                                      @NonNull AppCompatTextView titleText,
                                      @NonNull View padTopView) {
        this.root = root;
        this.barrier = barrier;
        this.containerLayout = containerLayout;
        this.titleContainer = titleContainer;
        this.topGroup = topGroup;
        this.backImage = backImage;
        this.iconImage = iconImage;
        this.listContainer = listContainer;
        this.scrollContainer = scrollContainer;
        this.discountTopText = discountTopText;
        this.notesText = notesText;
        this.labelNoteText = labelNoteText;
        this.netErrorText = netErrorText;
        this.nickText = nickText;
        this.titleText = titleText;
        this.padTopView = padTopView;
    }

    @NonNull
    public static FragmentSubscribeV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used only to build the root's LayoutParams during inflation; the root is added to
     * it afterwards, and only when attachToParent is true, in which case parent must be non-null
     * or addView throws NullPointerException.
     */
    @NonNull
    public static FragmentSubscribeV2Binding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_subscribe_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Each lookup searches root and its descendants; a null result stops the method with a message
     * built from the ID, so tv_desc_discount_top is reported as "tvDescDiscountTop". A view found
     * with the right ID but the wrong class throws ClassCastException when assigned to its typed
     * local.
     */
    @NonNull
    public static FragmentSubscribeV2Binding bind(@NonNull View root) {
        // The lookups run in field order, so a layout missing both barrier and tv_title is
        // reported as missing barrier, and tv_title is never checked.
        Barrier barrier = root.findViewById(R.id.barrier);
        if (barrier == null) {
            throw new NullPointerException("Missing required view with ID: " + "barrier");
        }
        ConstraintLayout containerLayout = root.findViewById(R.id.cl_container);
        if (containerLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + "clContainer");
        }
        FrameLayout titleContainer = root.findViewById(R.id.fl_title_container);
        if (titleContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + "flTitleContainer");
        }
        Group topGroup = root.findViewById(R.id.gp_top);
        if (topGroup == null) {
            throw new NullPointerException("Missing required view with ID: " + "gpTop");
        }
        // This ID comes from com.torbedor.read.storyroom.R.Id while most here come from R.ViewIds.
        // The constant must match the ID the layout assigns.
        AppCompatImageView backImage = root.findViewById(R.id.iv_back);
        if (backImage == null) {
            throw new NullPointerException("Missing required view with ID: " + "ivBack");
        }
        AppCompatImageView iconImage = root.findViewById(R.id.iv_icon);
        if (iconImage == null) {
            throw new NullPointerException("Missing required view with ID: " + "ivIcon");
        }
        LinearLayout listContainer = root.findViewById(R.id.ll_container);
        if (listContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + "llContainer");
        }
        NestedScrollView scrollContainer = root.findViewById(R.id.nsv_container);
        if (scrollContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + "nsvContainer");
        }
        AppCompatTextView discountTopText = root.findViewById(R.id.tv_desc_discount_top);
        if (discountTopText == null) {
            throw new NullPointerException("Missing required view with ID: " + "tvDescDiscountTop");
        }
        AppCompatTextView notesText = root.findViewById(R.id.tv_desc_notes);
        if (notesText == null) {
            throw new NullPointerException("Missing required view with ID: " + "tvDescNotes");
        }
        AppCompatTextView labelNoteText = root.findViewById(R.id.tv_label_note);
        if (labelNoteText == null) {
            throw new NullPointerException("Missing required view with ID: " + "tvLabelNote");
        }
        // Typed as plain TextView while the other texts here are AppCompatTextView; since
        // AppCompatTextView extends TextView, the layout may use either class for tv_net_error.
        TextView netErrorText = root.findViewById(R.id.tv_net_error);
        if (netErrorText == null) {
            throw new NullPointerException("Missing required view with ID: " + "tvNetError");
        }
        AppCompatTextView nickText = root.findViewById(R.id.tv_nick);
        if (nickText == null) {
            throw new NullPointerException("Missing required view with ID: " + "tvNick");
        }
        AppCompatTextView titleText = root.findViewById(R.id.tv_title);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + "tvTitle");
        }
        // Typed as plain View, so a view of any class with this ID is accepted; this is the one
        // lookup here that cannot fail on type, only on absence.
        View padTopView = root.findViewById(R.id.v_pad_top);
        if (padTopView == null) {
            throw new NullPointerException("Missing required view with ID: " + "vPadTop");
        }
        // The cast requires the root passed to bind to be a FrameLayout; any other class throws
        // ClassCastException here, after all fifteen child lookups have succeeded.
        return new FragmentSubscribeV2Binding((FrameLayout) root,
                barrier,
                containerLayout,
                titleContainer,
                topGroup,
                backImage,
                iconImage,
                listContainer,
                scrollContainer,
                discountTopText,
                notesText,
                labelNoteText,
                netErrorText,
                nickText,
                titleText,
                padTopView);
    }
}
