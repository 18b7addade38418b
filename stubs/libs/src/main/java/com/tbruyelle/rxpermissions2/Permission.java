// Stands in for com.tbruyelle.rxpermissions2.Permission (RxPermissions, not served by the
// registry): the answer for one permission, as RxPermissions.requestEach emits it.
package com.tbruyelle.rxpermissions2;

public class Permission {

  public final String name;
  public final boolean granted;
  /** Denied, and the system would show the request again (not "don't ask again"). */
  public final boolean shouldShowRequestPermissionRationale;

  public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
    this.name = name;
    this.granted = granted;
    this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
  }
}
