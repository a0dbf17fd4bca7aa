/*
 * Feeds a grid of the images inside one album, where each cell is a center-cropped thumbnail whose
 * click goes to an AlbumClickListener carrying the adapter's upload and avatar flags. The
 * constructor sets the shared AlbumClickListener.displayMode to 1, so
 * AlbumAdapter.createImageLayoutParams gives square cells here. Unlike AlbumAdapter, it shows no
 * text and writes no position into the album.
 */
package uploadicon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.uploadicon.Album;
import com.torbedor.read.R;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter{
	public Context context;
	public ArrayList<Album> albums;
	public LayoutInflater inflater;
	
	public Bitmap defaultBitmap;
	public GridView gridView;
	public boolean isAvatar;
    public boolean isUpload = true;
	
	public ImageGridAdapter(Context context, ArrayList<Album> albums, GridView gridView, boolean isUpload) {
		super();
		this.context = context;
		this.albums = albums;
		this.gridView = gridView;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		AlbumClickListener.displayMode = 1;
		defaultBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.upload_icon_default);
		this.isUpload = isUpload;
	}

	public void setAvatar(boolean isAvatar) {
		this.isAvatar = isAvatar;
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
			view = inflater.inflate(R.layout.upload_icon_item2, parent, false);
			viewHolder.itemLayout = (RelativeLayout)view.findViewById(R.id.upload_icon_item_rl);
			viewHolder.imageView = (ImageView)view.findViewById(R.id.upload_icon_item_image);
			// Sized after the constructor switched displayMode to 1, giving square sides of
			// width*6/26, for example 249 pixels on a 1080-pixel display; center-crop fills that
			// square without distortion.
			viewHolder.imageView.setLayoutParams(AlbumAdapter.createImageLayoutParams());
			viewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			view.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)view.getTag();
		}
		bindView(viewHolder, albums.get(index));
		return view;
	}
	
	public static class ViewHolder{
		public ImageView imageView;
		public TextView titleView;
		public TextView countView;
		public RelativeLayout itemLayout;
	}
	
	private void bindView(ViewHolder holder, Album album) {
		holder.itemLayout.setTag(album);
		AlbumClickListener l = new AlbumClickListener(this.isUpload);
		l.setAvatar(this.isAvatar);
		holder.itemLayout.setOnClickListener(l);
		loadThumbnail(holder, album);
	}

	private void loadThumbnail(ViewHolder holder, Album album) {
		final ImageView imageView = holder.imageView;
		String url = album.path;
		// Clearing the bitmap first keeps a reused cell from showing the previous image while the
		// new one loads, and the view is tagged with the path it now shows.
		imageView.setTag(url);
		imageView.setImageBitmap(null);

        // Fixed at 160 by 120, MediaPicker's default thumbnail size; a larger size set by
        // MediaPicker.adjustThumbnailSize is not used here.
        int maxWidth = 160;
        int maxHeight = 120;
        VolleyLoader.getInstance().get("", url, VolleyLoader.createImageListener(imageView, 0, 0), maxWidth, maxHeight);
	}

}
