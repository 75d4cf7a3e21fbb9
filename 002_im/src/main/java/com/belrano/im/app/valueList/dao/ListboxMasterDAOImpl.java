/*
 * Stores, reads, updates and deletes single rows of the LIST_BOX_MASTER table, each keyed by
 * LIST_BOX_ID and mapped to and from a ListboxMasterDataM. Each public operation hands off to a
 * private method that opens its own connection from the inherited ObjectDAO helpers, runs one
 * prepared statement and closes it in a finally block, so no connection or transaction spans two
 * calls. saveUpdateListboxMasterData chains two of these: it tries an update first and falls back
 * to createListboxMasterData, which can draw a new key from a database sequence before inserting.
 * Failures are logged at fatal level and rethrown as a plain Exception carrying only the message
 * text.
 */
package com.belrano.im.app.valueList.dao;

import com.belrano.core.ulo.common.date.ApplicationDate;
import com.belrano.core.ulo.common.util.Util;
import com.belrano.im.app.valueList.model.ListboxMasterDataM;
import com.belrano.im.common.connection.ObjectDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.log4j.Logger;

public class ListboxMasterDAOImpl extends ObjectDAO implements ListboxMasterDAO
{
  private static transient Logger logger = Logger.getLogger(ListboxMasterDAOImpl.class);
  
  public ListboxMasterDAOImpl() {}
  
  /**
   * Mutates the caller's model: when it has no id, the value drawn from the LIST_BOX_ID_PK
   * sequence is written back into it before the insert, so the caller can read the generated key
   * afterwards.
   */
  public void createListboxMasterData(ListboxMasterDataM listboxM)
    throws Exception
  {
    logger.debug("listboxM.getListboxId() :" + listboxM.getListboxId());
    if (Util.empty(listboxM.getListboxId()))
    {
      // Uses the connection chosen by dbType 2 here, while the insert that follows uses the
      // default getConnection(), so the sequence and the table are reached through separately
      // obtained connections.
      String listboxId = getUniqueBySequence("LIST_BOX_ID_PK", 2);
      listboxM.setListboxId(listboxId);
    }
    createTableLIST_BOX_MASTER(listboxM);
  }
  
