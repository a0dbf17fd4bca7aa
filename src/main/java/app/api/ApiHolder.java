package app.api;

import app.net.ApiClient;

/**
 * Base of the request classes: holds the Retrofit service of the interface getStatus() names,
 * made on first use from the app's Retrofit client.
 */
public abstract class ApiHolder<T> {
    public T store;

    public abstract Class<T> getStatus();

    public T getStore() {
        if (store == null) {
            store = ApiClient.getRetrofit().create(getStatus());
        }
        return store;
    }
}
