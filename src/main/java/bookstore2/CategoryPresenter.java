/*
 * Loads a category tree from one endpoint, keeps the parsed CategoryAreaBean and the chosen
 * top-level index, and answers selection and detail lookups from them. loadCategory admits one
 * request at a time through requestGuard, which is released on the failure and success events.
 * RequestUtil may report either cached or network data, and that flag is passed on to the
 * listener. selectCategory and getCategoryDetail read only the stored area, so they do nothing
 * useful until a load has succeeded.
 */
package bookstore2;

import app.store.view.CategoryCallback;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.model.CategoryAreaBean;
import com.torbedor.iReader.nativeBookStore.model.CategoryBean;
import com.torbedor.iReader.nativeBookStore.model.CategoryDetailBean;
import com.torbedor.iReader.tools.RequestUtil;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class CategoryPresenter {
	public CategoryCallback listener;
	public String categoryId;
	/**
	 * Index into the top-level category list. selectCategory sets it, and getCategoryDetail uses
	 * it for the first lookup level.
	 */
	public int selectedIndex = 0;
	//分类数据是否使用了缓存
	public boolean useCache = false;
	/**
	 * Only reports state; requestGuard is what actually blocks overlapping loads.
	 */
	public boolean requesting = false;

	public CategoryAreaBean categoryArea;

	public AtomicBoolean requestGuard = new AtomicBoolean(false);

	public boolean isRequesting() {
		return requesting;
	}

	public CategoryPresenter(CategoryCallback listener) {
		this.listener = listener;
	}

	public void setListener(CategoryCallback listener) {
		this.listener = listener;
	}

	public void release() {
		listener = null;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * 加载分类数据
	 *
	 * @param useCache 是否使用缓存
	 */
	public void loadCategory(final boolean useCache) {
		// Returns at once while a load runs; the guard is reset only on event 0 or 5.
		if (!requestGuard.compareAndSet(false, true)) {
			return;
		}
		// Stored so the callbacks report the useCache value of the call that won the guard.
		this.useCache = useCache;
		listener.onCategorySelected(useCache);
		requesting = true;
		String url = "https://api.bookstore.example/store/category?id=" + categoryId + "&book_num=3";
		RequestUtil.onGetData(useCache, url, new OnHttpsEventCacheListener() {
			@Override
			public void onHttpEvent(boolean isCache, int msgType, Object resId) {
				// 0：请求失败，5：请求成功
				switch (msgType) {
					case 0:
						requesting = false;
						if(listener == null) {
							requestGuard.set(false);
							return;
						}
						listener.onCategoryExpanded(CategoryPresenter.this.useCache);
						listener.onCategoryChecked(CategoryPresenter.this.useCache);
						requestGuard.set(false);
						break;
					case 5:
						requesting = false;
						// A null payload keeps the previous categoryArea, while a payload that
						// fails to parse replaces it with null.
						if (resId != null) {
							final String json = (String) resId;
							categoryArea = parseCategoryArea(json);
						}
						if(listener == null) {
							requestGuard.set(false);
							return;
						}
						listener.onCategoryExpanded(CategoryPresenter.this.useCache);
						// The inverse of isCache is passed, so true means the area came from the
						// network.
						listener.onAreaLoaded(!isCache, categoryArea);
						requestGuard.set(false);
						break;
				}
			}
		});
	}


	/**
	 * 点击分类
	 *
	 * @param selectedPosition
	 */
	public void selectCategory(int selectedPosition) {
		// An unloaded area or an index outside 0..size-1 is ignored and leaves selectedIndex
		// unchanged; for example, 3 in a list of 3 returns here.
		if (categoryArea == null
				|| categoryArea.getCategoryBeanList() == null
				|| selectedPosition >= categoryArea.getCategoryBeanList()
						.size() || selectedPosition < 0) {
			return;
		}
		selectedIndex = selectedPosition;
		CategoryBean bean = categoryArea.getCategoryBeanList().get(
				selectedIndex);
		listener.onCategoryLoaded(bean);
	}

	/**
	 * 解析JSON
	 *
	 * @param json
	 * @return
	 */
	private CategoryAreaBean parseCategoryArea(String json) {
		try {
			JSONObject obj = new JSONObject(json);
			int code = obj.optInt("code");
			String msg = obj.optString("msg");
			JSONObject body = obj.optJSONObject("body");
			// A missing body throws a NullPointerException here, which the catch turns into a null
			// result.
			JSONObject jsonObject = body.optJSONObject("category");
			if (jsonObject != null) {
				// 解析
				return CategoryAreaBean.parse(jsonObject);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取选中的分类详情
	 *
	 * @param selectedSecondPosition
	 * @return
	 */
	public CategoryDetailBean getCategoryDetail(int selectedSecondPosition) {
		// Any missing level or out-of-range index returns null, for example a null categoryArea or
		// a second position past the detail list.
		try {
			CategoryBean categoryBean = categoryArea.getCategoryBeanList()
					.get(getSelectedIndex());
			CategoryDetailBean detailBean = categoryBean.getCategoryDetailBeanList()
					.get(selectedSecondPosition);
			return detailBean;
		} catch (Exception e) {
			return null;
		}
	}

	public CategoryAreaBean getCategoryArea() {
		return categoryArea;
	}

}
