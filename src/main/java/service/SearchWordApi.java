package service;

import com.torbedor.read.search.model.HotWordBody;
import com.torbedor.read.search.model.Result;
import com.torbedor.read.search.model.SearchRecommendBookBody;
import com.torbedor.read.search.model.SearchWordAggregation;

import retrofit2.Call;
import retrofit2.http.GET;

/** The search page's words and books: today's hot words, the word aggregation and the recommended books. */
public interface SearchWordApi {

    @GET("/store/search/hot_words")
    Call<Result<HotWordBody>> getHotWords();

    @GET("/activity/search/word/aggregation")
    Call<Result<SearchWordAggregation>> getWordAggregation();

    @GET("/store/search/recommend_books")
    Call<Result<SearchRecommendBookBody>> getRecommendBooks();
}
