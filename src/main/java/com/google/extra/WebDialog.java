/*
 * Shows a web page in a dialog and passes its events to one optional LoadListener: a page load
 * finishing, an action posted from the page's script, and a tap on the close button. The view tree
 * is built on the first show() and then reused. The listener can be set at any time, since each
 * callback reads the field when it fires.
 */
package com.google.extra;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A dialog with a title, a close button and a WebView. The page sends actions through
 * window.WebDialog.postAction(action, data).
 */
public class WebDialog extends Dialog {

    public interface LoadListener {
        void onLoadFinish(WebDialog dialog);

        void onAction(String action, String data);

        void onClickButton(View view);
    }

    private final String title;
    private final String url;
    private LoadListener loadListener;
    private WebView webView;

    public WebDialog(Activity activity, String title, String url) {
        super(activity);
        this.title = title;
        this.url = url;
    }

    public void setLoadListener(LoadListener listener) {
        this.loadListener = listener;
    }

    public void init() {
        setTitle(title);
        Button close = new Button(getContext());
        close.setText("关闭");
        close.setOnClickListener(view -> {
            if (loadListener != null) {
                loadListener.onClickButton(view);
            }
            dismiss();
        });

        webView = new WebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, "WebDialog");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (loadListener != null) {
                    loadListener.onLoadFinish(WebDialog.this);
                }
            }
        });

        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(close);
        layout.addView(webView);
        setContentView(layout);
        webView.loadUrl(url);
    }

    @JavascriptInterface
    public void postAction(String action, String data) {
        if (loadListener != null) {
            loadListener.onAction(action, data);
        }
    }

    @Override
    public void show() {
        // webView stays null until init runs, so the view is built only once.
        if (webView == null) {
            init();
        }
        super.show();
    }
}
