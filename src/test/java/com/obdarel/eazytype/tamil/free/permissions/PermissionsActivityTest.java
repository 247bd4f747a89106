/*
 * Builds the permission screen from an intent naming two permissions and request code 7, with a
 * fresh handler holding a pending entry under that code. It checks the request made, that a
 * recreation from saved state does not ask again, and that the result clears the pending entry and
 * finishes the screen.
 */
package com.obdarel.eazytype.tamil.free.permissions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import app.storage.PermissionsHandler;

/** The keyboard's permission screen: it asks for what its intent names, once, and hands the result to the permissions handler. */
@RunWith(RobolectricTestRunner.class)
public class PermissionsActivityTest {

    @Test
    public void requestsOnceAndHandsTheResultToTheHandler() {
        String[] wanted = {Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_CONTACTS};
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PermissionsActivity.class)
                .putExtra("requested_permissions", wanted).putExtra(PermissionsActivity.EXTRA_REQUEST_CODE, 7);
        // A new shared handler, so its pending map holds only the entry this test adds.
        PermissionsHandler.instance = new PermissionsHandler(RuntimeEnvironment.getApplication());
        // The handler's second field is used as a map keyed by request code; the entry under 7 is
        // the request awaiting its result.
        Map pending = (Map) PermissionsHandler.instance.second;
        pending.put(7, "waiting");

        ActivityController<PermissionsActivity> controller = Robolectric.buildActivity(PermissionsActivity.class, intent).setup();
        ShadowActivity.PermissionsRequest request = shadowOf(controller.get()).getLastRequestedPermission();
        assertEquals(7, request.requestCode);
        assertArrayEquals(wanted, request.requestedPermissions);

        // Recreated while the request is out (a rotation): not asked a second time.
        Bundle saved = new Bundle();
        // The rebuilt screen gets the first one's saved state; with that state, no new permission
        // request may be recorded.
        controller.saveInstanceState(saved);
        PermissionsActivity again = Robolectric.buildActivity(PermissionsActivity.class, intent).setup(saved).get();
        assertNull(shadowOf(again).getLastRequestedPermission());

        // One grant and one denial; either way the pending entry for 7 must go, the request code
        // must reset to -1 and the screen must finish.
        again.onRequestPermissionsResult(7, wanted, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});

        assertFalse(pending.containsKey(7));
        assertEquals(-1, again.requestCode);
        assertTrue(again.isFinishing());
    }
}