  /**
   * Inserts every column of one row; the column list and the placeholder list must stay in the
   * same order and length, 39 each (five groups of five, then the final four), or the setters bind
   * values to the wrong columns.
   */
  private void createTableLIST_BOX_MASTER(ListboxMasterDataM listboxM)
    throws Exception
  {
    PreparedStatement ps = null;
    Connection conn = null;
    try
    {
      conn = getConnection();
      
      StringBuilder sql = new StringBuilder("");
      sql.append(" INSERT INTO LIST_BOX_MASTER ");
      sql.append(" ( LIST_BOX_ID,FIELD_ID,CHOICE_NO,DISPLAY_NAME,ENG_DISPLAY_NAME, ");
      sql.append(" MAPPING1,MAPPING2,MAPPING3,MAPPING4,MAPPING5, ");
      sql.append(" MAPPING6,MAPPING7,MAPPING8,MAPPING9,MAPPING10, ");
      sql.append(" SYSTEM_ID1,SYSTEM_ID2,SYSTEM_ID3,SYSTEM_ID4,SYSTEM_ID5, ");
      sql.append(" SYSTEM_ID6,SYSTEM_ID7,SYSTEM_ID8,SYSTEM_ID9,SYSTEM_ID10, ");
      sql.append(" SYSTEM_ID11,SYSTEM_ID12,SYSTEM_ID13,SYSTEM_ID14,SYSTEM_ID15, ");
      sql.append(" SYSTEM_ID16,ACTIVE_STATUS,EAF_ID,SEQ,REMARK, ");
      sql.append(" CREATE_BY, CREATE_DATE, UPDATE_BY, UPDATE_DATE ) ");
      sql.append(" VALUES (?,?,?,?,?,  ?,?,?,?,?,  ?,?,?,?,?,  ?,?,?,?,?, ");
      sql.append(" ?,?,?,?,?,  ?,?,?,?,?,  ?,?,?,?,?,  ?,?,?,?)");
      

      String dSql = String.valueOf(sql);
      logger.debug("Sql=" + dSql);
      ps = conn.prepareStatement(dSql);
      // Running index keeps the setters in step with the column order above; inserting or removing
      // a setter shifts every binding after it.
      int index = 1;
      

      ps.setString(index++, listboxM.getListboxId());
      ps.setString(index++, listboxM.getFieldId());
      ps.setString(index++, listboxM.getChoiceId());
      ps.setString(index++, listboxM.getDisplayName());
      ps.setString(index++, listboxM.getEnDisplayName());
      
      ps.setString(index++, listboxM.getMapping1());
      ps.setString(index++, listboxM.getMapping2());
      ps.setString(index++, listboxM.getMapping3());
      ps.setString(index++, listboxM.getMapping4());
      ps.setString(index++, listboxM.getMapping5());
      
      ps.setString(index++, listboxM.getMapping6());
      ps.setString(index++, listboxM.getMapping7());
      ps.setString(index++, listboxM.getMapping8());
      ps.setString(index++, listboxM.getMapping9());
      ps.setString(index++, listboxM.getMapping10());
      
      ps.setString(index++, listboxM.getSystemId1());
      ps.setString(index++, listboxM.getSystemId2());
      ps.setString(index++, listboxM.getSystemId3());
      ps.setString(index++, listboxM.getSystemId4());
      ps.setString(index++, listboxM.getSystemId5());
      
      ps.setString(index++, listboxM.getSystemId6());
      ps.setString(index++, listboxM.getSystemId7());
      ps.setString(index++, listboxM.getSystemId8());
      ps.setString(index++, listboxM.getSystemId9());
      ps.setString(index++, listboxM.getSystemId10());
      
      ps.setString(index++, listboxM.getSystemId11());
      ps.setString(index++, listboxM.getSystemId12());
      ps.setString(index++, listboxM.getSystemId13());
      ps.setString(index++, listboxM.getSystemId14());
      ps.setString(index++, listboxM.getSystemId15());
      
      ps.setString(index++, listboxM.getSystemId16());
      ps.setString(index++, listboxM.getActiveStatus());
      ps.setString(index++, listboxM.getEafId());
      ps.setString(index++, listboxM.getSeq());
      ps.setString(index++, listboxM.getRemark());
      
      ps.setString(index++, listboxM.getCreateBy());
      // Both audit dates come from ApplicationDate at insert time, in two separate calls, and any
      // create or update date held in the model is ignored.
      ps.setTimestamp(index++, ApplicationDate.getTimestamp());
      ps.setString(index++, listboxM.getUpdateBy());
      ps.setTimestamp(index++, ApplicationDate.getTimestamp());
      
      ps.executeUpdate();
      
    }
    catch (Exception e)
    {
      logger.fatal(e.getLocalizedMessage());
      // Only the message survives into the new Exception; the original type and stack trace are
      // kept only in the fatal log line just written.
      throw new Exception(e.getMessage());
    }
    finally
    {
      // Any exception thrown from this finally block replaces one already propagating from the try
      // block, per Java's finally semantics.
      try
      {
        closeConnection(conn, ps);
      }
      catch (Exception e)
      {
        logger.fatal(e.getLocalizedMessage());
        throw new Exception(e.getMessage());
      }
    }
  }
  
  public ListboxMasterDataM getListboxMasterData(String listboxId)
    throws Exception
  {
    // Never returns null: when no row matches, the caller gets a freshly constructed model whose
    // fields are whatever ListboxMasterDataM defaults to, so check getListboxId() to tell found
    // from missing.
    ListboxMasterDataM listboxM = selectTableLIST_BOX_MASTER(listboxId);
    return listboxM;
  }
  
