/*
 * Reads and writes rows of the IM_RULE table and finds the document types tied to a rule in
 * IM_CONFIG. Each row's PKID, APPLICATIONID, ENABLED, PARAM1 to PARAM18 and audit columns map to
 * an ImRuleM. Every operation opens its own connection from ObjectDAO, builds a prepared
 * statement, binds values by a running index, and closes the connection in a finally block.
 * Creation first fills in a missing key from the IM_RULE_PK sequence through ServiceDAO.
 * getFixedZoneDocType chains two queries: it finds the rule whose PARAM1 equals the given value,
 * then lists that rule's distinct document types.
 */
package com.belrano.im.common.dao;

import com.belrano.core.ulo.common.date.ApplicationDate;
import com.belrano.core.ulo.common.util.Util;
import com.belrano.im.app.common.model.ImRuleM;
import com.belrano.im.common.connection.ObjectDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Holds no connection between calls: each method takes one from the inherited getConnection and
 * returns it through closeConnection.
 */
public class RuleDAOImpl extends ObjectDAO implements RuleDAO {

	/**
	 * Logger for this class
	 */
	private static transient Logger logger = Logger.getLogger(RuleDAOImpl.class);

	@Override
	public void createImRuleM(ImRuleM ruleM) throws Exception {
		logger.debug("ruleM.getPkId() :"+ruleM.getPkId());
		// A rule that arrives without a key gets one from the IM_RULE_PK sequence, so callers may
		// leave PkId empty. A key already set is written as is. The generated key is stored back
		// on the passed object, so the caller can read it after the call.
		if(Util.empty(ruleM.getPkId())){
			ServiceDAO dao = ServiceFactory.getServiceDAO();
			String pkid = dao.getUniqueBySequence("IM_RULE_PK", 2);
			ruleM.setPkId(pkid);
		}
		createTableIM_RULE(ruleM);
	}

	/**
	 * Inserts one row with 25 columns and 25 placeholders, bound in the same order as the column
	 * list. Adding a column means adding it to the list, to the VALUES placeholders and as a
	 * setter call at the matching position.
	 */
	private void createTableIM_RULE(ImRuleM ruleM) throws Exception
	{
		java.sql.PreparedStatement ps = null;
		Connection conn = null;
		try
		{
			conn = getConnection();
			StringBuilder sql = new StringBuilder("");
			sql.append("INSERT INTO IM_RULE ");
			sql.append("( PKID, APPLICATIONID, ENABLED, PARAM1, PARAM2, ");
			sql.append(" PARAM3, PARAM4, PARAM5, PARAM6, PARAM7, PARAM8, ");
			sql.append(" PARAM9, PARAM10, PARAM11, PARAM12, PARAM13, PARAM14, ");
			sql.append(" PARAM15, PARAM16, PARAM17, PARAM18, ");
			sql.append(" CREATEDBY, CREATEDDATE, UPDATEDBY, UPDATEDDATE ) ");
			sql.append("VALUES (?,?,?,?,?,  ?,?,?,?,?,?,  ?,?,?,?,?,?,  ?,?,?,?,  ?,?,?,?)");

			String dSql = String.valueOf(sql);
			logger.debug("Sql="+dSql);
			ps = conn.prepareStatement(dSql);

			/********Where SQL PreparedStatement***********/
			int index = 1;
			// index starts at 1 because JDBC parameters are 1-based, and it reaches 26 after the
			// 25th value is bound.
			ps.setString(index++, ruleM.getPkId());
			ps.setString(index++, ruleM.getApplicationId());
			ps.setString(index++, ruleM.getEnabled());
			ps.setString(index++, ruleM.getParam1());
			ps.setString(index++, ruleM.getParam2());
			
			ps.setString(index++, ruleM.getParam3());
			ps.setString(index++, ruleM.getParam4());
			ps.setString(index++, ruleM.getParam5());
			ps.setString(index++, ruleM.getParam6());
			ps.setString(index++, ruleM.getParam7());
			ps.setString(index++, ruleM.getParam8());
			
			ps.setString(index++, ruleM.getParam9());
			ps.setString(index++, ruleM.getParam10());
			ps.setString(index++, ruleM.getParam11());
			ps.setString(index++, ruleM.getParam12());
			ps.setString(index++, ruleM.getParam13());
			ps.setString(index++, ruleM.getParam14());
			
			ps.setString(index++, ruleM.getParam15());
			ps.setString(index++, ruleM.getParam16());
			ps.setString(index++, ruleM.getParam17());
			ps.setString(index++, ruleM.getParam18());
			
			ps.setString(index++, ruleM.getCreateBy());
			// CREATEDDATE and UPDATEDDATE each come from their own ApplicationDate call, not from
			// the model, so any dates set on ruleM are not written.
			ps.setTimestamp(index++, ApplicationDate.getTimestamp());
			ps.setString(index++, ruleM.getUpdateBy());
			ps.setTimestamp(index++, ApplicationDate.getTimestamp());
			
			ps.executeUpdate();
		}
		catch (Exception e)
		{
			// The failure is logged and rethrown as a plain Exception carrying only the message,
			// so the original exception type and stack trace do not reach the caller.
			logger.fatal(e.getLocalizedMessage());
			throw new Exception(e.getMessage());
		}
		finally
		{
			try {
				// Runs whether or not the insert succeeded. A failure while closing is also
				// rethrown, and if the insert had already failed, this exception replaces the
				// earlier one.
				closeConnection(conn, ps);
			} catch (Exception e) {
				logger.fatal(e.getLocalizedMessage());
				throw new Exception(e.getMessage());
			}
		}
	}

