/*
 * Google Play Games operations reached through Vdx.vgooglePlay: sign-in, scores, achievements,
 * leaderboards and saved-game snapshots. It also carries lifecycle and activity-result hooks.
 * loadSnapshots returns its data as a string through ISnapshot, while saveSnapshots accepts
 * untyped Object data.
 */
package com.melleria.interfaces;

public interface IGooglePlay {

    public boolean isServicesAvailable();

    public boolean isSignedIn();

    public void signedIn();

    public void submitScore(int score);

    public void achivementProgress(String achievement, int progres);

    public void unlockAchievement(String achievement);

    public void showLeaderboard();

    public void showAchievement();

    public void onSignInFailed();

    public void onSignInSucceeded();

    public void showSnapshots();

    public void loadSnapshots(String name, ISnapshot callback);

    public void saveSnapshots(String currentSaveName, Object data, String description);

    public void onActivityResult(int requestCode, int resultCode, Object data);

    public void onStart();

    public void onStop();

    public void onPause();

    public void onResume();

    public void onDestory();

}