  private ListboxMasterDataM selectTableLIST_BOX_MASTER(String listboxId)
    throws Exception
  {
    Connection conn = null;
    PreparedStatement ps = null;
    ResultSet rs = null;
    ListboxMasterDataM listboxM = new ListboxMasterDataM();
    try
    {
      conn = getConnection();
      StringBuilder sql = new StringBuilder();
      sql.append(" SELECT LIST_BOX_ID,FIELD_ID,CHOICE_NO,DISPLAY_NAME,ENG_DISPLAY_NAME, ");
      sql.append(" MAPPING1,MAPPING2,MAPPING3,MAPPING4,MAPPING5, ");
      sql.append(" MAPPING6,MAPPING7,MAPPING8,MAPPING9,MAPPING10, ");
      sql.append(" SYSTEM_ID1,SYSTEM_ID2,SYSTEM_ID3,SYSTEM_ID4,SYSTEM_ID5, ");
      sql.append(" SYSTEM_ID6,SYSTEM_ID7,SYSTEM_ID8,SYSTEM_ID9,SYSTEM_ID10, ");
      sql.append(" SYSTEM_ID11,SYSTEM_ID12,SYSTEM_ID13,SYSTEM_ID14,SYSTEM_ID15, ");
      sql.append(" SYSTEM_ID16,ACTIVE_STATUS,EAF_ID,SEQ,REMARK, ");
      sql.append(" CREATE_BY, CREATE_DATE, UPDATE_BY, UPDATE_DATE ");
      sql.append(" FROM LIST_BOX_MASTER WHERE LIST_BOX_ID = ? ");
      logger.debug("sql : " + sql);
      ps = conn.prepareStatement(sql.toString());
      ps.setString(1, listboxId);
      rs = ps.executeQuery();
      // Reads at most the first matching row; a second row with the same id would be ignored
      // silently.
      if (rs.next())
      {
        listboxM.setListboxId(rs.getString("LIST_BOX_ID"));
        listboxM.setFieldId(rs.getString("FIELD_ID"));
        listboxM.setChoiceId(rs.getString("CHOICE_NO"));
        listboxM.setDisplayName(rs.getString("DISPLAY_NAME"));
        listboxM.setEnDisplayName(rs.getString("ENG_DISPLAY_NAME"));
        
        listboxM.setMapping1(rs.getString("MAPPING1"));
        listboxM.setMapping2(rs.getString("MAPPING2"));
        listboxM.setMapping3(rs.getString("MAPPING3"));
        listboxM.setMapping4(rs.getString("MAPPING4"));
        listboxM.setMapping5(rs.getString("MAPPING5"));
        
        listboxM.setMapping6(rs.getString("MAPPING6"));
        listboxM.setMapping7(rs.getString("MAPPING7"));
        listboxM.setMapping8(rs.getString("MAPPING8"));
        listboxM.setMapping9(rs.getString("MAPPING9"));
        listboxM.setMapping10(rs.getString("MAPPING10"));
        
        listboxM.setSystemId1(rs.getString("SYSTEM_ID1"));
        listboxM.setSystemId2(rs.getString("SYSTEM_ID2"));
        listboxM.setSystemId3(rs.getString("SYSTEM_ID3"));
        listboxM.setSystemId4(rs.getString("SYSTEM_ID4"));
        listboxM.setSystemId5(rs.getString("SYSTEM_ID5"));
        
        listboxM.setSystemId6(rs.getString("SYSTEM_ID6"));
        listboxM.setSystemId7(rs.getString("SYSTEM_ID7"));
        listboxM.setSystemId8(rs.getString("SYSTEM_ID8"));
        listboxM.setSystemId9(rs.getString("SYSTEM_ID9"));
        listboxM.setSystemId10(rs.getString("SYSTEM_ID10"));
        
        listboxM.setSystemId11(rs.getString("SYSTEM_ID11"));
        listboxM.setSystemId12(rs.getString("SYSTEM_ID12"));
        listboxM.setSystemId13(rs.getString("SYSTEM_ID13"));
        listboxM.setSystemId14(rs.getString("SYSTEM_ID14"));
        listboxM.setSystemId15(rs.getString("SYSTEM_ID15"));
        
        listboxM.setSystemId16(rs.getString("SYSTEM_ID16"));
        listboxM.setActiveStatus(rs.getString("ACTIVE_STATUS"));
        listboxM.setEafId(rs.getString("EAF_ID"));
        listboxM.setSeq(rs.getString("SEQ"));
        listboxM.setRemark(rs.getString("REMARK"));
        
        listboxM.setCreateBy(rs.getString("CREATE_BY"));
        // Timestamps are fetched with getString, so the model receives the driver's text form of
        // the date rather than a Timestamp.
        listboxM.setCreateDate(rs.getString("CREATE_DATE"));
        listboxM.setUpdateBy(rs.getString("UPDATE_BY"));
        listboxM.setUpdateDate(rs.getString("UPDATE_DATE"));
      }
    }
    catch (Exception e)
    {
      logger.fatal(e.getLocalizedMessage());
      throw new Exception(e.getMessage());
    }
    finally
    {
      try
      {
        closeConnection(conn, ps);
      }
      catch (Exception e)
      {
        logger.fatal(e.getLocalizedMessage());
        throw new Exception(e.getMessage());
      }
    }
    return listboxM;
  }
  
  /**
   * Builds a NEXTVAL-from-DUAL query for the named sequence, aliasing the result as LIST_BOX_ID so
   * the same column name is read whatever sequence is passed; seqId is concatenated directly into
   * the SQL text rather than bound as a parameter.
   */
  public String getUniqueBySequence(String seqId, int dbType)
    throws Exception
  {
    String uniqueId = null;
    Connection conn = null;
    PreparedStatement ps = null;
    ResultSet rs = null;
    try
    {
      conn = getConnection(dbType);
      StringBuilder SQL = new StringBuilder("");
      SQL.append("SELECT " + seqId + ".NEXTVAL LIST_BOX_ID FROM DUAL");
      
      logger.debug("SQL " + SQL);
      ps = conn.prepareStatement(SQL.toString());
      rs = ps.executeQuery();
      // Returns null when the query yields no row; createListboxMasterData would then insert with
      // a null key.
      if (rs.next()) {
        uniqueId = rs.getString("LIST_BOX_ID");
      }
    }
    catch (Exception e)
    {
      logger.fatal("ERROR", e);
      throw new Exception(e.getLocalizedMessage());
    }
    finally
    {
      try
      {
        closeConnection(conn, rs, ps);
      }
      catch (Exception e)
      {
        logger.fatal("ERROR", e);
        throw new Exception(e.getLocalizedMessage());
      }
    }
    return uniqueId;
  }
  
