/*
 * Store view hooks for attachment, charge lists and countdown ticks; the view also supplies its
 * Resources, a refresh action and an empty view that may be null.
 */
package app.store.view;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.Nullable;

import com.torbedor.iReader.nativeBookStore.model.ChargeBean;

import java.util.List;

public interface StoreViewCallback {
	public void onAttached();

	public void onChargesLoaded(List<ChargeBean> data);

	public void onCountdownUpdate(long minute, String second, String seconds);

	public Resources getResources();

	public @Nullable
    View getEmptyView();

	void refresh();
	
}
