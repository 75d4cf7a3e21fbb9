package com.belrano.orig.menu.DAO;

/**
 * Stand-in for the framework's menu DAO base class; MenuDAOImpl extends it and supplies loadMenus.
 */
public abstract class E_MenuDAOImpl implements MenuMDAO {
}
