// Stand-in for the Java Advanced Imaging codec's com.sun.media.jai.codec.SeekableStream: the
// input stream type that the image decoders read from.
package com.sun.media.jai.codec;

import java.io.InputStream;

public abstract class SeekableStream extends InputStream {
}
