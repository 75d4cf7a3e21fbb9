/*
 * Writes a history record for a job: when handed an ImJobM it passes it to the job DAO's history
 * insert on the caller's Connection, and it silently ignores any other model type.
 */
package com.belrano.im.common.image.manager;

import com.belrano.im.app.common.model.ImJobM;
import com.belrano.im.common.dao.ServiceFactory;
import com.belrano.im.common.db.control.TransactionHelper;

import java.sql.Connection;

import org.apache.log4j.Logger;

public class CreateImJobHistoryManager extends TransactionHelper {
  private static transient Logger logger = Logger.getLogger(CreateImJobHistoryManager.class);
  @Override
  public void processTransaction(Object objectModel,Connection conn) throws Exception{
      logger.debug("processTransaction.. ");
      if( objectModel instanceof ImJobM){
          ImJobM imJob = (ImJobM)objectModel;
          ServiceFactory.getImJobDAO().createImJobHistoryM(imJob, conn);
      }
  }
}
