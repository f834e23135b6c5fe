/*
 * Wraps account and system remote calls behind a singleton, following the same pattern as the quiz
 * calls. Each method builds a parameter map, calls Vdx.vnetwork.asynch, then copies the Result's
 * status flags, messages and cache flag into a UserResult or SystemResult tagged with the method
 * name. appVersionAllow and login set the network layer's username and password before sending. On
 * success, login removes the cached "getUser" and "getAssignments" entries and reads the user id
 * from the payload. putMessages sends its request without reporting anything back.
 */
package com.mivevio.tebakgambar3.dao;

import com.mivevio.tebakgambar3.model.Result;
import com.mivevio.tebakgambar3.vo.IRestCallback;
import com.mivevio.tebakgambar3.vo.SystemResult;
import com.mivevio.tebakgambar3.vo.UserResult;
import com.melleria.engines.Vdx;
import com.melleria.interfaces.INetworkCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SystemDao {

    /**
     * Lazily created single instance returned by get(); the class holds no other state.
     */
    private static SystemDao dao;

    private SystemDao(){}

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static SystemDao get(){
        if (dao==null)dao = new SystemDao();
        return dao;
    }

    /**
     * Sends the app version string and reports whether the server accepted it only through the
     * UserResult's status flags; no payload is read.
     */
    public void appVersionAllow(int prio, String version, final IRestCallback callback){
        Map<String, Object> param = new HashMap<>();
        param.put("version", version);
        // Set on the shared Vdx.vnetwork object before asynch is called for this request.
        Vdx.vnetwork.setUsernamePassword("API_USERNAME","API_PASSWORD");
        Vdx.vnetwork.asynch(prio, "appVersionAllow", param, null, new INetworkCallback() {
            @Override
            public void callback(Result result) {
                UserResult user = new UserResult();
                user.setSuccess(result.isSuccess());
                user.setFail(result.isFail());
                user.setError(result.isError());
                user.setMessages(result.getMessages());
                user.setMethodName("appVersionAllow");
                user.setCache(result.isCache());
                if (callback!=null)
                    callback.jsonresult(user);
            }
        });
    }

    /**
     * Trims both username and password before sending, so both must be non-null.
     */
    public void login(int prio, String username, String password, final IRestCallback callback){
        Map<String, Object> param = new HashMap<>();
        param.put("userName", username.trim());
        param.put("password", password.trim());
        Vdx.vnetwork.setUsernamePassword("API_USERNAME","API_PASSWORD");
        Vdx.vnetwork.asynch(prio, "login", param, null, new INetworkCallback() {
            @Override
            public void callback(Result result) {
                UserResult user = new UserResult();
                user.setSuccess(result.isSuccess());
                user.setFail(result.isFail());
                user.setError(result.isError());
                user.setMessages(result.getMessages());
                user.setMethodName("login");
                user.setCache(result.isCache());
                if (user.isSuccess()){
                    // Removing these keys stops the next getUser call and QuizDao.getAssignments
                    // from being answered with entries cached before this login.
                    Vdx.vnetwork.removeCached("getUser");
                    Vdx.vnetwork.removeCached("getAssignments");
                    // The payload is a map whose userId may be any number or numeric string;
                    // String.valueOf and then Long.valueOf turns e.g. Integer 15 into 15L.
                    user.setUserId(Long.valueOf(String.valueOf(((HashMap<String, Object>)result.getObject()).get("userId"))));
                }
                if (callback!=null)
                    callback.jsonresult(user);
            }
        });
    }

    /**
     * Sends the token under the key "deviceId" for the given user; only status flags come back.
     */
    public void updateToken(int prio, Long userId, String token, final IRestCallback callback){
        Map<String, Object> param = new HashMap<>();
        param.put("userId", userId);
        param.put("deviceId", token);
        Vdx.vnetwork.asynch(prio, "updateToken", param, null, new INetworkCallback() {
            @Override
            public void callback(Result result) {
                UserResult user = new UserResult();
                user.setSuccess(result.isSuccess());
                user.setFail(result.isFail());
                user.setError(result.isError());
                user.setMessages(result.getMessages());
                user.setMethodName("updateToken");
                user.setCache(result.isCache());
                if (callback!=null)
                    callback.jsonresult(user);
            }
        });
    }

    /**
     * Fetches announcements with no parameters; on success the payload is stored as a list of
     * strings, and otherwise the list is left unset.
     */
    public void getAnnouncement(int prio, final IRestCallback callback){
        Map<String, Object> param = new HashMap<>();
        Vdx.vnetwork.asynch(prio, "getAnnouncement", param, null, new INetworkCallback() {
            @Override
            public void callback(Result result) {
                SystemResult system = new SystemResult();
                system.setSuccess(result.isSuccess());
                system.setFail(result.isFail());
                system.setError(result.isError());
                system.setMessages(result.getMessages());
                system.setMethodName("getAnnouncement");
                system.setCache(result.isCache());
                if (system.isSuccess()){
                    system.setAnnoucements((List<String>)result.getObject());

                }
                if (callback!=null)
                    callback.jsonresult(system);
            }
        });
    }

    /**
     * On success the alerts payload map is stored unchanged on the SystemResult.
     */
    public void getAlerts(int prio, Long userId, final IRestCallback callback){
        Map<String, Object> param = new HashMap<>();
        param.put("userId", userId);
        Vdx.vnetwork.asynch(prio, "getAlerts", param, null, new INetworkCallback() {
            @Override
            public void callback(Result result) {
                SystemResult system = new SystemResult();
                system.setSuccess(result.isSuccess());
                system.setFail(result.isFail());
                system.setError(result.isError());
                system.setMessages(result.getMessages());
                system.setMethodName("getAlerts");
                system.setCache(result.isCache());
                if (system.isSuccess()){
                    system.setAlerts(((Map<String, Object>) result.getObject()));

                }
                if (callback!=null)
                    callback.jsonresult(system);
            }
        });
    }

    /**
     * Sends a fixed message text from fromUserId to userId, which goes out as toUserId; the
     * callback is empty, so the caller never learns of success or failure.
     */
    public void putMessages(int prio, Long fromUserId, Long userId){
        Map<String, Object> param = new HashMap<>();
        param.put("fromUserId", fromUserId);
        param.put("toUserId", userId);
        param.put("message", "Membuka kuis kamu");
        Vdx.vnetwork.asynch(prio, "putMessages", param, null, new INetworkCallback() {
            @Override
            public void callback(Result result) {

            }
        });
    }

}
