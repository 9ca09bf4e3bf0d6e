/*
 * Checks AskPermission's grant flow and ImportInstruction's close button. With notifications
 * disabled, AskPermission stays open. Tapping allow requests POST_NOTIFICATIONS; the test then
 * grants it, enables notifications and feeds the granted result back. The page must then start
 * MainTab in a cleared task and finish.
 */
package com.syveza.fax.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import com.syveza.fax.R;
import com.syveza.fax.tabs.MainTab;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AskPermissionTest {

  @Test
  public void grantingTheNotificationPermissionGoesOnToTheTabs() {
    NotificationManager notifications = (NotificationManager)
        RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    // Disabling notifications first keeps the page from moving on at once; the assertNull confirms
    // it started nothing on setup.
    shadowOf(notifications).setNotificationsEnabled(false);
    AskPermission page = Robolectric.buildActivity(AskPermission.class).setup().get();
    assertNull(shadowOf(page).getNextStartedActivity());

    page.findViewById(R.id.ask_permission_allow).performClick();
    ShadowActivity.PermissionsRequest request = shadowOf(page).getLastRequestedPermission();
    assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
    // The shadow state is set to granted and enabled before the result is delivered, so the page
    // sees a consistent state when it handles the result.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    shadowOf(notifications).setNotificationsEnabled(true);
    page.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
        new int[] {PackageManager.PERMISSION_GRANTED});
    ShadowLooper.idleMainLooper();

    Intent next = shadowOf(page).getNextStartedActivity();
    while (next.getComponent() == null) { // the system's permission prompt
      next = shadowOf(page).getNextStartedActivity();
    }
    assertEquals(MainTab.class.getName(), next.getComponent().getClassName());
    // Masking with both flags ignores any other flags and requires both NEW_TASK and CLEAR_TASK to
    // be set.
    int clearTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
    assertEquals(clearTask, next.getFlags() & clearTask);
    assertTrue(page.isFinishing());
  }

  @Test
  public void theImportInstructionButtonClosesThePage() {
    ImportInstruction page = Robolectric.buildActivity(ImportInstruction.class).setup().get();
    page.findViewById(R.id.import_instruction_button).performClick();
    assertTrue(page.isFinishing());
  }
}
