/*
 * Each run posts one fresh EventRefreshAccountInfo through SetWrapper; the adapter it holds is
 * kept but not read.
 */
package app.comment;

import app.eventbus.SetWrapper;
import com.torbedor.iReader.nativeBookStore.adapter.WelfareTaskAdapter;
import com.torbedor.read.kt.model.EventRefreshAccountInfo;

public class RefreshAccountTask implements Runnable {

	public final WelfareTaskAdapter adapter;

	public RefreshAccountTask(WelfareTaskAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		SetWrapper.post(new EventRefreshAccountInfo());
	}
}
