/*
 * Shows the game-over menu: a yellow-cleared frame with the background, the title, the score held
 * in the static score field, the stored best score and four buttons that slide up from below the
 * screen. show sets this screen as the input processor, derives gameScale from the screen size and
 * places each button below the visible area. render then draws the frame and calls
 * playAnimateFunc, which raises the buttons one after another through the stage flags in
 * enableMove. touchDown matches a tap to a button by testing a scaled box around that button's
 * resting centre, and acts only when that button's stage flag allows it.
 */
package com.aldevik.duckpong;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class GameOverScreen implements Screen, InputProcessor {
	/**
	 * Never assigned in this class; render reads it on every frame.
	 */
	public static int score;
	
	private float width;
	private float height;
	
	/**
	 * Resting centre of the restart button, used only by the tap tests; the animated Y is kept in
	 * playMoveY.
	 */
	private float playPositionY;
	private float playPositionX;
	/**
	 * Current centre Y of the restart button while it rises; it starts at minus the scaled sprite
	 * height so the sprite begins fully below the screen.
	 */
	private float playMoveY;
	
	private float backPositionY;
	private float backPositionX;
	private float backMoveY;
	
	private float noadsPositionY;
	private float noadsPositionX;
	private float noadsMoveY;
	
	private float highScorePositionY;
	private float highScorePositionX;
	private float highScoreMoveY;
	
	/**
	 * Stage flags for the slide-in chain: index 0 moves the back button, 1 the no-ads button, 2
	 * the leaderboard button and 3 the restart button, and index 3 becomes 2 once restart has
	 * landed.
	 */
	private int[] enableMove;
	/**
	 * Lets each instance of this screen request the interstitial only once.
	 */
	private int adShowCount = 0;
	
	private float gameScale;
	
	MainClass main;
	
	public GameOverScreen (MainClass main){
		this.main = main;
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(this);
		
/************************************************************************************
 *         Responsiveness scaling
 ***********************************************************************************/
		
		width = Gdx.graphics.getWidth();
		height = Gdx.graphics.getHeight();
		
		Boolean searching = true;
		
		// Scale search: i counts down from 100, and the first value where i*15.36 fits the width
		// or i*20.48 fits the height is used, plus 0.03. For a 768x1024 screen, i=50 gives 768 <=
		// 768, so gameScale is 0.53; a screen at least 1536 wide or 2048 tall stops at i=100 and
		// gets 1.03.
		int i = 100;
		
		while(i>0 && searching){
			if((i*15.36)<=width || (i*20.48)<=height){
				searching = false;
				gameScale = i/100f + .03f;
				
			}
			i--;
		}
		
		
	    AssetLoader.menuBackgroundSprite.setPosition((width/2)-(getBoundingValue(AssetLoader.backgroundSprite.getWidth())/2), height/2 - getBoundingValue(AssetLoader.backgroundSprite.getHeight())/2);
		AssetLoader.backgroundAlphaSprite.setPosition((width/2)-(getBoundingValue(AssetLoader.backgroundSprite.getWidth())/2), height/2 - getBoundingValue(AssetLoader.backgroundSprite.getHeight())/2);
		
		AssetLoader.gameOverSprite.setPosition(width/2 - getBoundingValue(AssetLoader.gameOverSprite.getWidth())/2, height/1.2f - getBoundingValue(AssetLoader.gameOverSprite.getHeight())/2);
		
/************************************************************************************
 *         Play button settings
 ***********************************************************************************/

		//Set the start button position
		playPositionX = width/2;
		playPositionY = height/3;
		
		//Set the play button movement
	    playMoveY=-getBoundingValue(AssetLoader.restartSprite.getHeight()); //Set the get Y move value on the screen
			
		//Set the play button on the screen, starting below the visible area
	    AssetLoader.restartSprite.setPosition(width/2 - getBoundingValue(AssetLoader.restartSprite.getWidth())/2, playMoveY - getBoundingValue(AssetLoader.restartSprite.getHeight())/2);
		
/************************************************************************************
 *         Back button settings
 ***********************************************************************************/

		//Set the back button position
		backPositionX = width/2 - getBoundingValue(AssetLoader.backSprite.getWidth())*1.6f;
		// Back, no-ads and leaderboard share the resting row at height/6, with back and
		// leaderboard offset by 1.6 scaled button widths to the left and right of the centre.
		backPositionY =height/6;
		
		//Set the back button movement
		backMoveY=-getBoundingValue(AssetLoader.backSprite.getHeight()); //Set the get Y move value on the screen
			
		//Set the back button on the screen, starting below the visible area
	    AssetLoader.backSprite.setPosition(width/2 - getBoundingValue(AssetLoader.backSprite.getWidth())/2-(getBoundingValue(AssetLoader.backSprite.getWidth())*1.6f), backMoveY - getBoundingValue(AssetLoader.backSprite.getHeight())/2);

/************************************************************************************
 *         Noads button settings
 ***********************************************************************************/

		//Set the noads button position
		noadsPositionX = width/2;
		noadsPositionY = height/6;
		
		//Set the noads button movement
		noadsMoveY=-getBoundingValue(AssetLoader.noadsSprite.getHeight()); //Set the get Y move value on the screen
			
		//Set the noads button on the screen, starting below the visible area
	    AssetLoader.noadsSprite.setPosition(width/2 - getBoundingValue(AssetLoader.noadsSprite.getWidth())/2, noadsMoveY - getBoundingValue(AssetLoader.noadsSprite.getHeight())/2);
		
/************************************************************************************
 *         HighScore button settings
 ***********************************************************************************/

		//Set the highscore button position
		highScorePositionX = width/2 + getBoundingValue(AssetLoader.highscoreSprite.getWidth())*1.6f;
		highScorePositionY =height/6;
		
		//Set the highscore button movement
		highScoreMoveY=-getBoundingValue(AssetLoader.highscoreSprite.getHeight()); //Set the get Y move value on the screen
			
		//Set the highscore button on the screen, starting below the visible area
	    AssetLoader.highscoreSprite.setPosition(width/2 - getBoundingValue(AssetLoader.highscoreSprite.getWidth())/2+(getBoundingValue(AssetLoader.highscoreSprite.getWidth())*1.6f), highScoreMoveY - getBoundingValue(AssetLoader.highscoreSprite.getHeight())/2);
		

		// Only the back button starts moving here; playAnimateFunc starts each later button when
		// the one before it lands.
		enableMove = new int[5];
		enableMove[0] = 1;
	}

	@Override
	public void render(float delta) {
		// Draw 
		Gdx.gl.glClearColor(1, 1, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		AssetLoader.batch.begin();
		
		// Sprites are drawn in this order, so the buttons and then the title cover the background
		// where they overlap.
		AssetLoader.backgroundSprite.draw(AssetLoader.batch);
		AssetLoader.menuBackgroundSprite.draw(AssetLoader.batch);
		AssetLoader.restartSprite.draw(AssetLoader.batch);
		AssetLoader.backSprite.draw(AssetLoader.batch);
		AssetLoader.noadsSprite.draw(AssetLoader.batch);
		AssetLoader.highscoreSprite.draw(AssetLoader.batch);
		AssetLoader.gameOverSprite.draw(AssetLoader.batch);
		// These text offsets are fixed pixels and, unlike the sprites, are not passed through
		// getBoundingValue.
		AssetLoader.scoreTextFont.draw(AssetLoader.batch,"SCORE", width/2-100,height/2+200);
		AssetLoader.scoreFont.draw(AssetLoader.batch, Integer.toString(score), width/2 - 20, height/2 + 130);
		AssetLoader.bestTextFont.draw(AssetLoader.batch,"BEST", width/2-50,height/2+60);
		AssetLoader.bestFont.draw(AssetLoader.batch, Integer.toString(MainClass.getHighScore()), width/2 - 20, height/2);
		
		AssetLoader.batch.end();
		
		// The batch has already ended, so positions changed here appear on the next frame.
		playAnimateFunc(delta);
	}
	/**
	 * Raises each active button by speed times delta (600 pixels per second, 800 for restart),
	 * clamps it at its resting Y, sets the next stage flag and recentres the sprite on the current
	 * Y. The chain runs back, no-ads, leaderboard, restart; restart is handled first in this
	 * method, so it starts one frame after the leaderboard lands.
	 */
	private void playAnimateFunc(float delta) {
		if(enableMove[3] == 1){
			playMoveY += 800 * delta;
			if(playMoveY >= height/3){
				playMoveY = height/3;
				
				// The interstitial is requested at the moment restart lands; flag 3 then becomes
				// 2, so this branch does not run again.
				if(adShowCount == 0){
					adShowCount = 1;
					main.showInterstital();
				}
				enableMove[3] = 2;
			}
		}
		AssetLoader.restartSprite.setPosition(width/2 - getBoundingValue(AssetLoader.restartSprite.getWidth())/2, playMoveY - getBoundingValue(AssetLoader.restartSprite.getHeight())/2);
		
		// Flag 0 stays 1, so once back has landed this branch re-clamps it on every frame and
		// keeps setting flag 1; the next two stages behave the same way.
		if(enableMove[0] == 1){
			backMoveY += delta * 600;
			if(backMoveY >= height/6){
				backMoveY = height/6;
				enableMove[1] = 1;
			}
		}
		AssetLoader.backSprite.setPosition(width/2 - getBoundingValue(AssetLoader.backSprite.getWidth())/2-(getBoundingValue(AssetLoader.backSprite.getWidth())*1.6f), backMoveY - getBoundingValue(AssetLoader.backSprite.getHeight())/2);
		
		if(enableMove[1] == 1){
			noadsMoveY += delta * 600;
			if(noadsMoveY >= height/6){
				noadsMoveY = height/6;
				enableMove[2] = 1;
			}
		}
		AssetLoader.noadsSprite.setPosition(width/2 - getBoundingValue(AssetLoader.noadsSprite.getWidth())/2, noadsMoveY - getBoundingValue(AssetLoader.noadsSprite.getHeight())/2);
		
		if(enableMove[2] == 1){
			highScoreMoveY += delta * 600;
			if(highScoreMoveY >= height/6){
				highScoreMoveY = height/6;
				enableMove[3] = 1;
			}
		}
		AssetLoader.highscoreSprite.setPosition(width/2 - getBoundingValue(AssetLoader.highscoreSprite.getWidth())/2+(getBoundingValue(AssetLoader.highscoreSprite.getWidth())*1.6f), highScoreMoveY - getBoundingValue(AssetLoader.highscoreSprite.getHeight())/2);
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
	}

	@Override
	public void hide() {
		dispose();
	}


/************************************************************************************
 *         Responsiveness scaling function
 ***********************************************************************************/
	
	public float getBoundingValue(float b_value){	
		
		// The /100 and *100 cancel, so this is b_value times gameScale; with gameScale 0.53, a
		// 200-pixel texture gives 106.
		return (b_value/100) * (gameScale*100);
		
	}
	
/************************************************************************************
 *         Input process
 ***********************************************************************************/

	
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		
		// Touch Y counts down from the top while sprite Y counts up from the bottom, so Y is
		// flipped before the hit tests.
		screenY = Gdx.graphics.getHeight() - screenY;
		
	    // Restart and leaderboard both require flag 3 to equal 1, the value set when the
	    // leaderboard lands and replaced by 2 when restart finishes rising; back and no-ads
	    // require the flag their own button sets on landing. All four tests run on every tap.
	    if(touchCollision(screenX,screenY,playPositionX,playPositionY,AssetLoader.restartSprite) && enableMove[3] == 1){
	    	MainClass.playClickSound();
			main.setScreen(new GameEngine(main));
	    }
	    if(touchCollision(screenX,screenY,backPositionX,backPositionY,AssetLoader.backSprite) && enableMove[1] == 1){
	    	MainClass.playClickSound();
	    	main.setScreen(new MenuScreen(main));
	    }
	    if(touchCollision(screenX,screenY,noadsPositionX,noadsPositionY,AssetLoader.noadsSprite) && enableMove[2] == 1){
	    	MainClass.playClickSound();
	    	main.clickIAP();
	    }
	    if(touchCollision(screenX,screenY,highScorePositionX,highScorePositionY,AssetLoader.highscoreSprite) && enableMove[3] == 1){
	    	MainClass.playClickSound();
			main.CallShowLeaderBoard();
	    }
	    
		return true;
	}
	
	/**
	 * The box is centred on the given point and reaches half the scaled sprite size each way, with
	 * strict bounds, so a tap exactly on an edge misses. With gameScale 0.5, a sprite 200 wide and
	 * centre x 384, x must lie between 334 and 434.
	 */
	private Boolean touchCollision(int touchX, int touchY, float findCollisionX,float findCollisionY, Sprite findWidth) {
		Boolean touchCollision = false;
		
		if(touchX > (findCollisionX - getBoundingValue(findWidth.getWidth()/2)) && 
				touchX < (findCollisionX + getBoundingValue(findWidth.getWidth()/2)) && 
				touchY > (findCollisionY  - getBoundingValue(findWidth.getHeight()/2)) && 
				touchY < (findCollisionY + getBoundingValue(findWidth.getHeight()/2))
				){
			touchCollision = true;
		}
		
		return touchCollision;
	}

	@Override
	public boolean keyDown(int keycode) {
		// Key presses and releases are reported as handled; the callbacks below report their
		// events as unhandled.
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

}
