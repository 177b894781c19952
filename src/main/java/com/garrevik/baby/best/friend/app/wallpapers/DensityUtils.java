package com.garrevik.baby.best.friend.app.wallpapers;

import android.content.Context;

/**
 * Adding 0.5 before truncating rounds to the nearest pixel. At density 1.5, 10 dp gives 15 px and
 * 3 dp (4.5) gives 5 px.
 */
public final class DensityUtils
{
	/**
	 * Converts device independent units (dp's) to pixels. Used for many methods
	 * that expect a pixel value.
	 * @param context the context from which to access resources
	 * @param dps the number of dp's
	 * @return value evaluated in pixels
	 */
	public static int dpToPx(Context context, float dps)
	{
		// get the screen's density scale
        final float scale = context.getResources().getDisplayMetrics().density;
        // convert the dps to pixels, based on density scale
        return (int)(dps * scale + 0.5);
	}

}
