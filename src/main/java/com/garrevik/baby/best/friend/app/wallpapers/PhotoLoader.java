/*
 * Loads photos through one process-wide loader. getInstance keeps a single instance bound to the
 * application context. loadDrawable first checks an LRU memory cache keyed by asset path; on a
 * miss it asks Glide to decode the asset, caches the bitmap and hands it to the ThumbnailLoader.
 * So the first request for a photo always returns null and delivers the photo later, and callers
 * must handle both outcomes.
 */
package com.garrevik.baby.best.friend.app.wallpapers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Loads the app's photos from its assets through Glide, and keeps the loaded ones at hand.
 */
public final class PhotoLoader {

	private static PhotoLoader instance;

	private final Context context;
	private final LruCache<String, BitmapDrawable> drawables =
			new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
				@Override
				protected int sizeOf(String assetPath, BitmapDrawable drawable) {
					return drawable.getBitmap().getByteCount();
				}
			};

	private PhotoLoader(Context context) {
		this.context = context;
	}

	public static PhotoLoader getInstance(Context context) {
		if (instance == null) {
			// Only the application context is stored, never the caller's, so the shared instance
			// does not keep an activity alive.
			instance = new PhotoLoader(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Returns the photo at once when it has been loaded before. Otherwise returns null, and the
	 * loader gets the photo when it has been loaded.
	 */
	public BitmapDrawable loadDrawable(final String assetPath, final ThumbnailLoader loader) {
		BitmapDrawable drawable = drawables.get(assetPath);
		if (drawable != null) {
			return drawable;
		}
		Glide.with(context).load("file:///android_asset/" + assetPath).asBitmap()
				.into(new SimpleTarget<Bitmap>() {
					@Override
					public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
						BitmapDrawable loaded = new BitmapDrawable(context.getResources(), bitmap);
						// The photo is cached before the callback, so a view created later for the
						// same path gets it at once from the cache.
						drawables.put(assetPath, loaded);
						loader.onLoaded(loaded);
					}
				});
		return null;
	}
}
