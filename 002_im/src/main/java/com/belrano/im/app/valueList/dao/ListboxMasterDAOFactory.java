/*
 * Returns a new ListboxMasterDAOImpl on each call, typed as the interface.
 */
package com.belrano.im.app.valueList.dao;

public class ListboxMasterDAOFactory {
	public static ListboxMasterDAO getListboxMasterDAO(){
		return new ListboxMasterDAOImpl();
	}
}
