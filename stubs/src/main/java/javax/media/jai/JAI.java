// Stand-in for Java Advanced Imaging's javax.media.jai.JAI: the "fileload", "scale" and
// "filestore" operations that the callers use, handing the work to the JDK's javax.imageio.
package javax.media.jai;

import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.awt.image.WritableRaster;
import java.awt.image.renderable.ParameterBlock;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class JAI {

  public static RenderedImage create(String op, ParameterBlock pb) throws IOException {
    return create(op, pb, null);
  }

  public static RenderedImage create(String op, ParameterBlock pb, RenderingHints hints) throws IOException {
    if ("fileload".equalsIgnoreCase(op)) {
      String file = (String) pb.getObjectParameter(0);
      BufferedImage image = ImageIO.read(new File(file));
      if (image == null) throw new IOException("Cannot read image " + file);
      return image;
    }
    // This stub always scales nearest-neighbour and ignores any interpolation object a caller
    // passes as the fifth parameter, as well as the rendering hints. JAI's scale operation applies
    // the interpolation it is given.
    if ("scale".equalsIgnoreCase(op)) {
      RenderedImage source = pb.getRenderedSource(0);
      return scale(source, pb.getFloatParameter(0), pb.getFloatParameter(1),
                   pb.getFloatParameter(2), pb.getFloatParameter(3));
    }
    throw new IllegalArgumentException("Unknown operation " + op);
  }

  public static RenderedImage create(String op, RenderedImage image, Object file, Object format) throws IOException {
    if (!"filestore".equalsIgnoreCase(op)) throw new IllegalArgumentException("Unknown operation " + op);
    if (!ImageIO.write(image, (String) format, new File((String) file))) {
      throw new IOException("No writer for format " + format);
    }
    return image;
  }

  // Nearest-neighbour: destination pixel (x, y) takes the source pixel at ((x - tx) / sx, (y - ty) / sy).
  private static BufferedImage scale(RenderedImage source, float sx, float sy, float tx, float ty) {
    Raster src = source instanceof BufferedImage ? ((BufferedImage) source).getRaster() : source.getData();
    int w = src.getWidth();
    int h = src.getHeight();
    int dw = Math.round(w * sx);
    int dh = Math.round(h * sy);
    int minX = Math.round(tx);
    int minY = Math.round(ty);
    ColorModel cm = source.getColorModel();
    WritableRaster dst = Raster.createWritableRaster(src.getSampleModel().createCompatibleSampleModel(dw, dh), null);
    Object pixel = null;
    for (int y = 0; y < dh; y++) {
      int srcY = clamp((int) Math.floor((y + minY + 0.5f - ty) / sy), h);
      for (int x = 0; x < dw; x++) {
        int srcX = clamp((int) Math.floor((x + minX + 0.5f - tx) / sx), w);
        pixel = src.getDataElements(src.getMinX() + srcX, src.getMinY() + srcY, pixel);
        dst.setDataElements(x, y, pixel);
      }
    }
    return new BufferedImage(cm, dst, cm.isAlphaPremultiplied(), null);
  }

  private static int clamp(int v, int size) {
    return Math.max(0, Math.min(size - 1, v));
  }
}
