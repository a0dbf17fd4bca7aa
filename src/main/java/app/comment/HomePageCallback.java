/*
 * Accepts the raw response body of a home page request and does nothing with it: both handlers are
 * empty, so the held adapter is never touched.
 */
package app.comment;

import com.torbedor.iReader.nativeBookStore.adapter.StoreHomePageRVAdapter;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomePageCallback implements Callback<ResponseBody> {

	public final StoreHomePageRVAdapter adapter;

	public HomePageCallback(StoreHomePageRVAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onFailure(Call<ResponseBody> call, Throwable t) {}

	@Override
	public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {}
}
