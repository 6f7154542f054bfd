/*
 * Guards BusinessLicenseFragment.openCamera behind the camera, read-storage and write-storage
 * permissions. When any are missing it requests them with code 0 and opens the picker after the
 * grant result is forwarded back.
 */
package com.jalberia.onemoreagain.trade.feature.shopmanager.view;

import permissions.dispatcher.PermissionUtils;

// 代码生成器自动生成（不要手动改变）
final class BusinessLicenseFragmentPermissionsDispatcher {
  private static final int REQUEST_OPENCAMERA = 0;

  private static final String[] PERMISSION_OPENCAMERA = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private BusinessLicenseFragmentPermissionsDispatcher() {
  }

  static void openCameraWithPermissionCheck(BusinessLicenseFragment target) {
    // If every permission is already held, the picker opens at once; otherwise the answer comes
    // back through the fragment's onRequestPermissionsResult.
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENCAMERA)) {
      target.openCamera();
    } else {
      target.requestPermissions(PERMISSION_OPENCAMERA, REQUEST_OPENCAMERA);
    }
  }




  static void onRequestPermissionsResult(BusinessLicenseFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_OPENCAMERA:
        // Opens the picker only if every requested permission was granted; a denial does nothing
        // further.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.openCamera();
        } 
        break;
      default:
        break;
    }
  }
}
