/*
 * Serves several tables. Attachment rows in IM_ATTACH_FILE get create, read, upsert and delete;
 * IM_DOCTYPE, IM_RULE and IM_JOB get single-value lookups; IM_SERVICE_LOG gets request and
 * response entries. The single-value lookups share selectString, which binds one value and reads
 * the first column of the first row. Sequence keys and several job and image lookups are not
 * queried here but delegated to ListboxMasterDAO and to the DAOs that ServiceFactory returns.
 * Errors are logged at fatal level and rethrown as a plain Exception carrying the message alone.
 */
package com.belrano.im.common.dao;

import com.belrano.core.ulo.common.date.ApplicationDate;
import com.belrano.core.ulo.common.util.Util;
import com.belrano.im.app.common.model.AttachmentDataM;
import com.belrano.im.app.common.model.ImJobM;
import com.belrano.im.app.valueList.dao.ListboxMasterDAOFactory;
import com.belrano.im.common.connection.ObjectDAO;
import com.belrano.orig.inf.log.model.ServiceReqRespDataM;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * IM_ATTACH_FILE rows, sequence keys, lookups by doc type, rule and job, and the service log. Every
 * method opens and closes its own connection.
 */
public class ServiceDAOImpl extends ObjectDAO implements ServiceDAO {
	private static transient Logger logger = Logger.getLogger(ServiceDAOImpl.class);

	@Override
	public void createAttachmentData(AttachmentDataM attachmentData) throws Exception {
		// A key already on the model is kept. Otherwise one is taken from the IM_ATTACH_FILE_PK
		// sequence and written back to the model, so after the call the caller can read the key
		// the row was stored under.
		if(Util.empty(attachmentData.getPkId())){
			String pkId = getUniqueBySequence("IM_ATTACH_FILE_PK", 2);
			attachmentData.setPkId(pkId);
		}
		createTableIM_ATTACH_FILE(attachmentData);
	}

