/*
 * Checks the AccountInfo screen against the test server in three tests: a profile save that
 * survives a fresh sign-in, logging out, and picking and cropping a profile photo. Accounts are
 * created either through the Screens helpers with the password sign-in screen or through
 * TestAccount.signUp. Dialogs are found by their expected text and then answered.
 */
package com.syveza.fax.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import app.analytics.SimpleDataStore;
import com.canhub.cropper.CropImageActivity;
import com.syveza.fax.R;
import com.syveza.fax.TestAccount;
import com.syveza.fax.Welcome;
import com.syveza.fax.models.UserAccount;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountInfoTest {

  @Test
  public void aSavedProfileIsKeptByTheServerAndComesBackOnANewSignIn() throws Exception {
    // Creates the user on the server, signs in through the sign-in screen and confirms the success
    // alert before opening the profile.
    Screens.createUser("profile.save@example.com", "pw1");
    Screens.confirm(Screens.alert(EnterPasswordSignInTest.signIn("profile.save@example.com", "pw1")
        .getString(R.string.signin_success)));
    AccountInfo screen = Robolectric.buildActivity(AccountInfo.class).setup().get();
    ((EditText) screen.findViewById(R.id.first_name)).setText("Ann");
    ((EditText) screen.findViewById(R.id.last_name)).setText("Lee");
    ((EditText) screen.findViewById(R.id.nickname)).setText("Office line");
    screen.findViewById(R.id.account_save_button).performClick();
    Screens.confirm(Screens.alert(screen.getString(R.string.account_info_save_success)));

    // Wiping the prefs and dropping the store singleton removes every local copy of the profile.
    // The names seen after the next sign-in can then only have come from the server.
    SimpleDataStore.getInstance().prefs.edit().clear().commit();
    SimpleDataStore.instance = null;
    Screens.confirm(Screens.alert(EnterPasswordSignInTest.signIn("profile.save@example.com", "pw1")
        .getString(R.string.signin_success)));
    AccountInfo again = Robolectric.buildActivity(AccountInfo.class).setup().get();
    assertEquals("Ann", ((EditText) again.findViewById(R.id.first_name)).getText().toString());
    assertEquals("Lee", ((EditText) again.findViewById(R.id.last_name)).getText().toString());
    assertEquals("Office line", ((EditText) again.findViewById(R.id.nickname)).getText().toString());
  }

  @Test
  public void logOutClearsTheAccountButKeepsTheDeviceAndReturnsToWelcome() throws Exception {
    TestAccount.signUp();
    // The device id is read before logout so the last assert can show that logout keeps it.
    String deviceId = UserAccount.getInstance().getDeviceId();
    AccountInfo screen = Robolectric.buildActivity(AccountInfo.class).setup().get();
    screen.findViewById(R.id.account_log_out_button).performClick();
    // The dialog is found by its logout_and_register_new_account text and answered with click(...,
    // false). The screen must then start Welcome and finish.
    TestAccount.click(TestAccount.alert(screen.getString(R.string.logout_and_register_new_account)), false);
    Intent next = TestAccount.await(() -> shadowOf(screen).getNextStartedActivity());
    assertEquals(Welcome.class.getName(), next.getComponent().getClassName());
    assertTrue(screen.isFinishing());
    // Logout leaves the credentials missing and sets log_out_temp_account, while device_id is
    // unchanged.
    assertTrue(UserAccount.isMissingCredentials());
    assertTrue(SimpleDataStore.getInstance().getBoolean("log_out_temp_account"));
    assertEquals(deviceId, SimpleDataStore.getInstance().getString("device_id"));
  }

  @Test
  public void aPickedPhotoIsCroppedAndKeptAsTheProfilePicture() throws Exception {
    TestAccount.signUp();
    // Granting READ_MEDIA_IMAGES lets the screen go straight to the picker instead of asking for
    // the permission.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    AccountInfo screen = Robolectric.buildActivity(AccountInfo.class).setup().get();
    screen.findViewById(R.id.toolbar_right).performClick();
    // Item 1 of the chooser dialog leads to an ACTION_OPEN_DOCUMENT pick.
    shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
    Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
    assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());

    // A 60x80 PNG written to the cache directory stands as the picked photo and is returned to the
    // screen as a file Uri.
    File photo = new File(screen.getCacheDir(), "photo.png");
    try (FileOutputStream out = new FileOutputStream(photo)) {
      Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
    // The cropper is built from the screen's crop intent, and cropImage does what its Crop button
    // does. Its result code and intent are then handed back to the screen as the crop result.
    CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
    cropper.cropImage(); // its Crop button
    shadowOf(screen).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

    // The picture is stored under the name user_picture_photo.jpg, and that file in the images
    // directory must not be empty.
    assertEquals("user_picture_photo.jpg", SimpleDataStore.getInstance().getString("user_picture_location"));
    assertTrue(new File(app.util.AppUtils.getImagesDir(screen), "user_picture_photo.jpg").length() > 0);
  }
}
