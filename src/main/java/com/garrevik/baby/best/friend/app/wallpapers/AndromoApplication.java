/*
 * Keeps the running Application in a static field so code without a Context can reach it;
 * getInstance returns null until onCreate has run.
 */
package com.garrevik.baby.best.friend.app.wallpapers;

import android.app.Application;

public class AndromoApplication extends Application {

	private static AndromoApplication instance;

	public static AndromoApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
