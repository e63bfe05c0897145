/*
 * Parses the networks property into WifiConfiguration entries, then walks the started list one
 * position at a time so every card is bound before its text is read.
 */
package com.evvivan.wifipassword;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the phone's launcher would, under Robolectric, the phone's stand-in here: the
 * networks given as -Dnetworks=ssid:password,... are saved in the WifiManager as the phone would
 * hold them, then MainActivity starts and each card's SSID and password are printed as shown.
 * Not a test: run it with `mvn -B -q test -Dtest=MainLauncher -Dnetworks=Home:secret1`.
 */
@RunWith(RobolectricTestRunner.class)
public class MainLauncher {

    @Test
    public void launch() {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // An unset property gives "", which splits into one empty entry; that entry is skipped, as
        // are empty entries between commas.
        for (String network : System.getProperty("networks", "").split(",")) {
            if (!network.isEmpty()) {
                // A limit of 2 splits at the first colon only, so "Home:a:b" keeps the password
                // "a:b"; an entry without a colon gives a single part.
                String[] parts = network.split(":", 2);
                WifiConfiguration config = new WifiConfiguration();
                // Wrapped in quotes, which MainActivity's unquote strips again.
                config.SSID = "\"" + parts[0] + "\"";
                // With no password part the key stays null, as for an open network, and the card
                // shows an empty password.
                config.preSharedKey = parts.length > 1 ? "\"" + parts[1] + "\"" : null;
                wifi.addNetwork(config);
            }
        }

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvHome);
        System.out.println("Saved networks: " + list.getAdapter().getItemCount());
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            // Only cards near the visible area have view holders, so each position is scrolled to
            // and the looper idled before findViewHolderForAdapterPosition, which could otherwise
            // return null.
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            View card = list.findViewHolderForAdapterPosition(position).itemView;
            System.out.println("SSID: " + ((TextView) card.findViewById(R.id.tv_ssid)).getText()
                    + "  Password: " + ((TextView) card.findViewById(R.id.tv_pass)).getText());
        }
    }
}
