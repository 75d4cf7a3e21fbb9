/*
 * Reads, writes and deletes follow-up reason rows in IM_FOLLOW_REASON by transaction id, and hands
 * each reason's detail rows to the detail DAO obtained from ServiceFactory. The find methods open
 * their own connection through getConnection, load the reason rows first and then attach each
 * reason's details. Delete, update and create run on a connection the caller passes in, so all
 * their statements share the caller's transaction. Deletion removes the details for each stored
 * reason id before the reason rows, and update falls back to create when no row matches.
 * getTransactionId maps a job PKID in IM_JOB to its transaction id.
 */
package com.belrano.im.common.dao;

import com.belrano.core.ulo.common.date.ApplicationDate;
import com.belrano.core.ulo.common.util.Util;
import com.belrano.im.app.common.model.FollowupReasonDetailM;
import com.belrano.im.app.common.model.FollowupReasonM;
import com.belrano.im.common.connection.ObjectDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Extends ObjectDAO for getConnection and closeConnection, which every query here uses.
 */
public class FollowupReasonDAOImpl extends ObjectDAO implements FollowupReasonDAO {
	private static transient Logger logger = Logger.getLogger(FollowupReasonDAOImpl.class);
	
	@Override
	public List<FollowupReasonM> findFollowupReasonByTransactionId(String transaction_id) throws Exception {
		List<FollowupReasonM> result = selectIM_FOLLOW_REASON(transaction_id);
		if(!Util.empty(result)) {
			FollowupReasonDetailDAO detailDAO = ServiceFactory.getFollowupReasonDetailDAO();
			for(FollowupReasonM reasonM : result) {
				// One detail query runs per reason: three reasons cost one reason query plus three
				// detail queries.
				List<FollowupReasonDetailM> details = detailDAO.findFollowupReasonDetail(reasonM.getReasonid());
				if(!Util.empty(details)) {
					reasonM.setReasonDetails(details);
				}
			}
			return result;
		}
		return result;
	}
	
	@Override
	public List<FollowupReasonM> findFollowupReasonByTransactionId(long transaction_id) throws Exception {
		logger.debug("transaction_id >> "+transaction_id);
		List<FollowupReasonM> result = selectIM_FOLLOW_REASON(transaction_id);
		logger.debug("findFollowupReasonByTransactionId.result >> "+result);
		if(!Util.empty(result)) {
			FollowupReasonDetailDAO detailDAO = ServiceFactory.getFollowupReasonDetailDAO();
			for(FollowupReasonM reasonM : result) {
				List<FollowupReasonDetailM> details = detailDAO.findFollowupReasonDetail(reasonM.getReasonid());
				logger.debug("findFollowupReasonByTransactionId.details >> "+details);
				if(!Util.empty(details)) {
					reasonM.setReasonDetails(details);
				}
			}
			return result;
		}
		return result;
	}
	
	/**
	 * Maps each matching row to a FollowupReasonM; TRANSACTIONID and DOCTYPE_ID are read with
	 * getLong, so a SQL NULL in either comes back as 0.
	 */
	private List<FollowupReasonM> selectIM_FOLLOW_REASON(long transaction_id) throws Exception {
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		List<FollowupReasonM> result = new ArrayList<FollowupReasonM>();
		try {
			conn = getConnection();
			StringBuilder sql = new StringBuilder();
			sql.append(" SELECT REASON_ID, TRANSACTIONID, APPLICANT_TYPE, DOCTYPE_ID, REMARK, ");
			sql.append(" CREATE_BY, CREATE_DATE, UPDATE_BY, UPDATE_DATE ");
			sql.append(" FROM IM_FOLLOW_REASON WHERE TRANSACTIONID = ? ");
			logger.debug("sql : " + sql);
			ps = conn.prepareStatement(sql.toString());
			ps.setLong(1, transaction_id);
			rs = ps.executeQuery();
			while (rs.next()) {
				FollowupReasonM followUpM = new FollowupReasonM();			
				followUpM.setReasonid(rs.getString("REASON_ID"));
				followUpM.setTransactionid(rs.getLong("TRANSACTIONID"));
				followUpM.setApplicanttype(rs.getString("APPLICANT_TYPE"));
				followUpM.setDoctypeid(rs.getLong("DOCTYPE_ID"));
				followUpM.setRemark(rs.getString("REMARK"));
				followUpM.setCreatedby(rs.getString("CREATE_BY"));
				followUpM.setCreateddate(rs.getTimestamp("CREATE_DATE"));
				followUpM.setUpdatedby(rs.getString("UPDATE_BY"));
				followUpM.setUpdateddate(rs.getTimestamp("UPDATE_DATE"));
				result.add(followUpM);
			}
		} catch (Exception e) {
			logger.fatal(e.getLocalizedMessage());
			// Any failure is logged and rethrown as a plain Exception that carries only the
			// message, so the original exception type and stack trace are not passed on.
			throw new Exception(e.getMessage());
		} finally {
			try {
				// closeConnection gets both the connection opened above and the statement, and
				// runs in finally on success and failure alike; an exception thrown here replaces
				// any exception from the try block.
				closeConnection(conn, ps);
			} catch (Exception e) {
				logger.fatal(e.getLocalizedMessage());
				throw new Exception(e.getMessage());
			}
		}
		return result;
	}
	
