/*
 * Shows a web page in a WebView with JavaScript enabled, a toolbar title and a progress bar. The
 * URL and title come from the "url" and "title" extras; when the intent has no extras, a fixed
 * subscribe page and an empty title are used. The two inner clients share progressBar: a page
 * start shows it at 0, progress updates move it, and a page finish hides it. The back key walks
 * back through the web history before closing the activity.
 */
package com.dalbenia.drivesafejourney;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public class webviewActivity extends AppCompatActivity {
    private WebView mWebview ;
    private AppCompatTextView tvToolbarBack;

    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Bundle extras = getIntent().getExtras();//Getting Bundle data

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setMax(100);

        mWebview  = (WebView) findViewById(R.id.webviewnews);
        mWebview.setWebViewClient(new WebViewClientDemo());
        mWebview.setWebChromeClient(new WebChromeClientDemo());
        // JavaScript is enabled for every page loaded here, including pages opened from links.
        mWebview.getSettings().setJavaScriptEnabled(true);

        String url = "http://www.booking.example/subscribe";
        String title = "";


        if (extras != null) {
            url = extras.getString("url");
            title = extras.getString("title");
        }
        mWebview .loadUrl(url);

        tvToolbarBack = (AppCompatTextView) findViewById(R.id.tvToolbarBack);
        tvToolbarBack.setText(title);
        // Show the up button
        final ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
    }

    //Go back in the web history if possible, otherwise close the activity when back is pressed
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps back in the WebView history and consumes the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebview.canGoBack()) {
            mWebview.goBack();
            return true;
        }
        // With no history left, the activity finishes, and the key is still passed on to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returns true without inflating any items, so the menu is shown with no entries.
        return true;
    }

    private class WebViewClientDemo extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link loads inside this WebView; returning true marks the navigation as handled
            // here.
            view.loadUrl(url);
            return true;
        }

        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);
            // Hidden once loading ends; the next page start shows it again at 0.
            progressBar.setVisibility(View.GONE);
            progressBar.setProgress(100);
        }
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
        }
    }

    private class WebChromeClientDemo extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
        }
    }

}
