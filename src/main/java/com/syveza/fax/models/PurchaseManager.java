/*
 * Connects the app to Google Play Billing. The constructor builds the billing client. l() handles
 * the setup result: it queries the subscription and credit SKUs and the owned in-app purchases, or
 * schedules a reconnect through p(). buyProduct looks up cached SkuDetails, checks them and
 * launches the Play purchase screen, and any problem sends the user to web payment instead.
 * Purchase results come back through n(), and handlePurchase sends purchased, unacknowledged items
 * to the server for verification. The activity field is set in buyProduct before launch and read
 * later by n() and handlePurchase, so dialogs appear on the screen that started the purchase.
 */
package com.syveza.fax.models;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzan;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzfz;
import com.google.android.gms.internal.play_billing.zzga;
import com.google.android.gms.internal.play_billing.zzgd;
import com.google.android.gms.internal.play_billing.zzge;
import com.google.android.gms.internal.play_billing.zzgg;
import com.google.android.gms.internal.play_billing.zzgk;
import com.google.android.gms.internal.play_billing.zzgz;
import com.google.android.gms.internal.play_billing.zzhb;
import com.ironsource.rr;
import com.ironsource.vs;
import com.syveza.fax.R;
import com.syveza.fax.views.GetPlan;
import com.syveza.fax.views.IAPActivity;

import app.billing.h_2;
import app.billing.i_2;
import app.billing.j_2;
import app.billing.l_2;
import app.billing.n_2;
import app.billing.o_2;
import app.billing.p_2;
import app.billing.q_2;
import app.billing.t_2;
import app.billing.v_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONObject;

import billing.PurchaseCallback;
import billing.PurchaseHandler;
import billing.ResultCallback;

import app.billing2.ServerApi;
import api.VerifyPurchaseCallback;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.AppUtils;
import app.analytics.DialogManager;
import app.analytics.LogTag;
import app.analytics.SimpleDataStore;


import validation.IdValidator;

/**
 * Acts as the listener the billing client reports to. It keeps the cached SKU details, the
 * reconnect counter and the requesting activity between a launch and its result callback.
 */
public final class PurchaseManager extends PurchaseHandler implements n_2, i5.b_2, i5.d_2, j_2 {
    /**
     * Built once in the constructor. Every query, launch, acknowledge and consume call in this
     * class goes through this one instance.
     */
    public i5.c_2 billingClient;
    /**
     * Shared analytics instance used for the iapHandler log lines; other methods call
     * AnalyticsManager.getInstance() directly instead.
     */
    public final AnalyticsManager eventLogger = AnalyticsManager.getInstance();
    /**
     * Sixteen one-time product keys. l() queries them with type "inapp", while knownSkus is
     * queried with type "subs"; buyProduct runs its subscription-support check only for ids in
     * knownSkus.
     */
    public final String[] creditKeys = new String[]{
            "credit_change_number_random",
            "credit_change_number",
            "credit_change_number_gb",
            "credit_change_number_nl",
            "credit_change_number_au",
            "credit_change_number_cz",
            "credit_change_number_dk",
            "credit_change_number_is",
            "credit_change_number_il",
            "credit_change_number_fi",
            "credit_level_0",
            "credit_level_1",
            "credit_level_2",
            "credit_level_3",
            "credit_sharing_number",
            "credit_a2p_registration"
    };
    /**
     * Maps a product id to its SkuDetails. buyProduct reads it, and a missing id sends that
     * purchase to web payment instead of Play.
     */
    public final HashMap skuDetailsMap = new HashMap<>();
    /**
     * Counts the reconnects that p() has posted; p() stops posting once the count passes
     * AppUtils.MAX_RETRIES.
     */
    public int reconnectAttempts = 0;

    /**
     * Creates the client with the application context held by AppContextHolder and this object as
     * listener, then passes this to billingClient.g as well. The setup outcome is handled in l().
     */
    public PurchaseManager() {
        billingClient = new i5.c_2(core.AppContextHolder.instance.getContext(), this);
        billingClient.g(this);
    }