	@Override
	public ImRuleM getImRuleM(Map<String, String> params) throws Exception {
		// Returns null without querying when Util.empty reports the map empty, so an empty map
		// never becomes an unfiltered SELECT.
		if(!Util.empty(params)){
			ImRuleM imRuleM = selectIM_RULE(params);
			return imRuleM;		
		}else{
			return null;
		}
	}

	/**
	 * Builds a WHERE clause with one equality per map entry: each key goes into the SQL text as a
	 * column name and each value is bound as a parameter. For {PARAM1=QR-A, ENABLED=Y} the text
	 * ends with " WHERE PARAM1 = ? AND ENABLED = ? " (in the map's iteration order), and
	 * paramValues holds QR-A then Y. Only the first returned row is mapped, and null is returned
	 * when no row matches.
	 */
	private ImRuleM selectIM_RULE(Map<String, String> params) throws Exception{
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		ImRuleM imRuleM = null;
		try
		{
			conn = getConnection();
			StringBuilder sql = new StringBuilder();
			sql.append(" SELECT PKID, APPLICATIONID, ENABLED, PARAM1, PARAM2, ");
			sql.append(" PARAM3, PARAM4, PARAM5, PARAM6, PARAM7, PARAM8, ");
			sql.append(" PARAM9, PARAM10, PARAM11, PARAM12, PARAM13, PARAM14, ");
			sql.append(" PARAM15, PARAM16, PARAM17, PARAM18, ");
			sql.append(" CREATEDBY, CREATEDDATE, UPDATEDBY, UPDATEDDATE ");
			sql.append(" FROM IM_RULE ");
			// values bound in the same order as their placeholders
			ArrayList<String> paramValues = new ArrayList<String>();
			/**********Where SQL Statement***************/
			if (!Util.empty(params)){
				int cnt = 0;
				String placeHolder = " WHERE ";
				Set<String> paramNames = params.keySet();
				for (String paramName : paramNames) {
					// The first key gets WHERE and every later key gets AND; cnt only tracks
					// whether a condition has been written yet.
					if(cnt == 0){
						placeHolder = " WHERE ";			
					}else{
						placeHolder = " AND ";
					}
					sql.append((placeHolder + paramName) + " = ? ");
					// Each value is added in the same loop pass as its column, which keeps
					// paramValues aligned with the placeholders.
					paramValues.add(params.get(paramName));
					cnt++;
				}
			}
			logger.debug("sql : "+sql);
			ps = conn.prepareStatement(sql.toString());
			/********Where SQL PreparedStatement***********/
			int index = 1;
			for (String paramValue : paramValues) {
				ps.setString(index++, paramValue);
			}

			rs = ps.executeQuery();
			if (rs.next())
			{
				/********Where SQL ResultSet***********/
				imRuleM = new ImRuleM();
				imRuleM.setPkId(rs.getString("PKID"));
				imRuleM.setApplicationId(rs.getString("APPLICATIONID"));
				imRuleM.setEnabled(rs.getString("ENABLED"));
				imRuleM.setParam1(rs.getString("PARAM1"));
				imRuleM.setParam2(rs.getString("PARAM2"));
				imRuleM.setParam3(rs.getString("PARAM3"));
				imRuleM.setParam4(rs.getString("PARAM4"));
				imRuleM.setParam5(rs.getString("PARAM5"));
				imRuleM.setParam6(rs.getString("PARAM6"));
				imRuleM.setParam7(rs.getString("PARAM7"));
				imRuleM.setParam8(rs.getString("PARAM8"));
				imRuleM.setParam9(rs.getString("PARAM9"));
				imRuleM.setParam10(rs.getString("PARAM10"));
				imRuleM.setParam11(rs.getString("PARAM11"));
				imRuleM.setParam12(rs.getString("PARAM12"));
				imRuleM.setParam13(rs.getString("PARAM13"));
				imRuleM.setParam14(rs.getString("PARAM14"));
				imRuleM.setParam15(rs.getString("PARAM15"));
				imRuleM.setParam16(rs.getString("PARAM16"));
				imRuleM.setParam17(rs.getString("PARAM17"));
				imRuleM.setParam18(rs.getString("PARAM18"));
				imRuleM.setCreateBy(rs.getString("CREATEDBY"));
				imRuleM.setCreateDate(rs.getTimestamp("CREATEDDATE"));
				imRuleM.setUpdateBy(rs.getString("UPDATEDBY"));
				imRuleM.setUpdateDate(rs.getTimestamp("UPDATEDDATE"));
			}
		}
		catch (Exception e)
		{
			logger.fatal(e.getLocalizedMessage());
			throw new Exception(e.getMessage());
		}
		finally
		{
			try {
				closeConnection(conn, ps);
			} catch (Exception e) {
				logger.fatal(e.getLocalizedMessage());
				throw new Exception(e.getMessage());
			}
		}
		return imRuleM;
	}

