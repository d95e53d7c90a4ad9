/*
 * Drives the menu and game-over screens through Play's frames and taps on the render thread, then
 * reads MainClass's static state, the saved preferences, and the log lines and sound calls that
 * Play records. All tests share one running game, so they set the state they rely on before
 * tapping.
 */
package com.aldevik.duckpong;

import static com.aldevik.duckpong.Play.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

import java.util.Arrays;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;

/** The menu's buttons, and the high-score and no-ads buttons on both screens that carry them. */
public class MenuTest {
	@BeforeClass
	public static void start() throws Exception {
		Play.start();
	}

	@Test
	public void buttonsSlideInOneAfterAnotherAndATapCountsOnlyOnceItsButtonArrived() throws Exception {
		run(() -> {
			game.setScreen(new MenuScreen(game));
			Sprite[] order = {AssetLoader.soundBackSprite, AssetLoader.noadsSprite, AssetLoader.highscoreSprite,
					AssetLoader.playSprite};
			float[] startY = new float[4];
			// Zero marks a button that has not moved yet, so frames are counted from 1.
			int[] startFrame = new int[4];
			for (int i = 0; i < 4; i++) {
				startY[i] = order[i].getY();
			}
			for (int frame = 1; frame <= 120; frame++) {
				frames(1);
				for (int i = 0; i < 4; i++) {
					if (startFrame[i] == 0 && order[i].getY() != startY[i]) {
						startFrame[i] = frame;
					}
				}
				if (frame == 15) {
					// The sound button is halfway in: a tap on it does nothing yet.
					int sound = MainClass.getSoundValue();
					tap(AssetLoader.soundBackSprite);
					assertEquals(sound, MainClass.getSoundValue());
				}
			}
			// Strict order also fails when two buttons start on the same frame or one never moves.
			assertTrue(Arrays.toString(startFrame), 0 < startFrame[0] && startFrame[0] < startFrame[1]
					&& startFrame[1] < startFrame[2] && startFrame[2] < startFrame[3]);
			// By frame 120 every button is in place, so the same tap now flips the value, 0 to 1
			// or 1 to 0.
			int sound = MainClass.getSoundValue();
			tap(AssetLoader.soundBackSprite);
			assertEquals(1 - sound, MainClass.getSoundValue());
		});
	}

	@Test
	public void soundButtonFlipsTheKeptValueAndSwapsTheIcon() throws Exception {
		run(() -> {
			MainClass.setSoundValue(1);
			menu();
			tap(AssetLoader.soundBackSprite);
			assertEquals(0, MainClass.getSoundValue());
			// This reads straight from the saved file, with default -1 so that a missing key
			// cannot pass as 0.
			assertEquals(0, new Lwjgl3Preferences("Duck Pong", ".prefs/").getInteger("soundValue", -1));
			// The hidden icon sits at negative x; at value 0, when sounds play, the on icon is in
			// view.
			assertTrue(AssetLoader.soundOnSprite.getX() > 0 && AssetLoader.soundOffSprite.getX() < 0);
			tap(AssetLoader.soundBackSprite);
			assertEquals(1, new Lwjgl3Preferences("Duck Pong", ".prefs/").getInteger("soundValue", -1));
			assertTrue(AssetLoader.soundOnSprite.getX() < 0 && AssetLoader.soundOffSprite.getX() > 0);
		});
	}

	@Test
	public void soundsPlayOnlyAtSoundValueZero() throws Exception {
		run(() -> {
			for (int value : new int[] {1, 0}) {
				MainClass.setSoundValue(value);
				calls.clear();
				MainClass.playClickSound();
				MainClass.playBackgroundSound();
				MainClass.playBarrierHitSound();
				MainClass.playGameOverSound();
				assertEquals(value == 0 ? Arrays.asList("click.play", "music.play", "hit.play", "gameOver.play")
						: Arrays.asList(), calls);
			}
			MainClass.backgroundSound.stop();
		});
	}

	@Test
	public void playOpensTheGameTintedByTheNextColourWithMusic() throws Exception {
		run(() -> {
			MainClass.setSoundValue(0);
			menu();
			// getColorValue raises the index before returning it, so from 0 the game takes colour
			// 1, checked below as (161, 34, 226).
			MainClass.backgroundColorValue = 0;
			calls.clear();
			tap(AssetLoader.playSprite);
			assertTrue(screen() instanceof GameEngine);
			assertEquals(new Color(161.0f / 255, 34.0f / 255, 226.0f / 255, 1), AssetLoader.backgroundSprite.getColor());
			assertEquals(Arrays.asList("click.play", "music.play"), calls);
			MainClass.backgroundSound.stop();
		});
	}

	@Test
	public void colourCycleWrapsAfterSeven() {
		MainClass.backgroundColorValue = 6;
		assertEquals(7, MainClass.getColorValue());
		assertEquals(0, MainClass.getColorValue());
	}

	@Test
	public void highScoreButtonSignsInThenShowsTheLeaderboardOnBothScreens() throws Exception {
		run(() -> {
			menu();
			Sprite highScore = AssetLoader.highscoreSprite;
			Sprite noAds = AssetLoader.noadsSprite;
			log.clear();
			// The gap between the no-ads and high-score buttons is no part of either.
			float gapX = (noAds.getX() + noAds.getWidth() * noAds.getScaleX() + highScore.getX()) / 2;
			tap(gapX, highScore.getY() + highScore.getHeight() * highScore.getScaleY() / 2);
			assertEquals(Arrays.asList(), log);
			tap(highScore);
			assertEquals(Arrays.asList("signed in as the local player"), log);
			assertTrue(game.getSign());
			// Signed in now, this tap and the one on the game-over screen each log a leaderboard
			// line: two in all.
			tap(highScore);
			gameOver();
			tap(highScore);
			assertEquals(2, log.stream().filter(line -> line.startsWith("leaderboard YOUR_LEADERBOARD_ID")).count());
		});
	}

	@Test
	public void noAdsButtonAsksForThePurchaseAndTheAdsStayUnpaid() throws Exception {
		run(() -> {
			menu();
			log.clear();
			// With IAP_ON set, ActionResolverDesktop logs each purchase as not paid and sets ads
			// back on, so a tap on each screen gives two lines and getAds stays false.
			tap(AssetLoader.noadsSprite);
			gameOver();
			tap(AssetLoader.noadsSprite);
			assertEquals(2, Collections.frequency(log, "purchase removeads not paid"));
			assertFalse(MainClass.getAds());
		});
	}
}
