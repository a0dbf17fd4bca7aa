/*
 * Video control bar that inflates its own layout and holds the child views in public fields. The
 * setters only forward text, progress and the seek listener to those children. setIsFull records
 * the full-screen flag and switches the seek area and the button image to match.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torbedor.read.R;

/** 视频播放控制条 */
public class IreaderVideoControler extends LinearLayout {
    /**视频播放总时间*/
    public TextView durationText = null;
    /** 视频全屏控制 */
    public ImageView fullButton = null;
    /** 视频播放控制*/
    public SeekBar seekBar = null;
    public ImageView playButton = null;
    /** 视频播放时间*/
    public TextView playedText = null;
    public View seekLayout = null;
    /**
     * Only setIsFull changes this; until the first call, the seek area's visibility is whatever
     * the layout declares.
     */
    public boolean full = false;

    public IreaderVideoControler(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public IreaderVideoControler(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public IreaderVideoControler(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout's views to this bar, so the lookups
        // below search them.
        inflater.inflate(R.layout.book_video_controler_layout, this);
        durationText = (TextView) findViewById(R.id.book_video_controler_duration_time);
        playedText = (TextView) findViewById(R.id.book_video_controler_played_time);
        fullButton = (ImageView) findViewById(R.id.book_video_controler_full);
        seekBar = (SeekBar) findViewById(R.id.book_video_controler_seekbar);
        playButton = (ImageView) findViewById(R.id.book_video_controler_play);
        // Each id must exist in the layout; a missing one leaves its field null, and the matching
        // setter would then throw.
        seekLayout = findViewById(R.id.book_video_seek_layout);
    }

    public void setDurationTime(String time) {
        durationText.setText(time);
    }

    public boolean getIsFull() {
        return full;
    }

    public void setIsFull(boolean isFull) {
        full = isFull;
        // true shows the seek area with the book_video_controler_min image. false hides the area
        // with GONE, so it takes no space, and shows the _max image.
        if (isFull) {
            seekLayout.setVisibility(View.VISIBLE);
            fullButton.setImageResource(R.drawable.book_video_controler_min);
        } else {
            seekLayout.setVisibility(View.GONE);
            fullButton.setImageResource(R.drawable.book_video_controler_max);
        }
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener mListener) {
        seekBar.setOnSeekBarChangeListener(mListener);
    }

    public void setPlayedTime(String time) {
        playedText.setText(time);
    }

    public void setProgress(int res) {
        seekBar.setProgress(res);
    }



}
