/*
 * Builds photo file paths, and hides or restores files by renaming them inside their own folder.
 * restoreFile strips a leading dot and hands the name to renameFile, which throws when the rename
 * fails. Hidden files keep their directory; only the dot at the start of the name changes.
 */
package com.hf.lockapp.util;

import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;

import com.hf.lockapp.bean.FileAlias;

import java.io.File;
import java.util.ArrayList;

import timber.log.Timber;

public class FileUtil {
    public static String createPhotoFilePath(AppCompatActivity activity) {
        // App-specific external storage is used when it is mounted or removable. If
        // getExternalFilesDir returns null, or neither condition holds, the internal files dir is
        // used. Names come from the current millis, e.g. <dir>/123456789.jpg.
        boolean isExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())|| Environment.isExternalStorageRemovable();
        File filePath;
        if(isExist){
            filePath = activity.getExternalFilesDir(null);
            if(filePath != null){
                return filePath.getPath() + "/" + System.currentTimeMillis() + ".jpg";
            }
        }
        return activity.getFilesDir().getPath() + "/" + System.currentTimeMillis() + ".jpg";
    }

    /**
     * isHide true hides the file by prefixing a dot, so "a.jpg" becomes ".a.jpg". false uses name
     * unchanged. Returns the new file or throws when renameTo reports failure. The existence
     * checks below only log.
     */
    public static File renameFile(File oldFile, String name, Boolean isHide) throws Exception {
        File newFile;
        if (isHide){
            newFile = new File(oldFile.getParent(), "." + name);
            Timber.d("重命名为的文件:" + newFile.getAbsolutePath());
        }else {
            newFile = new File(oldFile.getParent(), name);
            Timber.d("还原为的文件:" + newFile.getAbsolutePath());
        }
        Timber.d("把文件:" + oldFile.getAbsolutePath() + " 重命名为：" + newFile.getAbsolutePath());
        if(oldFile.exists()){
            Timber.d("原文件OK" );
        }else{
            Timber.d("原文件fail" );
        }
        if(newFile.exists()){
            Timber.d("新文件OK" );
        }else{
            Timber.d("新文件fail" );
        }

        try {
            // renameTo reports failure by returning false, so a false result reaches the checked
            // Exception below, while a thrown exception is wrapped in a RuntimeException.
            boolean isSuccess = oldFile.renameTo(newFile);
            if (isSuccess){
                return newFile;
            }
            Timber.d("renameTo：fail" );
        } catch (Exception e) {
            System.out.println(e.getMessage());
            throw new RuntimeException(e);
        }
        throw new Exception(String.format("Error renaming %s", oldFile.getName()));
    }

    public static File restoreFile(int itemPosition, ArrayList<FileAlias> fileAliases) {
        File file = new File(fileAliases.get(itemPosition).getPath());
        String oldName = file.getName();
        String newName = oldName;
        // Only a dot at index 0 is stripped: ".a.jpg" becomes "a.jpg", while "a.jpg" keeps its
        // name and is renamed onto itself.
        if (oldName.indexOf(".") == 0){
            newName = oldName.substring(1);
        }
        try {
             Timber.d("还原到哪里:" + file.getParent());
            return FileUtil.renameFile(file, newName, false);
        } catch (Exception e) {
            Timber.d("还原失败:" + e.getMessage());
            throw new RuntimeException(e);
        }
    }
}
