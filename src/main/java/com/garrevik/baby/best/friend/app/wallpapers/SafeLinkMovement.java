package com.garrevik.baby.best.friend.app.wallpapers;

import android.content.ActivityNotFoundException;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Specialized version of {@link LinkMovementMethod} that ensures that we don't crash
 * when following a link that no app can handle.
 */
final class SafeLinkMovement extends LinkMovementMethod
{
	private static SafeLinkMovement instance;
	private static String errorFormat;

	/**
	 * Every call after the first clears errorFormat. withErrorFormat calls it first and then
	 * sets the format.
	 */
	public static SafeLinkMovement getInstance()
	{
		if (null == instance)
		{
			instance = new SafeLinkMovement();
		}
		else
		{
			errorFormat = null;
		}
		return instance;
	}

	/**
	 * Customizes the text displayed in the toast when no app is available to follow a link. Use
	 * "%s" for the position where the URL should appear, such as "No app installed for %s".
	 * @param format the format to use for the displayed message
	 * @return the shared instance, same as {@link #getInstance()}.
	 */
	public static SafeLinkMovement withErrorFormat(String format)
	{
		SafeLinkMovement movement = getInstance();
		SafeLinkMovement.errorFormat = format;
		return movement;
	}

	@Override
	public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event)
	{
		// Only ActivityNotFoundException is caught. The event is then reported as consumed,
		// whatever its action.
		try
		{
			return super.onTouchEvent(widget, buffer, event);
		}
		catch(ActivityNotFoundException e)
		{
			// No app could open the link; show a toast for the link under the released touch.
			if (event.getAction() == MotionEvent.ACTION_UP)
			{
				// Converts view coordinates to layout coordinates by removing padding and adding
				// scroll. For example, x 120 with left padding 20 and scrollX 0 gives 100.
				int x = (int)event.getX();
				int y = (int)event.getY();
				x -= widget.getTotalPaddingLeft();
				y -= widget.getTotalPaddingTop();
				x += widget.getScrollX();
				y += widget.getScrollY();
				Layout layout = widget.getLayout();
				int line = layout.getLineForVertical(y);
				int off = layout.getOffsetForHorizontal(line, x);
				URLSpan[] links = buffer.getSpans(off, off, URLSpan.class);
				if (links.length != 0)
				{
					String url = links[0].getURL();
					// No toast is shown unless an error format is set. The URL fills the format's
					// %s.
					if (errorFormat != null && url != null)
					{
						String msg = String.format(errorFormat, url);
						Toast.makeText(widget.getContext(), msg, Toast.LENGTH_SHORT).show();
					}
				}
			}

			return true;
		}
	}
}
