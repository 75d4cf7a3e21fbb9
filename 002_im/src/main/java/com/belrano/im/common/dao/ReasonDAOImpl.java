/*
 * Keeps reason master rows in IM_REASON, where a reason is identified by its code together with
 * its type. Each public method delegates to one private statement method that builds the SQL,
 * binds values by position and closes what it opened in finally. saveUpdateReasonData combines the
 * update and insert paths, inserting only when the update matched no row. Failures are logged at
 * fatal level and rethrown as a plain Exception that carries only the original message.
 */
package com.belrano.im.common.dao;

import com.belrano.core.ulo.common.date.ApplicationDate;
import com.belrano.im.app.common.model.ReasonM;
import com.belrano.im.common.connection.ObjectDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * IM_REASON rows keyed by REASON_CODE and REASON_TYPE. Every method opens and closes its own
 * connection.
 */
public class ReasonDAOImpl extends ObjectDAO implements ReasonDAO {
	private static transient Logger logger = Logger.getLogger(ReasonDAOImpl.class);

	@Override
	public void createReasonData(ReasonM reasonM) throws Exception {
		createTableIM_REASON(reasonM);
	}

	/**
	 * Both timestamps come from ApplicationDate at insert time, so any CREATE_DATE or UPDATE_DATE
	 * already held by the model is ignored.
	 */
	private void createTableIM_REASON(ReasonM reasonM) throws Exception {
		PreparedStatement ps = null;
		Connection conn = null;
		try {
			conn = getConnection();
			StringBuilder sql = new StringBuilder("");
			sql.append("INSERT INTO IM_REASON ");
			sql.append("( REASON_CODE, REASON_TYPE, REASON_DESC, ");
			sql.append(" CREATE_BY, CREATE_DATE, UPDATE_BY, UPDATE_DATE ) ");
			sql.append("VALUES (?,?,?,  ?,?,?,?)");
			String dSql = sql.toString();
			logger.debug("Sql="+dSql);
			ps = conn.prepareStatement(dSql);
			// index advances after each bind, so the setter order must follow the column list
			// above: code, type, description, creator, create date, updater, update date.
			int index = 1;
			ps.setString(index++, reasonM.getReasonCode());
			ps.setString(index++, reasonM.getReasonType());
			ps.setString(index++, reasonM.getReasonDesc());
			ps.setString(index++, reasonM.getCreateBy());
			ps.setTimestamp(index++, ApplicationDate.getTimestamp());
			ps.setString(index++, reasonM.getUpdateBy());
			ps.setTimestamp(index++, ApplicationDate.getTimestamp());
			ps.executeUpdate();
		} catch (Exception e) {
			logger.fatal(e.getLocalizedMessage());
			throw new Exception(e.getMessage());
		} finally {
			// An exception thrown while closing replaces any exception still propagating from the
			// try block, as Java finally semantics dictate.
			try {
				closeConnection(conn, ps);
			} catch (Exception e) {
				logger.fatal(e.getLocalizedMessage());
				throw new Exception(e.getMessage());
			}
		}
	}

	@Override
	public ArrayList<ReasonM> getReasonData(String reasonCode, String reasonType) throws Exception {
		ArrayList<ReasonM> reasonList = selectTableIM_REASON(reasonCode, reasonType);
		return reasonList;
	}

