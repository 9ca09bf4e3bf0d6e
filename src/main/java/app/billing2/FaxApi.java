/*
 * Declares the Retrofit endpoints the app calls on the fax server; each method builds a POST to a
 * path relative to the base URL and returns an unsent Call whose raw ResponseBody the caller
 * parses. Most methods are form-encoded, sending each @Field as a name=value pair in the body,
 * while uploadImage, uploadDocx and sendFax are multipart and carry files. Most calls repeat the
 * same identity fields (api token, channel, device id, account id, user number and token) as plain
 * Strings, so arguments must follow each method's own parameter order.
 */
package app.billing2;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit builds an implementation of this interface at runtime through Retrofit.create; nothing
 * is sent until the returned Call is executed or enqueued, and a Call runs only once unless
 * cloned.
 */
public interface FaxApi {
    /**
     * Paths have no leading slash, so they resolve beneath the base URL's path, which Retrofit
     * requires to end in a slash. A null argument makes Retrofit leave that field out rather than
     * send it empty. This call carries no device_id.
     */
    @FormUrlEncoded
    @POST("fax/get_international_service_usage/")
    Call<ResponseBody> getInternationalServiceUsage(@Field("api_token") String apiToken,
                                                    @Field("from_channel") String fromChannel,
                                                    @Field("user_token") String userToken,
                                                    @Field("user_number") String userNumber,
                                                    @Field("account_id") String accountId);

    /**
     * The only identifiers sent are device_id, user_token and user_number; account_id is not part
     * of this request.
     */
    @FormUrlEncoded
    @POST("fax/user/request_promotion_notification/")
    Call<ResponseBody> requestPromotionNotification(@Field("api_token") String apiToken,
                                                    @Field("from_channel") String fromChannel,
                                                    @Field("device_id") String deviceId,
                                                    @Field("user_token") String userToken,
                                                    @Field("user_number") String userNumber);

    /**
     * Signs in with the number and password alone, with no user_token; the password travels as a
     * form field in the request body, not in the URL.
     */
    @FormUrlEncoded
    @POST("fax/user/signin_user/")
    Call<ResponseBody> signInUser(@Field("api_token") String apiToken,
                                  @Field("from_channel") String fromChannel,
                                  @Field("device_id") String deviceId,
                                  @Field("user_number") String userNumber,
                                  @Field("password") String password);

    /**
     * Ten String fields, several adjacent and alike (account_id, user_token, user_number,
     * device_id); the compiler cannot tell them apart, so a caller that swaps two arguments sends
     * the values under the wrong names.
     */
    @FormUrlEncoded
    @POST("fax/user/send_cancel_purchase_reason_to_server/")
    Call<ResponseBody> sendCancelPurchaseReason(@Field("api_token") String apiToken,
                                                @Field("from_channel") String fromChannel,
                                                @Field("account_id") String accountId,
                                                @Field("user_token") String userToken,
                                                @Field("user_number") String userNumber,
                                                @Field("device_id") String deviceId,
                                                @Field("purchase_plan") String purchasePlan,
                                                @Field("purchase_phone_number") String purchasePhoneNumber,
                                                @Field("survey_reason") String surveyReason,
                                                @Field("email") String email);

    /**
     * The only form-encoded call here without from_channel; it sends device_id, the number and the
     * password.
     */
    @FormUrlEncoded
    @POST("fax/user/register_free_credits/")
    Call<ResponseBody> registerFreeCredits(@Field("api_token") String apiToken,
                                           @Field("device_id") String deviceId,
                                           @Field("user_number") String userNumber,
                                           @Field("password") String password);

    /**
     * Sends just device_id and user_number beside the token and channel, with no user_token or
     * password.
     */
    @FormUrlEncoded
    @POST("fax/user/send_verify_code/")
    Call<ResponseBody> sendVerifyCode(@Field("api_token") String apiToken,
                                      @Field("from_channel") String fromChannel,
                                      @Field("device_id") String deviceId,
                                      @Field("user_number") String userNumber);

