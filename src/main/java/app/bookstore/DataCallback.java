package app.bookstore;

/** Hears a store load: onStart before the request, then onSuccess (fromCache for a cached body) or onError. */
public interface DataCallback<T> {

    void onStart();

    void onSuccess(T data, boolean fromCache);

    void onError(String errCode);
}
