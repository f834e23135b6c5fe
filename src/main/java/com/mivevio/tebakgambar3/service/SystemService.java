/*
 * Lazily created singleton that forwards system requests unchanged to the SystemDao singleton:
 * version checks, login, token updates, announcements, alerts and messages.
 */
package com.mivevio.tebakgambar3.service;

import com.mivevio.tebakgambar3.dao.SystemDao;
import com.mivevio.tebakgambar3.vo.IRestCallback;

public class SystemService {
	private static SystemService service;
	
	private SystemService() {
	}
	
	/**
	 * The first call creates the instance; later calls return the same one.
	 */
	public static SystemService get(){
		if(service == null)
			service = new SystemService();
		return service;
	}

	public void appVersionAllow(int priority, String version, IRestCallback callback){
		SystemDao.get().appVersionAllow(priority, version, callback);
	}
	public void login(int priority, String username, String password, IRestCallback callback){
		SystemDao.get().login(priority, username, password, callback);
	}
	public void updateToken(int priority, Long id, String token, IRestCallback callback){
		SystemDao.get().updateToken(priority, id, token, callback);
	}
	public void getAnnouncement(int priority, IRestCallback callback){
		SystemDao.get().getAnnouncement(priority, callback);
	}
	public void getAlerts(int priority, Long id, IRestCallback callback){
		SystemDao.get().getAlerts(priority, id, callback);
	}
	public void putMessages(int priority, Long id_from, Long id){
		// Takes no callback, so nothing is passed along that could report a result back to the
		// caller.
		SystemDao.get().putMessages(priority, id_from, id);
	}
}
