/*
 * Records a new job: given an ImJobM, it inserts the job and then a transaction row built from it,
 * both through DAOs on the one Connection passed in. Any other model type is ignored without
 * error.
 */
package com.belrano.im.common.image.manager;

import com.belrano.im.app.common.model.ImJobM;
import com.belrano.im.app.common.model.ImTransactionM;
import com.belrano.im.common.cont.IMConstant;
import com.belrano.im.common.dao.ServiceFactory;
import com.belrano.im.common.db.control.TransactionHelper;

import java.sql.Connection;

import org.apache.log4j.Logger;

public class CreateIMJobManager extends TransactionHelper {
  private static transient Logger logger = Logger.getLogger(CreateIMJobManager.class);
  @Override
  public void processTransaction(Object objectModel,Connection conn) throws Exception{
      logger.debug("processTransaction.. ");
      if( objectModel instanceof ImJobM){
          ImJobM imJob = (ImJobM)objectModel;
          // The job is inserted first; the transaction row then takes the job's transaction id and
          // its creating and updating users.
          ServiceFactory.getImJobDAO().createImJobM(imJob, conn);
          
          ImTransactionM transaction = new ImTransactionM();
          transaction.setTransactionId(imJob.getTransactionId());
          // A new transaction always starts with job status CREATED.
          transaction.setJobStatus(IMConstant.TransactionStatus.CREATED);
          transaction.setCreatedBy(imJob.getCreateBy());
          transaction.setUpdatedBy(imJob.getUpdateBy());
          
          ServiceFactory.getTransactionDAO().createImTransaction(transaction, conn);
      }
  }
}
