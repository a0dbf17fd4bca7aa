/*
 * Declares the two Retrofit GET calls that fetch starter books. Each call carries the same three
 * signature headers and returns an unexecuted Call.
 */
package bookstore;

import com.torbedor.iReader.nativeBookStore.model.InitialBooksBody;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.read.kt.model.Book;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface InitialBooksApi {
    @GET("/common/initial_books")
    Call<Result<InitialBooksBody>> getInitialBooks(
            @Header("X-ZY-Sign") String sign,
            @Header("X-ZY-Client") String client,
            @Header("X-ZY-Timestamp") String timestamp
            );
    /**
     * Sends the same signature headers as above plus a tags query parameter. The response body is
     * a list of books instead of an InitialBooksBody.
     */
    @GET("/common/initial_books/save_tags")
    Call<Result<ArrayList<Book>>> getInitialBooksByTags(
            @Header("X-ZY-Sign") String sign,
            @Header("X-ZY-Client") String client,
            @Header("X-ZY-Timestamp") String timestamp,
            @Query("tags") String tags
    );
}
