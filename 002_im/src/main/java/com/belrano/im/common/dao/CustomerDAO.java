/*
 * Declares persistence operations for customer records keyed by transaction id and applicant type;
 * the overloads that take a Connection run on a connection the caller supplies.
 */
package com.belrano.im.common.dao;

import com.belrano.im.app.common.model.CustomerM;

import java.sql.Connection;

public interface CustomerDAO {
	
	void createCustomerM(CustomerM customerM, Connection conn) throws Exception;

	CustomerM getCustomerM(String transactionId, String applicantType) throws Exception;

	void saveUpdateCustomerM(CustomerM customerM, Connection conn) throws Exception;
	
	void saveUpdateCustomerM(CustomerM customerM) throws Exception;

	void deleteCustomerM(String transactionID, String applicantType) throws Exception;
}
