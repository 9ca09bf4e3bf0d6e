package com.ironsource;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;

import com.syveza.fax.models.PurchaseManager;
import com.syveza.fax.views.AccountInfo;
import com.syveza.fax.views.AdjustImageParameters;
import com.syveza.fax.views.EnterEmailSignIn;
import com.syveza.fax.views.IAPActivity;

import app.analytics.DialogManager;
import app.analytics.Navigation;
import app.billing2.ServerApi;
import app.dialogs.DialogDismisser;
import app.fax.sendtab.SendTab;
import app.listeners.UserCheckResponse;

/**
 * Runnable of several small jobs, picked by kind: 13 reconnect to the store's billing, 15 the
 * upgrade button of the Send tab's page-limit dialog, 16 the image error of the Send tab, 20 the
 * cancel button of the log-out dialog, 22 close the progress and the image editor once the image
 * is saved, 23 check the user once the device is registered, 24 the purchase-failed alert's button
 * (asks for an email to contact support), 25 load a page in a web view.
 */
public final class vs implements Runnable {
    public final int kind;
    public final Object a;
    public final Object b;

    public vs(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        switch (kind) {
            case 13: {
                PurchaseManager manager = (PurchaseManager) a;
                if (manager.billingClient != null) {
                    manager.billingClient.g(manager);
                }
                return;
            }
            case 15:
                Navigation.openUpgrade((Activity) b);
                return;
            case 16:
                DialogManager.showImageLoadFailed(((SendTab) a).requireActivity());
                return;
            case 20:
                // The dialog's other button (labelled b) logs out.
                ((AccountInfo) a).onEvent("confirm_to_log_out");
                return;
            case 22: {
                DialogDismisser.dismiss((Dialog) b);
                ((AdjustImageParameters) a).finish();
                return;
            }
            case 23: {
                EnterEmailSignIn screen = (EnterEmailSignIn) a;
                ServerApi.checkHasUser(screen, new UserCheckResponse(screen, screen), (String) b);
                return;
            }
            case 24:
                DialogManager.showPurchaseFailed((IAPActivity) a, (String) b);
                return;
            case 25:
                ((WebView) a).loadUrl((String) b);
                return;
            default:
        }
    }
}
