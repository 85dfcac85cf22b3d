package com.ng.vpn;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Wraps the streams request handlers open into the source a Result carries.
 */
public final class StreamSources {

    private StreamSources() {
    }

    /** A buffered source over in; a provider that gave no stream is reported as a missing file. */
    public static InputStream source(InputStream in) throws FileNotFoundException {
        if (in == null) {
            throw new FileNotFoundException("no stream");
        }
        return new BufferedInputStream(in);
    }
}
