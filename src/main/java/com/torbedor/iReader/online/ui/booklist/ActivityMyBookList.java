/*
 * Shows the user's favorited book lists and created book lists as two pages of a ViewPager, each
 * page with its own list, load-more footer, empty view and no-network view. loadBookLists sends a
 * signed, paged request. LoadResponseListener hands the body to onListResponse, which appends the
 * parsed items to collectBookLists or createBookLists. It then posts through mHandler to advance
 * the offset, update the footer and push a copy to the page's adapter. Scrolling to the bottom
 * calls loadMore, which fetches only while the matching loadingMore flag is set. Long-press
 * deletion, the onResume refresh flags and onActivityResult all edit the same lists and paging
 * fields.
 */
package com.torbedor.iReader.online.ui.booklist;

import app.callback.ResultCallback;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.online.ui.booklist.detail.ActivityDetail;
import com.torbedor.iReader.online.ui.booklist.detail.ActivityDetailEdit;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import app.account.AccountSessionBase;

import app.http.monitor.HttpRequest;

import app.launcher.BookListNavigator;

import app.net2.UrlRewritingClient;

import app.util.BitmapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.booklist.ui.BookListFieldKeys;

import org.json.JSONArray;
import org.json.JSONObject;

import app.reader.ui.BookCoverDrawable;

/**
 * Implements OnPageChangeListener itself, so page changes from swipes and from tab-label clicks
 * both reach selectTab through onPageSelected.
 */
public class ActivityMyBookList extends ActivityBase implements ViewPager.OnPageChangeListener
{
	public ZYTitleBar titleBar;

	public ZYViewPager viewPager;
	public BookListPagerAdapter pagerAdapter;

	public TextView collectTab; // 收藏
	public TextView myTab; // 我的
	public LinearLayout collectIndicator;
	public LinearLayout myIndicator;
	public View.OnClickListener tabClickListener;

	/**
	 * Both pages inflate the same layout, so each pair holds views with the same ids, found under
	 * different page roots.
	 */
	public View collectNoNetView;
	public View createNoNetView;
	public View collectEmptyView;
	public View createEmptyView;
	public ListView collectListView;
	public ListView createListView;
	public BookListAdapter collectAdapter;
	public BookListAdapter createAdapter;

	/**
	 * Master copies of the loaded items, appended page by page in onListResponse. The adapters
	 * hold their own shallow clones, so a change here is shown only after updateBookLists.
	 */
	public ArrayList<BookListFieldKeys> collectBookLists = new ArrayList<BookListFieldKeys>();
	public ArrayList<BookListFieldKeys> createBookLists = new ArrayList<BookListFieldKeys>();

	public View collectFooterView, createFooterView;
	public View collectFooterProgress, createFooterProgress;
	public TextView collectFooterText, createFooterText;

	/**
	 * collectPage is sent as the start parameter and grows by collectPageSize after each response,
	 * so it is a 1-based item offset rather than a page number: 1, 11, 21 with a size of 10.
	 * collectTotal is the server's total, and collectLoadingMore gates loadMore.
	 */
	public int collectPage = 1;
	public int collectPageSize = 10;
	public int collectTotal = 0;
	public boolean collectLoadingMore = false;
	/**
	 * The same paging state for the created tab, kept separately so the two tabs page
	 * independently.
	 */
	public int createPage = 1;
	public int createPageSize = 10;
	public int createTotal = 0;
	public boolean createLoadingMore = false;
	/**
	 * Set before leaving for screens that can change a tab's data; onResume reloads that tab from
	 * offset 1 and clears the flag.
	 */
	public boolean needRefreshCreate = false;
	public boolean needRefreshCollect = false;

	/**
	 * Read in onActivityResult as an index into the current tab's master list.
	 */
	public int clickedPosition; // 点击的 listview item 位置

	public int tabSource = 2; // 切换tab 的来源. 1=点击上方title文字. 2=左右滑动
	/**
	 * True while no list request of that type is in flight. loadBookLists clears it when sending,
	 * and LoadResponseListener sets it back on any event, so at most one request per tab is
	 * outstanding.
	 */
	public boolean createCanLoad = true;
	public boolean collectCanLoad = true;
	/**
	 * Holds FLG_COLLECT or FLG_CREATE as set by selectTab; onActivityResult uses it to pick the
	 * list that clickedPosition refers to.
	 */
	public int currentTab = FLG_COLLECT;

