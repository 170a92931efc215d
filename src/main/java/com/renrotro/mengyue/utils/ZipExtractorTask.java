/*
 * Extracts a zip file into an output directory on a background thread, optionally skipping files
 * that already exist. Bytes go through ExtractOutputStream, which can report progress through
 * progress. doInBackground returns extractedBytes on success and -1 on an IOException.
 * onPostExecute then runs on the main thread: success sets the theme flag in shared preferences,
 * and failure clears the saved theme id.
 */
package com.renrotro.mengyue.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 解压主题zip包，完成后标记新主题待加载
 */
public class ZipExtractorTask extends AsyncTask<Void, Integer, Long> {

    private final String logTag = "ZipExtractorTask";
    private final File input;
    private final File output;
    private final Context context;
    /**
     * When false, files already on disk are kept, even from an earlier run that stopped part way.
     */
    private final boolean replaceAll;
    /**
     * Package-visible, so ExtractOutputStream, which receives this task, can reach it. Its value
     * is returned as the result.
     */
    int extractedBytes = 0;

    public ZipExtractorTask(String in, String out, Context context, boolean replaceAll) {
        this.input = new File(in);
        this.output = new File(out);
        this.context = context;
        this.replaceAll = replaceAll;
    }

    /**
     * 供 ExtractOutputStream 报告已解压的字节数
     */
    void progress(Integer... values) {
        publishProgress(values);
    }

    @Override
    protected Long doInBackground(Void... params) {
        try {
            ZipFile zip = new ZipFile(input);
            try {
                // Collections.list copies the entries into a list so for-each can walk them.
                for (ZipEntry entry : java.util.Collections.list(zip.entries())) {
                    File file = new File(output, entry.getName());
                    if (entry.isDirectory()) {
                        file.mkdirs();
                        continue;
                    }
                    if (file.exists() && !replaceAll) {
                        continue;
                    }
                    // Parent folders are made here too, because a file entry may come without its
                    // directory entry, or before it.
                    file.getParentFile().mkdirs();
                    InputStream in = new BufferedInputStream(zip.getInputStream(entry));
                    ExtractOutputStream out = new ExtractOutputStream(this, file);
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer, 0, buffer.length)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                    out.close();
                    in.close();
                }
            } finally {
                // Closes the zip even when an entry fails.
                zip.close();
            }
        } catch (IOException e) {
            Log.e(logTag, "extract " + input + " failed", e);
            return -1L;
        }
        return (long) extractedBytes;
    }

    @Override
    protected void onPostExecute(Long result) {
        // Only -1 means failure, so an empty zip (0 bytes) still counts as success. commit writes
        // synchronously.
        if (result >= 0) {
            // 下次启动时加载新主题
            context.getSharedPreferences(SharedPreferencesUtil.SH_FIRST, Context.MODE_PRIVATE).edit()
                    .putBoolean(SharedPreferencesUtil.SH_THEME_FLAG, true).commit();
        } else {
            // 解压失败：清除已保存的主题ID，下次检查时重新下载
            new ThemeUpdateUtil(context).saveThemeId("");
        }
    }
}
