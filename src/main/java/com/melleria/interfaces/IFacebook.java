/*
 * Facebook login, invites, comment fetching and posting; fetchComment and post reply through
 * ICallback.
 */
package com.melleria.interfaces;

public interface IFacebook {
    public boolean isLogin();

    public void login();

    public void invite(String message);

    public void fetchComment(String postId, ICallback callback);

    public void post(ICallback callback);

}
