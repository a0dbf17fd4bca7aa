package service;

import com.torbedor.read.search.model.HotWordBody;
import com.torbedor.read.search.model.Result;
import com.torbedor.read.search.model.SearchRecommendBookBody;
import com.torbedor.read.search.model.SearchWordAggregation;

import net.api.ServiceHolder;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;

/** Requests of the search page's words and recommended books. */
public class SearchWordService extends ServiceHolder<SearchWordApi> {

    @Override
    @NotNull
    public Class<SearchWordApi> getServiceClass() {
        return SearchWordApi.class;
    }

    public Call<Result<HotWordBody>> getHotWords() {
        return getService().getHotWords();
    }

    public Call<Result<SearchWordAggregation>> getWordAggregation() {
        return getService().getWordAggregation();
    }

    public Call<Result<SearchRecommendBookBody>> getRecommendBooks() {
        return getService().getRecommendBooks();
    }
}
