package com.aldevik.duckpong;

import com.aldevik.duckpong.desktop.DesktopLauncher;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationLogger;
import com.badlogic.gdx.graphics.g2d.Sprite;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Starts the game through DesktopLauncher and plays it from the tests: steps run on the game's
 * render thread, frames go through the current screen's render, taps through Gdx.input's
 * processor. Preferences live under the test JVM's own user.home (see pom.xml).
 */
class Play {
	/** What the ActionResolver stand-in logged, and "sound.method" for each call on the sounds. */
	static final List<String> log = new CopyOnWriteArrayList<String>();
	static final List<String> calls = new CopyOnWriteArrayList<String>();
	static MainClass game;
	static Thread app;

	static void start() throws Exception {
		new File(System.getProperty("user.home"), ".prefs/Duck Pong").delete();
		app = new Thread(() -> DesktopLauncher.main(new String[0]));
		app.start();
		for (int i = 0; i < 300 && Gdx.app == null; i++) {
			Thread.sleep(100);
		}
		run(() -> {
			game = (MainClass) Gdx.app.getApplicationListener();
			Gdx.graphics.setContinuousRendering(false);
			Gdx.app.setApplicationLogger(new Lwjgl3ApplicationLogger() {
				@Override
				public void log(String tag, String message) {
					log.add(message);
					super.log(tag, message);
				}
			});
			MainClass.clickSound = spy(Sound.class, MainClass.clickSound, "click");
			MainClass.barrierHitSound = spy(Sound.class, MainClass.barrierHitSound, "hit");
			MainClass.gameOverSound = spy(Sound.class, MainClass.gameOverSound, "gameOver");
			MainClass.backgroundSound = spy(Music.class, MainClass.backgroundSound, "music");
		});
	}

	/** Runs a step on the render thread, between two of the game's own frames. */
	static void run(Runnable step) throws Exception {
		FutureTask<Void> task = new FutureTask<Void>(step, null);
		Gdx.app.postRunnable(task);
		task.get(2, TimeUnit.MINUTES);
	}

	static Screen screen() {
		return game.getScreen();
	}

	static void frames(int count) {
		for (int i = 0; i < count; i++) {
			screen().render(1 / 60f);
		}
	}

	/** Renders frames until done holds, at most limit of them; says whether it came. */
	static boolean framesUntil(int limit, BooleanSupplier done) {
		for (int i = 0; i < limit && !done.getAsBoolean(); i++) {
			frames(1);
		}
		return done.getAsBoolean();
	}

	/** Opens a new menu and waits until all its buttons have slid in. */
	static void menu() {
		game.setScreen(new MenuScreen(game));
		frames(120);
	}

	/** Opens the game-over screen and waits until all its buttons have slid in. */
	static void gameOver() {
		game.callGameOverScreen();
		frames(120);
	}

	/** Touches a button near its top edge: all of the drawn button answers, not just its middle. */
	static void tap(Sprite button) {
		tap(button.getX() + button.getWidth() * button.getScaleX() / 2,
				button.getY() + button.getHeight() * button.getScaleY() * 0.9f);
	}

	/** Touches the point (x, y), y counted up from the bottom as the sprites are placed. */
	static void tap(float x, float y) {
		Gdx.input.getInputProcessor().touchDown((int) x, Gdx.graphics.getHeight() - (int) y, 0, 0);
	}

	static int score(GameEngine engine) {
		try {
			Field score = GameEngine.class.getDeclaredField("score");
			score.setAccessible(true);
			return score.getInt(engine);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static <T> T spy(Class<T> type, T real, String name) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
				(proxy, method, args) -> {
					calls.add(name + "." + method.getName());
					return method.invoke(real, args);
				}));
	}
}
