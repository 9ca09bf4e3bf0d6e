/*
 * Handles the reply to one page upload for the send tab. Every reply, success or failure, first
 * updates SendTab.pendingUploadCount and closes the ServerApi progress dialog once it reaches 0. A
 * successful reply's JSON file_url is then parsed and stored against the page's Uri in the send
 * tab's attachment adapter, while read or parse errors are only logged. onFailure also calls
 * ServerApi.resetApiService before updating the count.
 */
package app.billing2;

import android.net.Uri;

import java.io.IOException;
import java.net.URL;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.LogTag;
import app.fax.sendtab.SendTab;
import app.listeners.ImageUploadListener;
import app.ui.DialogDismisser;

/**
 * SendTab.pendingUploadCount counts PDF pages still awaiting a reply. Only PDF replies decrement it,
 * and the progress dialog closes when it reaches 0.
 */
public final class UploadCallback implements Callback {

    public final Uri imageUri;
    public final boolean isPdf ;
    /**
     * Must be a SendTab, since a successful reply casts it to reach the attachment adapter.
     */
    public final ImageUploadListener uploadListener;

    public UploadCallback(boolean isPdf, ImageUploadListener listener, Uri imageUri) {
        this.isPdf =  isPdf;
        this.uploadListener = listener;
        this.imageUri = imageUri;
    }


    @Override
    public final void onResponse(Call call, Response response) {
        AnalyticsManager logger = ServerApi.logger;
        logger.logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.uploadImage, "Get response from server");
        if (isPdf) {
            // Logged before the decrement, so with three pages left the first reply logs 3 and
            // leaves 2.
            logger.logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.uploadedPdf, String.format("Uploading a pdf page, remaining number of pages to upload: %d", SendTab.pendingUploadCount));
            SendTab.pendingUploadCount--;
        } else {
            logger.logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.uploadedImage, "Uploading an image page");
        }
        // An image reply leaves the count as is, so it closes the dialog only if no PDF pages
        // remain.
        if (SendTab.pendingUploadCount == 0) {
            logger.logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.uploadPdfCompleted, "All pdf pages are uploaded");
            DialogDismisser.dismiss(ServerApi.progressDialog);
        }
        // The count and dialog are updated before this status check, so an HTTP error reply still
        // counts as a finished page.
        if (!response.isSuccessful()) {
            logger.logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.uploadImage, "Response not successful");
            return;
        }

        // try-with-resources closes the body on every exit, including parse errors.
        try (ResponseBody responseBody = (ResponseBody) response.body()) {
            if (responseBody != null) {
                // string() reads the whole body and can be called only once per body.
                String responseBodyString = responseBody.string();
                JSONObject json = new JSONObject(responseBodyString);
                URL url = new URL(json.getString("file_url"));
                // Record the uploaded page's URL on the send tab
                SendTab sendTab = (SendTab) this.uploadListener;
                SendTab.analytics.logEventWithLabel(LogTag.sendTab, AnalyticsEvent.onImageUploaded, "onImageUploaded(Uri, URL)");
                // Put replaces any URL already stored for the same Uri.
                sendTab.attachmentAdapter.uriUrls.put(imageUri, url);
            } else
                logger.logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.uploadImage, "Response body is null");

        } catch (IOException e) {
            ServerApi.logger.logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.reportException, "Error reading response body");
            // Read and parse errors, a bad URL among them, are logged and the page stays without a
            // URL, as after an unsuccessful response.
        } catch (JSONException e) {
            ServerApi.logger.logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.reportException, "Error parsing response body");
        }
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        // Resets the API service before anything else, so later uploads build a fresh one.
        ServerApi.resetApiService();
        if (isPdf) {
            SendTab.pendingUploadCount--;
        }
        // Mirrors onResponse: a failed PDF page still counts as done, so the dialog closes once no
        // pages remain.
        if (SendTab.pendingUploadCount == 0) {
            DialogDismisser.dismiss(ServerApi.progressDialog);
        }
        ServerApi.logger.logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.uploadImage, "Send request failed");
    }
}
