/*
 * Declares access to IM_JOB rows and their IM_JOB_HISTORY rows. A job is read by transaction id
 * narrowed by a map of column values, or by set id alone. saveUpdateImJobM writes the map's
 * columns for a transaction under the given user id.
 */
package com.belrano.im.common.dao;

import com.belrano.im.app.common.model.ImJobM;

import java.sql.Connection;
import java.util.Map;

/**
 * IM_JOB and IM_JOB_HISTORY rows; the Connection variants run on the caller's connection.
 */
public interface ImJobDAO {
	public void createImJobM(ImJobM imJobM,Connection conn) throws Exception;
	public ImJobM getImJobM(String transactionId,Map<String,String> params) throws Exception;
	public ImJobM getImJobM(String setId);
	public void saveUpdateImJobM(String transactionId,Map<String,String> params,String userId) throws Exception;
	public void createImJobHistoryM(ImJobM imJobM,Connection conn) throws Exception;
	public void updateImageClassify(String transactionId,String jsonImageClassify,String userId,Connection conn) throws Exception;
}
