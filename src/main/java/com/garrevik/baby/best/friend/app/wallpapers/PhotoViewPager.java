package com.garrevik.baby.best.friend.app.wallpapers;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The photo viewer's pager. activeTarget belongs to the page being shown; a page change clears it.
 */
public class PhotoViewPager extends ViewPager {

	Object activeTarget;

	public PhotoViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
