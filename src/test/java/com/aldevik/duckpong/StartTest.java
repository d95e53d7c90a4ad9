/*
 * Launches the game once for the class and checks that it opens the menu in a 480 by 640 window
 * with high score 0 and sound value 1, as left after Play deletes the preferences. It then checks
 * that closing the window ends the launcher thread and disposes all four spied sounds.
 */
package com.aldevik.duckpong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Graphics;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Name order runs the closing test last, after the running game has been checked.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {
	@BeforeClass
	public static void start() throws Exception {
		Play.start();
	}

	@Test
	public void startOpensThePortraitMenuWithFreshPreferences() throws Exception {
		Play.run(() -> {
			assertTrue(Play.screen() instanceof MenuScreen);
			assertEquals(480, Gdx.graphics.getWidth());
			assertEquals(640, Gdx.graphics.getHeight());
			assertEquals(0, MainClass.getHighScore());
			assertEquals(1, MainClass.getSoundValue());
		});
	}

	@Test
	public void thenClosingTheWindowEndsTheProgramAndDisposesTheSounds() throws Exception {
		Play.run(() -> ((Lwjgl3Graphics) Gdx.graphics).getWindow().closeWindow());
		Play.app.join(30000);
		assertFalse(Play.app.isAlive());
		assertTrue(Play.calls.containsAll(
				Arrays.asList("click.dispose", "hit.dispose", "gameOver.dispose", "music.dispose")));
	}
}
