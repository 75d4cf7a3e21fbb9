/*
 * Declares no methods, so implementing it adds no obligations.
 */
package com.belrano.im.common.dao;

public interface ReasonDetailDAO {
}
