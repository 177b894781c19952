package com.garrevik.baby.best.friend.app.wallpapers;

/**
 * Told the adapter position of the grid cell that was tapped.
 */
public interface ProgressCallback {
	void onProgress(int progress);
}
