// Stand-in for the Java Advanced Imaging codec's com.sun.media.jai.codec.ImageCodec: makes the
// decoders and the TIFF encoder that the callers ask for, which work through javax.imageio.
package com.sun.media.jai.codec;

import java.io.OutputStream;

public class ImageCodec {

  public static ImageDecoder createImageDecoder(String name, SeekableStream src, Object param) {
    return new ImageDecoder(name, src);
  }

  public static ImageEncoder createImageEncoder(String name, OutputStream out, TIFFEncodeParam param) {
    if (!"tiff".equalsIgnoreCase(name)) throw new IllegalArgumentException("No encoder for " + name);
    return new ImageEncoder(out, param == null ? new TIFFEncodeParam() : param);
  }
}
