/*
 * Writes and reads the JOB_STATUS and ERROR_CODE of IM_TRANSACTION rows. Each public method builds
 * its SQL and hands it to one of two private helpers. updateTableIM_TRANSACTION binds a variable
 * list of values in order, on either the caller's connection or its own; selectTableIM_TRANSACTION
 * returns a status string. Status is found either directly by transaction id or through IM_JOB by
 * job key.
 */
package com.belrano.im.common.dao;

import com.belrano.core.ulo.common.date.ApplicationDate;
import com.belrano.im.app.common.model.ImTransactionM;
import com.belrano.im.common.connection.ObjectDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.log4j.Logger;

/**
 * IM_TRANSACTION rows: created on the caller's connection, status set and read by transaction id
 * or through the IM_JOB row of a job id.
 */
public class TransactionDAOImpl extends ObjectDAO implements TransactionDAO {
	private static transient Logger logger = Logger.getLogger(TransactionDAOImpl.class);

	@Override
	public void createImTransaction(ImTransactionM im, Connection conn) throws Exception {
		StringBuilder sql = new StringBuilder("");
		sql.append("INSERT INTO IM_TRANSACTION ");
		sql.append("( TRANSACTIONID, JOB_STATUS, ERROR_CODE, ");
		sql.append(" CREATEDBY, CREATEDDATE, UPDATEDBY, UPDATEDDATE ) ");
		// ERROR_CODE is written as a literal NULL, so only six values are bound, and they must
		// follow the remaining six placeholders in order.
		sql.append("VALUES (?,?,NULL,  ?,?,?,?)");
		updateTableIM_TRANSACTION(sql.toString(), conn, im.getTransactionId(), im.getJobStatus(),
				im.getCreatedBy(), ApplicationDate.getTimestamp(), im.getUpdatedBy(), ApplicationDate.getTimestamp());
	}

	@Override
	public double updateTransactionStatus(long transactionId, String status) throws Exception {
		// Passing null makes the helper open its own connection. The numeric transaction id is
		// bound as its decimal string.
		return updateTableIM_TRANSACTION("UPDATE IM_TRANSACTION SET JOB_STATUS = ?, UPDATEDDATE = ? WHERE TRANSACTIONID = ?",
				null, status, ApplicationDate.getTimestamp(), String.valueOf(transactionId));
	}

	@Override
	public void updateTransactionStatus(String jobId, int statusCode, String errorcode) throws Exception {
		StringBuilder sql = new StringBuilder("");
		sql.append("UPDATE IM_TRANSACTION ");
		sql.append(" SET JOB_STATUS = ?, ERROR_CODE = ?, UPDATEDDATE = ? ");
		// If no IM_JOB row has this key, the subquery yields NULL, which matches no transaction,
		// and nothing is updated.
		sql.append(" WHERE TRANSACTIONID = (SELECT TRANSACTIONID FROM IM_JOB WHERE PKID = ?) ");
		updateTableIM_TRANSACTION(sql.toString(), null, statusCode, errorcode, ApplicationDate.getTimestamp(), jobId);
	}

	@Override
	public double updateTransactionStatus(String transactionId, int statusCode, Connection conn) throws Exception {
		// A null conn falls back to a connection the helper opens itself. The tests show an
		// unknown transaction id returns 0.
		return updateTableIM_TRANSACTION("UPDATE IM_TRANSACTION SET JOB_STATUS = ?, UPDATEDDATE = ? WHERE TRANSACTIONID = ?",
				conn, statusCode, ApplicationDate.getTimestamp(), transactionId);
	}

	@Override
	public long getTransactionStatus(long jobId) throws Exception {
		StringBuilder sql = new StringBuilder("");
		sql.append(" SELECT t.JOB_STATUS FROM IM_TRANSACTION t, IM_JOB j ");
		sql.append(" WHERE t.TRANSACTIONID = j.TRANSACTIONID AND j.PKID = ? ");
		String status = selectTableIM_TRANSACTION(sql.toString(), String.valueOf(jobId));
		// Example: a job whose transaction has JOB_STATUS '3' gives 3. No matching row gives 0,
		// and a non-numeric status makes Long.parseLong throw.
		return status == null ? 0 : Long.parseLong(status);
	}

	/**
	 * Returns null when no row has this transaction id or the lookup fails; the failure is logged.
	 */
	@Override
	public String getTransactionStatus(String transactionId) {
		try {
			return selectTableIM_TRANSACTION("SELECT JOB_STATUS FROM IM_TRANSACTION WHERE TRANSACTIONID = ?", transactionId);
		} catch (Exception e) {
			logger.fatal(e.getLocalizedMessage());
			return null;
		}
	}

	/**
	 * Runs the statement with the values bound in order. On the caller's connection only the
	 * statement is closed; with a null connection it opens and closes its own.
	 */
	private int updateTableIM_TRANSACTION(String dSql, Connection callerConn, Object... params) throws Exception {
		int returnRows = 0;
		Connection conn = callerConn;
		PreparedStatement ps = null;
		try {
			if (conn == null) {
				conn = getConnection();
			}
			logger.debug("Sql="+dSql);
			ps = conn.prepareStatement(dSql);
			int index = 1;
			// Values are bound with setObject in the order given, so each caller's arguments must
			// follow its placeholders exactly.
			for (Object param : params) {
				ps.setObject(index++, param);
			}
			returnRows = ps.executeUpdate();
		} catch (Exception e) {
			logger.fatal(e.getLocalizedMessage());
			throw new Exception(e.getMessage());
		} finally {
			try {
				if (callerConn == null) {
					closeConnection(conn, ps);
				} else {
					closeStatement(ps);
				}
			} catch (Exception e) {
				// Close failures are only logged, so the row count is still returned.
				logger.fatal(e.getLocalizedMessage());
			}
		}
		return returnRows;
	}

	/**
	 * Returns JOB_STATUS of the first row the query finds, or null when none.
	 */
	private String selectTableIM_TRANSACTION(String dSql, String param) throws Exception {
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		String status = null;
		try {
			conn = getConnection();
			logger.debug("sql : " + dSql);
			ps = conn.prepareStatement(dSql);
			ps.setString(1, param);
			rs = ps.executeQuery();
			if (rs.next()) {
				// The column is read by the label JOB_STATUS, so each query given here must select
				// a column under that name; t.JOB_STATUS qualifies.
				status = rs.getString("JOB_STATUS");
			}
		} catch (Exception e) {
			logger.fatal(e.getLocalizedMessage());
			throw new Exception(e.getMessage());
		} finally {
			try {
				closeConnection(conn, rs, ps);
			} catch (Exception e) {
				logger.fatal(e.getLocalizedMessage());
				throw new Exception(e.getMessage());
			}
		}
		return status;
	}
}
