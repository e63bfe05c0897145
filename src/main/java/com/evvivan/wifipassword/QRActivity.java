/*
 * Renders the text passed in the PASSWORD intent extra as a QR code sized to the screen and shows
 * it in an image view, then creates and requests an interstitial ad. onBackPressed shows that ad
 * if it has loaded. Views are looked up through a per-activity cache.
 */
package com.evvivan.wifipassword;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import java.util.HashMap;

import unnamed.AdRequest;
import unnamed.Checks;
import unnamed.InterstitialAd;
import unnamed.QrCodeEncoder;
import unnamed.ResourceIds;

public final class QRActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate before loadAd runs; loadAd and onBackPressed both check it for null
     * before use.
     */
    private InterstitialAd interstitialAd;

    /**
     * Requests the ad under the QR ad unit id with three keywords, so interstitialAd must already
     * be set.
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

        ad.setAdUnitId(this.getString(R.string.ad_unit_qr));
        ad.loadAd(adRequest);
    }

    private HashMap<Integer, View> viewCache;

    /**
     * Checks the map first, then calls findViewById and stores the result; null results are stored
     * too, so they are searched for again on the next call.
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
            // The finally block runs on every path, so the default back handling also follows a
            // shown ad or a caught exception.
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_qr);

        String password = this.getIntent().getStringExtra("PASSWORD");

        Context appContext = this.getApplicationContext();
        Checks.assertNotNullValue(appContext, "applicationContext");
        Resources resources = appContext.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // The QR code is sized to the shorter screen edge
        int smallerDimension = displayMetrics.widthPixels < displayMetrics.heightPixels ? displayMetrics.widthPixels : displayMetrics.heightPixels;
        // On a 1080 by 1920 pixel screen the encoder receives 1080 as its dimension.
        QrCodeEncoder qrCodeEncoder = new QrCodeEncoder(password, null, "TEXT_TYPE", BarcodeFormat.QR_CODE.toString(), smallerDimension);

        // If encoding fails, the stack trace is printed and the image view gets no bitmap, but the
        // ad is still created and loaded.
        try {
            Bitmap bitmap = qrCodeEncoder.render();
            ((ImageView) this.findCachedViewById(ResourceIds.IdValues.ivQRCode)).setImageBitmap(bitmap);
        } catch (WriterException qrException) {
            qrException.printStackTrace();
        }

        this.interstitialAd = new InterstitialAd(this);
        this.loadAd();
    }
}
