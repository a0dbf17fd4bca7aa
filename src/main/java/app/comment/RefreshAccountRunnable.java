/*
 * Posts a new EventRefreshAccountInfo through SetWrapper each time it runs; run never reads the
 * stored adapter.
 */
package app.comment;

import app.eventbus.SetWrapper;
import com.torbedor.iReader.nativeBookStore.adapter.WelfareTaskAdapter;
import com.torbedor.read.kt.model.EventRefreshAccountInfo;

public class RefreshAccountRunnable implements Runnable {

	public final WelfareTaskAdapter adapter;

	public RefreshAccountRunnable(WelfareTaskAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		SetWrapper.post(new EventRefreshAccountInfo());
	}
}
