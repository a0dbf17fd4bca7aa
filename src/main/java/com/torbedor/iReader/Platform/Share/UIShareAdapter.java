/*
 * Supplies the rows of a share-target list, one inflated share_item row (icon plus name) per
 * ShareType. getView either inflates a new row and caches its ImageView and TextView in a Holder
 * stored as the view tag, or reuses the Holder of a recycled row; initHolder then fills it. The
 * icon is first set from a bundled drawable chosen by the type string. If the item has an icon
 * URL, VolleyLoader is also asked to load that URL into the same view, using a cache file whose
 * name is derived from the URL.
 */
package com.torbedor.iReader.Platform.Share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.read.R;

import java.util.List;

import app.util.StringUtils;

public class UIShareAdapter extends BaseAdapter
{
	public List<ShareType> mList;
	public Context mCtx;
	
	public UIShareAdapter(List<ShareType> list, Context ctx)
	{
		mList = list;
		// Keeps the application context rather than the caller's, and uses it for every row
		// inflation.
		mCtx = ctx.getApplicationContext();
	}
	
	@Override
	public int getCount()
	{
		// A null list counts as empty, so no row is ever requested for it.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position)
	{
		// A null item makes initHolder return early, leaving the row's views unchanged.
		return mList == null ? null : mList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The id is just the position, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ShareType st = (ShareType) getItem(position);
		View view = null;
		Holder holder = null;
		// No recycled row: inflate one and look up its two child views once, so reused rows skip
		// findViewById.
		if(convertView == null)
		{
			holder = new Holder();
			LinearLayout layout = (LinearLayout) LayoutInflater.from(mCtx).inflate(R.layout.share_item, null);
			holder.mIView = (ImageView) layout.findViewById(R.id.share_icon_image);
			holder.mTView = (TextView) layout.findViewById(R.id.share_tv);
			view = layout;
		}
		else
		{
			holder = (Holder) convertView.getTag();
			view = convertView;
		}
		// Runs on both paths, so a recycled row gets the current item's icon and name.
		initHolder(holder, st);
		// Storing the Holder as the tag is what lets the else branch above read it back on reuse.
		view.setTag(holder);
		return view;
	}
	
	private void initHolder(Holder holder, ShareType st)
	{
		if(st == null)
		{
			return;
		}
		
		// A type matching none of these strings sets no drawable resource here.
		if(st.mType.equals("sms"))
		{
			holder.mIView.setImageResource(R.drawable.share_icon_sms);			
		}else if(st.mType.equals("facebook"))
		{
			holder.mIView.setImageResource(R.drawable.share_icon_facebook);						
		}else if(st.mType.equals("google_plus"))
		{
			holder.mIView.setImageResource(R.drawable.share_icon_google_plus);			
		}else if(st.mType.equals("weixin"))
		{
			holder.mIView.setImageResource(R.drawable.share_icon_wx);						
		}
		else if(st.mType.equals("weixin_friend"))
		{
			holder.mIView.setImageResource(R.drawable.share_icon_wxf);						
		}
		else if(st.mType.equals("twitter"))
		{
			holder.mIView.setImageResource(R.drawable.icon_twitter);
		}
		else if(st.mType.equals("line"))
		{
			holder.mIView.setImageResource(R.drawable.share_icon_line);
		}
		else if(st.mType.equals("other"))
		{
			holder.mIView.setImageResource(R.drawable.share_icon_other);
		}
		else if(st.mType.equals("invite"))
		{
			holder.mIView.setImageResource(R.drawable.share_icon_invite);
		}else if(st.mType.equals("whatsapp"))
		{
			holder.mIView.setImageResource(R.drawable.icon_whatsapp);
		}else if(st.mType.equals("copylink"))
		{
			holder.mIView.setImageResource(R.drawable.icon_copylink);
		}
		
		// The bundled drawable set above is the starting image; the remote icon is requested into
		// the same view afterwards.
		if(!StringUtils.isNullString(st.mIconUrl) )
		{
			// MD5.getMD5 of the URL names the cache file, so a given URL always maps to the same
			// file under the cache directory.
			String localPath = PATH.getCacheDir() + MD5.getMD5(st.mIconUrl);
			VolleyLoader.getInstance().get(st.mIconUrl, localPath, VolleyLoader.createImageListener(holder.mIView, 0, 0));
		}
		
		holder.mTView.setText(st.mName);
	}

	/**
	 * Per-row cache of the icon and name views, attached to the row as its tag.
	 */
	public class Holder
	{
		public ImageView mIView;
		public TextView mTView;
	}
}
