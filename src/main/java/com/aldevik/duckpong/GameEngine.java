/*
 * Runs the play screen of a libGDX game: a hero sprite bounces up and down between a top and a
 * bottom barrier at the screen's horizontal centre, and each touch reverses it, while enemies
 * cross from either side. show() sizes the game and places the shared AssetLoader sprites, then
 * render() draws each frame and, after a five-frame delay, drives heroCollision() and enemyFunc().
 * Scoring alternates between the barriers. A hero–enemy overlap shows the splash and, some frames
 * later, hands the score to the main class and opens the game-over screen.
 */
package com.aldevik.duckpong;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;

import java.util.Random;

public class GameEngine implements Screen, InputProcessor {
	private OrthographicCamera camera;
	/**
	 * True while the hero moves downward, which is also when heroSprite rather than heroSprite2 is
	 * drawn; touches and barrier hits flip it.
	 */
	private boolean heroSideChe = false;
	/**
	 * The two gates make only alternate barriers score: hitting the same barrier twice in a row
	 * adds nothing. Both start true, so the first barrier reached scores.
	 */
	private boolean topChe = true;
	private boolean bottomChe = true;
	private int score;
	/**
	 * Hero y as a centre coordinate in screen pixels, advanced by heroCollision().
	 */
	private float heroMovement;
	private float[] enemyMovementX;
	private float[] enemyMovementY;
	/**
	 * Marks each of the 20 enemy slots as active; the arrays above and below share the same index
	 * as AssetLoader.enemySprite.
	 */
	private Boolean[] enemyChe;
	private float width, height;
	private float gameScale;
	/**
	 * Zero while playing; set to 1 on a collision and then counted up once per enemyFunc() call
	 * until 25 ends the game.
	 */
	private int gameOverCount;
	/**
	 * Spawn timer gaining 40 per second; a spawn fires at 30, so one enemy at most every 0.75 s.
	 */
	private float enemyGenerateCount;
	/**
	 * 0 means the enemy enters at the left and moves right; 1 means it enters at the right and
	 * moves left.
	 */
	private int[] enemySideValue;
	private int topHittingValue, bottomHittingValue;
	/**
	 * Frames rendered since show(); movement starts only once it reaches 5.
	 */
	private int enableMove;
	MainClass main;

	public GameEngine(MainClass mainClass) {
		main = mainClass;
	}

	@Override
	public void show() {
		int i;
		Gdx.input.setInputProcessor(this);
		width = Gdx.graphics.getWidth();
		height = Gdx.graphics.getHeight();
		Boolean ch = true;
		// Takes the largest i from 100 down for which 15.36*i fits the width or 20.48*i fits the
		// height. For example, 720x1280 first matches at i=62 (20.48*62=1269.76), giving gameScale
		// 0.65.
		for (i = 100; i > 0 && ch; i--) {
			if (15.36 * i <= width || 20.48 * i <= height) {
				ch = false;
				gameScale = (i / 100.0f + .03f);
			}
		}
		camera = new OrthographicCamera();
		camera.setToOrtho(false, width, height);

		AssetLoader.backgroundSprite.setPosition(
				getExatPos(width / 2, AssetLoader.backgroundSprite, 0),
				getExatPos(height / 2, AssetLoader.backgroundSprite, 1));

		// The overlays placed here and below use the primary sprite's size for centring
		// (backgroundSprite, barrier, heroSprite), not their own.
		AssetLoader.backgroundAlphaSprite.setPosition(
				getExatPos(width / 2, AssetLoader.backgroundSprite, 0),
				getExatPos(height / 2, AssetLoader.backgroundSprite, 1));

		AssetLoader.barrierTopSprite.setPosition(
				getExatPos(width / 2, AssetLoader.barrierTopSprite, 0),
				getExatPos(height - height / 12, AssetLoader.barrierTopSprite, 1));

		AssetLoader.barrierBottomSprite.setPosition(
				getExatPos(width / 2, AssetLoader.barrierBottomSprite, 0),
				getExatPos(height / 8, AssetLoader.barrierBottomSprite, 1));

		AssetLoader.barrierTopSprite2.setPosition(
				getExatPos(width / 2, AssetLoader.barrierTopSprite, 0),
				getExatPos(height - height / 12, AssetLoader.barrierTopSprite, 1));

		AssetLoader.barrierBottomSprite2.setPosition(
				getExatPos(width / 2, AssetLoader.barrierBottomSprite, 0),
				getExatPos(height / 8, AssetLoader.barrierBottomSprite, 1));

		AssetLoader.heroSprite.setPosition(
				getExatPos(width / 2, AssetLoader.heroSprite, 0),
				getExatPos(height / 6, AssetLoader.heroSprite, 1));
		heroMovement = getExatPos(height / 6, AssetLoader.heroSprite, 1);

		AssetLoader.heroSprite2.setPosition(
				getExatPos(width / 2, AssetLoader.heroSprite, 0),
				getExatPos(height / 6, AssetLoader.heroSprite, 1));

		// The splash waits off-screen at x = -width until a collision moves it to the centre.
		AssetLoader.splashSprite.setPosition(-width,
				getExatPos(height / 2, AssetLoader.splashSprite, 1));

		enemyChe = new Boolean[20];
		enemyMovementX = new float[20];
		enemyMovementY = new float[20];
		enemySideValue = new int[20];

		// Every slot starts inactive, so enemies appear only through the spawn timer.
		for (i = 0; i < 20; i++)
			enemyChe[i] = false;

		setBackgroundColor();
		
		// Background sound
		main.playBackgroundSound();
		
	}

