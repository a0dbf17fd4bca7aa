/*
 * Shows an optional title above a horizontal Gallery, loaded from R.layout.read_group_gallery, for
 * grids of items on the reading page. init inflates the layout, hides the subject value view,
 * colours the title from the current theme, and routes gallery touches through a GestureDetector.
 * Only the constructors that take an AttributeSet, including the width variant, run init. With the
 * Context-only constructor, gallery and titleView stay null: setAdapter and setTitle check for
 * this, but the other setters expect the gallery to exist. Callers supply the adapter, the item
 * listeners and the spacing after construction.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

/**
 * 分组Gallery。
 * 阅读页面Gallery阵列控件。
 */
public class GroupGallery extends ThemeLinearLayout {
    public LayoutInflater inflater;
    public TextView titleView;
    public Gallery gallery;
    public AdapterView.OnItemClickListener clickListener;
    public AdapterView.OnItemLongClickListener longClickListener;

    /**
     * Field default that catches and logs any exception from gesture handling and reports the
     * event as handled. init replaces it with a TouchSafeGestureDetector.
     */
    public GestureDetector gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener()) {

        @Override
        public boolean onTouchEvent(MotionEvent me) {
            try {
                return super.onTouchEvent(me);
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }
        }
    };

    /**
     * Consumes every touch event that reaches this layout itself, so none pass on to its parent
     * from here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return true;
    }

    public GroupGallery(Context context) {
        super(context);
    }

    /**
     * Goes through the AttributeSet constructor so that init creates the gallery before the
     * spacing is applied.
     */
    public GroupGallery(Context context, int galleryWidth) {
        this(context, null);
        setSpaceWid(galleryWidth);
    }

    public GroupGallery(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs, 0);

    }

    /**
     * Does nothing when the adapter is null or the gallery was never inflated.
     */
    public void setAdapter(BaseAdapter adapter) {

        if (adapter != null && gallery != null) {
            gallery.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the inflated views directly to this layout, so the findViewById calls below
        // search its own children.
        inflater.inflate(R.layout.read_group_gallery, this, true);
        setOrientation(VERTICAL);

        titleView = (TextView) findViewById(R.id.box_subject);
        View viewValue = findViewById(R.id.box_subject_value);
        viewValue.setVisibility(GONE);

        gallery = (Gallery) findViewById(R.id.group_gallery_id);

        gestureDetector = new TouchSafeGestureDetector(new GestureDetector.SimpleOnGestureListener());

        // The detector's return value decides whether this listener consumes the event before the
        // gallery's own touch handling.
        gallery.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent e) {
                return gestureDetector.onTouchEvent(e);
            }
        });

        titleView.setTextColor(APP.mITheme.loadColor(R.color.color_font_box_Subject));
    }

    public void setGalleryBg(int idBg) {
        gallery.setBackgroundResource(idBg);
    }

    public void setSelection(int index) {
        gallery.setSelection(index);
    }

    public void setSpaceWid(int dim) {
        gallery.setSpacing(dim);
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }

    }

    public void setTitle(int resId) {
        if (titleView != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(resId);
        }

    }

    /**
     * Passes events straight to GestureDetector, with no exception handling of its own.
     */
    public class TouchSafeGestureDetector extends GestureDetector {

        public TouchSafeGestureDetector(GestureDetector.OnGestureListener listener) {
            super(listener);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return super.onTouchEvent(ev);
        }
    }

    /**
     * Also installs the same touch listener again, routed through the current gestureDetector.
     */
    public void setItemListeners(AdapterView.OnItemClickListener listener, AdapterView.OnItemLongClickListener longClickListener) {
        this.clickListener = listener;
        this.longClickListener = longClickListener;
        gallery.setOnItemClickListener(clickListener);
        gallery.setOnItemLongClickListener(this.longClickListener);

        gallery.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent e) {
                return gestureDetector.onTouchEvent(e);
            }
        });

    }
}
