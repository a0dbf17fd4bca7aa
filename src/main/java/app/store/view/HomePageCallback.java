/*
 * Callbacks for the store home page: empty, loading and retry states, plus page data, a pop-up ad
 * bean and the tab list.
 */
package app.store.view;

import com.torbedor.iReader.nativeBookStore.model.HomePageBean;
import com.torbedor.iReader.nativeBookStore.model.StorePopADBean;
import com.torbedor.iReader.nativeBookStore.model.StoreTabBean;

import java.util.List;

public interface HomePageCallback {
	
	void onHomeEmpty();

	void onHomeLoading();

	void onHomeRetry();

	public void onHomePageLoaded(HomePageBean homePage);

	public void onPopAdLoaded(StorePopADBean bean);

	public void onTabsLoaded(List<StoreTabBean> tabList);

}
