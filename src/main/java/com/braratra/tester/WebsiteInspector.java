/*
 * Builds an inspection screen around a WebView: onCreate binds the views, wires the two log
 * drawers and the page clients, then loads the URL from the intent. Both logs are plain strings
 * that only grow; the console hook and the request hook append to them and call showLogs to redraw
 * both texts. The options menu creates the search box that onPageFinished fills with the current
 * URL, and the HTML item fetches the page separately through showHtml, whose result setHtml splits
 * into the whole source and the body's content.
 */
package com.braratra.tester;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.drawerlayout.widget.DrawerLayout;

import app.handlers.DrawerTabsListener;
import app.handlers.LanguageHelper;
import app.handlers.WebViewDialogListener;

import base.BaseActivity;

import crash.CrashReporter;

import futures.ResponseTask;

import java.util.Locale;

import requests.Request;

import review.ui.ViewClickListener;

import web.WebRequests;

/**
 * Loads the URL from the intent and keeps a JavaScript log (console messages) and a network log
 * (requested URLs) of the page, each shown in its own drawer. The menu holds a go-to-URL search box
 * and an HTML view of the page source with a parent/inner toggle.
 */
public class WebsiteInspector extends BaseActivity {
    public WebView webView;
    public DrawerLayout drawerLayout;
    public View javascriptLogView;
    public View networkLogView;
    /**
     * Null until onCreateOptionsMenu runs; a successful submit collapses it.
     */
    public MenuItem menuItem;
    /**
     * Null until the menu is created, which is why onPageFinished checks it before writing the
     * URL.
     */
    public SearchView searchView;

