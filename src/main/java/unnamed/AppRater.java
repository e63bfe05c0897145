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
    private static Editor editor;
    private static int launchThreshold;
    public static final AppRater INSTANCE;

    private final void showRateDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String msg = context.getString(2131623985);
        builder.setMessage(msg);
        msg = context.getString(2131624070);
        builder.setPositiveButton(msg, (OnClickListener)(new OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                AppRater.INSTANCE.showRateAndRemindDialog(context);
            }
        }));
        msg = context.getString(2131624007);
        builder.setNegativeButton(msg, (OnClickListener)NeverAskListener.INSTANCE);
        builder.create();
        builder.show();
    }

    private final void showRateAndRemindDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String msg = context.getString(2131623986);
        builder.setMessage(msg);
        msg = context.getString(2131624070);
        builder.setPositiveButton(msg, (OnClickListener)(new OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int buttonId) {
                final Uri uri = Uri.parse("market://details?id=" + AppRater.INSTANCE.getPackageName());
                final Intent intent = new Intent("android.intent.action.VIEW", uri);

                try {
                    context.startActivity(intent);
                    if (AppRater.INSTANCE.getEditor() != null) {
                        Editor rateEditor = AppRater.INSTANCE.getEditor();
                        rateEditor.putBoolean(AppRater.INSTANCE.getDontAskAgainKey(), true);
                        rateEditor = AppRater.INSTANCE.getEditor();
                        rateEditor.commit();
                    }
                } catch (ActivityNotFoundException e) {
                    Toast.makeText((Context)context, (CharSequence)"Not found Google Play Store on your device.", 1)
                            .show();
                }

                dialog.dismiss();
            }
        }));
        msg = context.getString(2131624005);
        builder.setNegativeButton(msg, (OnClickListener)ResetLaunchCountListener.INSTANCE);
        msg = context.getString(2131623984);
        builder.setNeutralButton(msg, (OnClickListener)NoThanksListener.INSTANCE);
        builder.create();
        builder.show();
    }

    // Counts launches and asks for a rating once the threshold is reached.
    public final void trackLaunch(final Context mContext) {
        packageName = mContext.getPackageName();
        final SharedPreferences pref = mContext.getSharedPreferences("apprater", 0);
        if (!pref.getBoolean(dontAskAgainKey, false)) {
            editor = pref.edit();
            long launchCount = pref.getLong("launch_count", 0L) + 1L;
            editor.putLong("launch_count", launchCount).apply();
            if (launchCount >= launchThreshold) {
                showRateDialog(mContext);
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
        AppRater rater = new AppRater();
        INSTANCE = rater;
        packageName = "";
        dontAskAgainKey = "dont_ask_again";
        launchThreshold = 3;
    }
}
