package com.ixlavio.common.utils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Hands out empty ByteArrayOutputStreams and reuses them once released
 */
public class ByteArrayOutputStreamManager {

    private static final ByteArrayOutputStreamManager instance = new ByteArrayOutputStreamManager();

    // released streams ready for reuse
    private List freeStreams = new ArrayList();

    protected ByteArrayOutputStreamManager() {
    }

    public static ByteArrayOutputStreamManager getInstance() {
        return instance;
    }

    /**
     * @return an empty stream, reused when one has been released
     */
    public synchronized ByteArrayOutputStream getByteArrayOutputStream() {
        if (freeStreams.isEmpty()) {
            return new ByteArrayOutputStream();
        }
        // Last released, first reused.
        return (ByteArrayOutputStream) freeStreams.remove(freeStreams.size() - 1);
    }

    /**
     * Empty the stream and keep it for reuse
     * 
     * @param aStream stream from getByteArrayOutputStream
     */
    public synchronized void release(ByteArrayOutputStream aStream) {
        // reset empties the stream but keeps its buffer. A caller must not touch or release a
        // stream again after releasing it, or two callers could share it.
        aStream.reset();
        freeStreams.add(aStream);
    }
}