	@Override
	public void saveUpdateImRuleM(ImRuleM ruleM) throws Exception {
		// Rewrites every column except PKID, CREATEDBY and CREATEDDATE on the row whose PKID
		// equals the model's key. The update count is not checked, so a key that matches no row
		// changes nothing and raises no error.
		updateTableIM_RULE(ruleM);
	}

	/**
	 * Binds 23 placeholders: 22 in SET, then PKID last for the WHERE, so the key must stay the
	 * final value bound.
	 */
	private void updateTableIM_RULE(ImRuleM ruleM) throws Exception
	{
		java.sql.PreparedStatement ps = null;
		Connection conn = null;
		try
		{
			conn = getConnection();
			StringBuilder sql = new StringBuilder("");
			sql.append("UPDATE IM_RULE ");
			sql.append(" SET APPLICATIONID = ?, ENABLED = ?, PARAM1 = ?, PARAM2 = ?, ");
			sql.append(" PARAM3 = ?, PARAM4 = ?, PARAM5 = ?, PARAM6 = ?, PARAM7 = ?, PARAM8 = ?, ");
			sql.append(" PARAM9 = ?, PARAM10 = ?, PARAM11 = ?, PARAM12 = ?, PARAM13 = ?, ");
			sql.append(" PARAM14 = ?, PARAM15 = ?, PARAM16 = ?, PARAM17 = ?, PARAM18 = ?, ");
			sql.append(" UPDATEDBY = ?, UPDATEDDATE = ? ");
			sql.append(" WHERE PKID = ? ");
			String dSql = sql.toString();
			logger.debug("Sql="+dSql);
			ps = conn.prepareStatement(dSql);

			/********Where SQL PreparedStatement***********/
			int index = 1;
			ps.setString(index++, ruleM.getApplicationId());
			ps.setString(index++, ruleM.getEnabled());
			ps.setString(index++, ruleM.getParam1());
			ps.setString(index++, ruleM.getParam2());
			ps.setString(index++, ruleM.getParam3());
			
			ps.setString(index++, ruleM.getParam4());
			ps.setString(index++, ruleM.getParam5());
			ps.setString(index++, ruleM.getParam6());
			ps.setString(index++, ruleM.getParam7());
			ps.setString(index++, ruleM.getParam8());
			
			ps.setString(index++, ruleM.getParam9());
			ps.setString(index++, ruleM.getParam10());
			ps.setString(index++, ruleM.getParam11());
			ps.setString(index++, ruleM.getParam12());
			ps.setString(index++, ruleM.getParam13());
			
			ps.setString(index++, ruleM.getParam14());
			ps.setString(index++, ruleM.getParam15());
			ps.setString(index++, ruleM.getParam16());
			ps.setString(index++, ruleM.getParam17());
			ps.setString(index++, ruleM.getParam18());
			
			ps.setString(index++, ruleM.getUpdateBy());
			// UPDATEDDATE comes from ApplicationDate, so any update date set on the model is not
			// written.
			ps.setTimestamp(index++, ApplicationDate.getTimestamp());
			ps.setString(index++, ruleM.getPkId());
			ps.executeUpdate();
		}
		catch (Exception e)
		{
			logger.fatal(e.getLocalizedMessage());
			throw new Exception(e.getMessage());
		}
		finally
		{
			try {
				closeConnection(conn, ps);
			} catch (Exception e) {
				// Unlike the insert and the two queries, this path only logs a failure while
				// closing, so an update that completed is not reported as failed.
				logger.fatal(e.getLocalizedMessage());
			}
		}
	}