    @FormUrlEncoded
    @POST("fax/user/update_push_token/")
    Call<ResponseBody> updatePushToken(@Field("api_token") String apiToken,
                                       @Field("from_channel") String fromChannel,
                                       @Field("device_id") String deviceId,
                                       @Field("account_id") String accountId,
                                       @Field("user_token") String userToken,
                                       @Field("user_number") String userNumber,
                                       @Field("push_token") String pushToken);

    @Multipart
    @POST("fax/upload_image/")
    Call<ResponseBody> uploadImage(@Part("api_token") String apiToken,
                                   @Part("from_channel") String fromChannel,
                                   @Part("device_id") String deviceId,
                                   @Part("account_id") String accountId,
                                   @Part("user_number") String userNumber,
                                   @Part("user_token") String userToken,
                                   @Part MultipartBody.Part file);

    /**
     * product_ids is a single String field, so several IDs must be joined by the caller into one
     * value before the call.
     */
    @FormUrlEncoded
    @POST("fax/payment/fetch_iap_products/")
    Call<ResponseBody> fetchIapProducts(@Field("api_token") String apiToken,
                                        @Field("from_channel") String fromChannel,
                                        @Field("device_id") String deviceId,
                                        @Field("account_id") String accountId,
                                        @Field("user_number") String userNumber,
                                        @Field("user_token") String userToken,
                                        @Field("product_ids") String productIds);

    /**
     * Carries the current password together with the temp_account and temp_password pair and
     * verification_code; is_subscribe_newsletter is a String, so the exact text the caller passes
     * is what is sent.
     */
    @FormUrlEncoded
    @POST("fax/user/overwrite_user/")
    Call<ResponseBody> overwriteUser(@Field("api_token") String apiToken,
                                    @Field("from_channel") String fromChannel,
                                    @Field("device_id") String deviceId,
                                    @Field("account_id") String accountId,
                                    @Field("user_token") String userToken,
                                    @Field("user_number") String userNumber,
                                    @Field("password") String password,
                                    @Field("temp_account") String tempAccount,
                                    @Field("temp_password") String tempPassword,
                                    @Field("verification_code") String verificationCode,
                                    @Field("is_subscribe_newsletter") String isSubscribeNewsletter);

    /**
     * Besides the identity fields it reports client context: country, language, app_version,
     * device_category and time_zone, each sent as the caller formats it.
     */
    @FormUrlEncoded
    @POST("fax/user/get_user/")
    Call<ResponseBody> getUser(@Field("api_token") String apiToken,
                               @Field("from_channel") String fromChannel,
                               @Field("device_id") String deviceId,
                               @Field("account_id") String accountId,
                               @Field("user_number") String userNumber,
                               @Field("user_token") String userToken,
                               @Field("country") String country,
                               @Field("language") String language,
                               @Field("app_version") String appVersion,
                               @Field("device_category") String deviceCategory,
                               @Field("time_zone") String timeZone);

    /**
     * Sends the profile the user saved: names and nickname, with the device's language. The server
     * keeps them and returns them in get_user.
     */
    @FormUrlEncoded
    @POST("fax/user/set_user/")
    Call<ResponseBody> setUser(@Field("api_token") String apiToken,
                               @Field("from_channel") String fromChannel,
                               @Field("device_id") String deviceId,
                               @Field("account_id") String accountId,
                               @Field("user_number") String userNumber,
                               @Field("user_token") String userToken,
                               @Field("user_first_name") String firstName,
                               @Field("user_last_name") String lastName,
                               @Field("account_nickname") String nickname,
                               @Field("language") String language);

    /**
     * start_fax_id is a Long that Retrofit writes with String.valueOf, so 1234 becomes
     * start_fax_id=1234; a null Long leaves the field out of the form.
     */
    @FormUrlEncoded
    @POST("fax/pull_fax/")
    Call<ResponseBody> pullFax(@Field("api_token") String apiToken,
                               @Field("from_channel") String fromChannel,
                               @Field("device_id") String deviceId,
                               @Field("account_id") String accountId,
                               @Field("user_token") String userToken,
                               @Field("user_number") String userNumber,
                               @Field("second_number") String secondNumber,
                               @Field("start_fax_id") Long startFaxId);

