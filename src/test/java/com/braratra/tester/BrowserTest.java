/*
 * Robolectric tests of the browser screen reached from the main screen's Start button: loading
 * with the chosen options, how often the upgrade prompt appears, console and network logs,
 * JavaScript evaluation, the cookie dialogs, the zoom, JavaScript and refresh toggles, back and
 * forward with history, and the menu links to other screens. start keeps one MainActivity per test
 * instance, so repeated calls count as repeat visits. Tests reach the WebView through its shadow's
 * clients and history hooks, and reach dialogs through their button ids.
 */
package com.braratra.tester;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.braratra.tester.Billing.BillingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    /**
     * Two loopback addresses; URL2 serves as the finished page, the clipboard target and the
     * second history entry.
     */
    static final String URL = "http://127.0.0.1:8/a", URL2 = "http://127.0.0.1:8/b";
    /**
     * Null until the first start() call; afterwards the same main screen is reused, so each later
     * call is one more visit.
     */
    MainActivity main;

    static void idle() {
        // Runs all main-looper work due within one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Launches the app and taps Start for URL with desktop mode on, as a user would. */
    WebViewActivity start() {
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Six seconds let the delayed startup work run; the URL field and the desktop-mode box
            // are then set once and keep their values for every later start.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            ((EditText) main.findViewById(R.id.url)).setText(URL);
            ((CheckBox) main.findViewById(R.id.desktop_mode)).setChecked(true);
            while (shadowOf(main).getNextStartedActivity() != null) ; // launch prompts
        }
        // Each call taps Start again; startup intents were drained on the first call, so the next
        // started activity popped here is the browser's own intent.
        main.findViewById(R.id.button_start).performClick();
        // Whatever the browser itself starts, such as an upgrade prompt, is then read from the
        // returned activity's shadow by the tests.
        WebViewActivity a = Robolectric.buildActivity(WebViewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        return a;
    }

    static void menu(WebViewActivity a, int id) {
        // performIdentifierAction fires the item as if tapped in the options menu, which reaches
        // the activity's item handling.
        shadowOf(a).getOptionsMenu().performIdentifierAction(id, 0);
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    static String clip(Context c) {
        // Reads the first item of the primary clip; this throws if nothing was ever copied,
        // because getPrimaryClip then returns null.
        return ((ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Puts plain text on the clipboard under the label "t", where the change-URL dialog reads it.
     */
    static void setClip(Context c, String s) {
        ((ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("t", s));
    }

    static void assertToast(Context c, int id) {
        // Compares only the latest toast; earlier toasts are ignored.
        assertEquals(c.getString(id), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startLoadsUrlWithOptionsShowsProgressAndPromptsUpgradeOnSecondVisit() {
        // With billing reachable, the upgrade menu item is visible and the prompt can open
        // BillingActivity.
        BillingTest.registerPlayStore();
        WebViewActivity a = start();
        WebView w = a.webView;
        assertEquals(URL, shadowOf(w).getLastLoadedUrl());
        // "X11" in the user agent is what marks desktop mode here, which start() had checked.
        assertTrue(w.getSettings().getUserAgentString().contains("X11"));
        assertTrue(w.getSettings().getJavaScriptEnabled());
        assertTrue(CookieManager.getInstance().acceptCookie());

        WebViewClient client = shadowOf(w).getWebViewClient();
        // The page callbacks are called directly, as the WebView would: the title turns to the
        // loading text, the progress bar shows and the banner is hidden.
        client.onPageStarted(w, URL, null);
        assertEquals(a.getString(R.string.loading), a.getTitle().toString());
        assertEquals(View.VISIBLE, a.progressBar.getVisibility());
        assertEquals(View.GONE, a.adView.getVisibility());
        // Finishing with URL2 sets the title to the WebView's title and saves URL2 in the
        // preferences file named by KEY_url, under that same key.
        client.onPageFinished(w, URL2);
        assertEquals(w.getTitle(), a.getTitle().toString());
        assertEquals(View.GONE, a.progressBar.getVisibility());
        assertEquals(URL2, a.getSharedPreferences(a.getString(R.string.KEY_url), 0).getString(a.getString(R.string.KEY_url), null));
        assertTrue(shadowOf(a).getOptionsMenu().findItem(R.id.Upgrade_To_Pro).isVisible());

        // The first visit prompts nothing; the second opens the upgrade screen, then every third.
        assertNull(shadowOf(a).getNextStartedActivity());
        // Traced visit counts: the start() above is visit 1, this one visit 2 and prompts, visits
        // 3 and 4 do not, and visit 5 prompts again.
        Intent upgrade = shadowOf(start()).getNextStartedActivity();
        assertEquals(BillingActivity.class.getName(), upgrade.getComponent().getClassName());
        assertNull(shadowOf(start()).getNextStartedActivity());
        assertNull(shadowOf(start()).getNextStartedActivity());
        assertNotNull(shadowOf(start()).getNextStartedActivity());
    }

    @Test
    public void proUserIsNeverPromptedAndHasNoUpgradeItem() {
        // buy(0) leaves Pro owned; three visits cover visit 2, which would prompt a user without
        // Pro.
        BillingTest.buy(0);
        for (int i = 0; i < 3; i++) {
            WebViewActivity a = start();
            assertNull(shadowOf(a).getNextStartedActivity());
            assertFalse(shadowOf(a).getOptionsMenu().findItem(R.id.Upgrade_To_Pro).isVisible());
        }
    }

    @Test
    public void consoleAndNetworkLogsShowCopyAndClear() {
        WebViewActivity a = start();
        WebView w = a.webView;
        for (String s : new String[]{"first", "second"}) {
            // Two console messages and two intercepted requests are fed straight through the
            // shadow's clients, as a loading page would.
            shadowOf(w).getWebChromeClient().onConsoleMessage(new ConsoleMessage("log " + s, "src", 1, ConsoleMessage.MessageLevel.LOG));
            shadowOf(w).getWebViewClient().shouldInterceptRequest(w, URL + "/" + s + ".js");
        }
        // Lets any posted logging finish before the viewer reads the logs.
        idle();

        menu(a, R.id.ConsoleLog);
        // Later menu calls are checked through this same d, so the viewer dialog is expected to be
        // reused for console, network and reopened logs.
        Dialog d = ShadowDialog.getLatestDialog();
        String log = text(d, R.id.cookies_console_log_viewer_textview);
        assertTrue(log, log.contains("log first") && log.contains("log second"));
        d.findViewById(R.id.cookies_console_log_viewer_COPY_button).performClick();
        // Copy puts exactly the text shown in the viewer on the clipboard.
        assertEquals(log, clip(a));
        // The button with the CLEAR_COOKIES id clears whichever log the viewer shows; a second tap
        // finds nothing and toasts the no-log text.
        d.findViewById(R.id.cookies_console_log_viewer_CLEAR_COOKIES_button).performClick();
        assertToast(a, R.string.console_log_cleared);
        assertEquals(a.getString(R.string.no_console_log_found), text(d, R.id.cookies_console_log_viewer_textview));
        d.findViewById(R.id.cookies_console_log_viewer_CLEAR_COOKIES_button).performClick();
        assertToast(a, R.string.no_console_log_found);
        d.findViewById(R.id.cookies_console_log_viewer_CLOSE_button).performClick();
        assertFalse(d.isShowing());
        // Reopening after Close still shows the no-log text, so the clear lasts beyond the dialog.
        menu(a, R.id.ConsoleLog);
        assertEquals(a.getString(R.string.no_console_log_found), text(d, R.id.cookies_console_log_viewer_textview));

        menu(a, R.id.View_NetworkLogs);
        log = text(d, R.id.cookies_console_log_viewer_textview);
        // Both intercepted request URLs, URL + "/first.js" and URL + "/second.js", are listed.
        assertTrue(log, log.contains(URL + "/first.js") && log.contains(URL + "/second.js"));
        d.findViewById(R.id.cookies_console_log_viewer_COPY_button).performClick();
        assertEquals(log, clip(a));
        d.findViewById(R.id.cookies_console_log_viewer_CLEAR_COOKIES_button).performClick();
        assertToast(a, R.string.network_request_log_cleared);
        // A second clear of the network log toasts the could-not-clear message, since nothing is
        // left.
        d.findViewById(R.id.cookies_console_log_viewer_CLEAR_COOKIES_button).performClick();
        assertToast(a, R.string.we_couldnt_clear_network_log_because_we_didnt_find_any);
        // After clearing, reopening the network log shows the no-network-logs text.
        menu(a, R.id.View_NetworkLogs);
        assertEquals(a.getString(R.string.no_network_logs_found), text(d, R.id.cookies_console_log_viewer_textview));
    }

    @Test
    public void evaluateJsShowsResultAndAddsItToConsoleLog() {
        WebViewActivity a = start();
        menu(a, R.id.EvaluateJS);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.evaluate_js_edit_cookies_viewer_dialog_edittext)).setText("1+1");
        // In this dialog the button with the COPY id runs the typed script; the shadow records it,
        // and the result callback is fired by hand with "2".
        d.findViewById(R.id.evaluate_js_edit_cookies_viewer_dialog_COPY_button).performClick();
        assertEquals("1+1", shadowOf(a.webView).getLastEvaluatedJavascript());
        shadowOf(a.webView).getLastEvaluatedJavascriptCallback().onReceiveValue("2");
        assertEquals(View.VISIBLE, d.findViewById(R.id.evaluation_result).getVisibility());
        // Only the ": 2" ending of the result line is checked; its prefix is not.
        assertTrue(text(d, R.id.evaluation_result).endsWith(": 2"));
        d.findViewById(R.id.evaluate_js_edit_cookies_viewer_dialog_CLEAR_button).performClick();
        // CLEAR empties the script field; Close hides the dialog.
        assertEquals("", text(d, R.id.evaluate_js_edit_cookies_viewer_dialog_edittext));
        d.findViewById(R.id.evaluate_js_edit_cookies_viewer_dialog_CLOSE_button).performClick();
        assertFalse(d.isShowing());

        menu(a, R.id.ConsoleLog);
        String log = text(ShadowDialog.getLatestDialog(), R.id.cookies_console_log_viewer_textview);
        // The evaluation also lands in the console log as the evaluate_result label, a newline,
        // the value and another newline.
        assertTrue(log, log.contains(a.getString(R.string.evaluate_result) + "\n2\n"));
    }

    @Test
    public void cookiesEditViewCopyClearAndAllow() {
        WebViewActivity a = start();
        CookieManager cm = CookieManager.getInstance();
        menu(a, R.id.EditCookies);
        Dialog edit = ShadowDialog.getLatestDialog();
        EditText field = edit.findViewById(R.id.evaluate_js_edit_cookies_viewer_dialog_edittext);
        // With no cookie for the page, the edit field shows the no-cookies text instead of an
        // empty string.
        assertEquals(a.getString(R.string.no_cookies_found), field.getText().toString());
        field.setText("a=1;b=2");
        // Tapping the COPY-id button with "a=1;b=2" sets both cookies for the page; CookieManager
        // hands them back joined as "a=1; b=2".
        edit.findViewById(R.id.evaluate_js_edit_cookies_viewer_dialog_COPY_button).performClick();
        assertToast(a, R.string.cookies_added);
        assertEquals("a=1; b=2", cm.getCookie(URL));

        menu(a, R.id.view_cookies);
        Dialog view = ShadowDialog.getLatestDialog();
        // The viewer lists each name, its value and a dashed line; the regex's " b" has a leading
        // space because the stored string "a=1; b=2" is split on ";" alone.
        assertTrue(text(view, R.id.cookies_console_log_viewer_textview).matches("a\n1\n-+\n b\n2"));
        view.findViewById(R.id.cookies_console_log_viewer_COPY_button).performClick();
        // Copy gives the raw cookie string, not the formatted list.
        assertEquals("a=1; b=2", clip(a));
        view.findViewById(R.id.cookies_console_log_viewer_CLEAR_COOKIES_button).performClick();
        assertToast(a, R.string.cookies_cleared);
        assertNull(cm.getCookie(URL));
        view.findViewById(R.id.cookies_console_log_viewer_CLEAR_COOKIES_button).performClick();
        // A second clear finds no cookies and toasts the could-not-clear message.
        assertToast(a, R.string.we_couldnt_clear_cookies_because_we_didnt_find_any);

        cm.setCookie(URL, "c=3");
        // The clearcookies menu item clears at once, without a dialog.
        menu(a, R.id.clearcookies);
        assertToast(a, R.string.cookies_cleared);
        assertNull(cm.getCookie(URL));

        cm.setCookie(URL, "c=3");
        // Allow_Cookies is a toggle: the first tap unchecks the item, turns acceptance off and
        // removes the existing cookie, and the second turns acceptance back on.
        menu(a, R.id.Allow_Cookies);
        assertFalse(shadowOf(a).getOptionsMenu().findItem(R.id.Allow_Cookies).isChecked());
        assertFalse(cm.acceptCookie());
        assertNull(cm.getCookie(URL));
        menu(a, R.id.Allow_Cookies);
        assertTrue(cm.acceptCookie());
    }

    @Test
    public void zoomJavaScriptRefreshAndNoHistoryToasts() {
        WebViewActivity a = start();
        WebView w = a.webView;
        menu(a, R.id.zoom);
        // Zoom on sets both zoom support and the built-in controls, and stores "zoom" true in the
        // KEY_url preferences; a second tap turns both off.
        assertTrue(w.getSettings().supportZoom() && w.getSettings().getBuiltInZoomControls());
        assertTrue(a.getSharedPreferences(a.getString(R.string.KEY_url), 0).getBoolean("zoom", false));
        menu(a, R.id.zoom);
        assertFalse(w.getSettings().supportZoom() || w.getSettings().getBuiltInZoomControls());

        menu(a, R.id.Enable_JS);
        // Turning JavaScript off reloads the page once; refresh reloads again (2 in all) and shows
        // the progress bar.
        assertFalse(w.getSettings().getJavaScriptEnabled());
        assertEquals(1, shadowOf(w).getReloadInvocations());
        menu(a, R.id.refresh);
        assertEquals(2, shadowOf(w).getReloadInvocations());
        assertEquals(View.VISIBLE, a.progressBar.getVisibility());

        // With an empty history, back and forward toast instead of navigating.
        menu(a, R.id.back);
        assertToast(a, R.string.webbrowser_can_not_go_back);
        menu(a, R.id.forward);
        assertToast(a, R.string.webbrowser_can_not_go_forward);
    }

    @Test
    public void changeUrlThenBackForwardAndHistoryReopensEntry() {
        WebViewActivity a = start();
        WebView w = a.webView;
        setClip(a, "127.0.0.1:8/b");

        menu(a, R.id.change_url);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(URL, text(d, R.id.change_url_edittext_dialog_box));
        d.findViewById(R.id.textview_set_url_to_clipboard).performClick();
        assertEquals(URL2, text(d, R.id.change_url_edittext_dialog_box));
        // The send_feedback button loads the field's URL; with the checkbox unchecked the dialog
        // stays open, with it checked the dialog closes.
        d.findViewById(R.id.send_feedback).performClick();
        assertEquals(URL2, shadowOf(w).getLastLoadedUrl());
        assertTrue(d.isShowing());
        ((CheckBox) d.findViewById(R.id.dialogbox_checkbox)).setChecked(true);
        d.findViewById(R.id.send_feedback).performClick();
        assertFalse(d.isShowing());

        // The WebView records the two visited pages.
        shadowOf(w).pushEntryToHistory(URL);
        // The shadow WebView now has a two-entry history, so system back moves to URL instead of
        // finishing the screen.
        shadowOf(w).pushEntryToHistory(URL2);
        a.onBackPressed();
        assertEquals(URL, w.getUrl());
        assertFalse(a.isFinishing());
        menu(a, R.id.forward);
        assertEquals(URL2, w.getUrl());
        menu(a, R.id.back);
        assertEquals(URL, w.getUrl());
        // Ends on URL2 before history is opened.
        menu(a, R.id.forward);

        menu(a, R.id.history);
        Intent h = shadowOf(a).getNextStartedActivity();
        // The history intent carries both visited URLs, in order, under "HistoryURLArrayList".
        assertEquals(Arrays.asList(URL, URL2), h.getStringArrayListExtra("HistoryURLArrayList"));
        history list = Robolectric.buildActivity(history.class, h).setup().get();
        ListView lv = list.findViewById(R.id.history_list);
        assertEquals(2, lv.getAdapter().getCount());
        // Tapping row 0 reopens URL in WebViewActivity with desktop-mode false, even though
        // start() had desktop mode on.
        lv.performItemClick(null, 0, 0);
        Intent reopen = shadowOf(list).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), reopen.getComponent().getClassName());
        assertEquals(URL, reopen.getStringExtra(a.getString(R.string.KEY_url)));
        assertFalse(reopen.getBooleanExtra("desktop-mode", true));
        // The first back returns to URL; the second finds no earlier entry and finishes the
        // screen.
        a.onBackPressed();
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void menuOpensSourceInspectorLanguageAndUpgrade() {
        BillingTest.registerPlayStore();
        WebViewActivity a = start();
        menu(a, R.id.source_code_main);
        // View source passes the URL under "url"; the inspector below receives it under the
        // KEY_url string instead.
        Intent src = shadowOf(a).getNextStartedActivity();
        assertEquals(SourceCode.class.getName(), src.getComponent().getClassName());
        assertEquals(URL, src.getStringExtra("url"));
        menu(a, R.id.webinspector);
        Intent insp = shadowOf(a).getNextStartedActivity();
        assertEquals(WebsiteInspector.class.getName(), insp.getComponent().getClassName());
        assertEquals(URL, insp.getStringExtra(a.getString(R.string.KEY_url)));
        // Both extras default to true here, so this fails if either is missing or true.
        assertFalse(insp.getBooleanExtra("zoom", true) || insp.getBooleanExtra("desktop-mode", true));
        menu(a, R.id.language);
        Dialog lang = ShadowDialog.getLatestDialog();
        // The language item opens a dialog that has a Spanish button.
        assertTrue(lang.isShowing() && lang.findViewById(R.id.button_spanish) != null);
        menu(a, R.id.Upgrade_To_Pro);
        // This works only because billing was registered at the start of the test, as in the first
        // test.
        assertEquals(BillingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
