/*
 * Declares lookup of FollowupReasonM values by transaction id, plus their delete, update and
 * create, and a query mapping a job id to a transaction id.
 */
package com.belrano.im.common.dao;

import com.belrano.im.app.common.model.FollowupReasonM;

import java.sql.Connection;
import java.util.List;

/**
 * IM_FOLLOW_REASON rows with their details; writes run on the caller's connection.
 */
public interface FollowupReasonDAO {
	List<FollowupReasonM> findFollowupReasonByTransactionId(String transaction_id) throws Exception;
	
	/**
	 * Overloads the lookup to take a long id, the same type the delete takes.
	 */
	List<FollowupReasonM> findFollowupReasonByTransactionId(long transaction_id) throws Exception;
	
	void deleteFollowupReason(long transaction_id, Connection conn) throws Exception;
	
	void updateFollowupReason(FollowupReasonM followUpReason, Connection conn) throws Exception;
	
	void createFollowupReason(FollowupReasonM followUpReason, Connection conn) throws Exception;
	
	/**
	 * Takes the job id as text and returns the transaction id as a long.
	 */
	long getTransactionId(String jobid) throws Exception;
}
