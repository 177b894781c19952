/*
 * Subclasses the support library's FileProvider unchanged, giving it its own class name.
 */
package com.garrevik.baby.best.friend.app.wallpapers;

import android.support.v4.content.FileProvider;

public class FileProviderWrapper extends FileProvider {}
