// Stand-in for the Java Advanced Imaging codec's com.sun.media.jai.codec.ImageDecoder: reads one
// image in the named format with javax.imageio, then closes the stream.
package com.sun.media.jai.codec;

import java.awt.image.RenderedImage;
import java.io.IOException;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

public class ImageDecoder {

  private final String format;
  private final SeekableStream stream;

  ImageDecoder(String format, SeekableStream stream) {
    this.format = format;
    this.stream = stream;
  }

  public RenderedImage decodeAsRenderedImage() throws IOException {
    try (SeekableStream in = stream; ImageInputStream iis = ImageIO.createImageInputStream(in)) {
      Iterator<ImageReader> readers = ImageIO.getImageReadersByFormatName(format);
      if (!readers.hasNext()) throw new IOException("No reader for format " + format);
      ImageReader reader = readers.next();
      try {
        reader.setInput(iis, true);
        return reader.read(0);
      } finally {
        reader.dispose();
      }
    }
  }
}
