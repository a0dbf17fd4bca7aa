/*
 * Holds text and a selection flag for a storage entry, plus a shared storage-card label read from
 * resources at class load and reloaded from a live activity by refreshStorageName.
 */
package app.localfiles;

import android.app.Activity;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

public class StorageLabel 
{
	public String title = "";
	public String subtitle = "";
	public boolean selected = false;

	public static String storageCardName = APP.getString(R.string.storage_card);
	
	public static void refreshStorageName(Activity activity)
	{
		if (activity == null || activity.isFinishing()) return;
		storageCardName = activity.getString(R.string.storage_card);
	}
}
