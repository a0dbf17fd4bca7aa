/*
 * Builds signed requests for the starter-book endpoints. Each fetch method first gets sign, client
 * and timestamp from RequestSigner, then passes them to the matching InitialBooksApi method. The
 * Call it returns has not run yet, so the caller must still execute or enqueue it.
 */
package bookstore;

import com.torbedor.iReader.nativeBookStore.model.InitialBooksBody;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.read.kt.model.Book;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

import app.api.ApiHolder;
import app.api.RequestSigner;
import app.net.header.RequestHeaderParam;

public class InitialBooksRepository extends ApiHolder<InitialBooksApi> {
    /**
     * Names the Retrofit interface this holder serves, so getStore() below yields an
     * InitialBooksApi.
     */
    @Override
    public Class<InitialBooksApi> getStatus() {
        return InitialBooksApi.class;
    }

    public Call<Result<InitialBooksBody>> fetchInitialBooks() {
        // No query map is passed because this endpoint sends no query parameters.
        RequestHeaderParam params = RequestSigner.buildSignedParams(false, null);

        return getStore().getInitialBooks(
                params.sign,
                params.client,
                params.timestamp
        );
    }

    public Call<Result<ArrayList<Book>>> fetchTaggedBooks(String tags) {
        // The tags go into the map so the signature covers the same value that is then sent as the
        // tags query parameter. Signing and sending different values would break that match.
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("tags", tags);
        RequestHeaderParam params = RequestSigner.buildSignedParams(false, queryParams);
        return getStore().getInitialBooksByTags(
                params.sign,
                params.client,
                params.timestamp,
                tags
        );
    }

}
