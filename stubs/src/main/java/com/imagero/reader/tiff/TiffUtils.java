// Stand-in for the imagero TIFF reader's com.imagero.reader.tiff.TiffUtils: splits a TIFF into
// one uncompressed single-page TIFF per page with the JDK's javax.imageio TIFF writer.
package com.imagero.reader.tiff;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.FileImageOutputStream;
import javax.imageio.stream.ImageOutputStream;

public class TiffUtils {

  /**
   * Writes page k (from 1) to outputFolder/prefix + (firstIndex + k - 1) + ".tif" in the byte order
   * given: 0x4949 ("II") little-endian, 0x4D4D ("MM") big-endian.
   */
  public static void split(TiffReader reader, File outputFolder, String prefix, int firstIndex, int byteOrder) throws IOException {
    String order;
    if (byteOrder == 0x4949) {
      order = "LITTLE_ENDIAN";
    } else if (byteOrder == 0x4D4D) {
      order = "BIG_ENDIAN";
    } else {
      throw new IllegalArgumentException("Unknown byte order " + byteOrder);
    }
    for (int k = 1; k <= reader.getImageCount(); k++) {
      File file = new File(outputFolder, prefix + (firstIndex + k - 1) + ".tif");
      // The output stream writes over an existing file without shortening it.
      Files.deleteIfExists(file.toPath());
      ImageWriter writer = ImageIO.getImageWritersByFormatName("tiff").next();
      ImageWriteParam param = writer.getDefaultWriteParam();
      param.setCompressionMode(ImageWriteParam.MODE_DISABLED);
      // The JDK TIFF writer takes the byte order from the stream metadata, not from the stream.
      IIOMetadata streamMetadata = writer.getDefaultStreamMetadata(param);
      IIOMetadataNode tree = new IIOMetadataNode(streamMetadata.getNativeMetadataFormatName());
      IIOMetadataNode orderNode = new IIOMetadataNode("ByteOrder");
      orderNode.setAttribute("value", order);
      tree.appendChild(orderNode);
      streamMetadata.setFromTree(streamMetadata.getNativeMetadataFormatName(), tree);
      try (ImageOutputStream out = new FileImageOutputStream(file)) {
        writer.setOutput(out);
        writer.write(streamMetadata, new IIOImage(reader.read(k - 1), null, null), param);
      } finally {
        writer.dispose();
      }
    }
  }
}
