/*
 * Shows and edits the user's profile: names, email, nickname, fax number and picture. onCreate
 * fills an AccountProfile from SimpleDataStore and UserAccount, shows the values, and wires
 * toolbar and button clicks to AccountInfoClickListener. A picture returned for the gallery or
 * camera request code goes through the crop activity. The cropped picture is saved under a fixed
 * file name stored as user_picture_location, which the next onCreate loads first. onEvent reacts
 * to named events such as log-out confirmation, and clearLocalData deletes fax records and most
 * preferences.
 */
package com.syveza.fax.views;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageView;
import com.facebook.internal.DeleteFaxRecordsTask;
import com.ironsource.rr;
import com.syveza.fax.R;
import com.syveza.fax.models.UserAccount;
import com.syveza.fax.tabs.MainTab;

import holders.AccountProfile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Map;

import app.util.AppUtils;
import app.util.CameraFileHolder;

import app.base.BaseActivity2;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.DialogManager;
import app.analytics.LogTag;
import app.analytics.Navigation;
import app.analytics.SimpleDataStore;

import app.listeners.AccountInfoClickListener;

public class AccountInfo extends TrackableActivity implements BaseActivity2
{

	/**
	 * The camera result is not read from the returned intent but from the file path held in
	 * photoFileHolder.
	 */
	private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 102;
	private static final int pickImagesCode = 42;
	/**
	 * 203 is the request code checked for the crop activity's result, and 204 is the result code
	 * that marks a crop error.
	 */
	private static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
	private static final int CROP_IMAGE_ERROR_RESULT_CODE = 204;
	public static final int defaultCode = 0;
	/**
	 * Replaced in onCreate by the stored user_picture_location value, which may be null or empty,
	 * and reset to this name after a successful crop.
	 */
	public String pictureFileName = "user_picture_photo.jpg";
	public AccountProfile profile;
	/**
	 * Holds the camera output path that onActivityResult reads after a capture.
	 */
	public final CameraFileHolder photoFileHolder = new CameraFileHolder(this);
	public AccountInfo() {

	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_account_info);
		
		this.profile = new AccountProfile(13);
		

		UserAccount.getInstance().getClass();
		// The names are read and written back unchanged, and the email from rr.k() is stored
		// through UserAccount.setUserEmail; all three are then read again below to fill the views.
		String userFirstName = SimpleDataStore.getInstance().getString("user_first_name");
		UserAccount.getInstance().getClass();
		String userLastName = SimpleDataStore.getInstance().getString("user_last_name");
		String addressEmail = rr.k();
		this.profile.firstName = userFirstName;
		UserAccount.getInstance().getClass();
		SimpleDataStore.getInstance().putString("user_first_name", userFirstName);
		this.profile.lastName = userLastName;
		UserAccount.getInstance().getClass();
		SimpleDataStore.getInstance().putString("user_last_name", userLastName);
		this.profile.email = addressEmail;
		UserAccount.getInstance().getClass();
		UserAccount.setUserEmail(addressEmail);
		
		
		TextView leftBtn = findViewById(R.id.toolbar_left);
		TextView rightBtn = findViewById(R.id.toolbar_right);
		AppUtils.setupClickableTexts(this, R.id.toolbar_title, R.string.account_info_toolbar_title,
				R.id.toolbar_left, R.string.back,
				R.id.toolbar_right, R.string.upload);

		// Each listener gets its own code: 2 for the toolbar's right button, 0 for log out, 1 for
		// save.
		rightBtn.setOnClickListener(new AccountInfoClickListener(this, 2));
		
		LinearLayout faxNumberCont = findViewById(R.id.fax_number_linear_layout);
		TextView faxNumber = findViewById(R.id.fax_number);
		
		
		TextView firstNameText = findViewById(R.id.first_name);
		TextView lastNameText = findViewById(R.id.last_name);
		TextView emailText = findViewById(R.id.email_address);
		TextView nicknameText = findViewById(R.id.nickname);
		UserAccount.getInstance().getClass();
		
		// The fax number row stays visible only when UserAccount.canSendFax() and rr.A() both
		// return false; otherwise it is hidden.
		final boolean showFaxNumbers = !UserAccount.canSendFax() && !rr.A();
		if (!showFaxNumbers) {
			faxNumberCont.setVisibility(View.GONE);
		} else {
			UserAccount.getInstance().getClass();
			String userFaxNumber = UserAccount.getFaxNumber().number;
			if (userFaxNumber == null) {
				userFaxNumber = "";
			}
			faxNumber.setText(userFaxNumber);
		}
		
		UserAccount.getInstance().getClass();
		this.profile.firstName = SimpleDataStore.getInstance().getString("user_first_name");
		firstNameText.setText(this.profile.firstName);
				
		UserAccount.getInstance().getClass();
		this.profile.lastName = SimpleDataStore.getInstance().getString("user_last_name");
		lastNameText.setText(this.profile.lastName);
		
		UserAccount.getInstance().getClass();
		this.profile.email = UserAccount.getUserEmail();
		emailText.setText(this.profile.email);
		
