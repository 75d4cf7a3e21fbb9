/*
 * Builds one multi-page TIFF from stored PNG pages and stamps each page with a reference number
 * and branch code. merge decodes the pages that exist under a configured prefix directory and
 * passes every decoded page to Graphics. It then encodes the first page with the rest attached as
 * extra pages. Graphics draws on the image it is given, so the pages are changed in place before
 * encoding.
 */
package com.belrano.im.common.image.util;

import com.belrano.core.ulo.common.file.FileControl;
import com.belrano.core.ulo.common.util.Util;
import com.belrano.im.common.image.model.ImageConsentDataM;
import com.belrano.im.common.image.model.ImageDataM;
import com.belrano.ulo.cache.controller.CacheController;
import com.sun.media.jai.codec.FileSeekableStream;
import com.sun.media.jai.codec.ImageCodec;
import com.sun.media.jai.codec.ImageDecoder;
import com.sun.media.jai.codec.ImageEncoder;
import com.sun.media.jai.codec.SeekableStream;
import com.sun.media.jai.codec.TIFFEncodeParam;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.media.jai.NullOpImage;
import javax.media.jai.OpImage;
import javax.media.jai.PlanarImage;

import org.apache.log4j.Logger;

public class ConsentImageUtil {
	private static transient Logger logger = Logger.getLogger(ConsentImageUtil.class);
	
	public static void merge(ImageConsentDataM imageConsent) throws Exception {
		String outputFile = imageConsent.getOutputFile();
		
		// Each page path is this prefix plus getImgPath with nothing between, so one of the two
		// must carry the path separator.
		String DOCSET_PREFIX_PATH = (String) CacheController.getCacheData("SYSTEM_CONFIG", "IM_DOCSET_PREFIX_PATH");
		
		FileControl.mkdir(DOCSET_PREFIX_PATH);
		
		logger.debug("outputFile >> " + outputFile);
		logger.debug("DOCSET_PREFIX_PATH >> " + DOCSET_PREFIX_PATH);
		
		List<BufferedImage> inputImages = new ArrayList<BufferedImage>();
		OutputStream out = null;
		try {
			for( ImageDataM image : imageConsent.getImages()) {
				
				String imagePath = DOCSET_PREFIX_PATH + image.getImgPath();
				logger.debug("imagePath >> " + imagePath);
				
				File imgFile = new File(imagePath);
		
				// Missing pages are skipped without error, so the TIFF may have fewer pages than
				// were listed.
				if( imgFile.exists() && imgFile.isFile()) {
					SeekableStream ss = new FileSeekableStream(imgFile);
					ImageDecoder decoder = ImageCodec.createImageDecoder("png", ss, null);
					PlanarImage op = new NullOpImage(decoder.decodeAsRenderedImage(),
													 null, null, OpImage.OP_IO_BOUND);
					inputImages.add(op.getAsBufferedImage());
					ss.close();
				}
			}
			
			TIFFEncodeParam params = new TIFFEncodeParam();
			// 4 selects Group 4 fax compression in JAI's TIFF encoder, which is defined for
			// bilevel images.
			params.setCompression(4);
	
			out = new FileOutputStream(outputFile);
	
			ImageEncoder encoder = ImageCodec.createImageEncoder("tiff", out, params);
			
			List<BufferedImage> outputImages = new ArrayList<BufferedImage>();
	
			String branchNo = imageConsent.getBranchNo();
		    String consentRefNo = imageConsent.getConsentRefNo();
		    
		    if( Util.empty(branchNo)) branchNo = "-";
		    
		    logger.debug("branchNo >> " + branchNo);
		    logger.debug("consentRefNo >> " + consentRefNo);
			
			// Starts at 1 because page 0 goes to encode() directly; e.g. three decoded pages stamp
			// and queue pages 1 and 2 as extra images, and page 0 is stamped just before encoding.
			for (int i = 1; i < inputImages.size(); i++) {
				BufferedImage bufferImage = inputImages.get(i);
				
				Graphics(bufferImage, consentRefNo, branchNo);
				
				outputImages.add(inputImages.get(i));
			}
	
			// With no decoded pages neither branch runs, and the output file, already created
			// above, stays empty.
			if (inputImages.size() == 1) {
				Graphics(inputImages.get(0), consentRefNo, branchNo);
				encoder.encode(inputImages.get(0));
			} else if (inputImages.size() > 1) {
				params.setExtraImages(outputImages.iterator());
				Graphics(inputImages.get(0), consentRefNo, branchNo);
				encoder.encode(inputImages.get(0));
			}
		} catch (Exception e) {
			logger.fatal("ERROR", e);
			throw new Exception(e.getLocalizedMessage());
		} finally {
			if (out != null)	out.close();
		}
		
		System.gc();
	}
	
	/**
	 * Paints a white 550 by 80 box at the top right with x = width - 550, so its right side meets
	 * the image edge; e.g. width 2480 gives x 1930. A black border offset 25 pixels left and 5 up
	 * frames the box, and two 30-point bold Courier lines go on baselines 60 and 90. An image
	 * narrower than 550 pixels gets a negative x, and the box is clipped.
	 */
	public static void Graphics(BufferedImage image, String consentRefNo, String branchNo) {
		int width = image.getWidth();
		int heigth = image.getHeight();
		
		logger.debug("width >> " + width);
		logger.debug("heigth >> " + heigth);
		
		Graphics graphics = image.getGraphics();
		
		if( width > heigth) {
			int x = width - 550;
			graphics.setColor(Color.WHITE);   
			graphics.fillRect(x, 30, 550, 80);
			
			graphics.setColor(Color.BLACK);
			graphics.drawRoundRect(x-25, 25, 545, 75, 0, 0);
			
			graphics.setColor(Color.BLACK); 
			graphics.setFont(new Font("Courier",Font.BOLD,30)); 
			graphics.drawString("PONO : " + consentRefNo, x, 60);
			graphics.drawString("BRANCH CODE : " + branchNo, x, 90);
		} else {
			graphics.setColor(Color.WHITE);
			
			int x = width - 550;
			   
			graphics.fillRect(x, 30, 550, 80);
			
			graphics.setColor(Color.BLACK);
			graphics.drawRoundRect(x-25, 25, 545, 75, 0, 0);
			
			graphics.setColor(Color.BLACK); 
			graphics.setFont(new Font("Courier",Font.BOLD,30)); 
			graphics.drawString("PONO : " + consentRefNo, x, 60);
			graphics.drawString("BRANCH CODE : " + branchNo, x, 90);
		}
		
		graphics.dispose();
	}
}
