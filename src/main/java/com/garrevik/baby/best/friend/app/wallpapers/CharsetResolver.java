package com.garrevik.baby.best.friend.app.wallpapers;

import java.net.URLConnection;

final class CharsetResolver
{
	/**
	 * A null connection, a missing charset parameter or an empty "charset=" all yield
	 * defaultValue.
	 */
	static String getCharset(URLConnection con, String defaultValue)
	{
		String charset = null;

		if (con != null)
		{
			// Look for a charset parameter in the Content-Type header. Content-Encoding names
			// a compression such as gzip, not a charset.
			String ctype = con.getContentType();
			if (ctype != null)
			{
				String[] values = ctype.split(";");
				for (String value : values)
				{
					value = value.trim();

					// The parameter name is matched ignoring case, and the value is kept as
					// written. "text/html; Charset=UTF-8" gives "UTF-8".
					if (value.toLowerCase().startsWith("charset="))
					{
						charset = value.substring("charset=".length());
						break;
					}
				}
			}
		}

		if ((charset == null) || "".equals(charset))
		{
			charset = defaultValue;
		}

		return charset;
	}
}
