/*
 * Shows the bundled photos as a grid of square thumbnails. A tap opens a detail screen, and a long
 * press opens a context menu with set-as-wallpaper and share. onCreate derives the thumbnail size
 * and column count from the display, and PhotoAdapter binds each cell through PhotoLoader. To set
 * a wallpaper, the menu choice passes a storage-permission check, which is granted directly,
 * through the rationale dialog, or through onRequestPermissionsResult. setAsWallpaper then copies
 * the asset into the public Pictures folder, resolves its MediaStore URI and opens an ATTACH_DATA
 * chooser, with a direct WallpaperManager.setStream as fallback. selectedPhotoPosition and
 * pendingPermissionRequestCode carry state across the permission round trip.
 */
package com.garrevik.baby.best.friend.app.wallpapers;

import android.Manifest.permission;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery180385 extends AndromoActivity implements PhotoClickListener {

  PhotoAdapter photoAdapter;

  /**
   * Set to 2 before each wallpaper permission request; PermissionDialogClickListener reuses it as
   * its request code, so the result lands in case 2 of onRequestPermissionsResult.
   */
  int pendingPermissionRequestCode;

  /**
   * Static, so the static PhotoViewHolder can read these flags when it decides which context-menu
   * entries to add.
   */
  private static boolean wallpaperEnabled = !IntentLauncher.isRestricted();
  private static boolean shareEnabled = true;

  private static AndromoActivity.AdSettings adSettings = new AndromoActivity.AdSettings();

  /**
   * Holds the photo to use once the asynchronous permission result arrives.
   */
  private int selectedPhotoPosition;

  /**
   * -1 means not yet looked up; onCreate fills it in from ActivityLookup.
   */
  int activityIndex = -1;
  private int unusedIndex = -1;

  /**
   * True only between a direct WallpaperManager.setStream call and the next wallpaper-changed
   * broadcast, so wallpaper changes made while nothing is pending show no toast.
   */
  private boolean wallpaperPending = false;
  private final BroadcastReceiver wallpaperChangedReceiver = new WallpaperChangedReceiver();

  protected RecyclerView recyclerView;
  private int thumbnailSize = 0;
  private int spanCount = 0;
  /**
   * 1 gives a grid with spacing between cells; 0 or any other value gives a vertical list.
   */
  private int layoutType = 1;
  protected RecyclerView.LayoutManager layoutManager;

  @Override public final String[] getActivityClasses() {
    return getResources().getStringArray(R.array.activity_000_classes);
  }

  @Override protected final String getActivityName() {
    return "Photo Index";
  }

  @Override protected final String getActivityTitle() {
    return getString(R.string.Gallery180385_activity_title);
  }

  @Override protected final boolean shouldShowAds() {
    return adSettings.isEnabled(this, "none");
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
  }

  /**
   * The item id carries the adapter position and the group id the action (1 wallpaper, 3 share),
   * as PhotoViewHolder.onCreateContextMenu adds them.
   */
  @Override public boolean onContextItemSelected(MenuItem item) {
    final int position = item.getItemId();
    // -1 is what getAdapterPosition returns when a holder has no position, so no photo can be
    // chosen.
    if (position == -1) {
      return super.onContextItemSelected(item);
    }
    switch (item.getGroupId()) {
      case 1:
        if (wallpaperEnabled) {
          // Stored before the check so the immediate path and the later permission callback both
          // use the same code and photo.
          pendingPermissionRequestCode = 2;
          selectedPhotoPosition = position;
          if (ContextCompat.checkSelfPermission(this,
              permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // After an earlier denial, an explanation is shown first; its OK button sends the
            // request through PermissionDialogClickListener.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                permission.WRITE_EXTERNAL_STORAGE)) {
              String message = getString(R.string.file_save_permission_request);
              DialogInterface.OnClickListener listener =
                  new PermissionDialogClickListener(Gallery180385.this);
              new android.support.v7.app.AlertDialog.Builder(this).setMessage(message)
                  .setPositiveButton(android.R.string.ok, listener)
                  .setNegativeButton(android.R.string.cancel, listener)
                  .create()
                  .show();
            } else {
              ActivityCompat.requestPermissions(this,
                  new String[] { permission.WRITE_EXTERNAL_STORAGE },
                  2);
            }
          } else {
            setAsWallpaper(selectedPhotoPosition);
          }
        }
        break;
      case 2:
        break;
      case 3:
        if (shareEnabled) {
          Intent intent;
          Intent sendIntent = new Intent(Intent.ACTION_SEND);
          sendIntent.setType("image/jpeg");
          String assetPath = photoPath(position);
          // An empty path means the array entry is blank, so no chooser is started.
          if (!"".equals(assetPath)) {
            // The URI points at FileAssetProvider, which takes everything after the authority as
            // the asset path, e.g. .../FileAssetProvider/Gallery180385/gallery_0/x.jpg.
            Uri fileUri = Uri.parse(
                "content://com.garrevik.baby.best.friend.app.wallpapers.provider.FileAssetProvider/"
                    .concat(assetPath));
            sendIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
            intent = Intent.createChooser(sendIntent, getString(R.string.share_using));
          } else {
            intent = null;
          }
          if (intent != null) {
            startActivity(intent);
          }
        }
        break;
      default:
        return super.onContextItemSelected(item);
    }
    return true;
  }

  @Override protected final boolean isNavigationEnabled() {
    return false;
  }

  @Override protected final void setContentLayout() {
    setContentView(R.layout.photo_index_main);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered here and unregistered in onDestroy, so the receiver is active for the activity's
    // whole life.
    IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
    registerReceiver(wallpaperChangedReceiver, filter);
    if (activityIndex == -1) {
      activityIndex = ActivityLookup.getActivityIndex(this);
    }
    setTitleFromResource(R.string.Gallery180385_activity_title);
    recyclerView = findViewById(R.id.recycler);
    if (this.recyclerView != null) {
      Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
      // Starts from a third of the shorter side. On 1080x1920: min(360, 640) = 360, spanCount =
      // 1080 / 360 = 3, and the size stays 360.
      thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
      spanCount = display.getWidth() / thumbnailSize;
      // Rounds the column count up when the integer division drops a fraction. For width 1000 and
      // height 1800: size 333, 1000 / 333 = 3 but 3.003 > 3, so 4 columns, and then the size
      // becomes 1000 / 4 = 250.
      if (spanCount < (((double) (display.getWidth())) / thumbnailSize)) {
        spanCount++;
      }
      // Recomputed so that spanCount cells fill the display width, up to an integer remainder.
      thumbnailSize = display.getWidth() / spanCount;
      recyclerView.setHasFixedSize(true);
      switch (this.layoutType) {
        case 0: {
          this.layoutManager = new LinearLayoutManager(this);
          break;
        }
        case 1: {
          this.layoutManager = new GridLayoutManager(this, spanCount);
          break;
        }
        default: {
          this.layoutManager = new LinearLayoutManager(this);
        }
      }
      recyclerView.setLayoutManager(this.layoutManager);
      photoAdapter = new PhotoAdapter(this, thumbnailSize, this);
      if (layoutType == 1) {
        // By default, RecyclerView does not add any spacing between its items.
        float spaceInDips = 4.0F;
        // Adds a 4 dp gap, and only in grid mode.
        recyclerView.addItemDecoration(new PaddingItemDecoration(this, spaceInDips));
      }
      recyclerView.setAdapter(photoAdapter);
    }
    LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
    // setupAds shows the same banner again in the same layout.
    AdBanner.showBanner(this, contentAdLayout, AdSettings.Banner.DEFAULT);
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    return super.onCreateOptionsMenu(menu);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    unregisterReceiver(wallpaperChangedReceiver);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    return super.onOptionsItemSelected(item);
  }

  @Override public void onPause() {
    super.onPause();
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    switch (requestCode) {
      case 2: {
        // Only one permission is requested, so only the first result is checked; a denial does
        // nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          setAsWallpaper(selectedPhotoPosition);
        }
        break;
      }
      default:
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  @Override public void onResume() {
    super.onResume();
  }

  @Override public void onStart() {
    super.onStart();
  }

  @Override public void onStop() {
    super.onStop();
  }

  @Override public final void onPhotoClick(int position) {
    try {
      // The detail activity is looked up by name; if the class is absent, the tap does nothing.
      Class<?> cls = Class.forName("com.garrevik.baby.best.friend.app.wallpapers.Gallery180385_Content");
      Intent showContentIntent = new Intent(this, cls);
      showContentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      // "index_position" tells the detail screen which photo to show.
      showContentIntent.putExtra("index_position", position);
      NavigationActions.start(Gallery180385.this, showContentIntent);
    } catch (ClassNotFoundException e) {
      return;
    }
  }

  private Uri copyPhotoToPictures(int position, boolean forWallpaper) {
    // Resolve the asset path of the photo.
    String assetPath = photoPath(position);
    if ("".equals(assetPath)) {
      return null;
    }
    Uri assetUri = Uri.parse(assetPath);
    if (assetUri == null) {
      return null;
    }

    // Determine the file name from the URI path.
    String assetFilename = assetUri.getLastPathSegment();
    // The extension keeps its dot, e.g. ".jpg" from "cat.jpg".
    String extension = assetFilename.substring(assetFilename.lastIndexOf("."));
    String filename;
    if (forWallpaper) {
      filename = "wallpaper";
      if (assetFilename != null && !"".equals(assetFilename)) {
        filename = "wallpaper";
        extension = assetFilename.substring(assetFilename.lastIndexOf("."));
      } else {
        extension = ".jpg";
      }
    } else {
      filename = "image";
      if (assetFilename != null && !"".equals(assetFilename)) {
        filename = assetFilename;
        extension = extension.substring(extension.lastIndexOf("."));
      } else {
        extension = ".jpg";
      }
    }

    // Ensure the directory exists.
    File dir;
    // API 8 and later use the platform's public Pictures directory; older builds build the same
    // path by hand. Both end in the "Best Friend Wallpapers" folder.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
      dir = new File(Environment.getExternalStoragePublicDirectory(
          Environment.DIRECTORY_PICTURES), File.separator + "Best Friend Wallpapers");
    } else {
      dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures"
          + File.separator + "Best Friend Wallpapers");
    }
    if (!dir.exists()) {
      dir.mkdirs();
    }

    // Find a unique filename and copy the asset into that file.
    String filePath = dir.getAbsolutePath();
    if (filePath != null) {
      filePath = uniqueFileName(filePath, filename, extension);
    }
    File targetFile = null;
    Uri fileUri = null;
    if (filePath != null) {
      fileUri = Uri.parse(filePath);
      if (fileUri != null) {
        targetFile = new File(fileUri.getPath());
      }
    }
    if (targetFile != null) {
      try {
        AssetFileDescriptor fd = getResources().getAssets().openFd(assetPath);
        // An IOException from the copy is logged below and not rethrown, so the caller still gets
        // the URI.
        copyStream(fd, targetFile);

        // Notify the system that the photo has been added to the gallery.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri);
        sendBroadcast(mediaScanIntent);
      } catch (IOException e) {
        e.printStackTrace();
      }
    }

    return fileUri;
  }

  /**
   * Returns the MediaStore content URI of the given file. A file that is not yet indexed but
   * exists is inserted into the index; otherwise null is returned.
   */
  private static Uri findOrInsertMediaUri(final Context context, final File imageFile) {
    final String path = imageFile.getAbsolutePath();
    // Matches on the DATA column, which holds the absolute file path.
    final Cursor cursor = context.getContentResolver()
        .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.ImageColumns._ID },
            MediaStore.Images.ImageColumns.DATA + "=? ", new String[] { path }, null /* sortOrder */);
    if (cursor != null && cursor.moveToFirst()) {
      // File already indexed.
      final int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
      cursor.close();
      // Builds the item URI by appending the row id to the images collection URI.
      return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
    }
    if (cursor != null) {
      cursor.close();
    }
    // File must be indexed.
    if (imageFile.exists()) {
      final ContentValues values = new ContentValues();
      values.put(MediaStore.Images.ImageColumns.DATA, path);
      // Inserts a row with only the path set.
      return context.getContentResolver()
          .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
    return null;
  }

  private static String uniqueFileName(String parentDir, String filename, String type) {
    String name = filename + type;
    File f = new File(parentDir, name);
    int i = 0;
    while (f.exists()) {
      i++;
      name = filename + i + type;
      f = new File(parentDir, name);
    }
    return "file://" + parentDir + File.separator + name;
  }

  /**
   * An inner class, so it can read and clear the activity's wallpaperPending; the success toast
   * appears once for each pending set.
   */
  final class WallpaperChangedReceiver extends BroadcastReceiver {
    @Override public final void onReceive(Context context, Intent intent) {
      if (wallpaperPending) {
        Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
        wallpaperPending = false;
      }
    }
  }

  /**
   * Copies the asset into the file in 8 KB chunks, replacing the file's contents. Errors are
   * logged and rethrown, and the input is closed before the output in finally.
   */
  private static void copyStream(AssetFileDescriptor fd, File to) throws IOException {
    InputStream from = null;
    OutputStream out = null;
    try {
      byte[] buf = new byte[8192];
      from = new BufferedInputStream(fd.createInputStream());
      out = new BufferedOutputStream(new FileOutputStream(to));
      // read returns -1 at the end of the data; only the bytes actually read are written.
      for (int read = 0; (read = from.read(buf)) != -1;) {
        out.write(buf, 0, read);
      }
    } catch (IOException e) {
      e.printStackTrace();
      throw e;
    } finally {
      if (from != null) {
        try {
          from.close();
        } catch (IOException e) {
          e.printStackTrace();
          throw e;
        }
      }
      if (out != null) {
        try {
          out.close();
        } catch (IOException e) {
          e.printStackTrace();
          throw e;
        }
      }
    }
  }

  /**
   * Maps a grid position to "Gallery180385/gallery_0/<name>" using
   * R.array.Gallery180385_photo_files, which is a different array from the one the adapter reads.
   * A blank entry gives "", which callers treat as no photo. The position must lie inside the
   * array.
   */
  private String photoPath(int position) {
    String[] photoPaths = getResources().getStringArray(R.array.Gallery180385_photo_files);
    return !"".equals(photoPaths[position])
        ? "Gallery180385/gallery_0/" + photoPaths[position] : "";
  }

  private void setAsWallpaper(final int position) {
    if (wallpaperEnabled) {
      // On API 9 and later, or when WallpaperFallback reports chooser support, the chooser path is
      // used; otherwise the asset stream goes straight to WallpaperManager.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperFallback.supportsChooser()) {
        setAsWallpaperViaChooser(position);
      } else {
        String assetPath = photoPath(position);
        if (!"".equals(assetPath)) {
          try {
            // Set before setStream so that the wallpaper-changed broadcast shows the success
            // toast; it is cleared again if the asset cannot be read.
            wallpaperPending = true;
            InputStream is = getResources().getAssets().open(assetPath);
            try {
              WallpaperManager.getInstance(Gallery180385.this).setStream(is);
            } finally {
              is.close();
            }
          } catch (IOException e) {
            wallpaperPending = false;
            Toast.makeText(Gallery180385.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG)
                .show();
          }
        }
      }
    }
  }

  private void setAsWallpaperViaChooser(final int position) {
    if (wallpaperEnabled) {
      String assetPath = photoPath(position);
      if (!"".equals(assetPath)) {
        // wallpaperEnabled is true here because of the check above, so the copy gets the
        // "wallpaper" name.
        Uri fileUri = copyPhotoToPictures(position, wallpaperEnabled);
        File imageFile = new File(fileUri.getPath());
        // The receiving app gets a MediaStore content URI rather than the file path.
        Uri imageUri = findOrInsertMediaUri(this, imageFile);
        if (imageUri != null) {
          Intent wallpaperIntent = new Intent(Intent.ACTION_ATTACH_DATA);
          wallpaperIntent.setDataAndType(imageUri, "image/*");
          wallpaperIntent.putExtra("mimeType", "image/*");
          // Lets the app that handles the chooser result read and write the image URI.
          wallpaperIntent.addFlags(
              Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
          Intent chooserIntent = Intent.createChooser(wallpaperIntent, getString(R.string.set_as_chooser_title));
          chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          try {
            startActivity(chooserIntent);
          } catch (ActivityNotFoundException e) {
            if (WallpaperFallback.isAvailable()) {
              WallpaperFallback.show(this);
            } else {
              try {
                if (!"".equals(assetPath)) {
                  try {
                    wallpaperPending = true;
                    InputStream is = getResources().getAssets().open(assetPath);
                    try {
                      WallpaperManager.getInstance(Gallery180385.this).setStream(is);
                    } finally {
                      is.close();
                    }
                  } catch (IOException e2) {
                    wallpaperPending = false;
                    Toast.makeText(Gallery180385.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG)
                        .show();
                  }
                }
              } catch (NullPointerException e2) {
              }
            }
          }
        }
      }
    }
  }

  /**
   * Static, so it reaches the activity only through the PhotoClickListener passed in. It makes one
   * cell per entry in R.array.Gallery180385_photo_index_files.
   */
  public static final class PhotoAdapter extends RecyclerView.Adapter {

    private final LayoutInflater inflater;
    /**
     * Side length in pixels of each square thumbnail, as computed in onCreate.
     */
    private int thumbnailSize;

    private PhotoClickListener listener;

    int filesArrayId = R.array.Gallery180385_photo_index_files;
    String[] photoPaths;
    Resources resources;

    private PhotoLoader photoLoader = null;

    public PhotoAdapter(Context context, int size, PhotoClickListener listener) {
      inflater = LayoutInflater.from(context);
      photoLoader = PhotoLoader.getInstance(context);
      resources = context.getResources();
      photoPaths = resources.getStringArray(filesArrayId);
      thumbnailSize = size;
      this.listener = listener;
    }

    /**
     * Each holder registers itself as the click and context-menu listener of its cell view.
     */
    public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
      ImageView thumbnail = null;

      private PhotoClickListener listener;

      public PhotoViewHolder(View itemView, int size, PhotoClickListener listener) {
        super(itemView);
        this.listener = listener;
        itemView.setOnClickListener(this);
        // The context menu is only attached when at least one action is enabled.
        if (wallpaperEnabled || shareEnabled) {
          itemView.setOnCreateContextMenuListener(this);
        }
        thumbnail = itemView.findViewById(R.id.thumbnail);
        if (thumbnail != null) {
          ViewGroup.LayoutParams params =
              new LinearLayout.LayoutParams(
                  size,
                  size);
          thumbnail.setLayoutParams(params);
        }
      }

      @Override
      public final void onClick(View v) {
        if (listener != null) {
          // Reads the holder's position at click time, not the position it had when it was bound.
          int position = getAdapterPosition();
          listener.onPhotoClick(position);
        }
      }

      @Override
      public final void onCreateContextMenu(
          ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        // The position goes in as the menu item id so that onContextItemSelected can tell which
        // photo was chosen.
        int position = getAdapterPosition();
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (wallpaperEnabled) {
          menu.add(
              1, position, Menu.NONE, R.string.photo_context_menu_wallpaper);
        }
        if (shareEnabled) {
          menu.add(3, position, Menu.NONE, R.string.photo_context_menu_share);
        }
      }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      View view = inflater.inflate(R.layout.index_grid_entry, parent, false);
      return new PhotoViewHolder(view, this.thumbnailSize, this.listener);
    }

    @Override
    public final int getItemCount() {
      return photoPaths.length;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
      // set properties for this grid entry.
      if ((photoHolder != null) && (photoHolder.thumbnail != null)) {
        String assetPath = "Gallery180385/gallery_0/" + photoPaths[position];
        ThumbnailLoader thumbnailLoader = new ThumbnailLoader(photoHolder.thumbnail, assetPath);
        // The tag records the asset this view is waiting for; it is cleared once a drawable is
        // shown directly.
        photoHolder.thumbnail.setTag(assetPath);

        // A drawable that is already available is shown at once.
        BitmapDrawable drawable = this.photoLoader.loadDrawable(assetPath, thumbnailLoader);
        if (drawable != null) {
          photoHolder.thumbnail.setImageDrawable(drawable);
          photoHolder.thumbnail.setTag(null);
        }
      }
    }
  }

  /**
   * Lets the base class set up ads, then shows the banner in contentAdLayout again.
   */
  @Override
  public final void setupAds() {
    super.setupAds();
    AdBanner.showBanner(this, findViewById(R.id.contentAdLayout), AdSettings.Banner.DEFAULT);
  }
}
