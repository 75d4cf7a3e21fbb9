/*
 * Defines one method that handles a servlet request and returns a String.
 */
package com.belrano.im.pattern.control;

import javax.servlet.http.HttpServletRequest;

public interface AjaxInf {


    public String processAction(HttpServletRequest request) throws Exception;

}
