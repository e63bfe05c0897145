/*
 * Shows a Wi-Fi network name and password, taken from the launching intent's extras, as
 * full-screen text and recolours the screen on each tap. onCreate fills both text views, installs
 * the tap listener, then creates the interstitial ad and requests it. onBackPressed later shows
 * that ad if it has loaded. Views are looked up through a per-activity cache, and colours come
 * from the shared ColorHelper instance.
 */
package com.evvivan.wifipassword;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

import me.grantland.widget.AutofitTextView;

import unnamed.AdRequest;
import unnamed.Checks;
import unnamed.ConstructorMarker;
import unnamed.InterstitialAd;
import unnamed.ResourceIds;

public final class FActivity extends AppCompatActivity {

    /**
     * Created in onCreate before loadAd runs; both loadAd and onBackPressed read it and check it
     * for null first.
     */
    private InterstitialAd interstitialAd;

    /**
     * Intent extra names that onCreate reads for the network name and password; the static getters
     * return these same names.
     */
    private static String ssidKey = "ssid";
    private static String passKey = "pass";

    public static final FActivity.ColorHelper helper = new FActivity.ColorHelper(null);
    private HashMap<Integer, View> viewCache;

    /**
     * Builds a request with three keywords and asks the ad to load under the full-screen ad unit
     * id, so it must run after onCreate has assigned interstitialAd.
     */
    private final void loadAd() {
        AdRequest adRequest = (new AdRequest.Builder())
                .addKeyword("B3EEABB8EE11C2BE770B684D95219ECB")
                .addKeyword(this.getString(R.string.ad_keyword_wifi))
                .addKeyword(this.getString(R.string.ad_keyword_password))
                .build();

        InterstitialAd ad = this.interstitialAd;
        if (ad == null) {
            Checks.throwNotInitialized("interstitialAd");
        }

        ad.setAdUnitId(this.getString(R.string.ad_unit_fullscreen));
        ad.loadAd(adRequest);
    }

    /**
     * Checks the lazily created map first and falls back to findViewById, storing the result; a
     * lookup that finds nothing stores null, so later calls search the layout again.
     */
    public View findCachedViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    @Override
    public void onBackPressed() {
        try {
            InterstitialAd ad = this.interstitialAd;
            if (ad == null) {
                Checks.throwNotInitialized("interstitialAd");
            }

            if (ad.isLoaded()) {
                ad.show();
                this.finish();
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
        } finally {
            // The finally block runs on every path, so the default back handling also runs after
            // the ad is shown or after an exception, which the empty catch discards.
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_fullscreen);
        // Each tap on the root layout draws a new background and gives both text views the
        // matching readable text colour.
        findCachedViewById(ResourceIds.IdValues.activityFullscreen).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View layout) {
                int[] colors = ColorHelper.randomColors(helper);

                layout.setBackgroundColor(colors[0]);
                ((AutofitTextView) findCachedViewById(ResourceIds.IdValues.tvSSID)).setTextColor(colors[1]);
                ((AutofitTextView) findCachedViewById(ResourceIds.IdValues.tvPASS)).setTextColor(colors[1]);
            }
        });
        AutofitTextView found = (AutofitTextView) this.findCachedViewById(ResourceIds.IdValues.tvSSID);
        Checks.assertNotNullValue(found, "tvSSID");
        found.setText(this.getIntent().getStringExtra(ssidKey));

        found = (AutofitTextView) this.findCachedViewById(ResourceIds.IdValues.tvPASS);
        Checks.assertNotNullValue(found, "tvPASS");
        found.setText(this.getIntent().getStringExtra(passKey));

        this.interstitialAd = new InterstitialAd(this);
        this.loadAd();
    }

    public static final String getSsidKey() {
        return ssidKey;
    }

    public static final String getPassKey() {
        return passKey;
    }

    public static final class ColorHelper {
        /** Random background colour and a text colour that stays readable on it. */
        private final int[] generateColors() {
            int red = (int) Math.floor(Math.random() * 256);
            int green = (int) Math.floor(Math.random() * 256);
            int blue = (int) Math.floor(Math.random() * 256);
            int[] colors = new int[2];
            colors[0] = Color.rgb(red, green, blue);
            // A channel sum above 450, out of a possible 765, counts as light and gets dark text:
            // 200, 200 and 100 sum to 500 and give #222222, while 100, 150 and 200 sum to exactly
            // 450 and give white.
            if (red + green + blue > 450) {
                colors[1] = Color.parseColor("#222222");
            } else {
                colors[1] = Color.parseColor("#ffffff");
            }

            return colors;
        }

        /**
         * Delegates to the private generator on the given instance; index 0 of the result is the
         * background and index 1 is the text colour.
         */
        public static final int[] randomColors(FActivity.ColorHelper colorHelper) {
            return colorHelper.generateColors();
        }

        public final String getSsidKey() {
            return FActivity.getSsidKey();
        }

        public final String getPassKey() {
            return FActivity.getPassKey();
        }

        private ColorHelper() {
        }

        public ColorHelper(ConstructorMarker marker) {
            this();
        }
    }
}
