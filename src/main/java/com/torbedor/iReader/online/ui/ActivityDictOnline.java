package com.torbedor.iReader.online.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.read.databinding.DictOnlineBinding;

/**
 * A page an online page sends the user to (an ad page): the intent's "url" in a plain web view,
 * with close, back, forward and refresh in its title bar. Without a url it closes.
 */
public class ActivityDictOnline extends ActivityBase {
    private DictOnlineBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DictOnlineBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        final OutsideWebView webView = binding.dictWebview;
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                binding.dictBaiduRefresh.stopSpinning();
            }
        });
        binding.dictBaiduClose.setOnClickListener(v -> finish());
        binding.dictBaiduGoback.setOnClickListener(v -> {
            if (webView.canGoBack()) {
                webView.goBack();
            }
        });
        binding.dictBaiduGoforward.setOnClickListener(v -> {
            if (webView.canGoForward()) {
                webView.goForward();
            }
        });
        binding.dictBaiduRefresh.setOnClickListener(v -> {
            binding.dictBaiduRefresh.startSpinning();
            webView.reload();
        });

        String url = getIntent().getStringExtra("url");
        if (url == null) {
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        if (binding != null) {
            binding.dictWebview.destroy();
        }
        super.onDestroy();
    }
}
