/*
 * The two multipart layout modes: strict, or browser compatible.
 */
package com.ralterix.oubi.http.xutils;

public enum HttpMultipartMode {
    STRICT,
    
    BROWSER_COMPATIBLE;

}
