/*
 * Implements IGooglePlay with no behaviour. Every lifecycle, sign-in, achievement, leaderboard and
 * snapshot method has an empty body, and isServicesAvailable and isSignedIn both always return
 * false. The ISnapshot given to loadSnapshots is never called, so nothing is ever loaded or saved.
 */
package com.mivevio.tebakgambar3;

import com.melleria.interfaces.IGooglePlay;
import com.melleria.interfaces.ISnapshot;

public class GooglePlay implements IGooglePlay
{

    @Override
    public void onActivityResult( int requestCode, int resultCode, Object data )
    {
    }

    @Override
    public void onStart()
    {
    }

    @Override
    public void onStop()
    {
    }

    @Override
    public void onResume()
    {
    }

    @Override
    public void onPause()
    {
    }

    @Override
    public void onDestory()
    {
    }

    @Override
    public boolean isServicesAvailable()
    {
        return false;
    }

    @Override
    public void unlockAchievement( String achievementId )
    {
    }

    @Override
    public void achivementProgress( String achievementId, int progression )
    {
    }

    @Override
    public void showAchievement()
    {
    }

    @Override
    public void submitScore( int score )
    {
    }

    @Override
    public void showLeaderboard()
    {
    }

    @Override
    public boolean isSignedIn()
    {
        return false;
    }

    @Override
    public void onSignInSucceeded()
    {
    }

    @Override
    public void signedIn()
    {
    }

    @Override
    public void loadSnapshots( String fileSaveName, ISnapshot isnapshot )
    {
    }

    @Override
    public void saveSnapshots( String json, Object coverImage, String description )
    {
    }

    @Override
    public void showSnapshots()
    {
    }

    @Override
    public void onSignInFailed()
    {
    }

}
