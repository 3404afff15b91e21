package com.hf.lockapp.util;

import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import timber.log.Timber;

public class ToFileUtil {

    /**
     * Saves the bitmap as a JPEG in the app's files and returns its path, or null when writing
     * fails.
     */
    public static String bitmapToFile(AppCompatActivity activity, Bitmap bitmap) {
        String path = FileUtil.createPhotoFilePath(activity);
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            Timber.d("bitmapToFile failed:" + e.getMessage());
            return null;
        }
        return path;
    }
}
