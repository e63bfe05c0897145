/*
 * Runs MainActivity end to end against Robolectric's WifiManager. Two saved networks, one with a
 * quoted key and one open, must appear as two cards with the quotes stripped. Each card button and
 * each menu item must start the expected screen with the expected extras. Export is tried twice:
 * first without the storage permission, where only a request is made, then with it granted, where
 * exactly one backup file holds both networks in list order.
 */
package com.evvivan.wifipassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void listsSavedNetworksAndStartsTheirScreens() throws Exception {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration home = new WifiConfiguration();
        // Quoted in the form unquote expects, so the cards must show Home and secret1 without the
        // quotes.
        home.SSID = "\"Home\"";
        home.preSharedKey = "\"secret1\"";
        wifi.addNetwork(home);
        WifiConfiguration open = new WifiConfiguration();
        open.SSID = "\"Cafe\"";
        // No preSharedKey is set, so this open network's key stays null and must show as empty
        // text.
        wifi.addNetwork(open);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idles the main looper so the RecyclerView lays out and binds its cards before they are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rvHome);
        assertEquals(2, list.getAdapter().getItemCount());
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Home", ((TextView) card.findViewById(R.id.tv_ssid)).getText().toString());
        assertEquals("secret1", ((TextView) card.findViewById(R.id.tv_pass)).getText().toString());
        assertEquals("", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_pass)).getText().toString());

        card.findViewById(R.id.btn_fullscreen).performClick();
        // Each getNextStartedActivity call consumes one started intent, so the checks must follow
        // the clicks in the same order.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Home", started.getStringExtra(FActivity.getSsidKey()));
        assertEquals("secret1", started.getStringExtra(FActivity.getPassKey()));

        card.findViewById(R.id.btn_qr_code).performClick();
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(QRActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("secret1", started.getStringExtra("PASSWORD"));

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_setting));
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        File folder = new File(Environment.getExternalStorageDirectory(), "WiFiPassword");
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_export));
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Without the permission nothing is written, so the backup folder must not exist yet.
        assertFalse(folder.exists());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_export));
        assertEquals("Backup saved", ShadowToast.getTextOfLatestToast());
        File[] backups = folder.listFiles();
        // Exactly one file, because the first Export only asked for the permission.
        assertEquals(1, backups.length);
        String backup = new String(Files.readAllBytes(backups[0].toPath()), StandardCharsets.UTF_8);
        // The open network's block ends right after "Password: ", matching the empty string
        // unquote gives for a null key.
        assertEquals("SSID: Home\nPassword: secret1\n\nSSID: Cafe\nPassword: \n\n", backup);
    }
}