	@Override
	public void dispose() {

	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1, 1, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		AssetLoader.batch.setProjectionMatrix(camera.combined);
		AssetLoader.batch.begin();
		AssetLoader.backgroundSprite.draw(AssetLoader.batch);
		AssetLoader.backgroundAlphaSprite.draw(AssetLoader.batch);
		if (heroSideChe)
			AssetLoader.heroSprite.draw(AssetLoader.batch);
		else
			AssetLoader.heroSprite2.draw(AssetLoader.batch);
		AssetLoader.barrierTopSprite.draw(AssetLoader.batch);
		AssetLoader.barrierBottomSprite.draw(AssetLoader.batch);
		AssetLoader.barrierTopSprite2.draw(AssetLoader.batch);
		AssetLoader.barrierBottomSprite2.draw(AssetLoader.batch);
		for (int i = 0; i < 20; i++) {
			if (enemyChe[i])
				AssetLoader.enemySprite[i].draw(AssetLoader.batch);
		}
		AssetLoader.gameScoreFont.draw(AssetLoader.batch,
				Integer.toString(score), 40, height - 40);
		AssetLoader.splashSprite.draw(AssetLoader.batch);
		AssetLoader.batch.end();

		// When the game is over, hero movement stops, but enemyFunc() keeps running because it
		// advances the game-over countdown.
		if (enableMove >= 5) { // Hero Movement Delay
			if (gameOverCount == 0)
				heroCollision(delta);
			enemyFunc(delta);
		} else {
			enableMove++;
		}
	}

