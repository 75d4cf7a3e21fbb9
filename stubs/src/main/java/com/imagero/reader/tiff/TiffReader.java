// Stand-in for the imagero TIFF reader's com.imagero.reader.tiff.TiffReader: counts the pages of
// a TIFF file and reads them one by one with the JDK's javax.imageio TIFF reader.
package com.imagero.reader.tiff;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.FileImageInputStream;
import javax.imageio.stream.ImageInputStream;

public class TiffReader {

  private final File file;
  private final int imageCount;

  public TiffReader(File file) throws IOException {
    this.file = file;
    ImageReader reader = open();
    try {
      // The reader itself does not check the signature before counting pages.
      if (!reader.getOriginatingProvider().canDecodeInput(reader.getInput())) {
        throw new IOException("Not a TIFF file: " + file);
      }
      imageCount = reader.getNumImages(true);
    } finally {
      close(reader);
    }
  }

  public int getImageCount() {
    return imageCount;
  }

  // Reads page index (0 for the first page).
  BufferedImage read(int index) throws IOException {
    ImageReader reader = open();
    try {
      return reader.read(index);
    } finally {
      close(reader);
    }
  }

  private ImageReader open() throws IOException {
    ImageInputStream in = new FileImageInputStream(file);
    ImageReader reader = ImageIO.getImageReadersByFormatName("tiff").next();
    reader.setInput(in);
    return reader;
  }

  private static void close(ImageReader reader) throws IOException {
    ((ImageInputStream) reader.getInput()).close();
    reader.dispose();
  }
}
