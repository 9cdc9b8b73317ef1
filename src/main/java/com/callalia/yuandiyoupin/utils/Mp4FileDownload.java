/*
 * downLoad hands the work to a new thread. saveFile fetches the URL with a GET, streams the body
 * into fileName.tmp, renames it to fileName, stores the path in UserInfo and broadcasts a media
 * scan. Each failure ends quietly: a non-200 reply or a failed rename returns, and exceptions are
 * only printed by the thread. Callers get nothing back; the result shows only through UserInfo's
 * file URL once it is set.
 */
package com.callalia.yuandiyoupin.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.callalia.yuandiyoupin.core.oldbean.UserInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the splash video on a background thread into DCIM/Camera, like FileDownload does for
 * the splash image, and stores the saved path on UserInfo. The file is written under a temporary
 * name and renamed when complete, so an interrupted download is never taken for a cached copy.
 */
public class Mp4FileDownload {

    /**
     * Returns at once, and no handle to the thread is kept.
     */
    public static void downLoad(final String url, final String fileName) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    saveFile(url, fileName);
                } catch (Exception e) {
                    // Any URL, network or file failure from saveFile ends here and is only
                    // printed.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private static void saveFile(String path, String fileName) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
        // Five seconds, and only for connecting.
        conn.setConnectTimeout(5 * 1000);
        conn.setRequestMethod("GET");
        // A 404, for example, ends here before any file is created.
        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            conn.disconnect();
            return;
        }
        // mkdirs also creates any missing parent folders.
        File dir = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File tmpFile = new File(dir, fileName + ".tmp");
        InputStream in = conn.getInputStream();
        OutputStream out = new FileOutputStream(tmpFile);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } finally {
            // The finally block closes the streams even when a read or write fails. The exception
            // still rises to run(), so the rename and the path update are skipped and only the
            // .tmp file remains.
            out.close();
            in.close();
            conn.disconnect();
        }
        File myCaptureFile = new File(dir, fileName);
        // When the rename fails, the .tmp file stays, and neither the path nor the scan happens.
        if (!tmpFile.renameTo(myCaptureFile)) {
            return;
        }
        // The path is stored only after the whole file exists under its final name.
        UserInfo.getInstance().setFileUrl(myCaptureFile.toString());
        // 通知相册有新文件
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(myCaptureFile));
        Utils.getContext().sendBroadcast(intent);
    }
}
