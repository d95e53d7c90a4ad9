/*
 * Main menu screen that scales to the display, slides four buttons up from below the bottom edge
 * one after another, and turns taps on them into actions. show() must run first, because it sets
 * the scale, the resting centres used for hit tests and the enableMove flags that render and
 * touchDown both read. Each render draws every sprite with AssetLoader's shared batch and then
 * advances the slide chain. touchDown flips the y axis and hit-tests each button against its
 * resting centre, acting only once that button's stage flag is set.
 */
package com.aldevik.duckpong;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class MenuScreen implements Screen, InputProcessor{
	
	/**
	 * Owner that touchDown uses to switch to the game screen and to start the purchase and
	 * leaderboard actions.
	 */
	MainClass main;
	
	public MenuScreen(MainClass _main){
		this.main = _main;
	}

	/**
	 * Stage flags for the slide-in chain, where 1 means set. Index 0 moves the sound back, 1 the
	 * no-ads button and enables sound taps, 2 the high-score button and enables no-ads taps, and 3
	 * the play button and enables play and high-score taps.
	 */
	private int[] enableMove;
	/**
	 * The PositionX/Y pairs are fixed resting centres used only for hit tests. The MoveY values
	 * are the animated centre heights, which start one scaled height below the screen.
	 */
	private float width, height, playPositionX, playPositionY, playMoveY; 
	private float soundMoveY, soundPositionX, soundPositionY;
	private float noadsMoveY, noadsPositionX, noadsPositionY;
	private float highScoreMoveY, highScorePositionX, highScorePositionY;
	private int playRoundRotateValue;
	private float gameScale; //bounding all objects, according to screen size
	

	@Override
	public void show() {
		Gdx.input.setInputProcessor(this);
		width = Gdx.graphics.getWidth();
		height = Gdx.graphics.getHeight();
		
		Boolean searching = true;
		
		for(int i = 100; i > 0 && searching; i--){
			// Takes the largest i whose reference size fits either dimension, so the roomier side
			// wins. Example: on 1080x1920 the width test first passes at i=70, but the height test
			// passes at i=93 (1904.64 <= 1920), so gameScale = 0.96. If neither test passes even
			// at i=1, gameScale keeps its prior value, which is 0 on the first show.
			if ((15.36 * i <= width) || (20.48 * i <= height)){
				searching = false;
				this.gameScale = (i/100f) + 0.03f; //Summarized with ratio.
			}
		}
		
		AssetLoader.menuBackgroundSprite.setPosition(width/2 - getBoundingValue(AssetLoader.menuBackgroundSprite.getWidth())/2,
				height/2 -getBoundingValue( AssetLoader.menuBackgroundSprite.getHeight())/2);	
		
		AssetLoader.splishSplashFontSprite.setPosition(width/2 - getBoundingValue( AssetLoader.splishSplashFontSprite.getWidth())/2,
				height/1.3f -getBoundingValue( AssetLoader.splishSplashFontSprite.getHeight())/2);	
		
		
		playPositionX = width/2;
		playPositionY = height/2.6f;
		// The starting centre is one scaled height below zero, so the button begins fully off the
		// bottom edge. Subtracting half the height turns a centre into the lower-left corner that
		// setPosition expects.
		playMoveY = -getBoundingValue( AssetLoader.playSprite.getHeight());
		AssetLoader.playSprite.setPosition(width/2 - getBoundingValue( AssetLoader.playSprite.getWidth())/2,
				playMoveY -getBoundingValue( AssetLoader.playSprite.getHeight())/2);	
		
		// The sound button rests 1.6 scaled widths left of centre. The high-score hit centre
		// mirrors this to the right using the same soundBack width.
		soundPositionX  = width/2 - getBoundingValue(AssetLoader.soundBackSprite.getWidth()) * 1.6f;
		soundPositionY  = height/6;
		soundMoveY = -getBoundingValue(AssetLoader.soundBackSprite.getHeight());
		AssetLoader.soundBackSprite.setPosition(width/2 - getBoundingValue(AssetLoader.soundBackSprite.getWidth())/2 -
				getBoundingValue(AssetLoader.soundBackSprite.getWidth()) * 1.6f,
				soundMoveY -getBoundingValue(AssetLoader.soundBackSprite.getHeight())/2);	
		
		AssetLoader.soundOnSprite.setPosition(width/2 - getBoundingValue(AssetLoader.soundOnSprite.getWidth())/2 -
				getBoundingValue(AssetLoader.soundOnSprite.getWidth()) * 1.6f,
				soundMoveY -getBoundingValue(AssetLoader.soundOnSprite.getHeight())/2);	
		
		AssetLoader.soundOffSprite.setPosition(width/2 - getBoundingValue(AssetLoader.soundOffSprite.getWidth())/2 -
				getBoundingValue(AssetLoader.soundOffSprite.getWidth()) * 1.6f,
				soundMoveY -getBoundingValue(AssetLoader.soundOffSprite.getHeight())/2);	
		
		noadsPositionX  = width/2;
		noadsPositionY  = height/6;
		noadsMoveY = -getBoundingValue(AssetLoader.noadsSprite.getHeight());
		AssetLoader.noadsSprite.setPosition(width/2 - getBoundingValue(AssetLoader.noadsSprite.getWidth())/2,
				noadsMoveY -getBoundingValue(AssetLoader.noadsSprite.getHeight())/2);	
		
		// With the origin at the lower-left corner, any rotation or scaling of this sprite pivots
		// there.
		AssetLoader.highscoreSprite.setOrigin(0f, 0f);
		
		highScorePositionX = width/2 + getBoundingValue(AssetLoader.soundBackSprite.getWidth()) * 1.6f;
		highScorePositionY = height/6;
		highScoreMoveY = -getBoundingValue(AssetLoader.highscoreSprite.getHeight());
		AssetLoader.highscoreSprite.setPosition(width/2 - getBoundingValue(AssetLoader.highscoreSprite.getWidth())/2 +
				getBoundingValue(AssetLoader.highscoreSprite.getWidth()) * 1.6f,
				highScoreMoveY -getBoundingValue(AssetLoader.highscoreSprite.getHeight())/2);		
		
		
		// Only stage 0 is on at first. playAnimateFunc turns on each later stage as the previous
		// button lands, so calling show again restarts the chain from below the screen.
		enableMove = new int[5];
		enableMove[0] = 1;
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1, 1, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		//Draw to screen
		AssetLoader.batch.begin();
		
		// Background is drawn first and the title last, so the title sits on top.
		AssetLoader.menuBackgroundSprite.draw(AssetLoader.batch);
		AssetLoader.playSprite.draw(AssetLoader.batch);
		AssetLoader.soundBackSprite.draw(AssetLoader.batch);
		AssetLoader.soundOnSprite.draw(AssetLoader.batch);
		AssetLoader.soundOffSprite.draw(AssetLoader.batch);
		AssetLoader.noadsSprite.draw(AssetLoader.batch);
		AssetLoader.highscoreSprite.draw(AssetLoader.batch);
		AssetLoader.splishSplashFontSprite.draw(AssetLoader.batch);
		
		
		AssetLoader.batch.end();
		
		// Positions are updated after the batch ends, so each move shows on the next frame.
		playAnimateFunc(delta);
	}
	
	/**
	 * Each button rises at a fixed speed in pixels per second, scaled by delta, and is clamped at
	 * its rest height. Example: a height of 1920 gives a sound rest of 320, so a 192-pixel sprite
	 * that starts at -192 needs 512/600, about 0.85 s, to land.
	 */
	private void playAnimateFunc(float delta){
		//Play
		if(enableMove[3] == 1){
			// Play rises faster and sets no further flag, so it ends the chain.
			playMoveY += 800 * delta;
			if(playMoveY >= height/2.6f){
				playMoveY = height/2.6f;
			}
		}
		AssetLoader.playSprite.setPosition(width/2 - getBoundingValue( AssetLoader.playSprite.getWidth())/2,
				playMoveY -getBoundingValue( AssetLoader.playSprite.getHeight())/2);	
		
		//SoundBack
		if(enableMove[0] == 1){
			soundMoveY += 600 * delta;
			if(soundMoveY >= height/6){
				soundMoveY = height/6;
				// Landing unlocks the next stage. The clamp holds the button at rest, so the flag
				// stays set on every later frame.
				enableMove[1] = 1;
			}
		}
		AssetLoader.soundBackSprite.setPosition(width/2 - getBoundingValue( AssetLoader.soundBackSprite.getWidth())/2 -
				getBoundingValue(AssetLoader.soundBackSprite.getWidth()) * 1.6f,
				soundMoveY -getBoundingValue(AssetLoader.soundBackSprite.getHeight())/2);
		
		//NoAds
		if(enableMove[1] == 1){
			noadsMoveY += 600 * delta;
			if(noadsMoveY >= height/6){
				noadsMoveY = height/6;
				enableMove[2] = 1;
			}
		}
		AssetLoader.noadsSprite.setPosition(width/2 - getBoundingValue( AssetLoader.noadsSprite.getWidth())/2,
					noadsMoveY -getBoundingValue( AssetLoader.noadsSprite.getHeight())/2);	
		
		//HighScore
		if(enableMove[2] == 1){
			highScoreMoveY += 600 * delta;
			if(highScoreMoveY >= height/6){
				highScoreMoveY = height/6;
				enableMove[3] = 1;
			}
		}
		AssetLoader.highscoreSprite.setPosition(width/2 - getBoundingValue( AssetLoader.highscoreSprite.getWidth())/2 +
				getBoundingValue(AssetLoader.soundBackSprite.getWidth()) * 1.6f,
					highScoreMoveY -getBoundingValue( AssetLoader.highscoreSprite.getHeight())/2);	
		
		//SoundIcon
		if(MainClass.getSoundValue() == 1){
			AssetLoader.soundOnSprite.setPosition(-width, soundMoveY -getBoundingValue(AssetLoader.soundOnSprite.getHeight())/2);
			AssetLoader.soundOffSprite.setPosition(width/2 - getBoundingValue(AssetLoader.soundOnSprite.getWidth())/2 -
					getBoundingValue(AssetLoader.soundOnSprite.getWidth()) * 1.6f,
					soundMoveY -getBoundingValue(AssetLoader.soundOnSprite.getHeight())/2);
		}
		else if(MainClass.getSoundValue() == 0){
			AssetLoader.soundOnSprite.setPosition(width/2 - getBoundingValue(AssetLoader.soundOffSprite.getWidth())/2 -
					getBoundingValue(AssetLoader.soundOffSprite.getWidth()) * 1.6f,
					soundMoveY -getBoundingValue(AssetLoader.soundOffSprite.getHeight())/2);
			AssetLoader.soundOffSprite.setPosition(-width, soundMoveY -getBoundingValue(AssetLoader.soundOnSprite.getHeight())/2);
		}
	}
	

	@Override
	public void dispose() {
		
	}
	

	@Override
	public void hide() {
		// dispose releases nothing. The sprites and batch are static fields of AssetLoader, so
		// this screen does not free them.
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
	public boolean keyDown(int keycode) {
		// Key presses and releases are reported as handled.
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
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Input y grows downward from the top while sprite positions grow upward, so y is flipped
		// before the hit tests.
		int touchY = Gdx.graphics.getHeight() - screenY;
		// Each button is tested separately rather than with else-if, and switching screens does
		// not return early, so the tests below still run in the same call.
		if(touchCollision(screenX, touchY, playPositionX, playPositionY, AssetLoader.playSprite) == true){
			if(this.enableMove[3] == 1){
				MainClass.playClickSound();
				this.main.setScreen(new GameEngine(this.main));
			}	
		}
		if(touchCollision(screenX, touchY, soundPositionX, soundPositionY, AssetLoader.soundBackSprite) == true){
			if(this.enableMove[1] == 1){
				MainClass.playClickSound();
				// Toggles between 0 and 1 and moves the icons at once. render then repeats the
				// same placement every frame.
				if(MainClass.getSoundValue() == 0){
					MainClass.setSoundValue(1);
					System.out.println(MainClass.getSoundValue());
					AssetLoader.soundOnSprite.setPosition(-width, soundMoveY -getBoundingValue(AssetLoader.soundOnSprite.getHeight())/2);
					AssetLoader.soundOffSprite.setPosition(width/2 - getBoundingValue(AssetLoader.soundOnSprite.getWidth())/2 -
							getBoundingValue(AssetLoader.soundOnSprite.getWidth()) * 1.6f,
							soundMoveY -getBoundingValue(AssetLoader.soundOnSprite.getHeight())/2);
				}
				else if(MainClass.getSoundValue() == 1){
					MainClass.setSoundValue(0);
					
					AssetLoader.soundOnSprite.setPosition(width/2 - getBoundingValue(AssetLoader.soundOnSprite.getWidth())/2 -
							getBoundingValue(AssetLoader.soundOnSprite.getWidth()) * 1.6f,
							soundMoveY -getBoundingValue(AssetLoader.soundOnSprite.getHeight())/2);
					AssetLoader.soundOffSprite.setPosition(-width, soundMoveY -getBoundingValue(AssetLoader.soundOnSprite.getHeight())/2);
				}
		
			}
		}
		if(touchCollision(screenX, touchY, noadsPositionX, noadsPositionY, AssetLoader.noadsSprite) == true){
			if(this.enableMove[2] == 1){
				MainClass.playClickSound();
				this.main.clickIAP();
			}
		}
		if(touchCollision(screenX, touchY, highScorePositionX, highScorePositionY, AssetLoader.highscoreSprite) == true){
			if(this.enableMove[3] == 1){
				MainClass.playClickSound();
				this.main.CallShowLeaderBoard();
			}
		}
		// The touch is always consumed, whether or not it hit a button.
		return true;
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

	
	/**
	 * The bounds are strict, so a point exactly on an edge misses. Example: a centre of (540, 320)
	 * with width 200 at scale 0.96 gives a half-width of 96, so a hit needs x between 444 and 636,
	 * exclusive.
	 */
	private Boolean touchCollision(int screenX, int screenY, float findX, float findY, Sprite findSprite){
		Boolean inside = false;
		//if the point lies within the scaled sprite bounds centred on (findX, findY)
		if(screenX > findX - getBoundingValue(findSprite.getWidth()/2) && 
				screenX < getBoundingValue(findSprite.getWidth()/2) + findX
				&& screenY > findY - getBoundingValue(findSprite.getHeight()/2) && 
				screenY < getBoundingValue(findSprite.getHeight()/2) + findY){
			inside = true;
		}
		return inside;
	}
	
	/**
	 * Works out to bValue * gameScale; for example, 200 at scale 0.96 gives 192. Before show sets
	 * gameScale, every result is 0.
	 */
	public float getBoundingValue(float bValue){
		return (bValue/100) * (gameScale * 100);
	}

}
