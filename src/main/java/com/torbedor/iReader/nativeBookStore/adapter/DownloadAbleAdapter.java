/*
 * Holds no rows of its own, since the item count is 0 and no view holder is created. Its work is
 * bindDownloadItem, which sets a store item view's download state from a DownloadAbleBean and a
 * file path.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.os.Handler;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.nativeBookStore.model.DownloadAbleBean;
import com.torbedor.iReader.nativeBookStore.ui.view.BaseStoreItemView;
import com.torbedor.read.R;

import java.io.File;

public class DownloadAbleAdapter extends RecyclerView.Adapter<BaseRVHolder>{
	public Handler handler;
	public static final byte MAX_ITEM_COUNT = 10;
	public DownloadAbleAdapter(Handler mHandler){
		this.handler = mHandler;
	}
	
	@Override
	public BaseRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return null;
	}
	@Override
	public void onBindViewHolder(BaseRVHolder holder, int position) {
	}
	@Override
	public int getItemCount() {
		return 0;
	}
	
	/** 
     * 绑定下载信息 
     */  
    public void bindDownloadItem(final BaseStoreItemView vItem, final DownloadAbleBean downable, int downloadType,  
            boolean isDownload, final String filePath, BaseStoreItemView.DownloadClickListener listener) {  
    	  // Marks the bean complete when a file already exists at filePath and never clears that
    	  // flag. When isDownload is true the view keeps the bean under
    	  // store_download_object_type, shows the selected state and takes the click listener;
    	  // otherwise that tag is cleared.
    	  vItem.setIsDownload(isDownload);
          File file = new File(filePath);  
          if (file.exists()) {  
              downable.mIsComplete = true;  
          }  
          if (isDownload) {  
              // downloadType 1 shows the active state; any other value shows the item as waiting.
              boolean isWaiting = (downloadType != 1);
              vItem.setTag(R.id.store_download_object_type, downable);  
              vItem.setSelectedState(true, isWaiting);  
              vItem.setDownloadClickLis(listener);  
          } else {  
        	  vItem.setTag(R.id.store_download_object_type, null);  
          }
    }
}