	/**
	 * Same query and mapping as the long version, except that the id is bound with setString.
	 */
	private List<FollowupReasonM> selectIM_FOLLOW_REASON(String transaction_id) throws Exception {
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		List<FollowupReasonM> result = new ArrayList<FollowupReasonM>();
		try {
			conn = getConnection();
			StringBuilder sql = new StringBuilder();
			sql.append(" SELECT REASON_ID, TRANSACTIONID, APPLICANT_TYPE, DOCTYPE_ID, REMARK, ");
			sql.append(" CREATE_BY, CREATE_DATE, UPDATE_BY, UPDATE_DATE ");
			sql.append(" FROM IM_FOLLOW_REASON WHERE TRANSACTIONID = ? ");
			logger.debug("sql : " + sql);
			ps = conn.prepareStatement(sql.toString());
			ps.setString(1, transaction_id);
			rs = ps.executeQuery();
			while (rs.next()) {
				FollowupReasonM followUpM = new FollowupReasonM();			
				followUpM.setReasonid(rs.getString("REASON_ID"));
				followUpM.setTransactionid(rs.getLong("TRANSACTIONID"));
				followUpM.setApplicanttype(rs.getString("APPLICANT_TYPE"));
				followUpM.setDoctypeid(rs.getLong("DOCTYPE_ID"));
				followUpM.setRemark(rs.getString("REMARK"));
				followUpM.setCreatedby(rs.getString("CREATE_BY"));
				followUpM.setCreateddate(rs.getTimestamp("CREATE_DATE"));
				followUpM.setUpdatedby(rs.getString("UPDATE_BY"));
				followUpM.setUpdateddate(rs.getTimestamp("UPDATE_DATE"));
				result.add(followUpM);
			}
		} catch (Exception e) {
			logger.fatal(e.getLocalizedMessage());
			throw new Exception(e.getMessage());
		} finally {
			try {
				closeConnection(conn, ps);
			} catch (Exception e) {
				logger.fatal(e.getLocalizedMessage());
				throw new Exception(e.getMessage());
			}
		}
		return result;
	}

	@Override
	public void deleteFollowupReason(long transaction_id, Connection conn) throws Exception {
		FollowupReasonDetailDAO detailDAO = ServiceFactory.getFollowupReasonDetailDAO();
		// The reason ids are read before any delete, since once the parent rows are gone the
		// detail rows can no longer be reached through this transaction id.
		List<String> reasonIdList = selectAllReasonId(transaction_id, conn);
		if(!Util.empty(reasonIdList)) {
			for(String reasonId : reasonIdList) {
				// The second argument is passed as null for every reason.
				detailDAO.deleteFollowupReasonDetail(reasonId, null, conn);
			}
		}
		deleteTableIM_FOLLOW_REASON(transaction_id, conn);
	}
	
	/**
	 * Works on the caller's connection and passes only the statement to closeConnection, so the
	 * connection stays available for the deletes that follow.
	 */
	private List<String> selectAllReasonId(long transaction_id, Connection conn) throws Exception {
		PreparedStatement ps = null;
		ResultSet rs = null;
		List<String> result = new ArrayList<String>();
		try {
			StringBuilder sql = new StringBuilder();
			sql.append(" SELECT REASON_ID ");
			sql.append(" FROM IM_FOLLOW_REASON WHERE TRANSACTIONID = ? ");
			logger.debug("sql : " + sql);
			ps = conn.prepareStatement(sql.toString());
			ps.setLong(1, transaction_id);
			rs = ps.executeQuery();
			while (rs.next()) {
				String reasonId = rs.getString("REASON_ID");		
				result.add(reasonId);
			}
		} catch (Exception e) {
			logger.fatal(e.getLocalizedMessage());
			throw new Exception(e.getMessage());
		} finally {
			try {
				closeConnection(ps);
			} catch (Exception e) {
				logger.fatal(e.getLocalizedMessage());
				throw new Exception(e.getMessage());
			}
		}
		return result;
	}
	
