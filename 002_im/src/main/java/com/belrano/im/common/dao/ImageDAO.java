/*
 * Contract for storing and reading ImageM records, some calls joining a connection the caller
 * supplies and others obtaining their own.
 */
package com.belrano.im.common.dao;

import com.belrano.im.app.common.model.ImageM;
import com.belrano.im.common.image.model.ImageDataM;

import java.sql.Connection;
import java.util.ArrayList;

public interface ImageDAO {
	public void createImageM(ImageM imageM,Connection conn) throws Exception;
	public void updateImage(ImageM imageM,Connection conn) throws Exception;
	public ImageM getImageM(String imageId) throws Exception;
	public ImageM getImageMByHashId(String hashId) throws Exception;
	public ArrayList<ImageM> getAllImageMByDocTypeId(String applicationId, String docTypeId) throws Exception;
	/**
	 * Same lookup as the two-argument form, narrowed further by a list of status values.
	 */
	public ArrayList<ImageM> getAllImageMByDocTypeId(String applicationId, String docTypeId,  ArrayList<String> status) throws Exception;
	public void saveUpdateImageM(ImageM imageM,Connection conn) throws Exception;
	public void deleteImageM(String imageId) throws Exception;
	public void updateCmsNewId(ImageDataM imageDataM,Connection conn) throws Exception; 
	public ArrayList<String> getDocType(String applicationId,ArrayList<String> docTypes) throws Exception;
}
