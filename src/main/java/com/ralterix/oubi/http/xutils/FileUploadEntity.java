/*
 * Sends a file as a request body in 4096-byte chunks. Bytes sent are reported against the file's
 * size to an optional callback, which can cancel the upload.
 */
package com.ralterix.oubi.http.xutils;

import com.ralterix.oubi.util.IOUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;

import org.apache.http.entity.FileEntity;

public class FileUploadEntity extends FileEntity implements UploadEntity {
    private long uploadedSize = 0;
    private long fileSize;
    private RequestCallBackHandler callBackHandler = null;

    public FileUploadEntity(final File file, final String contentType) {
        super(file, contentType);
        // The total reported to the callback is the file length when the entity is built, not when
        // it is written.
        this.fileSize = file.length();
    }

    @Override
    public void writeTo(final OutputStream out) throws IOException {
        // A null stream is rejected before the file is opened.
        if (out == null) {
            throw new IllegalArgumentException("Output stream may not be null");
        }
        BufferedInputStream bis = null;
        uploadedSize = 0;
        try {
            bis = new BufferedInputStream(new FileInputStream(this.file));
            byte[] buf = new byte[4096];
            int l;
            while ((l = bis.read(buf)) != -1) {
                out.write(buf, 0, l);
                // This counter restarts at zero on each writeTo, so a repeated write reports its own counts.
                uploadedSize += l;
                if (callBackHandler != null) {
                    // A false reply aborts the write with an InterruptedIOException whose message
                    // is "cancel"; the finally block still closes the file stream.
                    if (!callBackHandler.updateProgress(fileSize, uploadedSize, false)) {
                        throw new InterruptedIOException("cancel");
                    }
                }
            }
            out.flush();
            if (this.callBackHandler != null) {
                // The final forced update is sent only after a complete, flushed write.
                callBackHandler.updateProgress(fileSize, uploadedSize, true);
            }
        } finally {
            IOUtils.closeQuietly(bis);
        }
    }

    @Override
    public void setCallBackHandler(RequestCallBackHandler callBackHandler) {
        // A null handler turns progress reporting off; set the handler before writeTo to get
        // updates.
        this.callBackHandler = callBackHandler;
    }
}
