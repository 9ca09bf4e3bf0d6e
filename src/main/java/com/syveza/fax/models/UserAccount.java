/*
 * Keeps the signed-in user's account state in the SimpleDataStore key-value store and answers
 * questions about it. setAccountInfo2 takes the server's account JSON and writes the user-level
 * fields first, then the fields of the first object in its accounts array, and may record
 * credentials through createUser2. The static getters and predicates later read those same keys
 * back, so each key string must match on both sides. Some values are created on first read and
 * then persisted, such as the device id, the temporary account address and a random password, so
 * later calls return the same value.
 */
package com.syveza.fax.models;

import android.content.ContentResolver;
import android.content.Context;

import com.ironsource.rr;

import java.security.SecureRandom;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.AppUtils;
import app.analytics.LogTag;
import app.analytics.SimpleDataStore;
import application.AppContextHolder;
import device.DeviceInfo;

/**
 * Final class whose work is mostly static; only getDeviceId needs the singleton instance.
 */
public final class UserAccount {

    /**
     * Shared analytics logger used for the labelled events in setAccountInfo2.
     */
    public static final AnalyticsManager logger = AnalyticsManager.getInstance();

    public static UserAccount instance = null;
    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static UserAccount getInstance() {
        if (instance == null) {
            instance = new UserAccount();
        }
        return instance;
    }

    /**
     * One worker thread, so any tasks submitted here run one at a time in submission order.
     */
    public final ExecutorService executor =  Executors.newFixedThreadPool(1);

    /**
     * Cached copy of the value getDeviceId last resolved; each call to getDeviceId overwrites it.
     */
    public String deviceId = "";

    public static void setUserEmail(String userEmail) {
        SimpleDataStore.getInstance().putString("user_email", userEmail);
    }

    public static String getUserEmail() {
        return SimpleDataStore.getInstance().getString("user_email");
    }

    public static String getUserToken() {
        return SimpleDataStore.getInstance().getString("user_token");
    }

    public static String getNewNumber() {
        return SimpleDataStore.getInstance().getString("new_number");
    }

    public static String getFakeTempAccount() {
        String fakeTempAccount = SimpleDataStore.getInstance().getString("fake_temp_account");
        if (fakeTempAccount.isEmpty()) {
            String deviceIdInvisibleTemp = UserAccount.getInstance().getDeviceId();
            fakeTempAccount = deviceIdInvisibleTemp + "@tempmail.example";
            SimpleDataStore.getInstance().putString("fake_temp_account", fakeTempAccount);
        }
        return fakeTempAccount;
    }

    public static boolean isFakeTempAccount() {
        // True only while the stored user email equals that generated address.
        return getFakeTempAccount().equals(UserAccount.getUserEmail());
    }