	private void enemyFunc(float delta) {
		enemyGenerateCount = enemyGenerateCount + (40 * delta);
		if (enemyGenerateCount >= 30) {
			enemyGenerateCount = 0;
			Boolean ch = true;
			for (int i = 0; i < 20 && ch; i++) {
				// Fills the first free slot; if all 20 are active, this tick spawns nothing.
				if (!enemyChe[i]) {
					AssetLoader.enemySprite[i].setPosition(-width,
							getExatPos(height / 2, AssetLoader.enemySprite[i],
									1));
					Random random = new Random();
					enemySideValue[i] = random.nextInt(2);
					if (enemySideValue[i] == 0) {
						// Starts the enemy half its scaled width beyond the left edge, e.g. a
						// 100-pixel texture at scale 0.65 starts at -32.5.
						enemyMovementX[i] = -(AssetLoader.enemySprite[i].getWidth() / 2 / 100 * (gameScale * 100));
						AssetLoader.enemySprite[i].setFlip(true, false);
					} else {
						enemyMovementX[i] = width
								+ AssetLoader.enemySprite[i].getWidth() / 2
								/ 100 * (gameScale * 100);
						AssetLoader.enemySprite[i].setFlip(false, false);
					}
					int rValue = (int) (height / 1.5f);
					// Vertical range runs from height/6 up to just under height/6 + height/1.5.
					// For height 1280 that is about 213 to 1066. The value is used directly as the
					// sprite's y.
					enemyMovementY[i] = height / 6 + random.nextInt(rValue);
					enemyChe[i] = true;
					ch = false;
				}
			}
		}
		for (int i = 0; i < 20; i++) {
			// Enemies move at 300 px/s and freeze once a collision is registered. A slot is freed
			// when its x passes the far edge by half the scaled width.
			if (enemyChe[i] && gameOverCount == 0) {
				if (enemySideValue[i] == 0) {
					enemyMovementX[i] += (300 * delta);
					AssetLoader.enemySprite[i].setPosition(getExatPos(
							enemyMovementX[i], AssetLoader.enemySprite[i], 0),
							enemyMovementY[i]);
					if (enemyMovementX[i] >= width
							+ AssetLoader.enemySprite[i].getWidth()
							/ 2 / 100 * (gameScale * 100))
						enemyChe[i] = false;
				} else {
					enemyMovementX[i] -= (300 * delta);
					AssetLoader.enemySprite[i].setPosition(getExatPos(
							enemyMovementX[i], AssetLoader.enemySprite[i], 0),
							enemyMovementY[i]);
					if (enemyMovementX[i] <= -(AssetLoader.enemySprite[i]
							.getWidth() / 2 / 100 * (gameScale * 100)))
						enemyChe[i] = false;
				}
			}
		}
		for (int i = 0; i < 20; i++) {
			if (enemyChe[i]) {
				float hx, hy, hWidth, hHeight, ex, ey, eWidth, eHeight;
				hx = getExatPos(width / 2, AssetLoader.heroSprite, 0);
				hy = getExatPos(heroMovement, AssetLoader.heroSprite, 1);
				hWidth = (AssetLoader.heroSprite.getWidth() / 2 / 100)
						* (gameScale * 100);
				hHeight = (AssetLoader.heroSprite.getHeight() / 2 / 100)
						* (gameScale * 100);
				// Shrinking both half-extents by a third makes the overlap test forgiving, so
				// sprites must overlap noticeably before the game ends.
				hWidth = hWidth - hWidth / 3;
				hHeight = hHeight - hHeight / 3;
				ex = getExatPos(enemyMovementX[i], AssetLoader.enemySprite[i],
						0);
				ey = enemyMovementY[i];
				eWidth = (AssetLoader.enemySprite[i].getWidth() / 2 / 100)
						* (gameScale * 100);
				eHeight = (AssetLoader.enemySprite[i].getHeight() / 2 / 100)
						* (gameScale * 100);
				eWidth = eWidth - eWidth / 3;
				eHeight = eHeight - eHeight / 3;
				if (hx + hWidth >= ex - eWidth && hx - hWidth <= ex + eWidth
						&& hy + hHeight >= ey - eHeight
						&& hy - hHeight <= ey + eHeight && gameOverCount == 0) {
					gameOverCount = 1;
					AssetLoader.splashSprite.setPosition(getExatPos(width / 2,
							AssetLoader.splashSprite, 0),
							getExatPos(height / 2, AssetLoader.splashSprite, 1));
				}
			}
		}
		// The collision frame raises the count to 2, so the switch happens 23 calls later. The
		// score is then submitted only when main.getSign() is true, and the high score is raised
		// if beaten.
		if (gameOverCount >= 1) {
			gameOverCount++;
			if (gameOverCount >= 25) {
				gameOverCount = 0;
				GameOverScreen.score = score;
				if (main.getSign())
					main.setSubmitScore(score);
				if (score > main.getHighScore())
					main.setHighScore(score);
				main.playGameOverSound();
				main.backgroundSound.stop();
				main.callGameOverScreen();
			}
		}
	}

	private void heroCollision(float delta) {
		if (heroSideChe) {
			// Moves at 450 px/s. The lower stop is height/8 plus the hero's scaled half height,
			// e.g. 160 + 32.5 = 192.5 for height 1280, a 100-pixel sprite and scale 0.65.
			heroMovement = heroMovement - (450 * delta);
			if (heroMovement <= height
					/ 8
					+ (AssetLoader.heroSprite.getHeight() / 2 / 100)
					* (gameScale * 100)) {
				// Clamping to the stop keeps the hero from passing the barrier before its
				// direction flips.
				heroMovement = height
						/ 8
						+ (AssetLoader.heroSprite.getHeight() / 2 / 100)
						* (gameScale * 100);
				heroSideChe = false;
				bottomHittingValue = 1;
				AssetLoader.barrierBottomSprite2.setAlpha(1);
				if (bottomChe) {
					topChe = true;
					bottomChe = false;
					score++;
				}
				main.playBarrierHitSound();
			}
		} else {
			heroMovement = heroMovement + (450 * delta);
			if (heroMovement >= height
					- height
					/ 12
					- (AssetLoader.heroSprite.getHeight() / 2 / 100)
					* (gameScale * 100)) {
				heroMovement = height
						- height
						/ 12
						- (AssetLoader.heroSprite.getHeight() / 2 / 100)
						* (gameScale * 100);
				heroSideChe = true;
				AssetLoader.barrierTopSprite2.setAlpha(1);
				topHittingValue = 1;
				if (topChe) {
					topChe = false;
					bottomChe = true;
					score++;
				}
				main.playBarrierHitSound();
			}
		}
		AssetLoader.heroSprite.setPosition(
				getExatPos(width / 2, AssetLoader.heroSprite, 0),
				getExatPos(heroMovement, AssetLoader.heroSprite, 1));
		AssetLoader.heroSprite2.setPosition(
				getExatPos(width / 2, AssetLoader.heroSprite, 0),
				getExatPos(heroMovement, AssetLoader.heroSprite, 1));
		// The counter is set to 1 on a hit and reaches 10 eight calls later, hiding the flash
		// overlay again.
		if (topHittingValue >= 1) {
			topHittingValue++;
			if (topHittingValue >= 10) {
				topHittingValue = 0;
				AssetLoader.barrierTopSprite2.setAlpha(0);
			}
		}
		if (bottomHittingValue >= 1) {
			bottomHittingValue++;
			if (bottomHittingValue >= 10) {
				bottomHittingValue = 0;
				AssetLoader.barrierBottomSprite2.setAlpha(0);
			}
		}
	}

