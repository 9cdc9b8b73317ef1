/*
 * Checks for a file by joining the external storage root, dir and fileName as plain strings. dir
 * therefore needs a leading and a trailing slash, or the names run together.
 */
package com.callalia.yuandiyoupin.utils;

import android.os.Environment;

import java.io.File;

/**
 * Files on external storage.
 */
public class FileUtils {

    /**
     * Whether fileName exists in dir, a folder given relative to the external storage root, e.g.
     * "/DCIM/Camera/".
     */
    public boolean isFileExist(String fileName, String dir) {
        File file = new File(Environment.getExternalStorageDirectory().getPath() + dir + fileName);
        return file.exists();
    }
}
