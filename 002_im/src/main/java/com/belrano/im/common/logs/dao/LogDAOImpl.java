/*
 * Records user log entries, logon events and transaction history actions as single inserts. Each
 * public method supplies its INSERT text and values to insertLog, which binds them in order. Each
 * row is written independently of any connection the caller may hold.
 */
package com.belrano.im.common.logs.dao;

import com.belrano.core.ulo.common.date.ApplicationDate;
import com.belrano.im.common.connection.ObjectDAO;
import com.belrano.orig.inf.log.model.HistoryDataM;
import com.belrano.orig.profile.model.LogonDataM;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Timestamp;

import org.apache.log4j.Logger;

/**
 * Writes IM_LOG, IM_LOGON_LOG and IM_HISTORY rows, each on its own connection.
 */
public class LogDAOImpl extends ObjectDAO implements LogDAO {
	private static transient Logger logger = Logger.getLogger(LogDAOImpl.class);

	@Override
	public boolean logs(LogonDataM logonDataM, String logTemp, String description, Timestamp logTime) throws Exception {
		// The caller's logTime is stored as given, while the other two inserts stamp the time with
		// ApplicationDate.
		insertLog("INSERT INTO IM_LOG ( USER_NAME, LOG_TYPE, DESCRIPTION, LOG_TIME ) VALUES (?,?,?,?)",
				logonDataM.getUserName(), logTemp, description, logTime);
		// Returns true after every insert that does not throw; a failed insert throws instead of
		// returning false.
		return true;
	}

	@Override
	public void saveHistoryDataM(HistoryDataM historyDataM) throws Exception {
		StringBuilder sql = new StringBuilder("");
		sql.append("INSERT INTO IM_HISTORY ");
		sql.append("( TRANSACTIONID, ACTION, DESCRIPTION, CREATE_BY, CREATE_DATE ) ");
		sql.append("VALUES (?,?,?,?,?)");
		insertLog(sql.toString(), historyDataM.getTransactionId(), historyDataM.getAction(),
				historyDataM.getDescription(), historyDataM.getCreateBy(), ApplicationDate.getTimestamp());
	}

	@Override
	public void saveLog(LogonDataM log) throws Exception {
		insertLog("INSERT INTO IM_LOGON_LOG ( USER_NAME, LOGON_DATE ) VALUES (?,?)",
				log.getUserName(), ApplicationDate.getTimestamp());
	}

	/**
	 * Runs one insert with the values bound in order, on a connection of its own.
	 */
	private void insertLog(String dSql, Object... params) throws Exception {
		Connection conn = null;
		PreparedStatement ps = null;
		try {
			conn = getConnection();
			logger.debug("Sql="+dSql);
			ps = conn.prepareStatement(dSql);
			int index = 1;
			// The number of values must equal the number of placeholders in dSql, in the same
			// order.
			for (Object param : params) {
				ps.setObject(index++, param);
			}
			ps.executeUpdate();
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
	}
}
