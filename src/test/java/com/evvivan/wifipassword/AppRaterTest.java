/*
 * Drives AppRater's launch counting and its two-step rating dialog under Robolectric, reading the
 * state it keeps in the "apprater" shared preferences. Setup starts MainActivity, whose onCreate
 * counts launch one. launch() then calls trackLaunch directly and returns a dialog only if one is
 * showing, so each test counts on from one. The press helper clicks a button, runs the main looper
 * and returns any new dialog, which lets each test follow the Yes, Later and No answers to their
 * end.
 */
package com.evvivan.wifipassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppRater;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {

    private MainActivity activity;
    private SharedPreferences prefs;

    /** Opening the main screen counts the first launch. */
    @Before
    public void openTheMainScreen() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        prefs = activity.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        // Proves the activity's onCreate counted this launch and that no prompt is up yet.
        assertEquals(1, prefs.getLong("launch_count", 0));
        assertNull(ShadowDialog.getLatestDialog());
    }

    private AlertDialog launch() {
        AppRater.INSTANCE.trackLaunch(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may be one already dismissed, so only a dialog that is showing counts
        // as a prompt.
        return dialog == null || !dialog.isShowing() ? null : (AlertDialog) dialog;
    }

    /** Launches until the prompt shows, which is at the third launch. */
    private AlertDialog launchUntilAsked() {
        // Each call adds one, so from a count of 1 the loop runs once and reaches 2 without a
        // prompt; the next call, the third launch, must show it.
        while (prefs.getLong("launch_count", 0) < 2) {
            assertNull(launch());
        }
        AlertDialog dialog = launch();
        assertEquals("Do you like WiFi Password? Would you rate it?", messageOf(dialog));
        return dialog;
    }

    private static String messageOf(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Presses a button and returns the dialog it opens, if any. */
    private static AlertDialog press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idles the main looper so work posted by the click, such as the dismissal or the next
        // dialog, runs before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        Dialog next = ShadowDialog.getLatestDialog();
        // If no new dialog opened, the latest dialog is still the pressed one, and that case maps
        // to null.
        return next == dialog ? null : (AlertDialog) next;
    }

    @Test
    public void rateOpensTheStoreAndStopsAsking() {
        // The first Yes leads to a second dialog asking to rate now, rather than going straight to
        // the store.
        AlertDialog again = press(launchUntilAsked(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Rate WiFi Password on the store now?", messageOf(again));
        assertNull(press(again, DialogInterface.BUTTON_POSITIVE));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.evvivan.wifipassword", store.getDataString());
        assertTrue(prefs.getBoolean("dont_ask_again", false));
        assertNull(launch());
    }

    @Test
    public void withoutAStoreSaysSoAndKeepsAsking() {
        // Makes startActivity check for a matching activity, so the market intent resolves to
        // nothing and the no-store path runs.
        shadowOf(activity.getApplication()).checkActivities(true);
        press(press(launchUntilAsked(), DialogInterface.BUTTON_POSITIVE), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Not found Google Play Store on your device.", ShadowToast.getTextOfLatestToast());
        // A failed store launch leaves dont_ask_again unset, so later launches can ask again.
        assertFalse(prefs.getBoolean("dont_ask_again", false));
    }

    @Test
    public void laterCountsLaunchesFromNothingAgain() {
        assertNull(press(press(launchUntilAsked(), DialogInterface.BUTTON_POSITIVE), DialogInterface.BUTTON_NEGATIVE));
        // Later resets the count to zero, so the next prompt needs three more launches, which
        // launchUntilAsked then confirms.
        assertEquals(0, prefs.getLong("launch_count", -1));
        launchUntilAsked();
    }

    @Test
    public void noThanksAndNeverStopAsking() {
        assertNull(press(press(launchUntilAsked(), DialogInterface.BUTTON_POSITIVE), DialogInterface.BUTTON_NEUTRAL));
        assertTrue(prefs.getBoolean("dont_ask_again", false));
        assertNull(launch());

        // Clearing the preferences starts a second round from count zero, this time answering No
        // at the first dialog.
        prefs.edit().clear().commit();
        assertNull(press(launchUntilAsked(), DialogInterface.BUTTON_NEGATIVE));
        assertTrue(prefs.getBoolean("dont_ask_again", false));
        assertNull(launch());
    }
}
