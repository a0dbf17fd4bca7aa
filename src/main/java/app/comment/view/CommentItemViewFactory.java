/*
 * Builds, entirely in code, the view tree for one comment row and returns it empty of data. A
 * horizontal root holds a 30 dp avatar and a vertical content column. The column stacks three
 * parts: a name row with the user name and a rating bar, the comment text, and a status row. The
 * status row holds, from left to right, a status label, a hidden delete button, a stretching
 * spacer, a like group and a reply group. The code keeps no state, and callers reach the parts
 * they fill in through the resource ids set on them.
 */
package app.comment.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.torbedor.iReader.account.vip.view.VipAvatarCircleImageView;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.ui.view.AgreeView;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * 创建单条评论显示项的视图
 * 统一管理布局视图
 */
public class CommentItemViewFactory implements ViewFactory {

    /**
     * Each call builds a fresh, unattached tree, so one factory instance can serve any number of
     * rows. The ids set here are the only handles a binder gets, because no text, rating or
     * listener is filled in.
     */
    @Override
    public View createView(Context context) {
        System.currentTimeMillis();
        // The root is created as a BottomLineLinearLayout, which is what makes the casts below
        // valid. Its bottom line is switched off, but its height, insets and colour are still
        // preset, so turning it on later needs only setLineEnable.
        LinearLayout view_root = new BottomLineLinearLayout(context);
        // id
        view_root.setId(R.id.comment_root_layout);
        // 水平排列
        view_root.setOrientation(LinearLayout.HORIZONTAL);
        // Despite its name, dp10 holds 15 dp, giving padding of 15 on the left and right, 14 on
        // top and 5 at the bottom. dp5 is reused later as the comment text's top margin.
        int dp10 = Util.dipToPixel2(context, 15);
        int dp14 = Util.dipToPixel2(context, 14);
        int dp5 = Util.dipToPixel2(context, 5);
        view_root.setPadding(dp10, dp14, dp10, dp5);
        ((BottomLineLinearLayout) view_root).setLineEnable(false);
        ((BottomLineLinearLayout) view_root).setLineHeight(1);
        ((BottomLineLinearLayout) view_root).setLinePaddingLeft(Util.dipToPixel2(context, 54));
        ((BottomLineLinearLayout) view_root).setLinePaddingRight(Util.dipToPixel2(context, 15));
        ((BottomLineLinearLayout) view_root).setLineColor(APP.getColor(R.color.divider_1a0));
        // 用户头像
        ImageView view_avatar = null;
        LinearLayout.LayoutParams layoutParams = null;
        // The avatar is a fixed 30 by 30 dp square. Its 3 dp top margin drops it slightly below
        // the row's top edge.
        int comment_avatar = Util.dipToPixel2(context, 30);
        layoutParams = new LinearLayout.LayoutParams(comment_avatar, comment_avatar);
        // 用户头像距上边3
        layoutParams.topMargin = Util.dipToPixel2(context, 3);

        view_avatar = new VipAvatarCircleImageView(context);
        // id
        view_avatar.setId(R.id.comment_icon);
        view_avatar.setLayoutParams(layoutParams);

        // The comment_item_user_icon drawable is the image the avatar shows until something else
        // replaces it through the comment_icon id.
        view_avatar.setImageResource(R.drawable.comment_item_user_icon);

        view_root.addView(view_avatar);

        // 内容布局
        LinearLayout view_content = null;
        // In a horizontal LinearLayout, a MATCH_PARENT child placed after a fixed-size child is
        // measured against the width still left. The column therefore fills the space after the
        // avatar and its 8 dp margin.
        LinearLayout.LayoutParams linear_layout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // 离头像的距离为8
        linear_layout_params.leftMargin = Util.dipToPixel2(context, 8);
        view_content = new LinearLayout(context);
        view_content.setLayoutParams(linear_layout_params);
        // 垂直排列
        view_content.setOrientation(LinearLayout.VERTICAL);
        view_root.addView(view_content);
        // ///////////////////////////////////////////////////////////////////////////////
        // 用户名布局,居左居中(评分可选，放中间)
        LinearLayout view_name_layout = null;
        LinearLayout.LayoutParams nameLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view_name_layout = new LinearLayout(context);
        view_name_layout.setLayoutParams(nameLayoutParams);
        // 垂直居中
        view_name_layout.setGravity(Gravity.CENTER_VERTICAL);
        // 水平排列
        view_name_layout.setOrientation(LinearLayout.HORIZONTAL);
        view_content.addView(view_name_layout);
        //用户名
        TextView view_user = null;
        LinearLayout.LayoutParams params_view_user = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        view_user = new TextView(context);
        view_user.setId(R.id.comment_user_name);
        view_user.setLayoutParams(params_view_user);
        view_user.setTextColor(Color.parseColor("#999999"));
        //用户名字体尺寸12
        view_user.setTextSize(12);
        view_name_layout.addView(view_user);

        //评分服务
        RatingBar ratingBar = (RatingBar) View.inflate(context, R.layout.comment_rating_layout, null);
        //离用户名的距离为5
        LinearLayout.LayoutParams layoutParamsRating = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The layout is inflated with a null parent, so its root must be a RatingBar or the cast
        // throws a ClassCastException. With no parent, the XML root's layout attributes are
        // dropped, which is why the params are built in code. No id is assigned to the rating bar
        // here.
        int commentStar = Util.dipToPixel2(context, 5);
        layoutParamsRating.leftMargin = commentStar;
        ratingBar.setLayoutParams(layoutParamsRating);

        view_name_layout.addView(ratingBar);
        // //////////////////////////////////////////////////////////////////////////////
        // 评论
        TextView view_comment = null;
        LinearLayout.LayoutParams params_comment = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // 离用户名的距离为5
        params_comment.topMargin = dp5;
        view_comment = new TextView(context);
        // 评论id
        view_comment.setId(R.id.comment_text);
        view_comment.setLayoutParams(params_comment);
        // 垂直居中
        view_comment.setGravity(Gravity.CENTER_VERTICAL);
        // 设置评论行间距5
        float add = view_comment.getLineSpacingMultiplier();
        // setLineSpacing takes the extra spacing first and the multiplier second. So 5 dp is added
        // between lines while the current multiplier is kept, and the variable named add actually
        // holds that multiplier.
        view_comment.setLineSpacing(Util.dipToPixel2(context, 5), add);
        // 评论字体颜色333
        view_comment.setTextColor(Color.parseColor("#333333"));
        // 评论字体尺寸14
        view_comment.setTextSize(14);
        view_content.addView(view_comment);
        // ///////////////////////////////////////////////////////////////////////////////////

        // 评论状态 管理,居左居中,从左往右依次增加
        LinearLayout view_comment_status_layout = null;
        // The weighted spacer added to this row after the delete button pushes the like and reply
        // groups to the right edge. The status text and delete button stay at the left.
        LinearLayout.LayoutParams status_layout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        view_comment_status_layout = new LinearLayout(context);
        view_comment_status_layout.setLayoutParams(status_layout_params);
        // 垂直居中
        view_comment_status_layout.setGravity(Gravity.CENTER_VERTICAL);
        // 水平排列
        view_comment_status_layout.setOrientation(LinearLayout.HORIZONTAL);
        view_content.addView(view_comment_status_layout);

        // 前 状态
        TextView view_comment_status = null;
        LinearLayout.LayoutParams status_params_comment_status = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view_comment_status = new TextView(context);
        view_comment_status.setId(R.id.comment_status);
        view_comment_status.setLayoutParams(status_params_comment_status);
        // 字体颜色cccccc
        view_comment_status.setTextColor(Color.parseColor("#cccccc"));
        // 尺寸12
        view_comment_status.setTextSize(12);
        view_comment_status_layout.addView(view_comment_status);

        // 评论删除，放中间
        TextView view_comment_delete = null;
        LinearLayout.LayoutParams params_comment_delete = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        //右边距为15
        params_comment_delete.rightMargin = Util.dipToPixel2(context, 15);
        int comment_top_padding = Util.dipToPixel2(context, 5);
        view_comment_delete = new TextView(context);
        view_comment_delete.setId(R.id.comment_delete);
        view_comment_delete.setLayoutParams(params_comment_delete);
        //四周padding
        view_comment_delete.setPadding(comment_top_padding, comment_top_padding, comment_top_padding, comment_top_padding);

        // 字体颜色507daf
        view_comment_delete.setTextColor(Color.parseColor("#507DAF"));
        // 12sp
        view_comment_delete.setTextSize(12);
        // 文本内容 :删除
        view_comment_delete.setText(R.string.local_item_delete);
        // 背景
        view_comment_delete.setBackgroundResource(R.drawable.category_item_bg);
        // GONE keeps the delete button out of measuring and layout, so the spacer takes its room
        // until something shows it through the comment_delete id.
        view_comment_delete.setVisibility(View.GONE);
        view_comment_status_layout.addView(view_comment_delete);

        // 弹性空间
        View view_space = new View(context);
        // An empty View with WRAP_CONTENT width measures at zero. With weight 1 and no other
        // weighted sibling, it then receives all of the row's leftover width.
        LinearLayout.LayoutParams space_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // xml普通默认0
        space_params.weight = 1;
        view_space.setLayoutParams(space_params);
        view_comment_status_layout.addView(view_space);

        //点赞
        LinearLayout linear_zan_layout = null;
        // The like group is a fixed 30 dp tall. Inside it, the AgreeView is 22 by 30 dp and the
        // count text beside it starts empty.
        LinearLayout.LayoutParams params_zan_layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                Util.dipToPixel2(context, 30));
        linear_zan_layout = new LinearLayout(context);
        linear_zan_layout.setLayoutParams(params_zan_layout);
        linear_zan_layout.setGravity(Gravity.CENTER_VERTICAL);
        linear_zan_layout.setOrientation(LinearLayout.HORIZONTAL);
        view_comment_status_layout.addView(linear_zan_layout);


