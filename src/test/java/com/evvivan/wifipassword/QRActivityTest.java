/*
 * Checks that QRActivity renders its "PASSWORD" extra as a square bitmap whose edge equals the
 * shorter screen side, and that ZXing's QRCodeReader decodes the bitmap back to the same text.
 * Without the extra, the image view has no drawable.
 */
package com.evvivan.wifipassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QRActivityTest {

    @Test
    public void showsThePasswordAsAQrCodeAsWideAsTheShorterEdge() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QRActivity.class).putExtra("PASSWORD", "secret1");
        QRActivity activity = Robolectric.buildActivity(QRActivity.class, intent).setup().get();

        Bitmap bitmap = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.ivQRCode)).getDrawable()).getBitmap();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // A 1080 x 1920 screen, for example, must give a 1080 pixel square.
        int edge = Math.min(metrics.widthPixels, metrics.heightPixels);
        assertEquals(edge, bitmap.getWidth());
        assertEquals(edge, bitmap.getHeight());
        int[] pixels = new int[edge * edge];
        bitmap.getPixels(pixels, 0, edge, 0, 0, edge, edge);
        // Feeds the drawn ARGB pixels back through ZXing's luminance and binarizer chain, so the
        // test checks the actual image and not just its size.
        BinaryBitmap scanned = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(edge, edge, pixels)));
        assertEquals("secret1", new QRCodeReader().decode(scanned).getText());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAPasswordShowsNothing() {
        QRActivity activity = Robolectric.buildActivity(QRActivity.class).setup().get();
        assertNull(((ImageView) activity.findViewById(R.id.ivQRCode)).getDrawable());
    }
}
