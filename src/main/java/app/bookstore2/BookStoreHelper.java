package app.bookstore2;

import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;

import java.util.concurrent.atomic.AtomicBoolean;

import app.store.view.PagedListCallback;
import bookstore2.BasePresenter;

public class BookStoreHelper extends BasePresenter {

    public PagedListCallback pageView;
    public String pageUrl;
    public AtomicBoolean loading = new AtomicBoolean(false);

    public BookStoreHelper(BookStoreFragmentBase storeFragment) {
        super(storeFragment);
    }

    public void reloadPage(boolean page) {
        loadPageInternal(1, false, page);
    }

    public void loadPageInternal(int index, boolean update, boolean random) {
    }

    public void setPageUrl(String url) {
        this.pageUrl = url;
    }
}
