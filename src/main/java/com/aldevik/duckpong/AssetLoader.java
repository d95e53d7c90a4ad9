/*
 * Builds the game's shared drawing resources at startup: load() reads the screen size, picks one
 * scale factor that fits a 1536x2048 layout, then creates a SpriteBatch, every sprite and the
 * fonts, and stores them in public static fields that other code draws from. Each sprite is scaled
 * by that factor around its bottom-left corner, and a few start fully or partly transparent. The
 * fields stay null until load() runs, and because it creates textures and a batch it must be
 * called once the libGDX graphics context exists.
 */
package com.aldevik.duckpong;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Random;

public class AssetLoader {
    /**
     * Applied to every sprite below; computed at the start of load() and left at its previous
     * value (0 on first load) if no candidate from 100 down to 1 fits.
     */
    private static float gameScale;
    /**
     * Screen size in pixels read at load time; here only used to choose gameScale.
     */
    private static float width;
    private static float height;

    public static SpriteBatch batch;

    public static Sprite splashSprite;
    public static Sprite splishSplashFontSprite;

    public static Sprite menuBackgroundSprite;

    public static Sprite playSprite;
    public static Sprite soundOnSprite;
    public static Sprite soundOffSprite;
    public static Sprite soundBackSprite;
    public static Sprite noadsSprite;
    public static Sprite highscoreSprite;

    public static Sprite backgroundSprite;
    public static Sprite backgroundAlphaSprite;

    public static Sprite barrierTopSprite;
    public static Sprite barrierBottomSprite;

    public static Sprite barrierTopSprite2;
    public static Sprite barrierBottomSprite2;

    public static Sprite heroSprite;
    public static Sprite heroSprite2;
    public static Sprite[] enemySprite;

    public static Sprite gameOverSprite;
    public static Sprite restartSprite;
    public static Sprite backSprite;

    public static BitmapFont gameScoreFont;

    public static BitmapFont scoreTextFont;
    public static BitmapFont scoreFont;
    public static BitmapFont bestTextFont;
    public static BitmapFont bestFont;

