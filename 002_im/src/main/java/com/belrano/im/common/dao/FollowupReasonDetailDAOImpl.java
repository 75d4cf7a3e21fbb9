/*
 * Reads, inserts, updates and deletes the field name and value details of a follow-up reason. The
 * find method opens, uses and closes its own connection and returns every detail of one reason.
 * The three write methods only prepare and close a statement on the connection handed in, leaving
 * commit, rollback and closing to the caller, which lets a caller group several writes on one
 * connection. Errors are logged at fatal level and rethrown as a plain Exception holding only the
 * message.
 */
package com.belrano.im.common.dao;

import com.belrano.core.ulo.common.date.ApplicationDate;
import com.belrano.im.app.common.model.FollowupReasonDetailM;
import com.belrano.im.common.connection.ObjectDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * IM_FOLLOW_REASON_DETAIL rows keyed by REASON_ID and FIELD_NAME. The lookup opens its own
 * connection; create, update and delete run on the caller's.
 */
public class FollowupReasonDetailDAOImpl extends ObjectDAO implements FollowupReasonDetailDAO {
	private static transient Logger logger = Logger.getLogger(FollowupReasonDetailDAOImpl.class);

	/**
	 * Returns an empty list, never null, when the reason has no details.
	 */
	@Override
	public List<FollowupReasonDetailM> findFollowupReasonDetail(String reason_id) throws Exception {
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		List<FollowupReasonDetailM> result = new ArrayList<FollowupReasonDetailM>();
		try {
			conn = getConnection();
			StringBuilder sql = new StringBuilder();
			sql.append(" SELECT REASON_ID, FIELD_NAME, FIELD_VALUE, ");
			sql.append(" CREATE_BY, CREATE_DATE, UPDATE_BY, UPDATE_DATE ");
			sql.append(" FROM IM_FOLLOW_REASON_DETAIL WHERE REASON_ID = ? ");
			logger.debug("sql : " + sql);
			ps = conn.prepareStatement(sql.toString());
			ps.setString(1, reason_id);
			rs = ps.executeQuery();
			// Rows are added in the order the query returns them, and the SQL has no ORDER BY, so
			// that order is not fixed.
			while (rs.next()) {
				FollowupReasonDetailM detailM = new FollowupReasonDetailM();
				detailM.setReasonid(rs.getString("REASON_ID"));
				detailM.setFieldname(rs.getString("FIELD_NAME"));
				detailM.setFieldvalue(rs.getString("FIELD_VALUE"));
				detailM.setCreatedby(rs.getString("CREATE_BY"));
				detailM.setCreateddate(rs.getTimestamp("CREATE_DATE"));
				detailM.setUpdatedby(rs.getString("UPDATE_BY"));
				detailM.setUpdateddate(rs.getTimestamp("UPDATE_DATE"));
				result.add(detailM);
			}
		} catch (Exception e) {
			logger.fatal(e.getLocalizedMessage());
			throw new Exception(e.getMessage());
		} finally {
			try {
				// The result set, statement and connection are all released here, since this
				// method opened the connection itself.
				closeConnection(conn, rs, ps);
			} catch (Exception e) {
				logger.fatal(e.getLocalizedMessage());
				throw new Exception(e.getMessage());
			}
		}
		return result;
	}

	/**
	 * A null field name deletes every detail of the reason.
	 */
	@Override
	public void deleteFollowupReasonDetail(String reason_id, String fld_name, Connection conn) throws Exception {
		PreparedStatement ps = null;
		try {
			StringBuilder sql = new StringBuilder("");
			sql.append("DELETE IM_FOLLOW_REASON_DETAIL ");
			sql.append(" WHERE REASON_ID = ? ");
			// The clause and its binding use the same null test, so placeholder 2 exists only when
			// it is bound. For example, reason "R1" with "AMOUNT" deletes that one detail.
			if (fld_name != null) {
				sql.append(" AND FIELD_NAME = ? ");
			}
			String dSql = sql.toString();
			logger.debug("Sql="+dSql);
			ps = conn.prepareStatement(dSql);
			ps.setString(1, reason_id);
			if (fld_name != null) {
				ps.setString(2, fld_name);
			}
			ps.executeUpdate();
		} catch (Exception e) {
			logger.fatal(e.getLocalizedMessage());
			throw new Exception(e.getMessage());
		} finally {
			try {
				// Only the statement is closed; this method neither commits nor closes the
				// caller's connection.
				closeStatement(ps);
			} catch (Exception e) {
				logger.fatal(e.getLocalizedMessage());
				throw new Exception(e.getMessage());
			}
		}
	}

