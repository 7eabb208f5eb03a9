package com.velrono.jb.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/*
* 链接在当前WebView中打开,页面加载完成后再加载图片
* */
public class MyWebViewClient extends WebViewClient {

    public MyWebViewClient() {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // false: the WebView loads the link itself instead of handing it to a browser
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // WebActivity blocks network images while the page loads
        view.getSettings().setBlockNetworkImage(false);
    }
}
