/*
 * Counts app launches in a private "apprater" preferences file and, once the count reaches the
 * threshold, shows a two-step rating prompt. trackLaunch must run first, because it stores the
 * package name and the shared Editor that the dialog listeners read through the getters. The first
 * dialog's positive button opens a second dialog. From there the store button opens the store
 * page, "later" resets the count, and "no thanks" or "never" set the dont-ask flag, which makes
 * trackLaunch stop counting.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

public final class AppRater {
    private static String packageName;
    private static String dontAskAgainKey;
    /**
     * Set only by trackLaunch and shared with the listener singletons, so it stays null until a
     * launch has been counted in this process.
     */
    private static Editor editor;
    /**
     * With 3, the dialog first appears on the third counted launch.
     */
    private static int launchThreshold;
    public static final AppRater INSTANCE;

    private final void showRateDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.rate_question));
        builder.setPositiveButton(context.getString(R.string.rate), new OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                AppRater.INSTANCE.showRateAndRemindDialog(context);
            }
        });
        builder.setNegativeButton(context.getString(R.string.rate_never), NeverAskListener.INSTANCE);
        builder.create();
        builder.show();
    }

    private final void showRateAndRemindDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.rate_question_again));
        builder.setPositiveButton(context.getString(R.string.rate), new OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int buttonId) {
                // packageName is whatever trackLaunch last stored, and "" before any call.
                final Uri uri = Uri.parse("market://details?id=" + AppRater.INSTANCE.getPackageName());
                final Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                try {
                    // The dont-ask flag is written only if startActivity does not throw, so a
                    // device without the store app keeps getting asked.
                    context.startActivity(intent);
                    if (AppRater.INSTANCE.getEditor() != null) {
                        Editor rateEditor = AppRater.INSTANCE.getEditor();
                        rateEditor.putBoolean(AppRater.INSTANCE.getDontAskAgainKey(), true);
                        rateEditor.commit();
                    }
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "Not found Google Play Store on your device.", Toast.LENGTH_LONG)
                            .show();
                }

                // Runs on both the success and the not-found path.
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(context.getString(R.string.rate_later), ResetLaunchCountListener.INSTANCE);
        builder.setNeutralButton(context.getString(R.string.rate_no_thanks), NoThanksListener.INSTANCE);
        builder.create();
        builder.show();
    }

    // Counts launches and asks for a rating once the threshold is reached.
    public final void trackLaunch(final Context context) {
        packageName = context.getPackageName();
        final SharedPreferences pref = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        // Once the flag is true, nothing is counted and no dialog is shown.
        if (!pref.getBoolean(dontAskAgainKey, false)) {
            editor = pref.edit();
            // A missing count reads as 0, so the first launch stores 1. For example, a stored 2
            // becomes 3, which meets the threshold and shows the dialog.
            long launchCount = pref.getLong("launch_count", 0L) + 1L;
            editor.putLong("launch_count", launchCount).apply();
            // Every launch at or above the threshold shows the dialog again until a button resets
            // the count or sets the flag.
            if (launchCount >= launchThreshold) {
                showRateDialog(context);
            }
        }
    }

    public final String getPackageName() {
        return packageName;
    }

    public final String getDontAskAgainKey() {
        return dontAskAgainKey;
    }

    public final Editor getEditor() {
        return editor;
    }

    private AppRater() {
    }

    static {
        INSTANCE = new AppRater();
        packageName = "";
        dontAskAgainKey = "dont_ask_again";
        launchThreshold = 3;
    }
}
