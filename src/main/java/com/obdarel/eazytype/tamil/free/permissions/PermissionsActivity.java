/*
 * A short-lived activity that requests the permissions named in its launching intent, hands the
 * result to the shared PermissionsHandler, and then finishes. requestCode is -1 while no request
 * is pending. onResume starts a request only in that state. Saving the code in the instance state
 * keeps a recreated activity from asking again.
 */
package com.obdarel.eazytype.tamil.free.permissions;

import android.app.Activity;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import app.storage.PermissionsHandler;

/**
 * An activity that requests permissions.
 */
public final class PermissionsActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {

  static final String EXTRA_REQUEST_CODE = "request_code";

  private static final String KEY_REQUEST_CODE = "request_code";
  private static final String EXTRA_REQUESTED_PERMISSIONS = "requested_permissions";

  public int requestCode = -1;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestCode =
        savedInstanceState != null ? savedInstanceState.getInt(KEY_REQUEST_CODE, -1) : -1;
  }

  @Override
  public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Clears the pending marker; the handler receives the requestCode parameter, which shadows
    // this field.
    this.requestCode = -1;
    PermissionsHandler handler;
    // lazily created shared handler
    synchronized (PermissionsHandler.class) {
      if (PermissionsHandler.instance == null) {
        PermissionsHandler.instance = new PermissionsHandler(this);
      }
      handler = PermissionsHandler.instance;
    }
    handler.onPermissionsResult(requestCode, permissions, grantResults);
    finish();
  }

  @Override
  public final void onResume() {
    super.onResume();
    if (requestCode == -1) {
      Bundle extras = getIntent().getExtras();
      // The launching intent must carry both extras. With no extras, getExtras returns null and
      // this line throws, and a missing request code is read as 0.
      String[] permissions = extras.getStringArray(EXTRA_REQUESTED_PERMISSIONS);
      requestCode = extras.getInt(EXTRA_REQUEST_CODE);
      ActivityCompat.requestPermissions(this, permissions, requestCode);
    }
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt(KEY_REQUEST_CODE, requestCode);
  }
}
