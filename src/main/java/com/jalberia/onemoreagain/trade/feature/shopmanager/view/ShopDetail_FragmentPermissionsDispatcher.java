/*
 * Checks camera and storage-read permissions before the avatar picker opens, and resumes it after
 * the system permission dialog. showCameraWithPermissionCheck calls showCamera at once when both
 * permissions are held, and otherwise requests them under code 4. onRequestPermissionsResult,
 * which the fragment forwards, then calls showCamera for that code alone.
 */
package com.jalberia.onemoreagain.trade.feature.shopmanager.view;

import android.support.annotation.NonNull;

import permissions.dispatcher.PermissionUtils;

@SuppressWarnings("ConstantConditions")
final class ShopDetail_FragmentPermissionsDispatcher {
  private static final int REQUEST_SHOWCAMERA = 4;

  private static final String[] PERMISSION_SHOWCAMERA = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"};

  private ShopDetail_FragmentPermissionsDispatcher() {
  }

  static void showCameraWithPermissionCheck(@NonNull ShopDetail_Fragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SHOWCAMERA)) {
      target.showCamera();
    } else {
      target.requestPermissions(PERMISSION_SHOWCAMERA, REQUEST_SHOWCAMERA);
    }
  }

  static void onRequestPermissionsResult(@NonNull ShopDetail_Fragment target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWCAMERA:
      // A denial does nothing, so the picker stays closed until the user taps the avatar row
      // again.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.showCamera();
      }
      break;
      default:
      break;
    }
  }
}
