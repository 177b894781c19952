/*
 * A single-method callback whose only data is the tapped position, so an implementation can be a
 * lambda.
 */
package com.garrevik.baby.best.friend.app.wallpapers;

/**
 * Told the adapter position of the grid cell that was tapped.
 */
public interface PhotoClickListener {
	void onPhotoClick(int position);
}
