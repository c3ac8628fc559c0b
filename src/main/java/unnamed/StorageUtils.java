package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/** The folder that the camera and preview save photos to, as the gallery lists it. */
public class StorageUtils {

    /** Makes the folder when it is missing, so an empty gallery lists no files rather than none. */
    public static String getSaveFolderPath() {
        File folder = new File(Environment.getExternalStorageDirectory(), "selfie camera");
        folder.mkdirs();
        return folder.getPath();
    }

    /** Writes the bitmap as a JPEG under a fresh name in the save folder. */
    public static void saveBitmap(Bitmap bitmap, Context context) {
        File file = new File(getSaveFolderPath(), UUID.randomUUID().toString() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
