/*
 * Declares how log data is stored: logon events with a description and time, history records and
 * logon records, each able to throw any exception.
 */
package com.belrano.im.common.logs.dao;

import com.belrano.orig.inf.log.model.HistoryDataM;
import com.belrano.orig.profile.model.LogonDataM;

import java.sql.Timestamp;

public interface LogDAO {
	
	boolean logs(LogonDataM logonDataM, String logTemp, String description, Timestamp logTime) throws Exception;
	
	void saveHistoryDataM(HistoryDataM historyDataM) throws Exception;
	
	void saveLog(LogonDataM log) throws Exception;
}
