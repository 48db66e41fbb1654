/*
 * Shows a privacy HTML page bundled in the app's assets inside a WebView with JavaScript and a
 * wide viewport, under a toolbar titled Privacy Policy with a back arrow. Links tapped inside the
 * page load in the same WebView.
 */
package com.valrebex.MateriPengantarFilsafat;

import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class PrivasiKebijakan1 extends AppCompatActivity {
    public static Context mContext;
    ActionBar actionBar;
    int arrow;
    int rtl;
    int ltr;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privasi_kebijakan1);
        // Needs the layout set just above, since it looks up the toolbar.
        initToolbar();

        WebView view = findViewById(R.id.webview);

        view.setWebViewClient(new myWebclient());

        view.getSettings().setJavaScriptEnabled(true);

        view.getSettings().setUseWideViewPort(true);
            view.loadUrl("file:///android_asset/privasi.html");

    }

    public class myWebclient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads the tapped URL in this same view, so link taps stay inside the app instead of
            // going to a browser.
            view.loadUrl(url);
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    private void initToolbar(){
        Toolbar toolbars = findViewById(R.id.toolbar);
        toolbars.setNavigationIcon(R.drawable.ic_arrow_back);
        setSupportActionBar(toolbars);
        actionBar = this.getActionBar();
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Privacy Policy");
        getSupportActionBar().setHomeAsUpIndicator(arrow);
        Tools.setSystemBarLight(this);
    }

    @Override
    public void onBackPressed() {
            super.onBackPressed();
    }
}
