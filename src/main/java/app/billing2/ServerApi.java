/*
 * Static front end for the fax service's HTTP API. Each request method reads account and device
 * values from UserAccount, SimpleDataStore and DeviceInfo, usually logs an analytics event, builds
 * a Retrofit call on the shared apiService and enqueues it with a callback that handles the reply.
 * Many methods first show the one shared progressDialog obtained through getProgressDialog, and
 * PurchaseVerifyCallback dismisses it. apiService is static and is rebuilt by recreateApiService
 * or resetApiService, so later requests use whichever instance was built last. Simple replies go
 * through wrapCallback, which wraps a ServerResponseHandler in a ServerRequestCallback tagged with
 * the request name.
 */
package app.billing2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;

import com.appsflyer.AppsFlyerLib;
import com.facebook.internal.JobRunner;
import com.ironsource.rr;
import com.syveza.fax.R;
import com.syveza.fax.models.FaxNumber;
import com.syveza.fax.models.UserAccount;
import com.syveza.fax.views.IAPActivity;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import ads.callbacks.AccountResponseHandler;
import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.AppUtils;
import app.analytics.DialogManager;
import app.analytics.LogTag;
import app.analytics.SimpleDataStore;
import app.analytics.Tagged;
import app.util.CameraFileHolder;
import billing.AmazonPurchaseHandler;
import billing.SamsungPurchaseHandler;
import core.AppContextHolder;
import device.DeviceInfo;
import app.base.BaseActivity2;
import listeners.ImageUploadListener;
import network.EmptyCallback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import purchases.PurchaseData;
import retrofit2.Call;
import ui.DialogDismisser;

/**
 * All members are static; the class is used through its name.
 */
public abstract class ServerApi implements Tagged {

    /**
     * Built when the class loads, from RetrofitClient.getRetrofit(null); recreateApiService and
     * resetApiService replace it, and calls already created keep the instance they were built on.
     */
    public static FaxApi apiService = RetrofitClient.getRetrofit(null).create(FaxApi.class);
    public static Integer pendingRequests = 0;
    public static final AnalyticsManager logger = AnalyticsManager.getInstance();
    public static final UserAccount accountSession = UserAccount.getInstance();
    /**
     * One dialog shared by every method that shows progress; getProgressDialog creates or replaces
     * it, and the field still holds it after it is dismissed.
     */
    public static ProgressDialog progressDialog;

