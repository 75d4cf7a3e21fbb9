// Stand-in for the Java Advanced Imaging codec's com.sun.media.jai.codec.ImageEncoder: writes a
// multi-page TIFF with the JDK's javax.imageio TIFF writer. The given stream is not closed.
package com.sun.media.jai.codec;

import java.awt.image.RenderedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

/**
 * In Java Advanced Imaging, ImageEncoder is an interface that also has getParam, setParam,
 * getOutputStream and encode for a Raster; here it is a class that only ImageCodec builds, and it
 * has only encode.
 */
public class ImageEncoder {

  private final OutputStream out;
  private final TIFFEncodeParam param;

  ImageEncoder(OutputStream out, TIFFEncodeParam param) {
    this.out = out;
    this.param = param;
  }

  public void encode(RenderedImage image) throws IOException {
    List<RenderedImage> pages = new ArrayList<RenderedImage>();
    pages.add(image);
    if (param.getExtraImages() != null) {
      param.getExtraImages().forEachRemaining(page -> pages.add((RenderedImage) page));
    }
    boolean group4 = param.getCompression() == 4;
    if (group4) {
      // CCITT T.6 takes bilevel images only; check every page before writing anything.
      for (RenderedImage page : pages) {
        if (page.getColorModel().getPixelSize() != 1) throw new IOException("CCITT T.6 takes bilevel images only");
      }
    }
    ImageWriter writer = ImageIO.getImageWritersByFormatName("tiff").next();
    ImageWriteParam writeParam = writer.getDefaultWriteParam();
    if (group4) {
      writeParam.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
      writeParam.setCompressionType("CCITT T.6");
    } else {
      writeParam.setCompressionMode(ImageWriteParam.MODE_DISABLED);
    }
    try (ImageOutputStream ios = ImageIO.createImageOutputStream(out)) {
      writer.setOutput(ios);
      writer.prepareWriteSequence(null);
      for (RenderedImage page : pages) {
        writer.writeToSequence(new IIOImage(page, null, null), writeParam);
      }
      writer.endWriteSequence();
      ios.flush();
    } finally {
      writer.dispose();
    }
  }
}