	@Override
	public ArrayList<String> getFixedZoneDocType(String qr1) throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		params.put("PARAM1", qr1);
		ImRuleM ruleM = getImRuleM(params);
		ArrayList<String> fixedZoneDocTypeList= new ArrayList<String>();
		if(ruleM != null){
			fixedZoneDocTypeList = selectConfigDocTypeForRule(ruleM);
		}
		return fixedZoneDocTypeList;
	}
	
	private ArrayList<String> selectConfigDocTypeForRule(ImRuleM ruleM) throws Exception{
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		ArrayList<String> configDocTypes = new ArrayList<String>();
		try
		{
			conn = getConnection();
			StringBuilder sql = new StringBuilder();
			// DISTINCT drops repeats when several IM_CONFIG rows of the rule name the same type.
			// The list keeps whatever order the database returns.
			sql.append(" SELECT DISTINCT DOCTYPEID ");
			sql.append(" FROM IM_CONFIG ");
			sql.append(" WHERE RULEPKID = ? ");
			sql.append(" AND DOCTYPEID IS NOT NULL ");
			logger.debug("sql : "+sql);
			ps = conn.prepareStatement(sql.toString());
			ps.setString(1,ruleM.getPkId());
			rs = ps.executeQuery();
			while (rs.next())
			{
				/********Where SQL ResultSet***********/
				configDocTypes.add(rs.getString("DOCTYPEID"));
			}
		}
		catch (Exception e)
		{
			logger.fatal(e.getLocalizedMessage());
			throw new Exception(e.getMessage());
		}
		finally
		{
			try {
				closeConnection(conn, ps);
			} catch (Exception e) {
				logger.fatal(e.getLocalizedMessage());
				throw new Exception(e.getMessage());
			}
		}
		return configDocTypes;
	}

}