    public static void cancelSubscription(Context activity, BaseActivity2 handler, String packageName) {
        // Everything from reading the account fields to enqueueing sits in one try, so any
        // exception there, such as a NullPointerException when no fax number is set, is logged as
        // "cancel_paypal_account_5" followed by its message.
        try {
            String deviceId = accountSession.getDeviceId();
            String subscriptionId = SimpleDataStore.getInstance().getString("account_subscription_id");
            String email = UserAccount.getUserEmail();
            String faxNumber = UserAccount.getFaxNumber().getNumber();
            String userAccountId = UserAccount.getAccountId();
            String token = UserAccount.getUserToken();
            // closeAccount reaches this method once the cancel reason has been accepted, passing
            // the reason as the third argument.
            Call call = apiService.stopRenew("YOUR_API_KEY", "android", deviceId, token, email, faxNumber, subscriptionId, packageName, userAccountId);
            DialogManager.showDialogSafely(getProgressDialog(activity), false);
            // The reply goes to an AccountRequestCallback built with the handler and 0.
            call.enqueue(new AccountRequestCallback(handler, 0));
        } catch (Exception ex) {
            logger.logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.reportException, "cancel_paypal_account_5" + ex.getMessage());
            // A null handler gets nothing; the failure is then visible only in analytics.
            if (handler != null)
                handler.onRequestFailed("cancel_subscription_failed");
        }
    }

    public static void deleteAccount(BaseActivity2 handler) {
        String deviceId = UserAccount.getInstance().getDeviceId();
        String userId = UserAccount.getAccountId();
        String userToken = DeviceInfo.getInfo();
        String userNumber = rr.k();

        String userAccountId = UserAccount.getAccountId();
        String number = UserAccount.getFaxNumber().getNumber();

        // Without an account id the method returns silently: nothing is logged, no request is
        // built and the handler is never called.
        if (userAccountId == null || userAccountId.isEmpty()) {
            return;
        }
        logger.logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.deleteAccount, userNumber);
        Call call = apiService.deleteAccount("YOUR_API_KEY", "android", deviceId, userToken, userNumber, number, userId);
        // The AccountResponseHandler, built with 1, is wrapped under the name "deleteAccount".
        call.enqueue(wrapCallback(new AccountResponseHandler(handler, 1), "deleteAccount"));
    }

    public static void fetchIapProducts(List<String> list, Context context, ServerResponseHandler responseHandler) {
        // An empty list returns before the dialog appears, so neither a request nor a callback
        // happens.
        if (list.isEmpty()) return;
        DialogManager.showDialogSafely(getProgressDialog(context), false);
        String email = UserAccount.getUserEmail();
        String deviceInfo = DeviceInfo.getInfo();
        String userAccountId = UserAccount.getAccountId();
        // Product ids travel as one JSON array string; a list of a and b is sent as ["a","b"].
        JSONArray jSONArray = new JSONArray();
        for (String str : list) {
            jSONArray.put(str);
        }
        // getUserToken() returns UserAccount.getInstance().getDeviceId(), so this token parameter
        // carries the device id.
        Call call = apiService.fetchIapProducts("YOUR_API_KEY", "android", getUserToken(), userAccountId, email, deviceInfo, jSONArray.toString());
        call.enqueue(wrapCallback(responseHandler, "fetchIAPProducts"));
    }

    /**
     * str names the request for ServerRequestCallback; every wrapped handler is built with 1,
     * while sendVerifyCode builds its ServerRequestCallback directly with 0.
     */
    public static ServerRequestCallback wrapCallback(ServerResponseHandler handler, String str) {
        return new ServerRequestCallback(str, handler, 1);
    }

    /**
     * Returns the device id, not UserAccount.getUserToken(); callers that send this value as a
     * token are sending the device id.
     */
    public static String getUserToken() {
        return UserAccount.getInstance().getDeviceId();
    }

    public static void getMobileNumbers(String countryCode, String areaCode, String keyword, FaxNumber.Type type, Context context, ServerResponseHandler handler) {
        String userNumber = rr.k();
        String deviceId = UserAccount.getInstance().getDeviceId();
        String userAccountId = UserAccount.getAccountId();
        String userToken = DeviceInfo.getInfo();

        DialogManager.showDialogSafely(getProgressDialog(context), false);
        logger.logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.getMobileNumbers, userNumber);

        // Locale.ROOT keeps the lowercase type the same on every device locale, so an enum name
        // such as LOCAL is sent as "local" even where the default locale lowercases letters
        // differently.
        apiService.getPhoneNumbers("YOUR_API_KEY", "android", deviceId, userAccountId, userNumber, userToken,
                areaCode, countryCode, type.toString().toLowerCase(Locale.ROOT), keyword).enqueue(wrapCallback(handler, "getMobileNumbers"));
    }

    public static ProgressDialog getProgressDialog(Context context) {
        // A new dialog is built when none exists or the stored one belongs to another Context; the
        // old one is dismissed first so it does not stay on the screen that owned it once the
        // field points elsewhere.
        if (progressDialog == null || progressDialog.getContext() != context) {
            DialogDismisser.dismiss(progressDialog);
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(context.getString(R.string.server_connecting));
            progressDialog.setIndeterminate(false);
            // Not cancelable, so the back key does not close it; it stays until code dismisses it.
            progressDialog.setCancelable(false);
        }
        return progressDialog;
    }

    public static void loadUsMobileNumbers(Context context, boolean showPlanPage) {
        RandomNumberConsumer randomNumberConsumer = new RandomNumberConsumer(context, showPlanPage);
        // Asks for US local numbers with no area code or keyword; the reply goes through a
        // RandomNumberAndDocxHandler built with 0 to a RandomNumberConsumer holding context and
        // showPlanPage.
        getMobileNumbers("US", "", "", FaxNumber.Type.LOCAL, context, new RandomNumberAndDocxHandler(randomNumberConsumer, 0));
    }

    public static void fetchUserInfo() {
        logger.logEvent(LogTag.serverSideApi, AnalyticsEvent.getUserInfo);
        String email = UserAccount.getUserEmail();
        String token = UserAccount.getUserToken();
        // Returns before any request when the account is not a temporary one and credentials are
        // missing; a temporary account continues even without credentials.
        if (!UserAccount.isFakeTempAccount() && UserAccount.isMissingCredentials())
            return;
        String deviceId = accountSession.getDeviceId();
        String userId = UserAccount.getAccountId();
        String countryCode = AppUtils.getCountryCode();
        String language = Locale.getDefault().getLanguage();
        AppContextHolder contextHolder = AppContextHolder.instance;
        Context appContext = contextHolder.getContext();
        String appVersion = AppUtils.getAppVersion(appContext);
        String model = AppUtils.getDeviceType(appContext);
        String timeZone = TimeZone.getDefault().getID();

        // With device id abc, country US, language en and version 2.1 the label is "abc:
        // US,en,2.1".
        String label = deviceId + ": " + countryCode + "," + language + "," + appVersion;
        logger.logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.getUserInfo, label);
        AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.getUserInfo, label);
        Call call = apiService.getUser("YOUR_API_KEY", "android", deviceId, userId, email, token, countryCode, language, appVersion, model, timeZone);
        // No progress dialog is shown on this path; the reply goes to an AccountRequestCallback
        // built with the device id and 1.
        call.enqueue(new AccountRequestCallback(deviceId, 1));
    }

    /** Sends the user's names, nickname and language; on success the screen in front hears "set_user_success". */
    public static void setUser() {
        logger.logEvent(LogTag.serverSideApi, AnalyticsEvent.saveAccountInfo);
        Call call = apiService.setUser("YOUR_API_KEY", "android", accountSession.getDeviceId(), UserAccount.getAccountId(),
                UserAccount.getUserEmail(), UserAccount.getUserToken(), SimpleDataStore.getInstance().getString("user_first_name"),
                SimpleDataStore.getInstance().getString("user_last_name"), UserAccount.getNickname(), Locale.getDefault().getLanguage());
        call.enqueue(wrapCallback(jsonObject -> {
            // The current activity is looked up when the reply arrives, not when the request is
            // sent, so a screen that is no longer in front misses the result, and a screen that is
            // not a BaseActivity2 receives nothing.
            Activity activity = AppContextHolder.instance.getCurrentActivity();
            if (activity instanceof BaseActivity2) ((BaseActivity2) activity).onServerResponse("set_user_success");
        }, "setUser"));
    }

    public static void fetchUserInfoWithDialog(Context context, AccountResponseHandler handler) {
        logger.logEvent(LogTag.serverSideApi, AnalyticsEvent.getUserInfoWithDialog);
        ProgressDialog dialog = getProgressDialog(context);
        DialogManager.showDialogSafely(dialog, false);
        // The dialog is shown before the credential check, so the early return has to dismiss it;
        // being non-cancelable, it would otherwise stay up with nothing to close it.
        if (!UserAccount.isFakeTempAccount() && UserAccount.isMissingCredentials()) {
            DialogDismisser.dismiss(dialog);
            return;
        }
        String email = UserAccount.getUserEmail();
        String token = UserAccount.getUserToken();
        String deviceId = accountSession.getDeviceId();
        String userId = UserAccount.getAccountId();
        String countryCode = AppUtils.getCountryCode();
        String language = Locale.getDefault().getLanguage();
        // Version and device type come from the passed context here, while fetchUserInfo reads
        // them from the application context in AppContextHolder.
        String appVersion = AppUtils.getAppVersion(context);
        String model = AppUtils.getDeviceType(context);
        String timeZone = TimeZone.getDefault().getID();

        String label = deviceId + ": " + countryCode + "," + language + "," + appVersion;
        AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.getUserInfo, label);
        Call call = apiService.getUser("YOUR_API_KEY", "android", deviceId, userId, email, token, countryCode, language, appVersion, model, timeZone);
        call.enqueue(wrapCallback(handler, "getUserInfo"));
    }

    public static void checkHasUser(Context context, ServerResponseHandler resultHandler, String userEmail) {
        AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.hasUser, userEmail);
        AnalyticsManager.getInstance().logDebugEvent("ServerSideAPI", "hasUser(Context, String, ServerRequestResponse)", "Check user email: " + userEmail);
        // Rebuilds apiService with the email before the call is created, so hasUser and every
        // later request use that rebuilt instance until it is replaced again.
        recreateApiService(userEmail);

        String deviceId = UserAccount.getInstance().getDeviceId();
        ProgressDialog dialog = getProgressDialog(context);
        DialogManager.showDialogSafely(dialog, false);
        Call call = apiService.hasUser("YOUR_API_KEY", "android", deviceId, userEmail);
        // The dialog, its owner activity and the call go to a CameraFileHolder run through
        // JobRunner before the call is enqueued.
        JobRunner.runOnThread(false, dialog.getContext(), new CameraFileHolder(dialog.getOwnerActivity(), dialog, call, 0));
        call.enqueue(wrapCallback(resultHandler, "hasUser"));
    }

    public static void pullFax(ServerResponseHandler handler) {
        accountSession.getClass();
        String accountId = UserAccount.getAccountId();

        String faxNumber = UserAccount.getFaxNumber().getNumber();

        UserAccount.getInstance().getClass();
        // maxFaxServerId is 0 when nothing is stored; the log line then reads like "accountId: a1,
        // faxNumber: f1, maxFaxServerId: 0".
        long maxFaxServerId = SimpleDataStore.getInstance().prefs.getLong("max_fax_server_id", 0L);
        logger.logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.pullFax,
                String.format("accountId: %s, faxNumber: %s, maxFaxServerId: %d", accountId, faxNumber, maxFaxServerId));

        String deviceId = getUserToken();
        String userToken = DeviceInfo.getInfo();
        String userNumber = rr.k();
        Call call = apiService.pullFax("YOUR_API_KEY", "android", deviceId, accountId, userToken, userNumber, faxNumber, maxFaxServerId);
        // An empty account id goes to handler.onError and the call already built is never
        // enqueued, so nothing reaches the server.
        if (accountId.isEmpty()) {
            handler.onError(new Exception("Account ID is empty"));
            return;
        }
        call.enqueue(wrapCallback(handler, "pull_fax"));
    }

    public static void recreateApiService(String userNumber) {
        // The result replaces the shared apiService for all later requests; checkHasUser passes an
        // email and sendVerifyCode a number here.
        apiService = RetrofitClient.getRetrofit(userNumber).create(FaxApi.class);
    }

    public static void resetApiService() {
        logger.logEvent(LogTag.retrofitInstance, AnalyticsEvent.refreshRetrofitInstance);
        // Clearing RetrofitClient.retrofit first means getRetrofit(null) runs with no stored
        // instance, unlike recreateApiService, which leaves that field untouched.
        RetrofitClient.retrofit = null;
        apiService = RetrofitClient.getRetrofit(null).create(FaxApi.class);
    }

    public static void registerDevice(String appsflyerLink, Runnable runnable, Activity activity, boolean showProgress) {
        AnalyticsManager.getInstance().logDebugEvent("ServerSideAPI", "registerDeviceID()", "");
        ProgressDialog dialog = null;
        UserAccount.getInstance().getClass();
        // Once "device_register" is stored as true, later calls run the runnable at once and send
        // nothing.
        if (SimpleDataStore.getInstance().getBoolean("device_register")) {
            AnalyticsManager.getInstance().logDebugEvent("ServerSideAPI", "registerDeviceID()", "device registered");
            runnable.run();
            return;
        }
        // Uses a bundled response instead of calling the server
        if (AppUtils.getCachedFlag() && AppUtils.defaultFlag) {
            try {
                JSONObject jsonObject;
                try {
                    // Takes the first element of the "register_device_id_success" array in the
                    // bundled text; a JSON error becomes a RuntimeException, which the outer catch
                    // wraps again.
                    jsonObject = new JSONObject(app.util.AppUtils.readServerRequestResult()).getJSONArray("register_device_id_success").getJSONObject(0);
                } catch (JSONException e10) {
                    throw new RuntimeException(e10);
                }
                // Only a "success" result marks the device registered and runs the runnable; any
                // other result returns without running it.
                if (jsonObject.getString("result").equals("success")) {
                    UserAccount.getInstance().getClass();
                    SimpleDataStore.getInstance().putBoolean("device_register", Boolean.TRUE);
                    runnable.run();
                }
                return;
            } catch (Exception e11) {
                throw new RuntimeException(e11);
            }
        }
        AnalyticsManager.getInstance().logDebugEvent("ServerSideAPI", "registerDeviceID()", "device not registered");
        AppContextHolder contextHolder = AppContextHolder.instance;
        Context context = contextHolder.getContext();
        final String deviceId = UserAccount.getInstance().getDeviceId();
        String countryCode = AppUtils.getCountryCode();
        String language = Locale.getDefault().getLanguage();
        String appVersion = AppUtils.getAppVersion(context);
        String model = AppUtils.getDeviceType(context);
        // advertising_id holds the AppsFlyer UID for this install, while appsflyerLink is sent as
        // received.
        String advertising_id = AppsFlyerLib.getInstance().getAppsFlyerUID(context);
        String label = deviceId + ": " + countryCode + "," + language + "," + appVersion;
        AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.registerDeviceID, label);
        AnalyticsManager.getInstance().logDebugEvent("ServerSideAPI", "registerDeviceID()", label);
        Call call = apiService.registerDeviceId("YOUR_API_KEY", "android", deviceId, countryCode, language, appVersion, model, advertising_id, appsflyerLink);
        // The dialog is shown only when showProgress is true. Otherwise the callback receives a null
        // dialog.
        if (showProgress) {
            dialog = getProgressDialog(activity);
            DialogManager.showDialogSafely(dialog, false);
            JobRunner.runOnThread(false, dialog.getContext(), new CameraFileHolder(activity, dialog, call, 0));
        }

        // This method does not run the runnable on the network path, so only
        // RegisterDeviceCallback can run it once the reply arrives.
        call.enqueue(new RegisterDeviceCallback(dialog, activity, deviceId, runnable));
    }

    public static void sendVerifyCode(Context activity, BaseActivity2 handler, String userNumber) {
        logger.logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.sendVerifyCode, userNumber);
        // Rebuilds apiService with the number before the call is created, as checkHasUser does
        // with an email.
        recreateApiService(userNumber);

        // getUserToken() returns the device id, so userToken and deviceId hold the same value
        // here.
        String userToken = getUserToken();
        String deviceId = UserAccount.getInstance().getDeviceId();
        AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.sendVerifyCode, userNumber);
        Call call = apiService.sendVerifyCode("YOUR_API_KEY", "android", userToken, userNumber);
        DialogManager.showDialogSafely(getProgressDialog(activity), false);
        // Built directly with the device id as its name and 0 rather than through wrapCallback.
        call.enqueue(new ServerRequestCallback(deviceId, handler, 0));
    }

    public static RequestBody createRequestBody(String value) {
        // A null value becomes an empty body, so callers may pass missing fields;
        // MultipartBody.FORM gives the part the multipart/form-data type.
        if (value == null) value = "";
        return RequestBody.create(MultipartBody.FORM, value);
    }

    public static void updatePushToken(String pushToken) {
        String userToken = DeviceInfo.getInfo();
        String userNumber = rr.k();
        String deviceId = UserAccount.getInstance().getDeviceId();
        String userAccountId = UserAccount.getAccountId();
        AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.updatePushNotificationToken, pushToken);
        Call call = apiService.updatePushToken("YOUR_API_KEY", "android", deviceId, userAccountId, userToken, userNumber, pushToken);
        AnalyticsManager.getInstance().logDebugEvent("ServerSideAPI", "updatePushNotificationToken", "Request server");
        // No dialog is shown and no caller handler is involved; the reply goes to EmptyCallback.
        call.enqueue(new EmptyCallback());
    }

    public static void uploadImage(Context context, Uri imageUri, ImageUploadListener listener, boolean isUploadingAPdfPage) {
        logger.logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.uploadImage, String.format("imageUri: %s, isUploadingAPdfPage: %s", imageUri, isUploadingAPdfPage));
        // The local file is looked up by the URI's last path segment, so a URI ending in
        // /images/42 looks up "42".
        final File file = app.util.AppUtils.getImageFile(context, imageUri.getLastPathSegment());
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        // The image goes in the multipart field "picture_file", carrying the file's own name.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("picture_file", file.getName(), requestBody);
        String deviceId = accountSession.getDeviceId();
        String userId = UserAccount.getAccountId();
        UserAccount.getInstance().getClass();
        // userNumber holds the user's email, which is what the debug log prints as UserNumber.
        String userNumber = UserAccount.getUserEmail();
        String token = UserAccount.getUserToken();

        logger.logDebugEvent("ServerSideAPI", "uploadImage(Context, Uri, OnImageUploadedListener, boolean)", String.format("DeviceID:%s, AccountID:%s, UserNumber:%s", deviceId, userId, userNumber));
        // Without an account id the method returns after logging; the listener is not called, so
        // the caller gets no result.
        if (userId == null || userId.isEmpty()) {
            return;
        }
        Call call = apiService.uploadImage("YOUR_API_KEY", "android", deviceId, userId, userNumber, token, filePart);
        // UploadCallback receives the PDF-page flag, the listener and the URI for reporting the
        // outcome.
        call.enqueue(new UploadCallback(isUploadingAPdfPage, listener, imageUri));
    }

    public static void verifyAmazonPurchase(PurchaseData info, AmazonPurchaseHandler handler, IAPActivity context, boolean b) {
        AnalyticsManager.getInstance().logEvent(LogTag.serverSideApi, AnalyticsEvent.verifyAmazonPurchase);
        String deviceId = UserAccount.getInstance().getDeviceId();
        String deviceInfo = DeviceInfo.getInfo();
        String uuid = rr.k();
        String uuid2 = rr.k();
        String faxNumber = UserAccount.getFaxNumberText();
        String newNumber = UserAccount.getNewNumber();
        String nickName = UserAccount.getNickname();
        String productId = info.productId;
        String token = info.purchaseToken;

        String accountId = UserAccount.getAccountId();

        // Country and area code come from stored values, not from the device locale.
        String userCountryCode = SimpleDataStore.getInstance().getString("user_country_code");
        String userAreaCode = SimpleDataStore.getInstance().getString("user_area_code");
        logger.logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.verifyAmazonPurchase, faxNumber);
        // The dialog appears only when b is true and the IAPActivity is still present; otherwise
        // the request runs without one.
        if (b && !app.util.AppUtils.isActivityGone(context))
            DialogManager.showDialogSafely(getProgressDialog(context), false);
        Call call = apiService.purchaseAccountPlan("YOUR_API_KEY", "android",
                deviceId, uuid2, deviceInfo, uuid, faxNumber,
                newNumber, userCountryCode, userAreaCode, productId,
                accountId, token, nickName, "amazon");
        // PurchaseVerifyCallback gets the receipt and handler so it can consume the receipt and
        // report the result when the reply arrives, and b as its progress setting.
        call.enqueue(wrapCallback(new PurchaseVerifyCallback(token, handler, info, productId, b), "verifyAmazonPurchase"));
    }

    public static void verifySamsungPurchase(String purchaseId, String productId, SamsungPurchaseHandler handler, IAPActivity context, boolean b) {
        AnalyticsManager.getInstance().logEventWithLabel(LogTag.iapHandler, AnalyticsEvent.verifySamsungPurchase, purchaseId);
        String deviceId = UserAccount.getInstance().getDeviceId();
        String deviceInfo = DeviceInfo.getInfo();
        String uuid = rr.k();
        String faxNumber = UserAccount.getFaxNumberText();
        String newNumber = UserAccount.getNewNumber();
        String nickName = UserAccount.getNickname();
        String uuid2 = rr.k();
        String accountId = UserAccount.getAccountId();
        // token is the fax number text, the same value as faxNumber.
        String token = UserAccount.getFaxNumberText();

        String userCountryCode = SimpleDataStore.getInstance().getString("user_country_code");
        String userAreaCode = SimpleDataStore.getInstance().getString("user_area_code");
        AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.verifySamsungPurchase, faxNumber);
        if (b && !app.util.AppUtils.isActivityGone(context))
            DialogManager.showDialogSafely(getProgressDialog(context), false);

        Call call = apiService.purchaseAccountPlan("YOUR_API_KEY", "android", deviceId, uuid2, deviceInfo,
                uuid, token, newNumber, userCountryCode, userAreaCode,
                purchaseId, accountId, productId, nickName, "samsung");
        // The reply goes to a PurchaseVerifier holding the product id, handler, purchase id and b.
        PurchaseVerifier serverRequestResponse = new PurchaseVerifier(productId, handler, purchaseId, b);
        call.enqueue(wrapCallback(serverRequestResponse, "verifySamsungPlayPurchase"));
    }


    /** Failed user-info requests in a row; AccountRequestCallback counts them. */
    public static int userInfoFailureCount;

    /**
     * Sends why the user cancels; on success the subscription is cancelled with that reason, and
     * the handler hears cancelSubscription's result.
     */
    public static void closeAccount(Context context, BaseActivity2 handler, String reason) {
        logger.logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.closeAccount, reason);
        DialogManager.showDialogSafely(getProgressDialog(context), false);
        Call call = apiService.sendCancelPurchaseReason("YOUR_API_KEY", "android", UserAccount.getAccountId(),
                UserAccount.getUserToken(), rr.k(), accountSession.getDeviceId(), UserAccount.getAccountPlan(),
                UserAccount.getFaxNumber().getNumber(), reason, UserAccount.getUserEmail());
        // The reply body is ignored; on success cancelSubscription runs with the same context and
        // handler, shows the progress dialog again and sends the second request.
        call.enqueue(wrapCallback(jsonObject -> cancelSubscription(context, handler, reason), "sendCancelPurchaseReason"));
    }

    /** Sends a message to support; the user sees a thank-you or an error alert. */
    public static void contactUs(Activity activity, String email, String content) {
        logger.logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.sendContactUs, email);
        DialogManager.showDialogSafely(getProgressDialog(activity), false);
        Call call = apiService.contactUs("YOUR_API_KEY", "android", accountSession.getDeviceId(), UserAccount.getUserToken(),
                rr.k(), UserAccount.getAccountId(), email, content, AppUtils.getAppVersion(activity));
        call.enqueue(wrapCallback(new ServerResponseHandler() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The reply body is ignored; any success shows the thank-you alert.
                DialogManager.showSimpleAlert(activity.getString(R.string.contact_us_thank_you), activity,
                        activity.getString(R.string.contact_us_reply_soon), activity.getString(R.string.okay_got_it));
            }

            @Override
            public void onError(Exception e) {
                // Runs the interface's default error handling before the error alert.
                ServerResponseHandler.super.onError(e);
                DialogManager.showSimpleAlert(activity.getString(R.string.contact_us_error_title), activity,
                        activity.getString(R.string.contact_us_error_message), activity.getString(R.string.okay_got_it));
            }
        }, "contactUs"));
    }

    /** Asks the server to mail the fax to toEmail. */
    public static void forwardFax(Activity activity, Long faxId, String toEmail) {
        DialogManager.showDialogSafely(getProgressDialog(activity), false);
        Call call = apiService.forwardFax("YOUR_API_KEY", "android", accountSession.getDeviceId(), UserAccount.getUserToken(),
                rr.k(), UserAccount.getAccountId(), faxId, toEmail);
        // Only success shows an alert; a failure gets just the interface's default onError, since
        // the lambda supplies onSuccess alone.
        call.enqueue(wrapCallback(jsonObject -> DialogManager.showSimpleAlert(activity.getString(R.string.success), activity,
                null, activity.getString(R.string.ok)), "forwardFax"));
    }

    /** Sends a refund request with its reason; on success the refund screen closes. */
    public static void submitRefundRequest(Activity activity, String reason) {
        DialogManager.showDialogSafely(getProgressDialog(activity), false);
        Call call = apiService.submitRefundRequest("YOUR_API_KEY", "android", accountSession.getDeviceId(),
                UserAccount.getUserToken(), rr.k(), UserAccount.getNewNumber(), UserAccount.getUserEmail(),
                UserAccount.getAccountId(), reason);
        // The activity finishes only on success; on failure the screen stays open with the
        // interface's default error handling.
        call.enqueue(wrapCallback(jsonObject -> activity.finish(), "submitRefundRequest"));
    }
}
