/*
 * Calls BackupFileWriter against Robolectric's external storage. A normal write must create one
 * text file in the WiFiPassword folder holding exactly the UTF-8 bytes given. A plain file already
 * sitting at the folder's path must make the write return false.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BackupFileWriterTest {

    private final File folder = new File(Environment.getExternalStorageDirectory(), "WiFiPassword");

    @Test
    public void writesTheTextToANewFileInTheBackupFolder() throws Exception {
        assertTrue(new BackupFileWriter().writeBackupFile(RuntimeEnvironment.getApplication(), "WiFiPassword", "SSID: Home"));
        File[] files = folder.listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().matches("WiFi_backup_\\d{17}\\.txt"));
        assertArrayEquals("SSID: Home".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(files[0].toPath()));
    }

    @Test
    public void failsWhenTheFolderCannotBeMade() throws Exception {
        // A plain file takes the folder's name, so the writer cannot create the directory there.
        assertTrue(folder.createNewFile());
        assertFalse(new BackupFileWriter().writeBackupFile(RuntimeEnvironment.getApplication(), "WiFiPassword", "SSID: Home"));
    }
}
