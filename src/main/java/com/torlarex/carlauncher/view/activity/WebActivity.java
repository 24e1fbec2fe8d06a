/*
 * Displays a web page in a WebView, taking the address from the intent's "url" extra, or loading a
 * fixed default page when StringUtils.isNotEmpty rejects that extra. A WebViewClient watches for
 * failures: main-frame network errors on both newer and older Android versions, and HTTP 404 or
 * 500 responses on API 23 and later. For each of these it loads about:blank and makes the about
 * text visible. The WebView is destroyed after the base class's onDestroy has run.
 */
package com.torlarex.carlauncher.view.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.view.base.BaseActivity;

public class WebActivity extends BaseActivity {
    @BindView(2131296262)
    TextView about;
    @BindView(2131297230)
    WebView webview;

    @Override
    public void initWindow() {
        setContentLayout(R.layout.activity_web);
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    public void initViews() {
        String stringExtra = getIntent().getStringExtra("url");
        setTitle("嘟嘟桌面");
        this.about.setText("感谢大家的支持,作者时间有限,尽量满足大家的要求\nQQ交流群：100000001(1群),100000002(2群)");
        // On a failed page load the page is blanked and the fallback text is shown.
        this.webview.setWebViewClient(new WebViewClient() {
            @Override
            @TargetApi(21)
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // Only main-frame failures count, so a broken image or script inside an otherwise
                // working page leaves the page showing.
                if (webResourceRequest.isForMainFrame()) {
                    webView.loadUrl("about:blank");
                    WebActivity.this.about.setVisibility(0);
                }
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                if (Build.VERSION.SDK_INT < 23) {
                    return;
                }
                int statusCode = webResourceResponse.getStatusCode();
                // Only these two codes switch to the fallback; for example, a 403 or 502 response
                // still shows the server's own page.
                if (404 == statusCode || 500 == statusCode) {
                    webView.loadUrl("about:blank");
                    WebActivity.this.about.setVisibility(0);
                }
            }

            @Override
            public void onReceivedError(WebView webView, int i, String str, String str2) {
                super.onReceivedError(webView, i, str, str2);
                // On API 23 and later the newer overload above has already handled the error, and
                // its super call can reach this method for main-frame errors, so returning here
                // stops the same failure from being handled twice.
                if (Build.VERSION.SDK_INT >= 23) {
                    return;
                }
                webView.loadUrl("about:blank");
                WebActivity.this.about.setVisibility(0);
            }
        });
        // These bridge objects are removed before JavaScript is enabled below, so scripts on the
        // loaded page cannot call them.
        this.webview.removeJavascriptInterface("searchBoxJavaBridge_");
        this.webview.removeJavascriptInterface("accessibility");
        this.webview.removeJavascriptInterface("accessibilityTraversal");
        this.webview.getSettings().setJavaScriptEnabled(true);
        this.webview.getSettings().setDomStorageEnabled(true);
        this.webview.getSettings().setCacheMode(2);
        if (StringUtils.isNotEmpty(stringExtra)) {
            this.webview.loadUrl(stringExtra);
        } else {
            this.webview.loadUrl("https://launcher.example");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // destroy runs after super.onDestroy, and the WebView is not touched again after that.
        this.webview.destroy();
    }
}
