// Stand-in for Java Advanced Imaging's javax.media.jai.NullOpImage: wraps a decoded image and
// hands it back as a BufferedImage. The layout, configuration and compute type change nothing.
package javax.media.jai;

import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.RenderedImage;
import java.awt.image.WritableRaster;
import java.util.Map;

public class NullOpImage extends OpImage {

  private final RenderedImage source;

  public NullOpImage(RenderedImage source, Object layout, Map<?, ?> configuration, int computeType) {
    this.source = source;
  }

  @Override
  public BufferedImage getAsBufferedImage() {
    if (source instanceof BufferedImage) return (BufferedImage) source;
    ColorModel cm = source.getColorModel();
    WritableRaster raster = source.copyData(null).createWritableTranslatedChild(0, 0);
    return new BufferedImage(cm, raster, cm.isAlphaPremultiplied(), null);
  }
}
