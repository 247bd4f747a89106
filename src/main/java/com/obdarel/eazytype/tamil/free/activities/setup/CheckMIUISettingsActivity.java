/*
 * Shows the MIUI settings layout, then passes this activity to
 * ChinesePermissionUtils.checkPermissions once the content view is set.
 */
package com.obdarel.eazytype.tamil.free.activities.setup;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.obdarel.eazytype.tamil.free.R;
import com.obdarel.eazytype.tamil.free.util.ChinesePermissionUtils;

public class CheckMIUISettingsActivity extends AppCompatActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_check_miuisettings);
    ChinesePermissionUtils.checkPermissions(this);
  }
}
