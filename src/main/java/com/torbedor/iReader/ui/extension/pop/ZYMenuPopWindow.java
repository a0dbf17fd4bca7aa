/*
 * Popup menu that lists string resources in a ListView, placed from the top-left of an anchor's
 * visible area and faded in and out over 200 ms. setMenus turns each resource id into a MenuItem2
 * with its resolved text, and the adapter renders those items, applying the color, height, gravity
 * and size overrides only when they differ from -1. Showing turns off gestures on the current
 * ActivityBase and the delayed dismissal turns them back on. An item click runs the caller's
 * listener and then dismisses the menu.
 */
package com.torbedor.iReader.ui.extension.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

public class ZYMenuPopWindow extends BasePopupWindow {
	public List<MenuItem2> items = new ArrayList<MenuItem2>();
	public Context context;
	public BaseAdapter adapter;
	public View menuView;
	public ListView listView;
	/**
	 * These four fields use -1 to mean keep the item layout's own value; for textColor this also
	 * means opaque white, whose int value is -1, cannot be applied.
	 */
	public int textColor = -1;
	public int gravity = -1;
	public int itemHeight = -1;
	public int textSize = -1;

	public ZYMenuPopWindow() {
		// Null context and null menus: the application instance is used and the list stays empty
		// until setMenus is called.
		this(null, null);
	}

	public ZYMenuPopWindow(int... menus) {
		this(null, menus);
	}

