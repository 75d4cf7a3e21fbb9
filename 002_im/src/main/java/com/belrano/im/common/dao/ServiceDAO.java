/*
 * Declares data operations for attachments, sequence-generated keys, document type lookups,
 * transaction and job identifiers, and request/response logging. RuleDAOImpl gets an instance from
 * ServiceFactory to key new rules.
 */
package com.belrano.im.common.dao;

import com.belrano.im.app.common.model.AttachmentDataM;
import com.belrano.orig.inf.log.model.ServiceReqRespDataM;

import java.util.ArrayList;

public interface ServiceDAO {

	public void createAttachmentData(AttachmentDataM attachmentData)throws Exception;
    public AttachmentDataM getAttachmentData(String pkId) throws Exception;
    public void saveUpdateAttachmentData(AttachmentDataM attachmentData)throws Exception;
    public void deleteAttachmentData(String pkId)throws Exception;
    /**
     * RuleDAOImpl calls this with the sequence name IM_RULE_PK and dbType 2, and stores the
     * returned string as the new rule's PKID.
     */
    public String getUniqueBySequence(String seqName, int dbType)throws Exception;
    
    public String getDocTypeGroupId(int docTypeId)throws Exception;
    
    public int getDocTypeSeq(int docTypeId)throws Exception;
    
    public String getFixedZoneFlag(String qr1)throws Exception;
    
    public String getTransactionIdForSetId(String setId)throws Exception;
    public String getTransactionIdForJobId(String jobId)throws Exception;
    
    public String getQr2ByTransactionId(String transactionId)throws Exception;
    
    public ArrayList<String> getAllDocTypeForTransactionId(String transactionId)throws Exception;
    
    /**
     * Overload that also takes a list of document types the caller already has.
     */
    public ArrayList<String> getAllDocTypeForTransactionId(String transactionId,ArrayList<String> existingDocType)throws Exception;
    
    /**
     * Takes the transaction id as an int, while the lookups above take String ids.
     */
    public void createLog(ServiceReqRespDataM reqRespData, int transactionId) throws Exception;
    
    public String getCurrentQr1(String transactionId)throws Exception;
    
}