	private void createTableIM_ATTACH_FILE(AttachmentDataM attachmentData) throws Exception {
		PreparedStatement ps = null;
		Connection conn = null;
		try {
			conn = getConnection();
			StringBuilder sql = new StringBuilder("");
			sql.append("INSERT INTO IM_ATTACH_FILE ");
			sql.append("( PKID, TRANSACTIONID, FILE_NAME, FILE_PATH, ");
			sql.append(" CREATE_BY, CREATE_DATE, UPDATE_BY, UPDATE_DATE ) ");
			// Eight placeholders are bound in the order of the column list. Both dates are taken
			// from ApplicationDate, not from the model.
			sql.append("VALUES (?,?,?,?,  ?,?,?,?)");
			String dSql = sql.toString();
			logger.debug("Sql="+dSql);
			ps = conn.prepareStatement(dSql);
			int index = 1;
			ps.setString(index++, attachmentData.getPkId());
			ps.setString(index++, attachmentData.getTransactionId());
			ps.setString(index++, attachmentData.getFileName());
			ps.setString(index++, attachmentData.getFilePath());
			ps.setString(index++, attachmentData.getCreateBy());
			ps.setTimestamp(index++, ApplicationDate.getTimestamp());
			ps.setString(index++, attachmentData.getUpdateBy());
			ps.setTimestamp(index++, ApplicationDate.getTimestamp());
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

	@Override
	public AttachmentDataM getAttachmentData(String pkId) throws Exception {
		AttachmentDataM attachmentData = selectTableIM_ATTACH_FILE(pkId);
		return attachmentData;
	}

	/**
	 * Returns null when no row has this key.
	 */
	private AttachmentDataM selectTableIM_ATTACH_FILE(String pkId) throws Exception {
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		AttachmentDataM attachmentData = null;
		try {
			conn = getConnection();
			StringBuilder sql = new StringBuilder();
			sql.append(" SELECT PKID, TRANSACTIONID, FILE_NAME, FILE_PATH, ");
			sql.append(" CREATE_BY, CREATE_DATE, UPDATE_BY, UPDATE_DATE ");
			sql.append(" FROM IM_ATTACH_FILE WHERE PKID = ? ");
			logger.debug("sql : " + sql);
			ps = conn.prepareStatement(sql.toString());
			ps.setString(1, pkId);
			rs = ps.executeQuery();
			// Only the first matching row is read, with PKID taken as identifying a single row.
			if (rs.next()) {
				attachmentData = new AttachmentDataM();
				attachmentData.setPkId(rs.getString("PKID"));
				attachmentData.setTransactionId(rs.getString("TRANSACTIONID"));
				attachmentData.setFileName(rs.getString("FILE_NAME"));
				attachmentData.setFilePath(rs.getString("FILE_PATH"));
				attachmentData.setCreateBy(rs.getString("CREATE_BY"));
				attachmentData.setCreateDate(rs.getTimestamp("CREATE_DATE"));
				attachmentData.setUpdateBy(rs.getString("UPDATE_BY"));
				attachmentData.setUpdateDate(rs.getTimestamp("UPDATE_DATE"));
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
		return attachmentData;
	}

	@Override
	public void saveUpdateAttachmentData(AttachmentDataM attachmentData) throws Exception {
		// Example: a new attachment without a key binds NULL for PKID, the UPDATE matches nothing,
		// and createAttachmentData then assigns a sequence key and inserts. With an existing key
		// the row is updated and no insert happens.
		double returnRows = updateTableIM_ATTACH_FILE(attachmentData);
		if(returnRows == 0){
			createAttachmentData(attachmentData);
		}
	}

	private double updateTableIM_ATTACH_FILE(AttachmentDataM attachmentData) throws Exception {
		int returnRows = 0;
		PreparedStatement ps = null;
		Connection conn = null;
		try {
			conn = getConnection();
			StringBuilder sql = new StringBuilder("");
			sql.append("UPDATE IM_ATTACH_FILE ");
			// TRANSACTIONID is rewritten along with the file fields, so saving a model whose
			// transaction id is null sets the column to NULL.
			sql.append(" SET FILE_NAME = ?, FILE_PATH = ?, TRANSACTIONID = ?, ");
			sql.append(" UPDATE_BY = ?, UPDATE_DATE = ? ");
			sql.append(" WHERE PKID = ? ");
			String dSql = sql.toString();
			logger.debug("Sql="+dSql);
			ps = conn.prepareStatement(dSql);
			int index = 1;
			ps.setString(index++, attachmentData.getFileName());
			ps.setString(index++, attachmentData.getFilePath());
			ps.setString(index++, attachmentData.getTransactionId());
			ps.setString(index++, attachmentData.getUpdateBy());
			ps.setTimestamp(index++, ApplicationDate.getTimestamp());
			ps.setString(index++, attachmentData.getPkId());
			returnRows = ps.executeUpdate();
		} catch (Exception e) {
			logger.fatal(e.getLocalizedMessage());
			throw new Exception(e.getMessage());
		} finally {
			try {
				closeConnection(conn, ps);
			} catch (Exception e) {
				// A close failure is only logged, so the update count still reaches
				// saveUpdateAttachmentData.
				logger.fatal(e.getLocalizedMessage());
			}
		}
		return returnRows;
	}

	@Override
	public void deleteAttachmentData(String pkId) throws Exception {
		deleteTableIM_ATTACH_FILE(pkId);
	}

	private void deleteTableIM_ATTACH_FILE(String pkId) throws Exception {
		PreparedStatement ps = null;
		Connection conn = null;
		try {
			conn = getConnection();
			StringBuilder sql = new StringBuilder("");
			sql.append("DELETE IM_ATTACH_FILE ");
			sql.append(" WHERE PKID = ? ");
			String dSql = sql.toString();
			logger.debug("Sql="+dSql);
			ps = conn.prepareStatement(dSql);
			ps.setString(1, pkId);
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

	@Override
	public String getUniqueBySequence(String seqName, int dbType) throws Exception {
		// Delegates to ListboxMasterDAO; seqName names the sequence and dbType is passed through
		// unchanged.
		return ListboxMasterDAOFactory.getListboxMasterDAO().getUniqueBySequence(seqName, dbType);
	}

	@Override
	public String getDocTypeGroupId(int docTypeId) throws Exception {
		// docTypeId is bound through setObject as an Integer. Null is returned when no doc type
		// has this id.
		return selectString("SELECT DOCTYPE_GROUP_ID FROM IM_DOCTYPE WHERE DOCTYPE_ID = ?", docTypeId);
	}

	@Override
	public int getDocTypeSeq(int docTypeId) throws Exception {
		String docTypeSeq = selectString("SELECT DOCTYPE_SEQ FROM IM_DOCTYPE WHERE DOCTYPE_ID = ?", docTypeId);
		// A missing doc type and a NULL DOCTYPE_SEQ both give 0. A value that is not a whole
		// number makes Integer.parseInt throw NumberFormatException.
		return docTypeSeq == null ? 0 : Integer.parseInt(docTypeSeq);
	}

	@Override
	public String getFixedZoneFlag(String qr1) throws Exception {
		// The WHERE already requires ENABLED = 'Y', so finding any row is enough to answer Y. A
		// rule for this value with another ENABLED value, or no rule at all, gives N.
		String enabled = selectString("SELECT ENABLED FROM IM_RULE WHERE PARAM1 = ? AND ENABLED = 'Y'", qr1);
		return enabled == null ? "N" : "Y";
	}

	@Override
	public String getTransactionIdForSetId(String setId) throws Exception {
		// Depends on getImJobM(String) returning an object even when no job matches. The tests
		// show it returns one with a null key for an unknown set id.
		return ServiceFactory.getImJobDAO().getImJobM(setId).getTransactionId();
	}

	@Override
	public String getTransactionIdForJobId(String jobId) throws Exception {
		// Reads IM_JOB directly by its primary key instead of going through ImJobDAO.
		return selectString("SELECT TRANSACTIONID FROM IM_JOB WHERE PKID = ?", jobId);
	}

	@Override
	public String getQr2ByTransactionId(String transactionId) throws Exception {
		// The tests show getImJobM with a null map finds the job by transaction id alone. A
		// missing job gives null here rather than an exception.
		ImJobM imJobM = ServiceFactory.getImJobDAO().getImJobM(transactionId, null);
		return imJobM == null ? null : imJobM.getParam2();
	}

	@Override
	public String getCurrentQr1(String transactionId) throws Exception {
		ImJobM imJobM = ServiceFactory.getImJobDAO().getImJobM(transactionId, null);
		return imJobM == null ? null : imJobM.getParam1();
	}

	@Override
	public ArrayList<String> getAllDocTypeForTransactionId(String transactionId) throws Exception {
		// getDocType receives null as its filter list. The tests expect it to return the doc types
		// of all the transaction's images.
		return ServiceFactory.getImageDAO().getDocType(transactionId, null);
	}

	@Override
	public ArrayList<String> getAllDocTypeForTransactionId(String transactionId, ArrayList<String> existingDocType) throws Exception {
		// A list passed in is modified in place and returned; with null a new list is made.
		ArrayList<String> docTypes = existingDocType == null ? new ArrayList<String>() : existingDocType;
		// Example: existing [22, 5] and found doc types {21, 22}. 22 is already present and 21 is
		// appended, giving [22, 5, 21]. Entries already in the caller's list are neither reordered
		// nor de-duplicated.
		for(String docType : getAllDocTypeForTransactionId(transactionId)){
			if(!docTypes.contains(docType)){
				docTypes.add(docType);
			}
		}
		return docTypes;
	}

	/**
	 * Writes one IM_SERVICE_LOG row for a request or a response.
	 */
	@Override
	public void createLog(ServiceReqRespDataM reqRespData, int transactionId) throws Exception {
		PreparedStatement ps = null;
		Connection conn = null;
		try {
			conn = getConnection();
			StringBuilder sql = new StringBuilder("");
			sql.append("INSERT INTO IM_SERVICE_LOG ");
			sql.append("( TRANSACTIONID, SERVICE_NAME, REQ_RESP, CONTENT, CREATE_DATE ) ");
			sql.append("VALUES (?,?,?,?,?)");
			String dSql = sql.toString();
			logger.debug("Sql="+dSql);
			ps = conn.prepareStatement(dSql);
			int index = 1;
			// The transaction id is bound as an int here, unlike the String ids used elsewhere in
			// this class.
			ps.setInt(index++, transactionId);
			ps.setString(index++, reqRespData.getServiceName());
			ps.setString(index++, reqRespData.getReqResp());
			ps.setString(index++, reqRespData.getContent());
			ps.setTimestamp(index++, ApplicationDate.getTimestamp());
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

	/**
	 * Runs a query with one bound value and returns the first column of the first row, or null when
	 * no row matches.
	 */
	private String selectString(String sql, Object param) throws Exception {
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		String value = null;
		try {
			conn = getConnection();
			logger.debug("sql : " + sql);
			ps = conn.prepareStatement(sql);
			// setObject lets the same helper bind either the int doc type ids or the String rule
			// and job keys.
			ps.setObject(1, param);
			rs = ps.executeQuery();
			if (rs.next()) {
				// The value is read by position, so each query passed in must put the wanted value
				// first in its select list.
				value = rs.getString(1);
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
		return value;
	}
}
