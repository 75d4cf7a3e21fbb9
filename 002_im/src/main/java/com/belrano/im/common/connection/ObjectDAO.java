package com.belrano.im.common.connection;

import com.belrano.orig.shared.service.OrigServiceLocator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * Base of every DAO: connections come from OrigServiceLocator, and each close method closes what
 * it is given, skipping nulls.
 */
public class ObjectDAO {
	
	/**
	 * The database type MenuDAOImpl asks the locator for.
	 */
	private static final int DEFAULT_DB_TYPE = 2;
	
	public Connection getConnection() throws Exception {
		return getConnection(DEFAULT_DB_TYPE);
	}
	
	public Connection getConnection(int dbType) throws Exception {
		return OrigServiceLocator.getInstance().getConnection(dbType);
	}
	
	public void closeConnection(Connection conn) throws Exception {
		if (conn != null) conn.close();
	}
	
	public void closeConnection(PreparedStatement ps) throws Exception {
		closeStatement(ps);
	}
	
	public void closeConnection(Connection conn, PreparedStatement ps) throws Exception {
		closeConnection(conn, null, ps);
	}
	
	public void closeConnection(Connection conn, ResultSet rs, PreparedStatement ps) throws Exception {
		try {
			if (rs != null) rs.close();
			closeStatement(ps);
		} finally {
			closeConnection(conn);
		}
	}
	
	public void closeStatement(PreparedStatement ps) throws Exception {
		if (ps != null) ps.close();
	}
}
