/*
 * Entry point of the game: create loads the shared assets and four audio clips, fills in missing
 * preference defaults and opens MenuScreen. The static prefs, sounds and helpers are shared across
 * screens, and the instance methods pass leaderboard, score, ad, purchase and sign-in requests to
 * the ActionResolver given to the constructor.
 */
package com.aldevik.duckpong;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class MainClass extends Game{
	private ActionResolver actionresolver;
	
	public static Sound clickSound;
	public static Sound gameOverSound;
	public static Sound barrierHitSound;
	public static Music backgroundSound;

	
	public static Preferences prefs;
	
	/**
	 * Starts at -1 so that the first getColorValue call returns 0.
	 */
	public static int backgroundColorValue = -1;
	
	public MainClass(ActionResolver actionresolver){
		this.actionresolver = actionresolver;
	}
		
	@Override
	public void create () {
		AssetLoader.load();
		
		backgroundSound = Gdx.audio.newMusic(Gdx.files.internal("background.wav"));
		backgroundSound.setLooping(true);
		
		clickSound = Gdx.audio.newSound(Gdx.files.internal("button.mp3"));
		
		barrierHitSound = Gdx.audio.newSound(Gdx.files.internal("land.mp3"));
		
		gameOverSound = Gdx.audio.newSound(Gdx.files.internal("gameover.mp3"));

		
		prefs = Gdx.app.getPreferences("Duck Pong");
		// Defaults are put without a flush, so they can be read at once but reach storage only
		// through a later flush, such as the one in setHighScore.
		if (!prefs.contains("highScore")) {
			prefs.putInteger("highScore", 0);
		}
		
		if (!prefs.contains("soundValue")) {
			prefs.putInteger("soundValue", 1);	//	sounds only play when the value is 0
		}

		
		this.setScreen(new MenuScreen(this));
		
	}

	public static void setHighScore(int val) {
		prefs.putInteger("highScore", val);
		prefs.flush();
	}

	public static int getHighScore() {
		return prefs.getInteger("highScore");

	}
	
	public static void setSoundValue(int val) {
		prefs.putInteger("soundValue", val);
		prefs.flush();
	}

	public static int getSoundValue() {
		return prefs.getInteger("soundValue");

	}
	public void CallGameEngine() {
		this.setScreen(new GameEngine(this));
	}
	
	public void callGameOverScreen(){
		this.setScreen(new GameOverScreen(this));
	}
	
	public static int getColorValue(){
		// Cycles through 0 to 7 and wraps, so the call after 7 returns 0.
		backgroundColorValue = backgroundColorValue+1;
		
		if(backgroundColorValue >= 8)
			backgroundColorValue = 0;
	
		return backgroundColorValue;
	}
	

	
    public static void playClickSound(){
    	// Each play helper reads the stored sound setting on every call, so a change made through
    	// setSoundValue applies at once.
    	if(getSoundValue() == 0){
			clickSound.play();
		}
	}
    
    public static void playBackgroundSound(){
    	if(getSoundValue() == 0){
			backgroundSound.play();
		}
	}
    
    public static void playBarrierHitSound(){
    	if(getSoundValue() == 0){
			barrierHitSound.play();
		}
	}

    public static void playGameOverSound(){
    	if(getSoundValue() == 0){
			gameOverSound.play();
		}
	}
    
    public void CallShowLeaderBoard(){
    	actionresolver.getLeaderboardGPGS();
    }
    
    public void setSubmitScore(int score){
       	actionresolver.submitScoreGPGS(score);
    }
    
    public void showInterstital(){
    	actionresolver.showOrLoadInterstital();
    }
    
    public void clickIAP(){
    	actionresolver.iapClick();
    }
    
    public static void setAds(boolean removeAdsVersion){
    	// Fetches prefs itself, so it does not rely on create having assigned the field.
    	prefs = Gdx.app.getPreferences("Duck Pong");
    	prefs.putBoolean("ads", removeAdsVersion);
		prefs.flush();
    }
    
    public static boolean getAds(){
    	// Returns false when the key has never been stored.
    	return prefs.getBoolean("ads", false);
    }
    
    public boolean getSign(){
    	return actionresolver.getSignedInGPGS();
        
    }
    
    @Override
    public void dispose(){
    	backgroundSound.dispose();
		clickSound.dispose();
		barrierHitSound.dispose();
		gameOverSound.dispose();
	}
    
}
