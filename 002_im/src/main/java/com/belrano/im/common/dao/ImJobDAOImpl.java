/*
 * JDBC persistence for IM_JOB rows and their IM_JOB_HISTORY copies, mapped to and from ImJobM with
 * its eighteen PARAM columns. The inserts and updateImageClassify run on a Connection supplied by
 * the caller, while the lookups and the map-driven update open their own through getConnection and
 * hand it to closeConnection in finally. Map-driven queries append one SQL fragment per map key,
 * each key first checked by imJobColumn, and bind the values in the same order the fragments were
 * appended. Most failures are logged as fatal and rethrown as a plain Exception carrying only the
 * message; getImJobM(String) instead logs and still returns an object.
 */
package com.belrano.im.common.dao;

import com.belrano.core.ulo.common.date.ApplicationDate;
import com.belrano.core.ulo.common.util.Util;
import com.belrano.im.app.common.model.ImJobM;
import com.belrano.im.common.connection.ObjectDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class ImJobDAOImpl extends ObjectDAO implements ImJobDAO{
	private static transient Logger logger = Logger.getLogger(ImJobDAOImpl.class);
	
	/**
	 * Upper-case names of every IM_JOB column that a map key may name; lookups upper-case the key
	 * first, so the set must stay upper-case.
	 */
	private static final Set<String> IM_JOB_COLUMNS = new HashSet<String>(Arrays.asList(
			"PKID", "APPLICATIONID", "TRANSACTIONID", "PARAM1", "PARAM2",
			"PARAM3", "PARAM4", "PARAM5", "PARAM6", "PARAM7", "PARAM8",
			"PARAM9", "PARAM10", "PARAM11", "PARAM12", "PARAM13", "PARAM14",
			"PARAM15", "PARAM16", "PARAM17", "PARAM18",
			"CREATEDBY", "CREATEDDATE", "UPDATEDBY", "UPDATEDDATE"));
	
	/**
	 * Guards the map-driven SQL: a key is accepted only if its upper-cased form is a known column,
	 * so only listed column names are ever concatenated into the statement text. The key is
	 * returned as given, not upper-cased, e.g. "param3" passes and is written as "param3", while
	 * null or "PARAM3 OR 1=1" throws IllegalArgumentException before any SQL runs.
	 */
	private static String imJobColumn(String paramName) {
		if (paramName == null || !IM_JOB_COLUMNS.contains(paramName.toUpperCase(Locale.ENGLISH))) {
			throw new IllegalArgumentException("Unknown IM_JOB column: " + paramName);
		}
		return paramName;
	}
	
	@Override
	public void createImJobM(ImJobM imJobM,Connection conn) throws Exception{
		//Generate the primary key from the sequence when none is set
		if(Util.empty(imJobM.getPkId())){
			// The sequence name and the argument 2 are passed through unchanged; the key is
			// written back into imJobM, so the caller sees the generated PKID after the insert.
			ServiceDAO dao = ServiceFactory.getServiceDAO();
			String pkId = dao.getUniqueBySequence("IM_JOB_PK",2);
			imJobM.setPkId(pkId);
		}	
		
		createTableIM_JOB(imJobM,conn);
		
		
	}
	
	/**
	 * Writes all 25 columns, in the same order as the 25 placeholders, so adding a column means
	 * changing the column list, the VALUES list and the setter sequence together.
	 */
	private void createTableIM_JOB(ImJobM imJobM,Connection conn) throws Exception{
		PreparedStatement ps = null;
		try {
			
			StringBuilder sql = new StringBuilder("");			
			sql.append("INSERT INTO IM_JOB ");
		    sql.append("( PKID, APPLICATIONID, TRANSACTIONID, PARAM1, PARAM2, ");
		    sql.append(" PARAM3, PARAM4, PARAM5, PARAM6, PARAM7, PARAM8, ");
		    sql.append(" PARAM9, PARAM10, PARAM11, PARAM12, PARAM13, PARAM14, ");
		    sql.append(" PARAM15, PARAM16, PARAM17, PARAM18, ");
		    sql.append(" CREATEDBY, CREATEDDATE, UPDATEDBY, UPDATEDDATE ) ");
			sql.append("VALUES (?,?,?,?,?,  ?,?,?,?,?,?,  ?,?,?,?,?,?,  ?,?,?,?,  ?,?,?,?)");

			String dSql = String.valueOf(sql);
			logger.debug("Sql="+dSql);

			ps = conn.prepareStatement(dSql);
			int index = 1;
				
			ps.setString(index++,imJobM.getPkId());
			ps.setString(index++,imJobM.getApplicationId());
			ps.setString(index++,imJobM.getTransactionId());
			ps.setString(index++,imJobM.getParam1());
			ps.setString(index++,imJobM.getParam2());
			ps.setString(index++,imJobM.getParam3());
			ps.setString(index++,imJobM.getParam4());
			ps.setString(index++,imJobM.getParam5());
			ps.setString(index++,imJobM.getParam6());
			ps.setString(index++,imJobM.getParam7());
			ps.setString(index++,imJobM.getParam8());
			ps.setString(index++,imJobM.getParam9());
			ps.setString(index++,imJobM.getParam10());
			ps.setString(index++,imJobM.getParam11());
			ps.setString(index++,imJobM.getParam12());
			ps.setString(index++,imJobM.getParam13());
			ps.setString(index++,imJobM.getParam14());
			ps.setString(index++,imJobM.getParam15());
			ps.setString(index++,imJobM.getParam16());
			ps.setString(index++,imJobM.getParam17());
			ps.setString(index++,imJobM.getParam18());
			ps.setString(index++,imJobM.getCreateBy());
			// Both audit timestamps come from separate ApplicationDate.getTimestamp() calls at
			// insert time; the model's createDate and updateDate are never read here.
			ps.setTimestamp(index++,ApplicationDate.getTimestamp());
			ps.setString(index++,imJobM.getUpdateBy());
			ps.setTimestamp(index++,ApplicationDate.getTimestamp());


			ps.executeUpdate();

		} catch (Exception e) {
			logger.fatal(e.getLocalizedMessage());
			// Rethrowing a new Exception with only the message drops the original type and stack
			// trace, so callers can only inspect the text.
			throw new Exception(e.getMessage());
		} finally {
			try {
				// Only the statement is passed to closeConnection; the connection belongs to the
				// caller and is not handed over here.
				closeConnection(ps);
			} catch (Exception e) {
				logger.fatal(e.getLocalizedMessage());
				throw new Exception(e.getMessage());
			}
		}
	}

	@Override
	public ImJobM getImJobM(String transactionId,Map<String,String> params) throws Exception{
		ImJobM imJobM = selectIM_JOB(transactionId,params);
		return imJobM;
	}
	
	@Override
	public ImJobM getImJobM(String setId) {
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;

		ImJobM imJobM = new ImJobM();
		try {
			
			conn = getConnection();
			StringBuilder sql = new StringBuilder();
			sql.append(" SELECT PKID, APPLICATIONID, TRANSACTIONID, PARAM1, PARAM2, ");
		    sql.append(" PARAM3, PARAM4, PARAM5, PARAM6, PARAM7, PARAM8, ");
		    sql.append(" PARAM9, PARAM10, PARAM11, PARAM12, PARAM13, PARAM14, ");
		    sql.append(" PARAM15, PARAM16, PARAM17, PARAM18, ");
		    sql.append(" CREATEDBY, CREATEDDATE, UPDATEDBY, UPDATEDDATE ");
			sql.append(" FROM IM_JOB WHERE PARAM3 = ? ");

			logger.debug("sql : " + sql);
			ps = conn.prepareStatement(sql.toString());
			ps.setString(1, setId);
			rs = ps.executeQuery();

			if (rs.next()) {							
				imJobM.setPkId(rs.getString("PKID"));
				imJobM.setApplicationId(rs.getString("APPLICATIONID"));
				imJobM.setTransactionId(rs.getString("TRANSACTIONID"));
				imJobM.setParam1(rs.getString("PARAM1"));
				imJobM.setParam2(rs.getString("PARAM2"));
				imJobM.setParam3(rs.getString("PARAM3"));
				imJobM.setParam4(rs.getString("PARAM4"));
				imJobM.setParam5(rs.getString("PARAM5"));
				imJobM.setParam6(rs.getString("PARAM6"));
				imJobM.setParam7(rs.getString("PARAM7"));
				imJobM.setParam8(rs.getString("PARAM8"));
				imJobM.setParam9(rs.getString("PARAM9"));
				imJobM.setParam10(rs.getString("PARAM10"));
				imJobM.setParam11(rs.getString("PARAM11"));
				imJobM.setParam12(rs.getString("PARAM12"));
				imJobM.setParam13(rs.getString("PARAM13"));
				imJobM.setParam14(rs.getString("PARAM14"));
				imJobM.setParam15(rs.getString("PARAM15"));
				imJobM.setParam16(rs.getString("PARAM16"));
				imJobM.setParam17(rs.getString("PARAM17"));
				imJobM.setParam18(rs.getString("PARAM18"));
				imJobM.setCreateBy(rs.getString("CREATEDBY"));
				imJobM.setCreateDate(rs.getTimestamp("CREATEDDATE"));
				imJobM.setUpdateBy(rs.getString("UPDATEDBY"));
				imJobM.setUpdateDate(rs.getTimestamp("UPDATEDDATE"));
				

			}
		} catch (Exception e) {
			logger.fatal(e.getLocalizedMessage());
		} finally {
			try {
				closeConnection(conn, ps);
			} catch (Exception e) {
				logger.fatal(e.getLocalizedMessage());
			}
		}

		return imJobM;
	}
	
	
	
	/**
	 * Builds "WHERE TRANSACTIONID = ?" plus one "AND col = ?" per map key. For example {PARAM3:
	 * "A"} gives "... WHERE TRANSACTIONID = ? AND PARAM3 = ?", bound as transactionId then "A".
	 * Returns null when no row matches, and only the first row when several do.
	 */
	private ImJobM selectIM_JOB(String transactionId,Map<String,String> params) throws Exception{
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		ImJobM imJobM = null;
		try {
			conn = getConnection();
			
			StringBuilder sql = new StringBuilder();
			sql.append(" SELECT PKID, APPLICATIONID, TRANSACTIONID, PARAM1, PARAM2, ");
		    sql.append(" PARAM3, PARAM4, PARAM5, PARAM6, PARAM7, PARAM8, ");
		    sql.append(" PARAM9, PARAM10, PARAM11, PARAM12, PARAM13, PARAM14, ");
		    sql.append(" PARAM15, PARAM16, PARAM17, PARAM18, ");
		    sql.append(" CREATEDBY, CREATEDDATE, UPDATEDBY, UPDATEDDATE ");
			sql.append(" FROM IM_JOB WHERE TRANSACTIONID = ? ");
			
			// Extra column filters; values are bound as parameters
			List<String> paramValues = new ArrayList<String>();
			// An empty or absent map leaves the query filtering on TRANSACTIONID alone.
			if(!Util.empty(params)){				
				Set<String> paramNames = params.keySet();
				for(String paramName : paramNames){
					sql.append(" AND "+imJobColumn(paramName) +" = ? ");
					paramValues.add(params.get(paramName));
				}
			}
			
			logger.debug("sql : " + sql);
			ps = conn.prepareStatement(sql.toString());
			int index = 1;
			ps.setString(index++, transactionId);
			for(String paramValue : paramValues){
				ps.setString(index++, paramValue);
			}
			rs = ps.executeQuery();

			if (rs.next()) {
				imJobM = new ImJobM();
				
				imJobM.setPkId(rs.getString("PKID"));
				imJobM.setApplicationId(rs.getString("APPLICATIONID"));
				imJobM.setTransactionId(rs.getString("TRANSACTIONID"));
				imJobM.setParam1(rs.getString("PARAM1"));
				imJobM.setParam2(rs.getString("PARAM2"));
				imJobM.setParam3(rs.getString("PARAM3"));
				imJobM.setParam4(rs.getString("PARAM4"));
				imJobM.setParam5(rs.getString("PARAM5"));
				imJobM.setParam6(rs.getString("PARAM6"));
				imJobM.setParam7(rs.getString("PARAM7"));
				imJobM.setParam8(rs.getString("PARAM8"));
				imJobM.setParam9(rs.getString("PARAM9"));
				imJobM.setParam10(rs.getString("PARAM10"));
				imJobM.setParam11(rs.getString("PARAM11"));
				imJobM.setParam12(rs.getString("PARAM12"));
				imJobM.setParam13(rs.getString("PARAM13"));
				imJobM.setParam14(rs.getString("PARAM14"));
				imJobM.setParam15(rs.getString("PARAM15"));
				imJobM.setParam16(rs.getString("PARAM16"));
				imJobM.setParam17(rs.getString("PARAM17"));
				imJobM.setParam18(rs.getString("PARAM18"));
				imJobM.setCreateBy(rs.getString("CREATEDBY"));
				imJobM.setCreateDate(rs.getTimestamp("CREATEDDATE"));
				imJobM.setUpdateBy(rs.getString("UPDATEDBY"));
				imJobM.setUpdateDate(rs.getTimestamp("UPDATEDDATE"));

			}
		} catch (Exception e) {
			logger.fatal(e.getLocalizedMessage());
			throw new Exception(e.getMessage());
		} finally {
			try {
				// Unlike the inserts, this method owns its connection, so both connection and
				// statement go to closeConnection, and a failure while closing is rethrown too.
				closeConnection(conn, ps);
			} catch (Exception e) {
				logger.fatal(e.getLocalizedMessage());
				throw new Exception(e.getMessage());
			}
		}

		return imJobM;
	}
	
	@Override
	public void saveUpdateImJobM(String transactionId,Map<String,String> params,String userId) throws Exception{
		updateTableIM_JOB(transactionId,params,userId);	
		
	}
	
	
	/**
	 * Does nothing at all, not even opening a connection, when params is empty. Otherwise every
	 * row with the given TRANSACTIONID gets the mapped columns plus UPDATEDBY and UPDATEDDATE.
	 */
	private void updateTableIM_JOB(String transactionId,Map<String,String> params,String userId) throws Exception{
		PreparedStatement ps = null;
		Connection conn = null;
		try {
			if(!Util.empty(params)){
				
				conn = getConnection();
				
				Set<String> paramNames = params.keySet();
							
				StringBuilder sql = new StringBuilder("");			
				sql.append("UPDATE IM_JOB ");
				// The audit columns come first, so their two placeholders are bound before any map
				// value.
				sql.append(" SET UPDATEDBY = ?, UPDATEDDATE = ?, ");				
				
				// Updated columns; values are bound as parameters
				List<String> paramValues = new ArrayList<String>();
				for(String paramName : paramNames){
					sql.append(imJobColumn(paramName) +" = ?, ");
					paramValues.add(params.get(paramName));
				}
				
				// Each column fragment ends in ", ", so the last comma is cut before WHERE is
				// added. For example {PARAM1: "x"} gives "SET UPDATEDBY = ?, UPDATEDDATE = ?,
				// PARAM1 = ?" and then " WHERE TRANSACTIONID = ?".
				if(sql.toString().trim().endsWith(",")){
					sql.delete(sql.toString().lastIndexOf(","),sql.toString().length());
				}
				sql.append(" WHERE TRANSACTIONID = ? ");
				
				String dSql = sql.toString();
				logger.debug("Sql="+dSql);
				
				ps = conn.prepareStatement(dSql);
				// Binding order must mirror the text: userId, timestamp, map values in loop order,
				// and transactionId last.
				int index = 1;
				ps.setString(index++,userId);
				ps.setTimestamp(index++,ApplicationDate.getTimestamp());
				for(String paramValue : paramValues){
					ps.setString(index++,paramValue);
				}
				
				ps.setString(index++,transactionId);
				
				ps.executeUpdate();
			}
		} catch (Exception e) {
			logger.fatal(e.getLocalizedMessage());
			throw new Exception(e.getMessage());
		} finally {
			try {
				closeConnection(conn, ps);
			} catch (Exception e) {
				// A failure while closing is only logged here, so a successful update is not
				// turned into an error by the cleanup.
				logger.fatal(e.getLocalizedMessage());
			}
		}
	}

	@Override
	public void createImJobHistoryM(ImJobM imJobM,Connection conn) throws Exception{
		//Generate the primary key from the sequence when none is set
		if(Util.empty(imJobM.getPkId())){
			ServiceDAO dao = ServiceFactory.getServiceDAO();
			// Same key generation as createImJobM but from the history sequence; a PKID already
			// set on imJobM, for instance one from IM_JOB, is reused as the history key.
			String pkId = dao.getUniqueBySequence("IM_JOB_HISTORY_PK",2);
			imJobM.setPkId(pkId);
		}	
		
		createTableIM_JOB_HISTORY(imJobM,conn);
		
		
	}
	
	/**
	 * IM_JOB_HISTORY takes no APPLICATIONID, so the column list and placeholders number 24, and
	 * the setters skip getApplicationId.
	 */
	private void createTableIM_JOB_HISTORY(ImJobM imJobM,Connection conn) throws Exception{
		PreparedStatement ps = null;
		try {

			StringBuilder sql = new StringBuilder("");			
			sql.append("INSERT INTO IM_JOB_HISTORY ");
		    sql.append("( PKID, TRANSACTIONID, PARAM1, PARAM2, ");
		    sql.append(" PARAM3, PARAM4, PARAM5, PARAM6, PARAM7, PARAM8, ");
		    sql.append(" PARAM9, PARAM10, PARAM11, PARAM12, PARAM13, PARAM14, ");
		    sql.append(" PARAM15, PARAM16, PARAM17, PARAM18, ");
		    sql.append(" CREATEDBY, CREATEDDATE, UPDATEDBY, UPDATEDDATE ) ");		    		    
			sql.append("VALUES (?,?,?,?,  ?,?,?,?,?,?,  ?,?,?,?,?,?,  ?,?,?,?,  ?,?,?,?)");

			String dSql = String.valueOf(sql);
			logger.debug("Sql="+dSql);

			ps = conn.prepareStatement(dSql);
			int index = 1;
				
			ps.setString(index++,imJobM.getPkId());
			ps.setString(index++,imJobM.getTransactionId());
			ps.setString(index++,imJobM.getParam1());
			ps.setString(index++,imJobM.getParam2());
			ps.setString(index++,imJobM.getParam3());
			ps.setString(index++,imJobM.getParam4());
			ps.setString(index++,imJobM.getParam5());
			ps.setString(index++,imJobM.getParam6());
			ps.setString(index++,imJobM.getParam7());
			ps.setString(index++,imJobM.getParam8());
			ps.setString(index++,imJobM.getParam9());
			ps.setString(index++,imJobM.getParam10());
			ps.setString(index++,imJobM.getParam11());
			ps.setString(index++,imJobM.getParam12());
			ps.setString(index++,imJobM.getParam13());
			ps.setString(index++,imJobM.getParam14());
			ps.setString(index++,imJobM.getParam15());
			ps.setString(index++,imJobM.getParam16());
			ps.setString(index++,imJobM.getParam17());
			ps.setString(index++,imJobM.getParam18());
			ps.setString(index++,imJobM.getCreateBy());
			ps.setTimestamp(index++,ApplicationDate.getTimestamp());
			ps.setString(index++,imJobM.getUpdateBy());
			ps.setTimestamp(index++,ApplicationDate.getTimestamp());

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
	public void updateImageClassify(String transactionId,String jsonImageClassify,String userId,Connection conn) throws Exception{
		PreparedStatement ps = null;
		try {

			StringBuilder sql = new StringBuilder("");
			sql.append("UPDATE IM_JOB ");
			sql.append(" SET PARAM18 =?, UPDATEDBY = ?, UPDATEDDATE = ?");
			sql.append(" WHERE TRANSACTIONID = ? ");
			
			String dSql = sql.toString();
			logger.debug("Sql="+dSql);
			logger.debug("transactionId>>"+transactionId);
			
			ps = conn.prepareStatement(dSql);
			int index = 1;
			ps.setString(index++,jsonImageClassify);
			ps.setString(index++,userId);
			ps.setTimestamp(index++,ApplicationDate.getTimestamp());			
			ps.setString(index++,transactionId);
			ps.executeUpdate();
		} catch (Exception e) {
			logger.fatal(e.getLocalizedMessage());
			throw new Exception(e.getMessage());
		} finally {
			try {
				closeConnection(ps);
			} catch (Exception e) {
				logger.fatal(e.getLocalizedMessage());
			}
		}
	}
	
}