    /**
     * fax_id goes as a decimal Long and to_email is the only destination field; here user_token
     * comes before user_number, so positional callers must follow this signature, not pullFax's.
     */
    @FormUrlEncoded
    @POST("fax/forward_fax/")
    Call<ResponseBody> forwardFax(@Field("api_token") String apiToken,
                                  @Field("from_channel") String fromChannel,
                                  @Field("device_id") String deviceId,
                                  @Field("user_token") String userToken,
                                  @Field("user_number") String userNumber,
                                  @Field("account_id") String accountId,
                                  @Field("fax_id") Long faxId,
                                  @Field("to_email") String toEmail);

    /**
     * The free-text cancel_reason is form-encoded by Retrofit, so spaces and symbols in it need no
     * escaping by the caller.
     */
    @FormUrlEncoded
    @POST("fax/payment/submit_refund_request/")
    Call<ResponseBody> submitRefundRequest(@Field("api_token") String apiToken,
                                           @Field("from_channel") String fromChannel,
                                           @Field("device_id") String deviceId,
                                           @Field("user_token") String userToken,
                                           @Field("user_number") String userNumber,
                                           @Field("second_number") String secondNumber,
                                           @Field("email_address") String emailAddress,
                                           @Field("account_id") String accountId,
                                           @Field("cancel_reason") String cancelReason);

    /**
     * Only device_id and user_number are sent beside the token and channel, with no password or
     * user_token.
     */
    @FormUrlEncoded
    @POST("fax/user/has_user/")
    Call<ResponseBody> hasUser(@Field("api_token") String apiToken,
                               @Field("from_channel") String fromChannel,
                               @Field("device_id") String deviceId,
                               @Field("user_number") String userNumber);

    /**
     * Unlike forwardFax, this sends no user_number; the fax is named by account_id, user_token and
     * fax_id alone.
     */
    @FormUrlEncoded
    @POST("fax/delete_fax/")
    Call<ResponseBody> deleteFax(@Field("api_token") String apiToken,
                                 @Field("from_channel") String fromChannel,
                                 @Field("device_id") String deviceId,
                                 @Field("user_token") String userToken,
                                 @Field("account_id") String accountId,
                                 @Field("fax_id") Long faxId);

    /**
     * Takes verify_code and new_password with the number; no user_token or old password is sent.
     */
    @FormUrlEncoded
    @POST("fax/user/reset_password/")
    Call<ResponseBody> resetPassword(@Field("api_token") String apiToken,
                                     @Field("from_channel") String fromChannel,
                                     @Field("device_id") String deviceId,
                                     @Field("user_number") String userNumber,
                                     @Field("verify_code") String verifyCode,
                                     @Field("new_password") String newPassword);

    /**
     * invited_by_account_id is sent next to the user's own account_id; both are Strings, so
     * passing them in the wrong order compiles and sends swapped values.
     */
    @FormUrlEncoded
    @POST("fax/mobile/confirm_invitation/")
    Call<ResponseBody> confirmInvitation(@Field("api_token") String apiToken,
                                         @Field("from_channel") String fromChannel,
                                         @Field("device_id") String deviceId,
                                         @Field("user_token") String userToken,
                                         @Field("user_number") String userNumber,
                                         @Field("second_number") String secondNumber,
                                         @Field("account_id") String accountId,
                                         @Field("invited_by_account_id") String invitedByAccountId);

    /**
     * Same five identity fields as requestPromotionNotification, in the same order; no account_id
     * is sent.
     */
    @FormUrlEncoded
    @POST("fax/user/request_rating_email/")
    Call<ResponseBody> requestRatingEmail(@Field("api_token") String apiToken,
                                          @Field("from_channel") String fromChannel,
                                          @Field("device_id") String deviceId,
                                          @Field("user_token") String userToken,
                                          @Field("user_number") String userNumber);