    /**
     * Flow: look up SkuDetails, fall back to web if they are missing or webViewMode is on, check
     * subscription support for knownSkus ids, check and build the flow parameters, then launch.
     * Each failure on the way ends in PurchaseHandler.openWebPurchase with the same offerToken and
     * productId, so the user is not left without a payment path.
     */
    @Override
    public final void buyProduct(IAPActivity requestingActivity, String productId, String offerToken) {
        // Find SKU details by product ID
        HashMap detailsByProduct = skuDetailsMap;
        SkuDetails details;
        // containsKey guards the lookup, so an unknown productId gives null here rather than a
        // cast of a missing entry.
        if (detailsByProduct.containsKey(productId)) {
            details = (SkuDetails) detailsByProduct.get(productId);
        } else {
            details = null;
        }
        LogTag tag = LogTag.iapHandler;

        // If SKU details are not found or webViewMode is enabled, fall back to the web payment
        if (details == null || webViewMode) {
            String message = details == null ? "Sku details not found" : "Web view payment mode enabled";
            eventLogger.logEventWithLabel(tag, AnalyticsEvent.view, message);
            // The label carries the product id, e.g. productId "credit_level_1" logs
            // "enable_webview_credit_level_1", so each fallback can be traced per product.
            AnalyticsManager.getInstance().logEventWithLabel(tag, AnalyticsEvent.view, "enable_webview_" + productId);
            PurchaseHandler.openWebPurchase(requestingActivity, offerToken, productId);
            return;
        }

        // Subscriptions need subscription support from the billing client
        if (Arrays.asList(knownSkus).contains(productId)) {
            i5.c_2 client = this.billingClient;
            i_2 featureResult;
            // When client.a() is false, the result is v_2.l and is reported with t_2.a(2, 5, ...).
            // The 5 is the operation number used for this feature check throughout the block.
            if (!client.a()) {
                featureResult = v_2.l;
                if (featureResult.a != 0) {
                    client.i(t_2.a(2, 5, featureResult));
                } else {
                    client.j(t_2.b(5));
                }
            } else {
                // The client's i flag chooses the result: v_2.k when set, v_2.n otherwise. Both
                // branches below log under operation 5.
                featureResult = client.i ? v_2.k : v_2.n;
                if (featureResult.a != 0) {
                    zzga failurePayload;
                    // Builds the failure logging payload by hand: response code and message from
                    // featureResult, reason 9, operation 5 and a sub-response of 2. If building
                    // fails, the exception is logged and null is passed to client.i instead.
                    try {
                        zzfz builder = zzga.zzy();
                        zzgg message = zzgk.zzy();
                        message.zzn(featureResult.a);
                        message.zzm(featureResult.b);
                        message.zzo(9);
                        builder.zzl(message);
                        builder.zzn(5);
                        zzgz subResponse = zzhb.zzy();
                        subResponse.zzl(2);
                        builder.zzm((zzhb) subResponse.zzf());
                        failurePayload = (zzga) builder.zzf();
                    } catch (Exception e) {
                        zzb.zzl("BillingLogger", "Unable to create logging payload", e);
                        failurePayload = null;
                    }
                    client.i(failurePayload);
                } else {
                    // Success payload carries only operation 5 and the same sub-response value 2;
                    // a build failure again leaves null for client.j.
                    zzge successPayload;
                    try {
                        zzgd message = zzge.zzy();
                        message.zzm(5);
                        zzgz subResponse = zzhb.zzy();
                        subResponse.zzl(2);
                        message.zzl((zzhb) subResponse.zzf());
                        successPayload = (zzge) message.zzf();
                    } catch (Exception e) {
                        zzb.zzl("BillingLogger", "Unable to create logging payload", e);
                        successPayload = null;
                    }
                    client.j(successPayload);
                }
            }
            // featureResult.a is the only thing that decides here. Any non-zero code, from either
            // branch above, leads to web payment.
            if (featureResult.a != 0) {
                AnalyticsManager.getInstance().logEventWithLabel(tag, AnalyticsEvent.view, "device_not_support_subscription");
                PurchaseHandler.openWebPurchase(requestingActivity, offerToken, productId);
                return;
            }
        }

        // Retrieve account subscription ID
        UserAccount.getInstance();
        String subscriptionId = SimpleDataStore.getInstance().getString("account_subscription_id");
        if (subscriptionId != null && !subscriptionId.equals("") && !subscriptionId.startsWith("I-")
                && !IdValidator.isValid(subscriptionId)) {
            subscriptionId.startsWith("sub_");
        }

        // Build the billing flow parameters for the product
        i5.f_2 flowParamsBuilder = new i5.f_2();
        flowParamsBuilder.c = true;
        // The list holds only the details found above, which are non-null at this point. So
        // hasDetails becomes 1, the null check passes and the size > 1 checks are skipped. Those
        // checks only matter if more SKUs are added to the list.
        ArrayList skuList = new ArrayList<>();
        skuList.add(details);
        int hasDetails;
        if (!skuList.isEmpty()) {
            hasDetails = 1;
        } else {
            hasDetails = 0;
        }
        if (hasDetails == 0) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        if (hasDetails != 0) {
            if (skuList.contains(null)) {
                throw new IllegalArgumentException("SKU cannot be null.");
            }
            if (skuList.size() > 1) {
                SkuDetails firstDetails = (SkuDetails) skuList.get(0);
                String firstType = firstDetails.a();
                int count = skuList.size();
                for (int index = 0; index < count; index++) {
                    SkuDetails current = (SkuDetails) skuList.get(index);
                    // "play_pass_subs" is exempt from the same-type rule. Two SKUs differ only if
                    // neither is that type and their types are unequal, e.g. "subs" with "inapp"
                    // throws.
                    if (!firstType.equals("play_pass_subs") && !current.a().equals("play_pass_subs")
                            && !firstType.equals(current.a())) {
                        throw new IllegalArgumentException("SKUs should have the same type.");
                    }
                }
                // Same exemption for the package-name rule, compared through each SkuDetails JSON
                // "packageName" field.
                String firstPackage = firstDetails.b.optString("packageName");
                int packageCount = skuList.size();
                for (int index = 0; index < packageCount; index++) {
                    SkuDetails current = (SkuDetails) skuList.get(index);
                    if (!firstType.equals("play_pass_subs") && (!current.a().equals("play_pass_subs")
                            && !firstPackage.equals(current.b.optString("packageName")))) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                }
            }
            i5.g_2 flowParams = new i5.g_2();
            // True when the first SKU carries a package name. At 277 this alone makes
            // hasExtraParams 1, which then needs client.k.
            flowParams.a = hasDetails != 0 && !((SkuDetails) skuList.get(0)).b.optString("packageName").isEmpty();
            flowParams.b = null;
            flowParams.c = null;
            int hasOldPurchase;
            // An old purchase counts as given only when flowParamsBuilder.d is non-empty. The
            // second isEmpty(null) term is true, so it adds nothing.
            if (TextUtils.isEmpty((String) flowParamsBuilder.d) && TextUtils.isEmpty(null)) {
                hasOldPurchase = 0;
            } else {
                hasOldPurchase = 1;
            }
            boolean hasOriginalTransaction = !TextUtils.isEmpty((String) flowParamsBuilder.e);
            // An old purchase and an original external transaction id are mutually exclusive. With
            // both set, the method throws before any launch.
            if (hasOldPurchase != 0 && hasOriginalTransaction) {
                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            }
            if (!flowParamsBuilder.c && hasOldPurchase == 0 && !hasOriginalTransaction) {
                throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
            }
            // Carries the proration mode (a), old purchase token (b) and original external
            // transaction id (c). The bundle reads them at 314, 331 and 337.
            w0.c_2 updateParams = new w0.c_2();
            updateParams.b = (String) flowParamsBuilder.d;
            updateParams.a = flowParamsBuilder.b;
            updateParams.c = (String) flowParamsBuilder.e;
            flowParams.d = updateParams;
            flowParams.f = new ArrayList<>(skuList);
            flowParams.g = false;
            flowParams.e = zzai.zzk();

            // Launch the billing flow
            activity = requestingActivity;
            i5.c_2 client = this.billingClient;
            i_2 launchResult;
            launch:
            {
                // Without client.d and client.d.b the result is v_2.s with code 12. Unlike the
                // other failures in this block, client.e is not called on this path.
                if (client.d != null && client.d.b != null) {
                    // Each failure path below reports t_2.a(reason, 2, result) and then calls
                    // client.e(result). Operation 2 marks a launch, just as 3, 4 and 8 mark
                    // acknowledge, consume and query elsewhere in this class.
                    if (!client.a()) {
                        launchResult = v_2.l;
                        client.i(t_2.a(2, 2, launchResult));
                        client.e(launchResult);
                    } else {
                        ArrayList skus = new ArrayList<>();
                        skus.addAll(flowParams.f);
                        List productDetails = flowParams.e;
                        SkuDetails firstSku = (SkuDetails) zzan.zza(skus, null);
                        androidx.appcompat.widget.a_2.v(zzan.zza(productDetails, null));
                        String sku = firstSku.b.optString("productId");
                        String skuType = firstSku.a();
                        // A "subs" SKU needs the client's i flag; without it the launch stops with
                        // v_2.n and reason 9.
                        if (skuType.equals("subs") && !client.i) {
                            zzb.zzk("BillingClient", "Current client doesn't support subscriptions.");
                            launchResult = v_2.n;
                            client.i(t_2.a(9, 2, launchResult));
                            client.e(launchResult);
                        } else {
                            w0.c_2 subscriptionUpdate;
                            int hasExtraParams;
                            // Any of these counts as an extra parameter: an account or profile id,
                            // an external transaction id, a non-zero proration mode, a package
                            // name (flowParams.a) or the personalized-offer flag.
                            if (flowParams.b == null && flowParams.c == null
                                    && (String) (subscriptionUpdate = flowParams.d).c == null
                                    && subscriptionUpdate.a == 0 && !flowParams.a && !flowParams.g) {
                                hasExtraParams = 0;
                            } else {
                                hasExtraParams = 1;
                            }
                            // The capability checks run in a fixed order: extra params need k
                            // (reason 18), several SKUs need p (19), non-empty product details
                            // need q (20). Only the first failing check is reported.
                            if (hasExtraParams != 0 && !client.k) {
                                zzb.zzk("BillingClient",
                                        "Current client doesn't support extra params for buy intent.");
                                launchResult = v_2.h;
                                client.i(t_2.a(18, 2, launchResult));
                                client.e(launchResult);
                            } else if (skus.size() > 1 && !client.p) {
                                zzb.zzk("BillingClient", "Current client doesn't support multi-item purchases.");
                                launchResult = v_2.o;
                                client.i(t_2.a(19, 2, launchResult));
                                client.e(launchResult);
                            } else if (!productDetails.isEmpty() && !client.q) {
                                zzb.zzk("BillingClient",
                                        "Current client doesn't support purchases with ProductDetails.");
                                launchResult = v_2.q;
                                client.i(t_2.a(20, 2, launchResult));
                                client.e(launchResult);
                            } else {
                                Future future;
                                int failureReason;
                                // With client.k the launch sends a full Bundle through a q_2 task
                                // and uses reason 78 if the response is missing. Without it, a
                                // plain p_2 task carries only sku and type and uses reason 80.
                                if (client.k) {
                                    boolean pendingPurchasesEnabled = client.l;
                                    boolean pendingSubscriptionsSupported = client.r;
                                    l_2 pendingParams = client.t;
                                    boolean pendingOneTimeProducts = pendingParams.a;
                                    boolean pendingPrepaidPlans = pendingParams.b;
                                    boolean alternativeBilling = client.u;
                                    String libraryVersion = client.b;
                                    // Keys are added only when their value is non-empty or their
                                    // flag is set. A launch with default parameters therefore
                                    // sends little more than the library version and the SKU
                                    // lists.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("playBillingLibraryVersion", libraryVersion);
                                    int prorationMode = flowParams.d.a;
                                    if (prorationMode != 0) {
                                        bundle.putInt("prorationMode", prorationMode);
                                    }
                                    if (!TextUtils.isEmpty(flowParams.b)) {
                                        bundle.putString("accountId", flowParams.b);
                                    }
                                    if (!TextUtils.isEmpty(flowParams.c)) {
                                        bundle.putString("obfuscatedProfileId", flowParams.c);
                                    }
                                    if (flowParams.g) {
                                        bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putStringArrayList("skusToReplace",
                                                new ArrayList<>(Arrays.asList(new String[]{null})));
                                    }
                                    if (!TextUtils.isEmpty((String) flowParams.d.b)) {
                                        bundle.putString("oldSkuPurchaseToken", (String) flowParams.d.b);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("oldSkuPurchaseId", null);
                                    }
                                    if (!TextUtils.isEmpty((String) flowParams.d.c)) {
                                        bundle.putString("originalExternalTransactionId", (String) flowParams.d.c);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("paymentsPurchaseParams", null);
                                    }
                                    // Each pending-purchase key needs both the client flag and the
                                    // matching flag in client.t. For example, l = true but t.a =
                                    // false omits "enablePendingPurchases".
                                    if (pendingPurchasesEnabled && pendingOneTimeProducts) {
                                        bundle.putBoolean("enablePendingPurchases", true);
                                    }
                                    if (pendingSubscriptionsSupported && pendingPrepaidPlans) {
                                        bundle.putBoolean("enablePendingPurchaseForSubscriptions", true);
                                    }
                                    if (alternativeBilling) {
                                        bundle.putBoolean("enableAlternativeBilling", true);
                                    }
                                    // The per-SKU lists are built in parallel, one entry per SKU
                                    // at the same index. Each list is added only if at least one
                                    // entry is non-empty or non-zero. For example, one SKU with
                                    // offer_type 0 and no offer id omits both SKU_OFFER_TYPE_LIST
                                    // and SKU_OFFER_ID_LIST.
                                    if (!skus.isEmpty()) {
                                        ArrayList<String> detailsTokens = new ArrayList<>();
                                        ArrayList<String> offerIdTokens = new ArrayList<>();
                                        ArrayList<String> offerIds = new ArrayList<>();
                                        ArrayList<Integer> offerTypes = new ArrayList<>();
                                        ArrayList<String> serializedDocids = new ArrayList<>();
                                        boolean hasOfferIdToken = false;
                                        boolean hasOfferId = false;
                                        int hasOfferType = 0;
                                        boolean hasDocid = false;
                                        for (SkuDetails item : (ArrayList<SkuDetails>) skus) {
                                            if (!item.b.optString("skuDetailsToken").isEmpty()) {
                                                detailsTokens.add(item.b.optString("skuDetailsToken"));
                                            }
                                            JSONObject itemJson = item.b;
                                            String offerIdToken = itemJson.optString("offerIdToken");
                                            // The camel-case key is read first, and the snake-case
                                            // "offer_id_token" is used only when that is empty.
                                            if (offerIdToken.isEmpty()) {
                                                offerIdToken = itemJson.optString("offer_id_token");
                                            }
                                            String offerId = item.b.optString("offer_id");
                                            int offerType = item.b.optInt("offer_type");
                                            String docid = item.b.optString("serializedDocid");
                                            offerIdTokens.add(offerIdToken);
                                            hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                            offerIds.add(offerId);
                                            hasOfferId |= !TextUtils.isEmpty(offerId);
                                            offerTypes.add(Integer.valueOf(offerType));
                                            // Kept as an int flag, but works like the boolean
                                            // flags above: it becomes 1 once any SKU has a
                                            // non-zero offer type.
                                            hasOfferType |= offerType != 0 ? 1 : 0;
                                            hasDocid |= !TextUtils.isEmpty(docid);
                                            serializedDocids.add(docid);
                                        }
                                        if (!detailsTokens.isEmpty()) {
                                            bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
                                        }
                                        if (hasOfferIdToken) {
                                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                        }
                                        if (hasOfferId) {
                                            bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                        }
                                        if (hasOfferType != 0) {
                                            bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                        }
                                        if (hasDocid) {
                                            bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
                                        }
                                        // The first SKU is the main product, passed separately as
                                        // sku. Only the second and later SKUs go into
                                        // additionalSkus, with their types at matching positions.
                                        if (skus.size() > 1) {
                                            ArrayList<String> additionalSkus = new ArrayList<>(skus.size() - 1);
                                            ArrayList<String> additionalSkuTypes = new ArrayList<>(skus.size() - 1);
                                            for (int index = 1; index < skus.size(); index++) {
                                                additionalSkus.add(((SkuDetails) skus.get(index)).b.optString("productId"));
                                                additionalSkuTypes.add(((SkuDetails) skus.get(index)).a());
                                            }
                                            bundle.putStringArrayList("additionalSkus", additionalSkus);
                                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                    } else {
                                        ArrayList<String> additionalSkus = new ArrayList<>(productDetails.size() - 1);
                                        ArrayList<String> additionalSkuTypes = new ArrayList<>(productDetails.size() - 1);
                                        ArrayList<String> detailsTokens = new ArrayList<>();
                                        ArrayList<String> offerIdTokens = new ArrayList<>();
                                        ArrayList<String> serializedDocids = new ArrayList<>();
                                        if (productDetails.size() > 0) {
                                            androidx.appcompat.widget.a_2.v(productDetails.get(0));
                                            throw null;
                                        }
                                        bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                        if (!detailsTokens.isEmpty()) {
                                            bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
                                        }
                                        if (!serializedDocids.isEmpty()) {
                                            bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
                                        }
                                        if (!additionalSkus.isEmpty()) {
                                            bundle.putStringArrayList("additionalSkus", additionalSkus);
                                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                    }
                                    // Sending offer id tokens needs the client's n flag; otherwise
                                    // the launch stops here with reason 21 before any task is
                                    // scheduled.
                                    if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.n) {
                                        launchResult = v_2.p;
                                        client.i(t_2.a(21, 2, launchResult));
                                        client.e(launchResult);
                                        break launch;
                                    }
                                    int hasPackageName;
                                    // hasPackageName feeds the API version choice at 459 besides
                                    // adding skuPackageName.
                                    if (!TextUtils.isEmpty(firstSku.b.optString("packageName"))) {
                                        bundle.putString("skuPackageName", firstSku.b.optString("packageName"));
                                        hasPackageName = 1;
                                    } else {
                                        hasPackageName = 0;
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("accountName", null);
                                    }
                                    // A PROXY_PACKAGE extra on the requesting activity's intent is
                                    // forwarded together with that package's versionName. An
                                    // uninstalled package is recorded as "package not found"
                                    // rather than failing the launch.
                                    Intent intent = requestingActivity.getIntent();
                                    if (intent == null) {
                                        zzb.zzk("BillingClient", "Activity's intent is null.");
                                    } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                        String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                                        bundle.putString("proxyPackage", proxyPackage);
                                        try {
                                            bundle.putString("proxyPackageVersion",
                                                    client.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                        } catch (PackageManager.NameNotFoundException e) {
                                            bundle.putString("proxyPackageVersion", "package not found");
                                        }
                                    }
                                    // The first matching rule wins: q with non-empty product
                                    // details gives 17, then o with a package name gives 15, then
                                    // l gives 9, else 6. For example, q false, o true and a
                                    // package name present gives 15.
                                    int apiVersion = client.q && !productDetails.isEmpty() ? 17
                                            : client.o && hasPackageName != 0 ? 15 : client.l ? 9 : 6;
                                    // The task is given a 5000 ms limit and client.c. The get
                                    // below waits at most another 5000 ms for the response Bundle.
                                    future = client.h(new q_2(client, apiVersion, sku, skuType, flowParams, bundle),
                                            5000L, null, client.c);
                                    failureReason = 78;
                                } else {
                                    future = client.h(new p_2(client, sku, skuType, 2), 5000L, null, client.c);
                                    failureReason = 80;
                                }
                                Exception timeoutError;
                                timedOut:
                                {
                                    Exception launchError;
                                    failed:
                                    {
                                        // A null future means the task was not scheduled; that
                                        // path reports v_2.l with reason 25.
                                        if (future != null) {
                                            try {
                                                Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                                // When the response Bundle itself is null, the
                                                // reason is failureReason (78 or 80). A Bundle that
                                                // carries a non-zero code is reported with reason
                                                // 23.
                                                int responseCode = zzb.zzb(response, "BillingClient");
                                                String debugMessage = zzb.zzg(response, "BillingClient");
                                                if (responseCode != 0) {
                                                    zzb.zzk("BillingClient",
                                                            "Unable to buy item, Error response code: " + responseCode);
                                                    launchResult = v_2.a(responseCode, debugMessage);
                                                    client.i(t_2.a(response != null ? 23 : failureReason, 2, launchResult));
                                                    client.e(launchResult);
                                                    break launch;
                                                }
                                                // On code 0 the PendingIntent from "BUY_INTENT" is
                                                // handed to ProxyBillingActivity, which the
                                                // requesting activity starts. The launch result is
                                                // v_2.k, and the purchase outcome later arrives
                                                // through n().
                                                Intent buyIntent = new Intent(requestingActivity, ProxyBillingActivity.class);
                                                buyIntent.putExtra("BUY_INTENT",
                                                        (PendingIntent) response.getParcelable("BUY_INTENT"));
                                                requestingActivity.startActivity(buyIntent);
                                            } catch (TimeoutException | CancellationException e) {
                                                timeoutError = e;
                                                break timedOut;
                                            } catch (Exception e) {
                                                launchError = e;
                                                break failed;
                                            }
                                            launchResult = v_2.k;
                                            break launch;
                                        }
                                        try {
                                            if (false) {
                                                throw (TimeoutException) null;
                                            }
                                            launchResult = v_2.l;
                                            client.i(t_2.a(25, 2, launchResult));
                                            client.e(launchResult);
                                            break launch;
                                        } catch (TimeoutException | CancellationException e) {
                                            timeoutError = e;
                                            break timedOut;
                                        } catch (Exception e) {
                                            launchError = e;
                                        }
                                    }
                                    // Reached only by a non-timeout exception from the scheduled
                                    // task or its get.
                                    zzb.zzl("BillingClient",
                                            "Exception while launching billing flow. Try to reconnect", launchError);
                                    launchResult = v_2.l;
                                    client.i(t_2.a(5, 2, launchResult));
                                    client.e(launchResult);
                                    break launch;
                                }
                                // Reached only by TimeoutException or CancellationException while
                                // waiting for the buy response.
                                zzb.zzl("BillingClient", "Time out while launching billing flow. Try to reconnect",
                                        timeoutError);
                                launchResult = v_2.m;
                                client.i(t_2.a(4, 2, launchResult));
                                client.e(launchResult);
                            }
                        }
                    }
                } else {
                    launchResult = v_2.s;
                    client.i(t_2.a(12, 2, launchResult));
                }
            }
            // Any non-zero launch code sends the user to web payment. activity is set before the
            // launch, so n() shows a refused launch's dialog on the requesting screen.
            if (launchResult.a != 0) {
                // The label uses the productId field of the SKU JSON, e.g.
                // "cannot_start_billing_flow_credit_level_2".
                AnalyticsManager.getInstance().logEventWithLabel(tag, AnalyticsEvent.view,
                        "cannot_start_billing_flow_" + details.b.optString("productId"));
                PurchaseHandler.openWebPurchase(requestingActivity, offerToken, productId);
            } else {
                // A zero code only means the Play screen was started; the purchase outcome is
                // logged later in n().
                AnalyticsManager.getInstance().logEventWithLabel(tag, AnalyticsEvent.gotoGooglePlayPurchase, productId);
            }
            return;
        }
        androidx.appcompat.widget.a_2.v(((List) null).get(0));
        if (((List) null).size() > 0) {
            androidx.appcompat.widget.a_2.v(((List) null).get(0));
            throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
        }
        throw null;
    }

    /**
     * Does nothing for a purchase whose "acknowledged" field is true or missing, because the
     * default is true. Each failure path before scheduling calls k(), which logs the
     * acknowledgePurchase event.
     */
    public final void acknowledgePurchase(Purchase purchase) {
        String purchaseToken = purchase.a();
        if (!purchase.c.optBoolean("acknowledged", true)) {
            // Only purchases that are not yet acknowledged need a token
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            h_2 acknowledgeParams = new h_2(1, 0);
            acknowledgeParams.b = purchaseToken;

            i5.c_2 billingClient = this.billingClient;
            // Checked before the token helper below, so a client that cannot take calls is
            // reported with reason 2 under operation 3.
            if (!billingClient.a()) {
                i_2 errorInfo = v_2.l;
                billingClient.i(t_2.a(2, 3, errorInfo));
                k();
                return;
            }

            // Check for a missing purchase token
            if (TextUtils.isEmpty(acknowledgeParams.d())) {
                zzb.zzk("BillingClient", "Please provide a valid purchase token.");
                billingClient.i(t_2.a(26, 3, v_2.i));
                k();
                return;
            }

            // Acknowledging needs the client's l flag; otherwise v_2.b is logged with reason 27
            // and nothing is sent.
            if (!billingClient.l) {
                billingClient.i(t_2.a(27, 3, v_2.b));
                k();
                return;
            }

            // Attempt to acknowledge the purchase with a timeout and fallback task
            Future future = billingClient.h(
                    new p_2(billingClient, acknowledgeParams, this, 3),
                    30000L,
                    new c.b_2(billingClient, this, 20),
                    billingClient.d()
            );

            // The request could not be scheduled
            if (future == null) {
                i_2 failToAcknowledgeEvent = billingClient.f();
                billingClient.i(t_2.a(25, 3, failToAcknowledgeEvent));
                k();
            }
        }
    }

    /**
     * Unlike acknowledgePurchase, there is no "acknowledged" check; any purchase with a token is
     * sent for consumption. Each failure before scheduling calls m(token), which logs
     * consumeProduct with that token.
     */
    public final void consumePurchase(Purchase payload) {
        String purchaseToken = payload.a();
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }

        h_2 consumeParams = new h_2(2, 0);
        consumeParams.b = purchaseToken;

        final i5.c_2 billingClient = this.billingClient;
        // Reported under operation 4, which marks consume calls as operation 3 marks acknowledge
        // calls.
        if (!billingClient.a()) {
            final i_2 errorInfo = v_2.l;
            billingClient.i(t_2.a(2, 4, errorInfo));
            m(consumeParams.d());
            return;
        }

        // Same 30000 ms limit as acknowledging. Here the second task, b1.a_2, also receives
        // consumeParams.
        Future future = billingClient.h(
                new p_2(billingClient, consumeParams, this, 0),
                30000L,
                new b1.a_2(billingClient, this, consumeParams, 12, 0),
                billingClient.d()
        );

        // A task that cannot be scheduled is logged with reason 25 and the token, like the
        // disconnected case above.
        if (future == null) {
            i_2 failToConsumeEvent = billingClient.f();
            billingClient.i(t_2.a(25, 4, failToConsumeEvent));
            m(consumeParams.d());
        }
    }