		UserAccount.getInstance().getClass();
		this.profile.nickname = UserAccount.getNickname();
		nicknameText.setText(this.profile.nickname);
		
		Button logoutButton = findViewById(R.id.account_log_out_button);
		logoutButton.setOnClickListener(new AccountInfoClickListener(this, 0));

		Button saveBtn = findViewById(R.id.account_save_button);
		saveBtn.setOnClickListener(new AccountInfoClickListener(this, 1));

		UserAccount.getInstance().getClass();
		// A stored local picture takes priority; the URL is used only when no file name is stored,
		// not when the stored file fails to decode.
		this.pictureFileName = SimpleDataStore.getInstance().getString("user_picture_location");
		UserAccount.getInstance().getClass();
		String imageUrl = SimpleDataStore.getInstance().getString("user_picture_url");

		Bitmap bitmap = null;
		if(this.pictureFileName != null && !this.pictureFileName.equals(""))
		{
			String filename = this.pictureFileName;
			LogTag tag = LogTag.appDelegate;
			try{
				File imagesDir = AppUtils.getImagesDir(this);
				File file = new File(imagesDir, filename);
				BitmapFactory.Options options = new BitmapFactory.Options();
				bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
				// decodeFile returns null rather than throwing for a missing or unreadable file,
				// so that case gets its own log label and the picture view is left unchanged.
				if(bitmap == null)
				{
					String label = "ImageUtils.loadImage_empty_" + filename;
					AnalyticsManager.getInstance().logEventWithLabel(tag, AnalyticsEvent.reportException, label);
				}
			}
			catch(Exception ex)
			{
				String label = rr.l(ex, new StringBuilder("ImageUtils.loadImage_"));
				AnalyticsManager.getInstance().logEventWithLabel(tag, AnalyticsEvent.reportException, label);
				bitmap = null;
			}


			if(bitmap != null)
			{
				ImageView picture = findViewById(R.id.account_picture);
				picture.setImageBitmap(bitmap);
			}
		}
		else if (imageUrl != null && !imageUrl.equals("")){
			ImageView picture = findViewById(R.id.account_picture);
			RequestManager requestManager = Glide.getRetriever(this).get(this);
			Context context = requestManager.context;
			Glide glide = requestManager.glide;
			// Builds the Glide request by hand: setting model and isModelSet marks the URL as the
			// source, and into() loads it as a Drawable into the picture view.
			RequestBuilder builder = new RequestBuilder(glide, requestManager, Drawable.class, context);
			builder.model = imageUrl;
			builder.isModelSet = true;
			builder.into(picture);
		}
	}

	@Override
	public final void onEvent(String eventName) {
		switch (eventName) {
			case "confirm_to_log_out":
				//clean trial account
				UserAccount.getInstance().getClass();
				// A temporary account sets the log_out_temp_account flag before data is cleared;
				// whether that flag survives the clearing depends on
				// SimpleDataStore.preferenceKeys.
				if(UserAccount.isFakeTempAccount()){
					UserAccount.getInstance().getClass();
					SimpleDataStore.getInstance().putBoolean("log_out_temp_account", true);
				}
				clearLocalData(AccountInfo.this, AccountInfo.this);
				break;
			case "delete_all_db_except_contact":
				// Opens the welcome screen and closes this screen and, if one has been created,
				// the main tab.
				Navigation.openWelcome(this, false);
				finish();
				if(MainTab.instance != null) {
					MainTab.instance.finish();
				}
				break;
			case "set_user_success":
				String title = getResources().getString(R.string.account_info_save_success);
				String message = "";
				String posBtn = getResources().getString(R.string.account_info_save_confirm);
				// The alert has a title and a confirm button but an empty message.
				DialogManager.showAlert(AccountInfo.this, title, message, posBtn, null);
				break;
			default:
		}
	}

	/**
	 * Drives the picture flow. A gallery pick or camera capture, each only with RESULT_OK, starts
	 * the crop activity. The crop result is handled whatever its result code, returning early when
	 * the intent or its CROP_IMAGE_EXTRA_RESULT extra is missing.
	 */
	@Override
	public final void onActivityResult(int requestCode, final int resultCode, final Intent imageReturnedIntent)
	{
		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

		if(requestCode == pickImagesCode && resultCode == RESULT_OK)
		{
			Uri imageUri = imageReturnedIntent.getData();
			// A pick result without a data URI is ignored.
			if(imageUri != null)
			{
				CropImage.ActivityBuilder binding = new CropImage.ActivityBuilder(imageUri, 0);
				binding.start(this);
			}
		}
		else if(requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK)
		{
			try	//push event on error
			{
				// If the holder has no path, new File throws NullPointerException, which the catch
				// below logs.
				File file = new File((String) this.photoFileHolder.path);
				Uri URI = Uri.fromFile(file);
				if(URI != null) {
					new CropImage.ActivityBuilder(URI, 0).start(this);
				}
			}
			catch(Exception ex)
			{
				String label = rr.l(ex, new StringBuilder("AccountInfo.ActivityResult_FromCamera_"));
				AnalyticsManager.getInstance().logEventWithLabel(getLogTag(), AnalyticsEvent.reportException, label);
			}
		}
		else if(requestCode == CROP_IMAGE_ACTIVITY_REQUEST_CODE)
		{
			CropImageView.CropResult result = imageReturnedIntent != null ?
					(CropImage.ActivityResult) imageReturnedIntent.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT") : null;
			if(result == null) {
				return;
			}
			if(resultCode == RESULT_OK)
			{
				// Storing the typed names here means the next onCreate, which reads them from the
				// store, shows the edited names.
				EditText firstname = findViewById(R.id.first_name);
				EditText lastname = findViewById(R.id.last_name);
				UserAccount.getInstance().getClass();
				SimpleDataStore.getInstance().putString("user_first_name", firstname.getText().toString());
				UserAccount.getInstance().getClass();
				SimpleDataStore.getInstance().putString("user_last_name", lastname.getText().toString());
				Uri resultUri = result.uri;
				
				Bitmap bitmap = AppUtils.loadBitmap(this, resultUri);

				// The picture is always saved under the same name, so each new crop overwrites the
				// previous file, and that name is stored for the next onCreate.
				this.pictureFileName = "user_picture_photo.jpg";
				AppUtils.saveBitmapToFile(this, bitmap, this.pictureFileName);

				UserAccount.getInstance().getClass();
				SimpleDataStore.getInstance().putString("user_picture_location", this.pictureFileName);
				
				// The bitmap shown is decoded again from the crop URI; try-with-resources closes
				// the stream even when decoding or scaling throws.
				try (InputStream input = this.getContentResolver().openInputStream(resultUri))
				{
					bitmap = BitmapFactory.decodeStream(input);

					ImageView picture = (ImageView) this.findViewById(R.id.account_picture);
	
					int newWidth = picture.getWidth();
					int newHeight = picture.getHeight();
					// Clamping to 1 keeps the divisions below from dividing by zero, e.g. when the
					// view has not been laid out yet and reports a width of 0.
					if(newWidth < 1)
					{
						newWidth = 1;
					}
					if(newHeight < 1)
					{
						newHeight = 1;
					}
					int bWidth = bitmap.getWidth();
					int bHeight = bitmap.getHeight();
					
					if(bWidth < 1)
					{
						bWidth = 1;
					}
					if(bHeight < 1)
					{
						bHeight = 1;
					}
					float scale;
					// The ratios are compared as fractions. For example, a 300x400 bitmap gives
					// 400/300 ≈ 1.33 and a 100x100 view gives 1, so the else branch applies and
					// scale = 100/300 ≈ 0.33.
					if((float) bHeight / bWidth < (float) newHeight / newWidth)
					{
						scale = (float) (newHeight) / bHeight;
					}
					else
					{
						scale = (float) (newWidth) / bWidth;
					}
					Matrix matrix = new Matrix();

					matrix.postScale(scale, scale);

					// The matrix is applied to the full source, e.g. a 200x100 bitmap in a 100x100
					// view gets scale 1 and stays 200x100, wider than the view.
					Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bWidth, bHeight, matrix, true);

					picture.setImageBitmap(resizedBitmap);
				}
				catch (IOException e)
				{
					AnalyticsManager.getInstance().recordException(e);
					e.printStackTrace();
				}

			}
			else if(resultCode == CROP_IMAGE_ERROR_RESULT_CODE)
			{
				String label = rr.l(result.error, new StringBuilder("crop_image_failed_"));
				AnalyticsManager.getInstance().logEventWithLabel(this.getLogTag(), AnalyticsEvent.reportException, label);
			}
		}
	}

	/**
	 * Runs DeleteFaxRecordsTask, then removes every preference except SimpleDataStore.preferenceKeys. If
	 * an exception occurs before commit, none of the removals are applied. The error is logged and
	 * not rethrown.
	 */
	public static void clearLocalData(Context context, BaseActivity2 caller) {
		DeleteFaxRecordsTask delegate = new DeleteFaxRecordsTask(context, caller);
		delegate.execute();
		SimpleDataStore store = SimpleDataStore.getInstance();
		// Remove every stored preference except the preserved keys
		try {
			SharedPreferences.Editor editor = store.prefs.edit();
			// Removals are only queued in the editor until commit, so queuing them while iterating
			// the map is consistent.
			for (Map.Entry<String, ?> entry : store.prefs.getAll().entrySet()) {
				if (!Arrays.asList(SimpleDataStore.preferenceKeys).contains(entry.getKey())) {
					editor.remove(entry.getKey());
				}
			}
			// commit writes synchronously, so the preferences are cleared when this method returns
			// unless an exception occurred first.
			editor.commit();
		} catch (Exception e) {
			AnalyticsManager.getInstance().logDebugEvent("SimpleData", "clearAll", e.getMessage());
			AnalyticsManager.getInstance().recordException(e);
		}
	}

}
