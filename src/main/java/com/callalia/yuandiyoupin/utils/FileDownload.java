/*
 * Downloads one image over HTTP on a new thread, decodes it to a Bitmap and saves it as a
 * quality-80 JPEG under DCIM/Camera on external storage. After saving, it records the file path in
 * UserInfo and asks the media scanner to index the file. downLoadImg stores the context, URL and
 * file name in fields that the worker thread reads, so each call overwrites what the previous call
 * set. After its try block, even when an exception was caught, the worker sends an empty message
 * to messageHandler.
 */
package com.callalia.yuandiyoupin.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.callalia.yuandiyoupin.core.oldbean.UserInfo;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownload {
    final static private String TAG = "ImageActivity";
    private static FileDownload instance;
    private static Bitmap mBitmap;
    public static FileDownload getInstance(){
        if(instance == null){
            instance = new FileDownload();
        }
        return instance;
    }
    private static String filePath;
    private Context context;
    private static String mFileName = "startpage.jpg"; //jpg name，must be jpg
    public void downLoadImg(Context context,String filePath){
        this.context = context;
        FileDownload.filePath = filePath;
        // The saved name is the URL's last path segment, so a path ending in "/p/a.jpg" saves as
        // "a.jpg"; with no slash, lastIndexOf gives -1 and the whole string is used.
        mFileName = filePath.substring(filePath.lastIndexOf("/") + 1);
        new Thread(saveFileRunnable).start();

    }
    private Runnable saveFileRunnable=new Runnable(){
        @Override
        public void run() {
            try {
                InputStream in = getImageStream(filePath);
                // For a non-200 response the stream is null, decodeStream then returns null, and
                // saveFile returns without writing.
                mBitmap = BitmapFactory.decodeStream(in);
                if (in != null) in.close();
                saveFile(mBitmap, mFileName);
            } catch (IOException e) {
                e.printStackTrace();
            }catch (Exception e) {
                e.printStackTrace();
            }
            messageHandler.sendMessage(messageHandler.obtainMessage());
        }
    };

    private Handler messageHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {

        }
    };
    /**
     * Returns the response body only for HTTP 200, otherwise null; the 5000 ms limit applies to
     * connecting, not to reading.
     */
    public static InputStream getImageStream(String path) throws Exception{
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(5 * 1000);
        conn.setRequestMethod("GET");
        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
            return conn.getInputStream();
        }
        return null;
    }

    private void saveFile(Bitmap bm, String fileName) throws IOException {
        if (bm == null) return; // nothing was downloaded, so no empty file is left behind
        File dirFile = new File(Environment.getExternalStorageDirectory().getPath()+"/DCIM/Camera/");
        if(!dirFile.exists()) {
            dirFile.mkdirs();
        }
        File myCaptureFile = new File(Environment.getExternalStorageDirectory().getPath()+"/DCIM/Camera/" + fileName);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();
        // The stored path is the absolute file path, which UserInfo keeps for later use.
        UserInfo.getInstance().setFileUrl(myCaptureFile.toString());
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(myCaptureFile));
        // Uses the context stored by the most recent downLoadImg call.
        context.sendBroadcast(intent);

    }


}