    /**
     * The raw JSON state is reduced to two values: 4 becomes 2 (pending) and anything else,
     * including a missing field, becomes 1. So the final else branch is reached only for a state-1
     * purchase that is already acknowledged, and it logs "handle_purchase_1".
     */
    public final void handlePurchase(Purchase purchase, boolean fromPurchaseFlow) {
        int rawState = purchase.c.optInt("purchaseState", 1);
        int purchaseState = 1;  // Default to purchased state
        if (rawState == 4) {
            purchaseState = 2;  // 4 marks a pending purchase
        }

        JSONObject purchaseJson = purchase.c;
        // A missing "acknowledged" field counts as acknowledged, so such a purchase is not sent
        // for verification.
        boolean acknowledged = purchaseJson.optBoolean("acknowledged", true);

        // Handling different states of purchase (PURCHASED or PENDING)
        if (purchaseState == 1 && !acknowledged) {
            // Captured once, so the progress dialog and VerifyPurchaseCallback use the same
            // activity even if the field changes before the server answers.
            IAPActivity currentActivity = this.activity;

            // Start logging verification process
            LogTag serverTag = LogTag.serverSideApi;
            AnalyticsManager logger = ServerApi.logger;
            logger.logEvent(serverTag, AnalyticsEvent.verifyGooglePlayPurchase);
            // The account values are read at this moment and sent as they are; a later change in
            // UserAccount does not affect this request.
            String sessionToken = ServerApi.getUserToken();
            String userToken = UserAccount.getUserToken();
            String userId = UserAccount.getUserEmail();
            String secondNumber = UserAccount.getFaxNumberText();
            String faxNumber = UserAccount.getNewNumber();
            String email = UserAccount.getNickname();
            String deviceId = UserAccount.getAccountId();
            ArrayList productIds = new ArrayList<>();

            // Fetching product IDs the user has purchased
            if (purchaseJson.has("productIds")) {
                JSONArray productIdArray = purchaseJson.optJSONArray("productIds");
                if (productIdArray != null) {
                    for (int index = 0; index < productIdArray.length(); ++index) {
                        productIds.add(productIdArray.optString(index));
                    }
                }
            } else if (purchaseJson.has("productId")) {
                productIds.add(purchaseJson.optString("productId"));
            }

            // Only the first product id is verified. If the JSON has neither key the list is empty
            // and get(0) throws IndexOutOfBoundsException.
            String productId = (String) productIds.get(0);  // Get the first product ID
            String purchaseToken = purchase.a();  // Get the purchase token
            String currentUserId = UserAccount.getUserEmail();
            String currentSecondNumber = UserAccount.getFaxNumberText();
            // Country and area codes come from SimpleDataStore, not from the product id.
            String countryCode = SimpleDataStore.getInstance().getString("user_country_code");
            String areaCode = SimpleDataStore.getInstance().getString("user_area_code");

            // Logging additional information about the purchase
            logger.logEventWithLabel(serverTag, AnalyticsEvent.verifyGooglePlayPurchase,
                    String.format("Second Number: %s", secondNumber));

            // The progress dialog appears only during an active purchase flow and only while the
            // captured activity is still alive. Restored purchases checked at startup show none.
            if (fromPurchaseFlow && !app.util.AppUtils.isActivityGone(currentActivity)) {
                DialogManager.showDialogSafely(ServerApi.getProgressDialog(currentActivity), false);
            }

            // Call the API to verify the purchase
            ServerApi.apiService.verifyGooglePlayPurchase(
                    "API_SECRET_PLACEHOLDER",
                    "android",
                    sessionToken,
                    userId,
                    userToken,
                    currentUserId,
                    currentSecondNumber,
                    faxNumber,
                    countryCode,
                    areaCode,
                    productId,
                    deviceId,
                    purchaseToken,
                    email,
                    "google_play")
                    .enqueue(
                            ServerApi.wrapCallback(
                                    new VerifyPurchaseCallback(purchaseToken, productId, currentActivity, purchase, this,
                                            fromPurchaseFlow),
                                    "verifyGooglePlayPurchase"
                            )
                    );
        } else if (purchaseState == 2) {
            // Handle pending purchases
            AnalyticsManager.getInstance().logEventWithLabel(LogTag.iapHandler, AnalyticsEvent.handlePendingPurchase, "");
        } else {
            // Report error for unexpected purchase state
            AnalyticsManager.getInstance().logEventWithLabel(LogTag.iapHandler, AnalyticsEvent.reportException,
                    "handle_purchase_" + purchaseState);
        }
    }