    /**
     * Missing keys fall back to org.json defaults (an empty string from optString, 0 from optInt),
     * so an absent field overwrites the stored value with a blank instead of keeping it.
     */
    public static void setAccountInfo2(JSONObject body) {
        LogTag tag = LogTag.userInfo;
        AnalyticsEvent event = AnalyticsEvent.setAccountInfo;

        logger.logEventWithLabel(tag, event, String.format("Account Info:%s", body.toString()));

        {
            int userId = body.optInt("user_id");
            SimpleDataStore.getInstance().putInt(userId, "user_id");

            String userEmail = body.optString("user_email");
            UserAccount.setUserEmail(userEmail);

            logger.logEventWithLabel(tag, event, String.format("User ID:%s, User Email: %s", userId, userEmail));

            // add user name
            String userFirstName = body.optString("user_first_name");
            SimpleDataStore.getInstance().putString("user_first_name", userFirstName);

            String userLastName = body.optString("user_last_name");
            SimpleDataStore.getInstance().putString("user_last_name", userLastName);

            // Joining and then trimming means first name Ann with no last name stores Ann, not Ann
            // followed by a space.
            String userName = userFirstName + " " + userLastName;
            userName = userName.trim();
            SimpleDataStore.getInstance().putString("user_name", userName);
        }

        // user picture url
        {
            String userPictureUrl = body.optString("user_picture_url");
            SimpleDataStore.getInstance().putString("user_picture_url", userPictureUrl);
        }

        // do not disturb
        {
            // Only the exact string yes enables it; a missing value, Yes or true all store false.
            boolean dndEnabled = body.optString("user_do_not_disturb_enabled").equals("yes");
            SimpleDataStore.getInstance().putBoolean("do_not_disturb_active", dndEnabled);

            String startTime = body.optString("user_do_not_disturb_start_time");
            SimpleDataStore.getInstance().putString("do_not_disturb_start_time", startTime);

            String endTime = body.optString("user_do_not_disturb_end_time");
            SimpleDataStore.getInstance().putString("do_not_disturb_end_time", endTime);

            String autoReplyMessage = body.optString("user_do_not_disturb_settings");
            SimpleDataStore.getInstance().putString("do_not_disturb_auto_reply_message", autoReplyMessage);
        }

        // call forwarding mode
        {
            String callForwardingMode = body.optString("user_call_forwarding_mode");
            SimpleDataStore.getInstance().putString("user_call_forwarding_mode", callForwardingMode);
        }

        // max fax id, only stored when none is known yet
        {
            // The stored value is a long read straight from prefs, and the server value replaces
            // it only when it is 0 or below. For example, stored 0 and server 42 stores 42, while
            // stored 17 stays 17.
            int maxFaxId = body.optInt("user_max_fax_id");
            long maxFaxIdCurrent = SimpleDataStore.getInstance().prefs.getLong("max_fax_server_id", 0L);
            if (maxFaxIdCurrent <= 0) {
                SimpleDataStore.getInstance().putLong(maxFaxId, "max_fax_server_id");
            }
        }

        // create user (set user email)
        String userEmail = rr.k();
        // The email from rr.k() and this token are saved as credentials only when the token is
        // non-empty; otherwise the stored credentials stay as they were.
        String token = DeviceInfo.getToken();
        if (!token.isEmpty()) {
            UserAccount.getInstance().createUser2(userEmail, token);
        }

        // extract the first account
        JSONArray accounts = body.optJSONArray("accounts");
        // With no accounts array, the user-level fields written above are kept and no
        // account-level key changes.
        if (accounts == null) {
            AnalyticsManager.getInstance().logDebugEvent("UserInfo", "setAccountInfo()", "Account info has no accounts");
            return;
        }

        // Entries that are not JSON objects are skipped, and the break at the end of the body
        // stops after the first object entry, so later accounts are ignored. If no entry is an
        // object, no account key is written.
        for (int i=0; i<accounts.length(); i++) {
            JSONObject firstAccount = accounts.optJSONObject(i);
            if (firstAccount == null) {
                // Account is not object, maybe an empty string
                continue;
            }

            // account id
            String accountId = firstAccount.optString("account_id");
            AnalyticsManager.getInstance().logDebugEvent("UserInfo", "setAccountId", accountId);
            SimpleDataStore.getInstance().putString("account_id", accountId);

            logger.logEventWithLabel(tag, event, String.format("Account ID:%s", accountId));

            // account subscription id
            String accountSubscriptionId = firstAccount.optString("account_subscription_id");
            SimpleDataStore.getInstance().putString("account_subscription_id", accountSubscriptionId);

            // account plan
            String accountPlan = firstAccount.optString("account_plan");
            SimpleDataStore.getInstance().putString("account_plan", accountPlan);

            // account status
            String accountStatus = firstAccount.optString("account_status");
            SimpleDataStore.getInstance().putString("account_status", accountStatus);

            AnalyticsManager.getInstance().logDebugEvent("UserInfo", "setAccountInfo()", String.format("Account plan:%s, Account status:%s", accountPlan, accountStatus));

            // account payment method
            String accountPaymentMethod = firstAccount.optString("account_payment_method");
            SimpleDataStore.getInstance().putString("account_payment_method", accountPaymentMethod);

            // account phone number
            String accountPhoneNumber = firstAccount.optString("account_phone_number");
            SimpleDataStore.getInstance().putString("account_phone_number", accountPhoneNumber);

            FaxNumber faxNumberCurrent = new FaxNumber(accountPhoneNumber);
            // Saved as a serialized object under faxNumber, which getFaxNumber reads back.
            SimpleDataStore.getInstance().putObject(faxNumberCurrent, "faxNumber");

            // account next bill date
            String accountNextBillTime = firstAccount.optString("account_next_bill_time");
            SimpleDataStore.getInstance().putString("account_next_bill_time", accountNextBillTime);

            String accountTrialEndTime = firstAccount.optString("account_trial_end_time");
            SimpleDataStore.getInstance().putString("account_trial_end_time", accountTrialEndTime);

            // nickname
            String nickname = firstAccount.optString("account_nickname");
            SimpleDataStore.getInstance().putString("nickname", nickname);

            // account in trial period
            boolean accountInTrialPeriod = firstAccount.optString("account_in_trial_period").equals("yes");
            SimpleDataStore.getInstance().putBoolean("account_in_trial_period", accountInTrialPeriod);

            // verify method
            String verifyMethod = firstAccount.optString("account_verify_method");
            // Goes through setVerifyMethod so that an empty value is stored as none.
            setVerifyMethod(verifyMethod);

            String accountVerifyPhoneNumber = firstAccount.optString("account_required_verify_number");
            SimpleDataStore.getInstance().putString("account_required_verify_number", accountVerifyPhoneNumber);

            // account is blocked
            boolean accountIsBlocked = firstAccount.optString("account_is_blocked").equals("yes");
            SimpleDataStore.getInstance().putBoolean("account_is_blocked", accountIsBlocked);

            // tag analytics with the account id
            AnalyticsManager analytics = AnalyticsManager.getInstance();
            analytics.initialize(AppContextHolder.instance.getContext(), null);
            analytics.getFirebaseAnalytics().setUserProperty("account_id", accountId);

            logger.logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.getCapabilityToken, accountPhoneNumber);

            // account settings
            {
                JSONObject accountSettings = firstAccount.optJSONObject("account_settings");
                if (accountSettings != null) {
                    // voice mail
                    String greetingText = accountSettings.optString("greeting");

                    String greetingLength = accountSettings.optString("greeting_length");

                    String autoReplyText = accountSettings.optString("auto_reply_text");

                    String autoReplyCallText = accountSettings.optString("auto_reply_call");

                    String voiceMailText = accountSettings.optString("voice_mail_text");
                    String voiceMail = accountSettings.optString("voice_mail");
                    String voiceMailUrl = accountSettings.optString("voice_mail_url");

                    String voiceMailLength = accountSettings.optString("voice_mail_length");

                    String timeZone = accountSettings.optString("time_zone");

                    boolean internationalEnabled = accountSettings.optString("international_enabled").equals("yes");

                    double internationalCredits = accountSettings.optDouble("international_credits", 0);

                    double sharingCredits = accountSettings.optDouble("sharing_credits", 0);

                    int sharingCreditsText = accountSettings.optInt("sharing_credits_text");

                    int sharingCreditsCall = accountSettings.optInt("sharing_credits_call");

                    double referralRewards = accountSettings.optDouble("referral_rewards", 0);

                    boolean isMmsEnabled = accountSettings
                            .optString("mms_enabled", "")
                            .equals("yes");

                    String transcriptions = accountSettings.optString("voicemail_transcription", "");
                    boolean isUnlimitedTranscriptions = transcriptions.equals("unlimited");

                    String callRecordingType = accountSettings.optString("call_recording", "");

                    String mmsPlanType = accountSettings.optString("mms_plan", "");

                    String smsVerifyNumber = accountSettings.optString("verify_code_number", "");

                    String smsVerifyPlanType = accountSettings.optString("verify_code_plan", "");

                    String adsMode = accountSettings.optString("ads_mode", "optimized");

                    String callForwarding = accountSettings.optString("call_forwarding");

                    String virtualReceptionist = accountSettings.optString("virtual_receptionist");

                    String importStatus = accountSettings.optString("import_status", "none");
                }
            }

            // account extra
            {
                int accountFreeCredits = firstAccount.optInt("account_free_credits");
                AnalyticsManager.getInstance().logDebugEvent("UserInfo", "setAccountInfo()", "account free credits: " + accountFreeCredits);
                SimpleDataStore.getInstance().putInt(accountFreeCredits, "account_free_credits");

                double accountAdsCredits = firstAccount.optDouble("account_ads_credits");
                // Stored as a serialized object rather than a plain number, because getAdsCredits
                // reads it back through gson.
                SimpleDataStore.getInstance().putObject(accountAdsCredits, "account_ads_credits");

                String userType = firstAccount.optString("account_user_type");
                SimpleDataStore.getInstance().putString("account_user_type", userType);

                break;  // exit the loop if done
            }
        }
    }


    public static String getAccountId() {
        return SimpleDataStore.getInstance().getString("account_id");
    }

    public static String getAccountPlan() {
        return SimpleDataStore.getInstance().getString("account_plan");
    }

    /**
     * free_ads maps to the shared FREE_ADS constant; any other name, including an empty one,
     * becomes a new FaxProduct with a null second argument.
     */
    public static FaxProduct getPlan() {
        FaxProduct plan;
        String planName = getAccountPlan();
        if (planName.equals("free_ads")) {
            plan = FaxProduct.FREE_ADS;
        } else {
            plan = new FaxProduct(planName, null);
        }
        return plan;
    }

    /**
     * An empty plan counts as free credits, so an account with no stored plan yet is treated like
     * fax_free_credits.
     */
    public static boolean isFreeCreditsPlan() {
        String accountPlan = getAccountPlan();
        if (accountPlan.isEmpty()) {
            return true;
        }
        return accountPlan.equals("fax_free_credits");
    }

    /**
     * Only free-credit plans can qualify; beyond that, the user type must be free_fax_web or the
     * access_to_ads flag must be set. For example, plan fax_free_credits with type fax_mobile and
     * the flag false gives false.
     */
    public static boolean isFreeOrAdsUser() {
        if (!isFreeCreditsPlan()) {
            return false;
        }
        enum UserType {FREE_FAX_WEB, FAX_MOBILE, TEMP_ACCOUNT};

        // Lower-cased first, so Free_Fax_Web also matches; any type other than the two named ones,
        // empty included, stays TEMP_ACCOUNT.
        String type = SimpleDataStore.getInstance().getString("account_user_type").toLowerCase();
        UserType userType = UserType.TEMP_ACCOUNT;
        if (type.equals("free_fax_web")) {
            userType = UserType.FREE_FAX_WEB;
        } else if (type.equals("fax_mobile")) {
            userType = UserType.FAX_MOBILE;
        }

        boolean hasAdsCredits = SimpleDataStore.getInstance().prefs.getBoolean("access_to_ads", false);

        return userType == UserType.FREE_FAX_WEB || hasAdsCredits;
    }

    /**
     * A missing key gives null JSON, which gson turns into null, so the result falls back to 0.0.
     */
    public static double getAdsCredits() {
        SimpleDataStore dataStore = SimpleDataStore.getInstance();
        String json = dataStore.prefs.getString("account_ads_credits", null);
        Double adsCredits = dataStore.gson.fromJson(json, Double.class);
        return adsCredits == null ? 0.0 : adsCredits.doubleValue();
    }

    /**
     * Examples traced through the checks: I-123 gives false, 12345 gives false as numeric, sub_abc
     * gives false, abc123 gives true.
     */
    public static boolean isLegacySubscription() {
        String subscriptionId = SimpleDataStore.getInstance().getString("account_subscription_id");
        if (subscriptionId.startsWith("I-")) {
           return false;
        }
        boolean isNumeric = false;
        try {
            // Any form Double.parseDouble accepts counts as numeric, such as 1.5e3.
            Double.parseDouble(subscriptionId);
            isNumeric = true;
        } catch (NumberFormatException e) {
            // not a number
        }
        if (isNumeric) {
            return false;
        }
        return !subscriptionId.startsWith("sub_");
    }

    /** Whether the account's plan sends faxes only (a "send_fax" plan has no number). */
    public static boolean isSendOnlyPlan() {
        return getAccountPlan().contains("send_fax");
    }

    /** Sends the device's language to the server, with the other user info. */
    public static void updateUserLanguage() {
        app.billing2.ServerApi.setUser();
    }

    /**
     * True for any plan whose name contains send_fax, or while the account is the generated
     * temporary one.
     */
    public static boolean canSendFax() {
        return getAccountPlan().contains("send_fax") || isFakeTempAccount();
    }

    /**
     * Keeps the first stored creation time and stamps the current UTC time only when none exists,
     * so repeated calls overwrite the email and token but never the creation time.
     */
    public static void createUser2(String email, String token) {
        AnalyticsManager.getInstance().logDebug("UserInfo", "createUser()");

        String createdTime = SimpleDataStore.getInstance().getString("user_created_time");

        if (createdTime.isEmpty()) {
            createdTime = app.util.AppUtils.formatUtcDateTime(new Date());
        }
        UserAccount.setUserEmail(email);
        SimpleDataStore.getInstance().putString("user_created_time", createdTime);

        SimpleDataStore.getInstance().putString("user_token", token);
    }



    /**
     * Resolves in order: the stored device_id, then the stored advertising id, then a new random
     * UUID, saving each fallback under device_id so later calls return the same value. An empty
     * advertising id is saved briefly and then replaced by the UUID.
     */
    public String getDeviceId() {

        // Stored device id
        deviceId = SimpleDataStore.getInstance().getString("device_id");

        // Fall back to the advertising id
        if (deviceId.equals("")) {
            deviceId = SimpleDataStore.getInstance().getString("advertising_id");
            SimpleDataStore.getInstance().putString("device_id", deviceId);
        }

        // Otherwise, generate a unique ID and keep it
        if (deviceId.equals("")) {
            deviceId = UUID.randomUUID().toString();
            SimpleDataStore.getInstance().putString("device_id", deviceId);
        }

        return deviceId;
    }


    public static boolean isMissingCredentials() {
        String userEmail = UserAccount.getUserEmail();
        String userToken = UserAccount.getUserToken();

        // Null and empty count alike; if either value is absent, the result is true.
        if (userEmail == null || userEmail.equals("") || userToken == null || userToken.equals("")) {
            return true;
        }
        return false;
    }

    public static void setVerifyMethod(String verifyMethod) {
        // An empty method is stored as none, so readers never see a blank value.
        String updateVerifyService = verifyMethod.equals("") ? "none" : verifyMethod;
        SimpleDataStore.getInstance().putString("account_verify_method", updateVerifyService);
    }
    public static String getNickname() {
        return SimpleDataStore.getInstance().getString("nickname");
    }

    public static String getFaxNumberText() {
        // getFaxNumber falls back to a FaxNumber built from an empty string, so this call has an
        // object to read even before setAccountInfo2 has stored one.
        return getFaxNumber().getNumber();
    }

    /**
     * Made once as 16 characters, each drawn by SecureRandom from the 62 letters and digits
     * (nextInt(62) covers every index of that string), then stored and reused on every later call.
     */
    public static String getRandomTempPassword() {
        String password = SimpleDataStore.getInstance().getString("random_temp_password");
        if (password.isEmpty()) {
            SecureRandom random = new SecureRandom();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < 16; i++) {
                builder.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
                        .charAt(random.nextInt(62)));
            }
            password = builder.toString();
            SimpleDataStore.getInstance().putString("random_temp_password", password);
        }
        return password;
    }

    static public FaxNumber getFaxNumber() {
        SimpleDataStore dataStore = SimpleDataStore.getInstance();
        // When nothing was stored the json is null, gson returns null, and an empty FaxNumber is
        // returned instead.
        String json = dataStore.prefs.getString("faxNumber", null);
        FaxNumber faxNumber = dataStore.gson.fromJson(json, FaxNumber.class);
        return faxNumber == null ? new FaxNumber("") : faxNumber;
    }

    /**
     * Turns a stored sound path into an android.resource URI from its last two path segments. For
     * a path ending sounds/alert.mp3, the raw name is sounds_alert and the URI ends in that raw
     * resource's id. getIdentifier returns 0 when no such resource exists.
     */
    public static String getRingToneUri() {
        String ringToneUrl = SimpleDataStore.getInstance().prefs.getString("ring_tone_to_fax", AppUtils.ALERT_SOUND_URL);

        Context context = AppContextHolder.instance.getContext();
        String packageName = context.getPackageName();
        String[] items = ringToneUrl.split("/");

        // With fewer than two segments there is no directory part, so a fixed resource id is used
        // instead.
        if (items.length < 2) {
            return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + packageName + "/2131820593";
        }

        String directoryName = items[items.length-2];
        String fileName = items[items.length-1];

        // Keeps only the text before the first dot, so alert.v2.mp3 yields alert.
        String rawName = directoryName + "_" + fileName.split("\\.")[0];

        String ringToneUri = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + packageName + "/";

        ringToneUri += context.getResources().getIdentifier(rawName, "raw", packageName);

        return ringToneUri;
    }
}
