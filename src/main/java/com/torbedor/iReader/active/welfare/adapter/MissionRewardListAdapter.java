/*
 * Turns a flat list of mission reward items into four kinds of RecyclerView rows: a user level
 * card, group header text rows, task rows and a footer image. getDataItemViewType maps each item's
 * type code to a view type, and onCreateDataViewHolder builds the matching view.
 * onBindDataViewHolder recomputes the same view type and fills the row from the item's level or
 * task data. Task rows carry their task bean as the view tag and pass taps through
 * taskClickListener to the listener installed by setClickListener, so the receiver reads the tag
 * to learn which task was tapped.
 */
package com.torbedor.iReader.active.welfare.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.active.bean.MissionRewardItemBean;
import com.torbedor.iReader.active.bean.MissionRewardLevelBean;
import com.torbedor.iReader.active.bean.MissionRewardTaskBean;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.adapter.AbstractRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.DotLabelTextView;
import com.torbedor.read.R;

import java.util.List;

import app.util3.HtmlCompat;

public class MissionRewardListAdapter extends AbstractRVLoadMoreAdapter<MissionRewardItemBean> {

    public static final int TYPE_LEVEL = 0;
    public static final int TYPE_CATEGORY = 1;
    public static final int TYPE_TASK = 2;
    public static final int TYPE_FOOTER = 3;

    /**
     * Outer listener for task-row taps; while it is null, tapping a task does nothing.
     */
    public View.OnClickListener clickListener;

    public MissionRewardListAdapter(Activity context) {
        super(context);
    }

    @Override
    public int getDataItemViewType(int position) {
        MissionRewardItemBean item = items.get(position);
        // Starts as TYPE_CATEGORY, so any type code other than 0, 9 and 10 (for example 3) becomes
        // a header row, and the bind step then picks the header title from that same code.
        int result = 1;
        // item types: 0 level, 10 footer, 9 task, anything else is a group header
        switch (item.type) {
            case 0:
                result = TYPE_LEVEL;
                break;
            case 10:
                result = TYPE_FOOTER;
                break;
            case 9:
                result = TYPE_TASK;
                break;
        }
        return result;
    }

