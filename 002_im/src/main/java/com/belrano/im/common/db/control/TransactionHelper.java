package com.belrano.im.common.db.control;

import java.sql.Connection;

/**
 * One step of a unit of work: the caller opens the connection, hands it in, and commits or rolls
 * back.
 */
public abstract class TransactionHelper {
	
	public abstract void processTransaction(Object objectModel, Connection conn) throws Exception;
}
