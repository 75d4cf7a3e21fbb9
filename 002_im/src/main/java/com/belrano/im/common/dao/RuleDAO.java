package com.belrano.im.common.dao;

import com.belrano.im.app.common.model.ImRuleM;

import java.util.ArrayList;
import java.util.Map;

/**
 * IM_RULE rows and the doc types that IM_CONFIG links to a rule.
 */
public interface RuleDAO {
	public void createImRuleM(ImRuleM ruleM) throws Exception;
	public ImRuleM getImRuleM(Map<String, String> params) throws Exception;
	public void saveUpdateImRuleM(ImRuleM ruleM) throws Exception;
	public ArrayList<String> getFixedZoneDocType(String qr1) throws Exception;
}