    /**
     * Clears the adapter's own list and copies in the elements of list, so later changes to the
     * passed list are not seen; every row is then redrawn.
     */
    public void replaceData(List<MissionRewardItemBean> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public MissionRewardItemBean createLoadMoreBean() {
        // Placeholder item appended for the load-more row, marked with load status 2.
        MissionRewardItemBean item = new MissionRewardItemBean();
        item.setLoadStatus(2);
        return item;
    }

    @Override
    public BaseRVHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = null;
        switch (viewType) {
            case TYPE_CATEGORY:
                TextView headerView = new TextView(context);
                view = headerView;
                // Header rows are plain text views, 50dp tall, with their text inset 15dp from the
                // left edge.
                headerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, Util.dipToPixel(APP.getAppContext(), 50)));
                headerView.setTextColor(ContextCompat.getColor(context, R.color.color_ff333333));
                headerView.setTextSize(14);
                headerView.setGravity(Gravity.CENTER_VERTICAL);
                headerView.setPadding(Util.dipToPixel(APP.getAppContext(), 15), 0, 0, 0);
                break;
            case TYPE_LEVEL:
                view = View.inflate(context, R.layout.mission_level_item_layout, null);
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                break;
            case TYPE_TASK:
                view = View.inflate(context, R.layout.mission_task_item_layout, null);
                // RecyclerView.LayoutParams extends MarginLayoutParams, which is what allows the
                // 10dp side margins to be set here.
                RecyclerView.MarginLayoutParams taskLp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                taskLp.leftMargin = taskLp.rightMargin = Util.dipToPixel(APP.getAppContext(), 10);
                view.setLayoutParams(taskLp);
                // The view is bound to the fixed taskClickListener rather than to clickListener,
                // so a listener set after rows were created still gets the taps.
                view.setOnClickListener(taskClickListener);
                break;
            case TYPE_FOOTER:
                ImageView imgView = new ImageView(context);
                view = imgView;
                // The footer is a 24dp-tall image with the same 10dp side margins as task rows and
                // a 12dp gap above it.
                ViewGroup.MarginLayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, Util.dipToPixel(APP.getAppContext(), 24));
                lp.leftMargin = lp.rightMargin = Util.dipToPixel(APP.getAppContext(), 10);
                lp.topMargin = Util.dipToPixel(APP.getAppContext(), 12);
                imgView.setLayoutParams(lp);
                imgView.setImageResource(R.drawable.mission_reward_list_footer);
                break;
        }
        return BaseRVHolder.create(context, view);
    }

    @Override
    public void onBindDataViewHolder(BaseRVHolder viewHolder, int position) {
        MissionRewardItemBean item = items.get(position);
        // Recomputed from the position so binding always follows the same type mapping used when
        // the view was created.
        int type2 = getDataItemViewType(position);
        switch (type2) {
            case TYPE_CATEGORY:
                TextView headerView = (TextView) viewHolder.itemView;
                // group header title by task group type
                switch (item.type) {
                    case 1:
                        headerView.setText(R.string.mission_task_daily_task);
                        break;
                    case 2:
                        headerView.setText(R.string.mission_task_week_task);
                        break;
                    case 3:
                        headerView.setText(R.string.mission_task_month_task);
                        break;
                    case 4:
                        headerView.setText(R.string.mission_task_activity_task);
                        break;
                    case 5:
                        headerView.setText(R.string.mission_task_new_user_task);
                        break;
                    case 6:
                        headerView.setText(R.string.mission_task_growing_task);
                        break;
                    case 7:
                        headerView.setText(R.string.mission_task_reward_task);
                        break;
                    case 8:
                        headerView.setText(R.string.mission_task_activity_daily_task);
                        break;
                }
                break;
            case TYPE_LEVEL:
                MissionRewardLevelBean levelBean = item.level;
                TextView levelView = viewHolder.itemView.findViewById(R.id.user_level);
                levelView.setText(String.format(APP.getString(R.string.mission_task_user_level), levelBean.level));
                TextView expView = viewHolder.itemView.findViewById(R.id.user_exp);
                int finished = levelBean.exp;
                // The target is the experience at which the next level starts, so the text reads
                // as current versus needed experience.
                int total = levelBean.next_exp.getExpStart();
                expView.setText(String.format(APP.getString(R.string.mission_task_user_exp), finished, total));
                ProgressBar progressBar = viewHolder.itemView.findViewById(R.id.user_level_progress);
                progressBar.setMax(100);
                // Integer percentage for a 0 to 100 bar: exp 30 with next level at 120 gives 3000
                // / 120 = 25; a target of 0 throws ArithmeticException.
                progressBar.setProgress(finished * 100 / total);
                TextView nextLevelView = viewHolder.itemView.findViewById(R.id.user_next_level);
                nextLevelView.setText(String.format(APP.getString(R.string.mission_task_user_level), levelBean.next_exp.level));
                break;
            case TYPE_TASK:
                MissionRewardTaskBean task = item.taskBean;
                // Tag lets the click receiver get the task bean straight from the tapped view.
                viewHolder.itemView.setTag(task);
                TextView taskNameView = viewHolder.itemView.findViewById(R.id.task_name);
                TextView taskRewardView = viewHolder.itemView.findViewById(R.id.task_reward);
                DotLabelTextView taskStatus = viewHolder.itemView.findViewById(R.id.task_status);
                taskNameView.setText(task.display_name);
                taskRewardView.setText(HtmlCompat.fromHtml(task.getGiftListText()));
                // A drawable reward marks the task finished in grey with the dot shown; otherwise
                // it reads unfinished in orange with no dot.
                if (task.status.can_draw) {
                    taskStatus.setText(R.string.mission_task_finished);
                    taskStatus.setTextColor(Color.parseColor("#a1a1a1"));
                } else {
                    taskStatus.setText(R.string.mission_task_unfinished);
                    taskStatus.setTextColor(Color.parseColor("#ff7404"));
                }
                taskStatus.setEnableDot(task.status.can_draw);
                break;
        }
    }

    public void setClickListener(View.OnClickListener l) {
        clickListener = l;
    }

    /**
     * Reads clickListener at tap time, so replacing or clearing the outer listener takes effect
     * for rows that already exist.
     */
    public View.OnClickListener taskClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                clickListener.onClick(view);
            }
        }
    };

}
