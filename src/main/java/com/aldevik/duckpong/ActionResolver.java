/*
 * Declares the calls the game makes for sign-in, scores, leaderboards, achievements, a purchase
 * and interstitial ads, each implemented per platform.
 */
package com.aldevik.duckpong;

public interface ActionResolver {
    public boolean getSignedInGPGS();
    public void loginGPGS();
    public void submitScoreGPGS(int score);
    public void getLeaderboardGPGS();
    public void unlockAchievementGPGS(String achievementId);
    public void getAchievementsGPGS();
    public void iapClick();
    public void showOrLoadInterstital();

}