        //  评论点赞的图片agreeView
        LinearLayout.LayoutParams params_comment_zan_view = new LinearLayout.LayoutParams(Util.dipToPixel2(context, 22),
                Util.dipToPixel2(context, 30));

        AgreeView ParseView = new AgreeView(context);
        ParseView.setId(R.id.comment_agreeview);
        ParseView.setLayoutParams(params_comment_zan_view);
        linear_zan_layout.addView(ParseView);

        // 评论赞
        TextView view_comment_zan = null;
        LinearLayout.LayoutParams params_comment_zan = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        view_comment_zan = new TextView(context);
        view_comment_zan.setId(R.id.comment_zan);
        view_comment_zan.setLayoutParams(params_comment_zan);
        //颜色bbbbbb
        view_comment_zan.setTextColor(Color.parseColor("#bbbbbb"));
        view_comment_zan.setTextSize(12);
        linear_zan_layout.addView(view_comment_zan);
        // ///////////////////////////////////////////////////////////////////////////////
        // 右 回复 居中
        LinearLayout view_reply_layout = null;
        LinearLayout.LayoutParams linear_layout_reply_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The reply group has both a 10 dp left margin and a 10 dp left padding, which puts 20 dp
        // between the like count and the reply icon. The comment_reply id is on the group rather
        // than the icon, so a listener found by that id covers both the icon and the text.
        linear_layout_reply_params.leftMargin = Util.dipToPixel2(context, 10);
        view_reply_layout = new LinearLayout(context);
        view_reply_layout.setId(R.id.comment_reply);
        view_reply_layout.setLayoutParams(linear_layout_reply_params);
        //设置左padding值
        view_reply_layout.setPadding(Util.dipToPixel2(context, 10), 0, 0, 0);
        // 垂直居中
        view_reply_layout.setGravity(Gravity.CENTER_VERTICAL);
        // 水平排列
        view_reply_layout.setOrientation(LinearLayout.HORIZONTAL);
        view_comment_status_layout.addView(view_reply_layout);

        // 左图片图标
        ImageView view_reply_icon = null;
        LinearLayout.LayoutParams params_comment_reply_icon = new LinearLayout.LayoutParams(Util.dipToPixel2(context, 22),
                Util.dipToPixel2(context, 30));
        view_reply_icon = new ImageView(context);
        view_reply_icon.setLayoutParams(params_comment_reply_icon);
        // CENTER_INSIDE scales the icon down to fit the 22 by 30 dp box when it is larger. It
        // never scales the icon up.
        view_reply_icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        view_reply_icon.setImageResource(R.drawable.book_comment_reply);
        view_reply_layout.addView(view_reply_icon);

        // 回复文字
        TextView view_reply_text = null;
        LinearLayout.LayoutParams params_comment_reply_text = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view_reply_text = new TextView(context);
        view_reply_text.setId(R.id.comment_reply_text);
        view_reply_text.setLayoutParams(params_comment_reply_text);
        view_reply_text.setTextColor(Color.parseColor("#bbbbbb"));
        view_reply_text.setTextSize(12);
        view_reply_layout.addView(view_reply_text);

        // Only the root is returned and it has no parent yet, so the caller must add it to a
        // container or hand it to a list.
        return view_root;
    }


}
