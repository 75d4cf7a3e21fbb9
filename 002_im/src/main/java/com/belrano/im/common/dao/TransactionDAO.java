/*
 * Declares status reads and updates for IM transactions, keyed by a long id, a String id or a job
 * id. The two members that take a Connection work on a connection the caller supplies rather than
 * opening their own.
 */
package com.belrano.im.common.dao;

import com.belrano.im.app.common.model.ImTransactionM;

import java.sql.Connection;

public interface TransactionDAO {
	
	public double updateTransactionStatus(long transactionId,String status)throws Exception;
	
	public void updateTransactionStatus(String jobId,int statusCode,String errorcode)throws Exception;
	
	public double updateTransactionStatus(String transactionId, int statusCode,Connection conn) throws Exception;
	
	public void createImTransaction(ImTransactionM im,Connection conn)throws Exception;
	
	public long getTransactionStatus(long jobId)throws Exception;
	
	/**
	 * The only member that declares no checked exception.
	 */
	public String getTransactionStatus(String transactionId);
}