  /**
   * Upsert by key: an update touching no row leads to a full insert. With a null id the WHERE
   * comparison matches nothing under SQL null rules, so the call falls through to create, which
   * generates an id if Util.empty accepts null. The two statements run on separate connections, so
   * a concurrent insert of the same id between them is not guarded here.
   */
  public void saveUpdateListboxMasterData(ListboxMasterDataM listboxM)
    throws Exception
  {
    double returnRows = updateTableLIST_BOX_MASTER(listboxM);
    
    // Exact comparison with zero works because the double only ever carries an int row count.
    if (returnRows == 0) {
      createListboxMasterData(listboxM);
    }
  }
  
  /**
   * Updates only a subset of columns: MAPPING1 to MAPPING10, SYSTEM_ID1 to SYSTEM_ID16, CREATE_BY
   * and CREATE_DATE keep their stored values, so changes to those model fields are lost on the
   * update path but written on the insert path.
   */
  private double updateTableLIST_BOX_MASTER(ListboxMasterDataM listboxM) throws Exception
  {
    int returnRows = 0;
    PreparedStatement ps = null;
    Connection conn = null;
    try
    {
      conn = getConnection();
      StringBuilder sql = new StringBuilder("");
      sql.append("UPDATE LIST_BOX_MASTER ");
      sql.append(" SET FIELD_ID=?,CHOICE_NO=?,DISPLAY_NAME=?,ENG_DISPLAY_NAME=?, ");
      
      sql.append(" ACTIVE_STATUS=?,EAF_ID=?,SEQ=?,REMARK=?, UPDATE_BY = ?, UPDATE_DATE = ? ");
      
      sql.append(" WHERE LIST_BOX_ID = ? ");
      
      String dSql = sql.toString();
      logger.debug("Sql=" + dSql);
      ps = conn.prepareStatement(dSql);
      int index = 1;
      
      ps.setString(index++, listboxM.getFieldId());
      ps.setString(index++, listboxM.getChoiceId());
      ps.setString(index++, listboxM.getDisplayName());
      ps.setString(index++, listboxM.getEnDisplayName());
      
      ps.setString(index++, listboxM.getActiveStatus());
      ps.setString(index++, listboxM.getEafId());
      ps.setString(index++, listboxM.getSeq());
      ps.setString(index++, listboxM.getRemark());
      
      ps.setString(index++, listboxM.getUpdateBy());
      // UPDATE_DATE is stamped from ApplicationDate, not from the model's update date.
      ps.setTimestamp(index++, ApplicationDate.getTimestamp());
      
      // Key is bound last because it fills the WHERE placeholder after the ten SET placeholders.
      ps.setString(index++, listboxM.getListboxId());
      
      returnRows = ps.executeUpdate();
    }
    catch (Exception e)
    {
      logger.fatal(e.getLocalizedMessage());
      throw new Exception(e.getMessage());
    }
    finally
    {
      try
      {
        closeConnection(conn, ps);
      }
      catch (Exception e)
      {
        // Unlike the other methods, a failure while closing is only logged here and not rethrown,
        // so a successful update still returns its row count.
        logger.fatal(e.getLocalizedMessage());
      }
    }
    return returnRows;
  }
  
  public void deleteListboxMasterData(String listboxId)
    throws Exception
  {
    // Deleting an id that has no row affects nothing and raises no error, and the affected-row
    // count is discarded.
    deleteTableLIST_BOX_MASTER(listboxId);
  }
  
  private void deleteTableLIST_BOX_MASTER(String listboxId)
    throws Exception
  {
    PreparedStatement ps = null;
    Connection conn = null;
    try
    {
      conn = getConnection();
      
      StringBuilder sql = new StringBuilder("");
      // Omits the FROM keyword, which the database must accept for this statement to run.
      sql.append("DELETE LIST_BOX_MASTER ");
      sql.append(" WHERE LIST_BOX_ID = ?");
      
      String dSql = sql.toString();
      logger.debug("Sql=" + dSql);
      ps = conn.prepareStatement(dSql);
      ps.setString(1, listboxId);
      ps.executeUpdate();
      
    }
    catch (Exception e)
    {
      logger.fatal(e.getLocalizedMessage());
      throw new Exception(e.getMessage());
    }
    finally
    {
      try
      {
        closeConnection(conn, ps);
      }
      catch (Exception e)
      {
        logger.fatal(e.getLocalizedMessage());
        throw new Exception(e.getMessage());
      }
    }
  }
}
