/*
 * Lets an upload body accept a progress callback before it is written.
 */
package com.ralterix.oubi.http.xutils;

public interface UploadEntity {
    void setCallBackHandler(RequestCallBackHandler callBackHandler);
}
