// Stand-in for Java Advanced Imaging's javax.media.jai.PlanarImage: only getAsBufferedImage(),
// which the callers use to get the decoded page.
package javax.media.jai;

import java.awt.image.BufferedImage;

public abstract class PlanarImage {

  public abstract BufferedImage getAsBufferedImage();
}
