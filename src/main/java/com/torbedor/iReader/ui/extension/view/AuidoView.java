package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.torbedor.read.R;

/** 音频播放控制条: the play/pause button and the close button of an audio clip in a book page. */
public class AuidoView extends LinearLayout {
    /** 播放/暂停 */
    public View playButton = null;
    /** 关闭 */
    public View closeButton = null;

    public AuidoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public AuidoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AuidoView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.book_view_audio_layout, this);
        playButton = findViewById(R.id.book_view_audio_play);
        closeButton = findViewById(R.id.book_view_audio_stop);
    }
}