	private void setBackgroundColor() {
		// Indices 1 to 7 select a tint; 0 or any other value leaves the background sprite's colour
		// as it was.
		int colorValue = main.getColorValue();
		if (colorValue != 0) {
			if (colorValue == 1)
				AssetLoader.backgroundSprite.setColor(
						new Color(161.0f / 255, 34.0f / 255, 226.0f / 255, 1));
			else if (colorValue == 2)
				AssetLoader.backgroundSprite.setColor(
						new Color(29.0f / 255, 233.0f / 255, 227.0f / 255, 1));
			else if (colorValue == 3)
				AssetLoader.backgroundSprite.setColor(new Color(230.0f / 255,
						244.0f / 255, 11.0f / 255, 1));
			else if (colorValue == 4)
				AssetLoader.backgroundSprite.setColor(new Color(237.0f / 255,
						225.0f / 255, 201.0f / 255, 1));
			else if (colorValue == 5)
				AssetLoader.backgroundSprite.setColor(new Color(157.0f / 255,
						151.0f / 255, 111.0f / 255, 1));
			else if (colorValue == 6)
				AssetLoader.backgroundSprite.setColor(new Color(240.0f / 255,
						49.0f / 255, 133.0f / 255, 1));
			else if (colorValue == 7)
				AssetLoader.backgroundSprite.setColor(new Color(1.0f, 232.0f / 255,
						241.0f / 255, 1));
		}
	}

	@Override
	public void hide() {
		// dispose() is empty here, so hiding the screen releases nothing.
		dispose();
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void resize(int x, int y) {

	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Any touch anywhere reverses the hero. No position is checked, and returning false leaves
		// the event unconsumed.
		screenY = Gdx.graphics.getHeight() - screenY;
		if (heroSideChe)
			heroSideChe = false;
		else
			heroSideChe = true;
		return false;
	}

	/**
	 * Strict point-in-rectangle test around the centre (findX, findY), using the sprite's half
	 * sizes scaled by gameScale.
	 */
	private Boolean touchCollision(int screenX, int screenY, float findX,
			float findY, Sprite findSprite) {
		Boolean ch = false;
		if (screenX > findX - getBoundingValue(findSprite.getWidth() / 2)
				&& screenX < getBoundingValue(findSprite.getWidth() / 2)
						+ findX
				&& screenY > findY - getBoundingValue(findSprite.getHeight() / 2)
				&& screenY < getBoundingValue(findSprite.getHeight() / 2)
						+ findY) {
			ch = true;
		}

		return ch;
	}

	@Override
	public boolean keyDown(int keycode) {

		// Returning true reports key presses as handled, so no further processor receives them.
		return true;
	}

	@Override
	public boolean keyUp(int keycode) {

		return true;
	}

	@Override
	public boolean keyTyped(char character) {

		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {

		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {

		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {

		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {

		return false;
	}

	public float getBoundingValue(float bValue) {
		// Equals bValue * gameScale up to float rounding, e.g. 200 at scale 0.65 gives 130.
		return (bValue / 100 * (gameScale * 100));
	}

	/**
	 * Turns a centre coordinate into the corner position that setPosition takes, using the scaled
	 * sprite size. xy 0 selects the width, any other value the height. For example, centre 360
	 * with a 200-wide sprite at scale 0.65 gives 295.
	 */
	private float getExatPos(float value, Sprite tSprite, int xy) {
		float xValue;
		if (xy == 0)
			xValue = value - getBoundingValue(tSprite.getWidth()) / 2;
		else
			xValue = value - getBoundingValue(tSprite.getHeight()) / 2;
		return xValue;
	}

}
