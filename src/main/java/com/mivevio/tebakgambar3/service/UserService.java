/*
 * Lazily created singleton that forwards user and friend-relation requests to the UserDao
 * singleton, passing the priority, identifiers and callback through unchanged.
 */
package com.mivevio.tebakgambar3.service;

import com.mivevio.tebakgambar3.dao.UserDao;
import com.mivevio.tebakgambar3.vo.IRestCallback;
import com.mivevio.tebakgambar3.vo.UserResult;

public class UserService {
	private static UserService service;
	
	private UserService() {
	}
	
	/**
	 * Created on first use; the private constructor makes this the only way to obtain the
	 * instance.
	 */
	public static UserService get(){
		if(service == null)
			service = new UserService();
		return service;
	}

	public void loadImageUser(int priority, Long user_id, IRestCallback callback){
		UserDao.get().loadImageUser(priority, user_id, callback);
	}
	public void updateUser(int priority, UserResult user, IRestCallback callback){
	    UserDao.get().updateUser(priority, user, callback);
	}
	public void checkUser(int priority, Long user_id, String user_name, IRestCallback callback){
		UserDao.get().checkUser(priority, user_id, user_name, callback);
	}
	public void saveUser(int priority, UserResult user, IRestCallback callback){
		UserDao.get().saveUser(priority, user, callback);
	}
	public void getUser(int priority, Long user_id, IRestCallback callback){
		// The two getUser overloads differ: this one delivers its result through the callback,
		// while the no-argument one returns a UserResult straight from UserDao.
		UserDao.get().getUser(priority, user_id, callback);
	}
	public UserResult getUser(){
		return UserDao.get().getUser();
	}
	public void searchUser(int priority, UserResult user, Integer page, IRestCallback callback){
		// Searches with the given UserResult and page number, both forwarded unchanged.
		UserDao.get().searchUser(priority, user, page, callback);
	}
	public void saveRelation(int priority, Long user_id, Long friend_id, IRestCallback callback){
		UserDao.get().saveRelation(priority, user_id, friend_id, callback);
	}
	public void approveRelation(int priority, Long relation_id, IRestCallback callback){
		// Approve and reject take a relation id, not the two user ids that saveRelation uses.
		UserDao.get().approveRelation(priority, relation_id, callback);
	}
	public void rejectRelation(int priority, Long relation_id, IRestCallback callback){
		UserDao.get().rejectRelation(priority, relation_id, callback);
	}
	public void getPendingRelation(int priority, Long user_id, IRestCallback callback){
		UserDao.get().getPendingRelation(priority, user_id, callback);
	}
}
