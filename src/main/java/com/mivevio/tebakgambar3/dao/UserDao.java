/*
 * Fetches, creates and updates user accounts, avatars and friend relations through the
 * asynchronous network layer. Each public request method builds a parameter map, sends it with
 * Vdx.vnetwork.asynch, and in the reply callback copies the success, fail, error, messages and
 * cache flags into a new UserResult before handing it to the optional IRestCallback. Only the
 * avatar and getUser requests pass a cache key. updateUser and approveRelation clear those cached
 * entries when they succeed, so later reads fetch fresh data. Avatars are decoded from Base64,
 * clipped to a circle by roundPixmap and wrapped in a drawable.
 */
package com.mivevio.tebakgambar3.dao;

import com.mivevio.tebakgambar3.model.Result;
import com.mivevio.tebakgambar3.vo.IRestCallback;
import com.mivevio.tebakgambar3.vo.UserResult;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Base64Coder;
import com.melleria.engines.Vdx;
import com.melleria.interfaces.INetworkCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserDao {

	/**
	 * The single shared instance; it stays null until the first call to get().
	 */
	private static UserDao dao;
	
	/**
	 * Private, so get() is the only way to obtain an instance.
	 */
	private UserDao(){}
	
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static UserDao get(){
		if(dao == null){
			dao = new UserDao();
		}
		return dao;
	}
	
	/**
	 * The reply object is read as a Base64 string holding the encoded image bytes. The callback
	 * runs whether or not the request succeeds, and the drawable is set only on success.
	 */
	public void loadImageUser(int priority, final Long userId, final IRestCallback callback){
		// The key includes the user id, so each user's image is cached separately; updateUser
		// removes this same key after a successful update.
		final String cacheName = "loadImageUser"+userId;
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("name", String.valueOf(userId));
		Vdx.vnetwork.asynch(priority, "loadImageUser", param, cacheName, new INetworkCallback() {
			@Override
			public void callback(Result result) {
				UserResult user = new UserResult();
				user.setSuccess(result.isSuccess());
				user.setFail(result.isFail());
				user.setError(result.isError());
				user.setMessages(result.getMessages());
				user.setMethodName("loadImageUser");
				// The cache flag comes from asking the network layer about this key, not from
				// result.isCache() as in the other methods.
				user.setCache(Vdx.vnetwork.isCached(cacheName));
				
				if(user.isSuccess()){
					byte[] bytes = Base64Coder.decode((String)result.getObject());
					
					Pixmap image = new Pixmap(bytes, 0, bytes.length);
					// roundPixmap returns its argument unchanged for a non-square image, so both
					// names can refer to one pixmap; the check below keeps it from being disposed
					// twice.
					Pixmap pixmap = roundPixmap(image);
					Texture texture = new Texture(pixmap);
					texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
					// The texture holds its own copy of the pixels.
					if(pixmap != image) image.dispose();
					// Disposing here is done only after the Texture has been built from the
					// pixmap.
					pixmap.dispose();
					user.setTextureRegionDrawable(new TextureRegionDrawable(new TextureRegion(texture)));
				}
				if(callback != null){
					callback.jsonresult(user);
				}
			}
		});
	}
	
	/**
	 * The four text fields are trimmed before sending, so none of them may be null; the encoded
	 * value is passed through untouched.
	 */
	public void updateUser(int priority, final UserResult pUser, final IRestCallback callback){
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("userId", pUser.getUserId());
		param.put("userName", pUser.getUserName().trim());
		param.put("password", pUser.getPassword().trim());
		param.put("name", pUser.getName().trim());
		param.put("email", pUser.getEmail().trim());
		param.put("encoded", pUser.getEncoded());
		
		Vdx.vnetwork.asynch(priority, "updateUser", 
				param, null, new INetworkCallback() {
					@Override
					public void callback(Result result) {
						UserResult user = new UserResult();
						user.setSuccess(result.isSuccess());
						user.setFail(result.isFail());
						user.setError(result.isError());
						user.setMessages(result.getMessages());
						user.setMethodName("updateUser");
						user.setCache(result.isCache());
						if(user.isSuccess()){
							// After a successful update, both the cached avatar and the cached
							// getUser reply are dropped, so the next loadImageUser or getUser call
							// fetches from the server. The key must match the one built in
							// loadImageUser.
							Vdx.vnetwork.removeCached("loadImageUser"+pUser.getUserId());
							Vdx.vnetwork.removeCached("getUser");
						}
						if(callback != null){
							callback.jsonresult(user);
						}
					}
				});
	}
	
	/**
	 * userId is optional and is left out of the parameters when null; userName is required because
	 * it is trimmed.
	 */
	public void checkUser(int priority, final Long userId, final String userName, final IRestCallback callback){
		Map<String, Object> param = new HashMap<String, Object>();
		if(userId != null){
			param.put("userId", userId);
		}
		param.put("userName", userName.trim());
		
		// Credentials are set on the network layer before the request is queued; saveUser does the
		// same.
		Vdx.vnetwork.setUsernamePassword("SERVICE_USERNAME", "SERVICE_PASSWORD");
		
		Vdx.vnetwork.asynch(priority, "checkUser", 
				param, null, new INetworkCallback() {
					@Override
					public void callback(Result result) {
						UserResult user = new UserResult();
						user.setSuccess(result.isSuccess());
						user.setFail(result.isFail());
						user.setError(result.isError());
						user.setMessages(result.getMessages());
						user.setMethodName("checkUser");
						user.setCache(result.isCache());
						if(callback != null){
							callback.jsonresult(user);
						}
					}
				});		
	}
	
	
	/**
	 * Unlike updateUser, no userId is sent. The same fields are trimmed and must be non-null.
	 */
	public void saveUser(int priority, final UserResult pUser, final IRestCallback callback){
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("userName", pUser.getUserName().trim());
		param.put("password", pUser.getPassword().trim());
		param.put("name", pUser.getName().trim());
		param.put("email", pUser.getEmail().trim());
		param.put("encoded", pUser.getEncoded());
		Vdx.vnetwork.setUsernamePassword("SERVICE_USERNAME", "SERVICE_PASSWORD");
		
		Vdx.vnetwork.asynch(priority, "saveUser", 
				param, null, new INetworkCallback() {
					@Override
					public void callback(Result result) {
						UserResult user = new UserResult();
						user.setSuccess(result.isSuccess());
						user.setFail(result.isFail());
						user.setError(result.isError());
						user.setMessages(result.getMessages());
						user.setMethodName("saveUser");
						user.setCache(result.isCache());
						if(callback != null){
							callback.jsonresult(user);
						}
					}
				});
	}
	
	/**
	 * The reply is cached under the fixed key "getUser" whatever userId is requested, and that
	 * entry is what the no-argument getUser() reads.
	 */
	public void getUser(int priority, final Long userId, final IRestCallback callback){
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("userId", userId);
		Vdx.vnetwork.asynch(priority, "getUser", param, 
				"getUser", new INetworkCallback() {
					@Override
					public void callback(Result result) {
						UserResult user = toUserResult(result);
						if(callback != null){
							callback.jsonresult(user);
						}
					}
				});
	}
	
	/**
	 * Reads synchronously from the cache with no network call, and returns null if no getUser
	 * reply is cached.
	 */
	public UserResult getUser(){
		Result result = Vdx.vnetwork.getCached("getUser");
		if(result == null){
			return null;
		}else{
			return toUserResult(result);
		}
	}
	
	/**
	 * userId and name are sent as they are, even when null. Each entry in the reply list becomes a
	 * friend with only an id and a name.
	 */
	public void searchUser(int priority, final UserResult user, final Integer page, final IRestCallback callback){
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("userId", user.getUserId());
		param.put("name", user.getName());
		param.put("page", page);
		
		Vdx.vnetwork.asynch(priority, "searchUser", 
				param, null, new INetworkCallback() {
					@Override
					public void callback(Result result) {
						// The callback fires on every outcome, so the caller can report a failed
						// or error result.
						UserResult user = new UserResult();
						user.setSuccess(result.isSuccess());
						user.setFail(result.isFail());
						user.setError(result.isError());
						user.setMessages(result.getMessages());
						user.setMethodName("searchUser");
						user.setCache(result.isCache());
						
						user.setFriends(new ArrayList<UserResult>());
						List<Map<String, Object>> players = (List<Map<String, Object>>)result.getObject();
						if(players != null){
							for(Map<String, Object> player : players){
								UserResult friend = new UserResult();
								// Going through String.valueOf accepts any value whose text is a
								// whole number, for example Integer 42 becomes "42" and then 42L.
								friend.setUserId(Long.valueOf(String.valueOf(player.get("userId"))));
								friend.setName((String)player.get("name"));
								user.getFriends().add(friend);
							}
						}
						if(callback != null){
							callback.jsonresult(user);
						}
					}
				});
	}
	
	public void saveRelation(int priority, final Long userId, final Long friendId, final IRestCallback callback){
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("userId", userId);
		param.put("friendId", friendId);
		Vdx.vnetwork.asynch(priority, "saveRelation", 
				param, null, new INetworkCallback() {
					@Override
					public void callback(Result result) {
						UserResult user = new UserResult();
						user.setSuccess(result.isSuccess());
						user.setFail(result.isFail());
						user.setError(result.isError());
						user.setMessages(result.getMessages());
						user.setMethodName("saveRelation");
						user.setCache(result.isCache());
						if(callback != null){
							callback.jsonresult(user);
						}
					}
				});
	}
	
	
	/**
	 * On success the cached getUser reply is removed, since that reply carries the friends list
	 * that toUserResult builds.
	 */
	public void approveRelation(int priority, final Long relationId, final IRestCallback callback){
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("relationId", relationId);
		Vdx.vnetwork.asynch(priority, "approveRelation", param, null, new INetworkCallback() {
			@Override
			public void callback(Result result) {
				UserResult user = new UserResult();
				user.setSuccess(result.isSuccess());
				user.setFail(result.isFail());
				user.setError(result.isError());
				user.setMessages(result.getMessages());
				user.setMethodName("approveRelation");
				user.setCache(result.isCache());
				
				if(user.isSuccess()){
					Vdx.vnetwork.removeCached("getUser");
				}
				
				if(callback != null){
					callback.jsonresult(user);
				}
			}
		});
	}
	
	/**
	 * Unlike approveRelation, no cache entry is cleared here.
	 */
	public void rejectRelation(int priority, final Long relationId, final IRestCallback callback){
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("relationId", relationId);
		Vdx.vnetwork.asynch(priority, "rejectRelation", param, null, new INetworkCallback() {
			@Override
			public void callback(Result result) {
				UserResult user = new UserResult();
				user.setSuccess(result.isSuccess());
				user.setFail(result.isFail());
				user.setError(result.isError());
				user.setMessages(result.getMessages());
				user.setMethodName("rejectRelation");
				user.setCache(result.isCache());

				if(callback != null){
					callback.jsonresult(user);
				}
			}
		});
	}
	
	/**
	 * Each pending entry carries its relationId, which is the value approveRelation and
	 * rejectRelation expect.
	 */
	public void getPendingRelation(int priority, final Long userId, final IRestCallback callback){
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("userId", userId);
		Vdx.vnetwork.asynch(priority, "getPendingRelation", param, null, new INetworkCallback() {
			@Override
			public void callback(Result result) {
				UserResult user = new UserResult();
				user.setSuccess(result.isSuccess());
				user.setFail(result.isFail());
				user.setError(result.isError());
				user.setMessages(result.getMessages());
				user.setMethodName("getPendingRelation");
				user.setCache(result.isCache());
				user.setFriends(new ArrayList<UserResult>());
				
				List<Map<String, Object>> objects = (List<Map<String, Object>>)result.getObject();
				// A reply without relations leaves the list empty.
				if(objects != null){
					for(Map<String, Object> object : objects){
						UserResult friend = new UserResult();
						friend.setRelationId(Long.valueOf(String.valueOf(object.get("relationId"))));
						friend.setUserId(Long.valueOf(String.valueOf(object.get("userId"))));
						friend.setName((String)object.get("name"));
						user.getFriends().add(friend);
					}
				}
				
				if(callback != null){
					callback.jsonresult(user);
				}
			}
		});
	}
	
	
	//PRIVATE----------------------------------
	
	private UserResult toUserResult(Result result){
		// Shared by both getUser variants, so the method name is always "getUser". Profile and
		// friend fields are filled only on success.
		UserResult user = new UserResult();
		user.setSuccess(result.isSuccess());
		user.setFail(result.isFail());
		user.setError(result.isError());
		user.setMessages(result.getMessages());		
		user.setMethodName("getUser");
		user.setCache(result.isCache());
		if(result.isSuccess()){
			// On success the reply object must be a map; a null map or missing userId would throw
			// below.
			final Map<String, Object> map = (HashMap<String, Object>)result.getObject();
			user.setUserName((String)map.get("userName"));
			
			// the password is taken from the locally saved state, not from the server
			user.setPassword(Vdx.vgame.getSavedState().password);
			// The confirm field mirrors the saved password, so the two fields start out equal.
			user.setConfirmPassword(user.getPassword());
			
			user.setName((String)map.get("name"));
			user.setEmail((String)map.get("email"));
			user.setUpdatedDate((String)map.get("updatedDate"));
			user.setUserId(Long.valueOf(map.get("userId").toString()));
			user.setUnsolved((Integer)map.get("unsolved"));
			
			user.setFriends(new ArrayList<UserResult>());
			Object oFriends = map.get("friends");
			List<Map<String, Object>> friends = new ArrayList<Map<String, Object>>();
			// The friends value may arrive either as a libGDX Array or as a java.util.List; an
			// Array is copied into a list so that one loop handles both. A null value leaves the
			// list empty.
			if(oFriends instanceof Array){
				Array<Map<String, Object>> arrays = (Array<Map<String, Object>>) oFriends;
				for(Map<String, Object> subarray : arrays){
					friends.add(subarray);
				}
			}else if(oFriends != null){
				friends = (List<Map<String, Object>>)oFriends;
			}
			
			// Each friend gets its id, name, status, unsolved count and updated date.
			for(Map<String, Object> friendMap : friends){
				UserResult friend = new UserResult();
				friend.setUserId(Long.valueOf(String.valueOf(friendMap.get("userId"))));
				friend.setName((String)friendMap.get("name"));
				friend.setStatus((String)friendMap.get("status"));
				friend.setUnsolved((Integer)friendMap.get("unsolved"));
				friend.setUpdatedDate((String)friendMap.get("updatedDate"));
				user.getFriends().add(friend);
			}
		}
		return user;
	}
	
	
	/**
	 * Returns a new RGBA8888 pixmap of the same size in which pixels inside the inscribed circle
	 * are copied and all others are made fully transparent. The caller owns the returned pixmap
	 * and the input.
	 */
	public Pixmap roundPixmap(Pixmap pixmap) {
		int width = pixmap.getWidth();
		int height = pixmap.getHeight();

		Pixmap round = new Pixmap(pixmap.getWidth(), pixmap.getHeight(),
				Pixmap.Format.RGBA8888);
		// A non-square input is returned as is, and the unused buffer is released first.
		if (width != height) {
			round.dispose();
			return pixmap;
		}

		// For a 4x4 image the radius is 2.0. Pixel (2,2) has distance 0 and is kept, while corner
		// (0,0) has distance sqrt(8), about 2.83, and becomes transparent.
		double radius = width / 2.0d;

		for (int x = 0; x < height; x++)
			for (int y = 0; y < width; y++) {
				double distXSquare = (radius - x) * (radius - x);
				double distYSquare = (radius - y) * (radius - y);
				// The test is strict, so a pixel exactly on the radius is cleared. For example,
				// (0,2) in a 4x4 image has distance exactly 2.0 and is cleared.
				if (Math.sqrt(distXSquare + distYSquare) < radius) {
					round.drawPixel(x, y, pixmap.getPixel(x, y));
				} else {
					round.drawPixel(x, y, 0x00000000);
				}
			}

		return round;
	}	
}
