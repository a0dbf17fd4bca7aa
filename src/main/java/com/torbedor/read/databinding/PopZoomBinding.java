/*
 * Gives typed access to the pop_zoom layout: a LinearLayout root holding a Line_SwitchButton and a
 * Line_Aliquots. Both inflate overloads end in bind, which checks both views and builds the
 * binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.View.box.Line_Aliquots;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.read.R;

public final class PopZoomBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView_;
    @NonNull
    public final Line_SwitchButton settingReadDisableZoom;
    @NonNull
    public final Line_Aliquots zoomLayout;

    public PopZoomBinding(@NonNull final LinearLayout rootView, @NonNull Line_SwitchButton settingReadDisableZoom, @NonNull Line_Aliquots zoomLayout) {
        this.rootView_ = rootView;
        this.settingReadDisableZoom = settingReadDisableZoom;
        this.zoomLayout = zoomLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static PopZoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopZoomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaches only through addView, so attachToParent true with a null parent throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.pop_zoom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopZoomBinding bind(@NonNull View rootView) {
        // The name is set before each lookup. If setting_read_disable_zoom_id is absent, the
        // method stops with "settingReadDisableZoomId" and never looks up zoom_layout.
        String missingId;
        missingId:
        {
            missingId = "settingReadDisableZoomId";
            Line_SwitchButton settingReadDisableZoom = rootView.findViewById(R.id.setting_read_disable_zoom_id);
            if (settingReadDisableZoom == null) {
                break missingId;
            }

            missingId = "zoomLayout";
            Line_Aliquots zoomLayout = rootView.findViewById(R.id.zoom_layout);
            if (zoomLayout == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws a ClassCastException.
            return new PopZoomBinding((LinearLayout) rootView, settingReadDisableZoom, zoomLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
