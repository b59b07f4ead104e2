/*
 * Shows a page's HTML source by loading "view-source:" plus a URL in a WebView, starting from the
 * URL in the intent extra named by KEY_url. A SearchView in the options menu lets the user enter
 * another URL, and each time a page finishes loading, the field is set to the loaded URL without
 * the prefix. The two save menu items hand the current URL without the prefix to WebsiteSaver, but
 * only for pro users; others get the upgrade dialog. WebsiteSaver also receives every activity
 * result.
 */
package com.braratra.tester;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.Toast;

import app.handlers.WebsiteSaver;
import app.handlers.LanguageHelper;

import base.BaseActivity;

import billing.BillingManager;
import billing.BillingPrefs;

import crash.CrashReporter;

import review.ui.ViewClickListener;

public class SourceCode extends BaseActivity {
    public WebView webView;
    public WebsiteSaver fileSaver;
    public SearchView searchView;

    /**
     * The closing screen slides out to the bottom, while the screen it returns to appears with no
     * animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(
                R.anim.no_anim,
                R.anim.slide_out_bottom
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to the saver, whatever the request code.
        fileSaver.writeToUri(requestCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first and only leaves the activity when there is none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            backDispatcher.dispatchBack();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LanguageHelper.applyLanguage(this);
        super.onCreate(savedInstanceState);

        // Any failure during setup is reported and shown as a toast with the exception text, and
        // the activity stays open with whatever was set up before the failure.
        try {
            setContentView(R.layout.activity_source_code);

            View layout = findViewById(R.id.source_code_main);
            fileSaver = new WebsiteSaver(layout, this);

            setTitle(getResources().getString(R.string.source_code_viewer));

            webView = findViewById(R.id.source_code_viewer_webview);

            webView.setWebViewClient(
                    new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);

                            Log.d("DebugLog", "SourceCodeLoaded");

                            try {
                                // searchView is null until onCreateOptionsMenu runs, so a page
                                // that finishes before the menu exists does not update the field.
                                if ((null != searchView) & (null != url)) {
                                    searchView.setQuery(
                                            url.replace("view-source:", ""),
                                            false
                                    );
                                }
                            } catch (Exception e) {
                                CrashReporter.getInstance().report(e);
                            }
                        }
                    }
            );

            // The intent's URL is used exactly as passed; no scheme is added here, unlike on the
            // search submit path.
            webView.loadUrl(
                    "view-source:" + getIntent().getStringExtra(getString(R.string.KEY_url))
            );

            LinearLayout bannerAdLayout = findViewById(R.id.sourcecode_adview);

            // The banner manager is only constructed here; no reference to it is kept.
            new app.ads.BannerManager(
                    this,
                    bannerAdLayout,
                    com.google.android.gms.ads.AdSize.BANNER
            );
        } catch (Exception e) {
            CrashReporter.getInstance().report(e);
            Toast.makeText(getApplicationContext(),
                    getString(R.string.error) + e.toString(),
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.source_code_menu, menu);

        final MenuItem goToUrl = menu.findItem(R.id.goto_url);

        // Kept in a field so that onPageFinished can write the loaded URL into it.
        searchView = (SearchView) goToUrl.getActionView();

        searchView.setQueryHint(getResources().getString(R.string.go_to_url));

        searchView.setOnSearchClickListener(
                new ViewClickListener(this)
        );
        // The field starts out holding the intent's URL, set before the query listener below is
        // attached.
        searchView.setQuery(
                getIntent().getStringExtra(getString(R.string.KEY_url)), true
        );

        searchView.setOnQueryTextListener(
                new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String url) {
                        if (!url.trim().matches("(?i)https?://.*")) {
                            url = strings.StringFormatHelper
                                    .builder("http://")
                                    .append(url.trim())
                                    .toString();
                        }
                        if (!Patterns.WEB_URL.matcher(url).matches()) {
                            if (!url.contains("localhost")) {
                                Toast.makeText(
                                        SourceCode.this,
                                        getResources().getString(R.string.invalid_url),
                                        Toast.LENGTH_LONG
                                ).show();
                                return false;
                            }
                        }
                        webView.loadUrl("view-source:" + url);
                        goToUrl.collapseActionView();
                        webView.setVisibility(View.VISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String url) {
                        return false;
                    }
                }
        );

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both save items strip the "view-source:" prefix from the WebView's current URL so the
        // saver gets the plain page address, while non-pro users see the upgrade dialog instead.
        if (item.getItemId() == R.id.save_as_html) {
            if (BillingPrefs.isProUpgraded(this)) {
                fileSaver.saveAsHtml(
                        webView.getUrl().replace(
                                "view-source:",
                                ""
                        )
                );
            } else {
                BillingManager.showUpgradeDialog(this);
            }
        } else if (item.getItemId() == R.id.save_as_txt) {
            if (BillingPrefs.isProUpgraded(this)) {
                fileSaver.saveAsTxt(
                        webView.getUrl().replace(
                                "view-source:",
                                ""
                        )
                );
            } else {
                BillingManager.showUpgradeDialog(this);
            }
        }
        // The superclass result is returned for every item, whether or not it was handled above.
        return super.onOptionsItemSelected(item);
    }
}
