/*
 * Assigns WebActivity's webview and about fields from the inflated layout, checking each view's
 * class as it goes. No listeners are bound, so unbind only clears the two fields and target. It
 * throws if the bindings have already been cleared.
 */
package com.torlarex.carlauncher.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;

public class WebActivity_ViewBinding implements Unbinder {
    private WebActivity target;

    public WebActivity_ViewBinding(WebActivity webActivity, View view) {
        this.target = webActivity;
        webActivity.webview = Utils.findRequiredViewAsType(view, R.id.webview, "field 'webview'", WebView.class);
        webActivity.about = Utils.findRequiredViewAsType(view, R.id.about, "field 'about'", TextView.class);
    }

    @Override
    public void unbind() {
        WebActivity webActivity = this.target;
        if (webActivity != null) {
            this.target = null;
            webActivity.webview = null;
            webActivity.about = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
