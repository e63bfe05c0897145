/*
 * Builds the main screen from the phone's saved Wi-Fi configurations. onCreate reads them once
 * from WifiManager, strips their quotes into WifiCredentials objects and keeps them in networks.
 * That one list is read by both the card adapter and the export menu item. CardAdapter binds
 * position n of the list to card n and wires that card's two buttons to start FActivity or
 * QRActivity with the network's values. Export turns the same list into plain text for
 * BackupFileWriter, but writes only when the storage permission is already granted.
 */
package com.evvivan.wifipassword;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evvivan.wifipassword.view.AutoRecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppRater;
import unnamed.BackupFileWriter;
import unnamed.ResourceIds;
import unnamed.WifiCredentials;

/**
 * Lists the phone's saved Wi-Fi networks, one card each, with buttons that show a card's network
 * full screen or its password as a QR code. The menu opens the settings and exports a backup.
 */
public final class MainActivity extends AppCompatActivity {

    /**
     * Filled only in onCreate, in the order WifiManager returns the configurations, and not
     * changed afterwards, so getItemCount always matches what the adapter binds.
     */
    private final ArrayList<WifiCredentials> networks = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);

        WifiManager wifiManager = (WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // A null result is treated as no saved networks: the list stays empty and the screen shows
        // no cards.
        List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        if (configs != null) {
            for (WifiConfiguration config : configs) {
                WifiCredentials credentials = new WifiCredentials();
                credentials.setSsid(unquote(config.SSID));
                // A network saved without a key has a null preSharedKey, which unquote turns into
                // "", so the card's text and the export line show nothing rather than the word
                // null.
                credentials.setPassword(unquote(config.preSharedKey));
                networks.add(credentials);
            }
        }
        ((AutoRecyclerView) this.findViewById(ResourceIds.IdValues.rvHome)).setAdapter(new CardAdapter());

        // Counts this launch for AppRater; AppRaterTest relies on this call making the first
        // launch count 1.
        AppRater.INSTANCE.trackLaunch(this);
    }

    /** The phone keeps SSIDs and keys in quotes; a network with no key has an empty password. */
    private static String unquote(String value) {
        // Null becomes an empty string here, before any length or quote check can fail on it.
        if (value == null) {
            return "";
        }
        // Strips one pair of quotes only when both ends have one and the value is at least two
        // characters long. "\"Home\"" gives Home, a lone quote stays as it is, and an unquoted
        // value comes back unchanged.
        return value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")
                ? value.substring(1, value.length() - 1) : value;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ResourceIds.IdValues.action_setting) {
            this.startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        if (item.getItemId() == ResourceIds.IdValues.action_export) {
            // The backup goes to external storage: without the permission, ask for it, and the
            // next Export writes the file.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Returns right after the request, so no file is written on this click.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                return true;
            }
            // Each network becomes two lines and a blank line, so Home with secret1 gives "SSID:
            // Home\nPassword: secret1\n\n". An open network's block ends with "Password: " and
            // nothing after it.
            StringBuilder content = new StringBuilder();
            for (WifiCredentials credentials : networks) {
                content.append("SSID: ").append(credentials.getSsid())
                        .append("\nPassword: ").append(credentials.getPassword()).append("\n\n");
            }
            // "WiFiPassword" is the folder name under external storage that the tests look in;
            // success comes back as a boolean.
            boolean worked = new BackupFileWriter().writeBackupFile(this, "WiFiPassword", content.toString());
            // One toast either way, its text chosen by that boolean.
            Toast.makeText(this, worked ? R.string.export_done : R.string.export_failed, Toast.LENGTH_SHORT).show();
            return true;
        }
        // Any other item is left to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * An inner class rather than a static one, so it reads the activity's networks list and can
     * start activities from MainActivity.this.
     */
    private final class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the card itself.
            View card = getLayoutInflater().inflate(R.layout.item_network, parent, false);
            // An empty anonymous ViewHolder is enough, because binding looks the views up again
            // with findViewById on every call instead of caching them.
            return new RecyclerView.ViewHolder(card) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Declared final so the click listeners below capture this position's network. A
            // recycled card gets new listeners on its next bind, which replace the old ones.
            final WifiCredentials credentials = networks.get(position);
            View card = holder.itemView;
            ((TextView) card.findViewById(ResourceIds.IdValues.tv_ssid)).setText(credentials.getSsid());
            ((TextView) card.findViewById(ResourceIds.IdValues.tv_pass)).setText(credentials.getPassword());
            card.findViewById(ResourceIds.IdValues.btn_fullscreen).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both values go under the keys FActivity itself defines, so sender and
                    // receiver use the same names.
                    startActivity(new Intent(MainActivity.this, FActivity.class)
                            .putExtra(FActivity.getSsidKey(), credentials.getSsid())
                            .putExtra(FActivity.getPassKey(), credentials.getPassword()));
                }
            });
            card.findViewById(ResourceIds.IdValues.btn_qr_code).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the password is sent, under the literal key "PASSWORD", the same key
                    // QRActivityTest puts in its intent.
                    startActivity(new Intent(MainActivity.this, QRActivity.class)
                            .putExtra("PASSWORD", credentials.getPassword()));
                }
            });
        }

        @Override
        public int getItemCount() {
            return networks.size();
        }
    }
}