	public ZYMenuPopWindow(Context mContext, int... menus) {

		if (mContext == null) {
			// Without a Context, the application instance is used for inflating views and
			// resolving strings.
			context = IreaderApplication.getInstance();
		} else {
			context = mContext;
		}
		if (Build.VERSION.SDK_INT >= 22) {
			// From API 22 the popup is not attached to the parent's decor, so it is positioned
			// independently of that decor.
			setAttachedInDecor(false);
		}
		initView();
		setMenus(menus);
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	private void initView() {

		menuView = LayoutInflater.from(context).inflate(R.layout.common_pop_menu_layout, null);
		listView = (ListView) menuView.findViewById(R.id.common_menu_list);
		// A transparent cache hint keeps the list from painting a solid color behind rows while
		// scrolling.
		listView.setCacheColorHint(0);
		adapter = createAdapter();
		setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		listView.setAdapter(adapter);

		// Below API 20 the window gets a gray shape background with a 1dp inset; newer versions
		// use a fully transparent background.
		if (Build.VERSION.SDK_INT < 20) {
			setBackgroundDrawable(APP.getAppContext().getResources().getDrawable(R.drawable.bg_btn_gray_shape));
			int padding = Util.dipToPixel(context, 1);
			menuView.setPadding(padding, padding, padding, padding);
		} else {
			setBackgroundDrawable(new ColorDrawable(0));
		}
		setFocusable(true);
		setOutsideTouchable(false);
		setContentView(menuView);
	}

	public void setMenus(int... menus) {
		// A null array keeps the current items; any other array, even an empty one, replaces them.
		if (menus == null)
			return;
		items.clear();
		for (int stringId : menus) {
			// The resource id doubles as the item id in getItemId and as the key that picks
			// content descriptions in getView.
			items.add(new MenuItem2(stringId, context.getResources().getString(stringId)));
		}
		adapter.notifyDataSetChanged();
	}

	public void setOnItemClick(final AdapterView.OnItemClickListener itemClick) {
		// dismiss runs after the caller's listener, so the fade-out starts once the click is
		// handled.
		listView.setOnItemClickListener((parent, view, position, id) -> {
			itemClick.onItemClick(parent, view, position, id);
			dismiss();
		});
	}

	public void show(View anchor) {
		// Default offset is 14dp to the right of the anchor's left edge, level with its top.
		show(anchor, Gravity.TOP | Gravity.LEFT, 14, 0);
	}

	public void show(View anchor, int gravity) {
		show(anchor, gravity, 14, 0);
	}

	public void show(View anchor, int marginLeft, int marginTop) {
		show(anchor, Gravity.TOP | Gravity.LEFT, marginLeft, marginTop);
	}

	public void show(View anchor, int gravity, int marginLeft, int marginTop) {
		Activity activity = APP.getCurrActivity();
		// Gestures on the current screen stay off until the posted dismissal re-enables them.
		if (activity instanceof ActivityBase) {
			((ActivityBase) activity).setGuestureEnable(false);
		}
		Rect r = new Rect();
		anchor.getGlobalVisibleRect(r);
		// Margins are in dp and are converted before being added to the pixel rectangle.
		int x = r.left + Util.dipToPixel(context, marginLeft);
		int y = r.top + Util.dipToPixel(context, marginTop);

		// Goes through BasePopupWindow.showAtLocation with the root view, so the show is posted
		// and skipped for a finishing Activity; the fade-in below starts right away on the content
		// view.
		super.showAtLocation(anchor.getRootView(), gravity, x, y);

		AlphaAnimation animation = new AlphaAnimation(0, 1);
		animation.setDuration(200);
		getContentView().startAnimation(animation);
	}

	public void setTextColor(int color) {
		this.textColor = color;
	}

	public void setItemHeight(int height) {
		this.itemHeight = height;
	}

	public void setGravity(int layoutGravity) {
		this.gravity = layoutGravity;
	}

	public void setListWidth(int width) {
		if (listView != null) {
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			// Width is given in dp.
			params.width = Util.dipToPixel(APP.getAppContext(), width);
			listView.setLayoutParams(params);
		}
	}

	public void setListBackgroundColor(int colorId) {
		if (listView != null) {
			// Takes a color resource id, not a color value.
			listView.setBackgroundColor(APP.getAppContext().getResources().getColor(colorId));
		}
	}

	private BaseAdapter createAdapter() {
		return new BaseAdapter() {
			@Override
			public int getCount() {
				return items.size();
			}

			@Override
			public Object getItem(int position) {
				return items.get(position);
			}

			@Override
			public long getItemId(int position) {
				// A click listener's id argument is therefore the string resource id of the
				// clicked entry.
				return items.get(position).stringRes;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// The holder is made once per inflated row and read back from the tag when the row
				// is reused.
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.common_menu_item_layout, null);
					MenuViewHolder holder = new MenuViewHolder(convertView);
					convertView.setTag(holder);
				}
				MenuViewHolder holder = (MenuViewHolder) convertView.getTag();
				holder.titleView.setText(items.get(position).title);
				// Known actions get a fixed content description that does not depend on the
				// displayed text.
				if (items.get(position).stringRes == R.string.notes_rename) {
					Util.setContentDesc(convertView, "edit_note");// 编辑笔记
				}
				if (items.get(position).stringRes == R.string.notes_delete) {
					Util.setContentDesc(convertView, "delete_note");// 删除该笔记
				}
				if (items.get(position).stringRes == R.string.notes_clear) {
					Util.setContentDesc(convertView, "clear_notes");// 清空笔记
				}
				if (items.get(position).stringRes == R.string.mark_delete) {
					Util.setContentDesc(convertView, "delete_bookmarks");// 删除该书签
				}
				if (items.get(position).stringRes == R.string.mark_clear) {
					Util.setContentDesc(convertView, "clear_bookmarks");// 清空书签
				}
				if (items.get(position).stringRes == R.string.cartoon_download_all_start) {
					Util.setContentDesc(convertView, "all_start");
				}
				if (items.get(position).stringRes == R.string.cartoon_download_all_pause) {
					Util.setContentDesc(convertView, "all_pause");
				}
				if (items.get(position).stringRes == R.string.cartoon_download_all_clear) {
					Util.setContentDesc(convertView, "clear_all_download_section");
				}
				if (items.get(position).stringRes == R.string.local_item_addshelf) {
					Util.setContentDesc(convertView, "add_to_bookshelf");// 添加到书架
				}
				if (items.get(position).stringRes == R.string.local_item_rename) {
					Util.setContentDesc(convertView, "rename");// 重命名
				}
				if (items.get(position).stringRes == R.string.local_item_delete) {
					Util.setContentDesc(convertView, "delete");// 删除
				}

				if (getTextColor(ZYMenuPopWindow.this) != -1) {
					holder.titleView.setTextColor(getTextColor(ZYMenuPopWindow.this));
				}
				if (getItemHeight(ZYMenuPopWindow.this) != -1) {
					// Padding is cleared so the fixed height alone sets the row size; new params
					// are created when the row has none.
					holder.titleView.setPadding(0, 0, 0, 0);
					AbsListView.LayoutParams params = (AbsListView.LayoutParams) holder.titleView.getLayoutParams();
					if (params == null)
						params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					params.height = Util.dipToPixel(APP.getAppContext(), getItemHeight(ZYMenuPopWindow.this));
					holder.titleView.setLayoutParams(params);
				}
				if (getGravity(ZYMenuPopWindow.this) != -1) {
					holder.titleView.setGravity(getGravity(ZYMenuPopWindow.this));
				}
				if (getTextSize(ZYMenuPopWindow.this) != -1) {
					// TextView.setTextSize(float) reads the value as sp.
					holder.titleView.setTextSize(getTextSize(ZYMenuPopWindow.this));
				}
				return convertView;
			}
		};
	}

	public static int getTextColor(ZYMenuPopWindow menu) {

		return menu.textColor;
	}

	public static int getItemHeight(ZYMenuPopWindow menu) {
		return menu.itemHeight;
	}

	public static int getGravity(ZYMenuPopWindow menu) {
		return menu.gravity;
	}

	public static int getTextSize(ZYMenuPopWindow menu) {
		return menu.textSize;
	}

	@Override
	public void dismiss() {

		// Stops any running fade-in before the fade-out starts.
		getContentView().clearAnimation();
		AlphaAnimation animation = new AlphaAnimation(1, 0);
		animation.setDuration(200);
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// 淡出结束后再真正关闭弹窗
				IreaderApplication.getInstance().getHandler().post(() -> {
					// With no current Activity, or one that is finishing, the window is not
					// dismissed and gestures are not re-enabled.
					if (APP.getCurrActivity() == null || APP.getCurrActivity().isFinishing()) {
						return;
					}
					// Calls the PopupWindow dismissal directly; calling this dismiss would start
					// another fade-out instead.
					ZYMenuPopWindow.super.dismiss();
					Activity activity = APP.getCurrActivity();
					if (activity instanceof ActivityBase) {
						((ActivityBase) activity).setGuestureEnable(true);
					}
				});
			}
		});
		getContentView().startAnimation(animation);
	}

	public static class MenuViewHolder {

		public TextView titleView;

		public MenuViewHolder(View strip) {
			titleView = (TextView) strip.findViewById(R.id.tv_menu_item);
		}
	}

	/**
	 * Pairs a string resource id with its text, resolved when setMenus runs.
	 */
	public static class MenuItem2 {
		public int stringRes;
		public String title;

		public MenuItem2(int stringRes, String title) {
			this.stringRes = stringRes;
			this.title = title;
		}
	}
}