	/**
	 * Returns an empty list, never null, when no row matches.
	 */
	private ArrayList<ReasonM> selectTableIM_REASON(String reasonCode, String reasonType) throws Exception {
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		ArrayList<ReasonM> reasonList = new ArrayList<ReasonM>();
		try {
			conn = getConnection();
			StringBuilder sql = new StringBuilder();
			sql.append(" SELECT REASON_CODE, REASON_TYPE, REASON_DESC, ");
			sql.append(" CREATE_BY, CREATE_DATE, UPDATE_BY, UPDATE_DATE ");
			// Both key parts must match. A null argument binds SQL NULL, which equals nothing, so
			// it yields an empty list.
			sql.append(" FROM IM_REASON WHERE REASON_CODE = ? AND REASON_TYPE = ? ");
			logger.debug("sql : " + sql);
			ps = conn.prepareStatement(sql.toString());
			ps.setString(1, reasonCode);
			ps.setString(2, reasonType);
			rs = ps.executeQuery();
			// Each matching row becomes one ReasonM. The list keeps whatever order the database
			// returns, since the query has no ORDER BY.
			while (rs.next()) {
				ReasonM reasonM = new ReasonM();
				reasonM.setReasonCode(rs.getString("REASON_CODE"));
				reasonM.setReasonType(rs.getString("REASON_TYPE"));
				reasonM.setReasonDesc(rs.getString("REASON_DESC"));
				reasonM.setCreateBy(rs.getString("CREATE_BY"));
				reasonM.setCreateDate(rs.getTimestamp("CREATE_DATE"));
				reasonM.setUpdateBy(rs.getString("UPDATE_BY"));
				reasonM.setUpdateDate(rs.getTimestamp("UPDATE_DATE"));
				reasonList.add(reasonM);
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
		return reasonList;
	}

	@Override
	public void saveUpdateReasonData(ReasonM reasonM) throws Exception {
		// Example: code RC-1 is stored with type FOLLOW. Saving it again with type VETO updates
		// zero rows because the WHERE needs both parts, so a second row RC-1/VETO is inserted and
		// the FOLLOW row stays unchanged.
		double returnRows = updateTableIM_REASON(reasonM);
		if(returnRows == 0){
			createReasonData(reasonM);
		}
	}

	/**
	 * Changes only the description and the update audit columns. Code and type serve only as the
	 * key, so they cannot be renamed through this path.
	 */
	private double updateTableIM_REASON(ReasonM reasonM) throws Exception {
		int returnRows = 0;
		PreparedStatement ps = null;
		Connection conn = null;
		try {
			conn = getConnection();
			StringBuilder sql = new StringBuilder("");
			sql.append("UPDATE IM_REASON ");
			sql.append(" SET REASON_DESC = ?, UPDATE_BY = ?, UPDATE_DATE = ? ");
			sql.append(" WHERE REASON_CODE = ? AND REASON_TYPE = ? ");
			String dSql = sql.toString();
			logger.debug("Sql="+dSql);
			ps = conn.prepareStatement(dSql);
			int index = 1;
			ps.setString(index++, reasonM.getReasonDesc());
			ps.setString(index++, reasonM.getUpdateBy());
			ps.setTimestamp(index++, ApplicationDate.getTimestamp());
			ps.setString(index++, reasonM.getReasonCode());
			ps.setString(index++, reasonM.getReasonType());
			returnRows = ps.executeUpdate();
		} catch (Exception e) {
			logger.fatal(e.getLocalizedMessage());
			throw new Exception(e.getMessage());
		} finally {
			// Unlike insert and delete, a close failure here is only logged, so the row count
			// already obtained is still returned.
			try {
				closeConnection(conn, ps);
			} catch (Exception e) {
				logger.fatal(e.getLocalizedMessage());
			}
		}
		return returnRows;
	}

	@Override
	public void deleteReasonData(String reasonCode, String reasonType) throws Exception {
		deleteTableIM_REASON(reasonCode, reasonType);
	}

	/**
	 * Removes every row with this code and type; no row matching is not an error.
	 */
	private void deleteTableIM_REASON(String reasonCode, String reasonType) throws Exception {
		PreparedStatement ps = null;
		Connection conn = null;
		try {
			conn = getConnection();
			StringBuilder sql = new StringBuilder("");
			sql.append("DELETE IM_REASON ");
			sql.append(" WHERE REASON_CODE = ? AND REASON_TYPE = ? ");
			String dSql = sql.toString();
			logger.debug("Sql="+dSql);
			ps = conn.prepareStatement(dSql);
			ps.setString(1, reasonCode);
			ps.setString(2, reasonType);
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
