/*
 * Delivers responses to the purchasing listener registered in the shared registry, posting each
 * one to the main looper of the registered context. Subclasses implement onResponseReady, which
 * finishPending calls when no pending response is waiting.
 */
package app.purchase;

import android.content.Context;
import android.os.Handler;

import androidx.appcompat.view.menu.h_2;

import com.amazon.device.iap.model.RequestId;

import api.ApiService;
import api.ConnectivityAware;

import checks.StreamUtils;

import dispatch.PendingResponse;

import listeners.ResponseListener;

import logging.Logger;

import registry.ListenerRegistry;

public abstract class ResponseDispatcher extends ApiService {
    public static final int DEFAULT_CODE = 0;
    public final RequestId requestId;

    public ResponseDispatcher(RequestId requestId) {
        this.requestId = requestId;
    }

    @Override
    public final ConnectivityAware getResponseSink() {
        return responseSink;
    }

    public final void respond(Object obj, PendingResponse pendingResponse) {
        StreamUtils.requireNonNull(obj, "response");
        ListenerRegistry registry = ListenerRegistry.instance;
        Context context = registry.context;
        ResponseListener listener = registry.listener;
        // Without both a context and a listener there is nowhere to deliver, so the response is
        // logged and discarded rather than queued.
        if (context == null || listener == null) {
            Logger.log("a", "PurchasingListener is not set. Dropping response: " + obj);
            return;
        }
        // The response is handed to the listener on the main thread.
        new Handler(context.getMainLooper()).post(new h_2(this, obj, listener, pendingResponse, 3));
    }

    public final void finishPending() {
        // A pending response takes precedence: it is completed instead of calling onResponseReady,
        // so only one of the two runs on each call.
        PendingResponse pendingResponse = pending;
        if (pendingResponse != null) {
            pendingResponse.complete();
        } else {
            onResponseReady();
        }
    }

    public abstract void onResponseReady();
}
