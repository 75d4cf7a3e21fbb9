/*
 * Converts and assembles document page images on disk. split breaks a multi-page TIFF into
 * single-page TIFFs, then turns each into a full-size PNG with image and a thumbnail with
 * thumbnail, returning one SplitImage per page with continuing page numbers. rotate rewrites a
 * page in place. merge decodes stored PNG pages under a configured prefix directory and writes
 * them out as one multi-page TIFF. The JAI codec does the TIFF and PNG encoding and decoding, and
 * imgscalr does the resizing and rotation.
 */
package com.belrano.im.common.image.util;

import com.belrano.core.ulo.common.file.FileControl;
import com.belrano.im.common.image.model.ImageDataM;
import com.belrano.im.common.image.model.PathFile;
import com.belrano.im.common.util.IMServiceUtil;
import com.belrano.im.rest.image.model.SplitImage;
import com.belrano.ulo.cache.controller.CacheController;
import com.imagero.reader.tiff.TiffReader;
import com.imagero.reader.tiff.TiffUtils;
import com.sun.media.jai.codec.FileSeekableStream;
import com.sun.media.jai.codec.ImageCodec;
import com.sun.media.jai.codec.ImageDecoder;
import com.sun.media.jai.codec.ImageEncoder;
import com.sun.media.jai.codec.SeekableStream;
import com.sun.media.jai.codec.TIFFEncodeParam;

import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.ParameterBlock;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.media.jai.JAI;
import javax.media.jai.NullOpImage;
import javax.media.jai.OpImage;
import javax.media.jai.PlanarImage;

import org.apache.log4j.Logger;
import org.imgscalr.Scalr;

public class ImageUtil {
  
  private static transient Logger logger = Logger.getLogger(ImageUtil.class);
  
  // rotation code to angle in degrees
  public static Map<String, String> rotation = new HashMap<String, String>() {
    { put("1", "90"); put("2","180"); put("3", "-90"); }
  };
  
  public static ArrayList<SplitImage> split(String inputImageFile, PathFile outputPath, int lastPageNo) throws Exception{
    
    ArrayList<SplitImage> splitImages = new ArrayList<SplitImage>();
    
    // Used as a plain string prefix for the per-page TIFF names, so the full path must end with a
    // separator.
    String outputImagePath = outputPath.getFullPath();
    
    logger.debug("inputImageFile >> "+inputImageFile);
    logger.debug("outputImagePath >> "+outputImagePath);
    
    // Every page file name of this call starts with this id.
    String prefixImgId = IMServiceUtil.generateImageUniqueId();
    
    logger.debug("prefixImgId >> "+prefixImgId);
    
    //Read tiffImage file
    TiffReader tiffReader = new TiffReader(new File(inputImageFile));
    
    // 18761 = 0x4949 ("II", little-endian byte order)
    TiffUtils.split(tiffReader, new File(outputImagePath), prefixImgId, 1, 18761);
    
    int page = tiffReader.getImageCount();
    
    logger.debug("page >> "+page);
    
    // i is 1-based and must match the numbering the split step gave its files, since tiffFile is
    // built from prefixImgId + i.
    for( int i=1; i <= page; i++) {
      SplitImage splitImage = new SplitImage();
      
      String imageId = prefixImgId + i;
      
      String imageFormat = "PNG";
      
      String tiffFile = outputImagePath + imageId + ".tif";
      String imageFileName = imageId + ".png";
      String imageThumbFileName = imageId + "thumb.png";
      
      logger.debug("imageId >> "+imageId);
      logger.debug("tiffFile >> "+tiffFile);
      logger.debug("imageFileName >> "+imageFileName);
      logger.debug("imageThumbFileName >> "+imageThumbFileName);
      
      splitImage.setImageFileName(imageFileName);
      splitImage.setImageThumbFileName(imageThumbFileName);
      splitImage.setPath(outputPath.getPath());
      splitImage.setPerfixPath(outputPath.getPerfixPath());
      
      // Page numbers continue from lastPageNo while seq restarts at 1; e.g. lastPageNo 4 and three
      // pages give page numbers 5, 6, 7 with seq 1, 2, 3. The caller's variable is not updated.
      int imagePageNo = ++lastPageNo;
      
      logger.debug("imagePageNo >> "+imagePageNo);
      
      splitImage.setPageNo(imagePageNo);
      splitImage.setSeq(i);
      
      // Zoom 1.0 keeps the size, so this only converts the page from TIFF to PNG. The thumbnail is
      // then made from that PNG, so the order of these two calls matters.
      image(tiffFile, splitImage.getImageFile(), 1.0f, imageFormat);
      thumbnail(splitImage.getImageFile(), splitImage.getThumbFile(), 120, imageFormat);
      
      splitImages.add(splitImage);
    }
    
    return splitImages;
  }
  
  @SuppressWarnings("unused")
  public static void rotate(String imagePath, int angle) throws Exception{
    
    logger.debug("rotate.imagePath >> "+imagePath);
    
    Scalr.Rotation ro = Scalr.Rotation.CW_90;
    
    if( angle==180 ){
      ro = Scalr.Rotation.CW_180;
    }else if( angle==270 || angle==-90){
      ro = Scalr.Rotation.CW_270;
    }
    
    BufferedImage src = null;
    BufferedImage dst = null;
    
    try {
      src = ImageIO.read(new File(imagePath));
      dst = Scalr.rotate(src, ro);
      ImageIO.write(dst, "png", new File(imagePath));
    } catch (Exception e) {
      logger.fatal("ERROR", e);
      throw new Exception(e.getLocalizedMessage());
    } finally {
      if( src != null) { src.flush(); src = null;}
      if( dst != null) { dst.flush(); dst = null;}
    }
  }
  
