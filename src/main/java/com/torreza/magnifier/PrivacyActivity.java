/*
 * Shows a web page in a WebView with a progress bar. The WebViewClient shows the bar when a page
 * starts and hides it when the page finishes; the WebChromeClient keeps the bar's progress current
 * and turns JavaScript alerts into native dialogs. The back key moves through the web history
 * before it leaves the activity, and onDestroy tears down the WebView.
 */
package com.torreza.magnifier;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.glass.magnifier.flashlight.app.R;

public class PrivacyActivity extends AppCompatActivity {

    @BindView(R.id.webview)
    WebView mWebview;
    @BindView(R.id.progressbar)
    ProgressBar mProgressbar;


    /**
     * Built when the activity is constructed, but it reads mProgressbar only in callbacks, which
     * run after ButterKnife.bind has set the field.
     */
    private WebViewClient webViewClient = new WebViewClient() {


        @Override
        public void onPageFinished(WebView view, String url) {
            mProgressbar.setVisibility(View.GONE);
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mProgressbar.setVisibility(View.VISIBLE);
        }


        // Returning the superclass result keeps the WebView's default handling of links.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    };
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setMessage(message)
                    .setPositiveButton("确定", null);
            builder.setCancelable(false);
            builder.create().show();
            result.confirm();

            return true;
        }


        @Override
        public void onReceivedTitle(WebView view, String title) {

            super.onReceivedTitle(view, title);

        }


        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The WebView reports progress from 0 to 100, and the value goes to the bar unchanged.
            mProgressbar.setProgress(newProgress);
        }

    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_webview_activity);
        ButterKnife.bind(this);

        setupWebView();
    }

    public void setupWebView() {
        mWebview.loadUrl("https://policy.example/privacy");
        //js交互：WebView需要设置支持Javascript，WebView对象addJavascriptInterface(Object obj,String interfaceName);
        //obj为实现了js接口（接口中的方法添加了@JavascriptInterface注解）的Object
        //interfaceName是将obj映射成js中的变量，名字可随意取
        mWebview.addJavascriptInterface(this, "android");
        mWebview.setWebChromeClient(webChromeClient);
        mWebview.setWebViewClient(webViewClient);
        WebSettings webSettings = mWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous web page only while there is history. Otherwise the key falls
        // through to the normal handling, which leaves the activity.
        if (mWebview.canGoBack() && (keyCode == KeyEvent.KEYCODE_BACK)) {
            mWebview.goBack(); //goBack()表示返回webView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @JavascriptInterface
    public void getClient(String str) {

    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, and the field is then nulled so nothing
        // can reach the destroyed view.
        mWebview.destroy();
        mWebview = null;
        super.onDestroy();
    }


}
