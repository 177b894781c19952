/*
 * Exposes files bundled in the app's assets through content URIs: the URI path, without its
 * leading slash, is used as the asset path. openAssetFile and openTypedAssetFile open that asset,
 * and query returns one metadata row for it. Every URI reports the JPEG type, and insert, update
 * and delete change nothing. onCreate caches the AssetManager that the other methods read, so it
 * has to run before they do; the framework calls it when the provider starts.
 */
package com.garrevik.baby.best.friend.app.wallpapers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {

  /**
   * Set once in onCreate and shared by both open methods and query.
   */
  private AssetManager assets;

  /**
   * Builds the localized error text with the URI filled in; it becomes the message of each
   * FileNotFoundException thrown below.
   */
  private static String unableToOpenFileMessage(Uri uri) {
    return AndromoApplication.getInstance().getString(R.string.unable_to_open_file, uri);
  }

  @Override public int delete(Uri uri, String selection, String[] selectionArgs) {
    return 0;
  }

  /**
   * Fixed for every URI, whatever format the asset really has.
   */
  @Override public String getType(Uri uri) {
    return "image/jpeg";
  }

  @Override public Uri insert(Uri uri, ContentValues values) {
    return null;
  }

  @Override public boolean onCreate() {
    assets = getContext().getAssets();
    return true;
  }

  @Override public AssetFileDescriptor openAssetFile(Uri uri, String mode)
      throws FileNotFoundException {
    // The URI path names the asset file.
    String assetPath = uri.getPath().substring(1);
    if (assetPath == null) {
      throw new FileNotFoundException(unableToOpenFileMessage(uri));
    }
    try {
      // openFd only works for assets stored uncompressed in the package; any IOException is turned
      // into FileNotFoundException, the type ContentResolver callers expect when an open fails.
      return assets.openFd(assetPath);
    } catch (IOException e) {
      throw new FileNotFoundException(unableToOpenFileMessage(uri));
    }
  }

  @Override public ParcelFileDescriptor openFile(Uri uri, String mode) {
    return null;
  }

  /**
   * The MIME filter and options are ignored; the asset is opened exactly as in openAssetFile.
   */
  @Override public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter,
      Bundle opts) throws FileNotFoundException {
    // The URI path names the asset file.
    String assetPath = uri.getPath().substring(1);
    if (assetPath == null) {
      throw new FileNotFoundException(unableToOpenFileMessage(uri));
    }
    try {
      return assets.openFd(assetPath);
    } catch (IOException e) {
      throw new FileNotFoundException(unableToOpenFileMessage(uri));
    }
  }

  /**
   * Projection, selection and sort order are ignored; the cursor always has exactly one row.
   */
  @Override public Cursor query(Uri uri, String[] projection, String selection,
      String[] selectionArgs, String sortOrder) {
    // The URI path names the asset file.
    String assetPath = uri.getPath().substring(1);
    // Stays 0 when the asset cannot be opened, and that drops the SIZE column below.
    long length = 0;
    try {
      // Open the file to get the real file size.
      if (assetPath != null) {
        AssetFileDescriptor fd = assets.openFd(assetPath);
        if (fd != null) {
          length = fd.getLength();
          try {
            fd.close();
          } catch (IOException ignore) {
          }
        }
      }
    } catch (IOException ignore) {
    }

    String[] cols;
    // With a known length the row is name, size, type, data; otherwise the size is left out. For
    // example, .../gallery_0/a.jpg of 52000 bytes gives {"a.jpg", 52000, "image/jpeg", "a.jpg"}.
    if (length == 0) {
      cols = new String[] {
          OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE,
          MediaStore.MediaColumns.DATA
      };
    } else {
      cols = new String[] {
          OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE,
          MediaStore.MediaColumns.DATA
      };
    }
    MatrixCursor cursor = new MatrixCursor(cols);
    Object[] rowObj;
    if (length == 0) {
      rowObj =
          new Object[] { uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment() };
    } else {
      rowObj = new Object[] {
          uri.getLastPathSegment(), length, "image/jpeg", uri.getLastPathSegment()
      };
    }
    cursor.addRow(rowObj);
    return cursor;
  }

  @Override public int update(Uri uri, ContentValues values, String selection,
      String[] selectionArgs) {
    return 0;
  }
}
