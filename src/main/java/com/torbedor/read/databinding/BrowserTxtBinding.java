/*
 * Binds the text browser layout. bind finds fourteen views under a FrameLayout root, among them a
 * BookView, an AdContainer, a MaterialProgressBar, a CardView and a ViewStub. It also turns the
 * view with id read_time into a nested ReadtimeProgressLayoutBinding. The inflate methods produce
 * the root from R.layout.browser_txt and hand it to bind, so the same checks apply whether the
 * tree is newly inflated or passed in directly. A caller reaches the nested layout through
 * readTime rather than through fields of this class.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.read.ui.BookView;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.ad.view.AdContainer;

public final class BrowserTxtBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final BookView bookView;

    @NonNull
    public final FrameLayout browerTxtLayout;

    @NonNull
    public final FrameLayout fLLoad;

    @NonNull
    public final ImageView imageH5;

    @NonNull
    public final AdContainer llMainContainer;

    @NonNull
    public final MaterialProgressBar mdProgress;

    @NonNull
    public final LinearLayout readH5Layout;

    @NonNull
    public final ImageView readMark2;

    /**
     * A nested holder rather than a view; it is built by passing the read_time view to
     * ReadtimeProgressLayoutBinding.bind.
     */
    @NonNull
    public final ReadtimeProgressLayoutBinding readTime;

    @NonNull
    public final TextView textH5;

    @NonNull
    public final CardView toastViewId;

    @NonNull
    public final TextView tvNetError;

    @NonNull
    public final AppCompatTextView vipCornerEnter;

    /**
     * Holds the ViewStub placeholder itself; bind does not inflate it, so the stub's content is
     * not part of this holder.
     */
    @NonNull
    public final ViewStub vsBox;

    /**
     * Takes the views as found by bind, with readTime already wrapped; no checks run here.
     */
    public BrowserTxtBinding(@NonNull FrameLayout rootLayout, @NonNull BookView bookView,
            @NonNull FrameLayout browerTxtLayout, @NonNull FrameLayout fLLoad,
            @NonNull ImageView imageH5, @NonNull AdContainer llMainContainer,
            @NonNull MaterialProgressBar mdProgress, @NonNull LinearLayout readH5Layout,
            @NonNull ImageView readMark2, @NonNull ReadtimeProgressLayoutBinding readTime,
            @NonNull TextView textH5, @NonNull CardView toastViewId, @NonNull TextView tvNetError,
            @NonNull AppCompatTextView vipCornerEnter, @NonNull ViewStub vsBox) {
        this.rootLayout = rootLayout;
        this.bookView = bookView;
        this.browerTxtLayout = browerTxtLayout;
        this.fLLoad = fLLoad;
        this.imageH5 = imageH5;
        this.llMainContainer = llMainContainer;
        this.mdProgress = mdProgress;
        this.readH5Layout = readH5Layout;
        this.readMark2 = readMark2;
        this.readTime = readTime;
        this.textH5 = textH5;
        this.toastViewId = toastViewId;
        this.tvNetError = tvNetError;
        this.vipCornerEnter = vipCornerEnter;
        this.vsBox = vsBox;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static BrowserTxtBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, because addView is called on it after
     * inflation.
     */
    @NonNull
    public static BrowserTxtBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.browser_txt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Failure is a NullPointerException for the first missing id in declaration order; anything
     * the nested ReadtimeProgressLayoutBinding.bind throws also passes through unchanged.
     */
    @NonNull
    public static BrowserTxtBinding bind(@NonNull View rootView) {
        // Each lookup records the view's name so the exception names the first missing one.
        String missingId;
        missingId: {
            missingId = "bookview";
            BookView bookView = rootView.findViewById(R.id.bookview);
            if (bookView == null) {
                break missingId;
            }

            missingId = "browerTxtId";
            FrameLayout browerTxtLayout = rootView.findViewById(R.id.brower_txt_id);
            if (browerTxtLayout == null) {
                break missingId;
            }

            missingId = "flLoad";
            FrameLayout fLLoad = rootView.findViewById(R.id.fl_load);
            if (fLLoad == null) {
                break missingId;
            }

            missingId = "imageH5";
            ImageView imageH5 = rootView.findViewById(R.id.image_h5);
            if (imageH5 == null) {
                break missingId;
            }

            missingId = "llMainContainer";
            AdContainer llMainContainer = rootView.findViewById(R.id.ll_main_container);
            if (llMainContainer == null) {
                break missingId;
            }

            missingId = "mdProgress";
            MaterialProgressBar mdProgress = rootView.findViewById(R.id.md_progress);
            if (mdProgress == null) {
                break missingId;
            }

            missingId = "readH5Layout";
            LinearLayout readH5Layout = rootView.findViewById(R.id.read_h5_layout);
            if (readH5Layout == null) {
                break missingId;
            }

            missingId = "readMark2";
            ImageView readMark2 = rootView.findViewById(R.id.read_mark2);
            if (readMark2 == null) {
                break missingId;
            }

            // Looked up as a plain View because only its presence is checked here; the nested bind
            // receives it.
            missingId = "readTime";
            View readTime = rootView.findViewById(R.id.read_time);
            if (readTime == null) {
                break missingId;
            }
            // Runs before textH5 and the later ids are checked, so anything it throws is raised
            // even when one of those later views is also missing.
            ReadtimeProgressLayoutBinding binding_readTime = ReadtimeProgressLayoutBinding.bind(readTime);

            missingId = "textH5";
            TextView textH5 = rootView.findViewById(R.id.text_h5);
            if (textH5 == null) {
                break missingId;
            }

            missingId = "toastViewId";
            CardView toastViewId = rootView.findViewById(R.id.toast_view_id);
            if (toastViewId == null) {
                break missingId;
            }

            missingId = "tvNetError";
            TextView tvNetError = rootView.findViewById(R.id.tv_net_error);
            if (tvNetError == null) {
                break missingId;
            }

            missingId = "vipCornerEnter";
            AppCompatTextView vipCornerEnter = rootView.findViewById(R.id.vip_corner_enter);
            if (vipCornerEnter == null) {
                break missingId;
            }

            // The stub is found only while it is still in the tree; a ViewStub removes itself from
            // its parent when inflated, after which this lookup would not return the stub.
            missingId = "vsBox";
            ViewStub vsBox = rootView.findViewById(R.id.vs_box);
            if (vsBox == null) {
                break missingId;
            }

            // All fourteen lookups succeeded; binding_readTime, not the raw read_time view, fills
            // the readTime field.
            return new BrowserTxtBinding((FrameLayout) rootView, bookView, browerTxtLayout, fLLoad,
                    imageH5, llMainContainer, mdProgress, readH5Layout, readMark2, binding_readTime,
                    textH5, toastViewId, tvNetError, vipCornerEnter, vsBox);
        }
        // Example: if read_mark2 is absent, the eighth check breaks with missingId readMark2, and
        // the nested bind for read_time never runs.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
