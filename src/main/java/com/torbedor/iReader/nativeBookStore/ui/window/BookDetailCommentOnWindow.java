/*
 * Shows a comment input window in one of three modes: a new comment with a star rating, a reply
 * carrying a given title, or a reply under a fixed title string. build reads commentType and
 * commentTitle once, so setCommentType and setCommentTitle must be called before it. The send
 * button checks for non-blank text and passes the text plus a rating to SendCommentListener, and
 * tapping the top area asks the same listener to dismiss. Entering shows the keyboard and slides
 * the bottom panel up from the display height, and closing hides the keyboard and reverses the
 * slide.
 */
package com.torbedor.iReader.nativeBookStore.ui.window;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.ui.window.WindowBase;
import com.torbedor.read.R;

public class BookDetailCommentOnWindow extends WindowBase {

    protected View contentView;
    private View topContainer;
    private EditText commentEdit;
    private RatingBar ratingBar;
    private View bottomContainer;
    private TextView replyTitle;
    private ImageView addButton;
    private SendCommentListener sendListener;
    public static final int TYPE_RATING = 1;// 评论
    public static final int TYPE_REPLY = 2;// 回复评论
    public static final int TYPE_COMMENT = 3;// 回复书评
    /**
     * Read only in build; changing it afterwards does not alter the views already shown.
     */
    public int commentType = TYPE_RATING;
    public String commentTitle;

    public BookDetailCommentOnWindow(Context context) {
        super(context);
    }

    public BookDetailCommentOnWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookDetailCommentOnWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void build(int viewBackGroundType) {
        super.build(viewBackGroundType);
        contentView = View.inflate(getContext(), R.layout.book_detail_comment_on_layout, null);
        commentEdit = (EditText) contentView.findViewById(R.id.comment_edittext);
        topContainer = contentView.findViewById(R.id.comment_on_top_container);
        // The top area acts as a tap-outside region that asks the listener to dismiss the window.
        topContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sendListener != null) {
                    sendListener.dismiss();
                }
            }
        });
        bottomContainer = contentView.findViewById(R.id.comment_on_bottom_container);
        // Setting even a null click listener makes the bottom panel clickable, so taps on it are
        // consumed rather than passed to views below.
        bottomContainer.setOnClickListener(null);
        ratingBar = (RatingBar) contentView.findViewById(R.id.comment_ratting);
        replyTitle = (TextView) contentView.findViewById(R.id.comment_reply_title);
        if (commentType == TYPE_RATING) {// 评论
            replyTitle.setVisibility(View.GONE);
            ratingBar.setVisibility(View.VISIBLE);
        } else if (commentType == TYPE_REPLY) {// 评论回复
            replyTitle.setVisibility(View.VISIBLE);
            ratingBar.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(commentTitle)) {
                replyTitle.setText(commentTitle);
            }
        } else {// 书评回复
            replyTitle.setVisibility(View.VISIBLE);
            replyTitle.setText(R.string.book_detail_comment);
            ratingBar.setVisibility(View.GONE);
        }
        addButton = (ImageView) contentView.findViewById(R.id.comment_add);
        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sendListener == null) {
                    return;
                }
                String content = commentEdit.getText().toString();
                // Text made only of whitespace counts as empty, but the untrimmed text is what
                // gets sent.
                if (content != null && TextUtils.isEmpty(content.trim())) {
                    APP.showToast(R.string.book_comment_send_empty);
                    return;
                }
                if (commentType == TYPE_RATING) {
                    // The rating is truncated, so 3.5 stars sends 3; the other modes always send
                    // 0.
                    int newRatingInt = (int) ratingBar.getRating();
                    sendListener.onSendComment(content, newRatingInt);
                } else {
                    sendListener.onSendComment(content, 0);
                }
            }
        });
        addRoot(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onCloseAnimation() {
        // The keyboard is hidden first; the 50 ms delay below gives it a moment before the exit
        // animations start.
        InputMethodManager m = (InputMethodManager) commentEdit.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        m.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation anim = new AlphaAnimation(1, 0);
                anim.setDuration(250);
                topContainer.startAnimation(anim);
                Animation transAnim = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, 0, Animation.ABSOLUTE, DeviceInfor.DisplayHeight());
                transAnim.setDuration(250);
                // The base class's mAnimationListener is attached only to the slide, so it is told
                // when that 250 ms slide ends.
                transAnim.setAnimationListener(mAnimationListener);
                bottomContainer.startAnimation(transAnim);
            }
        }, 50);
    }

    @Override
    public void onEnterAnimation() {
        // Kept invisible until the posted runnable runs, so the panel does not flash in its final
        // place before sliding in.
        contentView.setVisibility(View.INVISIBLE);
        commentEdit.requestFocus();
        InputMethodManager m = (InputMethodManager) commentEdit.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        m.showSoftInput(commentEdit, 0);
        post(new Runnable() {
            @Override
            public void run() {
                contentView.setVisibility(VISIBLE);
                Animation anim = new AlphaAnimation(0, 1);
                anim.setDuration(250);
                topContainer.startAnimation(anim);
                // Starts one display height below and moves to 0, mirroring the exit slide.
                Animation transAnim = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, DeviceInfor.DisplayHeight(), Animation.ABSOLUTE, 0);
                transAnim.setDuration(250);
                bottomContainer.startAnimation(transAnim);
            }
        });
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public void setCommentTitle(String title) {
        this.commentTitle = title;
    }

    /**
     * Supplied by the host, which sends the comment and closes the window; both the send button
     * and the top tap route through it.
     */
    public interface SendCommentListener {
        void onSendComment(String commentStr, int newRatingInt);

        void dismiss();
    }

    public void setSendCommentListener(SendCommentListener listener) {
        this.sendListener = listener;
    }

}
