package app.action;

/**
 * 书架界面回调
 *
 */
public interface ShelfCallback {

	/**
	 * 刷新
	 */
	public void onRefresh();

	/**
	 * 加载完成
	 */
	public void onLoad();
}
