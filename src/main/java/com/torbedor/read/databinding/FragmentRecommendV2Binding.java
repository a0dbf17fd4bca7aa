/*
 * Holds typed references to the root and thirty child views of the fragment_recommend_v2 layout,
 * so page code reaches each view through a field instead of looking it up by ID. Both inflate
 * methods build the view tree from that layout resource and pass its root to bind. bind finds each
 * child by ID, stops with a NullPointerException naming the first one it cannot find, and hands
 * all of them to the constructor. Every field is final and set once, and getRoot returns the same
 * root object that bind received.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torbedor.iReader.ui.extension.view.ZYShadowFrameLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

/**
 * Binding for Recommend V2 page.
 */
public final class FragmentRecommendV2Binding implements ViewBinding {
    /**
     * Root of the view tree, typed as ZYShadowFrameLayout because bind casts the view it receives
     * to that class; getRoot returns this same object.
     */
    @NonNull
    public final ZYShadowFrameLayout root;

    @NonNull
    public final ConstraintLayout authorBooksLayout;

    @NonNull
    public final CardView authorBooksCard;

    @NonNull
    public final CardView bookCard1;

    @NonNull
    public final CardView bookCard2;

    @NonNull
    public final CardView bookCard3;

    @NonNull
    public final CardView commentCard;

    @NonNull
    public final FloatingActionButton addFab;

    @NonNull
    public final FloatingActionButton backTopFab;

    /**
     * A ConstraintLayout Group draws nothing itself, but setting its visibility applies to every
     * view it references in the layout, so one call here shows or hides all of them at once.
     */
    @NonNull
    public final Group bookGroup1;

    @NonNull
    public final Group bookGroup2;

    @NonNull
    public final Group bookGroup3;

    @NonNull
    public final ImageView coverImage1;

    @NonNull
    public final ImageView coverImage2;

    @NonNull
    public final ImageView coverImage3;

    @NonNull
    public final ZYTitleBar titleBar;

    @NonNull
    public final MaterialButton commentButton;

    @NonNull
    public final NestedScrollView scrollContainer;

    @NonNull
    public final TextView allCommentText;

    @NonNull
    public final TextView authorBooksText;

    @NonNull
    public final TextView bookNameText;

    @NonNull
    public final TextView bookName1Text;

    @NonNull
    public final TextView bookName2Text;

    @NonNull
    public final TextView bookName3Text;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView discountText;

    @NonNull
    public final TextView guessText;

    @NonNull
    public final TextView moreText;

    @NonNull
    public final TextView pullTipsText;

    @NonNull
    public final TextView statusText;

    /**
     * A ViewPager2 shows no pages until an adapter is set on it; this binding only finds the pager
     * and sets none.
     */
    @NonNull
    public final ViewPager2 coversPager;

    public FragmentRecommendV2Binding(@NonNull ZYShadowFrameLayout root,
                                      @NonNull ConstraintLayout authorBooksLayout,
                                      @NonNull CardView authorBooksCard,
                                      @NonNull CardView bookCard1,
                                      @NonNull CardView bookCard2,
                                      @NonNull CardView bookCard3,
                                      @NonNull CardView commentCard,
                                      @NonNull FloatingActionButton addFab,
                                      @NonNull FloatingActionButton backTopFab,
                                      @NonNull Group bookGroup1,
                                      @NonNull Group bookGroup2,
                                      @NonNull Group bookGroup3,
                                      @NonNull ImageView coverImage1,
                                      @NonNull ImageView coverImage2,
                                      @NonNull ImageView coverImage3,
                                      @NonNull ZYTitleBar titleBar,
                                      @NonNull MaterialButton commentButton,
                                      @NonNull NestedScrollView scrollContainer,
                                      @NonNull TextView allCommentText,
                                      @NonNull TextView authorBooksText,
                                      @NonNull TextView bookNameText,
                                      @NonNull TextView bookName1Text,
                                      @NonNull TextView bookName2Text,
                                      @NonNull TextView bookName3Text,
                                      @NonNull TextView contentText,
                                      @NonNull TextView discountText,
                                      @NonNull TextView guessText,
                                      @NonNull TextView moreText,
                                      @NonNull TextView pullTipsText,
                                      @NonNull TextView statusText,
                                      @NonNull ViewPager2 coversPager) {
        this.root = root;
        this.authorBooksLayout = authorBooksLayout;
        this.authorBooksCard = authorBooksCard;
        this.bookCard1 = bookCard1;
        this.bookCard2 = bookCard2;
        this.bookCard3 = bookCard3;
        this.commentCard = commentCard;
        this.addFab = addFab;
        this.backTopFab = backTopFab;
        this.bookGroup1 = bookGroup1;
        this.bookGroup2 = bookGroup2;
        this.bookGroup3 = bookGroup3;
        this.coverImage1 = coverImage1;
        this.coverImage2 = coverImage2;
        this.coverImage3 = coverImage3;
        this.titleBar = titleBar;
        this.commentButton = commentButton;
        this.scrollContainer = scrollContainer;
        this.allCommentText = allCommentText;
        this.authorBooksText = authorBooksText;
        this.bookNameText = bookNameText;
        this.bookName1Text = bookName1Text;
        this.bookName2Text = bookName2Text;
        this.bookName3Text = bookName3Text;
        this.contentText = contentText;
        this.discountText = discountText;
        this.guessText = guessText;
        this.moreText = moreText;
        this.pullTipsText = pullTipsText;
        this.statusText = statusText;
        this.coversPager = coversPager;
    }

