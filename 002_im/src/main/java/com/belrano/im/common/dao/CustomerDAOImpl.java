/*
 * Reads and writes rows of the IM_CUSTOMER table with JDBC, one row per pair of transaction id and
 * applicant type. The public methods delegate to private SQL helpers. The insert and update
 * helpers run on a connection the caller passes in and close only their statement, while the
 * select, the delete and the connection-less save open their own connection through getConnection
 * and close it afterwards. saveUpdateCustomerM is an upsert: it tries an UPDATE first and falls
 * back to an INSERT when no row matched. Errors are logged and rethrown as a plain Exception that
 * carries only the message.
 */
package com.belrano.im.common.dao;

import com.belrano.core.ulo.common.date.ApplicationDate;
import com.belrano.im.app.common.model.CustomerM;
import com.belrano.im.common.connection.ObjectDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.log4j.Logger;

public class CustomerDAOImpl extends ObjectDAO implements CustomerDAO {
	
	private static transient Logger logger = Logger.getLogger(CustomerDAOImpl.class);

	public CustomerDAOImpl() {
		
	}

	@Override
	public void createCustomerM(CustomerM customerM, Connection conn) throws Exception {
		createTableIM_CUSTOMER(customerM, conn);
	}
	
	/**
	 * The caller owns conn; only the statement is closed here, so the connection stays open for
	 * the caller.
	 */
	private void createTableIM_CUSTOMER(CustomerM customerM, Connection conn) throws Exception {
		PreparedStatement ps = null;
		logger.debug(customerM);

		try {
			StringBuilder sql = new StringBuilder("");
			sql.append("INSERT INTO IM_CUSTOMER ");
			sql.append("( TRANSACTIONID, APPLICANT_TYPE, CARD_NO, CARD_TYPE, CIS_NO, ");
			sql.append(" CREATE_BY, CREATE_DATE, UPDATE_BY, UPDATE_DATE ) ");
			sql.append("VALUES (?,?,?,?,?,  ?,?,?,?)");

			String dSql = sql.toString();
			logger.debug("Sql=" + dSql);
			ps = conn.prepareStatement(dSql);
			int index = 1;

			ps.setString(index++, customerM.getTransactionId());
			ps.setString(index++, customerM.getApplicantType());
			ps.setString(index++, customerM.getCardNo());
			ps.setString(index++, customerM.getCardType());
			ps.setString(index++, customerM.getCisNumber());
			
			ps.setString(index++, customerM.getCreateby());
			// Both audit dates come from ApplicationDate at insert time, and any dates held in
			// customerM are ignored. CREATE_BY and UPDATE_BY are taken from the model.
			ps.setTimestamp(index++, ApplicationDate.getTimestamp());
			ps.setString(index++, customerM.getUpdateby());
			ps.setTimestamp(index++, ApplicationDate.getTimestamp());

			ps.executeUpdate();
		} catch (Exception e) {
			logger.fatal(e.getLocalizedMessage());
			// Rethrowing as a new Exception keeps the message but drops the original exception
			// type and stack trace.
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

	@Override
	public CustomerM getCustomerM(String transactionId, String applicantType) throws Exception {
		CustomerM customerM = selectTableIM_CUSTOMER(transactionId, applicantType);
		return customerM;
	}

	private CustomerM selectTableIM_CUSTOMER(String transactionId, String applicantType) throws Exception {
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;

		// The object is created up front, so a missing row yields an empty CustomerM with null
		// fields rather than null. Callers must test a field such as transactionId to detect that
		// no record exists.
		CustomerM customerM = new CustomerM();

		try {
			conn = getConnection();
			StringBuilder sql = new StringBuilder();
			sql.append(" SELECT TRANSACTIONID, APPLICANT_TYPE, CARD_NO, CARD_TYPE, CIS_NO, ");
			sql.append(" CREATE_BY, CREATE_DATE, UPDATE_BY, UPDATE_DATE ");
			sql.append(" FROM IM_CUSTOMER ");
			sql.append(" WHERE TRANSACTIONID = ? AND APPLICANT_TYPE = ? ");
			
			logger.debug("sql : " + sql);

			ps = conn.prepareStatement(sql.toString());
			ps.setString(1, transactionId);
			ps.setString(2, applicantType);

			rs = ps.executeQuery();
			// Only the first matching row is read; any further rows for the same pair are ignored.
			if (rs.next()) {
				customerM.setTransactionId(rs.getString("TRANSACTIONID"));
				customerM.setApplicantType(rs.getString("APPLICANT_TYPE"));
				customerM.setCardNo(rs.getString("CARD_NO"));
				customerM.setCardType(rs.getString("CARD_TYPE"));
				customerM.setCisNumber(rs.getString("CIS_NO"));
				
				customerM.setCreateby(rs.getString("CREATE_BY"));
				customerM.setCreatedate(rs.getTimestamp("CREATE_DATE"));
				customerM.setUpdateby(rs.getString("UPDATE_BY"));
				customerM.setUpdatedate(rs.getTimestamp("UPDATE_DATE"));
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
		return customerM;
	}

	@Override
	public void saveUpdateCustomerM(CustomerM customerM, Connection conn) throws Exception {
		// executeUpdate returns the number of affected rows. Zero means no row matched the key
		// pair, for example a new applicant type on an existing transaction, so the record is
		// inserted instead.
		double returnRows = updateTableIM_CUSTOMER(customerM, conn);

		if (returnRows == 0) {
			createCustomerM(customerM, conn);
		}
	}
	
	/**
	 * Opens its own connection, runs the upsert on it and closes it in finally. A failure is
	 * logged only as ERROR and rethrown with its message.
	 */
	@Override
	public void saveUpdateCustomerM(CustomerM customerM) throws Exception {
		Connection conn = null;
		
		try {
			conn = getConnection();
			// Save into IM_CUSTOMER
			saveUpdateCustomerM(customerM, conn);

		} catch (Exception e) {
			logger.fatal("ERROR");
			throw new Exception(e.getMessage());
		} finally {
			try {
				closeConnection(conn);
			} catch (Exception e) {
				logger.fatal(e.getLocalizedMessage());
				throw new Exception(e.getMessage());
			}
		}
	}

	private double updateTableIM_CUSTOMER(CustomerM customerM, Connection conn) throws Exception {
		double returnRows = 0;
		PreparedStatement ps = null;

		try {
			StringBuilder sql = new StringBuilder("");
			sql.append("UPDATE IM_CUSTOMER ");
			// Only the card and CIS fields and the update audit pair change. TRANSACTIONID and
			// APPLICANT_TYPE form the match key, and CREATE_BY and CREATE_DATE keep their stored
			// values.
			sql.append(" SET CARD_NO = ?, CARD_TYPE = ?, CIS_NO = ?, ");
			sql.append(" UPDATE_BY = ?, UPDATE_DATE = ? ");
			sql.append(" WHERE TRANSACTIONID = ? AND APPLICANT_TYPE = ? ");
			String dSql = sql.toString();
			logger.debug("Sql=" + dSql);
			ps = conn.prepareStatement(dSql);
			int index = 1;

			ps.setString(index++, customerM.getCardNo());
			ps.setString(index++, customerM.getCardType());
			ps.setString(index++, customerM.getCisNumber());
			
			ps.setString(index++, customerM.getUpdateby());
			ps.setTimestamp(index++, ApplicationDate.getTimestamp());
			
			ps.setString(index++, customerM.getTransactionId());
			ps.setString(index++, customerM.getApplicantType());

			returnRows = ps.executeUpdate();
		} catch (Exception e) {
			logger.fatal(e.getLocalizedMessage());
			throw new Exception(e.getMessage());
		} finally {
			// Unlike the other helpers, a failure while closing the statement here is logged but
			// not rethrown, so the row count is still returned.
			try {
				closeStatement(ps);
			} catch (Exception e) {
				logger.fatal(e.getLocalizedMessage());
			}
		}

		return returnRows;
	}
	
	@Override
	public void deleteCustomerM(String transactionID, String applicantType) throws Exception {
		deleteTableIM_CUSTOMER(transactionID, applicantType);

	}

	private void deleteTableIM_CUSTOMER(String transactionId, String applicantType)
			throws Exception {

		PreparedStatement ps = null;

		Connection conn = null;

		try {

			conn = getConnection();

			StringBuilder sql = new StringBuilder("");
			// Removes every row for the pair; the affected count is not checked, so matching no
			// row is not an error.
			sql.append("DELETE IM_CUSTOMER ");
			sql.append(" WHERE TRANSACTIONID = ? AND APPLICANT_TYPE = ? ");
			String dSql = sql.toString();
			logger.debug("Sql=" + dSql);
			ps = conn.prepareStatement(dSql);

			ps.setString(1, transactionId);
			ps.setString(2, applicantType);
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
