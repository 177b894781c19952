/*
 * Because every cell gets halfSpace on all four sides, two neighbouring cells end up a full space
 * apart, while the grid's outer edge gets only half. The dips are converted to pixels once, in the
 * constructor. If that conversion gives 16 px, each side gets 8 px; an odd result such as 15 loses
 * a pixel to integer division and gives 7.
 */
package com.garrevik.baby.best.friend.app.wallpapers;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts the given space between grid cells: half of it on each side of every cell.
 */
final class PaddingItemDecoration extends RecyclerView.ItemDecoration {

	private final int halfSpace;

	PaddingItemDecoration(Context context, float dips) {
		halfSpace = DensityUtils.dpToPx(context, dips) / 2;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		outRect.set(halfSpace, halfSpace, halfSpace, halfSpace);
	}
}
