/*
 * File stream that reports extraction progress. After each write it adds the written count to the
 * given ZipExtractorTask's extractedBytes and reports the running total through that task's
 * progress method, one Integer per call.
 */
package com.renrotro.mengyue.utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

final class ExtractOutputStream extends FileOutputStream {

    final ZipExtractorTask extractTask;

    public ExtractOutputStream(ZipExtractorTask extracttask, File file)
        throws FileNotFoundException {
        super(file);
        extractTask=extracttask;
    }

    @Override
    public void write(byte[] buffer, int offset, int count) throws IOException {
        super.write(buffer, offset, count);
        // Updated only after the superclass write succeeds, so a failed write is neither counted
        // nor reported.
        extractTask.extractedBytes = extractTask.extractedBytes +count;
        extractTask.progress(new Integer[] {
                Integer.valueOf(extractTask.extractedBytes)
            });
    }
}
