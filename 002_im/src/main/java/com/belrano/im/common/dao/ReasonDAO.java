/*
 * Contract for creating, listing, updating and deleting ReasonM records keyed by reason code and
 * reason type.
 */
package com.belrano.im.common.dao;

import com.belrano.im.app.common.model.ReasonM;

import java.util.ArrayList;

public interface ReasonDAO {
	public void createReasonData(ReasonM reasonM)throws Exception;
	public ArrayList<ReasonM> getReasonData(String reasonCode, String reasonType)throws Exception;
	public void saveUpdateReasonData(ReasonM reasonM)throws Exception;
	public void deleteReasonData(String reasonCode, String reasonType)throws Exception;
}
