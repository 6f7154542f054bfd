/*
 * Calls openCamera at once when camera and external-storage read permissions are held. Otherwise
 * it asks for them and parks the call, with its flag, in a static pending slot. The fragment must
 * forward onRequestPermissionsResult here, or the parked call never runs.
 */
package com.jalberia.onemoreagain.trade.feature.shopmanager.view;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class IDCardLicenseFragmentPermissionsDispatcher {
  private static final String[] PERMISSION_OPENCAMERA = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"};

  /**
   * Request code matched in onRequestPermissionsResult; results with other codes are ignored.
   */
  private static final int REQUEST_OPENCAMERA = 2;

  /**
   * Holds at most one waiting request. A new check without permission replaces the earlier one.
   */
  private static GrantableRequest PENDING_OPENCAMERA;

  private IDCardLicenseFragmentPermissionsDispatcher() {
  }

  static void openCameraWithPermissionCheck(IDCardLicenseFragment target, int flag) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENCAMERA)) {
      target.openCamera(flag);
    } else {
      PENDING_OPENCAMERA = new IDCardLicenseFragmentOpenCameraPermissionRequest(target, flag);
      target.requestPermissions(PERMISSION_OPENCAMERA, REQUEST_OPENCAMERA);
    }
  }

  static void onRequestPermissionsResult(IDCardLicenseFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_OPENCAMERA:
        // The pending slot is cleared whether or not permission was granted, so a denial simply
        // drops the picker call.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_OPENCAMERA != null) {
            PENDING_OPENCAMERA.grant();
          }
        }
        PENDING_OPENCAMERA = null;
        break;
      default:
        break;
    }
  }

  private static final class IDCardLicenseFragmentOpenCameraPermissionRequest implements GrantableRequest {
    /**
     * Weak reference, so a waiting request does not keep a destroyed fragment alive. grant and
     * proceed do nothing once it has been collected.
     */
    private final WeakReference<IDCardLicenseFragment> weakTarget;

    private final int flag;

    private IDCardLicenseFragmentOpenCameraPermissionRequest(IDCardLicenseFragment target, int flag) {
      this.weakTarget = new WeakReference<>(target);
      this.flag = flag;
    }

    @Override
    public void proceed() {
      IDCardLicenseFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_OPENCAMERA, REQUEST_OPENCAMERA);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      IDCardLicenseFragment target = weakTarget.get();
      if (target == null) return;
      target.openCamera(flag);
    }
  }
}
