/*
 * Holds a single-value playback state enum.
 */
package com.garrevik.baby.best.friend.app.wallpapers;

public final class PlaybackStates {

	public enum PlaybackState { Paused }
}
