package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 书内视频: a VideoView that knows its video's size once prepared, can be given the size to show it
 * at, and tells a listener when it is shown in (attached to) and hidden from (detached from) a window.
 */
public class MediaView extends VideoView {

    /** Told when the video view comes into a window and when it leaves it. */
    public interface VideoShowHideListener {
        void onVideoShow();

        void onVideoHide();
    }

    public VideoShowHideListener showHideListener;
    public int videoWidth;
    public int videoHeight;
    /** The size set by setVideoSize; 0 measures as a VideoView does. */
    public int fixedWidth;
    public int fixedHeight;

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVideoShowHideListener(VideoShowHideListener listener) {
        showHideListener = listener;
    }

    /** Keeps the prepared video's size, then hands the player on to the listener. */
    @Override
    public void setOnPreparedListener(final MediaPlayer.OnPreparedListener listener) {
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoWidth = mp.getVideoWidth();
                videoHeight = mp.getVideoHeight();
                if (listener != null) {
                    listener.onPrepared(mp);
                }
            }
        });
    }

    /** The video's width in pixels, 0 until it is prepared. */
    public int getVideoWidth() {
        return videoWidth;
    }

    /** The video's height in pixels, 0 until it is prepared. */
    public int getVideoHeight() {
        return videoHeight;
    }

    /** Shows the video at width x height pixels. */
    public void setVideoSize(int width, int height) {
        fixedWidth = width;
        fixedHeight = height;
        getHolder().setFixedSize(width, height);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (fixedWidth > 0 && fixedHeight > 0) {
            setMeasuredDimension(fixedWidth, fixedHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /** Stops the video and lets its player go. */
    public void release() {
        stopPlayback();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (showHideListener != null) {
            showHideListener.onVideoShow();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (showHideListener != null) {
            showHideListener.onVideoHide();
        }
    }
}
