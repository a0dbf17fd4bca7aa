/*
 * Feeds a grid of photo albums in which each cell shows a thumbnail loaded through VolleyLoader,
 * the folder name and the image count, and carries a new AlbumClickListener that reads the album
 * from the cell's tag. The constructor resets the shared AlbumClickListener.displayMode to 0, so
 * getItemWidth and getItemHeight size cells for whichever adapter was constructed last. getView
 * inflates or reuses a cell, then bindView records the position in the album and wires the click,
 * the text and the thumbnail.
 */
package uploadicon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.uploadicon.Album;
import com.torbedor.read.R;

import java.util.ArrayList;

public class AlbumAdapter extends BaseAdapter{
    public Context context;
	public ArrayList<Album> albums;
	public Bitmap defaultBitmap;
	public boolean selectable;
	public boolean isUpload;
	public LayoutInflater inflater;
	public static String rootDirName;
	
	public AlbumAdapter(Context context, ArrayList<Album> albums, boolean isUpload) {
		super();
		this.context = context;
		this.albums = albums;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		defaultBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.upload_icon_default);
		AlbumClickListener.displayMode = 0;
		String rootDir = SDCARD.resolveSdCardDir();
		// Keeps only the text after the last '/', so /storage/emulated/0 gives 0. With no slash,
		// lastIndexOf returns -1 and the whole string is kept; bindText compares folder names
		// against this.
		rootDirName = rootDir.substring(rootDir.lastIndexOf('/')+1);
		this.isUpload = isUpload;
	}

	/**
	 * Returns the cell width in pixels for the shared display mode. On a 1080-pixel display, mode
	 * 0 gives 1080/3 = 360 and any other mode gives 1080*6/26 = 249 after integer division.
	 */
	public static int getItemWidth(){
		if(AlbumClickListener.displayMode == 0){
			return DeviceInfor.DisplayWidth()/3;
		}else{
			return DeviceInfor.DisplayWidth() * 6 / 26;
		}
	}
	/**
	 * Mode 0 gives a quarter of the width plus 5 (1080 gives 275), so cells are wider than tall;
	 * other modes equal getItemWidth, which makes the cells square.
	 */
	public static int getItemHeight(){
		if(AlbumClickListener.displayMode == 0){
			int width = DeviceInfor.DisplayWidth()/4;
			return width + 5;
		}else{
			return DeviceInfor.DisplayWidth() * 6 / 26;
		}
	}
	
	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	@Override
	public int getCount() {
		if(albums!=null){
			return albums.size();
		}else{
			return 0;
		}
	}
	
	@Override
	public long getItemId(int index) {
		return index;
	}
	
	@Override
	public Object getItem(int index) {
		return albums.get(index);
	}
	
	@Override
	public View getView(int index, View view, ViewGroup parent) {
		ViewHolder viewHolder;
		if(view==null){
			viewHolder = new ViewHolder();
			view = inflater.inflate(R.layout.upload_icon_item, parent, false);
			viewHolder.itemLayout = (RelativeLayout)view.findViewById(R.id.upload_icon_item_rl);
			viewHolder.imageView = (ImageView)view.findViewById(R.id.upload_icon_item_image);
			viewHolder.titleView = (TextView)view.findViewById(R.id.upload_icon_item_text);
			viewHolder.countView = (TextView)view.findViewById(R.id.upload_icon_item_text2);
			viewHolder.imageView.setLayoutParams(createImageLayoutParams());
			view.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)view.getTag();
		}
		bindView(viewHolder, albums.get(index), index);
		return view;
	}
	
	public static class ViewHolder{
		public RelativeLayout itemLayout;
		public ImageView imageView;
		public TextView titleView;
		public TextView countView;
	}
	
	/**
	 * The position goes into album.extraFlags, which AlbumClickListener copies into
	 * MediaPicker.selectedIndex on click. The album rides on the layout's tag, and the listener
	 * takes isUpload and selectable (as its avatar flag) at bind time.
	 */
	private void bindView(ViewHolder holder, Album album, int count) {
		album.extraFlags = count;
		holder.itemLayout.setTag(album);
		AlbumClickListener l = new AlbumClickListener(this.isUpload);
		l.setAvatar(this.selectable);
		holder.itemLayout.setOnClickListener(l);
		bindText(holder, album);
		loadThumbnail(holder, album);
	}

	private void bindText(ViewHolder holder, Album album){
		String text = album.displayName;
		// A folder named like the storage root's last segment gets the localized root label, and a
		// null name leaves the title empty.
		if(text!=null && rootDirName!=null){
			holder.titleView.setText(text.equals(rootDirName) ? APP.getString(R.string.upload_icon_album_rootdirectory):album.displayName);
		}else{
			holder.titleView.setText("");
		}
		// aspectMode holds the count built up in MediaPicker.loadAlbums, shown with a unit suffix.
		holder.countView.setText(album.aspectMode + APP.getString(R.string.upload_icon_album_sheet));
	}

	private void loadThumbnail(ViewHolder holder, Album album) {
		final ImageView imageView = holder.imageView;
		String url = album.path;
        int maxWidth = 160;
        int maxHeight = 120;
        VolleyLoader.getInstance().get("", url, VolleyLoader.createImageListener(imageView, 0, 0), maxWidth, maxHeight);
	}

	public static RelativeLayout.LayoutParams createImageLayoutParams(){
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getItemWidth(), getItemHeight());
		// MATCH_PARENT is -1, the same value as RelativeLayout.TRUE, so this turns horizontal
		// centering on.
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, ViewGroup.LayoutParams.MATCH_PARENT);
		return params;
	}
}
