package com.belrano.orig.menu.DAO;

import com.belrano.orig.menu.DAO.exception.MenuMException;

import java.util.Vector;

/**
 * Stand-in for the framework's menu DAO contract.
 */
public interface MenuMDAO {

	Vector loadMenus(Vector vtMenuID, Vector vtRows) throws MenuMException;
}
