/*
 * Copies an HTTP response body into a target file, either emptying the file first or appending to
 * resume it. Byte progress goes to an optional callback, which can stop the copy. After a full
 * copy, the file is renamed to the server-supplied name when one is given, with a time-prefixed
 * name used if that name is taken.
 */
package com.ralterix.oubi.http.xutils;

import android.text.TextUtils;

import com.ralterix.oubi.util.IOUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.HttpEntity;

public class FileDownloadHandler {

    public File handleEntity(HttpEntity entity, RequestCallBackHandler callBackHandler, String target,
            boolean isResume, String responseFileName) throws IOException {
        File targetFile = null;
        // With no entity or an empty target path, nothing is written and null is returned.
        if (entity != null && !TextUtils.isEmpty(target)) {
            targetFile = new File(target);
            if (!targetFile.exists()) {
                File dir = targetFile.getParentFile();
                if (dir == null || dir.exists() || dir.mkdirs()) {
                    targetFile.createNewFile();
                }
            }

            BufferedInputStream bis = null;
            BufferedOutputStream bos = null;
            long current = 0;
            FileOutputStream fileOutputStream = null;
            try {
                long total;
                // Resuming counts the bytes already on disk as done and appends to them; otherwise
                // opening the stream empties the file.
                if (isResume) {
                    current = targetFile.length();
                    fileOutputStream = new FileOutputStream(target, true);
                } else {
                    fileOutputStream = new FileOutputStream(target);
                }
                long contentLength = entity.getContentLength();
                // A negative (unknown) length is passed on unchanged; otherwise the total includes
                // the resumed part, e.g. 1000 bytes on disk plus a 4000-byte body gives 5000.
                total = contentLength < 0 ? contentLength : contentLength + current;
                bis = new BufferedInputStream(entity.getContent());
                bos = new BufferedOutputStream(fileOutputStream);

                // The first forced update can refuse the download; the file is then returned
                // before any body byte is read or any rename happens.
                if (callBackHandler == null || callBackHandler.updateProgress(total, current, true)) {
                    byte[] tmp = new byte[4096];
                    int len;
                    while ((len = bis.read(tmp)) != -1) {
                        fileOutputStream.write(tmp, 0, len);
                        current += len;
                        if (callBackHandler != null)
                            if (!callBackHandler.updateProgress(total, current, false)) {
                                return targetFile;
                            }
                    }
                    fileOutputStream.flush();
                    if (callBackHandler != null) {
                        callBackHandler.updateProgress(total, current, true);
                    }
                } else {
                    return targetFile;
                }
            } finally {
                IOUtils.closeQuietly(bis);
                IOUtils.closeQuietly(bos);
                IOUtils.closeQuietly(fileOutputStream);
            }
            // Only the last path segment of the server name is kept, so a/b/report.pdf becomes
            // report.pdf; "." and ".." are refused below.
            String fileName = TextUtils.isEmpty(responseFileName) ? null : new File(responseFileName).getName();
            if (targetFile.exists() && !TextUtils.isEmpty(fileName) && !".".equals(fileName) && !"..".equals(fileName)) {
                File newFile = new File(targetFile.getParent(), fileName);
                // 修改随机文件名
                while (newFile.exists()) {
                    newFile = new File(targetFile.getParent(), System.currentTimeMillis() + fileName);
                }
                // If the rename fails, the original target file is returned.
                boolean flag = targetFile.renameTo(newFile);
                if (flag) {
                    targetFile = newFile;
                }
            }
        }
        return targetFile;
    }

}
