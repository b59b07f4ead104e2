/*
 * Drives the launcher screen under Robolectric and checks what each launch and each button does.
 * Tests advance the main looper's clock instead of sleeping, so delayed steps such as the splash,
 * the review prompt and timed error clearing run deterministically. Started screens are read from
 * the shadow's queue of intents and toasts from ShadowToast, so no target screen actually runs.
 * Robolectric keeps shared preferences within one test, so several builds of the activity in one
 * test see each other's saved state, which the repeated-launch test depends on.
 */
package com.braratra.tester;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.braratra.tester.Billing.BillingActivity;
import com.braratra.tester.Review.ReviewUs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Runs every main-looper task whose delay falls within the given seconds of simulated time; no
     * real waiting happens.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Builds the activity through create, start and resume, idles, then asserts the main layout is
     * visible, so seconds must cover whatever precedes it: 3 for a plain launch, 6 for the pro
     * launch that also starts the review prompt.
     */
    private static MainActivity launch(Intent intent, int seconds) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle(seconds);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main).getVisibility());
        return activity;
    }

    private static String text(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void launchShowsSplashThenMainScreenWithDefaultUrl() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.splash).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, activity.findViewById(R.id.splash).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main).getVisibility());
        // With no saved address and no incoming link, the field holds this default.
        assertEquals("https://www.google.com/", ((EditText) activity.findViewById(R.id.url)).getText().toString());
    }

    @Test
    public void laterLaunchesRestoreLastUrlPromptReviewOnceAndEndOnMainScreen() {
        MainActivity first = launch(null, 3);
        ((EditText) first.findViewById(R.id.url)).setText("example.com");
        first.findViewById(R.id.button_start).performClick();
        // Pops the browser screen's intent so it is not mistaken for something a later launch
        // started.
        shadowOf(first).getNextStartedActivity();
        first.finish();

        // Second launch: the review prompt shows the main screen, then the rating screen.
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        idle(3);
        // Three seconds in, the main layout is still hidden; it appears only at six seconds,
        // alongside the rating screen start.
        assertEquals(View.GONE, second.get().findViewById(R.id.main).getVisibility());
        idle(3);
        assertEquals(View.VISIBLE, second.get().findViewById(R.id.main).getVisibility());
        assertEquals("http://example.com/", text(second.get(), R.id.url));
        assertEquals(ReviewUs.class.getName(), shadowOf(second.get()).getNextStartedActivity().getComponent().getClassName());
        // The update check (no update) starts nothing more, and is released on stop.
        assertNull(shadowOf(second.get()).getNextStartedActivity());
        second.pause().stop();

        // Third launch: the interstitial step (no ad) shows the main screen, no rating prompt.
        MainActivity third = launch(null, 3);
        assertNull(shadowOf(third).getNextStartedActivity());
    }

    @Test
    public void proLaunchFromViewIntentShowsReviewAndPrivacy() {
        // After this call the test expects the upgrade button hidden, so the launch runs as a pro
        // user.
        BillingTest.buy(0);
        // A link opened from outside fills the field exactly as given, here already with scheme
        // and trailing slash.
        MainActivity activity = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.net/")), 6);
        assertEquals("https://example.net/", text(activity, R.id.url));
        assertEquals(View.GONE, activity.findViewById(R.id.button_upgrade_to_pro).getVisibility());
        shadowOf(activity).getNextStartedActivity(); // the review prompt
        // The review button starts the same rating screen on demand.
        activity.findViewById(R.id.button_review_us).performClick();
        assertEquals(ReviewUs.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.button_privacy_policy).performClick();
        // The privacy button opens an https page through a plain VIEW intent.
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https", privacy.getData().getScheme());
    }

    @Test
    public void pasteTakesClipboardTextAndToastsOnAClipWithoutText() {
        MainActivity activity = launch(null, 3);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "example.org"));
        activity.findViewById(R.id.paste_url).performClick();
        assertEquals("http://example.org/", text(activity, R.id.url));

        // A text/plain clip with zero items carries no text, so paste only toasts and the earlier
        // field value stays.
        clipboard.setPrimaryClip(new ClipData(new ClipDescription("", new String[] {"text/plain"}), new ArrayList<>()));
        activity.findViewById(R.id.paste_url).performClick();
        assertEquals(activity.getString(R.string.no_text_found), ShadowToast.getTextOfLatestToast());
        assertEquals("http://example.org/", text(activity, R.id.url));
    }

    @Test
    public void startChecksTheFieldThenOpensBrowserWithOptions() {
        MainActivity activity = launch(null, 3);
        EditText url = activity.findViewById(R.id.url);
        // Whitespace only counts as empty: the field gets an error and nothing is started.
        url.setText("  ");
        activity.findViewById(R.id.button_start).performClick();
        assertEquals(activity.getString(R.string.no_url_found), url.getError().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A delayed task removes the error within five seconds.
        idle(5);
        assertNull(url.getError());

        url.setText("example.org");
        ((CheckBox) activity.findViewById(R.id.desktop_mode)).setChecked(true);
        ((CheckBox) activity.findViewById(R.id.Allow_Cookies)).setChecked(false);
        activity.findViewById(R.id.button_start).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://example.org/", intent.getStringExtra(activity.getString(R.string.KEY_url)));
        // Enable-JS is read with default false yet expected true with its checkbox untouched;
        // Allow-Cookies is read with default true, so false proves the unchecked box is passed
        // through.
        assertTrue(intent.getBooleanExtra("desktop-mode", false));
        assertTrue(intent.getBooleanExtra("Enable-JS", false));
        assertFalse(intent.getBooleanExtra("Allow-Cookies", true));
    }

    @Test
    public void sourceAndInspectorOpenTheirScreensForTheUrl() {
        MainActivity activity = launch(null, 3);
        ((EditText) activity.findViewById(R.id.url)).setText("example.org");
        activity.findViewById(R.id.view_source_code).performClick();
        Intent source = shadowOf(activity).getNextStartedActivity();
        assertEquals(SourceCode.class.getName(), source.getComponent().getClassName());
        assertEquals("http://example.org/", source.getStringExtra("url"));
        activity.findViewById(R.id.button_web_inspector).performClick();
        Intent inspector = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebsiteInspector.class.getName(), inspector.getComponent().getClassName());
        assertEquals("http://example.org/", inspector.getStringExtra("url"));
        // Both extras are read with default true, so false means the inspector is sent them
        // explicitly as false.
        assertFalse(inspector.getBooleanExtra("zoom", true));
        assertFalse(inspector.getBooleanExtra("desktop-mode", true));
    }

    @Test
    public void nonProSaveGoesToUpgradeAndDownloadsToastWhenNothingSaved() {
        // Called before launch; with it in place the non-pro save button is expected to open the
        // billing screen.
        BillingTest.registerPlayStore();
        MainActivity activity = launch(null, 3);
        // Without pro, HTML save opens the billing screen and also toasts the upgrade message.
        activity.findViewById(R.id.button_save_as_html_format).performClick();
        assertEquals(BillingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(activity.getString(R.string.please_upgrade_to_pro_inorder_to_use_this_feature), ShadowToast.getTextOfLatestToast());

        // With no file saved yet in this test, Downloads only toasts and starts nothing.
        activity.findViewById(R.id.button_view_downloads).performClick();
        assertEquals(activity.getString(R.string.no_file_is_stored_yet), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void choosingSpanishRecreatesTheScreenInSpanish() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(3);
        controller.get().findViewById(R.id.button_change_language).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // English is marked selected when the dialog opens.
        assertTrue(dialog.findViewById(R.id.button_english).isSelected());
        dialog.findViewById(R.id.button_spanish).performClick();
        // The confirm button of the language dialog reuses the send_feedback id; tapping it
        // dismisses the dialog and recreates the screen.
        dialog.findViewById(R.id.send_feedback).performClick();
        assertFalse(dialog.isShowing());
        // Gives the recreated screen the same three seconds a launch needs before its label is
        // read.
        idle(3);
        assertEquals("Iniciar", text(controller.get(), R.id.button_start));
    }

    @Test
    public void backTwiceExitsButNotTwoSecondsApart() {
        MainActivity activity = launch(null, 3);
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.please_click_back_again_to_exit), ShadowToast.getTextOfLatestToast());
        // The first press only toasts. After 2 seconds that window has passed, so the second press
        // again only arms it; the third, straight after, finishes the activity.
        idle(2);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
