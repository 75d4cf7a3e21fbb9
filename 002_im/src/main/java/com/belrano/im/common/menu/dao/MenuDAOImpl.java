/*
 * Loads menu entries from METAB_PROCESS_MENU for a set of menu IDs and row codes, widening each
 * value with a shortened form so broader entries also match. loadMenus builds one parameterised IN
 * query and binds the collected values in placeholder order. It maps each row to a MenuM and
 * returns the list sorted by numeric sequence. getConnection supplies the connection, which
 * loadMenus closes.
 */
package com.belrano.im.common.menu.dao;

import com.belrano.orig.menu.DAO.E_MenuDAOImpl;
import com.belrano.orig.menu.DAO.exception.MenuMException;
import com.belrano.orig.shared.service.OrigServiceLocator;
import com.master.model.menu.MenuM;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

import org.apache.log4j.Logger;

public class MenuDAOImpl extends E_MenuDAOImpl  {
	
	private static transient Logger logger = Logger.getLogger(MenuDAOImpl.class);
	

	/**
	 * Any failure, including a null connection from getConnection or a non-String element in
	 * either vector, surfaces as a MenuMException carrying the original message.
	 */
	@Override
	public Vector loadMenus(Vector vtMenuID, Vector vtRows)  throws MenuMException
	    {
	        PreparedStatement ps = null;
	        ResultSet rs = null;
	        Vector menus = new Vector();
	        Vector params = new Vector();
	        Connection conn = null;
	        try
	        {
	            conn = getConnection();

	           
	            StringBuilder sql = new StringBuilder("");
	            sql.append(" SELECT MENU_ID, MENU_NAME, MENU_TYPE, MENU_LEVEL, MENU_SEQUENCE, MENU_REFERENCE," );
	            sql.append("MENU_URL, ACTION_TARGET,OUTSIDE_URL ");
	            sql.append(" FROM METAB_PROCESS_MENU ");
	            // The leading empty literal keeps the IN list syntactically valid when both
	            // vectors are empty, and it lets every later value start with a comma.
	            sql.append(" WHERE MENU_ID IN (''");
	            for (int i = 0; i < vtMenuID.size(); i++)
	            {
	            	String menuID = (String) vtMenuID.get(i);
	            	sql.append(",?");
					params.add(menuID);
					// also match the ID without its last three characters
					if(menuID != null && menuID.length() > 2) {
						sql.append(",?");
						// For MNU001 the bound values are MNU001 and MNU; a three-character ID
						// adds an empty string.
						params.add(menuID.substring(0,menuID.length()-3 ));
					}
	            }
	            
	            for (int i = 0; i < vtRows.size(); i++)
	            {
	            	String row = (String) vtRows.get(i);
	            	sql.append(",?");
					params.add(row);
					// also match the first two characters of the row
					if(row != null && row.length() > 1) {
						sql.append(",?");
						// For 0102 this binds 0102 and 01; a null element is still bound, but
						// without a shortened form.
						params.add(row.substring(0,2));
					}
	            }
	          
	            sql.append(" ) ORDER BY TO_NUMBER(MENU_SEQUENCE) ");

	            String dSql = String.valueOf(sql);
	            logger.debug("SQL = " + dSql);
	            ps = conn.prepareStatement(dSql);
	            // params grows in step with each appended placeholder, so index i+1 binds the i-th
	            // value; a repeated value only repeats a match and never duplicates a returned
	            // row.
	            for (int i = 0; i < params.size(); i++)
	            {
	                ps.setString(i + 1, (String) params.get(i));
	            }
	            rs = ps.executeQuery();
	            while (rs.next())
	            {
	                MenuM prmMenuM = new MenuM();
	                prmMenuM.setMenuID(rs.getString(1));
	                prmMenuM.setMenuName(rs.getString(2));
	                prmMenuM.setMenuType(rs.getString(3));
	                prmMenuM.setMenuLevel(rs.getString(4));
	                prmMenuM.setMenuSeq(rs.getString(5));
	                prmMenuM.setMenuReference(rs.getString(6));
	                // The MENU_URL column fills the menu action field.
	                prmMenuM.setMenuAction(rs.getString(7));
	                prmMenuM.setMenuTarget(rs.getString(8));
	                prmMenuM.setOutsideURL(rs.getString(9));
	                menus.add(prmMenuM);
	            }

	        }
	        catch (Exception e)
	        {
	            logger.error(e.getMessage());
	            throw new MenuMException(e.getMessage());
	        }
	        finally
	        {
	            // Resources are closed in reverse order of opening, and a failure while closing is
	            // rethrown as MenuMException.
	            try
	            {
	                if (rs != null)
	                    rs.close();
	                if (ps != null)
	                    ps.close();
	                if (conn != null)
	                    conn.close();
	            }
	            catch (Exception e)
	            {
	                logger.fatal("Exception ", e);
	                throw new MenuMException(e.toString());
	            }
	        }
	        return menus;
	    }
	
	 /**
	  * Takes connection number 2 from OrigServiceLocator; on any error it prints the trace and
	  * returns null.
	  */
	 public Connection getConnection()
	    {
	        try
	        {
                OrigServiceLocator geService = OrigServiceLocator.getInstance();

	            return geService.getConnection(2);
	        }
	        catch (Exception e)
	        {
	            e.printStackTrace();
	        }
	        return null;
	    }

}
