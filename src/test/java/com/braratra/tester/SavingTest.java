/*
 * Saves a page served by a local HTTP server through the system create-document picker, from the
 * main screen, the browser screen and the source screen, checking suggested names, written bytes
 * and the follow-up dialog, bar and toasts. The page is fetched off the main thread, so helpers
 * alternate real sleeps with main-looper idling while polling for the picker or a toast. Each
 * picker is answered with receiveResult pointing at a temp file, which the test then reads and
 * compares with PAGE. Suggested names join host, path and today's date with a counter that HTML
 * and TXT saves share.
 */
package com.braratra.tester;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class SavingTest {
    /**
     * Exact bytes the server returns; saved files must match them byte for byte.
     */
    private static final byte[] PAGE = "<html><body>saved page</body></html>".getBytes(StandardCharsets.UTF_8);
    private HttpServer server;
    private String url;
    private String stem;

    @Before
    public void serve() throws Exception {
        // Port 0 takes any free loopback port; the real one is read back when building the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/docs/page", exchange -> {
            exchange.sendResponseHeaders(200, PAGE.length);
            exchange.getResponseBody().write(PAGE);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/docs/page";
        stem = "127.0.0.1-docs-page-" + new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        // Called so the save buttons fetch the page; without it, saving opens the billing screen
        // as the main screen test shows.
        BillingTest.buy(0);
    }

    @After
    public void stop() {
        // Stops at once, with no grace period for open exchanges.
        server.stop(0);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private MainActivity main(String address) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits out the three-second splash before typing.
        idle(3000);
        ((EditText) activity.findViewById(R.id.url)).setText(address);
        return activity;
    }

    /** The save-location request the screen starts once the page has been fetched. */
    private static Intent awaitPicker(Activity activity, int requestCode) throws InterruptedException {
        // Up to 500 rounds of 10 ms, giving the background fetch time to post its result to the
        // main looper.
        for (int i = 0; i < 500; i++) {
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            if (started != null && Intent.ACTION_CREATE_DOCUMENT.equals(started.intent.getAction())) {
                assertEquals(requestCode, started.requestCode);
                // The picker is also queued among plain started activities; draining that queue up
                // to it leaves later getNextStartedActivity calls only what comes after.
                for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null && next != started.intent; ) ;
                return started.intent;
            }
            // Another result-starting intent was popped; look at the next one straight away
            // without sleeping.
            if (started != null) continue;
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("no save location asked");
    }

    /** The shown view of the screen that displays text, or null. */
    private static View find(View view, String text) {
        // Matches only shown TextViews; contentEquals compares styled text by its characters.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return view;
        // Depth-first over the children, returning the first match found.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void saveAsHtmlFromMainScreenWritesFileAndShowsIt() throws Exception {
        MainActivity activity = main(url);
        activity.findViewById(R.id.button_save_as_html_format).performClick();
        String saving = activity.getString(R.string.saving_file_as_html_format);
        // The saving message is shown while the fetch runs and is gone shortly after the picker
        // appears.
        assertNotNull(find(activity.getWindow().getDecorView(), saving));
        Intent picker = awaitPicker(activity, 11);
        idle(500);
        assertNull(find(activity.getWindow().getDecorView(), saving));
        // The first save of this page in a test gets counter 1.
        assertEquals(stem + "(1).html", picker.getStringExtra(Intent.EXTRA_TITLE));
        File file = File.createTempFile("saved", ".html");
        Uri uri = Uri.fromFile(file);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        // The fetched page is written into the location only after the picker returns it.
        assertArrayEquals(PAGE, Files.readAllBytes(file.toPath()));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains(file.getPath()));
        // The negative button views the saved file as HTML; the neutral one starts an intent
        // carrying a folder view of the same URI in EXTRA_INTENT.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(uri, view.getData());
        assertEquals("text/html", view.getType());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle(0);
        Intent folder = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(uri, folder.getData());
        // After a save, Downloads opens the last saved location instead of toasting as it does
        // before any save.
        activity.findViewById(R.id.button_view_downloads).performClick();
        folder = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, folder.getAction());
        assertEquals(uri, folder.getData());
    }

    /** Answers the picker with a new file and returns what was written into it. */
    private static byte[] answer(Activity activity, Intent picker) throws Exception {
        // The .out suffix gives the chosen location a name without the expected extension.
        File file = File.createTempFile("saved", ".out");
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return Files.readAllBytes(file.toPath());
    }

    /** The menu's HTML save writes the page; its TXT save then asks for the next numbered name. */
    private void savesHtmlThenTxt(Activity activity, int html, int txt) throws Exception {
        shadowOf(activity).clickMenuItem(html);
        Intent picker = awaitPicker(activity, 11);
        assertEquals(stem + "(1).html", picker.getStringExtra(Intent.EXTRA_TITLE));
        assertArrayEquals(PAGE, answer(activity, picker));
        // HTML and TXT share one counter: the HTML save took (1), so the TXT request that follows
        // suggests (2).
        shadowOf(activity).clickMenuItem(txt);
        assertEquals(stem + "(2).txt", awaitPicker(activity, 12).getStringExtra(Intent.EXTRA_TITLE));
    }

    private static String awaitToast() throws InterruptedException {
        // Returns as soon as any toast exists, so callers reset toasts first; gives up and returns
        // null after about 5 seconds.
        for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void saveAsTxtNumbersEachSaveOfThePage() throws Exception {
        MainActivity activity = main(url);
        activity.findViewById(R.id.button_save_as_txt_format).performClick();
        assertNotNull(find(activity.getWindow().getDecorView(), activity.getString(R.string.saving_file_as_txt_format)));
        Intent picker = awaitPicker(activity, 12);
        assertEquals(stem + "(1).txt", picker.getStringExtra(Intent.EXTRA_TITLE));
        assertArrayEquals(PAGE, answer(activity, picker));
        // a location without the extension is told by a bar whose Open action views the file
        idle(500);
        assertNotNull(find(activity.getWindow().getDecorView(), activity.getString(R.string.file_saved)));
        find(activity.getWindow().getDecorView(), activity.getString(R.string.open)).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        assertTrue(view.getData().getPath().endsWith(".out"));
        // A second TXT save of the same page moves the counter to 2.
        activity.findViewById(R.id.button_save_as_txt_format).performClick();
        assertEquals(stem + "(2).txt", awaitPicker(activity, 12).getStringExtra(Intent.EXTRA_TITLE));
    }

    @Test
    public void failuresToastAndSaveNothing() throws Exception {
        MainActivity activity = main(url);
        activity.findViewById(R.id.button_save_as_html_format).performClick();
        Intent picker = awaitPicker(activity, 11);
        // Cancelling the picker writes nothing and toasts why.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertEquals(activity.getString(R.string.unsuccessful_because_file_location_and_name_was_not_set), ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // Binds a free port and closes it at once, leaving an address nothing listens on so the
        // fetch fails to connect.
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        socket.close();
        ((EditText) activity.findViewById(R.id.url)).setText("http://127.0.0.1:" + socket.getLocalPort() + "/");
        activity.findViewById(R.id.button_save_as_html_format).performClick();
        // The failure toast starts with the error string and no picker is requested.
        assertTrue(awaitToast().startsWith(activity.getString(R.string.error)));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void browserScreenSavesPagesAndReportsPdfFailure() throws Exception {
        MainActivity main = main(url);
        main.findViewById(R.id.button_start).performClick();
        // The browser screen is built from the intent the start button produced, so it opens the
        // served URL.
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        savesHtmlThenTxt(activity, R.id.SAVE_AS_HTML, R.id.SAVE_AS_TXT);
        shadowOf(activity).clickMenuItem(R.id.SEE_DOWNLOADS);
        // The downloads item points at a file: URI, the temp file handed back to the HTML picker.
        Intent folder = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(folder.getData().toString().startsWith("file:"));

        ShadowToast.reset();
        shadowOf(activity).clickMenuItem(R.id.SAVE_AS_PDF);
        // Formatting with an empty detail yields the message prefix; the toast must start with it
        // and end with the retry suffix.
        String error = activity.getString(R.string.exception_while_saving_pdf_file_is, "");
        assertTrue(awaitToast().startsWith(error));
        assertTrue(awaitToast().endsWith(". Please Try Again"));
    }

    @Test
    public void sourceScreenSavesPage() throws Exception {
        MainActivity main = main(url);
        main.findViewById(R.id.view_source_code).performClick();
        SourceCode activity = Robolectric.buildActivity(SourceCode.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The source screen's menu uses lower-case ids for the same two saves.
        savesHtmlThenTxt(activity, R.id.save_as_html, R.id.save_as_txt);
    }
}
