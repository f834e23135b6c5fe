package com.melleria.interfaces;

import com.mivevio.tebakgambar3.model.Result;

public interface INetwork {
    /**
     * Numbered 0 to 3, from IMMEDIATE to LOW.
     */
    int IMMEDIATE = 0;
    int HIGH = 1;
    int NORMAL = 2;
    int LOW = 3;

    public void setUrl(String url);

    public void setUsernamePassword(String username, String password);

    public Object toObject(String json, Class type);

    /**
     * Sending your data Pojo to the server
     *
     * @param method
     * @param path
     * @param data
     * @param cache
     * @param callback
     */
    public void asynch(int method, String path, Object data, String cache, INetworkCallback callback);

    /**
     * Uses the same Result type that asynch passes to its callback.
     */
    public Result getCached(String key);

    public boolean isCached(String key);

    public void removeCached(String key);

    public void removeCached();

}
