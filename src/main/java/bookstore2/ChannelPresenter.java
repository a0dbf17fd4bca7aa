/*
 * Loads home page data through StoreDataLoader, keeps the latest HomePageBean, and drives a
 * HomePageCallback with channel tabs. Callbacks are posted through a Handler bound to the thread
 * that built the presenter, so view updates and loadingFlag changes run there. loadingFlag is set
 * by loadChannels and cleared only in the posted success and error tasks, which blocks overlapping
 * loads. Visible channels are filtered by isShow, and per-key entries in a SharedPreferences file
 * named by TabSortCache can be queried or removed when a channel is reset.
 */
package bookstore2;

import android.content.SharedPreferences;
import android.os.Handler;

import androidx.recyclerview.widget.ItemTouchHelper;

import app.analytics2.SensorDataReporter;
import app.bookstore.DataCallback;
import app.bookstore.StoreDataLoader;
import app.bookstore.TabSortCache;
import app.store.view.HomePageCallback;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.model.HomePageBean;
import com.torbedor.iReader.nativeBookStore.model.StoreTabBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ChannelPresenter extends BasePresenter {
	public static final int STATE_EMPTY = 0;
	public static final int STATE_NORMAL = 1;
	public static final int STATE_ERROR = 2;

	/**
	 * The no-argument Handler binds to the Looper of the constructing thread, so the presenter
	 * must be created on a thread that has one.
	 */
	public Handler handler = new Handler();

	public ItemTouchHelper itemTouchHelper;

	public HomePageBean homePage;
	public AtomicBoolean loadingFlag = new AtomicBoolean(false);

	public SharedPreferences preferences;

	/**
	 * Holds the result of the most recent filterVisibleChannels call.
	 */
	public List<StoreTabBean> visibleChannels;

	/**
	 * 当前选中的位置
	 */
	public int tabIndex = 0;

	public String getFirstOriJson() {
		if (homePage == null) return null;
		return homePage.getFirstOriJson();
	}

	public HomePageBean getHomePage() {
		return homePage;
	}

	public ArrayList<StoreTabBean> getChannels2() {
		if (homePage != null) {
			List<StoreTabBean> list = homePage.getChannels();
			// The cast throws ClassCastException if getChannels returns a List that is not an
			// ArrayList.
			return (ArrayList<StoreTabBean>)list;
		}
		return null;
	}

	public HomePageCallback view;

	/**
	 * Requires a loaded homePage; the full list is stored, but only the visible tabs are sent to
	 * the view.
	 */
	public void updateChannels(List<StoreTabBean> tabs) {
		homePage.setChannels(tabs);
		view.onTabsLoaded(filterVisibleChannels(tabs));
	}

	public ChannelPresenter(BookStoreFragmentBase fragment) {
		super(fragment);
		// The fragment must implement HomePageCallback, or this cast throws.
		view = (HomePageCallback) fragment;
		try {
			// On failure preferences stays null, and containsPreference and resetChannel both
			// check for that.
			preferences = APP.getAppContext().getSharedPreferences(
					TabSortCache.getSortFileName(), APP.getPreferencesMode());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setTabIndex(int index) {
		tabIndex = index;
	}

	public synchronized void loadChannels(final boolean isForceRefresh) {
		if (loadingFlag.get()) {
			return;
		}
		// onStart does not clear the flag; only the posted success and error tasks do.
		loadingFlag.set(true);
		StoreDataLoader.loadHomePageData(tabIndex,
				new DataCallback<HomePageBean>() {

					@Override
					public void onStart() {
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (view != null && getFragment() != null
										&& !getFragment().isUiDestroyed()) {
									view.onHomeRetry();
								}
							}
						});
					}

					@Override
					public void onSuccess(HomePageBean data, boolean fromCache) {
						handler.post(() -> {
								// Cleared before the view checks, so a destroyed fragment does not
								// block later loads.
								loadingFlag.set(false);
								if (view == null || getFragment() == null
										|| getFragment().isUiDestroyed())
									return;
								// Unless the refresh is forced, a result whose channel list equals
								// the current one element by element keeps the old homePage and
								// only calls onHomeEmpty. Otherwise the new data replaces homePage
								// and onHomePageLoaded runs before onHomeEmpty.
								if (!isForceRefresh && homePage != null
										&& homePage.getChannels() != null
										&& homePage.getChannels().equals(
										data.getChannels())) { // 如果和本地一样
									view.onHomeEmpty();
								} else {
									homePage = data;
									view.onHomePageLoaded(data);
									view.onHomeEmpty();
								}
						});
						// The analytics event is sent directly on the loader's callback thread,
						// whether or not the view still exists.
						SensorDataReporter.INSTANCE.trackEventPairs("channel_get",
								"is_normal_expose",true);
					}

					@Override
					public void onError(String errCode) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								loadingFlag.set(false);
								if (view == null || getFragment() == null
										|| getFragment().isUiDestroyed()) {
									return;
								}
								view.onHomeEmpty();
								view.onHomeLoading();
							}
						});
						SensorDataReporter.INSTANCE.trackEventPairs("channel_get",
								"is_normal_expose",false,"error_code",errCode);
					}

				}, !isForceRefresh);
	}

	/**
	 * Only index 0 returns stored JSON. It needs homePage to be loaded, or it throws.
	 */
	public String getFirstOriJsonForIndex(int pageIndex) {
		if (0 == pageIndex) {
			return homePage.getFirstOriJson();
		} else {
			return null;
		}
	}

	public String getChannelKey(int channelIndex) {
		try {
			return homePage.getChannels().get(channelIndex).getKey();
		} catch (Exception e) {
			// Any failure gives "0", for example a null homePage or an index past the channel
			// list.
			return "0";
		}
	}

	/**
	 * 过滤显示出来的频道
	 */
	public List<StoreTabBean> filterVisibleChannels(List<?> tabList) {
		List<StoreTabBean> resultList = new ArrayList<StoreTabBean>();
		// Elements that are not StoreTabBean are skipped, as are tabs whose isShow is false.
		for (Object obj : tabList) {
			if (obj instanceof StoreTabBean) {
				StoreTabBean item = (StoreTabBean) obj;
				if (item.isShow()) {
					resultList.add(item);
				}
			}

		}
		visibleChannels = resultList;
		return resultList;
	}

	public boolean containsPreference(String key) {
		boolean containsKey = false;
		if (preferences == null) {
			return containsKey;
		}
		containsKey = preferences.contains(key);
		return containsKey;
	}

	public void resetChannel(String key, int index) {
		// index refers to the full channel list, not the visible one. The light flag is cleared,
		// and apply removes the key without waiting for the write.
		StoreTabBean tabBean = homePage.getChannels().get(index);
		tabBean.setIsLight(false);
		if (preferences != null) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.remove(key);
			editor.apply();
		}
	}

}
