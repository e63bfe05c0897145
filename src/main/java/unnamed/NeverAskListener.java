/*
 * Handles the first dialog's "never" button by storing AppRater's dont-ask flag, so later
 * trackLaunch calls skip counting and prompting.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences.Editor;

final class NeverAskListener implements DialogInterface.OnClickListener {
    public static final NeverAskListener INSTANCE;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The Editor is null until trackLaunch runs, and commit writes synchronously.
        if (AppRater.INSTANCE.getEditor() != null) {
            Editor editor = AppRater.INSTANCE.getEditor();
            editor.putBoolean(AppRater.INSTANCE.getDontAskAgainKey(), true);
            editor.commit();
        }

        dialog.dismiss();
    }

    private NeverAskListener() {
    }

    static {
        INSTANCE = new NeverAskListener();
    }
}
