/*
 * Declares creation, lookup by doc type id, saveUpdate and two delete overloads for
 * ImDocTypeReasonDataM values; every method may throw Exception.
 */
package com.belrano.im.app.valueList.dao;

import com.belrano.im.app.valueList.model.ImDocTypeReasonDataM;

import java.util.ArrayList;

/**
 * IM_DOCTYPE_REASON rows keyed by doc type id and reason id.
 */
public interface ImDocTypeReasonDAO {
	public void createImDocTypeReasonData(ImDocTypeReasonDataM ReasonM) throws Exception;
	public ArrayList<ImDocTypeReasonDataM> getImDocTypeData(String docTypeId) throws Exception;
	public void saveUpdateImDocTypeReasonData(ImDocTypeReasonDataM reasonM) throws Exception;
	/**
	 * The doc type id is an int here but a String in the lookup and in the list overload below.
	 */
	public void deleteImDocTypeReasonData(int docId, String ReasonId) throws Exception;
	public void deleteImDocTypeReasonData(String docTypeId,ArrayList<ImDocTypeReasonDataM> docTypeReasons) throws Exception;
}
