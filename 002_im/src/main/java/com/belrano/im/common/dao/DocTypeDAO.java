/*
 * Declares create, read, save-or-update and delete operations for document type data; reads and
 * deletes are keyed by a document type id.
 */
package com.belrano.im.common.dao;

import com.belrano.im.app.common.model.DocTypeM;

public interface DocTypeDAO {
	
	public void createDocTypeData(DocTypeM docTypeM) throws Exception;

	public DocTypeM getDocTypeData(String docTypeId) throws Exception;
	
	public void saveUpdateDocTypeData(DocTypeM docTypeM) throws Exception;

	public void deleteDocTypeData(String docTypeId) throws Exception;
}
