package com.aldevik.duckpong;

/**
 * Shared settings for in-app purchase, game services and adverts.
 */
public class Configuration {
    // IAP
    public static final boolean IAP_ON = true; // Is IAP switched on?
    public static final String ENCODED_PUBLIC_KEY = "YOUR_ENCODED_PUBLIC_KEY";
    public static final String PRODUCT_ID = "removeads";

    // Game Service
    public static final String GAME_NAME = "Duck Pong";
    public static final String LEADERBOARD_HIGHSCORE = "YOUR_LEADERBOARD_ID";

    // Advert
    public static final String AD_UNIT_ID_BANNER = "YOUR_BANNER_AD_UNIT_ID"; // Banner Ad ID
    public static final String AD_UNIT_ID_INTERSTITIAL = "YOUR_INTERSTITIAL_AD_UNIT_ID"; // Interstitial Ad ID
    /**
     * Unlike the other fields this is not final, so code can change it while running.
     */
    public static float AD_FREQUENCY = 0.9f;
}
