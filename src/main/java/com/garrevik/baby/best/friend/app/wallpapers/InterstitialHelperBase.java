/*
 * Holds audio state that interstitial helpers share statically: a local broadcast manager, a
 * receiver and the last audio item. While awaitingPause is set, the receiver takes a Paused
 * playback broadcast, stores the audio item it carries and clears the flag, so only one pause is
 * recorded per wait.
 */
package com.garrevik.baby.best.friend.app.wallpapers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {
	
	// Audio stuff
	static android.support.v4.content.LocalBroadcastManager localBroadcastManager;
	static AudioItem lastAudioItem;
	static AudioServiceReceiver audioReceiver;
	static boolean awaitingPause = false;

	public static class AudioServiceReceiver extends BroadcastReceiver {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			if ((intent != null) && ("".equals(intent.getAction()))) {
				final String playbackState = intent.getStringExtra("");
				switch (PlaybackStates.PlaybackState.valueOf(playbackState)) {
				case Paused:
					if (awaitingPause) {
						lastAudioItem = intent.getParcelableExtra("");
						awaitingPause = false;
					}
					break;
				default:
					break;
				}
			}
		}
	}
}
