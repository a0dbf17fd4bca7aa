package api;

import org.jetbrains.annotations.NotNull;

import app.api.ApiHolder;

public class BaseRepository extends ApiHolder<ApiService> {

    /**
     * Every repository casts getStore() to ApiService, which relies on this class being returned
     * here.
     */
    @Override
    @NotNull
    public Class<ApiService> getStatus() {
        return ApiService.class;
    }

    /** The service itself, which the Kotlin repositories read as api. */
    @NotNull
    public ApiService getApi() {
        return getStore();
    }
}
