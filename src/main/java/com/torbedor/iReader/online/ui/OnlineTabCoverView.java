/*
 * Builds a tabbed page whose tabs come from a JSON array fetched from the given URL. Construction
 * shows a loading view and starts the request; the response is handled on the UI thread. Each
 * array entry's title and url become a BaseItem that drives the inherited tab layout and view
 * pager. The first tab's URL is resolved and loaded at once, and the stored URL interceptor is
 * handed to every web view. A failure code, or an empty or unparsable array, shows an error view
 * with its retry button hidden.
 */
package com.torbedor.iReader.online.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.torbedor.iReader.app.URL;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import data.bean.BaseItem;

import app.http.monitor.HttpRequest;

import app.net2.UrlRewritingClient;

import app.util3.TabLayoutUtils;

public class OnlineTabCoverView extends OnlineCoverView {

    public View errorView;

    public View loadingView;

    public UrlRewritingClient loader;

    /**
     * Stored by setLoadUrlProcesser and applied to the web views when the tab list arrives.
     */
    public ProgressWebView.UrlInterceptor loadUrlProcessor;

    public OnlineTabCoverView(Context context, String fistUrl) {
        super(context);

        // Vertical orientation stacks the title bar above the loading, error or tab content.
        setOrientation(LinearLayoutCompat.VERTICAL);
        loadTabs(fistUrl);
    }

    private void loadTabs( String url ){

        // Starts empty, so getProgressWebView falls back to a standalone view until tabs exist.
        webViews = new ArrayList<ProgressWebView>();
        initTitleBar(false);
        showLoading();

        // The request is issued only when no loader exists yet.
        if ( loader == null ) {
            loader = new UrlRewritingClient();
            loader.setListener(new OnHttpEventListener() {
                public void onHttpEvent(HttpRequest request, final int what, final Object data) {
                    // Posting moves all response handling onto the view's UI thread.
                    post(new Runnable() {
                        public void run() {
                            switch (what) {
                                // Code 0 means failure and 5 carries the body; other codes are
                                // ignored.
                                case 0:
                                    showError();
                                    break;
                                case 5:
                                    if (what == 0) {
                                        showError();
                                    } else {
                                        // A non-string body returns without hiding the loading
                                        // view.
                                        if ( !(data instanceof String) ){
                                            return;
                                        }

                                        try {
                                            String result = data + "";
                                            JSONArray dataJson = new JSONArray(result);
                                            List<BaseItem> items = new ArrayList<BaseItem>();
                                            JSONObject obj;
                                            for ( int i =0 ; i <dataJson.length();i++){
                                                obj = dataJson.optJSONObject(i);
                                                BaseItem vertical = new BaseItem();
                                                // Missing keys yield empty strings through
                                                // optString.
                                                vertical.setName(obj.optString( "title" ));
                                                vertical.setUrl( obj.optString( "url" ) );
                                                items.add( vertical );
                                            }
                                            if ( items.isEmpty() ) {
                                                showError();
                                                return;
                                            }
                                            OnlineTabCoverView.this.items = items;

                                            hideLoading();


                                            initTabLayout();
                                            initViewPager();

                                            // Only the first tab is loaded here, with its URL
                                            // resolved first.
                                            webViews.get(0).loadUrl2( URL.resolveUrl( items.get(0).getUrl() ) );
                                            items.get(0).setEnabled( false );

                                            for (ProgressWebView webview : webViews){
                                                webview.setLoadUrlProcesser(loadUrlProcessor);
                                            }

                                        } catch (JSONException e) {
                                            // Only JSON errors are caught; they show the error
                                            // view.
                                            e.printStackTrace();
                                            showError();
                                        }
                                    }
                                    break;
                            }
                        }
                    });
                }
            });
            loader.getAsync( url );
        }
    }

    private void hideLoading(){
        if ( loadingView != null ) {
            loadingView.setVisibility(GONE);
        }
    }

    private void showError() {
        // The error view is inflated and added once, filling the view; later calls only hide the
        // loading view.
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }

        if (errorView == null) {
            errorView = LayoutInflater.from(getContext()).inflate(R.layout.online_error, null);
            addView(errorView, new LinearLayoutCompat.LayoutParams(-1, -1));
            errorView.findViewById(R.id.online_error_btn_retry).setVisibility(View.INVISIBLE);
        }
    }

    private void showLoading() {
        if (errorView != null) {
            errorView.setVisibility(GONE);
        }

        // Inflated and added once; each call makes it visible again.
        if (loadingView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            loadingView = inflater.inflate(R.layout.loading_layout, null);
            addView(loadingView, new LinearLayoutCompat.LayoutParams(-1, -1));
        }

        loadingView.setVisibility(VISIBLE);
    }

    @Override
    public ProgressWebView getProgressWebView() {
        // Returns the web view of the selected tab. Before tabs exist, each call creates a new
        // ProgressWebView and stores it in webView.
        if ( webViews != null && webViews.size() != 0) {
            return webViews.get(viewPager.getCurrentItem());
        }

        webView = new ProgressWebView( getContext() );
        return webView;
    }

    @Override
    public void setLoadUrlProcesser(ProgressWebView.UrlInterceptor processer) {
        loadUrlProcessor = processer;
    }

    @Override
    public void initTabLayout() {
        // Light colours are applied after the base setup of the tab layout.
        super.initTabLayout();
        TabLayoutUtils.applyLightColors(tabLayout);
    }

}
