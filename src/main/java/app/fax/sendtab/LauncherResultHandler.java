/*
 * Dispatches activity results for several SendTab launchers from one class, chosen by the action
 * code fixed at construction: 0 image editor, 1 crop, 2 camera, 3 image picker, 4 preview
 * document, 5 file picker, and any other value the send screen. Results end up in the fragment's
 * AttachmentAdapter or in ServerApi uploads. Some flows chain: a picked image is sent to the crop
 * screen, whose result returns through case 1, and a picked file that is not a Word document goes
 * to the preview screen, whose result returns through case 4. The adapter's lists uris, previews
 * and thumbnails, and the map uriUrls, must be changed together so their entries stay aligned by
 * index.
 */
package app.fax.sendtab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.syveza.fax.models.UserAccount;
import com.syveza.fax.views.PreviewDocument;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.DialogManager;
import app.analytics.LogTag;
import app.analytics.Navigation;
import app.billing2.RandomNumberAndDocxHandler;
import app.billing2.ServerApi;
import app.billing2.ServerResponseHandler;
import app.fax.ui.AttachmentAdapter;
import app.util.AppUtils;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The shape of result depends on action: case 2 expects a Boolean and every other case casts to
 * ActivityResult, so an instance must be registered only with a launcher of the matching contract.
 */
public final class LauncherResultHandler implements ActivityResultCallback<Object> {
    public final int action;
    public final SendTab fragment;