    /**
     * area_code, country_code, number_type and keyword are sent as given; a null filter is omitted
     * from the form instead of being sent empty.
     */
    @FormUrlEncoded
    @POST("fax/payment/get_phone_numbers/")
    Call<ResponseBody> getPhoneNumbers(@Field("api_token") String apiToken,
                                       @Field("from_channel") String fromChannel,
                                       @Field("device_id") String deviceId,
                                       @Field("account_id") String accountId,
                                       @Field("user_number") String userNumber,
                                       @Field("user_token") String userToken,
                                       @Field("area_code") String areaCode,
                                       @Field("country_code") String countryCode,
                                       @Field("number_type") String numberType,
                                       @Field("keyword") String keyword);

    /**
     * content and email are free text and app_version the client's version string; all are
     * form-encoded into the body.
     */
    @FormUrlEncoded
    @POST("fax/user/contact_us/")
    Call<ResponseBody> contactUs(@Field("api_token") String apiToken,
                                 @Field("from_channel") String fromChannel,
                                 @Field("device_id") String deviceId,
                                 @Field("user_token") String userToken,
                                 @Field("user_number") String userNumber,
                                 @Field("account_id") String accountId,
                                 @Field("email") String email,
                                 @Field("content") String content,
                                 @Field("app_version") String appVersion);

    /**
     * subscription_id and reason are sent with second_number and account_id; no purchase token is
     * part of this request.
     */
    @FormUrlEncoded
    @POST("fax/user/stop_renew/")
    Call<ResponseBody> stopRenew(@Field("api_token") String apiToken,
                                 @Field("from_channel") String fromChannel,
                                 @Field("device_id") String deviceId,
                                 @Field("user_token") String userToken,
                                 @Field("user_number") String userNumber,
                                 @Field("second_number") String secondNumber,
                                 @Field("subscription_id") String subscriptionId,
                                 @Field("reason") String reason,
                                 @Field("account_id") String accountId);

    /**
     * Sends the identity fields only, second_number included, with no password or confirmation
     * value.
     */
    @FormUrlEncoded
    @POST("fax/user/delete_account/")
    Call<ResponseBody> deleteAccount(@Field("api_token") String apiToken,
                                     @Field("from_channel") String fromChannel,
                                     @Field("device_id") String deviceId,
                                     @Field("user_token") String userToken,
                                     @Field("user_number") String userNumber,
                                     @Field("second_number") String secondNumber,
                                     @Field("account_id") String accountId);

    /**
     * Fifteen String fields: country_code comes before area_code here, the reverse of
     * getPhoneNumbers, and account_phone_number sits next to new_number, so match arguments by
     * name when calling.
     */
    @FormUrlEncoded
    @POST("fax/user/purchase_account_plan/")
    Call<ResponseBody> purchaseAccountPlan(@Field("api_token") String apiToken,
                                           @Field("from_channel") String fromChannel,
                                           @Field("device_id") String deviceId,
                                           @Field("user_number") String userNumber,
                                           @Field("user_token") String userToken,
                                           @Field("user_email") String userEmail,
                                           @Field("account_phone_number") String accountPhoneNumber,
                                           @Field("new_number") String newNumber,
                                           @Field("country_code") String countryCode,
                                           @Field("area_code") String areaCode,
                                           @Field("product_id") String productId,
                                           @Field("account_id") String accountId,
                                           @Field("purchase_token") String purchaseToken,
                                           @Field("account_nickname") String accountNickname,
                                           @Field("payment_method") String paymentMethod);