    /**
     * Starting empty makes showLogs show the "no log found" text; each later entry is followed by
     * a dashed separator line.
     */
    public String javascriptLog = "";
    public String networkLog = "";
    public TextView javascriptLogText;
    public TextView networkLogText;
    /**
     * Its visibility is the HTML view's state: onBackPressed and the view_html item both hide it
     * when it is shown.
     */
    public View htmlPanel;
    public AppCompatEditText codeView;
    public Button htmlToggle;

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so the screen slides out downward instead of using the
        // default exit animation.
        overridePendingTransition(R.anim.no_anim, R.anim.slide_out_bottom);
    }

    @Override
    public void onBackPressed() {
        // Open drawers close first, then the HTML view, then the page history is walked.
        if (drawerLayout.isDrawerOpen(javascriptLogView) || drawerLayout.isDrawerOpen(networkLogView)) {
            drawerLayout.closeDrawers();
        } else if (htmlPanel.getVisibility() == View.VISIBLE) {
            htmlPanel.setVisibility(View.GONE);
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // Reached only when nothing inside the screen can step back any further.
            backDispatcher.dispatchBack();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called ahead of super.onCreate and setContentView, so any language it sets is in place
        // when the layout inflates.
        LanguageHelper.applyLanguage(this);
        super.onCreate(savedInstanceState);

        // Any failure while building the screen is reported and shown as a toast; the activity is
        // not finished.
        try {
            setContentView(R.layout.activity_website_inspector);
            setTitle(getString(R.string.website_inspector));

            drawerLayout = findViewById(R.id.inspector_drawer);
            javascriptLogView = findViewById(R.id.inspector_javascript_drawer);
            networkLogView = findViewById(R.id.inspector_network_drawer);
            javascriptLogText = findViewById(R.id.inspector_javascript_log);
            networkLogText = findViewById(R.id.inspector_network_log);
            htmlPanel = findViewById(R.id.inspector_html_panel);
            codeView = findViewById(R.id.inspector_code_view);
            htmlToggle = findViewById(R.id.inspector_html_toggle);
            // Fills both drawers with their "no log found" texts before anything has been logged.
            showLogs();

            drawerLayout.addDrawerListener(new DrawerTabsListener(this,
                    (TextView) findViewById(R.id.inspector_javascript_label),
                    (ImageView) findViewById(R.id.inspector_javascript_icon),
                    (TextView) findViewById(R.id.inspector_network_label),
                    (ImageView) findViewById(R.id.inspector_network_icon)));
            findViewById(R.id.inspector_javascript_tab).setOnClickListener(
                    v -> drawerLayout.openDrawer(javascriptLogView));
            findViewById(R.id.inspector_network_tab).setOnClickListener(
                    v -> drawerLayout.openDrawer(networkLogView));

            webView = findViewById(R.id.inspector_webview);
            // Scripts must run for the page to produce the console messages the JavaScript log
            // records.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                    javascriptLog += consoleMessage.message() + "\n---------------------------------------------\n";
                    showLogs();
                    // Returning true marks the message as handled by this client, so WebView's
                    // default console handling is skipped.
                    return true;
                }
            });
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // The title reads as loading until onPageFinished replaces it with the page
                    // title.
                    setTitle(getString(R.string.loading));
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    setTitle(view.getTitle());
                    // Skipped before the menu exists, while searchView is still null, and for a
                    // null URL.
                    if ((null != searchView) & (null != url)) {
                        searchView.setQuery(url, false);
                    }
                }

                // Called off the UI thread, so the log is written on the main thread.
                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, final String url) {
                    view.post(() -> {
                        networkLog += url + "\n---------------------------------------------\n";
                        showLogs();
                    });
                    // The default response is null, so WebView still loads the resource itself;
                    // only its URL is recorded.
                    return super.shouldInterceptRequest(view, url);
                }
            });

            // Zoom stays off unless the launching intent sets the "zoom" extra; display controls
            // add the on-screen zoom buttons.
            if (getIntent().getBooleanExtra("zoom", false)) {
                webView.getSettings().setSupportZoom(true);
                webView.getSettings().setBuiltInZoomControls(true);
                webView.getSettings().setDisplayZoomControls(true);
            }
            // A desktop browser user agent asks sites for the layout they serve to desktop
            // browsers.
            if (getIntent().getBooleanExtra("desktop-mode", false))
                webView.getSettings().setUserAgentString(
                        "Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.9.0.4) Gecko/20100101 Firefox/4.0");
            // The name of the URL extra is read from the KEY_url string resource rather than
            // written inline.
            webView.loadUrl(getIntent().getStringExtra(getString(R.string.KEY_url)));
        } catch (Exception e) {
            CrashReporter.getInstance().report(e);
            Toast.makeText(getApplicationContext(),
                    getString(R.string.error) + e.toString(),
                    Toast.LENGTH_LONG).show();
        }
    }

    public void showLogs() {
        // Both texts are redrawn on every call, whichever log changed.
        javascriptLogText.setText(javascriptLog.isEmpty() ? getString(R.string.no_console_log_found) : javascriptLog);
        networkLogText.setText(networkLog.isEmpty() ? getString(R.string.no_network_logs_found) : networkLog);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.website_inspector_menu, menu);

        menuItem = menu.findItem(R.id.goto_url);
        // The goto_url item's action view must be a SearchView, or this cast throws.
        searchView = (SearchView) menuItem.getActionView();
        searchView.setQueryHint(getResources().getString(R.string.go_to_url));
        searchView.setOnSearchClickListener(new ViewClickListener(this));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // guessUrl would turn a bare host such as localhost into www.localhost.com, so only
                // the scheme is added. As in SourceCode, localhost passes although WEB_URL rejects it.
                String url = query.trim().matches("(?i)https?://.*") ? query.trim() : "http://" + query.trim();
                if (!Patterns.WEB_URL.matcher(url).matches() && !url.contains("localhost")) {
                    Toast.makeText(WebsiteInspector.this,
                            getResources().getString(R.string.invalid_url),
                            Toast.LENGTH_LONG).show();
                    // Returning false leaves SearchView's own submit handling in place; the box
                    // stays open so the entry can be corrected.
                    return false;
                }
                webView.loadUrl(url);
                // Collapsing closes the search box only after a valid URL was loaded.
                menuItem.collapseActionView();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String url) {
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.view_html) {
            // The item toggles: a shown HTML view is hidden, otherwise the current page's source
            // is fetched again.
            if (htmlPanel.getVisibility() == View.VISIBLE) {
                htmlPanel.setVisibility(View.GONE);
            } else {
                showHtml(webView.getUrl());
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /** Fetches the page through the app's web requests and shows its source in the HTML view. */
    public void showHtml(final String url) {
        htmlPanel.setVisibility(View.VISIBLE);
        // The toggle stays hidden until setHtml has both versions to swap between.
        htmlToggle.setVisibility(View.GONE);
        codeView.setText(getString(R.string.loading));
        Request request = (Request) WebRequests.newRequestBuilder(this);
        request.setUrl(url);
        ((ResponseTask) request.execute()).addCallback((exception, content) -> {
            // A failed fetch is reported, and setHtml still runs with whatever content came back,
            // which may be null.
            if (exception != null) {
                CrashReporter.getInstance().report(exception);
            }
            setHtml((String) content);
        });
    }

    /** The whole source is the parent version, the body's content the inner one; the toggle swaps them. */
    public void setHtml(String page) {
        // Null content replaces the loading text with a generic error, and the toggle stays
        // hidden.
        if (page == null) {
            codeView.setText(getString(R.string.something_went_wrong));
            return;
        }
        // Tags are looked for in a lower-cased copy so that "<BODY" also matches; the positions
        // found are then used to cut the original page.
        String lower = page.toLowerCase(Locale.ROOT);
        int start = lower.indexOf("<body");
        int end = lower.lastIndexOf("</body>");
        // Inner is the text between the end of the opening body tag and the last closing one,
        // trimmed. Example: "<html><Body class=x>hi</body></html>" gives start 6, the tag's '>' at
        // 19, end 22, so inner is "hi". Without a body tag, or with the tags out of order, inner
        // is the whole page.
        String inner = start >= 0 && end > start && lower.indexOf('>', start) < end
                ? page.substring(lower.indexOf('>', start) + 1, end).trim() : page;
        // Every load resets the tag to false together with showing the whole page and labelling
        // the toggle "Parent".
        codeView.setTag(false);
        codeView.setText(page);
        htmlToggle.setText("Parent");
        htmlToggle.setVisibility(View.VISIBLE);
        // A new listener per load carries both versions of this page, so the toggle only swaps
        // between the current page's texts.
        htmlToggle.setOnClickListener(new WebViewDialogListener(codeView, page, inner, htmlToggle));
    }
}
