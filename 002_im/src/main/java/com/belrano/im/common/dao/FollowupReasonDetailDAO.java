/*
 * Declares the detail operations that FollowupReasonDAOImpl relies on: lookup by reason id, plus
 * delete, update and create, which run on a connection the caller supplies.
 */
package com.belrano.im.common.dao;

import com.belrano.im.app.common.model.FollowupReasonDetailM;

import java.sql.Connection;
import java.util.List;

public interface FollowupReasonDetailDAO {

	List<FollowupReasonDetailM> findFollowupReasonDetail(String reason_id) throws Exception;
	
	void deleteFollowupReasonDetail(String reason_id, String fld_name, Connection conn) throws Exception;

	void updateFollowupReasonDetail(FollowupReasonDetailM followUpReasonDetail, Connection conn) throws Exception;

	void createFollowupReasonDetail(FollowupReasonDetailM followUpReasonDetail, Connection conn) throws Exception;
}