    /**
     * The Google Play receipt goes to the same endpoint, with the same fields, as purchaseAccountPlan.
     */
    @FormUrlEncoded
    @POST("fax/user/purchase_account_plan/")
    Call<ResponseBody> verifyGooglePlayPurchase(@Field("api_token") String apiToken,
                                                @Field("from_channel") String fromChannel,
                                                @Field("device_id") String deviceId,
                                                @Field("user_number") String userNumber,
                                                @Field("user_token") String userToken,
                                                @Field("user_email") String userEmail,
                                                @Field("account_phone_number") String accountPhoneNumber,
                                                @Field("new_number") String newNumber,
                                                @Field("country_code") String countryCode,
                                                @Field("area_code") String areaCode,
                                                @Field("product_id") String productId,
                                                @Field("account_id") String accountId,
                                                @Field("purchase_token") String purchaseToken,
                                                @Field("account_nickname") String accountNickname,
                                                @Field("payment_method") String paymentMethod);

    /**
     * Unlike uploadImage, the metadata parts are RequestBody objects, so the caller sets their
     * media type and no converter runs; the file part again carries its own part name.
     */
    @Multipart
    @POST("fax/upload_docx/")
    Call<ResponseBody> uploadDocx(@Part("api_token") RequestBody apiToken,
                                  @Part("from_channel") RequestBody fromChannel,
                                  @Part("device_id") RequestBody deviceId,
                                  @Part("account_id") RequestBody accountId,
                                  @Part("user_number") RequestBody userNumber,
                                  @Part("user_token") RequestBody userToken,
                                  @Part MultipartBody.Part file);

    /**
     * Sends no user_number, user_token or account_id, only device and client context plus two
     * further caller-supplied Strings.
     */
    @FormUrlEncoded
    @POST("fax/user/register_device_id/")
    Call<ResponseBody> registerDeviceId(@Field("api_token") String apiToken,
                                        @Field("from_channel") String fromChannel,
                                        @Field("device_id") String deviceId,
                                        @Field("country") String country,
                                        @Field("language") String language,
                                        @Field("app_version") String appVersion,
                                        @Field("device_category") String deviceCategory,
                                        @Field("appsflyer_id") String appsflyerId,
                                        @Field("appsflyer_link") String appsflyerLink);

    /**
     * Each RequestBody part goes as the caller built it; urls is one part, while each entry of
     * files is added as its own part, so an empty list sends the fields with no files.
     */
    @Multipart
    @POST("fax/send_fax/")
    Call<ResponseBody> sendFax(@Part("api_token") RequestBody apiToken,
                               @Part("from_channel") RequestBody fromChannel,
                               @Part("device_id") RequestBody deviceId,
                               @Part("user_token") RequestBody userToken,
                               @Part("user_number") RequestBody userNumber,
                               @Part("fax_number") RequestBody faxNumber,
                               @Part("account_id") RequestBody accountId,
                               @Part("to_number") RequestBody toNumber,
                               @Part("enable_cover_page") RequestBody enableCoverPage,
                               @Part("attention") RequestBody attention,
                               @Part("company") RequestBody company,
                               @Part("subject") RequestBody subject,
                               @Part("comments") RequestBody comments,
                               @Part("urls") RequestBody urls,
                               @Part List<MultipartBody.Part> files);

    /**
     * Sends the number and password with no user_token; is_subscribe_newsletter is passed through
     * as the caller's text, as in overwriteUser.
     */
    @FormUrlEncoded
    @POST("fax/user/create_user/")
    Call<ResponseBody> createUser(@Field("api_token") String apiToken,
                                      @Field("from_channel") String fromChannel,
                                      @Field("device_id") String deviceId,
                                      @Field("user_number") String userNumber,
                                      @Field("password") String password,
                                  @Field("is_subscribe_newsletter") String isSubscribeNewsletter);

    /**
     * Same seven identity fields as deleteAccount, in the same order, with nothing else added.
     */
    @FormUrlEncoded
    @POST("fax/test_receive_fax/")
    Call<ResponseBody> testReceiveFax(@Field("api_token") String apiToken,
                                      @Field("from_channel") String fromChannel,
                                      @Field("device_id") String deviceId,
                                      @Field("user_token") String userToken,
                                      @Field("user_number") String userNumber,
                                      @Field("second_number") String secondNumber,
                                      @Field("account_id") String accountId);
}
