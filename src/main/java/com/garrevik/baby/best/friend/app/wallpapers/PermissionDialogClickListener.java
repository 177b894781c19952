/*
 * Handles the rationale dialog shown by Gallery180385. OK requests the storage write permission
 * with the activity's pendingPermissionRequestCode, so the result returns to the activity's
 * onRequestPermissionsResult; Cancel does nothing.
 */
package com.garrevik.baby.best.friend.app.wallpapers;

import android.Manifest.permission;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

final class PermissionDialogClickListener implements DialogInterface.OnClickListener {

  final Gallery180385 activity;

  PermissionDialogClickListener(Gallery180385 activity) {
    this.activity = activity;
  }

  @Override public final void onClick(DialogInterface dialog, int which) {
    if (which == DialogInterface.BUTTON_POSITIVE) {
      ActivityCompat.requestPermissions(activity,
          new String[] { permission.WRITE_EXTERNAL_STORAGE }, activity.pendingPermissionRequestCode);
    }
  }
}
