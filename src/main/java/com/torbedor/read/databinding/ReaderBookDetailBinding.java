/*
 * Holds typed, final references to the thirty views of the reader_book_detail layout, so callers
 * reach them without repeated lookups. inflate adds the layout's views straight into a given
 * parent and then calls bind on that parent, so the parent itself becomes the root. bind can also
 * be called on any view that already contains the layout. bind looks up each view by id in a fixed
 * order and builds the binding only when all are found; otherwise it throws a NullPointerException
 * naming the first view it could not find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

public final class ReaderBookDetailBinding implements ViewBinding {
    /**
     * The view that bind searched. When the binding comes from inflate, this is the parent group
     * that was passed in, not a view from the layout file.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final AppCompatTextView addToBookshelf;

    @NonNull
    public final AppCompatTextView copyright;

    /**
     * A ConstraintLayout Group shows or hides all the views it references together, so setting
     * visibility on this changes several views at once.
     */
    @NonNull
    public final Group coverGroup;

    @NonNull
    public final Group descriptionExpend;

    @NonNull
    public final AppCompatImageView expendArrow;

    @NonNull
    public final View expendGra;

    @NonNull
    public final LinearLayoutCompat flowTags;

    @NonNull
    public final ShapeableImageView ivCover;

    @NonNull
    public final MaterialProgressBar mdProgress;

    @NonNull
    public final NoDataView noDataView;

    @NonNull
    public final ConstraintLayout rankIdRoot;

    @NonNull
    public final LinearLayoutCompat rankIdRootLeft;

    @NonNull
    public final AppCompatTextView rankNum;

    @NonNull
    public final AppCompatTextView rankType;

    @NonNull
    public final Group reviewGroup;

    /**
     * A ConstraintLayout Layer applies rotation, scale and translation to its referenced views as
     * one unit.
     */
    @NonNull
    public final Layer reviewLayer;

    @NonNull
    public final AppCompatTextView reviewer;

    @NonNull
    public final ConstraintLayout reviewsIdRoot;

    @NonNull
    public final AppCompatTextView score;

    @NonNull
    public final LinearLayoutCompat summaryDivider;

    @NonNull
    public final Group summaryGroup;

    @NonNull
    public final Layer summaryLayer;

    @NonNull
    public final AppCompatTextView tvAuthor;

    @NonNull
    public final AppCompatTextView tvBookName;

    @NonNull
    public final AppCompatTextView tvChapterTip;

    @NonNull
    public final AppCompatTextView tvDescription;

    @NonNull
    public final AppCompatTextView tvSummary;

    @NonNull
    public final ConstraintLayout viewIdRoot;

    @NonNull
    public final AppCompatTextView views;

    @NonNull
    public final AppCompatTextView viewsCount;

    /**
     * Stores views that are already resolved and does no lookups of its own. Any caller other than
     * bind must pass the views in exactly this parameter order.
     */
    public ReaderBookDetailBinding(@NonNull View rootView, @NonNull AppCompatTextView addToBookshelf,
            @NonNull AppCompatTextView copyright, @NonNull Group coverGroup,
            @NonNull Group descriptionExpend, @NonNull AppCompatImageView expendArrow,
            @NonNull View expendGra, @NonNull LinearLayoutCompat flowTags,
            @NonNull ShapeableImageView ivCover, @NonNull MaterialProgressBar mdProgress,
            @NonNull NoDataView noDataView, @NonNull ConstraintLayout rankIdRoot,
            @NonNull LinearLayoutCompat rankIdRootLeft, @NonNull AppCompatTextView rankNum,
            @NonNull AppCompatTextView rankType, @NonNull Group reviewGroup,
            @NonNull Layer reviewLayer, @NonNull AppCompatTextView reviewer,
            @NonNull ConstraintLayout reviewsIdRoot, @NonNull AppCompatTextView score,
            @NonNull LinearLayoutCompat summaryDivider, @NonNull Group summaryGroup,
            @NonNull Layer summaryLayer, @NonNull AppCompatTextView tvAuthor,
            @NonNull AppCompatTextView tvBookName, @NonNull AppCompatTextView tvChapterTip,
            @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvSummary,
            @NonNull ConstraintLayout viewIdRoot, @NonNull AppCompatTextView views,
            @NonNull AppCompatTextView viewsCount) {
        this.rootView = rootView;
        this.addToBookshelf = addToBookshelf;
        this.copyright = copyright;
        this.coverGroup = coverGroup;
        this.descriptionExpend = descriptionExpend;
        this.expendArrow = expendArrow;
        this.expendGra = expendGra;
        this.flowTags = flowTags;
        this.ivCover = ivCover;
        this.mdProgress = mdProgress;
        this.noDataView = noDataView;
        this.rankIdRoot = rankIdRoot;
        this.rankIdRootLeft = rankIdRootLeft;
        this.rankNum = rankNum;
        this.rankType = rankType;
        this.reviewGroup = reviewGroup;
        this.reviewLayer = reviewLayer;
        this.reviewer = reviewer;
        this.reviewsIdRoot = reviewsIdRoot;
        this.score = score;
        this.summaryDivider = summaryDivider;
        this.summaryGroup = summaryGroup;
        this.summaryLayer = summaryLayer;
        this.tvAuthor = tvAuthor;
        this.tvBookName = tvBookName;
        this.tvChapterTip = tvChapterTip;
        this.tvDescription = tvDescription;
        this.tvSummary = tvSummary;
        this.viewIdRoot = viewIdRoot;
        this.views = views;
        this.viewsCount = viewsCount;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the searched view, which is the parent group when the binding was made through
        // inflate.
        return rootView;
    }

    @NonNull
    public static ReaderBookDetailBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent would leave the inflated views unattached, and the later bind call would
        // then fail with a less clear error, so the method stops here with the name "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent, this two-argument form attaches the inflated views to parent and
        // returns parent itself, so the result is not kept.
        inflater.inflate(R.layout.reader_book_detail, parent);
        // Binding against parent means the lookups search all of parent's children, including any
        // views it held before this call.
        return bind(parent);
    }

    @NonNull
    public static ReaderBookDetailBinding bind(@NonNull View rootView) {
        // Each lookup records the name of its view, which is reported if the view is missing.
        int id;
        // Always holds the name of the lookup in progress, so when a lookup breaks out, it names
        // the view that failed.
        String missingId;
        // Every failed lookup breaks out of this block to the throw after it. The block ends in a
        // return, so the throw runs only on a break.
        missingId: {
            id = R.id.add_to_bookshelf;
            missingId = "addToBookshelf";
            // findViewById casts its result to the declared type at this assignment, so a view of
            // a different class under this id throws ClassCastException rather than reaching the
            // null check.
            AppCompatTextView addToBookshelf = rootView.findViewById(id);
            if (addToBookshelf == null) {
                break missingId;
            }

            id = R.id.copyright;
            missingId = "copyright";
            AppCompatTextView copyright = rootView.findViewById(id);
            if (copyright == null) {
                break missingId;
            }

            id = R.id.cover_group;
            missingId = "coverGroup";
            Group coverGroup = rootView.findViewById(id);
            if (coverGroup == null) {
                break missingId;
            }

            id = R.id.description_expend;
            missingId = "descriptionExpend";
            Group descriptionExpend = rootView.findViewById(id);
            if (descriptionExpend == null) {
                break missingId;
            }

            id = R.id.expend_arrow;
            missingId = "expendArrow";
            AppCompatImageView expendArrow = rootView.findViewById(id);
            if (expendArrow == null) {
                break missingId;
            }

            id = R.id.expend_gra;
            missingId = "expendGra";
            // Declared as plain View, so this lookup accepts a view of any class under the id,
            // unlike the typed lookups around it.
            View expendGra = rootView.findViewById(id);
            if (expendGra == null) {
                break missingId;
            }

            id = R.id.flow_tags;
            missingId = "flowTags";
            LinearLayoutCompat flowTags = rootView.findViewById(id);
            if (flowTags == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            missingId = "ivCover";
            ShapeableImageView ivCover = rootView.findViewById(id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.md_progress;
            missingId = "mdProgress";
            // The cast to this project's own progress bar class fails if the layout puts a
            // different widget under md_progress.
            MaterialProgressBar mdProgress = rootView.findViewById(id);
            if (mdProgress == null) {
                break missingId;
            }

            id = R.id.no_data_view;
            missingId = "noDataView";
            NoDataView noDataView = rootView.findViewById(id);
            if (noDataView == null) {
                break missingId;
            }

            id = R.id.rank_id_root;
            missingId = "rankIdRoot";
            // This block and the review and view blocks each use three nested ConstraintLayouts,
            // all of which must exist even if the caller uses only their children.
            ConstraintLayout rankIdRoot = rootView.findViewById(id);
            if (rankIdRoot == null) {
                break missingId;
            }

            id = R.id.rank_id_root_left;
            missingId = "rankIdRootLeft";
            LinearLayoutCompat rankIdRootLeft = rootView.findViewById(id);
            if (rankIdRootLeft == null) {
                break missingId;
            }

            id = R.id.rank_num;
            missingId = "rankNum";
            AppCompatTextView rankNum = rootView.findViewById(id);
            if (rankNum == null) {
                break missingId;
            }

            id = R.id.rank_type;
            missingId = "rankType";
            AppCompatTextView rankType = rootView.findViewById(id);
            if (rankType == null) {
                break missingId;
            }

            id = R.id.review_group;
            missingId = "reviewGroup";
            Group reviewGroup = rootView.findViewById(id);
            if (reviewGroup == null) {
                break missingId;
            }

            id = R.id.review_layer;
            missingId = "reviewLayer";
            Layer reviewLayer = rootView.findViewById(id);
            if (reviewLayer == null) {
                break missingId;
            }

            id = R.id.reviewer;
            missingId = "reviewer";
            AppCompatTextView reviewer = rootView.findViewById(id);
            if (reviewer == null) {
                break missingId;
            }

            id = R.id.reviews_id_root;
            missingId = "reviewsIdRoot";
            ConstraintLayout reviewsIdRoot = rootView.findViewById(id);
            if (reviewsIdRoot == null) {
                break missingId;
            }

            id = R.id.score;
            missingId = "score";
            AppCompatTextView score = rootView.findViewById(id);
            if (score == null) {
                break missingId;
            }

            id = R.id.summary_divider;
            missingId = "summaryDivider";
            LinearLayoutCompat summaryDivider = rootView.findViewById(id);
            if (summaryDivider == null) {
                break missingId;
            }

            id = R.id.summary_group;
            missingId = "summaryGroup";
            Group summaryGroup = rootView.findViewById(id);
            if (summaryGroup == null) {
                break missingId;
            }

            id = R.id.summary_layer;
            missingId = "summaryLayer";
            Layer summaryLayer = rootView.findViewById(id);
            if (summaryLayer == null) {
                break missingId;
            }

            id = R.id.tv_author;
            missingId = "tvAuthor";
            AppCompatTextView tvAuthor = rootView.findViewById(id);
            if (tvAuthor == null) {
                break missingId;
            }

            id = R.id.tv_book_name;
            missingId = "tvBookName";
            AppCompatTextView tvBookName = rootView.findViewById(id);
            if (tvBookName == null) {
                break missingId;
            }

            id = R.id.tv_chapter_tip;
            missingId = "tvChapterTip";
            AppCompatTextView tvChapterTip = rootView.findViewById(id);
            if (tvChapterTip == null) {
                break missingId;
            }

            id = R.id.tv_description;
            missingId = "tvDescription";
            AppCompatTextView tvDescription = rootView.findViewById(id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_summary;
            missingId = "tvSummary";
            AppCompatTextView tvSummary = rootView.findViewById(id);
            if (tvSummary == null) {
                break missingId;
            }

            id = R.id.view_id_root;
            missingId = "viewIdRoot";
            ConstraintLayout viewIdRoot = rootView.findViewById(id);
            if (viewIdRoot == null) {
                break missingId;
            }

            id = R.id.views;
            missingId = "views";
            AppCompatTextView views = rootView.findViewById(id);
            if (views == null) {
                break missingId;
            }

            id = R.id.views_count;
            missingId = "viewsCount";
            AppCompatTextView viewsCount = rootView.findViewById(id);
            if (viewsCount == null) {
                break missingId;
            }

            // Reached only when all thirty lookups returned non-null. Many arguments share the
            // type AppCompatTextView, so swapping two of them would still compile but would bind
            // the wrong views.
            return new ReaderBookDetailBinding(rootView, addToBookshelf, copyright, coverGroup,
                    descriptionExpend, expendArrow, expendGra, flowTags, ivCover, mdProgress,
                    noDataView, rankIdRoot, rankIdRootLeft, rankNum, rankType, reviewGroup,
                    reviewLayer, reviewer, reviewsIdRoot, score, summaryDivider, summaryGroup,
                    summaryLayer, tvAuthor, tvBookName, tvChapterTip, tvDescription, tvSummary,
                    viewIdRoot, views, viewsCount);
        }
        // Only the view's name goes into the message; the numeric id in id is not included.
        // Lookups after the failed one are never tried, so several missing views are reported one
        // at a time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
