/*
 * Inserts, looks up, updates and deletes document types, with each public method handing off to
 * one private statement method. Creation first fills a missing id from a sequence and writes it
 * back onto the caller's DocTypeM before inserting. saveUpdateDocTypeData runs the update and
 * falls back to creation when no row changed, so one call covers both new and existing ids.
 * Failures are logged at fatal level and rethrown as a plain Exception.
 */
package com.belrano.im.common.dao;

import com.belrano.core.ulo.common.date.ApplicationDate;
import com.belrano.core.ulo.common.util.Util;
import com.belrano.im.app.common.model.DocTypeM;
import com.belrano.im.common.connection.ObjectDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.log4j.Logger;

/**
 * IM_DOCTYPE rows keyed by DOCTYPE_ID. Every method opens and closes its own connection.
 */
public class DocTypeDAOImpl extends ObjectDAO implements DocTypeDAO {
	private static transient Logger logger = Logger.getLogger(DocTypeDAOImpl.class);

	@Override
	public void createDocTypeData(DocTypeM docTypeM) throws Exception {
		logger.debug("docTypeM.getDocTypeId() :"+docTypeM.getDocTypeId());
		// When Util.empty reports the id empty, a new id is fetched and set on the passed object,
		// so after the call the caller's DocTypeM holds the id that was actually inserted.
		if(Util.empty(docTypeM.getDocTypeId())){
			ServiceDAO dao = ServiceFactory.getServiceDAO();
			// The sequence name and the second argument go to ServiceDAO as they stand, and the
			// returned string becomes DOCTYPE_ID.
			String docTypeId = dao.getUniqueBySequence("DOC_TYPE_ID_PK", 2);
			docTypeM.setDocTypeId(docTypeId);
		}
		createTableIM_DOCTYPE(docTypeM);
	}

