package app.readmark;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.torbedor.iReader.JNI.parser.ChapterItem;

import java.util.ArrayList;

public abstract class BaseListAdapter extends BaseAdapter 
{
	public LayoutInflater inflater;
	public Context context;
	public ArrayList<ChapterItem> chapters;
	
	public final static byte TYPE_CHAPTER = 1;
	public final static byte TYPE_MARK = 2;
	public final static byte TYPE_HIGHLIGHT = 3;
	
	public byte viewType = -1;	
	public void setViewType(byte type)
	{
		viewType = type;
	}
	
	public byte getViewType()
	{
		return viewType;
	}
	
	public abstract void clearItems();
	
	public abstract void removeItem(Object t);
	
	@Override
	public long getItemId(int position) 
	{
		return position;
	}
	
}
