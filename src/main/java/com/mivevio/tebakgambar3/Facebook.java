/*
 * Implements IFacebook with no behaviour. The constructor ignores its arguments, isLogin always
 * returns false, and post, login, fetchComment and invite do nothing, so the callbacks passed to
 * them are never invoked.
 */
package com.mivevio.tebakgambar3;

import android.app.Activity;

import com.melleria.interfaces.ICallback;
import com.melleria.interfaces.IFacebook;

public class Facebook implements IFacebook
{

    public Facebook( Activity activity, Android android )
    {
    }

    @Override
    public boolean isLogin()
    {
        return false;
    }

    @Override
    public void post( ICallback callback )
    {

    }

    @Override
    public void login()
    {
    }

    @Override
    public void fetchComment( String postId, ICallback callback )
    {

    }

    @Override
    public void invite( String name )
    {

    }
}
