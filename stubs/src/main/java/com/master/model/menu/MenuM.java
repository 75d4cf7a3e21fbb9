package com.master.model.menu;

import java.io.Serializable;

/**
 * Stand-in for the framework's menu bean: the fields MenuDAOImpl sets.
 */
public class MenuM implements Serializable, Cloneable {

	private String menuID;
	private String menuName;
	private String menuType;
	private String menuLevel;
	private String menuSeq;
	private String menuReference;
	private String menuAction;
	private String menuTarget;
	private String outsideURL;

	public String getMenuID() {
		return menuID;
	}
	public void setMenuID(String menuID) {
		this.menuID = menuID;
	}
	public String getMenuName() {
		return menuName;
	}
	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}
	public String getMenuType() {
		return menuType;
	}
	public void setMenuType(String menuType) {
		this.menuType = menuType;
	}
	public String getMenuLevel() {
		return menuLevel;
	}
	public void setMenuLevel(String menuLevel) {
		this.menuLevel = menuLevel;
	}
	public String getMenuSeq() {
		return menuSeq;
	}
	public void setMenuSeq(String menuSeq) {
		this.menuSeq = menuSeq;
	}
	public String getMenuReference() {
		return menuReference;
	}
	public void setMenuReference(String menuReference) {
		this.menuReference = menuReference;
	}
	public String getMenuAction() {
		return menuAction;
	}
	public void setMenuAction(String menuAction) {
		this.menuAction = menuAction;
	}
	public String getMenuTarget() {
		return menuTarget;
	}
	public void setMenuTarget(String menuTarget) {
		this.menuTarget = menuTarget;
	}
	public String getOutsideURL() {
		return outsideURL;
	}
	public void setOutsideURL(String outsideURL) {
		this.outsideURL = outsideURL;
	}
}
