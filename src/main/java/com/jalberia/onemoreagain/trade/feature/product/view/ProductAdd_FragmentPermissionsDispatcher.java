/*
 * Runs ProductAdd_Fragment.openGallery only once both camera and storage-read permissions are
 * held. If they are already granted it calls openGallery at once. Otherwise it asks the user with
 * request code 3, and openGallery runs later from onRequestPermissionsResult. The fragment must
 * forward its permission results here for that second path to work.
 */
package com.jalberia.onemoreagain.trade.feature.product.view;

import permissions.dispatcher.PermissionUtils;

final class ProductAdd_FragmentPermissionsDispatcher {
  private static final int REQUEST_OPENGALLERY = 3;

  private static final String[] PERMISSION_OPENGALLERY = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"};

  private ProductAdd_FragmentPermissionsDispatcher() {
  }

  static void openGalleryWithPermissionCheck(ProductAdd_Fragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENGALLERY)) {
      target.openGallery();
    } else {
      // The request is made on the fragment, so the answer arrives in the fragment's own
      // onRequestPermissionsResult.
      target.requestPermissions(PERMISSION_OPENGALLERY, REQUEST_OPENGALLERY);
    }
  }

  static void onRequestPermissionsResult(ProductAdd_Fragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_OPENGALLERY:
      // verifyPermissions needs every entry granted; if either permission is denied, nothing
      // happens and no message is shown.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.openGallery();
      }
        break;
      // Request codes other than 3 are ignored here.
      default:
        break;
    }
  }
}