    /**
     * Only logs the acknowledgePurchase event; acknowledgePurchase calls it on each failure before
     * scheduling.
     */
    public final void k() {
        AnalyticsManager.getInstance().logEventWithLabel(LogTag.iapHandler, AnalyticsEvent.acknowledgePurchase, "");
    }

    // Logs the completion of billing setup and handles the result based on the response code
    public final void l(i_2 setupResult) {
        LogTag tag = LogTag.iapHandler;
        // Log that the billing setup finished callback has been triggered
        eventLogger.logEventWithLabel(tag, AnalyticsEvent.view, "onBillingSetupFinished(BillingResult)");

        // Check the response code from the billing setup result
        int responseCode = setupResult.a;
        // Only code 0 starts the product queries. Any other code logs it in the label, e.g. "IAP
        // product setup failed, response code:3", and schedules a reconnect.
        if (responseCode == 0) {
            AnalyticsManager.getInstance().logEventWithLabel(tag, AnalyticsEvent.view, "billing_setup_success");
            eventLogger.logEventWithLabel(tag, AnalyticsEvent.queryIAPProduct, "queryInAppProductDetails()");

            // Query the subscription SKUs
            j.h_2 subscriptionQuery = new j.h_2(null);
            ArrayList subscriptionSkus = new ArrayList<>(Arrays.asList(this.knownSkus));
            subscriptionQuery.b = new ArrayList<>(subscriptionSkus);
            subscriptionQuery.a = "subs";
            this.querySkuDetails2(subscriptionQuery);

            // Query the in-app credit products
            ArrayList creditSkus = new ArrayList<>(Arrays.asList(this.creditKeys));
            j.h_2 inAppQuery = new j.h_2(null);
            inAppQuery.b = new ArrayList<>(creditSkus);
            inAppQuery.a = "inapp";
            this.querySkuDetails2(inAppQuery);

            // Query purchases for the user
            this.billingClient.b("inapp", new PurchaseCallback(this, 1));
        } else {
            // Log failure in setting up billing and try to reconnect
            eventLogger.logEventWithLabel(
                    tag,
                    AnalyticsEvent.onBillingSetupFinished,
                    String.format(
                            "IAP product setup failed, response code:%s",
                            Integer.valueOf(responseCode)
                    )
            );
            this.p();
        }
    }

