package com.belrano.core.ulo.common.file;

import java.io.File;

/**
 * Stand-in for the framework's file helper: makes a folder and its parents.
 */
public class FileControl {

	public static boolean mkdir(String path) {
		File folder = new File(path);
		return folder.isDirectory() || folder.mkdirs();
	}
}
