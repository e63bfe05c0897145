/*
 * Writes a string to a new timestamped .txt file in a "WiFiPassword" folder under the external
 * storage root. It returns true after the bytes are written and closed, and false if an
 * IOException occurs along the way.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BackupFileWriter {
    public boolean writeBackupFile(Context context, String fileFolder, String content) {
        boolean worked = false;
        try {
            // The millisecond timestamp gives each call its own file name under normal timing.
            final File file = new File(getBackupDirectory(), createBackupFileName());
            if (!file.exists()) {
                file.createNewFile();
            }
            final FileOutputStream outputStream = new FileOutputStream(file);
            try
            {
                // getBytes uses the platform default charset.
                outputStream.write(content.getBytes());
            }
            finally
            {
                // The stream is closed even when write throws, and that exception then reaches the
                // catch below.
                outputStream.close();
            }

            worked = true;
        } catch (IOException ex) {
            Log.i("MagicUtil", "File write failed: " + ex.toString());
            worked = false;
        }
        return worked;
    }

    private String getBackupDirectory(){
        String directory = Environment.getExternalStorageDirectory().toString();
        File file = new File(directory, "WiFiPassword");
        if (file.exists()) {
            return file.getPath();
        }else{
            // The path is returned whether or not the folder could be made.
            file.mkdir();
            return file.getPath();
        }
    }
    public String createBackupFileName(){
        // 17 digits running from year down to milliseconds, formatted with the default locale.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(new Date());
        return "WiFi_backup_" + timeStamp + ".txt";
    }
}
