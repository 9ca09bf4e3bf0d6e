/*
 * ServerResponseHandler shared by two requests, chosen by kind. Kind 0 takes the first entry of
 * phone_numbers from a random local number response and hands it to a Consumer<JSONObject>. Other
 * kinds treat the response as a converted document: each URL in image_urls is loaded as a Bitmap
 * through Glide and added to the SendTab, and the send button is then enabled. Failure results are
 * logged, and on the document path the interface's default onResult runs first.
 */
package app.billing2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syveza.fax.network.ServerRequestException;

import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.LogTag;
import app.fax.sendtab.SendTab;

public final class RandomNumberAndDocxHandler implements ServerResponseHandler {
    // 0: random US local number, target is a Consumer; otherwise: docx upload, target is a SendTab
    public final int kind;
    /**
     * Typed as Object; the branches cast it to Consumer or SendTab, so the caller must pass the
     * type that matches kind.
     */
    public final Object target;
    public RandomNumberAndDocxHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSuccess(JSONObject resultJson) throws JSONException {
        switch (kind) {
            case 0:
                try {
                    JSONArray phone_numbers = resultJson.getJSONArray("phone_numbers");
                    // Only index 0 is used. An empty array makes getJSONObject(0) throw, which the
                    // catch logs, and the consumer is then never called.
                    JSONObject jsonObject = phone_numbers.getJSONObject(0);
                    ((Consumer<JSONObject>) target).accept(jsonObject);
                } catch (Exception e) {
                    ServerApi.logger.logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.getRandomUsLocalNumberFailed, "Exception: " + e.getMessage());
                    ServerApi.logger.recordException(e);
                }
                break;
            default:
                SendTab.analytics.logEvent(LogTag.sendTab, AnalyticsEvent.uploadDocxSuccess);
                // Unlike kind 0, this branch catches nothing: a missing image_urls throws
                // JSONException out of onSuccess before the send button is enabled.
                JSONArray image_urls = resultJson.getJSONArray("image_urls");
                for (int index = 0; index < image_urls.length(); index++) {
                    String imagePath = image_urls.getString(index);
                    SendTab.analytics.logEventWithLabel(LogTag.sendTab, AnalyticsEvent.uploadDocxSuccess, String.format("Image url: %s. Try to load with Glide.", imagePath));
                    Context context = ((SendTab)target).getContext();
                    // Glide loads asynchronously, so enableSendButton below runs once the loads
                    // are queued, not when the images arrive. Images are added in completion
                    // order, which need not match array order.
                    Glide.with(context)
                            .asBitmap()
                            .load(imagePath)
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    ((SendTab)target).addImageToListData(resource, imagePath);
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }
                            });
                }
                ((SendTab)target).enableSendButton();
                break;
        }
    }

    @Override
    public final void onResult(String resultStr, JSONObject resultJSON, ServerRequestException exception) {
        switch (kind) {
            case 0:
                // Relies on exception being non-null, since its message is read directly.
                ServerApi.logger.logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.getRandomUsLocalNumberFailed, "onFailureOrOtherStatuses. Exception: " + exception.getMessage());
                ServerApi.logger.recordException(exception);
                break;
            default:
                // The interface default runs before this class logs its own uploadDocx failure
                // event.
                ServerResponseHandler.super.onResult(resultStr, resultJSON, exception);
                AnalyticsManager.getInstance().logEventWithLabel(LogTag.sendTab, AnalyticsEvent.uploadDocx, "uploadDocx failed");
                break;
        }
    }
}