    /**
     * Logs the consumeProduct event with the token as label; consumePurchase calls it on each
     * failure before scheduling.
     */
    public final void m(String purchaseToken) {
        AnalyticsManager.getInstance().logEventWithLabel(LogTag.iapHandler, AnalyticsEvent.consumeProduct, purchaseToken);
    }

    // Handles the result of the purchase attempt after a purchase was initiated
    public final void n(i_2 result, List purchases) {
        int resultCode = result.a;
        // Success needs code 0 and a non-null list. Code 0 with a null list takes the failure
        // path: it logs "purchase_failed_0" and increments google_purchase_failed_times_0.
        if (resultCode == 0 && purchases != null) {
            // Reset the failed purchase counters for Google
            UserAccount.getInstance();
            // Resets the failure counters for codes -3 to 8 except 0, so the escalation below
            // starts over after any successful purchase.
            for (int failureCode : new int[]{-3, -2, -1, 1, 2, 3, 4, 5, 6, 7, 8}) {
                String failCountKey = "google_purchase_failed_times_" + failureCode;
                SimpleDataStore.getInstance().putInt(0, failCountKey);
            }

            // Handle each purchase in the result
            for (Purchase purchase : (List<Purchase>) purchases) {
                // Passes true so that verification shows a progress dialog on the requesting
                // activity.
                handlePurchase(purchase, true);
            }
        } else {
            LogTag tag = LogTag.iapHandler;
            // Handle failed or canceled purchase attempts
            if (resultCode == 1) {
                AnalyticsManager.getInstance().logEvent(tag, AnalyticsEvent.purchaseCanceled);
                AnalyticsManager.getInstance().logEventWithLabel(tag, AnalyticsEvent.view, "purchase_canceled");
            } else {
                AnalyticsManager.getInstance().logEvent(tag, AnalyticsEvent.purchaseFailed);
                AnalyticsManager.getInstance().logEventWithLabel(tag, AnalyticsEvent.view, "purchase_failed_" + resultCode);
            }

            // Handle specific error codes
            if (resultCode == 1) {
                // After a cancel on the plan screen, offer a number if the user has none
                IAPActivity currentActivity = activity;
                boolean showOffer = false;
                // The offer is considered only on a GetPlan screen with credit offers enabled. The
                // user must have no fax number text or rr.A() must be true, and the offer must not
                // have been shown yet on that screen.
                if (currentActivity instanceof GetPlan && !AppUtils.creditOfferDisabled) {
                    GetPlan plan = (GetPlan) currentActivity;
                    UserAccount.getInstance();
                    showOffer = (UserAccount.getFaxNumberText().isEmpty() || rr.A()) && !plan.creditOfferShown;
                }
                if (showOffer) {
                    // Country code is the first part of a four-part product key
                    UserAccount.getInstance();
                    String countryKey = pendingProductId;
                    String[] keyParts;
                    String countryCode;
                    // A country code is taken only from a four-part key whose first part has two
                    // letters. For example, "de_mobile_plan_1" gives "DE", while "de_mobile_plan"
                    // (three parts) or a null id falls back to "US".
                    if (countryKey != null && (keyParts = countryKey.split("_")).length == 4 && keyParts[0].length() == 2) {
                        countryCode = countryKey.split("_")[0].toUpperCase(Locale.ROOT);
                    } else {
                        countryCode = "US";
                    }

                    // Number type is derived from the product key
                    UserAccount.getInstance();
                    String typeKey = pendingProductId;
                    // Case-sensitive substring checks run first, in order: mobile, local,
                    // tollfree, national, send_fax. The lower-cased second part is tried only
                    // after all fail. For example, "US_MOBILE_1" misses "mobile" but its part
                    // "MOBILE" lowers to "mobile" and gives MOBILE. A key without an underscore
                    // throws inside the try and stays LOCAL.
                    FaxNumber.Type numberType = FaxNumber.Type.LOCAL;
                    if (typeKey != null) {
                        if (typeKey.contains("mobile")) {
                            numberType = FaxNumber.Type.MOBILE;
                        } else if (!typeKey.contains("local")) {
                            if (typeKey.contains("tollfree")) {
                                numberType = FaxNumber.Type.TOLLFREE;
                            } else if (typeKey.contains("national")) {
                                numberType = FaxNumber.Type.NATIONAL;
                            } else if (typeKey.contains("send_fax")) {
                                numberType = FaxNumber.Type.SEND_FAX_ONLY;
                            } else {
                                try {
                                    String typePart = typeKey.split("_")[1].toLowerCase(Locale.ROOT);
                                    switch (typePart) {
                                        case "mobile":
                                            numberType = FaxNumber.Type.MOBILE;
                                            break;
                                        case "tollfree":
                                            numberType = FaxNumber.Type.TOLLFREE;
                                            break;
                                        case "national":
                                            numberType = FaxNumber.Type.NATIONAL;
                                            break;
                                        default:
                                            break;
                                    }
                                } catch (Exception ignored) {
                                    // Unrecognized product keys keep the local type
                                }
                            }
                        }
                    }
                    DialogManager.showCheaperPlanDialog(activity, countryCode, numberType, new ResultCallback(this, 0));
                }
            } else if (resultCode == 3) {
                // Handle billing unavailable
                AnalyticsManager.getInstance().logEvent(tag, AnalyticsEvent.triggerContactUsDialog);
                // Code 3 goes straight to the purchase-failed dialog, without using the failure
                // counter.
                DialogManager.showPurchaseFailed(activity, pendingProductId);
            } else if (resultCode == 7) {
                // Handle item already owned error
                AnalyticsManager.getInstance().logEvent(tag, AnalyticsEvent.purchaseFailedItemAlreadyOwned);
                // Code 7 shows a fixed alert built from the activity's string resources.
                IAPActivity currentActivity = activity;
                DialogManager.showSimpleAlert(currentActivity.getString(R.string.discover_more_options), currentActivity,
                        currentActivity.getString(R.string.more_options_details), currentActivity.getString(R.string.ok));
            } else {
                // Handle other possible errors like service timeout, unavailable, etc.
                UserAccount.getInstance();
                // Each other code has its own stored counter, read, incremented and written back
                // before choosing a dialog. For code 2: the first failure shows the retry alert,
                // the second the reboot alert, the third and later the contact-us dialog. For code
                // -1: the first failure shows the reboot alert, and later ones the contact-us
                // dialog.
                int failCount;
                String key = "google_purchase_failed_times_" + resultCode;
                failCount = SimpleDataStore.getInstance().getInt(key);
                SimpleDataStore.getInstance().putInt(++failCount, key);

                // Specific error handling for different error codes
                if (resultCode == -1 && failCount == 1) {
                    AnalyticsManager.getInstance().logEvent(tag, AnalyticsEvent.triggerGooglePlayPurchaseFailedRebootDialog);
                    if (activity != null) {
                        DialogManager.showSimpleAlert(activity.getString(R.string.google_play_purchase_error_occurred_title),
                                activity, activity.getString(R.string.reboot_your_phone_message),
                                activity.getString(R.string.ok));
                    }
                } else if (resultCode == -1 && failCount > 1) {
                    AnalyticsManager.getInstance().logEvent(tag, AnalyticsEvent.triggerContactUsDialog);
                    DialogManager.showPurchaseFailed(activity, pendingProductId);
                } else if (failCount == 1) {
                    AnalyticsManager.getInstance().logEvent(tag, AnalyticsEvent.triggerGooglePlayPurchaseFailedRetryDialog);
                    if (activity != null) {
                        DialogManager.showSimpleAlert(activity.getString(R.string.google_play_purchase_error_occurred_title),
                                activity, activity.getString(R.string.try_again_message),
                                activity.getString(R.string.ok));
                    }
                } else if (failCount == 2) {
                    AnalyticsManager.getInstance().logEvent(tag, AnalyticsEvent.triggerGooglePlayPurchaseFailedRebootDialog);
                    if (activity != null) {
                        DialogManager.showSimpleAlert(activity.getString(R.string.problem_not_solved_title),
                                activity, activity.getString(R.string.reboot_your_phone_message),
                                activity.getString(R.string.ok));
                    }
                } else if (failCount > 2) {
                    AnalyticsManager.getInstance().logEvent(tag, AnalyticsEvent.triggerContactUsDialog);
                    DialogManager.showPurchaseFailed(activity, pendingProductId);
                }
            }

            // Runs after the dialog logic for every failing result, including 1, 3 and 7. Codes
            // outside -3 to 8 log nothing here.
            switch (resultCode) {
                case -3:
                    AnalyticsManager.getInstance().logEvent(tag, AnalyticsEvent.googlePlayPurchaseServiceTimeout);
                    break;
                case -2:
                    AnalyticsManager.getInstance().logEvent(tag, AnalyticsEvent.googlePlayPurchaseFeatureNotSupported);
                    break;
                case -1:
                    AnalyticsManager.getInstance().logEvent(tag, AnalyticsEvent.googlePlayPurchaseServiceDisconnected);
                    break;
                case 1:
                    AnalyticsManager.getInstance().logEvent(tag, AnalyticsEvent.purchaseCanceled);
                    break;
                case 2:
                    AnalyticsManager.getInstance().logEvent(tag, AnalyticsEvent.googlePlayPurchaseServiceUnavailable);
                    break;
                case 3:
                    AnalyticsManager.getInstance().logEvent(tag, AnalyticsEvent.googlePlayPurchaseBillingUnavailable);
                    break;
                case 4:
                    AnalyticsManager.getInstance().logEvent(tag, AnalyticsEvent.googlePlayPurchaseItemUnavailable);
                    break;
                case 5:
                    AnalyticsManager.getInstance().logEvent(tag, AnalyticsEvent.googlePlayPurchaseDeveloperError);
                    break;
                case 6:
                    AnalyticsManager.getInstance().logEvent(tag, AnalyticsEvent.googlePlayPurchaseError);
                    break;
                case 7:
                    AnalyticsManager.getInstance().logEvent(tag, AnalyticsEvent.googlePlayPurchaseItemAlreadyOwned);
                    break;
                case 8:
                    AnalyticsManager.getInstance().logEvent(tag, AnalyticsEvent.googlePlayPurchaseItemNotOwned);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Null type or null list throws at once. The client-side failures below each report an error
     * result and a null list to the same PurchaseCallback, so the callback runs even when no
     * request is made.
     */
    public final void querySkuDetails2(j.h_2 queryParams) {
        eventLogger.logEventWithLabel(LogTag.iapHandler, AnalyticsEvent.queryIAPProduct, "querySkuDetails()");

        i5.c_2 client = this.billingClient;
        String skuType = queryParams.a;
        if (skuType == null) {
            throw new IllegalArgumentException("SKU type must be set");
        }
        List skus = queryParams.b;
        if (skus == null) {
            throw new IllegalArgumentException("SKU list must be set");
        }
        PurchaseCallback callback = new PurchaseCallback(this, 0);

        // Checked first, so a client that cannot take calls reports v_2.l under operation 8 before
        // the parameters are looked at.
        if (!client.a()) {
            i_2 errorInfo = v_2.l;
            client.i(t_2.a(2, 8, errorInfo));
            callback.b(errorInfo, null);
        } else if (TextUtils.isEmpty(skuType)) {
            zzb.zzk("BillingClient", "Please fix the input params. SKU type can't be empty.");
            i_2 errorInfo = v_2.f;
            client.i(t_2.a(49, 8, errorInfo));
            callback.b(errorInfo, null);
        } else if (skus == null) {
            zzb.zzk("BillingClient", "Please fix the input params. The list of SKUs can't be empty.");
            i_2 errorInfo = v_2.e;
            client.i(t_2.a(48, 8, errorInfo));
            callback.b(errorInfo, null);
        } else if (client.h(new o_2(client, skuType, skus, callback), 30000L, new c.b_2(client, callback, 17), client.d()) == null) {
            i_2 errorInfo = client.f();
            client.i(t_2.a(25, 8, errorInfo));
            callback.b(errorInfo, null);
        }
    }

    /**
     * Reconnects until the count passes AppUtils.MAX_RETRIES. If that value were 3, posts happen
     * at counts 0, 1, 2 and 3, which makes four reconnects; the fifth call returns early.
     */
    public final void p() {
        // Log that we attempted to reconnect to Google Play
        eventLogger.logEventWithLabel(LogTag.iapHandler, AnalyticsEvent.view, "reconnectToGooglePlay()");

        // Return if we've exceeded the number of allowed attempts
        if (this.reconnectAttempts > AppUtils.MAX_RETRIES.intValue()) {
            return;
        }

        ++this.reconnectAttempts;

        // Post a delayed reconnect
        new Handler().postDelayed(new vs(13, this, this), AppUtils.RETRY_DELAY.intValue());
    }
}
