/*
 * Each page keeps its asset path, title, caption and caption flag in its arguments Bundle, which
 * survives recreation; the PhotoLoader is a plain field and does not. onCreateView tags the
 * ImageView with the path, asks the loader for the photo and registers the image for the
 * activity's context menu, then applies the caption state. updateCaptions writes the flag back
 * into the arguments, so a view created later starts from the newest state.
 */
package com.garrevik.baby.best.friend.app.wallpapers;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the photo viewer: the photo, its title and its caption. A long press on the photo
 * opens the viewer's context menu.
 */
public class PhotoViewerFragment extends Fragment {

	/**
	 * These are the keys of the arguments Bundle, written by newInstance and read by onCreateView
	 * and updateCaptions.
	 */
	private static final String ASSET_PATH = "assetPath";
	private static final String TITLE = "title";
	private static final String CAPTION = "caption";
	private static final String SHOW_CAPTIONS = "showCaptions";

	private PhotoLoader photoLoader;
	/**
	 * This stays null until onCreateView runs, which is how updateCaptions tells whether a view
	 * exists yet.
	 */
	private TextView captionView;

	public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
			boolean showCaptions, PhotoLoader photoLoader) {
		PhotoViewerFragment fragment = new PhotoViewerFragment();
		Bundle args = new Bundle();
		args.putString(ASSET_PATH, assetPath);
		args.putString(TITLE, title);
		args.putString(CAPTION, caption);
		args.putBoolean(SHOW_CAPTIONS, showCaptions);
		fragment.setArguments(args);
		// The loader is not put in the Bundle, so a page recreated from saved state starts without
		// it.
		fragment.photoLoader = photoLoader;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.photo_viewer_fragment, container, false);
		Bundle args = getArguments();
		String assetPath = args.getString(ASSET_PATH);
		ImageView photo = view.findViewById(R.id.photo);
		// The tag ties the view to this path; ThumbnailLoader checks it before setting a photo
		// that arrives later.
		photo.setTag(assetPath);
		// A page restored by the pager after recreation has no loader handed to it.
		if (photoLoader == null) {
			photoLoader = PhotoLoader.getInstance(getActivity());
		}
		BitmapDrawable drawable = photoLoader.loadDrawable(assetPath, new ThumbnailLoader(photo, assetPath));
		// Null means the photo is still loading, and the ThumbnailLoader will set it.
		if (drawable != null) {
			photo.setImageDrawable(drawable);
		}
		// Registered on the activity, so a long press is answered by the activity's context menu
		// callbacks.
		getActivity().registerForContextMenu(photo);
		((TextView) view.findViewById(R.id.photo_title)).setText(args.getString(TITLE));
		captionView = view.findViewById(R.id.photo_caption);
		// The flag was just read from the Bundle, so nothing has changed, and forceTextChange
		// makes sure the new view still gets its text and visibility.
		updateCaptions(args.getBoolean(SHOW_CAPTIONS), true);
		return view;
	}

	/**
	 * Shows or hides the caption. The view is updated when the state changes, or always with
	 * forceTextChange; before the view exists, the state is kept for it.
	 */
	public void updateCaptions(boolean show, boolean forceTextChange) {
		Bundle args = getArguments();
		// The old value is compared before it is overwritten; for example, stored false and show
		// true gives changed true.
		boolean changed = args.getBoolean(SHOW_CAPTIONS) != show;
		args.putBoolean(SHOW_CAPTIONS, show);
		// Without a view only the Bundle is updated; PhotoViewerTest shows that a page set to true
		// before it is added comes up with its caption visible.
		if (captionView != null && (changed || forceTextChange)) {
			captionView.setText(args.getString(CAPTION));
			captionView.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}
}
