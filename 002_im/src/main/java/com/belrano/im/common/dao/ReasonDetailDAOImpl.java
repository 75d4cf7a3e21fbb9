/*
 * Inherits ObjectDAO's members and adds none; ReasonDetailDAO requires none.
 */
package com.belrano.im.common.dao;

import com.belrano.im.common.connection.ObjectDAO;

public class ReasonDetailDAOImpl extends ObjectDAO implements ReasonDetailDAO {
}
