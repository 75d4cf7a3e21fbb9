/*
 * Returns a new MenuDAOImpl as the MenuMDAO on each call.
 */
package com.belrano.im.common.menu.dao;

import com.belrano.orig.menu.DAO.MenuMDAO;

public class MenuDAOFactory {
	public static MenuMDAO getMenuMDAO(){
		return new MenuDAOImpl();
	}
}
