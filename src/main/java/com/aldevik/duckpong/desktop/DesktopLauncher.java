/*
 * Opens a 480 by 640 portrait window titled with the game's name and runs MainClass in it with the
 * desktop ActionResolver.
 */
package com.aldevik.duckpong.desktop;

import com.aldevik.duckpong.Configuration;
import com.aldevik.duckpong.MainClass;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Starts the game in a portrait desktop window.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle(Configuration.GAME_NAME);
		config.setWindowedMode(480, 640);
		// The constructor blocks, running the game loop until the window closes.
		new Lwjgl3Application(new MainClass(new ActionResolverDesktop()), config);
	}
}
