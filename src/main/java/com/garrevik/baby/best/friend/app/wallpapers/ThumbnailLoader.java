/*
 * Pairs an ImageView with the asset path it was asked to show. The pair is fixed at construction,
 * and onLoaded compares it against the view's tag at the moment the photo arrives from
 * PhotoLoader.
 */
package com.garrevik.baby.best.friend.app.wallpapers;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Shows a photo that PhotoLoader has loaded, unless its view's tag no longer holds the photo's
 * asset path: a recycled view that now shows another photo is left alone.
 */
final class ThumbnailLoader {

	private final ImageView imageView;
	private final String assetPath;

	ThumbnailLoader(ImageView imageView, String assetPath) {
		this.imageView = imageView;
		this.assetPath = assetPath;
	}

	void onLoaded(BitmapDrawable drawable) {
		// equals is called on the path, so a view whose tag is null simply fails the check.
		if (assetPath.equals(imageView.getTag())) {
			imageView.setImageDrawable(drawable);
		}
	}
}
