/*
 * Callback for asking a listener to refresh.
 */
package localsearch;

public interface RefreshListener {
	public void onRefresh();
}
