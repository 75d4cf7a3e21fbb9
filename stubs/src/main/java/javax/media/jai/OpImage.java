// Stand-in for Java Advanced Imaging's javax.media.jai.OpImage: the compute-type constant that
// the callers pass to NullOpImage.
package javax.media.jai;

public abstract class OpImage extends PlanarImage {

  public static final int OP_IO_BOUND = 2;
}
