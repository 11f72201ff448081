/*
 * One multipart body part: its content description, an optional filename, a progress callback
 * hook, and how it writes its bytes.
 */
package com.ralterix.oubi.http.xutils;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.entity.mime.content.ContentDescriptor;

public interface ContentBody extends ContentDescriptor{

    public String getFilename();

    public void setCallBackInfo(MultipartEntity.CallBackInfo callBackInfo);

    public void writeTo(OutputStream out) throws IOException;
}
