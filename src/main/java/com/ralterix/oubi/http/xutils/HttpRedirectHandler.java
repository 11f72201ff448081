/*
 * Builds the follow-up request for a redirect from the response that was received.
 */
package com.ralterix.oubi.http.xutils;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpRequestBase;

public interface HttpRedirectHandler {
    HttpRequestBase getDirectRequest(HttpResponse response);
}
