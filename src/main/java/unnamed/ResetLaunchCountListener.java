/*
 * Handles the second dialog's "later" button by zeroing launch_count, so the prompt returns after
 * launchThreshold more launches, three by default.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences.Editor;

final class ResetLaunchCountListener implements DialogInterface.OnClickListener {
    public static final ResetLaunchCountListener INSTANCE;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (AppRater.INSTANCE.getEditor() != null) {
            Editor editor = AppRater.INSTANCE.getEditor();
            // The dont-ask flag is left untouched, so counting continues.
            editor.putLong("launch_count", 0L);
            editor.commit();
        }

        dialog.dismiss();
    }

    private ResetLaunchCountListener() {
    }

    static {
        INSTANCE = new ResetLaunchCountListener();
    }
}
