/*
 * A base for store pages that load data of type T, with a loading-progress view and an error view
 * built from a stub. Its state methods post their view work onto the inherited handler and skip it
 * when the page is unavailable. dispatchData calls onDataLoaded directly inside its runnable,
 * while onRetry and onDismiss each post a further runnable, so the data arrives before the
 * progress and error views are hidden.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import com.torbedor.read.R;

import app.store.view.BaseCallback;

import app.store.callback.ErrorView;

public abstract class CommonViewFragment<T> extends BookStoreFragmentBase implements BaseCallback {
    /** 错误视图 */
    public ErrorView  errorView;
    /** 加载 */
    public View       loadingProgress;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If ErrorView.create throws, the exception is swallowed and errorView stays null.
        try {
            errorView = ErrorView.create((ViewStub) rootView.findViewById(R.id.loading_error_view_stub), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    retryLoad();
                }
            });
        } catch (Throwable e) {
        }
        loadingProgress = findView(R.id.home_loading_progress);
    }

    @Override
    public void onCheckedChanged(boolean networkAvailable) {
    }

    public void onLoadStateChanged(boolean state) {
    }

    public void loading() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isUnavailable()) {
                    return;
                }

                loadingProgress.setVisibility(View.VISIBLE);
            }
        });
    }

    public void loadError() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isUnavailable()) {
                    return;
                }

                // onRetry only queues the progress hide, so showError runs before the progress
                // view is hidden.
                onRetry();
                errorView.showError();
            }
        });
    }

    @Override
    public void onRetry() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isUnavailable()) {
                    return;
                }
                if (loadingProgress != null) {
                    loadingProgress.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void onDismiss() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isUnavailable()) {
                    return;
                }

                errorView.hide();
            }
        });
    }

    public void onDataLoaded(T t) {

    }

    public void retryLoad() {

    }

    /**
     * Final so that every subclass delivers data through the same order: onRetry, then onDismiss,
     * then onDataLoaded.
     */
    public final void dispatchData(final T data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onRetry();
                onDismiss();
                CommonViewFragment.this.onDataLoaded(data);
            }
        });
    }
}
