/*
 * Checks the source viewer and the website inspector reached from the main screen: which URL each
 * WebView loads, how their search box accepts or rejects addresses, and the inspector's console
 * and network log drawers and its HTML panel. WebView callbacks are invoked directly on the client
 * objects the shadow holds, since no page really renders. One test serves a fixed page from a
 * local HTTP server so the HTML view has real markup to fetch, polling the main looper until it
 * arrives.
 */
package com.braratra.tester;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SourceInspectorTest {
    /**
     * Created only by serve(); stop() checks for null because most tests never start one.
     */
    private HttpServer server;

    @After
    public void stop() {
        if (server != null) server.stop(0);
    }

    private String serve(String page) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The root context answers every path with the same page.
        server.createContext("/", ex -> {
            byte[] body = page.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        // Returns the base URL with a trailing slash, using the free port chosen by binding port
        // 0.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Starts the main screen, types the URL, taps the button and starts the screen it asked for. */
    private static <T extends Activity> T startFromMain(Class<T> screen, String url, int button) {
        // Asserts the main screen asked for the expected screen, then builds it from that very
        // intent so its extras are the real ones.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(3);
        ((EditText) main.findViewById(R.id.url)).setText(url);
        main.findViewById(button).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static SearchView search(Activity activity) {
        // The search box is the action view of the goto_url item in the menu the shadow built.
        return (SearchView) shadowOf(activity).getOptionsMenu().findItem(R.id.goto_url).getActionView();
    }

    @Test
    public void sourceScreenShowsViewSourceAndGoesToUrls() {
        SourceCode source = startFromMain(SourceCode.class, "example.org", R.id.view_source_code);
        WebView webView = source.findViewById(R.id.source_code_viewer_webview);
        // The source screen loads the normalized address with a view-source: prefix.
        assertEquals("view-source:http://example.org/", shadowOf(webView).getLastLoadedUrl());
        // Submitting text that is not a URL toasts and loads nothing new.
        search(source).setQuery("not a url", true);
        assertEquals(source.getString(R.string.invalid_url), ShadowToast.getTextOfLatestToast());
        assertEquals("view-source:http://example.org/", shadowOf(webView).getLastLoadedUrl());
        // Tapping the search icon puts the page's plain URL back in the box.
        search(source).findViewById(android.content.res.Resources.getSystem()
                .getIdentifier("search_button", "id", "android")).performClick();
        // Opening the search box fills it with the plain URL, without the view-source prefix.
        assertEquals("http://example.org/", search(source).getQuery().toString());
        search(source).setQuery("localhost:8080", true);
        assertEquals("view-source:http://localhost:8080", shadowOf(webView).getLastLoadedUrl());
        // When a page finishes, the box shows its URL with the view-source prefix stripped.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "view-source:http://localhost:8080/");
        assertEquals("http://localhost:8080/", search(source).getQuery().toString());
        search(source).setQuery("Http://example.com/page", true);
        // An existing scheme is kept as typed, capital letter included; only the prefix is added.
        assertEquals("view-source:Http://example.com/page", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void sourceSaveItemsAskNonProUsersToUpgrade() throws Exception {
        BillingTest.registerPlayStore();
        SourceCode source = startFromMain(SourceCode.class, "example.org", R.id.view_source_code);
        for (int item : new int[]{R.id.save_as_html, R.id.save_as_txt}) {
            // For a non-pro user both save items open the billing screen.
            shadowOf(source).getOptionsMenu().performIdentifierAction(item, 0);
            assertEquals(com.braratra.tester.Billing.BillingActivity.class.getName(),
                    shadowOf(source).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void inspectorLogsThePageInDrawersAndGoesToUrls() throws Exception {
        WebsiteInspector inspector = startFromMain(WebsiteInspector.class, "example.org", R.id.button_web_inspector);
        WebView webView = inspector.findViewById(R.id.inspector_webview);
        String url = "http://example.org/";
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // The zoom extra was false, so display zoom controls are off; the agent must not contain
        // X11, and String.valueOf turns a null agent into text so contains cannot throw.
        assertFalse(webView.getSettings().getDisplayZoomControls());
        assertFalse(String.valueOf(webView.getSettings().getUserAgentString()).contains("X11"));
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        assertEquals(url, search(inspector).getQuery().toString());

        // Console messages are appended to the JavaScript log.
        shadowOf(webView).getWebChromeClient().onConsoleMessage(
                new ConsoleMessage("hello", url, 3, ConsoleMessage.MessageLevel.LOG));
        // The WebView asks for each resource off the main thread.
        Thread request = new Thread(() -> shadowOf(webView).getWebViewClient()
                .shouldInterceptRequest(webView, url + "app.js"));
        request.start();
        request.join();
        // join waits for the interception to return; idling then runs what it posted to the main
        // thread, so the network log shows the request.
        idle(1);
        assertTrue(text(inspector, R.id.inspector_javascript_log).contains("hello"));
        assertTrue(text(inspector, R.id.inspector_network_log).contains(url + "app.js"));

        TextView jsLabel = inspector.findViewById(R.id.inspector_javascript_label);
        TextView netLabel = inspector.findViewById(R.id.inspector_network_label);
        int checked = inspector.getColor(R.color.ItemChecked);
        // Opening a drawer sets the title, marks its label with the checked colour and hides the
        // search item; Back then closes the drawer instead of leaving the screen.
        inspector.findViewById(R.id.inspector_javascript_tab).performClick();
        assertEquals(inspector.getString(R.string.javascript_log), inspector.getTitle().toString());
        assertEquals(checked, jsLabel.getCurrentTextColor());
        assertFalse(inspector.menuItem.isVisible());
        inspector.onBackPressed();
        assertTrue(inspector.menuItem.isVisible());
        assertFalse(inspector.isFinishing());
        assertEquals(inspector.getColor(R.color.ItemUnChecked), jsLabel.getCurrentTextColor());
        inspector.findViewById(R.id.inspector_network_tab).performClick();
        assertEquals(inspector.getString(R.string.network_logs), inspector.getTitle().toString());
        assertEquals(checked, netLabel.getCurrentTextColor());
        inspector.onBackPressed();

        // The inspector's search box rejects non-URLs the same way.
        search(inspector).setQuery("not a url", true);
        assertEquals(inspector.getString(R.string.invalid_url), ShadowToast.getTextOfLatestToast());
        search(inspector).findViewById(android.content.res.Resources.getSystem()
                .getIdentifier("search_button", "id", "android")).performClick();
        assertEquals(url, search(inspector).getQuery().toString());
        search(inspector).setQuery("localhost:8080", true);
        // Unlike the source screen, the address loads without a view-source prefix.
        assertEquals("http://localhost:8080", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void inspectorHtmlViewTogglesParentAndInner() throws Exception {
        String page = "<html><head></head><body><p>hi</p></body></html>";
        // A real served page is needed because the HTML view fetches the markup itself.
        WebsiteInspector inspector = startFromMain(WebsiteInspector.class, serve(page), R.id.button_web_inspector);
        shadowOf(inspector).getOptionsMenu().performIdentifierAction(R.id.view_html, 0);
        EditText code = inspector.findViewById(R.id.inspector_code_view);
        // Up to 50 rounds of 100 ms while the panel still shows the loading text, letting the
        // background fetch post its result.
        for (int i = 0; i < 50 && code.getText().toString().equals(inspector.getString(R.string.loading)); i++) {
            Thread.sleep(100);
            idle(1);
        }
        Button toggle = inspector.findViewById(R.id.inspector_html_toggle);
        // The panel starts with the whole document, labelled Parent; each toggle switches between
        // it and the body's inner markup, labelled Inner.
        assertEquals(page, code.getText().toString());
        assertEquals("Parent", toggle.getText().toString());
        toggle.performClick();
        assertEquals("<p>hi</p>", code.getText().toString());
        assertEquals("Inner", toggle.getText().toString());
        toggle.performClick();
        assertEquals(page, code.getText().toString());
        assertEquals("Parent", toggle.getText().toString());
        // Back closes the HTML view before it leaves the screen.
        inspector.onBackPressed();
        assertEquals(View.GONE, inspector.findViewById(R.id.inspector_html_panel).getVisibility());
        assertFalse(inspector.isFinishing());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
