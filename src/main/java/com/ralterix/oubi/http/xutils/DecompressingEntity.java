/*
 * Wraps an HTTP entity so that its content is read through a stream a subclass builds in decorate,
 * and getContent and writeTo both go through it.
 */
package com.ralterix.oubi.http.xutils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

/** A wrapped entity whose content is read through the stream decorate puts around it. */
public abstract class DecompressingEntity extends HttpEntityWrapper {
    public DecompressingEntity(HttpEntity wrapped) {
        super(wrapped);
    }

    abstract InputStream decorate(InputStream wrapped) throws IOException;

    @Override
    public InputStream getContent() throws IOException {
        return decorate(wrappedEntity.getContent());
    }

    @Override
    public long getContentLength() {
        // -1 means unknown, because the decorated stream's length cannot be taken from the wrapped
        // entity's length.
        return -1;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        InputStream in = getContent();
        try {
            byte[] buf = new byte[4096];
            int l;
            while ((l = in.read(buf)) != -1) {
                out.write(buf, 0, l);
            }
        } finally {
            // The decorated stream is closed even when a read or a write fails.
            in.close();
        }
    }
}