    public LauncherResultHandler(SendTab fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result) {
        final LogTag sendTab = LogTag.sendTab;
        switch (action) {
            case 0:
                // process image editor result
                ActivityResult activityResult1 = (ActivityResult)result;
                // Handling stops when AppUtils.checkActivityResult returns true; the lines below
                // call getData() without a null check.
                if (AppUtils.checkActivityResult(activityResult1.getResultCode(), activityResult1.getData())) {
                    return;
                }

                // fragment.editedPageIndex is used as the index of the attachment being edited. It must
                // lie within the adapter lists, or set() throws IndexOutOfBoundsException.
                Uri outputUri3 = (Uri) activityResult1.getData().getParcelableExtra("imageUri");
                Bitmap editedImage = AppUtils.loadMediaBitmap(fragment.getContext(), outputUri3);
                // A null bitmap leaves the adapter untouched, so the old attachment stays in
                // place.
                if (editedImage == null) {
                    AnalyticsManager.getInstance().logDebugEvent("SendTab", "editImageLauncher", "Cropped image is null");
                    return;
                }
                AttachmentAdapter adapter = fragment.attachmentAdapter;
                int index = fragment.editedPageIndex;
                Bitmap previewImage = AppUtils.scaleToThumbnail(fragment.getContext(), editedImage);
                // replace the edited attachment in place
                adapter.uriUrls.remove(adapter.uris.get(index));
                adapter.uris.set(index, outputUri3);
                // previews keeps the full edited bitmap and thumbnails the scaled copy, both at
                // the same index as the uri.
                adapter.previews.set(index, editedImage);
                adapter.thumbnails.set(index, previewImage);
                // The new uri enters the map with a null value, just as a fresh attachment gets a
                // null second argument in case 4.
                adapter.uriUrls.put(outputUri3, null);
                // Only the one edited row is redrawn.
                adapter.notifyItemRangeChanged(index, 1);
                ServerApi.uploadImage(fragment.getContext(), outputUri3 ,fragment, false);
                break;
            case 1:
                // process image crop result
                ActivityResult activityResult0 = (ActivityResult)result;
                if (AppUtils.checkActivityResult(activityResult0.getResultCode(), activityResult0.getData())) {
                    return;
                }

                Uri outputUri2 = (Uri) activityResult0.getData().getParcelableExtra("imageUri");
                // A crop that returns no uri is reported to the user instead of being added.
                if (outputUri2 == null) {
                    SendTab.analytics.logEventWithLabel(sendTab, AnalyticsEvent.launchCropImageActivity, "imageUri is null");
                    DialogManager.showImageLoadFailed(fragment.getActivity());
                } else {
                    fragment.processCroppedImage(outputUri2);
                }
                break;
            case 2:
                // process camera result
                boolean photoSuccess = (Boolean) result;
                if (photoSuccess) {
                    SendTab.analytics.logEvent(sendTab, AnalyticsEvent.processPictureUri);
                    // pendingImageUri is set by PhotoCaptureTask case 1 before the camera opens;
                    // if it is null nothing further happens, although success was logged above.
                    Uri photoUri = fragment.pendingImageUri;
                    if (photoUri != null) {
                        SendTab.analytics.logEventWithLabel(sendTab, AnalyticsEvent.processPictureUri, String.format("Display progress dialog, photoUri:%s", photoUri));
                        // The progress dialog opens here and PhotoCaptureTask case 2 dismisses
                        // ServerApi.progressDialog after saving the photo.
                        DialogManager.showDialogSafely(ServerApi.getProgressDialog(fragment.getContext()), false);
                        // Decoding, grayscale conversion and saving run on a new thread, off the
                        // UI thread.
                        new Thread(new PhotoCaptureTask(fragment, 2)).start();
                    }
                }
                break;
            case 3:
                // process image selection result
                ActivityResult activityResult = (ActivityResult)result;
                // A result with no data intent is taken to mean the user backed out of the picker.
                if (activityResult.getData() == null) {
                    SendTab.analytics.logEventWithLabel(sendTab, AnalyticsEvent.pickImage, "Pick image data is null. User may have canceled image selection.");
                    return;
                }

                Uri imageUri = activityResult.getData().getData();
                if (imageUri == null) {
                    SendTab.analytics.logEventWithLabel(sendTab, AnalyticsEvent.pickImage, "Selected image uri is null.");
                    return;
                }

                // The crop screen reports back through cropImageLauncher.
                Navigation.openCropImage(fragment.getContext(), fragment.getLogTag(), imageUri, fragment.cropImageLauncher);
                break;
            case 4:
                // process preview document result
                ActivityResult previewActivityResult = (ActivityResult)result;
                if (previewActivityResult.getData() == null) {
                    AnalyticsManager.getInstance().logDebugEvent("SendTab", "previewFileLauncher", "Preview document data is null");
                    return;
                }

                ArrayList<Uri> imageUris = previewActivityResult.getData().getParcelableArrayListExtra("imageUris");
                if (imageUris == null) {
                    AnalyticsManager.getInstance().logDebugEvent("SendTab", "previewFileLauncher", "imageNames is null");
                    return;
                }
                // Bitmaps are paired with imageUris by index in the loop below, so loadBitmaps
                // must return one bitmap per uri, in the same order.
                ArrayList<Bitmap> bitmaps = AppUtils.loadBitmaps(fragment.getContext(), imageUris);

                int addImageCount = bitmaps.size();
                int currentImageCount = fragment.attachmentAdapter.uris.size();
                // Checked before anything is added, so a batch over the limit adds none of its
                // pages; with 3 attachments and 2 new pages the call is checkPageLimit(2,
                // activity, 3).
                boolean withinLimit = fragment.checkPageLimit(addImageCount, fragment.getActivity(), currentImageCount);
                if (!withinLimit) {
                    return;
                }

                DialogManager.showDialogSafely(ServerApi.getProgressDialog(fragment.getContext()), false);

                // Records how many uploads this batch starts, before the first upload is issued.
                SendTab.pendingUploadCount = bitmaps.size();
                for (int i = 0; i < bitmaps.size(); i++) {
                    fragment.attachmentAdapter.addAttachment(imageUris.get(i), null, bitmaps.get(i), AppUtils.scaleToThumbnail(fragment.getContext(), bitmaps.get(i)));
                    SendTab.analytics.logEventWithLabel(sendTab, AnalyticsEvent.uploadImage, String.format("Uploading image %d/%d", i + 1, bitmaps.size()));
                    // Each page is added to the adapter before its upload starts, with the true
                    // flag, while case 0 passes false.
                    ServerApi.uploadImage(fragment.getContext(), imageUris.get(i) ,fragment, true);
                }

                fragment.enableSendButton();
                break;
            case 5:
                // process pick file result
                ActivityResult activityResult2 = (ActivityResult)result;
                if (activityResult2.getData() == null) {
                    SendTab.analytics.logEventWithLabel(sendTab, AnalyticsEvent.pickFile, "Pick file data is null. User may have canceled file selection.");
                    return;
                }

                Uri fileUri = activityResult2.getData().getData();
                if (fileUri == null) {
                    SendTab.analytics.logEventWithLabel(sendTab, AnalyticsEvent.pickFile, "Selected file uri is null.");
                    return;
                }

                // getType may return null; calling equals on the constant strings keeps that safe,
                // and null or any other type goes to the preview branch.
                String fileType = fragment.requireContext().getContentResolver().getType(fileUri);
                // Both the older Word type and the newer document type take the upload path.
                if ("application/msword".equals(fileType) || "application/vnd.openxmlformats-officedocument.wordprocessingml.document".equals(fileType)){
                    Context context = fragment.getContext();
                    // The handler receives either the IO failure below or the server reply through
                    // wrapCallback.
                    ServerResponseHandler handler = new RandomNumberAndDocxHandler(fragment, 1);
                    ServerApi.logger.logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.uploadDocx, String.format("docxUri: %s", fileUri));
                    // The progress dialog is shown before the file is read, so it covers both the
                    // read and the upload.
                    DialogManager.showDialogSafely(ServerApi.getProgressDialog(context), false);

                    // read the whole document into memory
                    byte[] content = null;
                    InputStream stream = null;
                    try {
                        stream = context.getContentResolver().openInputStream(fileUri);
                        if (stream == null) {
                            Log.e("FileUtils", "Failed to open InputStream from Uri: " + fileUri);
                        } else {
                            // The whole document is copied into memory in 8 KB chunks; a
                            // 20,000-byte file reads 8192, 8192 and 3616 bytes, then read returns
                            // -1 and the loop ends.
                            byte[] buffer = new byte[8192];
                            ByteArrayOutputStream output = new ByteArrayOutputStream();
                            int read;
                            while ((read = stream.read(buffer)) != -1) {
                                output.write(buffer, 0, read);
                            }
                            content = output.toByteArray();
                        }
                    } catch (IOException e) {
                        Log.e("FileUtils", "Error reading file from Uri: " + fileUri, e);
                    } finally {
                        // The stream is closed on both success and failure; a failed close is only
                        // logged.
                        if (stream != null) {
                            try {
                                stream.close();
                            } catch (IOException closeError) {
                                Log.e("FileUtils", "Error closing InputStream", closeError);
                            }
                        }
                    }

                    // content stays null when the resolver gives no stream or an IOException
                    // occurs, and the failure is routed through the same handler a server error
                    // would use.
                    if (content == null) {
                        AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.uploadDocx, "Failed to get file content from Uri");
                        handler.onIoFailure(new IOException("Failed to get file content from Uri"));
                    } else {
                        AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.uploadDocx,
                                String.format("Get file content from Uri successfully. File size: %d", Integer.valueOf(content.length)));

                        // fileName stays null when the query returns no cursor or no rows, and the
                        // part is then built with that null name.
                        String fileName = null;
                        Cursor cursor = null;
                        try {
                            // "_display_name" is the Android OpenableColumns display-name column.
                            cursor = context.getContentResolver().query(fileUri, new String[]{"_display_name"}, null, null, null);
                            if (cursor != null && cursor.moveToFirst()) {
                                fileName = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                            }
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }

                        // Both Word types are sent under the same document media type, as the form
                        // field named "document".
                        MultipartBody.Part part = MultipartBody.Part.createFormData("document", fileName,
                                RequestBody.create(MediaType.parse("application/vnd.openxmlformats-officedocument.wordprocessingml.document"), content));
                        String deviceId = ServerApi.accountSession.getDeviceId();
                        String userId = UserAccount.getAccountId();
                        String authToken = UserAccount.getUserEmail();
                        String sessionId = UserAccount.getUserToken();
                        // The multipart fields are positional, so their order must match the
                        // parameters of uploadDocx.
                        ServerApi.apiService.uploadDocx(RequestBody.create(MediaType.parse("text/plain"), "YOUR_API_SECRET"),
                                RequestBody.create(MediaType.parse("text/plain"), "android"),
                                RequestBody.create(MediaType.parse("text/plain"), deviceId),
                                RequestBody.create(MediaType.parse("text/plain"), userId),
                                RequestBody.create(MediaType.parse("text/plain"), authToken),
                                RequestBody.create(MediaType.parse("text/plain"), sessionId), part)
                                .enqueue(ServerApi.wrapCallback(handler, "upload_docx"));
                    }
                } else {
                    // Non-Word files are shown on the preview screen first, and its result returns
                    // through previewFileLauncher to case 4.
                    Context context = fragment.getContext();
                    Navigation.analytics.logEvent(LogTag.navigation, AnalyticsEvent.goToPreviewDocumentPage);
                    Intent intent = new Intent(context, PreviewDocument.class);
                    intent.putExtra("document_uri", fileUri);
                    fragment.previewFileLauncher.launch(intent);
                }
                break;
            default:
                // process send result
                ActivityResult sendActivityResult = (ActivityResult)result;
                // Only a completed send resets the form; a cancelled one leaves every field and
                // attachment in place.
                if (sendActivityResult.getResultCode() == Activity.RESULT_OK) {
                    fragment.faxNumberInput.setText("");
                    fragment.attentionInput.setText("");
                    fragment.companyInput.setText("");
                    fragment.subjectInput.setText("");
                    fragment.commentsInput.setText("");
                    // Turning the switch back on re-enters CoverPageSwitchListener when it was
                    // off, showing the cover-page details again.
                    fragment.coverPageSwitch.setChecked(true);
                    // All four adapter collections are cleared together, then the whole list is
                    // redrawn.
                    fragment.attachmentAdapter.uris.clear();
                    fragment.attachmentAdapter.uriUrls.clear();
                    fragment.attachmentAdapter.previews.clear();
                    fragment.attachmentAdapter.thumbnails.clear();
                    fragment.attachmentAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