	private void createTableIM_DOCTYPE(DocTypeM docTypeM) throws Exception {
		PreparedStatement ps = null;
		Connection conn = null;
		try {
			conn = getConnection();
			StringBuilder sql = new StringBuilder("");
			sql.append("INSERT INTO IM_DOCTYPE ");
			sql.append("( DOCTYPE_ID, DOCTYPE_NAME, DOCTYPE_GROUP_ID, DOCTYPE_SEQ, ");
			sql.append(" CREATE_BY, CREATE_DATE, UPDATE_BY, UPDATE_DATE ) ");
			sql.append("VALUES (?,?,?,?,  ?,?,?,?)");
			String dSql = sql.toString();
			logger.debug("Sql="+dSql);
			ps = conn.prepareStatement(dSql);
			// The binding order must follow the column list above: id, name, group and seq, then
			// the four audit values.
			int index = 1;
			ps.setString(index++, docTypeM.getDocTypeId());
			ps.setString(index++, docTypeM.getDocTypeName());
			ps.setString(index++, docTypeM.getDocTypeGroupId());
			ps.setInt(index++, docTypeM.getDocTypeSeq());
			ps.setString(index++, docTypeM.getCreateBy());
			// Both dates come from ApplicationDate at insert time; the createDate and updateDate
			// on the model are not read.
			ps.setTimestamp(index++, ApplicationDate.getTimestamp());
			ps.setString(index++, docTypeM.getUpdateBy());
			ps.setTimestamp(index++, ApplicationDate.getTimestamp());
			ps.executeUpdate();
		} catch (Exception e) {
			logger.fatal(e.getLocalizedMessage());
			// Callers receive a plain Exception with the message only, not the original exception
			// type or its stack trace.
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

	@Override
	public DocTypeM getDocTypeData(String docTypeId) throws Exception {
		DocTypeM docTypeM = selectTableIM_DOCTYPE(docTypeId);
		return docTypeM;
	}

	/**
	 * Returns null when no row has this id.
	 */
	private DocTypeM selectTableIM_DOCTYPE(String docTypeId) throws Exception {
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		DocTypeM docTypeM = null;
		try {
			conn = getConnection();
			StringBuilder sql = new StringBuilder();
			sql.append(" SELECT DOCTYPE_ID, DOCTYPE_NAME, DOCTYPE_GROUP_ID, DOCTYPE_SEQ, ");
			sql.append(" CREATE_BY, CREATE_DATE, UPDATE_BY, UPDATE_DATE ");
			sql.append(" FROM IM_DOCTYPE WHERE DOCTYPE_ID = ? ");
			logger.debug("sql : " + sql);
			ps = conn.prepareStatement(sql.toString());
			ps.setString(1, docTypeId);
			rs = ps.executeQuery();
			// Only the first matching row is read, and getInt turns a NULL DOCTYPE_SEQ into 0.
			if (rs.next()) {
				docTypeM = new DocTypeM();
				docTypeM.setDocTypeId(rs.getString("DOCTYPE_ID"));
				docTypeM.setDocTypeName(rs.getString("DOCTYPE_NAME"));
				docTypeM.setDocTypeGroupId(rs.getString("DOCTYPE_GROUP_ID"));
				docTypeM.setDocTypeSeq(rs.getInt("DOCTYPE_SEQ"));
				docTypeM.setCreateBy(rs.getString("CREATE_BY"));
				docTypeM.setCreateDate(rs.getTimestamp("CREATE_DATE"));
				docTypeM.setUpdateBy(rs.getString("UPDATE_BY"));
				docTypeM.setUpdateDate(rs.getTimestamp("UPDATE_DATE"));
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
		return docTypeM;
	}

	@Override
	public void saveUpdateDocTypeData(DocTypeM docTypeM) throws Exception {
		double returnRows = updateTableIM_DOCTYPE(docTypeM);
		// For example, with id "15" and no such row, the update reports 0 and an insert with id
		// "15" follows; an existing "15" is updated and nothing is inserted. If the update matches
		// nothing and the id is empty, createDocTypeData assigns a sequence id.
		if(returnRows == 0){
			createDocTypeData(docTypeM);
		}
	}

	/**
	 * Returns the executeUpdate count widened to double; the caller only compares it with 0.
	 */
	private double updateTableIM_DOCTYPE(DocTypeM docTypeM) throws Exception {
		int returnRows = 0;
		PreparedStatement ps = null;
		Connection conn = null;
		try {
			conn = getConnection();
			StringBuilder sql = new StringBuilder("");
			sql.append("UPDATE IM_DOCTYPE ");
			sql.append(" SET DOCTYPE_NAME = ?, DOCTYPE_GROUP_ID = ?, DOCTYPE_SEQ = ?, ");
			// CREATE_BY and CREATE_DATE are not in the SET list, so an update keeps the original
			// creation audit values.
			sql.append(" UPDATE_BY = ?, UPDATE_DATE = ? ");
			sql.append(" WHERE DOCTYPE_ID = ? ");
			String dSql = sql.toString();
			logger.debug("Sql="+dSql);
			ps = conn.prepareStatement(dSql);
			int index = 1;
			ps.setString(index++, docTypeM.getDocTypeName());
			ps.setString(index++, docTypeM.getDocTypeGroupId());
			ps.setInt(index++, docTypeM.getDocTypeSeq());
			ps.setString(index++, docTypeM.getUpdateBy());
			// UPDATE_DATE is the current ApplicationDate timestamp, not the updateDate on the
			// model.
			ps.setTimestamp(index++, ApplicationDate.getTimestamp());
			ps.setString(index++, docTypeM.getDocTypeId());
			returnRows = ps.executeUpdate();
		} catch (Exception e) {
			logger.fatal(e.getLocalizedMessage());
			throw new Exception(e.getMessage());
		} finally {
			try {
				closeConnection(conn, ps);
			} catch (Exception e) {
				// A failure while closing is only logged here, so a completed update still returns
				// its row count.
				logger.fatal(e.getLocalizedMessage());
			}
		}
		return returnRows;
	}

	@Override
	public void deleteDocTypeData(String docTypeId) throws Exception {
		// Deleting an id that has no row changes nothing and raises no error, since the row count
		// is not checked.
		deleteTableIM_DOCTYPE(docTypeId);
	}

	private void deleteTableIM_DOCTYPE(String docTypeId) throws Exception {
		PreparedStatement ps = null;
		Connection conn = null;
		try {
			conn = getConnection();
			StringBuilder sql = new StringBuilder("");
			sql.append("DELETE IM_DOCTYPE ");
			sql.append(" WHERE DOCTYPE_ID = ? ");
			String dSql = sql.toString();
			logger.debug("Sql="+dSql);
			ps = conn.prepareStatement(dSql);
			ps.setString(1, docTypeId);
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
