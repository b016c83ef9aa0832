/*
 * Saves a Bitmap as a full-quality JPEG in a "ucp" folder under the shared Pictures directory and
 * reports the file path. createProfilePicDirectory makes the folder when it is missing and returns
 * null when it can't. saveBitmapInPhoneStorage calls it, compresses the bitmap in memory, creates
 * the file, writes the bytes and returns the path. Every failure is logged and turned into an
 * empty string.
 */
package com.pelritra.ucpmobile.util;

import android.graphics.Bitmap;
import android.os.Environment;

import com.crashlytics.android.Crashlytics;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class ImageStorageUtil {

    /**
     * Returns the folder when it already exists or when mkdirs succeeds, and null otherwise.
     */
    private static File createProfilePicDirectory() {
        AppUtil.debug("about to create directory");
        // get the picture directory in external storage
        File picDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File dir = new File(picDir, "ucp");
        boolean doSave = true;
        if (!dir.exists()) {
            doSave = dir.mkdirs();
        }
        if (!doSave) {
            AppUtil.error("Oops! Failure in Creating  directory");
            return null;
        }
        AppUtil.debug("directory created successfully");
        return dir;
    }


    /**
     * Returns the saved file's path, or an empty string when the folder cannot be made, the bytes
     * cannot be written or any exception escapes.
     */
    public static String saveBitmapInPhoneStorage(Bitmap bm, String displayName) {
        File imageFile;
        try {
            AppUtil.debug("about to save image to file");
            if (createProfilePicDirectory() == null) {
                return "";
            }
            // The second call finds the folder made by the first one and returns it without
            // creating it again.
            File directory = createProfilePicDirectory();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Quality 100 is the highest JPEG quality, and the whole image is held in memory
            // before any file is touched.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            byte[] bytearray = stream.toByteArray();
            if (directory != null) {
                // A child path that starts with the separator still resolves inside the directory,
                // so displayName "avatar" gives Pictures/ucp/avatar.jpg.
                imageFile = new File(directory.getPath(), File.separator + displayName + ".jpg");
            } else {
                imageFile = null;
            }
            if (imageFile != null) {
                // createNewFile returns false when the file already exists, and that result is
                // ignored. FileOutputStream then truncates the file, so saving under the same name
                // again overwrites the earlier image.
                imageFile.createNewFile();
            } else {
                return "";
            }

            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(imageFile);
                fos.write(bytearray);
            } catch (Exception e) {
                AppUtil.error("error occurred: " + e.getMessage());
                return "";
            } finally {

                // Closing in finally releases the stream after both success and a failed write. An
                // exception thrown by close itself goes to the outer catch.
                if (fos != null) {
                    fos.close();
                }
            }
            AppUtil.debug("selected image saved successfully, path: " + imageFile.getPath());
            return imageFile.getPath();
        } catch (Exception e) {
            AppUtil.error("error in saving profile picture: " + e.toString());
            final String errorMsg = e.getMessage();
            // An exception with no message is only logged locally and is not sent to Crashlytics.
            if (errorMsg == null) {
                return "";
            }
            Crashlytics.log("error in saving profile picture, error: " + errorMsg);
            return "";
        }
    }
}
