/*
 * Loads the store items of one channel URL through StoreDataLoader.loadChannel and reports them to
 * a StoreItemCallback. Results are posted through a Handler on the creating thread. The last
 * successful list is kept in items and replayed at once on non-refresh loads, before the new
 * answer arrives. Every view call is gated by isAttached from BasePresenter, while failed and
 * items are updated even when detached.
 */
package bookstore2;

import android.os.Handler;

import app.bookstore.DataCallback;
import app.bookstore.StoreDataLoader;
import app.store.view.StoreItemCallback;
import app.util.StringUtils;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean;

import java.util.List;

public class StoreItemLoader extends BasePresenter {
	public StoreItemCallback view;
	public List<BaseStoreItemBean> items;

	/**
	 * Set true on start and on error and false on success, so it also reads true while a load is
	 * pending.
	 */
	public boolean failed;

	public Handler handler = new Handler();

	public boolean isFailed() {
		return failed;
	}

	public StoreItemLoader(BookStoreFragmentBase fragment) {
		super(fragment);
		view = (StoreItemCallback) fragment;
	}

	@Override
	public void detach() {
		super.detach();
		view = null;
	}

	public void setView(StoreItemCallback view) {
		// Also replaces the fragment, so the view must be a BookStoreFragmentBase or this cast
		// throws.
		fragment = (BookStoreFragmentBase) view;
		this.view = view;
	}

	public void load(String url) {
		loadItems(url, null, false);
	}

	public void loadWithParam(String url, String param) {
		loadItems(url, param, false);
	}

	public void loadSilently(String url, boolean isRefresh) {
		loadItems(url, null, isRefresh);
	}

	public void loadItems(final String url, String param, final boolean isRefresh) {
		// A non-refresh load shows the cached list first; a refresh shows nothing until the loader
		// answers.
		if (!isRefresh && items != null) {
			view.onStoreItemsLoaded(items);
		}
		StoreDataLoader.loadChannel(url, param, new DataCallback<List<BaseStoreItemBean>>() {
			@Override
			public void onStart() {
				handler.post(new Runnable() {
					@Override
					public void run() {
						failed = true;
						if (!isAttached()) {
							return;
						}
						view.onStoreStart();
					}
				});
			}

			@Override
			public void onSuccess(final List<BaseStoreItemBean> data, final boolean fromCache) {
				// The scan runs on the loader's thread before posting and stops at the first item
				// whose style is "comment".
				boolean isComment = false;
				if ((data != null) && (data.size() > 0)) {
					for (int i = 0; i < data.size(); i++) {
						BaseStoreItemBean itemBean = data.get(i);
						if ("comment".equals(itemBean.mStyle)) {
							isComment = true;
							break;
						}
					}
				}
				final boolean finalIsComment = isComment;
				handler.post(new Runnable() {
					@Override
					public void run() {
						failed = false;
						// Cached even when detached, so a later load can replay it.
						items = data;
						if (!isAttached()) {
							return;
						}
						// onStoreRetry runs only for network results, never for cached ones.
						if(!fromCache){
							view.onStoreRetry();
						}
						view.onStoreItemsLoaded(data);
						if (finalIsComment) {
							view.onStoreFinish();
						}
					}
				});
			}

			@Override
			public void onError(final String errCode) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						failed = true;
						if (!isAttached()) {
							return;
						}
						// A non-blank mapped URL goes to onStoreError; any other code is shown as
						// a message through onStoreMessage.
						String url = resolveErrorUrl(errCode);
						if ((!StringUtils.isBlank(url))) {
							view.onStoreError(url);
						} else {
							view.onStoreMessage(errCode);
						}
					}
				});
			}
		}, !isRefresh);
	}

	private String resolveErrorUrl(String errCode) {
		try {
			//未完成实名认证
			if (errCode.equals("100015")) {
				return URL.USER_CERTIFICATION_WAIT_URL;
			}
		} catch (Throwable e) {
			e.printStackTrace();
			return null;
		}
		return null;
	}

}
