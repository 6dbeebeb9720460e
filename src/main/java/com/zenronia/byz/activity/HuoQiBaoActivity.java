/*
 * Shows one hard-coded web page in a WebView, with a title bar and a progress bar. onCreate binds
 * the views through ButterKnife before initview configures the WebView and loads the page, so the
 * bound fields are already set when initview runs. Load progress reaches the progress bar through
 * a WebChromeClient subclass. The back key steps through the page history before it closes the
 * screen.
 */
package com.zenronia.byz.activity;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenronia.byz.R;
import com.zenronia.byz.util.UtilsStyle;

public class HuoQiBaoActivity extends ActionBarActivity {

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.mWebview)
    WebView webview;
    @Bind(R.id.title)
    LinearLayout title;
    @Bind(R.id.pb)
    ProgressBar pb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huoqibao);
        UtilsStyle.setTranslateStatusBar(this);
        ButterKnife.bind(this);
        initview();

    }

    private void initview() {
        tv_title.setText("活期宝");
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSavePassword(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // With the wide viewport turned on, a page's own viewport width is used; together with
        // built-in zoom, the user can pinch to scale the page.
        webSettings.setUseWideViewPort(true);
        webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webview.setHorizontalScrollbarOverlay(true);
        webview.requestFocus();
        // 这样设置就把滚动条彻底去除了
        webview.setVerticalScrollBarEnabled(false);
        // 取消滚动条白边效果
        webview.setHorizontalScrollBarEnabled(false);
        webview.getSettings().setBlockNetworkImage(false);
        // setMixedContentMode exists only from Lollipop onward, so the call is skipped on older
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);  //将图片调成未阻塞状态
        }
        if (webview != null) {
            // 设置Web视图
            webview.setWebChromeClient(new WebViewClient() {
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                }
            });
            String mUrl = "https://fund.example";
            loadUrl(mUrl);
        }
        // This client replaces the one set inside the block above, so progress updates come from
        // this instance.
        webview.setWebChromeClient(new WebViewClient());
    }

    // 加载URL
    public void loadUrl(String url) {
        // Does nothing when the view was not bound.
        if (webview != null) {
            webview.loadUrl(url);
            webview.reload();
        }
    }


    @OnClick({R.id.ib_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The event's key code is checked here, not the keyCode argument. Back is consumed in both
        // branches by returning true, so it never reaches the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (webview != null && webview.canGoBack()) {
                webview.goBack();
            } else {
                finish();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * Receives load progress from the WebView and shows it on pb.
     */
    private class WebViewClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            pb.setProgress(newProgress);
            // Only the value 100 hides the bar, and no code in this class makes it visible again.
            if (newProgress == 100) {
                pb.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

}
