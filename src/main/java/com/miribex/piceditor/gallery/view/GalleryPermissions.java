/*
 * Gates two gallery camera actions behind runtime permissions. Each request method runs its action
 * at once when every listed permission is already held; otherwise it asks the system with a fixed
 * request code. onRequestPermissionsResult maps that code back to the same action once all
 * permissions are granted. GalleryActivity must forward its permission results here for a deferred
 * action to run.
 */
package com.miribex.piceditor.gallery.view;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Permission utility class for Gallery.
 */
abstract class GalleryPermissions {
  
  
  /**
   * Checked as one set for request code 0, so deleteCameraUri runs directly only when both camera
   * and storage are held; if either is missing, the whole array is requested.
   */
  private final static String[] cameraAndStoragePermissions = new String[]{
      Manifest.permission.CAMERA,
      Manifest.permission.WRITE_EXTERNAL_STORAGE
  };

  private final static String[] cameraPermissions = new String[]{
      Manifest.permission.CAMERA
  };
  
  static void requestCameraAndStoragePermissions(GalleryActivity galleryActivity) {
    if(PermissionUtils.hasSelfPermissions(galleryActivity, cameraAndStoragePermissions)) {
      // Camera and storage permissions are already granted
      galleryActivity.deleteCameraUri();
    } else {
      // Request code 0: camera and storage
      ActivityCompat.requestPermissions(galleryActivity,
          cameraAndStoragePermissions,
          0);
    }
  }

  /**
   * Codes here must match the ones passed by the two request methods: 0 leads to deleteCameraUri
   * and 1 to launchCamera. A denied permission, or any other request code, leaves the activity
   * untouched.
   */
  static void onRequestPermissionsResult(GalleryActivity galleryActivity, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case 0:
        if(PermissionUtils.verifyPermissions(grantResults)) {
          // permission granted
          galleryActivity.deleteCameraUri();
        }
        break;
      case 1:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          // permission granted, launch camera
          galleryActivity.launchCamera();
        }
        break;
    }
  }

  /**
   * Needs only the camera permission, under request code 1, before launchCamera runs.
   */
  static void requestCameraPermission(GalleryActivity galleryActivity) {
    if(PermissionUtils.hasSelfPermissions(galleryActivity, cameraPermissions)) {
      galleryActivity.launchCamera();
    } else {
      // Request code 1: camera only
      ActivityCompat.requestPermissions(galleryActivity, cameraPermissions, 1);
    }
  }
}
