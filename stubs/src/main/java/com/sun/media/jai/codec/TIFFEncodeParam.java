// Stand-in for the Java Advanced Imaging codec's com.sun.media.jai.codec.TIFFEncodeParam: the
// compression (1 = none, 4 = CCITT T.6) and the extra pages written after the first.
package com.sun.media.jai.codec;

import java.util.Iterator;

public class TIFFEncodeParam {

  private int compression = 1;
  private Iterator<?> extraImages;

  public int getCompression() {
    return compression;
  }

  public void setCompression(int compression) {
    if (compression != 1 && compression != 4) throw new IllegalArgumentException("Unsupported compression " + compression);
    this.compression = compression;
  }

  public Iterator<?> getExtraImages() {
    return extraImages;
  }

  public void setExtraImages(Iterator<?> extraImages) {
    this.extraImages = extraImages;
  }
}
