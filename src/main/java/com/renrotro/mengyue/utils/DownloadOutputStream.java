/*
 * File stream that reports download progress. After each write it adds the written count to the
 * owning ZipDownLoaderTask's downloadedBytes and publishes the new running total through that
 * task's progress method.
 */
package com.renrotro.mengyue.utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

final class DownloadOutputStream extends FileOutputStream {

    final ZipDownLoaderTask downloadTask;

    public DownloadOutputStream(ZipDownLoaderTask downloadtask, File file)
            throws FileNotFoundException {
        super(file);
        downloadTask=downloadtask;
    }

    @Override
    public void write(byte[] buffer, int offset, int count) throws IOException {
        super.write(buffer, offset, count);
        // Counted only after the superclass write returns, so an IOException skips both the count
        // and the report; chunks arrive as the 8192-byte BufferedOutputStream in copyStream
        // flushes.
        downloadTask.downloadedBytes += count;
        downloadTask.progress(new Integer[]{
                Integer.valueOf(downloadTask.downloadedBytes)
        });
    }
}
