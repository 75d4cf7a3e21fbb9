/*
 * Inserts image records through ImageDAO on the caller's Connection. It accepts either one ImageM
 * or an ArrayList of them; any other model type, including other List implementations, is ignored.
 */
package com.belrano.im.common.image.manager;

import com.belrano.im.app.common.model.ImageM;
import com.belrano.im.common.dao.ImageDAO;
import com.belrano.im.common.dao.ServiceFactory;
import com.belrano.im.common.db.control.TransactionHelper;

import java.sql.Connection;
import java.util.ArrayList;

import org.apache.log4j.Logger;

public class CreateImImageManager extends TransactionHelper {
  private static transient Logger logger = Logger.getLogger(CreateImImageManager.class);
  @Override
  public void processTransaction(Object objectModel, Connection conn) throws Exception {
    logger.debug("processTransaction()..");
    if( objectModel instanceof ImageM){
      ImageM image = (ImageM)objectModel;
      ImageDAO imageDao = ServiceFactory.getImageDAO();
      imageDao.createImageM(image, conn);
    } else if( objectModel instanceof ArrayList){
      // The cast is unchecked, so an element that is not an ImageM fails with ClassCastException
      // only when the loop reaches it.
      @SuppressWarnings("unchecked")
      ArrayList<ImageM> images = (ArrayList<ImageM>)objectModel;
      ImageDAO imageDao = ServiceFactory.getImageDAO();
      
      if( images!=null){
        // Inserts run in list order; a failure stops the loop and leaves the earlier inserts on
        // the connection.
        for (ImageM image : images) {
          imageDao.createImageM(image, conn);
        }
      }
    }
  }
}
