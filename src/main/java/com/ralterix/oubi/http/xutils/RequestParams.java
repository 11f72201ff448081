/*
 * Holds a mutable list of query-string name/value pairs, and callers add to the returned list
 * directly.
 */
package com.ralterix.oubi.http.xutils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class RequestParams {
    private final List<NameValuePair> queryStringParams = new ArrayList<NameValuePair>();

    public List<NameValuePair> getQueryStringParams() {
        return queryStringParams;
    }
}