	public static final int FLG_COLLECT = 1; // 我的收藏
	public static final int FLG_CREATE = 2; // 我创建的
	/**
	 * Request code that onActivityResult checks before reading the collect and doLike extras.
	 */
	static final int REQUEST_BOOKLIST = 0x00010001;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_booklist);

		// Building the pages also starts the first load for each tab.
		initViewPager();

		BEvent.event("myBklist_entry");
	}

	/**
	 * Builds the title bar and both pages, then wires the tab labels. Page 0 is the collect tab
	 * and page 1 the create tab; the collect tab starts selected to match the ViewPager's initial
	 * item.
	 */
	private void initViewPager()
	{
		initTitleBar();

		viewPager = (ZYViewPager) findViewById(R.id.my_booklist_view_pager);
		List<View> pageViews = new ArrayList<View>();
		pageViews.add(createCollectPage());
		pageViews.add(createCreatePage());

		pagerAdapter = new BookListPagerAdapter(pageViews);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);

		collectTab = (TextView) findViewById(R.id.collect_text);
		myTab = (TextView) findViewById(R.id.my_text);

		tabClickListener = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Marks the change as click-driven before the ViewPager reports it through
				// onPageSelected, which calls selectTab.
				tabSource = 1; // 1=点击上方title文字. 2=左右滑动
				if (v == collectTab)
				{
					viewPager.setCurrentItem(0, true);
				}
				else if (v == myTab)
				{
					viewPager.setCurrentItem(1, true);
				}
			}
		};
		myTab.setOnClickListener(tabClickListener);
		collectTab.setOnClickListener(tabClickListener);
		collectTab.setSelected(true);
		collectIndicator = (LinearLayout) findViewById(R.id.indicator_collect);
		myIndicator = (LinearLayout) findViewById(R.id.indicator_my);
		collectIndicator.setSelected(true);
	}

	/**
	 * Maps a ViewPager index to a tab: 0 selects FLG_COLLECT and any other value FLG_CREATE. It
	 * updates the selection state of the labels and indicators, then logs an event carrying the
	 * current tabSource.
	 */
	public void selectTab(int index)
	{
		currentTab = index == 0 ? FLG_COLLECT : FLG_CREATE;
		collectTab.setSelected(index == 0);
		collectIndicator.setSelected(index == 0);
		myIndicator.setSelected(index == 1);
		myTab.setSelected(index == 1);

		if (index == 1)
		{
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("tg", tabSource + "");
			BEvent.event("enterMybklist", map);
		}
		else
		{
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("tg", tabSource + "");
			BEvent.event("bklistPCollect", map);
		}

		// Reset because a swipe never sets tabSource, so the next swipe-driven selection is
		// reported as 2.
		tabSource = 2; // 1=点击上方title文字. 2=左右滑动
	}

	/**
	 * Builds the collect page: a no-network retry view, an empty view whose icon opens the channel
	 * screen, and a list with a disabled load-more footer. It then requests the first items at
	 * offset 1.
	 */
	private View createCollectPage()
	{
		View parent = View.inflate(this, R.layout.my_booklist_item, null);

		collectNoNetView = parent.findViewById(R.id.booklist_channel_no_net);
		collectNoNetView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The retry sends a request only when Device.getDeviceType() is not -1; otherwise
				// it shows the no-network toast.
				if (Device.getDeviceType() == -1)
				{
					APP.showToast(R.string.booklist_nonet_toast);
				}
				else
				{
					loadBookLists(FLG_COLLECT);
				}
			}
		});

		ImageView noIcon = (ImageView) parent.findViewById(R.id.my_booklist_item_no_iv);
		TextView noText = (TextView) parent.findViewById(R.id.my_booklist_item_no_tv);

		noIcon.setImageResource(R.drawable.my_booklist_search_icon);
		noText.setText(getResources().getString(R.string.my_booklist_find));

		collectListView = (ListView) parent.findViewById(R.id.my_booklist_listview);
		collectListView.setOnScrollListener(new AbsListView.OnScrollListener()
		{
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState)
			{
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
			{
				// True when the last row, footer included, is visible. This fires on every scroll
				// callback at the bottom, so loadMore relies on collectLoadingMore to send only
				// one request.
				if (firstVisibleItem + visibleItemCount == totalItemCount)
				{
					loadMore(FLG_COLLECT);
				}
			}
		});
		collectAdapter = new BookListAdapter(FLG_COLLECT);
		collectEmptyView = parent.findViewById(R.id.my_booklist_item_no_ll);
		noIcon.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Makes onResume reload the collect tab from offset 1 when this screen comes back.
				needRefreshCollect = true;
				Intent intent = new Intent(ActivityMyBookList.this, ActivityBookListChannel.class);
				startActivity(intent);
				Util.overridePendingTransition(ActivityMyBookList.this, R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		collectEmptyView.setVisibility(View.GONE);

		collectFooterView = View.inflate(this, R.layout.booklist_channel_footerview, null);
		collectFooterProgress = collectFooterView.findViewById(R.id.load_more_progress);
		((AnimationDrawable) collectFooterProgress.getBackground()).start();
		collectFooterText = (TextView) collectFooterView.findViewById(R.id.load_more_text);

		collectFooterView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Manual retry after a failure. It disables the footer against repeated taps,
				// shows progress, and sets collectLoadingMore so that loadMore goes through.
				collectFooterView.setEnabled(false);
				collectFooterProgress.setVisibility(View.VISIBLE);
				collectFooterText.setText(getResources().getString(R.string.dealing_tip));
				collectLoadingMore = true;
				loadMore(FLG_COLLECT);
			}
		});
		// The footer starts disabled and is enabled only by the failure handlers, so tapping it
		// works only as a retry.
		collectFooterView.setEnabled(false);
		// Added before setAdapter, which older ListView versions require for footers.
		collectListView.addFooterView(collectFooterView);

		collectListView.setAdapter(collectAdapter);
		loadBookLists(FLG_COLLECT);
		return parent;
	}

	/**
	 * Mirrors createCollectPage for the created tab. Its empty view instead opens the creator with
	 * CreateType 0 and logs tg 0, while the title-bar button logs tg 1.
	 */
	private View createCreatePage()
	{
		View parent = View.inflate(this, R.layout.my_booklist_item, null);

		createNoNetView = parent.findViewById(R.id.booklist_channel_no_net);
		createNoNetView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (Device.getDeviceType() == -1)
				{
					APP.showToast(R.string.booklist_nonet_toast);
				}
				else
				{
					loadBookLists(FLG_CREATE);
				}
			}
		});

		createEmptyView = parent.findViewById(R.id.my_booklist_item_no_ll);
		ImageView icon = (ImageView) parent.findViewById(R.id.my_booklist_item_no_iv);
		icon.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				needRefreshCreate = true;
				Intent intent = new Intent(ActivityMyBookList.this, ActivityBookListCreater.class);
				intent.putExtra("CreateType", 0);
				startActivity(intent);
				Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("tg", "0");
				BEvent.event("bklistCreate", map);
			}
		});
		TextView text = (TextView) parent.findViewById(R.id.my_booklist_item_no_tv);
		icon.setImageResource(R.drawable.my_booklist_create_icon);
		text.setText(getResources().getString(R.string.my_booklist_create));

		createListView = (ListView) parent.findViewById(R.id.my_booklist_listview);
		createListView.setOnScrollListener(new AbsListView.OnScrollListener()
		{
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState)
			{
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
			{
				// The same bottom-of-list check as the collect list, gated by createLoadingMore.
				if (firstVisibleItem + visibleItemCount == totalItemCount)
				{
					loadMore(FLG_CREATE);
				}
			}
		});
		createAdapter = new BookListAdapter(FLG_CREATE);
		createEmptyView.setVisibility(View.GONE);

		createFooterView = View.inflate(this, R.layout.booklist_channel_footerview, null);
		createFooterProgress = createFooterView.findViewById(R.id.load_more_progress);
		((AnimationDrawable) createFooterProgress.getBackground()).start();
		createFooterText = (TextView) createFooterView.findViewById(R.id.load_more_text);

		createFooterView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				createFooterView.setEnabled(false);
				createFooterProgress.setVisibility(View.VISIBLE);
				createFooterText.setText(getResources().getString(R.string.dealing_tip));
				createLoadingMore = true;
				loadMore(FLG_CREATE);
			}
		});
		// Disabled until a failure handler enables it for retry.
		createFooterView.setEnabled(false);
		createListView.addFooterView(createFooterView);

		createListView.setAdapter(createAdapter);
		loadBookLists(FLG_CREATE);

		return parent;
	}

	/**
	 * Sets up a title bar with a back icon that finishes the activity and a right-side text button
	 * that opens the book list creator.
	 */
	private void initTitleBar()
	{
		titleBar = (ZYTitleBar) findViewById(R.id.public_title);
		titleBar.setIcon(R.drawable.online_selector_return_button);
		titleBar.setTitleText(getResources().getString(R.string.my_booklist_title));

		titleBar.setIconOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});

		TextView addView = new TextView(this);
		addView.setTextSize(20);
		addView.setTextColor(getResources().getColor(R.color.color_online_title));
		addView.setGravity(Gravity.CENTER);
		addView.setText(getResources().getString(R.string.my_booklist_create));
		addView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Flags the created tab for reload when this screen resumes.
				needRefreshCreate = true;
				Intent intent = new Intent(ActivityMyBookList.this, ActivityBookListCreater.class);
				intent.putExtra("CreateType", 0);
				startActivity(intent);
				Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("tg", "1");
				BEvent.event("bklistCreate", map);
			}
		});
		titleBar.addRightView(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT, 0, Util.dipToPixel(this, 10), addView);
	}

	/**
	 * Sends one page request for a tab. At offset 1 it first checks Device.getDeviceType(): -1
	 * shows the no-network view and returns without a request. While the tab's canLoad flag is
	 * false the request is skipped. Otherwise the flag is cleared, start and size are added to the
	 * signed parameters, and the result goes to a LoadResponseListener for this type. Any other
	 * type leaves url empty and sends nothing.
	 */
	private void loadBookLists(final int type)
	{
		// The network check runs only for the first page, because only then is the whole list
		// replaced by the no-network view.
		if ((type == FLG_COLLECT) && collectPage == 1)
		{
			if (Device.getDeviceType() == -1)
			{
				collectNoNetView.setVisibility(View.VISIBLE);
				collectListView.setVisibility(View.INVISIBLE);
				return;
			}
			else
			{
				collectNoNetView.setVisibility(View.GONE);
				collectListView.setVisibility(View.VISIBLE);
			}
		}
		if ((type == FLG_CREATE) && createPage == 1)
		{
			if (Device.getDeviceType() == -1)
			{
				createNoNetView.setVisibility(View.VISIBLE);
				createListView.setVisibility(View.INVISIBLE);
				return;
			}
			else
			{
				createNoNetView.setVisibility(View.GONE);
				createListView.setVisibility(View.VISIBLE);
			}
		}
		UrlRewritingClient client = new UrlRewritingClient(new LoadResponseListener(type));
		String url = "";
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_name", Account.getInstance().getUserName());
		if (type == FLG_COLLECT)
		{
			if (!collectCanLoad)
			{
				return;
			}
			url = URL.BOOKLIST_GET_FAVORITE_URL;
			params.put("start", String.valueOf(collectPage));
			params.put("size", String.valueOf(collectPageSize));
			// Cleared here and restored by LoadResponseListener on any event for this type.
			collectCanLoad = false;
		}
		else if (type == FLG_CREATE)
		{
			if (!createCanLoad)
			{
				return;
			}
			url = URL.BOOKLIST_MY_LIST_URL;
			params.put("start", String.valueOf(createPage));
			params.put("size", String.valueOf(createPageSize));
			createCanLoad = false;
		}
		// url stays empty only for an unknown type, and then nothing is sent.
		if (!TextUtils.isEmpty(url))
		{
			AccountSessionBase.signParams(params);
			client.fetchWithParams(URL.appendCommonParams(url), params);
		}
	}

	/**
	 * Called from scroll callbacks and footer taps. It proceeds only when the tab's loadingMore
	 * flag is true and clears the flag first. Repeated scroll callbacks at the bottom therefore
	 * trigger at most one request until onListResponse or a footer tap sets the flag again.
	 */
	public void loadMore(int type)
	{
		if (type == FLG_COLLECT && collectLoadingMore)
		{
			collectLoadingMore = false;
			loadBookLists(type);
		}
		else if (type == FLG_CREATE && createLoadingMore)
		{
			createLoadingMore = false;
			loadBookLists(type);
		}
	}

	/**
	 * Holds the views of one recycled row, plus the book list and cover cache key it currently
	 * shows. Click handlers read it from the row's tag, so they act on the item bound most
	 * recently.
	 */
	public static class ItemViewHolder
	{
		public View rootView;
		public ImageView qiuIcon;
		public TextView nameView;
		public TextView bookCountView;
		public TextView timeView;
		public TextView draftView;
		public TextView favCountView;
		public TextView likeCountView;
		public TextView commentCountView;
		public BookListFieldKeys bookList;
		public ImageView coverView;
		public String coverUrl;
	}

	/**
	 * Adapter for one tab. listType selects the time label and the draft marker, and decides which
	 * delete endpoint is used and whether taps on private or empty lists are blocked.
	 */
	public class BookListAdapter extends BaseAdapter
	{
		public ArrayList<BookListFieldKeys> bookLists = new ArrayList<BookListFieldKeys>();
		public int listType;

		public BookListAdapter(int type)
		{
			listType = type;
		}

		@Override
		public int getCount()
		{
			return bookLists.size();
		}

		@Override
		public Object getItem(int position)
		{
			return bookLists.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		/**
		 * Replaces the rows with a shallow clone of newData, so later edits to the activity's list
		 * reach the adapter only through the next call; null is ignored.
		 */
		public void updateBookLists(ArrayList<BookListFieldKeys> newData)
		{
			if (newData != null)
			{
				bookLists = (ArrayList) newData.clone();
				notifyDataSetChanged();
			}
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			ItemViewHolder holder = null;
			View parentView = convertView;
			BookListFieldKeys bookList = bookLists.get(position);
			// For a new row: inflate it, cache its views in a holder and install a
			// BookCoverDrawable built on the default cover bitmap, which later binds reuse for
			// cover changes.
			if (parentView == null)
			{
				holder = new ItemViewHolder();
				parentView = View.inflate(ActivityMyBookList.this, R.layout.booklist_my_item, null);
				holder.qiuIcon = (ImageView) parentView.findViewById(R.id.booklist_qiu_icon);
				holder.nameView = (TextView) parentView.findViewById(R.id.booklist_name);
				holder.draftView = (TextView) parentView.findViewById(R.id.booklist_draft);
				holder.bookCountView = (TextView) parentView.findViewById(R.id.booklist_count);
				holder.timeView = (TextView) parentView.findViewById(R.id.booklist_time);
				holder.favCountView = (TextView) parentView.findViewById(R.id.booklist_sc_count);
				holder.likeCountView = (TextView) parentView.findViewById(R.id.booklist_zan_count);
				holder.commentCountView = (TextView) parentView.findViewById(R.id.booklist_msg_count);
				holder.coverView = (ImageView) parentView.findViewById(R.id.booklist_pic);

				Bitmap defaultBitmap = VolleyLoader.getInstance().get(ActivityMyBookList.this, R.drawable.notification_cover);
				BookCoverDrawable d = new BookCoverDrawable(ActivityMyBookList.this, null, defaultBitmap, null, -1);
				holder.coverView.setImageDrawable(d);

				parentView.setTag(holder);
			}
			else
			{
				holder = (ItemViewHolder) parentView.getTag();
			}
			holder.bookList = bookList;

			// Type "2" shows the qiu icon. For other types, a created list with fewer than 5 books
			// shows the draft label: a count of 3 on the create tab shows it, while a count of 5
			// hides it.
			if ("2".equals(bookList.type))
			{
				holder.qiuIcon.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.qiuIcon.setVisibility(View.GONE);
				if (listType == FLG_CREATE && bookList.count < 5)
				{
					holder.draftView.setVisibility(View.VISIBLE);
				}
				else
				{
					holder.draftView.setVisibility(View.GONE);
				}
			}

			// coverUrl is the local cache path for the cover, and also the key that the load
			// callback is compared against.
			holder.coverUrl = FileDownloadConfig.getDownloadCachePath(bookList.cover);
			Bitmap loadedBitmap = VolleyLoader.getInstance().getCachedBitmap(holder.coverUrl);
			Drawable coverDrawable = holder.coverView.getDrawable();
			if (coverDrawable instanceof BookCoverDrawable)
			{
				final BookCoverDrawable cover = (BookCoverDrawable) coverDrawable;
				// With no usable cached bitmap, clear the recycled cover and request the image.
				// The callback applies the bitmap only when its cache key still equals
				// holderRef.coverUrl, so a row rebound to another list during the load keeps its
				// own cover.
				if (BitmapUtils.isBitmapInvalid(loadedBitmap))
				{
					cover.clearCover(holder.coverView);
					final ItemViewHolder holderRef = holder;
					VolleyLoader.getInstance().get(bookList.cover, holder.coverUrl, new ImageListener()
					{

						@Override
						public void onErrorResponse(ErrorVolley error)
						{
						}

						@Override
						public void onResponse(ImageContainer response, boolean isImmediate)
						{
							if (BitmapUtils.isBitmapInvalid(response.mBitmap))
							{
								return;
							}
							if (response.mCacheKey.equals(holderRef.coverUrl))
							{
								cover.animateCoverChange(response.mBitmap, holderRef.coverView);
								cover.invalidateSelf();
							}
						}
					});
				}
				else
				{
					// A cached bitmap is shown at once, without the change animation.
					cover.updateCover(loadedBitmap);
					cover.invalidateSelf();
				}
			}

			if (listType == FLG_COLLECT)
			{
				holder.timeView.setText("收藏于：" + bookList.favoriteTime);
			}
			else if (listType == FLG_CREATE)
			{
				holder.timeView.setText("编辑于：" + bookList.createTime);
			}
			holder.nameView.setText(bookList.name);
			holder.bookCountView.setText(bookList.count + "本");
			holder.favCountView.setText(String.valueOf(bookList.favNum));
			holder.likeCountView.setText(String.valueOf(bookList.likeNum));
			holder.commentCountView.setText(String.valueOf(bookList.commentNum));

			// A long press asks to delete the list. On success the item is removed, on the
			// mHandler thread, from both the adapter list and the activity's master list.
			parentView.setOnLongClickListener(new View.OnLongClickListener()
			{
				@Override
				public boolean onLongClick(View v)
				{
					final ItemViewHolder holderRef = (ItemViewHolder) v.getTag();
					if (listType == FLG_COLLECT)
					{
						BEvent.event("bklist_bkDel");
					}
					askConfirmDelete(listType, holderRef.bookList.id, new DeleteCallback()
					{

						@Override
						public void onDeleteSucceeded()
						{
							mHandler.post(new Runnable()
							{
								@Override
								public void run()
								{
									bookLists.remove(holderRef.bookList);
									if (listType == FLG_COLLECT)
									{
										// The next start offset is reduced by one to match the
										// removed item; for example, 21 becomes 20.
										collectPage--;
										collectBookLists.remove(holderRef.bookList);
									}
									else if (listType == FLG_CREATE)
									{
										createPage--;
										createBookLists.remove(holderRef.bookList);
									}
									APP.showToast(APP.getString(R.string.booklist_delete_success));
									// When the last row is gone, the tab's empty view is shown.
									if (bookLists.size() <= 0)
									{
										if (listType == FLG_COLLECT && collectEmptyView != null)
										{
											collectEmptyView.setVisibility(View.VISIBLE);
										}
										else if (listType == FLG_CREATE && createEmptyView != null)
										{
											createEmptyView.setVisibility(View.VISIBLE);
										}
									}
									notifyDataSetChanged();
								}
							});

						}

						@Override
						public void onDeleteFailed()
						{
							APP.showToast(APP.getString(R.string.booklist_delete_error));
						}
					});
					return true;
				}
			});

			// A tap opens the detail screen. On the collect tab, private lists and lists with a
			// count of 0 show a toast instead.
			parentView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					final ItemViewHolder holderRef = (ItemViewHolder) v.getTag();

					if (listType == FLG_COLLECT)
					{
						if ("private".equals(holderRef.bookList.isPublic))
						{
							APP.showToast(R.string.booklist_private_toast);
							return;
						}
						if (holderRef.bookList.count == 0)
						{
							APP.showToast(R.string.booklist_delete_all_toast);
							return;
						}
					}
					try
					{
						// Saved before navigating so onActivityResult can update this row.
						clickedPosition = position;
						BookListNavigator.openBookListDetailForResult(ActivityMyBookList.this, holderRef.bookList.id);
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("page", (listType == FLG_COLLECT) ? "2" : "3");
						map.put("bklist", holderRef.bookList.id);
						BEvent.event("bkDetail_view", map);
					}
					catch (Exception e)
					{
					}
				}
			});

			return parentView;
		}
	}

	/**
	 * Serves the two prebuilt page views. Each view is its own key object, so isViewFromObject
	 * compares identity and instantiateItem just attaches the stored view.
	 */
	public class BookListPagerAdapter extends PagerAdapter
	{
		public List<View> pageViews;

		public BookListPagerAdapter(List<View> pageViews)
		{
			this.pageViews = pageViews;
		}

		public void setPageViews(List<View> pageViews)
		{
			this.pageViews = pageViews;
		}

		@Override
		public int getItemPosition(Object object)
		{
			// POSITION_NONE makes the ViewPager drop and re-create its pages whenever
			// notifyDataSetChanged is called, for example after setPageViews.
			return POSITION_NONE;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			// Detaches only the view; it stays in pageViews and is attached again by
			// instantiateItem.
			container.removeView(pageViews.get(position));
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1)
		{
			return arg0 == arg1;
		}

		@Override
		public int getCount()
		{
			return pageViews == null ? 0 : pageViews.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			container.addView(pageViews.get(position));
			return pageViews.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position)
		{
			return "";
		}

	}

	@Override
	public void onPageScrollStateChanged(int arg0)
	{
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2)
	{
	}

	/**
	 * Fires for swipes and for setCurrentItem from the tab labels, so every tab change passes
	 * through selectTab.
	 */
	@Override
	public void onPageSelected(int arg0)
	{
		selectTab(arg0);
	}

	/**
	 * Reloads the tabs flagged for refresh. Static flags set by the detail and edit screens are
	 * consumed here and turned into a created-tab refresh. A refresh resets the offset to 1 and
	 * clears the master list before requesting; the adapter keeps showing its clone until the
	 * response replaces it. If that tab already has a request in flight, loadBookLists returns
	 * without fetching.
	 */
	@Override
	public void onResume()
	{
		super.onResume();

		if (ActivityDetailEdit.isDataModified || ActivityDetail.bookListChanged)
		{
			needRefreshCreate = true;
			ActivityDetailEdit.isDataModified = false;
			ActivityDetail.bookListChanged = false;
		}

		if (needRefreshCreate)
		{
			needRefreshCreate = false;
			createPage = 1;
			createBookLists.clear();
			loadBookLists(FLG_CREATE);
		}
		if (needRefreshCollect)
		{
			needRefreshCollect = false;
			collectPage = 1;
			collectBookLists.clear();
			loadBookLists(FLG_COLLECT);

		}
	}

	/**
	 * HTTP listener bound to one tab type. Every event first restores that tab's canLoad flag.
	 * Event 5 with non-null data passes the body string to onListResponse. Event 0 posts the
	 * failure footer state: the footer is enabled, loadingMore cleared, progress hidden and error
	 * text shown, so a footer tap retries. Other events change nothing further.
	 */
	public class LoadResponseListener implements OnHttpEventListener
	{
		private int requestType;

		LoadResponseListener(int type)
		{
			requestType = type;
		}

		@Override
		public void onHttpEvent(HttpRequest request, int eventType, Object data)
		{
			if (requestType == FLG_COLLECT)
			{
				collectCanLoad = true;
			}
			else if (requestType == FLG_CREATE)
			{
				createCanLoad = true;
			}
			switch (eventType)
			{
			case 5:
				// A null body restores canLoad only and leaves the footer as it was.
				if (data == null)
				{
					return;
				}
				final String response = (String) data;
				onListResponse(response, requestType);
				break;
			case 0:
				mHandler.post(new Runnable()
				{
					@Override
					public void run()
					{
						if (requestType == FLG_COLLECT)
						{
							collectFooterView.setEnabled(true);
							collectLoadingMore = false;
							collectFooterProgress.setVisibility(View.GONE);
							collectFooterText.setText(getResources().getString(R.string.cloud_note_error));
						}
						else if (requestType == FLG_CREATE)
						{
							createFooterView.setEnabled(true);
							createLoadingMore = false;
							createFooterProgress.setVisibility(View.GONE);
							createFooterText.setText(getResources().getString(R.string.cloud_note_error));
						}
					}
				});
				break;
			default:
				break;
			}
		}

	}

	/**
	 * Parses body.book_lists and body.total, appends each entry to the tab's master list, then
	 * posts the UI update. Any parse failure, including a missing body object, lands in the catch
	 * block and shows the same error footer as a failed request.
	 */
	private void onListResponse(String response, final int type)
	{
		try
		{
			JSONObject jsonObject1 = new JSONObject(response);
			JSONObject jsonObject2 = jsonObject1.optJSONObject("body");
			JSONArray jsonArray = jsonObject2.optJSONArray("book_lists");
			if (type == FLG_COLLECT)
			{
				collectTotal = jsonObject2.optInt("total");
				// A positive total with an empty first page is treated as zero so that the empty
				// view is shown.
				if (collectTotal > 0 && collectPage == 1 && jsonArray.length() == 0)
				{
					collectTotal = 0;
				}
			}
			else if (type == FLG_CREATE)
			{
				createTotal = jsonObject2.optInt("total");
			}
			BookListFieldKeys item = null;
			JSONObject jsonObject3 = null;
			// Missing fields fall back to the optInt and optString defaults, 0 and an empty
			// string, so partial entries are still added.
			for (int i = 0; i < jsonArray.length(); i++)
			{
				jsonObject3 = jsonArray.optJSONObject(i);
				item = new BookListFieldKeys();
				item.count = jsonObject3.optInt("count");
				item.updateTime = jsonObject3.optString("update_time");
				item.description = jsonObject3.optString("description");
				item.createBy = jsonObject3.optString("create_by");
				item.favNum = jsonObject3.optInt("fav_num");
				item.name = jsonObject3.optString("name");
				item.id = jsonObject3.optString("id");
				item.likeNum = jsonObject3.optInt("like");
				item.commentNum = jsonObject3.optInt("comment_num");
				item.cover = jsonObject3.optString("cover");
				item.type = jsonObject3.optString("type");
				item.createTime = jsonObject3.optString("create_time");
				item.favoriteTime = jsonObject3.optString("favorite_time");
				item.isPublic = jsonObject3.optString("is_public");
				if (type == FLG_COLLECT)
				{
					collectBookLists.add(item);
				}
				else if (type == FLG_CREATE)
				{
					createBookLists.add(item);
				}
			}
			// View and adapter updates are posted through mHandler, after the master list has
			// already been filled.
			mHandler.post(new Runnable()
			{
				@Override
				public void run()
				{
					if (type == FLG_COLLECT)
					{
						// Advance the start offset by one page size. With a total of 25 and a size
						// of 10, offsets go 1, 11, 21, 31. The first three responses leave
						// loadingMore set; at 31, which is above 25, the footer shows END.
						collectPage += collectPageSize;
						if (collectTotal <= 0)
						{
							collectEmptyView.setVisibility(View.VISIBLE);
						}
						else
						{
							collectEmptyView.setVisibility(View.GONE);
						}
						if (collectPage <= collectTotal)
						{
							collectLoadingMore = true;
							collectFooterText.setText(getResources().getString(R.string.dealing_tip));
							collectFooterProgress.setVisibility(View.VISIBLE);
						}
						else
						{
							collectLoadingMore = false;
							collectFooterText.setText("END");
							collectFooterProgress.setVisibility(View.GONE);
							collectFooterView.setOnClickListener(null);
							// The footer is removed only when everything fits in one page: a list
							// of 8 loses it, while a longer list keeps it showing END.
							if (collectTotal <= collectPageSize)
							{
								collectListView.removeFooterView(collectFooterView);
							}
						}
						if (collectAdapter != null)
						{
							collectAdapter.updateBookLists(collectBookLists);
						}
					}
					else if (type == FLG_CREATE)
					{
						// The same offset arithmetic as the collect tab.
						createPage += createPageSize;
						if (createTotal <= 0)
						{
							createEmptyView.setVisibility(View.VISIBLE);
						}
						else
						{
							createEmptyView.setVisibility(View.GONE);
						}
						if (createPage <= createTotal)
						{
							createLoadingMore = true;
							createFooterText.setText(getResources().getString(R.string.dealing_tip));
							createFooterProgress.setVisibility(View.VISIBLE);
						}
						else
						{
							createLoadingMore = false;
							createFooterText.setText("END");
							createFooterProgress.setVisibility(View.GONE);
							createFooterView.setOnClickListener(null);

							if (createTotal <= createPageSize)
							{
								createListView.removeFooterView(createFooterView);
							}
						}
						if (createAdapter != null)
						{
							createAdapter.updateBookLists(createBookLists);
							// True only right after the offset-1 response (11 - 10 == 1), so a
							// refreshed list scrolls back to the top.
							if ((createPage - createPageSize) == 1)
							{
								createListView.setSelection(0);
							}
						}
					}

				}
			});
		}
		catch (Exception e)
		{
			// The error state re-enables the footer so a tap can retry this offset.
			mHandler.post(new Runnable()
			{
				@Override
				public void run()
				{
					if (type == FLG_COLLECT)
					{
						collectFooterView.setEnabled(true);
						collectLoadingMore = false;
						collectFooterProgress.setVisibility(View.GONE);
						collectFooterText.setText(getResources().getString(R.string.cloud_note_error));
					}
					else if (type == FLG_CREATE)
					{
						createFooterView.setEnabled(true);
						createLoadingMore = false;
						createFooterProgress.setVisibility(View.GONE);
						createFooterText.setText(getResources().getString(R.string.cloud_note_error));
					}
				}
			});
			e.printStackTrace();
		}
	}

	/**
	 * Result of a delete request. Both methods are called from the HTTP listener; the adapter's
	 * success handler posts its own UI work to mHandler.
	 */
	public interface DeleteCallback
	{
		public void onDeleteSucceeded();

		public void onDeleteFailed();
	}

	/**
	 * Shows a confirm dialog, and event code 2 returns with nothing done. Otherwise arg1 is read
	 * as the checked state, logged as 1 or 0, and deletion runs only when it is true.
	 */
	private void askConfirmDelete(final int type, final String id, final DeleteCallback callback)
	{
		APP.showConfirmDialog(APP.getString(R.string.public_remove_confirm), APP.getString(R.string.booklist_channel_delete_toast), new ListenerDialogEvent()
		{
			@Override
			public void onEvent(int what, Object arg1, Object arg2, int extra)
			{
				if (what == 2)
				{
					return;
				}
				if (arg1 != null)
				{
					boolean checked = ((Boolean) arg1).booleanValue();
					int state = checked ? 1 : 0;
					BEvent.event("ps_clouds_bk_select", state);

					if (checked)
					{
						deleteBookList(type, id, callback);
					}
				}
			}
		}, null);
	}

	/**
	 * Deletes one list by id, through the favorite-removal or delete endpoint chosen by type.
	 * Without a network it shows a toast and never calls the callback. A progress dialog is shown
	 * before the request and hidden on event 5 or 0. Event 5 with a null body hides it without
	 * calling the callback.
	 */
	private void deleteBookList(final int type, String id, final DeleteCallback callback)
	{
		if (Device.getDeviceType() == -1)
		{
			APP.showToast(R.string.tip_net_error);
			return;
		}
		UrlRewritingClient client = new UrlRewritingClient(new OnHttpEventListener()
		{
			@Override
			public void onHttpEvent(HttpRequest request, int event, Object args)
			{
				switch (event)
				{
				case 5:
					APP.hideProgressDialog();
					if (args == null)
					{
						return;
					}
					final String response = (String) args;
					try
					{
						JSONObject jsonObject = new JSONObject(response);
						String key = jsonObject.optString("msg");
						// Only a "msg" of OK, in any letter case, counts as success. An unparsable
						// body counts as a failure.
						if (!TextUtils.isEmpty(key) && key.equalsIgnoreCase("OK"))
						{
							callback.onDeleteSucceeded();
						}
						else
						{
							callback.onDeleteFailed();
						}
					}
					catch (Exception e)
					{
						callback.onDeleteFailed();
					}
					break;
				case 0:
					APP.hideProgressDialog();
					// A failed request is reported as a failed delete.
					callback.onDeleteFailed();
					break;
				}
			}
		});
		APP.showProgressDialog(APP.getString(R.string.booklist_delete_ing), new ResultCallback()
		{
			@Override
			public void onResult(Object obj)
			{
			}
		}, null);
		String url = "";
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_name", Account.getInstance().getUserName());
		params.put("booklist_id", id);
		if (type == FLG_COLLECT)
		{
			url = URL.BOOKLIST_DEL_FAVORITE_CLIENT_URL;
		}
		else if (type == FLG_CREATE)
		{
			url = URL.BOOKLIST_DELETE_BOOKLIST_URL;
		}
		if (!TextUtils.isEmpty(url))
		{
			AccountSessionBase.signParams(params);
			client.fetchWithParams(URL.appendCommonParams(url), params);
		}
	}

	/**
	 * Applies the counts returned by the detail screen to the item at clickedPosition in the
	 * current tab's list. The extras default to -1, which means not sent. A changed favNum flags
	 * the collect tab for reload, which Android performs in the onResume that follows this method.
	 * The size check keeps a position from an earlier, longer list from going out of range.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_BOOKLIST && data != null)
		{
			int collect = data.getIntExtra("collect", -1);
			int doLike = data.getIntExtra("doLike", -1);
			if (currentTab == FLG_COLLECT && collectBookLists != null && collectBookLists.size() > clickedPosition)
			{
				BookListFieldKeys fieldKeys = collectBookLists.get(clickedPosition);
				if (fieldKeys != null && collectAdapter != null)
				{
					if (collect != -1)
					{
						if (fieldKeys.favNum != collect)
						{
							fieldKeys.favNum = collect;
							needRefreshCollect = true;
						}
					}
					if (doLike != -1)
					{
						fieldKeys.likeNum = doLike;
					}
					collectAdapter.updateBookLists(collectBookLists);
				}

			}
			// The same update for the created tab. A changed favorite count here also flags the
			// collect tab, not the created one, for reload.
			if (currentTab == FLG_CREATE && createBookLists != null && createBookLists.size() > clickedPosition)
			{
				BookListFieldKeys fieldKeys = createBookLists.get(clickedPosition);
				if (fieldKeys != null && createAdapter != null)
				{
					if (collect != -1)
					{
						if (fieldKeys.favNum != collect)
						{
							fieldKeys.favNum = collect;
							needRefreshCollect = true;
						}
					}
					if (doLike != -1)
					{
						fieldKeys.likeNum = doLike;
					}
					createAdapter.updateBookLists(createBookLists);
				}

			}
		}
	}

	/**
	 * Applies the slide-right exit animation after finishing.
	 */
	@Override
	public void finish()
	{
		super.finish();
		Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
	}

}
