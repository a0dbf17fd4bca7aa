/*
 * Contract for a view-backed page: prepare, show, visibility, release and extras from a Bundle,
 * with getView allowed to return null.
 */
package app.ad.banner;

import android.os.Bundle;
import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PageView {

    void onPrepare();

    void onShow();

    void setVisible(boolean visible);

    void release();

    void setExtras(@NotNull Bundle bundle);

    @Nullable
    View getView();
}