    public static void load() {
        width = Gdx.graphics.getWidth();
        height = Gdx.graphics.getHeight();

        // Get the game scale to correctly scale sprites
        Boolean search = true;
        // Steps i down from 100 so the first match is the largest fitting size, and clearing
        // search ends the loop right after it.
        for (int i = 100; i>0 && search; i--) {
            // Take the largest scale at which the 1536x2048 base fits the width or the height
            if (15.36*i<=width | 20.48*i<=height) {
                search = false;
                // Example: a 1080x1920 screen fails on width until i=70 but passes on height at
                // i=93 (20.48*93 = 1904.64), so gameScale = 0.93 + 0.03 = 0.96; a screen at least
                // 1536 wide or 2048 high gets 1.03.
                gameScale = i/100f + 0.03f;
            }
        }

        // One batch shared by all drawing code; creating it, like the textures below, needs the
        // graphics context.
        batch = new SpriteBatch();

        Texture menuBackgroundTexture = new Texture("background.png");
        menuBackgroundSprite = new Sprite(menuBackgroundTexture);
        menuBackgroundSprite.setScale(gameScale);
        // With the origin at the bottom-left corner, setScale grows the sprite up and right from
        // its position instead of around its centre; every sprite below repeats this.
        menuBackgroundSprite.setOrigin(0, 0);

        Texture splishSplashFontTexture = new Texture("duckpong.png");
        splishSplashFontSprite = new Sprite(splishSplashFontTexture);
        splishSplashFontSprite.setScale(gameScale);
        splishSplashFontSprite.setOrigin(0, 0);

        Texture playTexture = new Texture("play.png");
        playSprite = new Sprite(playTexture);
        playSprite.setScale(gameScale);
        playSprite.setOrigin(0, 0);

        Texture soundBackTexture = new Texture("sound_off.png");
        soundBackSprite = new Sprite(soundBackTexture);
        soundBackSprite.setScale(gameScale);
        // Starts fully transparent, so it draws nothing until a caller raises its alpha; it shows
        // the same image as soundOffSprite but through its own texture.
        soundBackSprite.setAlpha(0);
        soundBackSprite.setOrigin(0, 0);

        Texture soundOnTexture = new Texture("sound_on.png");
        soundOnSprite = new Sprite(soundOnTexture);
        soundOnSprite.setScale(gameScale);
        soundOnSprite.setOrigin(0, 0);

        Texture soundOffTexture = new Texture("sound_off.png");
        soundOffSprite = new Sprite(soundOffTexture);
        soundOffSprite.setScale(gameScale);
        soundOffSprite.setOrigin(0, 0);

        Texture noadsTexture = new Texture("noads.png");
        noadsSprite = new Sprite(noadsTexture);
        noadsSprite.setScale(gameScale);
        noadsSprite.setOrigin(0, 0);

        Texture highscoreTexture = new Texture("highscore.png");
        highscoreSprite = new Sprite(highscoreTexture);
        highscoreSprite.setScale(gameScale);
        highscoreSprite.setOrigin(0, 0);

        // Loads the same file as menuBackgroundSprite into a separate texture and sprite, so
        // position, scale or alpha changes to one leave the other untouched.
        Texture backgroundTexture = new Texture("background.png");
        backgroundSprite = new Sprite(backgroundTexture);
        backgroundSprite.setScale(gameScale);
        backgroundSprite.setOrigin(0, 0);

        Texture backgroundAlphaTexture = new Texture("background_alpha.png");
        backgroundAlphaSprite = new Sprite(backgroundAlphaTexture);
        backgroundAlphaSprite.setScale(gameScale);
        // Drawn at 10% opacity.
        backgroundAlphaSprite.setAlpha(0.1f);
        backgroundAlphaSprite.setOrigin(0, 0);

        Texture barrierTopTexture = new Texture("barrier2.png");
        barrierTopSprite = new Sprite(barrierTopTexture);
        barrierTopSprite.setScale(gameScale);
        barrierTopSprite.setOrigin(0, 0);

        Texture barrierBottomTexture = new Texture("barrier2.png");
        barrierBottomSprite = new Sprite(barrierBottomTexture);
        barrierBottomSprite.setScale(gameScale);
        barrierBottomSprite.setOrigin(0, 0);

        Texture heroTexture = new Texture("hero1.png");
        heroSprite = new Sprite(heroTexture);
        heroSprite.setScale(gameScale);
        heroSprite.setOrigin(0, 0);

        Texture heroTexture2 = new Texture("hero2.png");
        heroSprite2 = new Sprite(heroTexture2);
        heroSprite2.setScale(gameScale);
        heroSprite2.setOrigin(0, 0);

        Texture splashTexture = new Texture("splash.png");
        splashSprite = new Sprite(splashTexture);
        splashSprite.setScale(gameScale);
        splashSprite.setOrigin(0, 0);

        Texture barrierTopTexture2 = new Texture("barrier1.png");
        barrierTopSprite2 = new Sprite(barrierTopTexture2);
        barrierTopSprite2.setScale(gameScale);
        barrierTopSprite2.setOrigin(0, 0);
        // Both barrier1 sprites start invisible, like soundBackSprite.
        barrierTopSprite2.setAlpha(0);

        Texture barrierBottomTexture2 = new Texture("barrier1.png");
        barrierBottomSprite2 = new Sprite(barrierBottomTexture2);
        barrierBottomSprite2.setScale(gameScale);
        barrierBottomSprite2.setOrigin(0, 0);
        barrierBottomSprite2.setAlpha(0);

        Texture gameOverTexture = new Texture("gameover.png");
        gameOverSprite = new Sprite(gameOverTexture);
        gameOverSprite.setScale(gameScale);
        gameOverSprite.setOrigin(0, 0);

        Texture restartTexture = new Texture("restart.png");
        restartSprite = new Sprite(restartTexture);
        restartSprite.setScale(gameScale);
        restartSprite.setOrigin(0, 0);

        Texture backTexture = new Texture("back.png");
        backSprite = new Sprite(backTexture);
        backSprite.setScale(gameScale);
        backSprite.setOrigin(0, 0);

        // Twenty enemy slots, each given one of three images at random, so the mix can differ on
        // each load.
        enemySprite = new Sprite[20];
        for (int i = 0; i < 20; i++){
            // nextInt(3) yields 0, 1 or 2 with equal chance, and each value is matched by one
            // branch below.
            int random = new Random().nextInt(3);
            String enemy = "enemy1.png";

            if (random == 0) {
                enemy = "enemy1.png";
            } else if (random == 1) {
                enemy = "enemy2.png";
            } else if (random == 2) {
                enemy = "enemy3.png";
            }

            // Each slot gets its own Texture even when two slots use the same file.
            Texture enemyTexture = new Texture(enemy);
            enemySprite[i] = new Sprite(enemyTexture);
            enemySprite[i].setScale(gameScale);
            enemySprite[i].setOrigin(0, 0);
        }

        // libGDX's built-in default font, scaled 3x.
        gameScoreFont = new BitmapFont();
        gameScoreFont.setColor(Color.WHITE);
        gameScoreFont.getData().setScale(3f);

        // The four flama fonts load the same files as separate instances because the scale is
        // stored in each font's data; one shared instance would carry whichever scale was set
        // last.
        scoreTextFont = new BitmapFont(Gdx.files.internal("flama.fnt"), Gdx.files.internal("flama.png"), false);
        scoreTextFont.getData().setScale(2f);

        scoreFont = new BitmapFont(Gdx.files.internal("flama.fnt"), Gdx.files.internal("flama.png"), false);
        scoreFont.getData().setScale(2f);

        bestTextFont = new BitmapFont(Gdx.files.internal("flama.fnt"), Gdx.files.internal("flama.png"), false);
        // The best-score pair is drawn at 1.5x, smaller than the 2x score pair above.
        bestTextFont.getData().setScale(1.5f);

        bestFont = new BitmapFont(Gdx.files.internal("flama.fnt"), Gdx.files.internal("flama.png"), false);
        bestFont.getData().setScale(1.5f);
    }
}