	@Override
	public void updateFollowupReasonDetail(FollowupReasonDetailM followUpReasonDetail, Connection conn) throws Exception {
		PreparedStatement ps = null;
		try {
			StringBuilder sql = new StringBuilder("");
			sql.append("UPDATE IM_FOLLOW_REASON_DETAIL ");
			sql.append(" SET FIELD_VALUE = ?, UPDATE_BY = ?, UPDATE_DATE = ? ");
			// REASON_ID and FIELD_NAME together pick the row; if no row matches, the update
			// changes nothing and raises no error.
			sql.append(" WHERE REASON_ID = ? AND FIELD_NAME = ? ");
			String dSql = sql.toString();
			logger.debug("Sql="+dSql);
			ps = conn.prepareStatement(dSql);
			int index = 1;
			ps.setString(index++, followUpReasonDetail.getFieldvalue());
			ps.setString(index++, followUpReasonDetail.getUpdatedby());
			// UPDATE_DATE is stamped from ApplicationDate; the updateddate on the model is not
			// read.
			ps.setTimestamp(index++, ApplicationDate.getTimestamp());
			ps.setString(index++, followUpReasonDetail.getReasonid());
			ps.setString(index++, followUpReasonDetail.getFieldname());
			ps.executeUpdate();
		} catch (Exception e) {
			logger.fatal(e.getLocalizedMessage());
			throw new Exception(e.getMessage());
		} finally {
			try {
				closeStatement(ps);
			} catch (Exception e) {
				// A failure while closing the statement is only logged here, so the update still
				// returns normally.
				logger.fatal(e.getLocalizedMessage());
			}
		}
	}

	@Override
	public void createFollowupReasonDetail(FollowupReasonDetailM followUpReasonDetail, Connection conn) throws Exception {
		PreparedStatement ps = null;
		try {
			StringBuilder sql = new StringBuilder("");
			sql.append("INSERT INTO IM_FOLLOW_REASON_DETAIL ");
			sql.append("( REASON_ID, FIELD_NAME, FIELD_VALUE, ");
			sql.append(" CREATE_BY, CREATE_DATE, UPDATE_BY, UPDATE_DATE ) ");
			// The seven placeholders are bound below in column order: reason, field name and
			// value, then creator, create date, updater and update date.
			sql.append("VALUES (?,?,?,  ?,?,?,?)");
			String dSql = sql.toString();
			logger.debug("Sql="+dSql);
			ps = conn.prepareStatement(dSql);
			int index = 1;
			ps.setString(index++, followUpReasonDetail.getReasonid());
			ps.setString(index++, followUpReasonDetail.getFieldname());
			ps.setString(index++, followUpReasonDetail.getFieldvalue());
			ps.setString(index++, followUpReasonDetail.getCreatedby());
			// Both dates come from ApplicationDate at insert time, so the createddate and
			// updateddate on the model are ignored.
			ps.setTimestamp(index++, ApplicationDate.getTimestamp());
			ps.setString(index++, followUpReasonDetail.getUpdatedby());
			ps.setTimestamp(index++, ApplicationDate.getTimestamp());
			ps.executeUpdate();
		} catch (Exception e) {
			logger.fatal(e.getLocalizedMessage());
			throw new Exception(e.getMessage());
		} finally {
			try {
				closeStatement(ps);
			} catch (Exception e) {
				logger.fatal(e.getLocalizedMessage());
				throw new Exception(e.getMessage());
			}
		}
	}
}
