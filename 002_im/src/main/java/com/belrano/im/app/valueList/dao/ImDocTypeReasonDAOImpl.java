/*
 * Stores and reads the links between a document type and its reasons in the IM_DOCTYPE_REASON
 * table through JDBC. Each call takes its own connection from ObjectDAO and releases it with
 * closeConnection in a finally block. Each operation runs one SQL statement, except
 * saveUpdateImDocTypeReasonData, which runs an UPDATE and falls back to an INSERT. The list form
 * of deleteImDocTypeReasonData removes every reason of a document type that is not in a given
 * list. Failures are logged at fatal level and rethrown as a plain Exception that holds only the
 * original message.
 */
package com.belrano.im.app.valueList.dao;

import com.belrano.core.ulo.common.date.ApplicationDate;
import com.belrano.core.ulo.common.util.Util;
import com.belrano.im.app.valueList.model.ImDocTypeReasonDataM;
import com.belrano.im.common.connection.ObjectDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import org.apache.log4j.Logger;

public class ImDocTypeReasonDAOImpl extends ObjectDAO implements ImDocTypeReasonDAO{
	private static transient Logger logger = Logger.getLogger(ImDocTypeReasonDAOImpl.class);
	
	@Override
	public void createImDocTypeReasonData(ImDocTypeReasonDataM ReasonM) throws Exception {
		logger.debug("docTypeM.getDocTypeId() :"+ReasonM.getDoctypeId());
		// The insert runs only when the document type id passes the Util.empty check; otherwise
		// the call returns without writing anything.
		if(!Util.empty(ReasonM.getDoctypeId())){		
			this.createTableIM_DOCTYPE(ReasonM);	
		}	
	}

	private void createTableIM_DOCTYPE(ImDocTypeReasonDataM ReasonM) throws Exception{	
		PreparedStatement ps = null;
		Connection conn = null;
		try{
			conn = getConnection();
			StringBuilder sql1 = new StringBuilder("");
			sql1.append(" INSERT INTO IM_DOCTYPE_REASON ");
			sql1.append(" ( DOCTYPE_ID,REASON_ID, ");
			sql1.append(" CREATE_BY,CREATE_DATE,UPDATE_BY,UPDATE_DATE ) ");
			sql1.append(" VALUES (?,?, ");
			sql1.append(" ?,?,?,?)");
			String dSql = String.valueOf(sql1);
			logger.debug("Sql="+dSql);
			ps = conn.prepareStatement(dSql);
			int index = 1;
			//VALUES
			ps.setInt(index++,ReasonM.getDoctypeId());
			ps.setString(index++,ReasonM.getReasonId());
			ps.setString(index++,ReasonM.getCreateBy());
			// CREATE_DATE and UPDATE_DATE each come from a separate ApplicationDate.getTimestamp
			// call, not from the dates held in the model.
			ps.setTimestamp(index++,ApplicationDate.getTimestamp());
			ps.setString(index++,ReasonM.getUpdateBy());
			ps.setTimestamp(index++,ApplicationDate.getTimestamp());
			ps.executeUpdate();	
		}catch(Exception e){
			logger.fatal(e.getLocalizedMessage());
			// The caught exception is replaced by a new Exception carrying only its message, so
			// callers see neither the original type nor its stack trace.
			throw new Exception(e.getMessage());
		}finally{
			try {
				closeConnection(conn, ps);
			} catch (Exception e) {
				logger.fatal(e.getLocalizedMessage());
				throw new Exception(e.getMessage());
			}
		}
	}

	@Override
	public ArrayList<ImDocTypeReasonDataM> getImDocTypeData(String docTypeId)
			throws Exception {
		ArrayList<ImDocTypeReasonDataM> reasonList = selectTableIM_DOCTYPE_REASON(docTypeId);
		return reasonList;
	}
	
	private ArrayList<ImDocTypeReasonDataM> selectTableIM_DOCTYPE_REASON(String docTypeId) throws Exception{
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		ImDocTypeReasonDataM ReasonM = null;
		ArrayList<ImDocTypeReasonDataM> lists = new ArrayList<ImDocTypeReasonDataM>();
		try{
			conn = getConnection();
			StringBuilder sql = new StringBuilder();
			sql.append(" SELECT DOCTYPE_ID,REASON_ID, ");
			sql.append(" CREATE_BY,CREATE_DATE,UPDATE_BY,UPDATE_DATE ");
			sql.append(" FROM IM_DOCTYPE_REASON ");
			sql.append(" WHERE DOCTYPE_ID = ? ");
			logger.debug("sql : "+sql);
			ps = conn.prepareStatement(sql.toString());
			int index = 1;
			ps.setString(index++, docTypeId);
			rs = ps.executeQuery();
			// Each row becomes a new model object, and an id with no rows yields an empty list
			// rather than null.
			while(rs.next()){
				ReasonM = new ImDocTypeReasonDataM();
				ReasonM.setDoctypeId(rs.getInt("DOCTYPE_ID"));
				ReasonM.setReasonId(rs.getString("REASON_ID"));
				ReasonM.setCreateBy(rs.getString("CREATE_BY"));
				ReasonM.setCreateDate(rs.getTimestamp("CREATE_DATE"));
				ReasonM.setUpdateBy(rs.getString("UPDATE_BY"));
				ReasonM.setUpdateDate(rs.getTimestamp("UPDATE_DATE"));
				lists.add(ReasonM);
				ReasonM=null;
			}
		}catch(Exception e){
			logger.fatal(e.getLocalizedMessage());
			throw new Exception(e.getMessage());
		}finally{
			try {
				closeConnection(conn, ps);
			} catch (Exception e) {
				logger.fatal(e.getLocalizedMessage());
				throw new Exception(e.getMessage());
			}
		}
		return lists;
	}
	
