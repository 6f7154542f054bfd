/*
 * Guards FoodLicenseFragment.openCamera behind the camera and read-storage permissions. It uses
 * request code 1, requests any missing permissions, and opens the picker after a full grant comes
 * back.
 */
package com.jalberia.onemoreagain.trade.feature.shopmanager.view;

import permissions.dispatcher.PermissionUtils;

// 代码生成器自动生成（不要手动改变）
final class FoodLicenseFragmentPermissionsDispatcher {
  private static final int REQUEST_OPENCAMERA = 1;

  private static final String[] PERMISSION_OPENCAMERA = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"};

  private FoodLicenseFragmentPermissionsDispatcher() {
  }

  static void openCameraWithPermissionCheck(FoodLicenseFragment target) {
    // If both permissions are held, the picker opens at once; otherwise the answer returns through
    // the fragment's onRequestPermissionsResult.
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENCAMERA)) {
      target.openCamera();
    } else {
      target.requestPermissions(PERMISSION_OPENCAMERA, REQUEST_OPENCAMERA);
    }
  }




  static void onRequestPermissionsResult(FoodLicenseFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_OPENCAMERA:
        // Opens the picker only if every requested permission was granted; a denial ends the flow
        // silently.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.openCamera();
        } 
        break;
      default:
        break;
    }
  }
}