	/**
	 * Removes every reason row of the transaction in one statement; the update count is ignored,
	 * so a transaction with no rows passes without error.
	 */
	private void deleteTableIM_FOLLOW_REASON(long transaction_id, Connection conn) throws Exception {
		PreparedStatement ps = null;
		try {
			 StringBuilder sql = new StringBuilder("");
			 sql.append("DELETE IM_FOLLOW_REASON ");
			 sql.append(" WHERE TRANSACTIONID = ? ");
			 String dSql = sql.toString();
			 logger.debug("Sql="+dSql);
			 
			 ps = conn.prepareStatement(dSql);
			 ps.setLong(1, transaction_id);
			 ps.executeUpdate();
		 } catch (Exception e) {
		     logger.fatal(e.getLocalizedMessage());
		     throw new Exception(e.getMessage());
		 } finally {
		     try {
		          closeConnection(ps);
		     } catch (Exception e) {
		    	 logger.fatal(e.getLocalizedMessage());
			     throw new Exception(e.getMessage());
		     }
		 }
	}

	@Override
	public void updateFollowupReason(FollowupReasonM followUpReason, Connection conn) throws Exception {
		// Zero rows matched means no stored row has this reason id, so the reason is inserted as
		// new along with all of its details.
		double returnRows = updateTableIM_FOLLOW_REASON(followUpReason, conn);
		if(returnRows == 0) {
			createFollowupReason(followUpReason, conn);
		} else {
			// Each incoming detail is stamped with the reason's id and sent to the detail DAO's
			// update; detail rows stored in the database but missing from this list are not
			// touched by this method.
			List<FollowupReasonDetailM> details = followUpReason.getReasonDetails();
			if(!Util.empty(details)) {
				FollowupReasonDetailDAO detailDAO = ServiceFactory.getFollowupReasonDetailDAO();
				for(FollowupReasonDetailM detailM : details) {
					detailM.setReasonid(followUpReason.getReasonid());
					detailDAO.updateFollowupReasonDetail(detailM, conn);
				}					
			}
		}
	}
	
	/**
	 * Returns the number of rows matched by REASON_ID, widened to a double. UPDATE_DATE comes from
	 * ApplicationDate rather than from the model, while CREATE_BY and CREATE_DATE keep their
	 * stored values.
	 */
	private double updateTableIM_FOLLOW_REASON(FollowupReasonM followUpReason, Connection conn) throws Exception {
		double returnRows = 0;
		PreparedStatement ps = null;
		try {
			StringBuilder sql = new StringBuilder("");
			sql.append("UPDATE IM_FOLLOW_REASON ");
			sql.append(" SET TRANSACTIONID = ?, APPLICANT_TYPE = ?, REMARK = ?, ");
			sql.append(" UPDATE_BY = ?, UPDATE_DATE = ?, DOCTYPE_ID = ? ");
			// Rows are matched on REASON_ID alone, so a changed doctype is rewritten in place.
			sql.append(" WHERE REASON_ID = ? ");
			String dSql = sql.toString();
			logger.debug("Sql="+dSql);
			
			ps = conn.prepareStatement(dSql);
			int index = 1;
			// Binding order must follow the placeholders: the six SET values first, then REASON_ID
			// last for the WHERE clause.
			ps.setLong(index++, followUpReason.getTransactionid());
			ps.setString(index++, followUpReason.getApplicanttype());
			ps.setString(index++, followUpReason.getRemark());
			ps.setString(index++, followUpReason.getUpdatedby());
			ps.setTimestamp(index++, ApplicationDate.getTimestamp());			
			ps.setLong(index++, followUpReason.getDoctypeid());
			ps.setString(index++, followUpReason.getReasonid());
			returnRows = ps.executeUpdate();			
			
		} catch (Exception e) {
			logger.fatal(e.getLocalizedMessage());
			throw new Exception(e.getMessage());
		} finally {
			try {
				closeConnection(ps);
			} catch (Exception e) {
				// Unlike the other methods, a failure while closing is only logged here, so an
				// update that succeeded still returns its count.
				logger.fatal(e.getLocalizedMessage());
			}
		}
		return returnRows;
	}

