package com.garrevik.baby.best.friend.app.wallpapers;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

/**
 * Sets PREFER_ARGB_8888, the 32-bit decode format with alpha, on the builder.
 */
public class GlideConfiguration implements com.bumptech.glide.d.a_2 {
	
	@Override
	public final void a(GlideBuilder builder) {
		builder.g = DecodeFormat.PREFER_ARGB_8888;
	}
}
