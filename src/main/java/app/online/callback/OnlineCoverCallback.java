/*
 * Declares the callbacks a cover host receives: URL loads, page opens with a launch value, cover
 * list updates with a left-scroll permission, and loading and fullscreen changes.
 */
package app.online.callback;

import app.message.NotifyMessage;

import java.util.List;

public interface OnlineCoverCallback {

	void onUrlLoadStart(String url);

	void onCoversUpdated(List<NotifyMessage> coverViews, boolean isCanScrollLeft);

	void onLoadingChanged(boolean isLoading);

	void onFullscreenChanged(boolean isFullscreen);

	void onLoadUrl(String url);

	void onOpenPage(String url, int launch);

	void onCoversChanged(List<NotifyMessage> coverViews, boolean isCanScrollLeft);

}
