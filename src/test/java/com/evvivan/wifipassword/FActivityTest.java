/*
 * Checks FActivity under Robolectric. The SSID and password extras must appear in its two text
 * views, and each tap on the layout must change the background while the text colour follows the
 * background's brightness. With no extras, both texts are empty.
 */
package com.evvivan.wifipassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FActivityTest {

    @Test
    public void showsTheNetworkAndKeepsTextReadableOnEveryTap() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FActivity.class)
                .putExtra(FActivity.getSsidKey(), "Home")
                .putExtra(FActivity.getPassKey(), "secret1");
        FActivity activity = Robolectric.buildActivity(FActivity.class, intent).setup().get();
        TextView ssid = activity.findViewById(R.id.tvSSID);
        TextView pass = activity.findViewById(R.id.tvPASS);
        assertEquals("Home", ssid.getText().toString());
        assertEquals("secret1", pass.getText().toString());

        View layout = activity.findViewById(R.id.activityFullscreen);
        boolean sawLight = false;
        boolean sawDark = false;
        // Colours vary from tap to tap, so the loop taps up to 500 times until it has seen both a
        // light and a dark background; the final assertion fails if either never appeared.
        for (int tap = 0; tap < 500 && !(sawLight && sawDark); tap++) {
            layout.performClick();
            int background = ((ColorDrawable) layout.getBackground()).getColor();
            // Light means the red, green and blue channels sum above 450 out of 765. For example,
            // 200, 200, 100 sums to 500 and expects dark #222222 text, while 100, 100, 100 sums to
            // 300 and expects white.
            boolean light = Color.red(background) + Color.green(background) + Color.blue(background) > 450;
            assertEquals(light ? Color.parseColor("#222222") : Color.WHITE, ssid.getCurrentTextColor());
            assertEquals(ssid.getCurrentTextColor(), pass.getCurrentTextColor());
            sawLight |= light;
            sawDark |= !light;
        }
        assertTrue(sawLight && sawDark);

        // The ad stand-in never loads, so back simply closes the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutExtrasShowsEmptyTexts() {
        FActivity activity = Robolectric.buildActivity(FActivity.class).setup().get();
        assertEquals("", ((TextView) activity.findViewById(R.id.tvSSID)).getText().toString());
        assertEquals("", ((TextView) activity.findViewById(R.id.tvPASS)).getText().toString());
    }
}