	@Override
	public void saveUpdateImDocTypeReasonData(ImDocTypeReasonDataM reasonM) throws Exception {
		double returnRows = this.updateTableIM_DOCTYPE_REASON(reasonM);
		// An update that touches no rows means the pair does not exist yet, so the same model is
		// inserted instead; for example, doc type 5 with an absent reason R1 updates 0 rows and
		// then triggers one INSERT, still subject to the create path's id check.
		if(returnRows == 0){
			this.createImDocTypeReasonData(reasonM);
		}
	}
	
	private double updateTableIM_DOCTYPE_REASON(ImDocTypeReasonDataM reasonM) throws Exception{
		
			int returnRows = 0;
			PreparedStatement ps = null;
			Connection conn = null;
			try{				
				conn = this.getConnection();
				StringBuilder sql = new StringBuilder("");
				sql.append("UPDATE IM_DOCTYPE_REASON ");
				// Only the audit columns change while DOCTYPE_ID and REASON_ID form the match key,
				// so an existing pair just receives a fresh update stamp.
				sql.append(" SET UPDATE_BY=?,UPDATE_DATE=? ");
				sql.append(" WHERE DOCTYPE_ID = ? AND REASON_ID = ? ");			
				
				String dSql = sql.toString();
				logger.debug("Sql = " + dSql);
				ps = conn.prepareStatement(dSql);
				
				int index = 1;
				//SET
				ps.setString(index++, reasonM.getUpdateBy());
				ps.setTimestamp(index++, ApplicationDate.getTimestamp());
				//WHERE
				ps.setInt(index++, reasonM.getDoctypeId());
				ps.setString(index++, reasonM.getReasonId());
				returnRows = ps.executeUpdate();
			} catch (Exception e) {
				logger.fatal(e.getLocalizedMessage());
				throw new Exception(e.getMessage());
			} finally {
				try {
					this.closeConnection(conn, ps);
				} catch (Exception e) {
					// Unlike the other methods, a failure while closing is only logged here, so a
					// completed update still returns its row count.
					logger.fatal(e.getLocalizedMessage());
				}
			}
			return returnRows;
		
	}

	@Override
	public void deleteImDocTypeReasonData(int docId, String ReasonId)
			throws Exception {
		this.deleteTableIM_DOCTYPE(docId,ReasonId);
	}

	/**
	 * Deletes only rows matching both the document type id and the reason id; finding no match
	 * raises no error.
	 */
	private void deleteTableIM_DOCTYPE(int docId, String ReasonId) throws Exception{
		PreparedStatement ps = null;
		Connection conn = null;
		try{
			conn = getConnection();
			StringBuilder sql1 = new StringBuilder("");
			sql1.append("DELETE IM_DOCTYPE_REASON ");
			sql1.append(" WHERE DOCTYPE_ID = ?");
			sql1.append(" AND REASON_ID = ?");
			String dSql = sql1.toString();
			logger.debug("Sql="+dSql);
			ps = conn.prepareStatement(dSql);
			ps.setInt(1,docId);
			ps.setString(2,ReasonId);
			ps.executeUpdate();	
		}catch(Exception e){
			logger.fatal(e.getLocalizedMessage());
			throw new Exception(e.getMessage());
		}finally{
			try {
				closeConnection(conn, ps);
			} catch (Exception e) {
				logger.fatal(e.getLocalizedMessage());
				throw new Exception(e.getMessage());
			}
		}
	}
	
	@Override
	public void deleteImDocTypeReasonData(String docTypeId,ArrayList<ImDocTypeReasonDataM> docTypeReasons) throws Exception {
		Connection conn = null;
		PreparedStatement ps = null;
		try {
			conn = this.getConnection();
			
			StringBuilder sql = new StringBuilder("");
			sql.append(" DELETE IM_DOCTYPE_REASON ");
			sql.append(" WHERE DOCTYPE_ID = ? ");
			// Each reason to keep adds one REASON_ID != ? condition, so every row of the document
			// type outside the list is deleted; keeping A and B builds WHERE DOCTYPE_ID = ? AND
			// REASON_ID != ? AND REASON_ID != ?. With an empty list, every reason of the document
			// type is deleted.
			if(!Util.empty(docTypeReasons)){
				for (ImDocTypeReasonDataM docTypeReason : docTypeReasons) {
					sql.append(" AND REASON_ID != ? ");
				}
			}		
			logger.debug("sql >> " + sql);
			ps = conn.prepareStatement(sql.toString());
			
			int index = 1;
			ps.setString(index++, docTypeId);
			// Parameters must be bound in the same order and number as the placeholders appended
			// above, which is why the same empty check and list walk are repeated.
			if(!Util.empty(docTypeReasons)){
				for (ImDocTypeReasonDataM docTypeReason : docTypeReasons) {
					ps.setString(index++, docTypeReason.getReasonId());
				}
			}
			
			ps.executeUpdate();
		} catch (Exception e) {
			logger.fatal(e.getLocalizedMessage());
			throw new Exception(e.getMessage());
		}finally{
			try {
				this.closeConnection(conn, ps);
			} catch (Exception e) {
				logger.fatal(e.getLocalizedMessage());
				throw new Exception(e.getMessage());
			}
		}
	}
	
}
