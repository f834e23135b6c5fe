/*
 * Plain holder whose setters store the references they are given, with nothing copied or checked,
 * so callers share the same map and list objects.
 */
package com.mivevio.tebakgambar3.vo;

import java.util.List;
import java.util.Map;

/**
 * Replies of the system DAO: the user's alerts (ALERT_MESSAGES, ALERT_COMMANDS) and the announcements,
 * each a map of fromDate, toDate and content.
 */
public class SystemResult extends RestResult {
	private Map<String, Object> alerts;
	private List<Map<String, Object>> annoucements;

	public Map<String, Object> getAlerts() {
		return alerts;
	}
	public void setAlerts(Map<String, Object> alerts) {
		this.alerts = alerts;
	}
	public List<Map<String, Object>> getAnnoucements() {
		return annoucements;
	}
	@SuppressWarnings("unchecked")
	public void setAnnoucements(List<?> annoucements) {
		// The list arrives with any element type and is cast without a check, so an element that
		// is not a map fails only when a caller reads it through the getter.
		this.annoucements = (List<Map<String, Object>>) annoucements;
	}
}
