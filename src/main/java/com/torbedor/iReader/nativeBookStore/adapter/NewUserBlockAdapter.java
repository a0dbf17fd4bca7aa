/*
 * Shows one card per NewUserSection in a RecyclerView. setSections copies in a new batch of
 * sections, along with the block's index. Binding loads the background and icon images and fills
 * the texts. It formats the score to one decimal and adds comma-separated tags as chips until the
 * bottom row is half the display wide. Clicking a card opens the trial-read page for its book.
 * Clicks on the first card also send an event carrying the page names and the section index.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.NewUserSection;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.FreqNewUserClickEventModel;

import app.bookstore.ImageLoadUtil;

import backup.UrlRouter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.kit.ImageLoadHelper;

import app.statistic.PageEventTracker;

import app.search.ViewUtils;

import app.util.StringUtils;

public class NewUserBlockAdapter extends RecyclerView.Adapter<NewUserBlockAdapter.ViewHolder> {

    public Activity activity;
    /**
     * Read when a card is clicked, not when it is bound, so the event always carries the latest
     * value given to setSections.
     */
    public int sectionIndex;
    public List<NewUserSection> sections;
    public String firstPage;
    public String secondPage;

    public NewUserBlockAdapter(Activity activity) {
        this.activity = activity;
        sections = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_user_block_item_layout, parent, false);
        return new ViewHolder(view);
    }

    public void setPageNames(String firstPage, String secondPage) {
        this.firstPage = firstPage;
        this.secondPage = secondPage;
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * don't affect the rows. Exceptions from the redraw are swallowed.
     */
    public void setSections(List<NewUserSection> sections, int index) {
        this.sections.clear();
        this.sections.addAll(sections);
        try {
            notifyDataSetChanged();
        } catch (Exception ignored) {
        }
        sectionIndex = index;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final NewUserSection section = sections.get(position);
        // A missing picture URL leaves the background image untouched.
        if (!TextUtils.isEmpty(section.picUrl)) {
            ImageLoadHelper.INSTANCE.loadImageWithPlaceholderId(holder.bookBgView, section.picUrl, activity, R.drawable.store_item_book_default_cover);
        }
        if (!TextUtils.isEmpty(section.iconUrl)) {
            ImageLoadUtil.loadImageDefault(holder.hotView, section.iconUrl);
            // The top bar is shown only when there is an icon URL.
            holder.getTopLayout().setVisibility(View.VISIBLE);
        } else {
            holder.getTopLayout().setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(section.bookName))
            holder.bottomText.setText(StringUtils.stripBrackets(section.bookName));
        if (!TextUtils.isEmpty(section.recommendation))
            holder.midText.setText(section.recommendation);
        if (!TextUtils.isEmpty(section.bookLabel))
            holder.topText.setText(section.bookLabel);

        // "#.0" always writes one decimal but no leading zero: 8 becomes "8.0" and 0.5 becomes
        // ".5".
        DecimalFormat format = new DecimalFormat("#.0");
        String num = format.format(section.score);
        holder.scoreText.setText(num);
        // Holders are recycled, so any chips and spacers added after the layout's own children are
        // removed before the tags are added again.
        holder.getBottomLayout().removeViews(holder.baseChildCount, holder.getBottomLayout().getChildCount() - holder.baseChildCount);
        if (!TextUtils.isEmpty(section.tag)) {
            // Empty segments are skipped, so "a,,b" yields two chips.
            String[] tags = section.tag.split(",");
            for (int i = 0; i < tags.length; i++) {
                if (!TextUtils.isEmpty(tags[i])) {
                    TextView textView = new TextView(APP.getAppContext());
                    textView.setBackgroundResource(R.drawable.new_user_block_bottom_tag_bg);
                    textView.setText(tags[i]);
                    textView.setTextColor(APP.getResources().getColor(R.color.white));
                    textView.setTextSize(Util.sp2px(APP.getAppContext(), 4));
                    int margin = Util.dipToPixel(APP.getAppContext(), 10);
                    textView.setPadding(margin, 0, margin, 0);
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    // The bottom row is measured without limits before each chip. A spacer and
                    // chip are added only while its width is under half the display width. Since
                    // the check comes before adding, the last chip can take the row past that
                    // half.
                    int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    holder.getBottomLayout().measure(w, h);
                    if (holder.getBottomLayout().getMeasuredWidth() < APP.getCurrActivity().getWindowManager().getDefaultDisplay().getWidth() / 2) {
                        // Each chip is preceded by a 4 dp wide spacer, and both are 17 dp tall.
                        holder.getBottomLayout().addView(new View(APP.getAppContext()), new LinearLayout.LayoutParams(Util.dipToPixel(APP.getAppContext(), 4), Util.dipToPixel(APP.getAppContext(), 17)));
                        holder.getBottomLayout().addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Util.dipToPixel(APP.getAppContext(), 17)));
                    }
                }
            }
        }

        holder.getItemLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pending-click flag is cleared before the URL is opened.
                UrlRouter.pendingClick.set(false);
                UrlRouter.openUrl("native://trialread?id=" + section.bookId, "Discover");
                // Only the first card sends the new-user click event, carrying the numeric book id
                // parsed from the section.
                if (position == 0) {
                    PageEventTracker.handleEvent(new FreqNewUserClickEventModel(firstPage, section.bookName, Util.parseInt(section.bookId), secondPage, sectionIndex));
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout topLayout;
        public LinearLayout bottomLayout;
        public LinearLayout itemLayout;
        public ImageView bookBgView;
        public ImageView hotView;
        public TextView topText;
        public TextView midText;
        public TextView bottomText;
        public TextView scoreText;
        /**
         * The number of children the inflated bottom layout has before any tag views.
         * onBindViewHolder removes everything past it.
         */
        private int baseChildCount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            topLayout = itemView.findViewById(R.id.layout_new_user_top);
            bookBgView = itemView.findViewById(R.id.iv_book_bg);
            hotView = itemView.findViewById(R.id.iv_hot);
            bottomText = itemView.findViewById(R.id.tv_bottom_text);
            midText = itemView.findViewById(R.id.tv_mid_text);
            topText = itemView.findViewById(R.id.tv_top_text);
            scoreText = itemView.findViewById(R.id.tv_score);
            itemLayout = itemView.findViewById(R.id.layout_item);
            bottomLayout = itemView.findViewById(R.id.layout_bottom);
            baseChildCount = bottomLayout.getChildCount();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The division happens first, so a 1080 px screen gives 1080/9*8 = 960 px.
            params.width = ViewUtils.getScreenWidth(APP.getAppContext()) / 9 * 8;
            itemLayout.setLayoutParams(params);
        }

        public LinearLayout getBottomLayout() {
            return bottomLayout;
        }

        public LinearLayout getItemLayout() {
            return itemLayout;
        }

        public LinearLayout getTopLayout() {
            return topLayout;
        }
    }
}
