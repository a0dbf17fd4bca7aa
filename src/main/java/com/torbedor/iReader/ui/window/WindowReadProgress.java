/*
 * Shows a reading-progress popup whose slider works in one of two units: page indexes when the
 * layout is paginated, or position scaled to 0–10000 otherwise. initLayout must run before build,
 * because build ends in refreshProgress, which reads layoutCore. The click and seek-button
 * listeners must also be set before build, since build hands the stored ones to the views. Slider
 * moves come back through seekListener, which updates the page label and chapter name and forwards
 * the position.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.Line_SeekBar;
import com.torbedor.iReader.View.box.listener.ListenerSeekBtnClick;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.read.R;

import app.util3.NumberFormatUtil;

import listener.SeekChangeListener;

import java.text.DecimalFormat;

import view.listener.ViewPositionListener;

public class WindowReadProgress extends WindowBase
{
    public SeekBar disableSeekBar;
    public Line_SeekBar chapterSeekBar;
    public OnClickListener clickListener;
    public TextView nextChapterView;
    public ImageView resetButton;
    public TextView pageInfoView;
    public TextView chapterNameView;
    public TextView prevChapterView;
    public SeekChangeListener changeSeekListener;
    public ListenerSeekBtnClick seekBtnClickListener;
    /**
     * Highest slider value: the last page index in page mode, percentScale otherwise.
     */
    public int maxProgress;
    public int chapterCount;
    /**
     * Fixed-point scale for percent mode: 10000 steps, so one step is 0.01%.
     */
    public final int percentScale = 10000;
    public boolean isPageMode;
    /**
     * Amount the two triangle buttons move the slider by.
     */
    public int offsetStep = 1;
    /**
     * Current slider value, in the same unit as maxProgress; -1 until initLayout or
     * refreshProgress sets it.
     */
    public int progress = -1;
    public LayoutCore layoutCore;
    public DecimalFormat pageFormat;
    /**
     * False while the layout is still paginating; page mode then shows a disabled bar instead of
     * the slider.
     */
    public boolean dividePageFinished = true;
    public String chapterName;

    public WindowReadProgress(Context ctx)
    {
        super(ctx);
    }

    public WindowReadProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WindowReadProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void build(int windowId)
    {
        super.build(windowId);
        enableAnimation();
        ViewGroup mBround = (ViewGroup) mInflater.inflate(R.layout.pop_adjust_jump2, null);
        chapterSeekBar = (Line_SeekBar) mBround.findViewById(R.id.read_jump_group_id);
        Aliquot ali2 = new Aliquot(0, R.drawable.icon_schedule_triangle_pressed, 1);
        Aliquot ali1 = new Aliquot(0, R.drawable.icon_schedule_triangle_normal, 0);
        // The pressed triangle steps backward and the normal one forward by offsetStep;
        // maxProgress, chapterCount and progress come from initLayout, so it must already have
        // run.
        ali2.mAliquotValue = -offsetStep;
        ali1.mAliquotValue = offsetStep;
        disableSeekBar = (SeekBar) mBround.findViewById(R.id.disable_skbProgress);
        chapterSeekBar.bindAliquots(maxProgress, chapterCount, progress, ali2, ali1, true);

        // A transparent thumb and the disabled state turn this bar into a plain indicator of
        // pagination progress.
        disableSeekBar.setThumb(new ColorDrawable(0x0));
        disableSeekBar.setEnabled(false);

        chapterSeekBar.setListenerSeek(seekListener);
        chapterSeekBar.setListenerBtnSeek(seekBtnClickListener);
        resetButton = (ImageView) mBround.findViewById(R.id.read_jump_reset);
        resetButton.setOnClickListener(clickListener);
        nextChapterView = (TextView) mBround.findViewById(R.id.read_next_Chap);
        prevChapterView = (TextView) mBround.findViewById(R.id.read_pre_Chap);
        pageInfoView = (TextView) mBround.findViewById(R.id.read_chap_currJump);
        chapterNameView = (TextView) mBround.findViewById(R.id.read_chap_Name);
        nextChapterView.setOnClickListener(clickListener);
        prevChapterView.setOnClickListener(clickListener);
        // Tags let the single clickListener tell the three views apart.
        prevChapterView.setTag("Pre");
        nextChapterView.setTag("Next");
        resetButton.setTag("Reset");
        // The argument only matters while pagination is unfinished; the indicator then starts
        // empty.
        refreshProgress(0);
        addButtom(mBround);
    }

    public void setListenerChangeSeek(SeekChangeListener l)
    {
        changeSeekListener = l;
    }

    public void setListenerSeekBtnClick(ListenerSeekBtnClick l)
    {
        seekBtnClickListener = l;
    }

    @Override
    public void setOnClickListener(OnClickListener listener)
    {
        clickListener = listener;
    }

    /**
     * Reads the starting position from layout. For example, in percent mode getPositionPercent
     * 0.3456 gives progress 3456 of 10000. Also creates the two-decimal format that updatePageText
     * uses, so it must precede any refresh.
     */
    public void initLayout(LayoutCore layout, boolean isPage, int chapterCounts, int offsetStep)
    {
        pageFormat = NumberFormatUtil.createDecimalFormat("0.00");
        layoutCore = layout;
        isPageMode = isPage;
        if (isPageMode)
        {
            maxProgress = layoutCore.getBookPageCount() - 1;
            progress = layoutCore.getPageIndexCur();
        } else
        {
            maxProgress = percentScale;
            progress = (int) (layoutCore.getPositionPercent() * percentScale);
        }
        dividePageFinished = layoutCore.isDividePageFinished();
        this.offsetStep = offsetStep;
        this.chapterCount = chapterCounts;
    }

    /**
     * Re-reads the position from layoutCore and picks one of three displays. A disabled bar shows
     * perc out of 99 while page mode is still paginating. Everything is hidden when the current
     * chapter is temporary. Otherwise the live slider shows with its page label and chapter name.
     */
    public void refreshProgress(int perc)
    {
        if (isPageMode)
        {
            maxProgress = layoutCore.getBookPageCount() - 1;
            progress = layoutCore.getPageIndexCur();
        } else
        {
            maxProgress = percentScale;
            progress = (int) (layoutCore.getPositionPercent() * percentScale);
        }
        dividePageFinished = layoutCore.isDividePageFinished();

        if ((!dividePageFinished) && isPageMode)
        {
            chapterSeekBar.setVisibility(View.GONE);
            disableSeekBar.setVisibility(View.VISIBLE);
            pageInfoView.setVisibility(View.VISIBLE);
            pageInfoView.setText(APP.getString(R.string.being_paged));
            disableSeekBar.setMax(99);
            disableSeekBar.setProgress(perc);
        } else
        {
            chapterSeekBar.setVisibility(View.VISIBLE);
            disableSeekBar.setVisibility(View.GONE);
            if (layoutCore.isTempChapterCur())
            {
                chapterSeekBar.setVisibility(View.INVISIBLE);
                pageInfoView.setVisibility(View.INVISIBLE);
                chapterNameView.setVisibility(View.INVISIBLE);
            } else
            {
                updatePageText(progress, maxProgress);
                chapterSeekBar.setRange(maxProgress, chapterCount, progress);
                chapterName = layoutCore.getChapterNameCur();
                setChapName(chapterName);
                chapterSeekBar.setVisibility(View.VISIBLE);
                chapterNameView.setVisibility(View.VISIBLE);
                // A book with no pages yields maxProgress -1, so the page label is hidden.
                if (maxProgress >= 0)
                {
                    pageInfoView.setVisibility(View.VISIBLE);
                } else
                {
                    pageInfoView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Page mode shows a 1-based "page/total": index 4 with max 119 gives "5/120". In percent mode,
     * 2500 of 10000 gives floor(2500*10000/10000)=2500, which divided by 100 prints "25.00%".
     */
    private void updatePageText(int page, int maxPage)
    {
        if (pageInfoView != null)
        {
            if (isPageMode)
            {
                pageInfoView.setText((page + 1) + "/" + (maxPage + 1));
            } else
            {
                double range = Math.floor(page * (float) percentScale / maxPage);
                pageInfoView.setText(pageFormat.format(range / 100) + "%");
            }
        }
    }

    private void setChapName(String chapName)
    {
        if (chapterNameView != null)
        {
            if (!TextUtils.isEmpty(chapName))
            {
                // When the read config's mLanguage flag is set, non-empty names go through
                // core.convertStrFanJian with argument 1; null or empty text is shown as is.
                if (ConfigMgr.getInstance().getReadConfig().mLanguage)
                {
                    chapName = core.convertStrFanJian(chapName, 1);
                }
            }
            chapterNameView.setText(chapName);
        }
    }

    /**
     * Created as a field initializer, so it exists before build passes it to the slider.
     */
    public ViewPositionListener seekListener = new ViewPositionListener()
    {

        @Override
        public void onLayoutChanged(View key, int curr, int total)
        {
            // A settled slider position is stored, forwarded, and the chapter now current in
            // layoutCore is shown.
            progress = curr;
            if (changeSeekListener != null)
            {
                changeSeekListener.onSeekChanged(key, progress);
            }
            String name = layoutCore.getChapterNameCur();
            if (name != null)
            {
                // chapterName is only overwritten by non-null names; a null name clears the label
                // but keeps the old field.
                setChapName(chapterName = name);
            } else
            {
                setChapName("");
            }
        }

        @Override
        public void onScrolled(View key, int position, int total)
        {
            // Live drag preview; negative positions and an empty range are ignored.
            if (position >= 0 && total > 0)
            {
                // While paginating, page numbers are not final, so the label is left alone.
                if (dividePageFinished)
                {
                    updatePageText(position, total);
                }
                String name;
                if (isPageMode)
                {
                    name = layoutCore.getChapterNameByPageIndex(position);
                } else
                {
                    // Percent mode turns the scaled value back into a fraction, e.g. 5000 becomes
                    // 0.5.
                    name = layoutCore.getChapterNameByPercent(position / (float) percentScale);
                }
                if (name != null)
                {
                    chapterName = name;
                    setChapName(name);
                } else
                {
                    setChapName("");
                }
            }
        }
    };
}
