/*
 * Retrofit callback with two modes, chosen by kind. Kind 0 handles a send-verify-code request and
 * reports success or failure to a BaseActivity2 as an event string. Other kinds form the generic
 * path, which parses the response into JSON and routes it to a ServerResponseHandler: onSuccess
 * for a "success" result, onResult with the result string and a ServerRequestException for any
 * other result, onResponseFailure for a non-2xx status, null body or exception, and onServerError
 * for a transport failure. Each step is logged to ServerApi.logger with the request tag as label.
 */
package app.billing2;

import com.syveza.fax.network.ServerRequestException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.LogTag;
import app.base.BaseActivity2;
import app.ui.DialogDismisser;

public final class ServerRequestCallback implements Callback {
    // 0: send verify code, listener is a BaseActivity2; otherwise: generic request, listener is a ServerResponseHandler
    public final int kind;

    public final String tag;
    /**
     * Typed as Object because its type depends on kind; each branch casts it to BaseActivity2 or
     * ServerResponseHandler, so the caller must pass the matching type.
     */
    public final Object listener;

    public ServerRequestCallback(String tag, Object listener, int kind) {
        this.kind = kind;
        this.tag = tag;
        this.listener = listener;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (kind) {
            case 0:
                DialogDismisser.dismiss(ServerApi.progressDialog);
                try {
                    if (response.isSuccessful()) {
                        ResponseBody responseBody = (ResponseBody) response.body();
                        if (responseBody != null) {
                            AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.sendVerifyCode, tag);
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            String result = jsonObject.getString("result");
                            // Example: {"result":"sent"} and {"result":"success"} both report
                            // send_verify_code_success, while anything else, such as "failed",
                            // reports send_verify_code_failed.
                            if (result.equals("success") || result.equals("sent")) {
                                ((BaseActivity2) listener).reportEvent("send_verify_code_success");
                            } else {
                                ((BaseActivity2) listener).reportEvent("send_verify_code_failed");
                            }
                        } else {
                            // On the verify-code path, a null body, non-2xx status or exception
                            // only logs a label; the activity gets no event.
                            AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.reportException, "send_verify_code_failed_1");
                        }
                    } else {
                        AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.reportException, "send_verify_code_failed_2");
                    }
                } catch (Exception e) {
                    AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.reportException, "send_verify_code_failed_3_" + e.getMessage());
                }
                break;
            default:
                DialogDismisser.dismiss(ServerApi.progressDialog);
                try {
                if (!response.isSuccessful()) {
                    ServerApi.logger.logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.responseNotSuccessful, tag);
                    ((ServerResponseHandler) listener).onResponseFailure(new ServerRequestException(tag + ": Response is not successful"));
                } else {
                    ResponseBody responseBody = (ResponseBody) response.body();
                    if (responseBody == null) {
                        ServerApi.logger.logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.responseNullBody, tag);
                        ((ServerResponseHandler) listener).onResponseFailure(new ServerRequestException(tag + ": Response body is null"));
                    } else {
                        ServerApi.logger.logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.responseSuccessful, tag);
                        JSONObject jsonObject = new JSONObject(responseBody.string());
                        // For these three tags the tag is copied into the JSON as label_tag before
                        // the result check, so it reaches both onSuccess and onResult; other tags
                        // pass the JSON on as the server sent it.
                        if (tag.equals("remainingUsage") || tag.equals("productsUsage") || tag.equals("sendAddonPromoteEmail"))
                            jsonObject.put("label_tag", tag);
                        // A missing result field throws JSONException, which the catch routes to
                        // onResponseFailure rather than onResult.
                        String result = jsonObject.getString("result");
                        if (result.equals("success")) {
                            ServerApi.logger.logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.responseResultSuccess, tag);
                            ((ServerResponseHandler) listener).onSuccess(jsonObject);
                        } else {
                            ServerApi.logger.logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.responseResultNotSuccess, String.format("tag: %s; result: %s", tag, result));
                            // The full response JSON is logged, including any label_tag added
                            // above.
                            ServerApi.logger.logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.responseResultNotSuccess, String.format("response: %s", jsonObject.toString()));
                            ((ServerResponseHandler) listener).onResult(result, jsonObject, new ServerRequestException(tag + ": Server responds 'failed'"));
                        }
                    }
                }
                } catch (Exception e) {
                    // The catch also covers exceptions thrown by the handler's own onSuccess or
                    // onResult, so a handler that throws also receives onResponseFailure after its
                    // first callback has run.
                    e.printStackTrace();
                    ((ServerResponseHandler) listener).onResponseFailure(new ServerRequestException(tag + ": Response throws exception", e));
                }
                break;
        }
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        switch (kind) {
            case 0:
                DialogDismisser.dismiss(ServerApi.progressDialog);
                ServerApi.resetApiService();
                AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.reportException, "send_verify_code_failed_4_" + t.getMessage());
                break;
            default:
                DialogDismisser.dismiss(ServerApi.progressDialog);
                ServerApi.logger.logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.requestFailed, String.format("tag: %s; exception: %s", tag, t.getMessage()));
                // A transport failure reaches the handler through onServerError, not
                // onResponseFailure, after the shared API service is reset.
                ServerApi.resetApiService();
                ((ServerResponseHandler) listener).onServerError(new ServerRequestException(tag + ": Request failed", t));
                t.printStackTrace();
                break;
        }
    }
}
