package com.aldevik.duckpong;

import static com.aldevik.duckpong.Play.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.Sprite;

import java.util.Arrays;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;

/** The game screen and the game-over screen it leads to. */
public class GameTest {
	@BeforeClass
	public static void start() throws Exception {
		Play.start();
	}

	@Test
	public void tapsReverseTheHeroWhichScoresOnlyAtTheOppositeBarrier() throws Exception {
		run(() -> {
			MainClass.setSoundValue(0);
			GameEngine engine = new GameEngine(game);
			game.setScreen(engine);
			frames(5);
			calls.clear();
			// Turned down at once, the hero lands on the bottom barrier: the first point.
			tap(0, 0);
			frames(1);
			assertEquals(1, score(engine));
			assertEquals(1, AssetLoader.barrierBottomSprite2.getColor().a, 0);
			// Turned back down as it leaves, it lands there again and scores nothing.
			frames(1);
			tap(0, 0);
			assertTrue(framesUntil(10, () -> calls.size() == 2));
			assertEquals(1, score(engine));
			// Up to the top barrier, the opposite one: the second point, and that barrier flashes.
			assertTrue(framesUntil(120, () -> calls.size() == 3));
			assertEquals(2, score(engine));
			assertEquals(1, AssetLoader.barrierTopSprite2.getColor().a, 0);
			// Turned back up as it leaves, it hits the top again and scores nothing.
			frames(1);
			tap(0, 0);
			assertTrue(framesUntil(10, () -> calls.size() == 4));
			assertEquals(2, score(engine));
			assertEquals(Collections.nCopies(4, "hit.play"), calls);
			MainClass.backgroundSound.stop();
		});
	}

	@Test
	public void anEnemyEndsTheGameKeepingTheBestAndSubmittingOnlyWhenSignedIn() throws Exception {
		run(() -> {
			MainClass.setSoundValue(0);
			// Signed out, with a best no game here reaches: neither is touched.
			MainClass.setHighScore(1000);
			log.clear();
			game.setScreen(new GameEngine(game));
			assertTrue(framesUntil(6000, () -> screen() instanceof GameOverScreen));
			assertEquals(1000, MainClass.getHighScore());
			assertFalse(log.stream().anyMatch(line -> line.startsWith("submitted")));

			game.CallShowLeaderBoard();
			MainClass.setHighScore(0);
			game.setScreen(new GameEngine(game));
			assertTrue(framesUntil(6000, () -> AssetLoader.splashSprite.getX() > 0));
			float heroY = AssetLoader.heroSprite.getY();
			calls.clear();
			frames(22);
			assertTrue(screen() instanceof GameEngine);
			assertEquals(heroY, AssetLoader.heroSprite.getY(), 0);
			frames(1);
			assertTrue(screen() instanceof GameOverScreen);
			assertTrue(GameOverScreen.score > 0);
			assertEquals(GameOverScreen.score, MainClass.getHighScore());
			assertTrue(log.contains("submitted " + GameOverScreen.score + " to YOUR_LEADERBOARD_ID"));
			assertTrue(calls.containsAll(Arrays.asList("gameOver.play", "music.stop")));
		});
	}

	@Test
	public void enemiesFaceTheWayTheyFly() throws Exception {
		run(() -> {
			MainClass.setSoundValue(1);
			float[] lastX = new float[20];
			boolean[] seen = new boolean[2];
			assertTrue(framesUntil(60000, () -> {
				if (!(screen() instanceof GameEngine)) {
					game.setScreen(new GameEngine(game));
				}
				for (int i = 0; i < 20; i++) {
					Sprite enemy = AssetLoader.enemySprite[i];
					float step = enemy.getX() - lastX[i];
					// A step of a few pixels is flight; a spawn or a new game jumps much further.
					if (step != 0 && Math.abs(step) < 10) {
						boolean right = step > 0;
						assertEquals(right, enemy.isFlipX());
						assertFalse(enemy.isFlipY());
						seen[right ? 0 : 1] = true;
					}
					lastX[i] = enemy.getX();
				}
				return seen[0] && seen[1];
			}));
		});
	}

	@Test
	public void gameOverAsksForOneInterstitialThenRestartsOrGoesBack() throws Exception {
		run(() -> {
			Configuration.AD_FREQUENCY = 1;
			log.clear();
			gameOver();
			frames(120);
			assertEquals(Collections.nCopies(1, "interstitial YOUR_INTERSTITIAL_AD_UNIT_ID shown"), log);
			tap(AssetLoader.restartSprite);
			assertTrue(screen() instanceof GameEngine);
			gameOver();
			tap(AssetLoader.backSprite);
			assertTrue(screen() instanceof MenuScreen);
		});
	}

	@Test
	public void noInterstitialOnceTheAdsAreRemoved() throws Exception {
		run(() -> {
			Configuration.AD_FREQUENCY = 1;
			MainClass.setAds(true);
			log.clear();
			gameOver();
			MainClass.setAds(false);
			assertEquals(Collections.nCopies(1, "interstitial skipped, ads removed"), log);
		});
	}
}