  /**
   * Scalr.resize with one size keeps the aspect ratio and fits the image within w by w; e.g. w 120
   * turns a 2400 by 3600 page into 80 by 120.
   */
  public static void thumbnail(String inputImage, String outputImage, int w, String imageFormat) throws Exception{
    
    logger.debug("thumbnail.inputImage >> "+inputImage);
    logger.debug("thumbnail.outputImage >> "+outputImage);
    
    BufferedImage src = null;
    BufferedImage thumbnail = null;
    
    try {
      src = ImageIO.read(new File(inputImage));
      thumbnail = Scalr.resize(src, w);
      ImageIO.write(thumbnail, imageFormat, new File(outputImage));
    } catch (Exception e) {
      logger.fatal("ERROR", e);
      throw new Exception(e.getLocalizedMessage());
    }finally {
      if( src != null) { src.flush(); src = null;}
      if( thumbnail != null) { thumbnail.flush(); thumbnail = null;}
    }
  }
  
  /**
   * Loads inputFile with JAI, scales both axes by zoom with no translation, and stores the result
   * in imageFormat. Errors are logged and rethrown with only their message.
   */
  public static void image(String inputFile, String outputFile, float zoom, String imageFormat) throws Exception{
    
    logger.debug("image.inputFile >> "+inputFile);
    logger.debug("image.outputFile >> "+outputFile);
    
    ParameterBlock pb = null;
    RenderedImage src = null;
    RenderedImage transformedImage = null;
    
    ParameterBlock pb2 = null;
    
    try {
      pb = new ParameterBlock().add(inputFile);
      src = JAI.create("fileload", pb);
      pb2 = new ParameterBlock();
      pb2.addSource(src);
      pb2.add(zoom);
      pb2.add(zoom);
      pb2.add(0.0F);
      pb2.add(0.0F);
      
      transformedImage = JAI.create("scale", pb2, null);
      
      JAI.create("filestore", transformedImage, outputFile, imageFormat);
    } catch (Exception e) {
      logger.fatal("ERROR", e);
      throw new Exception(e.getLocalizedMessage());
    } finally { transformedImage = null; src = null; pb2 = null;}
  }
  
  public static void merge(String outputFile, ArrayList<ImageDataM> images) throws Exception {
    
    String DOCSET_PREFIX_PATH = (String) CacheController.getCacheData("SYSTEM_CONFIG", "IM_DOCSET_PREFIX_PATH");
    
    FileControl.mkdir(DOCSET_PREFIX_PATH);
    
    logger.debug("outputFile >> " + outputFile);
    logger.debug("DOCSET_PREFIX_PATH >> " + DOCSET_PREFIX_PATH);
    
    List<BufferedImage> inputImages = new ArrayList<BufferedImage>();
    List<BufferedImage> outputImages = new ArrayList<BufferedImage>();
    OutputStream out = null;
    try {
      for( ImageDataM image : images) {
        
        // Each path is the configured prefix plus getImgPath with nothing between; files that do
        // not exist are skipped silently.
        String imagePath = DOCSET_PREFIX_PATH + image.getImgPath();
        logger.debug("imagePath >> " + imagePath);
        
        File imgFile = new File(imagePath);
    
        if( imgFile.exists() && imgFile.isFile()) {
          SeekableStream ss = new FileSeekableStream(imgFile);
          ImageDecoder decoder = ImageCodec.createImageDecoder("png", ss, null);
          PlanarImage op = new NullOpImage(decoder.decodeAsRenderedImage(),
                         null, null, OpImage.OP_IO_BOUND);
          inputImages.add(op.getAsBufferedImage());
          ss.close();
        }
      }
      
      logger.debug("inputImages.size >> " + inputImages.size());
      
      logger.debug("TIFFEncodeParam..");
      
      TIFFEncodeParam params = new TIFFEncodeParam();
      // 4 is Group 4 fax compression in JAI's TIFF encoder.
      params.setCompression(4);
  
      // The file is created even when no page decoded, and it then stays empty because neither
      // encode branch runs.
      out = new FileOutputStream(outputFile);
      
      logger.debug("ImageEncoder..");
      
      ImageEncoder encoder = ImageCodec.createImageEncoder("tiff", out, params);

      // Index 0 is left out because it is encoded directly; e.g. four pages queue indexes 1 to 3
      // as extra images.
      for (int i = 1; i < inputImages.size(); i++) {
        BufferedImage bufferImage = inputImages.get(i);
        
        outputImages.add(bufferImage);
      }
      
      logger.debug("encoder..");
  
      if (inputImages.size() == 1) {
        encoder.encode(inputImages.get(0));
      } else if (inputImages.size() > 1) {
        params.setExtraImages(outputImages.iterator());
        encoder.encode(inputImages.get(0));
      }
    } catch (Exception e) {
      logger.fatal("ERROR", e);
      throw new Exception(e.getLocalizedMessage());
    } finally {
      if (out != null)  out.close();
    }
    
    System.gc();
  }
  
}
