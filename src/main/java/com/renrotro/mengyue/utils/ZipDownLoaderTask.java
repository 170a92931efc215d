/*
 * Downloads a file from a URL into a local directory on a background thread, then starts a
 * ZipExtractorTask that unpacks it into the same directory. The constructor derives the local file
 * name from the URL path. doInBackground runs downloadFile, which writes through a
 * DownloadOutputStream that feeds running byte counts back through progress. onPostExecute
 * extracts on a non-negative result; otherwise it clears the saved theme id through
 * ThemeUpdateUtil.
 */
package com.renrotro.mengyue.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Download zip包，完成后启动解压任务
 */

public class ZipDownLoaderTask extends AsyncTask<Void, Integer, Long> {

    private URL url;
    private File targetFile;
    private Context context;
    private final String logTag = "DownLoaderTask";
    private DownloadOutputStream outputStream;
    /**
     * Package-private so DownloadOutputStream can add each written count directly.
     */
    int downloadedBytes = 0;

    /**
     * @MethodDescribe 初始化下载地址、本地中的zip地址
     */

    public ZipDownLoaderTask(String strUrl, String strOutputFile, Context context) {

        if (context != null) {
            this.context = context;
        }

        try {
            url = new URL(strUrl);
            // Example: a URL path of /res/theme.zip gives fileName theme.zip, stored as
            // strOutputFile/theme.zip. A malformed URL is only printed, leaving url and targetFile
            // null.
            String fileName = new File(url.getFile()).getName();
            targetFile = new File(strOutputFile, fileName);
            Log.d(logTag, "out=" + strOutputFile + ", name=" + fileName
                    + ",mUrl.getFile()=" + url.getFile());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 流复制（InputStream -> FileOutputStream）
     *
     * @MethodDescribe 返回复制的字节数，读写出错时返回-1
     */

    private int copyStream(InputStream in, OutputStream out) {
        int bytesCopied = 0;
        int count = 0;
        byte[] buffer = new byte[8192];

        // Closing the buffered wrappers in finally also closes in and out. The result is the
        // number of bytes read, or -1 once any read or write throws.
        BufferedInputStream bis = new BufferedInputStream(in, 8192);
        BufferedOutputStream bos = new BufferedOutputStream(out, 8192);
        try {
            while ((count = bis.read(buffer, 0, 8192)) != -1) {
                bos.write(buffer, 0, count);
                bytesCopied += count;
            }
            // Flushing inside the try lets a failure on the last buffered chunk turn the result
            // into -1; an error from close is only printed.
            bos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // 中途断开：下载失败
            bytesCopied = -1;
        } finally {
            try {
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                bis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bytesCopied;
    }

    /**
     * @MethodDescribe 下载zip包，本地已有同样大小的文件时跳过；失败或不完整时返回-1
     */

    private long downloadFile() {
        URLConnection con = null;
        int bytesCopied = 0;

        try {
            con = url.openConnection();
            // Content length is -1 when the server sends none, so the same-size skip below cannot
            // match.
            int length = con.getContentLength();
            if (targetFile.exists() && length == targetFile.length()) {
                Log.d(logTag, "file " + targetFile.getName() + " already exits!!");
                return 0;
            }
            outputStream = new DownloadOutputStream(this, targetFile);
            // The only two-value update, (0, length); DownloadOutputStream afterwards publishes
            // single running totals.
            publishProgress(0, length);
            bytesCopied = copyStream(con.getInputStream(), outputStream);

            // Example: length 1000 with 800 copied yields -1. With an unknown length (-1), any
            // count is kept.
            if (bytesCopied != length && length != -1) {
                Log.e(logTag, "Download incomplete bytesCopied=" + bytesCopied + ", length" + length);
                bytesCopied = -1;
            }

            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            bytesCopied = -1;
        }
        return bytesCopied;
    }

    /**
     * 供 DownloadOutputStream 报告已写入的字节数
     */
    void progress(Integer... values) {
        // publishProgress is protected in AsyncTask, so DownloadOutputStream, which is not a
        // subclass, reaches it only through this wrapper.
        publishProgress(values);
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected Long doInBackground(Void... params) {
        // Runs on a worker thread. The result goes to onPostExecute: the bytes copied, 0 when an
        // equal-size file already exists, or -1 on failure.
        return downloadFile();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (values.length > 1 && values[1] == -1) {

        }
    }

    @Override
    protected void onPostExecute(Long result) {
        // A skipped download (0) counts as success, so an existing file of matching size is
        // extracted again into its own parent directory.
        if (!isCancelled() && result >= 0) {
            // start Extraction task
            new ZipExtractorTask(targetFile.getPath(), targetFile.getParent(), context, true).execute();
        } else {
            // 下载失败：清除已保存的主题ID，下次检查时重新下载
            new ThemeUpdateUtil(context).saveThemeId("");
        }
    }


}
