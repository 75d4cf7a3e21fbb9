/*
 * Builds and creates a dated storage directory for document images. A base prefix and a folder
 * name come from the SYSTEM_CONFIG cache, and the current application date supplies the year,
 * month and day segments. The directory is made on disk before a PathFile holding the prefix and
 * the relative path is returned, so callers get the two parts separately.
 */
package com.belrano.im.common.image.util;

import com.belrano.core.ulo.common.date.ApplicationDate;
import com.belrano.core.ulo.common.display.FormatUtil;
import com.belrano.core.ulo.common.file.FileControl;
import com.belrano.core.ulo.common.util.Util;
import com.belrano.im.common.image.model.PathFile;
import com.belrano.ulo.cache.controller.CacheController;

import java.io.File;

import org.apache.log4j.Logger;

public class PathFileUtil {
	private static transient Logger logger = Logger.getLogger(PathFileUtil.class);
	
	/**
	 * Same as the two-argument form with an empty docSetId, so the path has no document-set
	 * segment.
	 */
	public static PathFile getPathFile(String pathType){
		return getPathFile(pathType,"");
	}
	
	public static PathFile getPathFile(String pathType ,String docSetId){
		PathFile pathFile = new PathFile();
		String IM_DOCSET_PREFIX_PATH = (String) CacheController.getCacheData("SYSTEM_CONFIG", "IM_DOCSET_PREFIX_PATH");
		
		String YEAR = FormatUtil.display(ApplicationDate.getDate(), "en", "yyyy");
		String MONTH = FormatUtil.display(ApplicationDate.getDate(), "en", "MM");
		String DAY = FormatUtil.display(ApplicationDate.getDate(), "en", "dd");
		// pathType is a cache key, and the folder name is the value stored under it.
		String FOLDER_TYPE = (String) CacheController.getCacheData("SYSTEM_CONFIG", pathType);
		
		// With docSetId D1 and a cached folder value F, the result is /yyyy/MM/dd/D1/F/ using the
		// platform separator; when Util.empty reports docSetId empty, the D1 segment is left out.
		String PATH = File.separator + YEAR + File.separator + MONTH + File.separator + DAY +
				(!Util.empty(docSetId)?File.separator + docSetId:"") +
				File.separator + FOLDER_TYPE
				+ File.separator;
		
		logger.debug("DOCSET_PREFIX_PATH >> "+IM_DOCSET_PREFIX_PATH);
		logger.debug("PATH >> "+PATH);
		// PATH already begins with a separator, so the prefix is joined directly.
		String FULL_PATH = IM_DOCSET_PREFIX_PATH + PATH;
		logger.debug("FULL_PATH >> "+FULL_PATH);
		FileControl.mkdir(FULL_PATH);
		
		pathFile.setPerfixPath(IM_DOCSET_PREFIX_PATH);
		pathFile.setPath(PATH);
		
		return pathFile;
	}
	
}