	@Override
	public void createFollowupReason(FollowupReasonM followUpReason, Connection conn) throws Exception {
		logger.info("followUpReason.getReasonid() :" + followUpReason.getReasonid());
		// A reason without an id gets one from the IM_FOLLOW_REASON_PK sequence through
		// ServiceDAO; the id is written back into the model, so the caller and the details below
		// both see it.
		if(Util.empty(followUpReason.getReasonid())) {
			ServiceDAO dao = ServiceFactory.getServiceDAO();
			String reasonID = dao.getUniqueBySequence("IM_FOLLOW_REASON_PK", 2);
			followUpReason.setReasonid(reasonID);
		}
		// The reason row is inserted first; each detail is then stamped with the reason's id and
		// created on the same connection.
		createTableIM_FOLLOW_REASON(followUpReason, conn);
			
		List<FollowupReasonDetailM> details = followUpReason.getReasonDetails();
		if(!Util.empty(details)) {
			FollowupReasonDetailDAO detailDAO = ServiceFactory.getFollowupReasonDetailDAO();
			for(FollowupReasonDetailM detailM : details) {
				detailM.setReasonid(followUpReason.getReasonid());
				detailDAO.createFollowupReasonDetail(detailM, conn);
			}					
		}
	}
	
	private void createTableIM_FOLLOW_REASON(FollowupReasonM followUpReason, Connection conn) throws Exception {
		PreparedStatement ps = null;
		try {
			StringBuilder sql = new StringBuilder("");
			sql.append("INSERT INTO IM_FOLLOW_REASON ");
			sql.append("( REASON_ID, TRANSACTIONID, APPLICANT_TYPE, DOCTYPE_ID, REMARK, ");
			sql.append(" CREATE_BY, CREATE_DATE, UPDATE_BY, UPDATE_DATE ) ");
			// Nine placeholders, bound below in the same order as the column list above.
			sql.append("VALUES (?,?,?,?,?,  ?,?,?,?)");
			String dSql = String.valueOf(sql);
			logger.debug("Sql="+dSql);
			
			ps = conn.prepareStatement(dSql);
			int index = 1;
			ps.setString(index++, followUpReason.getReasonid());
			ps.setLong(index++, followUpReason.getTransactionid());
			ps.setString(index++, followUpReason.getApplicanttype());
			ps.setLong(index++, followUpReason.getDoctypeid());
			ps.setString(index++, followUpReason.getRemark());
			ps.setString(index++, followUpReason.getCreatedby());
			// Both CREATE_DATE and UPDATE_DATE take ApplicationDate.getTimestamp(), not the
			// model's own dates.
			ps.setTimestamp(index++, ApplicationDate.getTimestamp());
			ps.setString(index++, followUpReason.getUpdatedby());
			ps.setTimestamp(index++, ApplicationDate.getTimestamp());
			ps.executeUpdate();
			
		} catch (Exception e) {
			logger.fatal(e.getLocalizedMessage());
			throw new Exception(e.getMessage());
		} finally {
			try {
				closeConnection(ps);
			} catch (Exception e) {
				logger.fatal(e.getLocalizedMessage());
				throw new Exception(e.getMessage());
			}
		}
	}

	@Override
	public long getTransactionId(String jobid) throws Exception {
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		long transaction_id = 0;
		try {
			conn = getConnection();
			StringBuilder sql = new StringBuilder();
			sql.append(" SELECT j.TRANSACTIONID FROM  IM_JOB j  ");
			sql.append(" WHERE j.PKID=? ");
			logger.debug("sql : " + sql);
			ps = conn.prepareStatement(sql.toString());
			ps.setString(1, jobid);
			rs = ps.executeQuery();
			if (rs.next()) {
				transaction_id = rs.getLong("TRANSACTIONID");
			}
		} catch (Exception e) {
			logger.fatal(e.getLocalizedMessage());
			throw new Exception(e.getMessage());
		} finally {
			try {
				closeConnection(conn, ps);
			} catch (Exception e) {
				logger.fatal(e.getLocalizedMessage());
				throw new Exception(e.getMessage());
			}
		}
		return transaction_id ;
	}

}
