/*
 * Activity that shows a grid of cover choices for the book given by the "BookPath" extra: one
 * default option, seven bundled asset covers and a custom entry. The custom entry starts
 * ActivityLocalImage with the book path. Any other choice writes a cover path to the book's
 * database record, first saving a JPEG for an asset cover if none exists. The coverPath field
 * holds the shared selection: clicks and returning results update it, and the adapter re-binds
 * every cell and marks the option that matches it.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.local.ui.ActivityLocalImage;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.SelectedView;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import app.util.BitmapUtils;
import app.util.StringUtils;

/**
 * 修改书籍封面
 * 
 */
public class ActivityUpdateCover extends ActivityBase {

	public ZYTitleBar titleBar;
	/** 表示用户选择的最终封面 */
	public String coverPath;

	/** 书名 */
	public String bookName;

	public GridView gridView;

	public CoverAdapter coverAdapter;

	public String bookPath;

	public LayoutInflater inflater;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent data = getIntent();
		if (data != null) {
			bookPath = data.getStringExtra("BookPath");
		}

		inflater = LayoutInflater.from(getApplicationContext());

		setContentView(R.layout.book_cover_update);

		gridView = (GridView) findViewById(R.id.skin_grid_id);
		titleBar = (ZYTitleBar) findViewById(R.id.titleBar);

	}

	/**
	 * Options and adapter are built here, after onCreate has inflated the views, so each attach
	 * rebuilds them from the current database record.
	 */
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		initCovers();
		titleBar.setTitleTextResource(R.string.book_cover_update);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				onCoverItemClick(view);
			}
		});
	}

	private void initCovers() {

		BookItem book = DBAdapter.getInstance().queryBook(bookPath);
		// A missing book is treated as type 0 and leaves an empty name and an empty selection.
		int type = book == null ? 0 : book.mType;
		// 类型为12的书籍不提供默认封面路径
		String defaultCover = type == 12 ? "" : PATH.getCoverPathForName(bookPath);
		String coverForName = PATH.getCoverPathForName(bookPath);
		String userCover = null;
		if (book != null) {
			// For type 12, a stored cover equal to the name-derived path counts as no user cover.
			// coverPath then becomes "", and the default option, whose path is also "", matches
			// and shows as selected.
			if (type == 12 && coverForName.equals(book.mCoverPath)) {
				userCover = "";
			} else {
				userCover = book.mCoverPath;
			}
		}

		this.bookName = book == null ? "" : book.mName;
		coverPath = (book == null || userCover == null) ? "" : userCover;

		// Array order is grid order. Each key is the hash code of the option's label and becomes
		// part of saved file names. The custom entry's path is never loaded as an image.
		CoverOption[] options = { 
				new CoverOption(CoverOption.TYPE_DEFAULT, defaultCover, "默认封面", 0x00000000),
				new CoverOption(CoverOption.TYPE_ASSET, "/assets/cover1.jpg", "静泊", 0xFF999999),  
				new CoverOption(CoverOption.TYPE_ASSET, "/assets/cover2.jpg", "写意", 0xFFFCB474),
				new CoverOption(CoverOption.TYPE_ASSET, "/assets/cover3.jpg", "邂逅", 0xFFFFFFFF),
				new CoverOption(CoverOption.TYPE_ASSET, "/assets/cover4.jpg", "恬适", 0xFFFFFFFF),
				new CoverOption(CoverOption.TYPE_ASSET, "/assets/cover5.jpg", "清新", 0xFF819D15),
				new CoverOption(CoverOption.TYPE_ASSET, "/assets/cover6.jpg", "宠趣", 0xFFA07451),
				new CoverOption(CoverOption.TYPE_ASSET, "/assets/cover7.jpg", "月夜", 0xFFE0C737),
				new CoverOption(CoverOption.TYPE_CUSTOM, "coustom", "自定义", 0xFF000000)

		};

		coverAdapter = new CoverAdapter(options);
		gridView.setAdapter(coverAdapter);
		// The stripped name is drawn on the covers and is also part of the file names saved in
		// onCoverItemClick.
		bookName = StringUtils.stripBrackets(bookName);
	}

	/**
	 * 点击某封面以后，修改该书的封面
	 * 
	 * @param view
	 *            被点击的封面
	 */
	private void onCoverItemClick(View view) {

		// The holder comes from the tag set in getView, so the view must be a cell built by
		// CoverAdapter.
		ViewHolder holder = (ViewHolder) view.getTag();
		if (CoverOption.getType(ViewHolder.getCover(holder)) == CoverOption.TYPE_CUSTOM) {
			BEvent.event("ps0102");
			// 自定义
			Intent intent = new Intent(this, ActivityLocalImage.class);
			intent.putExtra("BookPath", bookPath);
			// onActivityResult ignores this request code and re-reads the book for any result.
			startActivityForResultSafe(this, intent, 9);
			Util.overridePendingTransition(this, R.anim.pop_in_bottom, R.anim.slide_out_bottom);
		} else {
			// With no database record nothing is saved and the selection stays as it was.
			BookItem book = DBAdapter.getInstance().queryBook(bookPath);
			if (book == null) {
				return;
			}
			// 默认，内置
			coverPath = CoverOption.getPath(ViewHolder.getCover(holder));
			// coverPath takes the option's path, such as /assets/cover1.jpg, while the book stores
			// the generated file. matches() still selects the option because that file name
			// contains its key.
			if (CoverOption.getType(ViewHolder.getCover(holder)) == CoverOption.TYPE_DEFAULT) {
				book.mCoverPath=  PATH.getCoverPathForName(bookPath);
			} else {
				// There is one file per key and stripped book name, and an existing file is
				// reused. Otherwise the bitmap the image view currently holds is saved as JPEG and
				// added to the loader cache under the same path.
				String customCoverPath =  PATH.getCoverDir() + CoverOption.getKey(ViewHolder.getCover(holder)) + bookName;
				if (!FILE.isExist(customCoverPath)) {
					Bitmap bitmap = ViewHolder.getImageView(holder).getDrawBitmap();
					BitmapUtils.saveBitmapAsJpeg(bitmap, customCoverPath);
					VolleyLoader.getInstance().addCache(customCoverPath, bitmap);
				}
				if (book != null) {
					book.mCoverPath = customCoverPath;
				}
			}
			if (null != book) {
				BEvent.event("ps0101", book.mCoverPath);
			}
			// notifyDataSetChanged re-binds every cell, so the selection corner moves to the new
			// choice.
			DBAdapter.getInstance().updateBook(book);
			this.coverAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Runs for any request and result code. The selection is re-read from the stored cover path,
	 * and a value that StringUtils.isNullString flags becomes "".
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		BookItem book = DBAdapter.getInstance().queryBook(bookPath);
		if (book != null) {
			coverPath = StringUtils.isNullString(book.mCoverPath) ? "" : book.mCoverPath;
			coverAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void finish() {
		super.finish();
		Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
	}

	public static class CoverOption {

		public int type;
		public String path;
		public String key;
		public int color;
		public static final int TYPE_DEFAULT = 0;
		public static final int TYPE_ASSET = 1;
		public static final int TYPE_CUSTOM = 2;
		public String name;

		public CoverOption(int type, String path, String name, int color) {
			this.type = type;
			this.path = path;
			this.name = name;
			this.color = color;
			// The key is the name's hash code as a decimal string, so equal labels share a key. A
			// null name gives an empty key, which contains() finds in every path.
			this.key = String.valueOf(name == null ? "" : name.hashCode());
		}

		public static int getType(CoverOption option) {
			return option.type;
		}

		public static int getColor(CoverOption option) {
			return option.color;
		}

		public static String getPath(CoverOption option) {
			return option.path;
		}

		public static String getKey(CoverOption option) {
			return option.key;
		}

		public static String getName(CoverOption option) {
			return option.name;
		}

		public static boolean matchesCover(CoverOption option, String path) {
			return option.matches(path);
		}

		/**
		 * Matches when the path contains this option's key or equals its path exactly. The path
		 * must be non-null because it is dereferenced.
		 */
		private boolean matches(String path) {
			return path.contains(key) || path.equals(this.path);
		}
	}

	/**
	 * 封面适配器
	 */
	public class CoverAdapter extends BaseAdapter {

		public CoverOption[] covers;

		public CoverAdapter(CoverOption[] covers) {
			super();
			this.covers = covers;

		}

		@Override
		public int getCount() {
			// A null array gives an empty grid.
			return this.covers == null ? 0 : covers.length;
		}

		@Override
		public Object getItem(int i) {
			return this.covers == null ? null : covers[i];
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		/**
		 * A recycled view keeps its holder in the tag, and the holder's cover is replaced with the
		 * option for position i before binding.
		 */
		@Override
		public View getView(int i, View view, ViewGroup viewgroup) {
			ViewHolder holder = null;
			if (view == null) {
				view = inflater.inflate(R.layout.book_cover_item, null);
				holder = new ViewHolder();
				ViewHolder.setNameView(holder, (TextView) view.findViewById(R.id.Cover_name));
				ViewHolder.setImageView(holder, (SelectedView) view.findViewById(R.id.Cover_item_image));
			} else {
				holder = (ViewHolder) view.getTag();
			}
			view.setTag(holder);
			ViewHolder.setCover(holder, (CoverOption) this.getItem(i));
			bindView(holder);
			return view;
		}

		/**
		 * Each cell gets the option's name, an image and overlay text in the option's color. The
		 * default option loads its path at the size of the bundled cover drawable, and shows the
		 * book name only when that image is invalid. Asset covers load at BookImageView size and
		 * always show the name. The custom entry shows the load_more drawable with no text and no
		 * frame.
		 */
		private void bindView(ViewHolder holder) {
			ViewHolder.getNameView(holder).setText(CoverOption.getName(ViewHolder.getCover(holder)));
			Bitmap pic = null;
			Bitmap mBitmap = VolleyLoader.getInstance().get(ActivityUpdateCover.this.getApplicationContext(), R.drawable.cover);
			ViewHolder.getImageView(holder).showFrame();
			String title = "";
			switch (CoverOption.getType(ViewHolder.getCover(holder))) {
			case CoverOption.TYPE_DEFAULT:
				pic = VolleyLoader.getInstance().get(ActivityUpdateCover.this.getApplicationContext(), CoverOption.getPath(ViewHolder.getCover(holder)),
						mBitmap.getWidth(), mBitmap.getHeight());
				if (BitmapUtils.isBitmapInvalid(pic)) {
					title = ActivityUpdateCover.this.bookName;
				}
				ViewHolder.getImageView(holder).setText(title, CoverOption.getColor(ViewHolder.getCover(holder)));
				break;
			case CoverOption.TYPE_ASSET:
				pic = VolleyLoader.getInstance().get(ActivityUpdateCover.this.getApplicationContext(), CoverOption.getPath(ViewHolder.getCover(holder)),
						BookImageView.viewWidth, BookImageView.viewHeight);
				ViewHolder.getImageView(holder).setText(ActivityUpdateCover.this.bookName, CoverOption.getColor(ViewHolder.getCover(holder)));
				break;
			case CoverOption.TYPE_CUSTOM:
				pic = VolleyLoader.getInstance().get(ActivityUpdateCover.this.getApplicationContext(), R.drawable.load_more);
				ViewHolder.getImageView(holder).setText("", CoverOption.getColor(ViewHolder.getCover(holder)));
				ViewHolder.getImageView(holder).hideFrame();
				break;
			default:
				break;
			}
			// The corner marker follows coverPath, so re-binding after a change moves it.
			if (CoverOption.matchesCover(ViewHolder.getCover(holder), ActivityUpdateCover.this.coverPath)) {
				ViewHolder.getImageView(holder).setCornerVisible(true);
			} else {
				ViewHolder.getImageView(holder).setCornerVisible(false);
			}
			ViewHolder.getImageView(holder).setSrcBitmap(pic);
		}

	}

	/**
	 * Holder kept in each cell's tag. The static setters return the value they store.
	 */
	public static class ViewHolder {
		public SelectedView imageView;
		public TextView nameView;
		public CoverOption cover;
		
		public static SelectedView getImageView(ViewHolder viewHolder) {
			return viewHolder.imageView;
		}
		public static SelectedView setImageView(ViewHolder viewHolder,
				SelectedView imageView) {
			viewHolder.imageView = imageView;
			return imageView;
		}
		public static TextView getNameView(ViewHolder viewHolder) {
			return viewHolder.nameView;
		}
		public static TextView setNameView(ViewHolder viewHolder, TextView nameView) {
			viewHolder.nameView = nameView;
			return nameView;
		}
		public static CoverOption getCover(ViewHolder viewHolder) {
			return viewHolder.cover;
		}
		public static CoverOption setCover(ViewHolder viewHolder, CoverOption cover) {
			viewHolder.cover = cover;
			return cover;
		}
		
	}

	/**
	 * Logs a fixed message and does not launch when intent is null. Otherwise the request code is
	 * passed through unchanged.
	 */
	public static void startActivityForResultSafe(FragmentActivityBase mPresent, Intent intent, int requestCode) {
		Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/ui/FragmentActivityBase;->startActivityForResult(Landroid/content/Intent;I)V");
		if (intent == null) {
			return;
		}
		mPresent.startActivityForResult(intent, requestCode);
	}
}
