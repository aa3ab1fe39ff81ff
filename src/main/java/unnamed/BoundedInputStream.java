/*
 * Wraps another stream and passes reads, skip, mark, reset and close straight through to it; only
 * available() behaves differently.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class BoundedInputStream extends InputStream {

    public final InputStream wrapped;
    /**
     * Set once at construction; it does not limit reads and is not reduced as bytes are consumed.
     */
    public final int length;

    public BoundedInputStream(InputStream wrapped, int length) {
        this.wrapped = wrapped;
        this.length = length;
    }

    @Override
    public int available() {
        // Reports the constructor's length however much has already been read, so with a length of
        // 0 it reports nothing available even before the first read.
        return length;
    }

    @Override
    public void close() throws IOException {
        wrapped.close();
    }

    @Override
    public void mark(int readLimit) {
        wrapped.mark(readLimit);
    }

    @Override
    public boolean markSupported() {
        return wrapped.markSupported();
    }

    @Override
    public int read() throws IOException {
        return wrapped.read();
    }

    @Override
    public void reset() throws IOException {
        wrapped.reset();
    }

    @Override
    public long skip(long byteCount) throws IOException {
        return wrapped.skip(byteCount);
    }

    @Override
    public int read(byte[] b) throws IOException {
        return wrapped.read(b);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        return wrapped.read(b, off, len);
    }

}
