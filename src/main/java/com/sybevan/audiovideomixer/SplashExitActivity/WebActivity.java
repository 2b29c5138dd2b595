/*
 * Shows the app's privacy page in a WebView with JavaScript enabled, loading the address held in
 * Glob.privacy_link. A custom WebViewClient shows a toast with the text of any load error. It also
 * decides, link by link, whether a page loads inside the WebView or goes to another app. Pressing
 * Back closes the whole activity rather than stepping back through pages visited in the WebView.
 */
package com.sybevan.audiovideomixer.SplashExitActivity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.sybevan.audiovideomixer.R;
import com.sybevan.audiovideomixer.activity.Glob;

public class WebActivity extends AppCompatActivity {

    private WebView webPrivacyPolicy;

    @Override
    public void onBackPressed() {
       // Calling finish directly means one press leaves, even after following links inside the
       // page.
       finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        webPrivacyPolicy = (WebView)findViewById(R.id.web_privacy_policy);
        WebSettings webSettings = webPrivacyPolicy.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webPrivacyPolicy.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // The toast shows the error description exactly as the WebView reports it; loading
                // is not retried.
                Toast.makeText(WebActivity.this, description, Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url){
                // Only http and https pages stay in the WebView; every other scheme goes to an
                // outside app. If no app handles it, the link does nothing.
                if(!url.startsWith("http:") && !url.startsWith("https:"))
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                    }
                    // Returning true tells the WebView the link is already handled, so it does not
                    // try to load the non-web scheme itself.
                    return true;
                }
                // Returning false lets the WebView load http and https links on its own.
                return false;
            }
        });
        // The address is a file URL into the app's assets, so the page loads without a network
        // connection.
        webPrivacyPolicy.loadUrl(Glob.privacy_link);
    }
}
