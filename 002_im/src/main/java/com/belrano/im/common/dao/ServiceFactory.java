/*
 * Hands out DAO implementations by interface, so callers such as RuleDAOImpl depend only on the
 * interface type. Each method builds a new instance on every call and nothing is cached or shared,
 * so any state an implementation keeps lasts only as long as the caller holds it.
 */
package com.belrano.im.common.dao;

public class ServiceFactory {
	
	public static ServiceDAO getServiceDAO(){
		return new ServiceDAOImpl();
	}	
	
	public static DocTypeDAO getDocTypeDAO(){
		return new DocTypeDAOImpl();
	}
	
	public static ImageDAO getImageDAO(){
		return new ImageDAOImpl();
	}
	
	public static ImJobDAO getImJobDAO(){
		return new ImJobDAOImpl();
	}
	
	public static CustomerDAO getCustomerDAO(){
		return new CustomerDAOImpl();
	}
	
	public static ReasonDAO getReasonDAO(){
		return new ReasonDAOImpl();
	}
	
	public static ReasonDetailDAO getReasonDetailDAO(){
		return new ReasonDetailDAOImpl();
	}
	
	public static RuleDAO getRuleDAO(){
		return new RuleDAOImpl();
	}
	
	public static FollowupReasonDAO getFollowupReasonDAO(){
		return new FollowupReasonDAOImpl();
	}
	
	public static FollowupReasonDetailDAO getFollowupReasonDetailDAO(){
		return new FollowupReasonDetailDAOImpl();
	}
	
	public static TransactionDAO getTransactionDAO(){
		return new TransactionDAOImpl();
	}
}