    /**
     * Inflates with no parent and without attaching, so the layout_* attributes on the layout's
     * root have no parent to become LayoutParams of; a container that adds the root later gives it
     * its own default LayoutParams instead.
     */
    @NonNull
    public static FragmentRecommendV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is passed to the inflater only so the root's layout attributes become LayoutParams of
     * that parent's type; the tree is inflated detached and added by hand below. When
     * attachToParent is true, parent must be non-null, because parent.addView is then called with
     * no null check.
     */
    @NonNull
    public static FragmentRecommendV2Binding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_recommend_v2, parent, false);
        if (attachToParent) {
            // The root is added before bind runs, so if a required view is missing, bind throws
            // after the root is already inside parent and it stays there.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returning ZYShadowFrameLayout rather than View, a covariant return the ViewBinding interface
     * allows, gives callers the subtype without a cast.
     */
    @Override
    @NonNull
    public ZYShadowFrameLayout getRoot() {
        return root;
    }

    /**
     * Looks up each child with View.findViewById, which searches root and its descendants, in the
     * same order as the fields are declared. The first lookup that returns null ends the method,
     * e.g. a layout without cl_author_books fails with "Missing required view with ID:
     * clAuthorBooks" before any later view is checked. It works on any already inflated tree whose
     * root is a ZYShadowFrameLayout, not only one from inflate.
     */
    @NonNull
    public static FragmentRecommendV2Binding bind(@NonNull View root) {
        // findViewById returns null, not an error, for an ID missing from this tree, hence the
        // explicit check after each lookup. A view found with the right ID but of another class
        // fails differently: assigning it to the typed local throws ClassCastException.
        ConstraintLayout authorBooksLayout = root.findViewById(R.id.cl_author_books);
        if (authorBooksLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + "clAuthorBooks");
        }
        // IDs come from two classes, R.ViewIds and com.torbedor.read.storyroom.R.Id. Each constant
        // must be the ID the layout actually gives that view, or the lookup returns null.
        CardView authorBooksCard = root.findViewById(R.id.cv_author_books);
        if (authorBooksCard == null) {
            throw new NullPointerException("Missing required view with ID: " + "cvAuthorBooks");
        }
        CardView bookCard1 = root.findViewById(R.id.cv_book_1);
        if (bookCard1 == null) {
            throw new NullPointerException("Missing required view with ID: " + "cvBook1");
        }
        CardView bookCard2 = root.findViewById(R.id.cv_book_2);
        if (bookCard2 == null) {
            throw new NullPointerException("Missing required view with ID: " + "cvBook2");
        }
        CardView bookCard3 = root.findViewById(R.id.cv_book_3);
        if (bookCard3 == null) {
            throw new NullPointerException("Missing required view with ID: " + "cvBook3");
        }
        CardView commentCard = root.findViewById(R.id.cv_comment);
        if (commentCard == null) {
            throw new NullPointerException("Missing required view with ID: " + "cvComment");
        }
        FloatingActionButton addFab = root.findViewById(R.id.fab_add);
        if (addFab == null) {
            throw new NullPointerException("Missing required view with ID: " + "fabAdd");
        }
        FloatingActionButton backTopFab = root.findViewById(R.id.fab_back_top);
        if (backTopFab == null) {
            throw new NullPointerException("Missing required view with ID: " + "fabBackTop");
        }
        // Groups are Views in the tree even though they draw nothing, so findViewById finds them
        // like any other child.
        Group bookGroup1 = root.findViewById(R.id.gp_book_1);
        if (bookGroup1 == null) {
            throw new NullPointerException("Missing required view with ID: " + "gpBook1");
        }
        Group bookGroup2 = root.findViewById(R.id.gp_book_2);
        if (bookGroup2 == null) {
            throw new NullPointerException("Missing required view with ID: " + "gpBook2");
        }
        Group bookGroup3 = root.findViewById(R.id.gp_book_3);
        if (bookGroup3 == null) {
            throw new NullPointerException("Missing required view with ID: " + "gpBook3");
        }
        ImageView coverImage1 = root.findViewById(R.id.iv_cover_1);
        if (coverImage1 == null) {
            throw new NullPointerException("Missing required view with ID: " + "ivCover1");
        }
        ImageView coverImage2 = root.findViewById(R.id.iv_cover_2);
        if (coverImage2 == null) {
            throw new NullPointerException("Missing required view with ID: " + "ivCover2");
        }
        ImageView coverImage3 = root.findViewById(R.id.iv_cover_3);
        if (coverImage3 == null) {
            throw new NullPointerException("Missing required view with ID: " + "ivCover3");
        }
        // The message names the view by its resource name with underscores removed and
        // camel-cased; this ID has no underscores, so the message repeats it unchanged.
        ZYTitleBar titleBar = root.findViewById(R.id.mZYTitleBar);
        if (titleBar == null) {
            throw new NullPointerException("Missing required view with ID: " + "mZYTitleBar");
        }
        MaterialButton commentButton = root.findViewById(R.id.mbtn_comment);
        if (commentButton == null) {
            throw new NullPointerException("Missing required view with ID: " + "mbtnComment");
        }
        NestedScrollView scrollContainer = root.findViewById(R.id.sv_container);
        if (scrollContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + "svContainer");
        }
        TextView allCommentText = root.findViewById(R.id.tv_all_comment);
        if (allCommentText == null) {
            throw new NullPointerException("Missing required view with ID: " + "tvAllComment");
        }
        TextView authorBooksText = root.findViewById(R.id.tv_author_books);
        if (authorBooksText == null) {
            throw new NullPointerException("Missing required view with ID: " + "tvAuthorBooks");
        }
        TextView bookNameText = root.findViewById(R.id.tv_book_name);
        if (bookNameText == null) {
            throw new NullPointerException("Missing required view with ID: " + "tvBookName");
        }
        // Shows the naming rule behind the messages: the ID tv_book_name_1 becomes "tvBookName1",
        // with each letter or digit after an underscore running straight on.
        TextView bookName1Text = root.findViewById(R.id.tv_book_name_1);
        if (bookName1Text == null) {
            throw new NullPointerException("Missing required view with ID: " + "tvBookName1");
        }
        TextView bookName2Text = root.findViewById(R.id.tv_book_name_2);
        if (bookName2Text == null) {
            throw new NullPointerException("Missing required view with ID: " + "tvBookName2");
        }
        TextView bookName3Text = root.findViewById(R.id.tv_book_name_3);
        if (bookName3Text == null) {
            throw new NullPointerException("Missing required view with ID: " + "tvBookName3");
        }
        TextView contentText = root.findViewById(R.id.tv_content);
        if (contentText == null) {
            throw new NullPointerException("Missing required view with ID: " + "tvContent");
        }
        TextView discountText = root.findViewById(R.id.tv_discount);
        if (discountText == null) {
            throw new NullPointerException("Missing required view with ID: " + "tvDiscount");
        }
        TextView guessText = root.findViewById(R.id.tv_guess);
        if (guessText == null) {
            throw new NullPointerException("Missing required view with ID: " + "tvGuess");
        }
        TextView moreText = root.findViewById(R.id.tv_more);
        if (moreText == null) {
            throw new NullPointerException("Missing required view with ID: " + "tvMore");
        }
        TextView pullTipsText = root.findViewById(R.id.tv_pull_tips);
        if (pullTipsText == null) {
            throw new NullPointerException("Missing required view with ID: " + "tvPullTips");
        }
        TextView statusText = root.findViewById(R.id.tv_status);
        if (statusText == null) {
            throw new NullPointerException("Missing required view with ID: " + "tvStatus");
        }
        ViewPager2 coversPager = root.findViewById(R.id.vp_covers);
        if (coversPager == null) {
            throw new NullPointerException("Missing required view with ID: " + "vpCovers");
        }
        // The cast succeeds only when the view passed to bind is a ZYShadowFrameLayout; any other
        // root throws ClassCastException here, after all thirty child lookups have already
        // succeeded.
        return new FragmentRecommendV2Binding((ZYShadowFrameLayout) root,
                authorBooksLayout,
                authorBooksCard,
                bookCard1,
                bookCard2,
                bookCard3,
                commentCard,
                addFab,
                backTopFab,
                bookGroup1,
                bookGroup2,
                bookGroup3,
                coverImage1,
                coverImage2,
                coverImage3,
                titleBar,
                commentButton,
                scrollContainer,
                allCommentText,
                authorBooksText,
                bookNameText,
                bookName1Text,
                bookName2Text,
                bookName3Text,
                contentText,
                discountText,
                guessText,
                moreText,
                pullTipsText,
                statusText,
                coversPager);
    }
}
