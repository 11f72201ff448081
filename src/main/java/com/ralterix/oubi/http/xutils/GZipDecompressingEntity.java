/*
 * Wraps the raw stream in a GZIPInputStream so that reads return inflated bytes. It reports no
 * content encoding, because the bytes it hands out are no longer gzip-coded.
 */
package com.ralterix.oubi.http.xutils;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

public class GZipDecompressingEntity extends DecompressingEntity{
 public GZipDecompressingEntity(HttpEntity entity) {
     super(entity);
 }

 @Override
 InputStream decorate(InputStream wrapped) throws IOException {
     return new GZIPInputStream(wrapped);
 }

 @Override
 public Header getContentEncoding() {
     return null;
 }
}
