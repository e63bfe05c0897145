/*
 * Exercises SettingsActivity and LActivity under Robolectric. Preferences are found by key in the
 * activity's ListView and clicked, and started intents are read back from the shadow. Both screens
 * must finish when the toolbar's navigation button is pressed. The feedback item is clicked twice,
 * without and then with a resolvable mail app, to show it starts a chooser only when a target
 * exists.
 */
package com.evvivan.wifipassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Matches on Preference.getKey because list positions depend on the screen's layout; a missing
     * key fails the test rather than silently clicking nothing.
     */
    private static void clickItem(PreferenceActivity activity, String key) {
        ListView list = activity.getListView();
        for (int i = 0; i < list.getCount(); i++) {
            if (key.equals(((Preference) list.getItemAtPosition(i)).getKey())) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no preference " + key);
    }

    private static void pressToolbarBack(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The navigation button is found by type among the toolbar's children, and every
        // ImageButton there is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsOpenFeedbackAndLanguagesAndShowTheVersion() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("Version 1.0.1", activity.findPreference("pref_app_version").getSummary().toString());

        // No mail app: nothing to choose from, so nothing starts.
        clickItem(activity, "pref_feed_back");
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Registers an app for the mailto SENDTO intent, so the second click finds a target and
        // starts a chooser.
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "mail.app";
        mailApp.activityInfo.name = "mail.app.Compose";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@app.example")), mailApp);
        clickItem(activity, "pref_feed_back");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The subject joins the package name, device model, OS release and app version with fixed
        // separators.
        assertEquals("Feedback com.evvivan.wifipassword - Device: " + Build.MODEL + " - OS: "
                + Build.VERSION.RELEASE + " - Ver: 1.0.1", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        clickItem(activity, "pref_translate");
        assertEquals(LActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        pressToolbarBack(activity);
    }

    @Test
    public void languagesListTheAppsLanguageAndCloseFromTheToolbar() {
        LActivity activity = Robolectric.buildActivity(LActivity.class).setup().get();
        assertEquals("English", activity.getPreferenceScreen().getPreference(0).getTitle().toString());
        pressToolbarBack(activity);
    }
}
