/*
 * Declares the data access operations for list box master records: create, fetch by list id,
 * save-or-update, delete by list id, and obtaining a unique value from a named sequence for a
 * given database type.
 */
package com.belrano.im.app.valueList.dao;

import com.belrano.im.app.valueList.model.ListboxMasterDataM;

public interface ListboxMasterDAO {
	public void createListboxMasterData(ListboxMasterDataM listboxMasterDataM) throws Exception;
	public ListboxMasterDataM getListboxMasterData(String listId) throws Exception;
    public void saveUpdateListboxMasterData(ListboxMasterDataM massterM) throws Exception;
    public void deleteListboxMasterData(String listId) throws Exception;
    public String getUniqueBySequence(String sequence, int dbType) throws Exception;
}
