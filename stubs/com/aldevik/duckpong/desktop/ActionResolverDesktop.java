/*
 * A leaderboard or achievements request made while signed out only signs in, a submitted score
 * replaces the kept best only when higher, and an interstitial shows with chance AD_FREQUENCY
 * unless the ads were removed.
 */
package com.aldevik.duckpong.desktop;

import com.aldevik.duckpong.ActionResolver;
import com.aldevik.duckpong.Configuration;
import com.aldevik.duckpong.MainClass;
import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Stand-in for the game services, the advert network and in-app billing, which can't be had on
 * the desktop. It keeps its state in memory and logs each call. Purchases always answer unpaid.
 */
public class ActionResolverDesktop implements ActionResolver {
	private static final String TAG = "ActionResolverDesktop";

	private boolean signedIn = false;
	private int bestScore = 0;
	private final List<String> achievements = new ArrayList<String>();
	private final Random random = new Random();

	@Override
	public boolean getSignedInGPGS() {
		return signedIn;
	}

	@Override
	public void loginGPGS() {
		signedIn = true;
		Gdx.app.log(TAG, "signed in as the local player");
	}

	@Override
	public void submitScoreGPGS(int score) {
		bestScore = Math.max(bestScore, score);
		Gdx.app.log(TAG, "submitted " + score + " to " + Configuration.LEADERBOARD_HIGHSCORE);
	}

	@Override
	public void getLeaderboardGPGS() {
		if (!signedIn) {
			loginGPGS();
			return;
		}
		Gdx.app.log(TAG, "leaderboard " + Configuration.LEADERBOARD_HIGHSCORE + " best " + bestScore);
	}

	@Override
	public void unlockAchievementGPGS(String achievementId) {
		if (signedIn) {
			achievements.add(achievementId);
		}
		Gdx.app.log(TAG, "unlock achievement " + achievementId + (signedIn ? "" : " ignored, signed out"));
	}

	@Override
	public void getAchievementsGPGS() {
		if (!signedIn) {
			loginGPGS();
			return;
		}
		Gdx.app.log(TAG, "achievements " + achievements);
	}

	@Override
	public void iapClick() {
		if (Configuration.IAP_ON) {
			Gdx.app.log(TAG, "purchase " + Configuration.PRODUCT_ID + " not paid");
			MainClass.setAds(false);
		}
	}

	@Override
	public void showOrLoadInterstital() {
		if (MainClass.getAds()) {
			Gdx.app.log(TAG, "interstitial skipped, ads removed");
		} else if (random.nextFloat() < Configuration.AD_FREQUENCY) {
			Gdx.app.log(TAG, "interstitial " + Configuration.AD_UNIT_ID_INTERSTITIAL + " shown");
		} else {
			Gdx.app.log(TAG, "interstitial not shown this time");
		}
	}
}
