/*
 * Defines a fixed set of analytics event constants, each pairing a Java identifier with an
 * event-name string, mostly in snake_case, held in eventName. That string, not the identifier, is
 * what toString returns, so printing or concatenating a constant yields its eventName. allEvents
 * returns a hand-written array of constants instead of delegating to values(), so its result
 * depends on that list being kept in step with the declarations. The constants carry no behaviour
 * beyond their string, and the enum holds no mutable state.
 */
package app.analytics;

/**
 * Each constant's ordinal follows its position in the list below. Inserting a constant mid-list
 * shifts the ordinal of every later constant, while appending one before the closing semicolon
 * keeps existing ordinals. name() and valueOf(String) still work on the Java identifier:
 * valueOf("initAppsFlyer") returns that constant, but valueOf("init_apps_flyer") throws
 * IllegalArgumentException, because no method here looks up eventName strings.
 */
public enum AnalyticsEvent {
    /**
     * The first constant, ordinal 0. Its string "init_apps_flyer" shows the usual pattern, a
     * camelCase identifier split into lowercase snake_case, which most constants below follow but
     * several do not.
     */
    initAppsFlyer("init_apps_flyer"),
    acknowledgePurchase("acknowledge_purchase"),
    uploadPdfCompleted("upload_pdf_completed"),
    requestFailed("request_failed"),
    handleNotification("handle_notification"),
    takePicture("take_picture"),
    extractData("extract_data"),
    clickBackInPaymentPage("click_back_in_payment_page"),
    clickBackInUpgradeFreePlan("click_back_in_upgrade_free_plan"),
    consumeProduct("consume_product"),
    createFakeTempUser("create_fake_temp_user"),
    createUser("create_user"),
    /**
     * Unlike its neighbours, this string keeps the camelCase of the identifier, so toString()
     * yields "debugLog" rather than "debug_log". Code that derives event strings from identifiers
     * by inserting underscores would produce "debug_log", which matches no eventName declared
     * here.
     */
    debugLog("debugLog"),
    getCapabilityToken("get_capability_token"),
    getMobileNumbers("get_mobile_numbers"),
    getUserInfo("get_user_info"),
    getUserInfoFailed("get_user_info_failed"),
    getUserInfoWithDialog("get_user_info_with_dialog"),
    /**
     * This string keeps "goto_" as one word, as do gotoStripePurchase on the next line and
     * gotoAmazonPurchase and gotoSamsungPurchase further down. gotoSenderIdGoogleForm and
     * gotoVerifyCodeNumberForm instead map to strings starting with "go_to_", so the identifier's
     * prefix does not predict the string's prefix.
     */
    gotoGooglePlayPurchase("goto_google_play_purchase"),
    gotoStripePurchase("goto_stripe_purchase"),
    handlePendingPurchase("handle_pending_purchase"),
    hasUser("has_user"),
    /**
     * Here, as with debugLog, name() and toString() return the same text, "view", because the
     * constructor argument happens to equal the identifier. For most constants the two differ.
     */
    view("view"),
    openApp("open_app"),
    overwriteUser("overwrite_user"),
    queryIAPProduct("query_iap_product"),
    /**
     * The trailing capitals ID become "id", not "i_d", giving "register_device_id". Acronyms are
     * handled the same way in queryIAPProduct ("query_iap_product") and testSaveRandomPDF
     * ("test_save_random_pdf"), which a letter-by-letter camelCase splitter would turn into
     * different text.
     */
    registerDeviceID("register_device_id"),
    reportException("report_exception"),
    /**
     * Maps to "signin_user", with sign and in joined, rather than "sign_in_user". Compare
     * signInAgainAfterForceSignOut, whose string keeps them apart as
     * "sign_in_again_after_force_sign_out".
     */
    signInUser("signin_user"),
    tryingBuyPlan("trying_buy_plan"),
    updatePushNotificationToken("update_push_notification_token"),
    verifyGooglePlayPurchase("verify_google_play_purchase"),
    verifyPurchase("verify_purchase"),
    verifyPurchaseFailed("verify_purchase_failed"),
    verifyPurchaseSuccess("verify_purchase_success"),
    visitedMainTab("visited_main_tab"),
    resetPassword("reset_password"),
    sendVerifyCode("send_verify_code"),
    visitedPaymentPage("visited_payment_page"),
    openPermissionForContact("open_permission_for_contact"),
    openPermissionForPhotoAccess("open_permission_for_photo_access"),
    openPermissionForCamera("open_permission_for_camera"),
    coachMarkFinished("coach_mark_finished"),
    uploadPicture("upload_picture"),

    openPermissionForFileAccess("open_permission_for_file_access"),
    logoutAccount("logout_account"),
    /**
     * The string adds a word the identifier lacks: sendContactUs yields "send_contact_us_message".
     * A search for "send_contact_us" text built from the identifier would therefore not match it
     * exactly.
     */
    sendContactUs("send_contact_us_message"),
    saveAccountInfo("save_account_info"),
    closeAccount("close_account"),
    deleteAccount("delete_account"),
    savePhoto("save_photo"),
    agreeToShowAppReview("agree_to_show_app_review"),
    showAppRatingPopup("show_app_rating_popup"),
    selectAppRatingOptions("select_app_rating_options"),
    showSamsungRatingPopup("show_samsung_rating_popup"),
    prepareSamsungRatingPopup("prepare_samsung_rating_popup"),
    showAppReviewDialog("show_app_review_dialog"),
    showHybridRatingPopup("show_hybrid_rating_popup"),

    showGooglePlayStorePage("show_google_play_store_page"),
    tryAccountPlan("try_account_plan"),
    sendFeedback("send_feedback"),
    cancelPaypalAccount("cancel_paypal_account"),
    sendTextMessage("send_text_message"),
    receiveTextMessage("receive_text_message"),
    receiveTelnyxFirebaseMessageFailed("receive_telnyx_firebase_message_failed"),
    inviteTeamMembers("invite_team_members"),
    deleteTeamMember("delete_team_member"),
    updateSchedule("update_schedule"),
    tryFreeTrial("try_free_trial"),
    verifyAmazonPurchase("verify_amazon_purchase"),
    verifySamsungPurchase("verify_samsung_purchase"),
    /**
     * The identifier splits Add and On, but the string writes them as one word:
     * "enable_addon_feature".
     */
    enableAddOnFeature("enable_addon_feature"),
    responseSuccessful("response_successful"),
    responseNotSuccessful("response_not_successful"),
    responseNullBody("response_null_body"),
    responseResultSuccess("response_result_success"),
    responseResultNotSuccess("response_result_not_success"),
    requestRatingEmail("request_rating_email"),
    requestRatingEmailSuccess("request_rating_email_success"),
    requestRatingEmailFailed("request_rating_email_failed"),
    deleteFax("delete_fax"),
    pullFax("pull_fax"),
    getRandomUsLocalNumberFailed("get_random_us_local_number_failed"),
    requestPromotionNotification("request_promotion_notification"),
    requestPromotionNotificationSuccess("request_promotion_notification_success"),
    requestPromotionNotificationFailed("request_promotion_notification_failed"),
    getRandomUsLocalNumberAndGoToGetPlanPage("get_random_us_local_number_and_go_to_get_plan_page"),
    registerCall("register_call"),
    callPermissionGranted("call_permission_granted"),
    callPermissionDenied("call_permission_denied"),
    callStatusChange("call_status_change"),
    makeCall("make_call"),
    makeConferenceCall("make_conference_call"),
    receiveCall("receive_call"),
    answerCall("answer_call"),
    rejectCall("reject_call"),
    holdCall("hold_call"),
    muteCall("mute_call"),
    hangUpCall("hang_up_call"),
    disconnectCall("disconnect_call"),
    testReceiveCall("test_receive_call"),
    registerFreeCredits("register_free_credits"),
    sendFax("send_fax"),
    uploadImage("upload_image"),
    uploadDocx("upload_docx"),
    uploadDocxSuccess("upload_docx_success"),
    goToSendFaxPage("go_to_send_fax_page"),
    onImageUploaded("on_image_uploaded"),
    makeChat("make_chat"),
    addContact("add_contact"),
    editContact("edit_contact"),
    buyPlan("buy_plan"),
    buyCredits("buy_credits"),
    tryingBuyCredits("trying_buy_credits"),
    purchaseCanceled("purchase_canceled"),
    purchaseFailed("purchase_failed"),
    stripePurchaseSuccessViaEmail("stripe_purchase_success_via_email"),
    purchaseSuccess("purchase_success"),
    onHandlePurchaseResult("on_handle_purchase_result"),
    googlePlayPurchaseServiceTimeout("google_play_purchase_service_timeout"),
    googlePlayPurchaseFeatureNotSupported("google_play_purchase_feature_not_supported"),
    googlePlayPurchaseServiceDisconnected("google_play_purchase_service_disconnected"),
    googlePlayPurchaseServiceUnavailable("google_play_purchase_service_unavailable"),
    googlePlayPurchaseBillingUnavailable("google_play_purchase_billing_unavailable"),
    googlePlayPurchaseItemUnavailable("google_play_purchase_item_unavailable"),
    googlePlayPurchaseDeveloperError("google_play_purchase_developer_error"),
    /**
     * googlePlayPurchaseError maps to "google_play_purchase_billing_error", adding "billing",
     * which the identifier lacks. Its string therefore resembles
     * "google_play_purchase_billing_unavailable" of googlePlayPurchaseBillingUnavailable, declared
     * above, more than it resembles its own identifier.
     */
    googlePlayPurchaseError("google_play_purchase_billing_error"),
    googlePlayPurchaseItemAlreadyOwned("google_play_purchase_item_already_owned"),
    googlePlayPurchaseItemNotOwned("google_play_purchase_item_not_owned"),
    triggerGooglePlayPurchaseFailedRebootDialog("trigger_google_play_purchase_failed_reboot_dialog"),
    triggerGooglePlayPurchaseFailedRetryDialog("trigger_google_play_purchase_failed_retry_dialog"),
    triggerContactUsDialog("trigger_contact_us_dialog"),
    purchaseFailedItemAlreadyOwned("purchase_failed_item_already_owned"),
    sendEmailAfterGooglePlayPurchaseFailed("send_email_after_google_play_purchase_failed"),
    setAutoReply("set_auto_reply"),
    setVoiceMail("set_voice_mail"),
    switchAutoReplyCall("switch_auto_reply_call"),
    switchDoNotDisturb("switch_do_not_disturb"),
    saveDoNotDisturb("save_do_not_disturb"),
    saveAutoReplyMessage("save_auto_reply_message"),
    saveDoNotDisturbAutoReplyMesage("save_do_not_disturb_auto_reply_message"),
    addMembers("add_members"),
    /**
     * deleteSchedule yields the plural "delete_schedules", while the nearby
     * saveIndividualSchedule, editSchedule and addSchedule all use singular forms in their
     * strings.
     */
    deleteSchedule("delete_schedules"),
    saveIndividualSchedule("save_individual_schedule"),
    /**
     * inviteMembers maps to "add_more", not "invite_members". The string "add_members" belongs to
     * addMembers three lines up, and "invite_team_members" belongs to inviteTeamMembers, so these
     * three constants each emit different text despite overlapping identifiers.
     */
    inviteMembers("add_more"),
    editSchedule("edit_schedule"),
    /**
     * addSchedule yields "add_a_schedule", with an article the identifier does not have.
     */
    addSchedule("add_a_schedule"),
    checkApplicationStatus("check_application_status"),
    applyForeignNumber("apply_foreign_number"),
    submitVerifyCodeNumberDocument("submit_verify_code_number_document"),
    clickVoipSwitch("click_voip_switch"),
    pickStartTime("pick_start_time"),
    pickEndTime("pick_end_time"),
    saveScheduleTime("save_schedule_time"),
    /**
     * didNotPickEndTime emits "have_not_picked_end_time". The string is worded differently from
     * the identifier, so case conversion alone cannot map one to the other.
     */
    didNotPickEndTime("have_not_picked_end_time"),
    confirmScheduleTime("confirm_schedule_time"),
    /**
     * Both playButton and recordButton on the next line gain a "click_" prefix in their strings,
     * giving "click_play_button" and "click_record_button".
     */
    playButton("click_play_button"),
    recordButton("click_record_button"),
    clickGreetingSwitch("click_greeting_switch"),
    selectRingtone("select_ringtone"),
    selectAreaCodeType("select_area_code_type"),
    sentFirstMessage("sent_first_message"),
    gotoAmazonPurchase("goto_amazon_purchase"),
    gotoSamsungPurchase("goto_samsung_purchase"),
    otherPurchase("other_purchase"),
    predictValue("predict_value"),
    /**
     * Unlike gotoGooglePlayPurchase, this goto identifier maps to a string beginning "go_to_",
     * namely "go_to_sender_id_google_form". gotoVerifyCodeNumberForm below does the same.
     */
    gotoSenderIdGoogleForm("go_to_sender_id_google_form"),
    specialPromotionPlan("special_promotion_plan"),
    purchaseSpecialPromotionPlanSuccess("purchase_special_promotion_plan_success"),
    verifyCodeNumberCountryNotSupported("verify_code_number_country_not_supported"),

    gotoVerifyCodeNumberForm("go_to_verify_code_number_form"),
    skipForeignNumberDocumentForm("skip_foreign_number_document_form"),
    visitVirtualReceptionistPage("visit_virtual_receptionist_page"),
    addRootMenu("add_root_menu"),
    addMenu("add_menu"),
    updateMenu("update_menu"),
    deleteMenu("delete_menu"),
    addMenuFailed("add_menu_failed"),
    updateMenuFailed("update_menu_failed"),
    deleteMenuFailed("delete_menu_failed"),
    visitCallForwardingPage("visit_call_forwarding_page"),
    changeListOrder("change_list_order"),
    changeCallForwardingMode("change_call_forwarding_mode"),
    forceSignOut("force_sign_out"),
    signInAgainAfterForceSignOut("sign_in_again_after_force_sign_out"),
    resetPasswordAfterForceSignOut("reset_password_after_force_sign_out"),
    choosePaidPlanAfterTryingFreePlan("choose_paid_plan_after_trying_free_plan"),
    failToSearchMoreNumbers("fail_to_search_more_numbers"),
    /**
     * The A and B suffixes carry through to the strings in lowercase, "purchase_random_number_a"
     * and "purchase_random_number_b", each as a single-letter segment after the last underscore.
     */
    purchaseRandomNumberA("purchase_random_number_a"),
    purchaseRandomNumberB("purchase_random_number_b"),
    visitInternationalServicePage("visit_international_service_page"),
    visitBuyExtraCreditsPage("visit_buy_extra_credits_page"),
    clickPurchaseButton("click_purchase_button"),
    /**
     * oldGetPlanPage and newGetPlanPage map to "old_get_plan_page" and "new_get_plan_page". Both
     * are distinct from goToGetPlanPage's "go_to_get_plan_page", declared further down.
     */
    oldGetPlanPage("old_get_plan_page"),
    newGetPlanPage("new_get_plan_page"),
    directlyPurchase("directly_purchase"),
    confirmAppReview("confirm_app_review"),
    cancelAppReview("cancel_app_review"),

    clickAddDocumentsIcon("click_add_documents_icon"),
    clickAddDocumentsButton("click_add_documents_button"),
    /**
     * uploadedPdf ("uploaded_pdf") and uploadPdfCompleted near the top ("upload_pdf_completed")
     * are separate constants with separate strings. Likewise, uploadedImage on the next line is
     * separate from uploadImage ("upload_image") declared earlier.
     */
    uploadedPdf("uploaded_pdf"),
    uploadedImage("uploaded_image"),
    presentCamera("present_camera"),
    presentPhotoPicker("present_photo_picker"),
    presentCropViewController("present_crop_view_controller"),
    presentDocumentPicker("present_document_picker"),
    sendButtonTapped("send_button_tapped"),
    checkPermissionAndSendFax("check_permission_and_send_fax"),
    notificationPermissionGranted("notification_permission_granted"),
    sentFaxDelivered("sent_fax_delivered"),
    receivedFax("received_fax"),
    chosenSendOnly("chosen_send_only"),
    chosenSendAndReceive("chosen_send_and_receive"),
    goToMainTabPage("go_to_main_tab_page"),
    goToGetPlanPage("go_to_get_plan_page"),
    goToEnterPasswordSignInPage("go_to_enter_password_sign_in_page"),
    goToOtherQuestionsPage("go_to_other_questions_page"),
    goToRequestARefundPage("go_to_request_a_refund_page"),
    goToCloseAccountPage("go_to_close_account_page"),
    goToDeleteAccountPage("go_to_delete_account_page"),
    goToUpgradeFreePlanPage("go_to_upgrade_free_plan_page"),
    goToContactUsPage("go_to_contact_us_page"),
    goToFaxInfoPreviewPage("go_to_fax_info_preview_page"),
    dismissWithCheck("dismiss_with_check"),
    onImageCaptureFailed("on_image_capture_failed"),
    processPictureUri("process_picture_uri"),
    goToCropImagePage("go_to_crop_image_page"),
    goToPreviewDocumentPage("go_to_preview_document_page"),
    saveImage("save_image"),
    launchCropImageActivity("launch_crop_image_activity"),
    loadFax("load_fax"),
    loadFaxFailed("load_fax_failed"),
    loadImageFromUri("load_image_from_uri"),
    loadImageFromUrl("load_image_from_url"),
    onActivityResult("on_activity_result"),
    activityResultNotOk("activity_result_not_ok"),
    processCroppedImageUrl("process_cropped_image_url"),
    invalidActivityResult("invalid_activity_result"),
    onViewCreated("on_view_created"),
    onAttach("on_attach"),
    goToCropImagePageAfterViewCreated("go_to_crop_image_page_after_view_created"),
    goToPreviewDocumentPageAfterViewCreated("go_to_preview_document_page_after_view_created"),
    onAttachedNotNull("on_attached_not_null"),
    pickImage("pick_image"),
    pickFile("pick_file"),
    clickSwitchButton("click_switch_button"),
    createFaxItem("create_fax_item"),
    historyButtonTapped("history_button_tapped"),
    disableSendButton("disable_send_button"),
    enableSendButton("enable_send_button"),
    setFax("set_fax"),
    onCreateView("on_create_view"),
    onDestroyView("on_destroy_view"),
    onCreate("on_create"),
    onResume("on_resume"),
    dismissDialogBeforeDestroy("dismiss_dialog_before_destroy"),
    readPdfError("read_pdf_error"),
    onPdfEncrypted("on_pdf_encrypted"),
    convertPdfToBitmap("convert_pdf_to_bitmap"),
    clickAddButton("click_add_button"),
    setBitmaps("set_bitmaps"),
    checkPdfEncrypted("check_pdf_encrypted"),
    convertDocToPdf("convert_doc_to_pdf"),
    convertDocxToPdf("convert_docx_to_pdf"),
    testSaveRandomPDF("test_save_random_pdf"),
    setAccountInfo("set_account_info"),
    activityResultDataNull("activity_result_data_null"),
    setImage("set_image"),
    getImageBitmapFailed("get_image_bitmap_failed"),
    getGreyScaledImage("get_grey_scaled_image"),
    saveGreyScaledImage("save_grey_scaled_image"),
    displayImage("display_image"),
    clickCrop("click_crop"),
    cropImageResultOk("crop_image_result_ok"),
    cropImageResultError("crop_image_result_error"),
    cropImageResultNull("crop_image_result_null"),
    clickDownload("click_download"),
    openPdf("open_pdf"),
    openPdfFailed("open_pdf_failed"),
    clickResendVerificationCode("click_resend_verification_code"),
    onFaxReceivedFromFaxViewer("on_fax_received_from_fax_viewer"),
    upgradeFreePlanNotShown("upgrade_free_plan_not_shown"),
    selectReceiveTab("select_receive_tab"),
    handleIntent("handle_intent"),
    getAppDirFailed("get_app_dir_failed"),
    storeDocumentFile("store_document_file"),
    saveImageFailed("save_image_failed"),
    setAccountId("set_account_id"),
    initAndOpenApp("init_and_open_app"),
    handleRemoteConfig("handle_remote_config"),
    setupUserToken("setup_user_token"),
    createTempAccount("create_temp_account"),
    createTempAccountSuccess("create_temp_account_success"),
    createTempAccountFailed("create_temp_account_failed"),
    registerFreeCreditsAccount("register_free_credits_account"),
    registerFreeCreditsSuccess("register_free_credits_success"),
    registerFreeCreditsEmptyAccount("register_free_credits_empty_account"),
    registerFreeCreditsFailed("register_free_credits_failed"),
    registerFreeCreditsFailedOrOtherStatus("register_free_credits_failed_or_other_status"),
    registerFreeCreditsCallbackFailure("register_free_credits_callback_failure"),
    registerFreeCreditsResponseFailure("register_free_credits_response_failure"),
    checkUserOnServer("check_user_on_server"),
    sendFaxSuccess("send_fax_success"),
    sendFaxFailedNotEnoughCredits("send_fax_failed_not_enough_credits"),
    sendFaxFailedInvalidNumber("send_fax_failed_invalid_number"),
    sendFaxFailedAccountInactive("send_fax_failed_account_inactive"),
    sendFaxFailedOtherReasons("send_fax_failed_other_reasons"),
    faxInfoSendButtonTapped("fax_info_send_button_tapped"),
    onFailureOrOtherStatuses("on_failure_or_other_statuses"),
    /**
     * The identifier's "popUp" splits into "pop_up" in the string, unlike signInUser, where two
     * capitalised words were merged into "signin".
     */
    popUpGoogleRatingRequestSuccess("pop_up_google_rating_request_success"),
    popUpGoogleRatingFlowSuccess("pop_up_google_rating_flow_success"),
    isGoodTimeToAsk("is_good_time_to_ask"),
    notGoodTimeToAsk("not_good_time_to_ask"),
    upgradeFreeNew("upgrade_free_new"),
    upgradeFreeOld("upgrade_free_old"),
    pullFaxAndGetUserInfoIfNeeded("pull_fax_and_get_user_info_if_needed"),
    pullFaxSuccess("pull_fax_success"),
    startSyncFaxesTask("start_sync_faxes_task"),
    syncFaxesTaskError("sync_faxes_task_error"),
    pullFaxOnFailureOrOtherStatuses("pull_fax_on_failure_or_other_statuses"),
    pullFaxOnFailedStatus("pull_fax_on_failed_status"),
    swipeToDeleteFax("swipe_to_delete_fax"),
    deleteFaxOnServerSuccess("delete_fax_on_server_success"),
    deleteFaxOnServerFailed("delete_fax_on_server_failed"),
    reloadInbox("reload_inbox"),
    onBillingSetupFinished("on_billing_setup_finished"),
    onReceive("on_receive"),
    showPromotion("show_promotion"),
    onMessageReceived("on_message_received"),
    handleRemoteMessage("handle_remote_message"),
    handleAction("handle_action"),
    checkNotificationPermission("check_notification_permission"),
    deliveredFax("delivered_fax"),
    sendingFax("sending_fax"),
    showInboxItemView("show_inbox_item_view"),
    setPurchaseButtons("set_purchase_buttons"),
    goToNextPage("go_to_next_page"),
    sendOverwriteUserRequest("send_overwrite_user_request"),
    checkForNeedToAskForRating("check_for_need_to_ask_for_rating"),
    /**
     * The semicolon after this last constant ends the constant list. A new event added after it
     * must move the semicolon and also be appended to the array in allEvents; otherwise values()
     * will include it but allEvents will not.
     */
    refreshRetrofitInstance("refresh_retrofit_instance");


    /**
     * Holds the string passed to the constructor. Because it is public and final, callers read it
     * directly and cannot reassign it. With no setter in the enum, the mapping from each constant
     * to its string is fixed for the life of the program.
     */
    public final String eventName;

    /**
     * Enum constructors are implicitly private, so the only instances are the constants above,
     * each built once when the enum class is initialised. The argument is stored as given; nothing
     * here checks it for null, emptiness or duplication against other constants' strings.
     */
    AnalyticsEvent(String eventName) {
        this.eventName = eventName;
    }

    /**
     * Builds a new array on each call from the explicit list below, so a caller that sorts or
     * overwrites entries changes only its own copy. The contents and order come from that list
     * rather than from the declarations. values() would follow the enum directly, whereas this
     * method returns only the constants named in the initializer, in the order written there.
     */
    public static AnalyticsEvent[] allEvents() {
        return new AnalyticsEvent[]{initAppsFlyer, acknowledgePurchase, uploadPdfCompleted,
                requestFailed, handleNotification, takePicture, extractData, clickBackInPaymentPage,
                clickBackInUpgradeFreePlan, consumeProduct, createFakeTempUser, createUser, debugLog,
                getCapabilityToken, getMobileNumbers, getUserInfo, getUserInfoFailed, getUserInfoWithDialog,
                gotoGooglePlayPurchase, gotoStripePurchase, handlePendingPurchase, hasUser, view, openApp,
                overwriteUser, queryIAPProduct, registerDeviceID, reportException, signInUser, tryingBuyPlan,
                updatePushNotificationToken, verifyGooglePlayPurchase, verifyPurchase, verifyPurchaseFailed,
                verifyPurchaseSuccess, visitedMainTab, resetPassword, sendVerifyCode, visitedPaymentPage,
                openPermissionForContact, openPermissionForPhotoAccess, openPermissionForCamera, coachMarkFinished,
                uploadPicture, openPermissionForFileAccess, logoutAccount, sendContactUs, saveAccountInfo,
                closeAccount, deleteAccount, savePhoto, agreeToShowAppReview, showAppRatingPopup,
                selectAppRatingOptions, showSamsungRatingPopup, prepareSamsungRatingPopup,
                showAppReviewDialog, showHybridRatingPopup, showGooglePlayStorePage, tryAccountPlan, sendFeedback,
                cancelPaypalAccount, sendTextMessage, receiveTextMessage, receiveTelnyxFirebaseMessageFailed,
                inviteTeamMembers, deleteTeamMember, updateSchedule, tryFreeTrial, verifyAmazonPurchase,
                verifySamsungPurchase, enableAddOnFeature, responseSuccessful, responseNotSuccessful, responseNullBody,
                responseResultSuccess, responseResultNotSuccess, requestRatingEmail, requestRatingEmailSuccess,
                requestRatingEmailFailed, deleteFax, pullFax, getRandomUsLocalNumberFailed,
                requestPromotionNotification, requestPromotionNotificationSuccess, requestPromotionNotificationFailed,
                getRandomUsLocalNumberAndGoToGetPlanPage, registerCall, callPermissionGranted, callPermissionDenied,
                callStatusChange, makeCall, makeConferenceCall, receiveCall, answerCall, rejectCall, holdCall, muteCall,
                hangUpCall, disconnectCall, testReceiveCall, registerFreeCredits, sendFax, uploadImage, uploadDocx,
                uploadDocxSuccess, goToSendFaxPage, onImageUploaded, makeChat, addContact, editContact, buyPlan,
                buyCredits, tryingBuyCredits, purchaseCanceled, purchaseFailed, stripePurchaseSuccessViaEmail,
                purchaseSuccess, onHandlePurchaseResult, googlePlayPurchaseServiceTimeout,
                googlePlayPurchaseFeatureNotSupported, googlePlayPurchaseServiceDisconnected, googlePlayPurchaseServiceUnavailable,
                googlePlayPurchaseBillingUnavailable, googlePlayPurchaseItemUnavailable, googlePlayPurchaseDeveloperError,
                googlePlayPurchaseError, googlePlayPurchaseItemAlreadyOwned, googlePlayPurchaseItemNotOwned,
                triggerGooglePlayPurchaseFailedRebootDialog, triggerGooglePlayPurchaseFailedRetryDialog,
                triggerContactUsDialog, purchaseFailedItemAlreadyOwned, sendEmailAfterGooglePlayPurchaseFailed,
                setAutoReply, setVoiceMail, switchAutoReplyCall, switchDoNotDisturb, saveDoNotDisturb,
                saveAutoReplyMessage, saveDoNotDisturbAutoReplyMesage, addMembers, deleteSchedule,
                saveIndividualSchedule, inviteMembers, editSchedule, addSchedule, checkApplicationStatus, applyForeignNumber,
                submitVerifyCodeNumberDocument, clickVoipSwitch, pickStartTime, pickEndTime,
                saveScheduleTime, didNotPickEndTime, confirmScheduleTime, playButton,
                recordButton, clickGreetingSwitch, selectRingtone, selectAreaCodeType,
                sentFirstMessage, gotoAmazonPurchase, gotoSamsungPurchase, otherPurchase, predictValue,
                gotoSenderIdGoogleForm, specialPromotionPlan, purchaseSpecialPromotionPlanSuccess, verifyCodeNumberCountryNotSupported,
                gotoVerifyCodeNumberForm, skipForeignNumberDocumentForm,
                visitVirtualReceptionistPage, addRootMenu, addMenu, updateMenu, deleteMenu, addMenuFailed, updateMenuFailed, deleteMenuFailed,
                visitCallForwardingPage, changeListOrder, changeCallForwardingMode,
                forceSignOut, signInAgainAfterForceSignOut, resetPasswordAfterForceSignOut, choosePaidPlanAfterTryingFreePlan,
                failToSearchMoreNumbers, purchaseRandomNumberA, purchaseRandomNumberB, visitInternationalServicePage,
                visitBuyExtraCreditsPage, clickPurchaseButton, oldGetPlanPage, newGetPlanPage, directlyPurchase,
                confirmAppReview, cancelAppReview,
                clickAddDocumentsIcon, clickAddDocumentsButton, uploadedPdf, uploadedImage,
                presentCamera, presentPhotoPicker, presentCropViewController, presentDocumentPicker,
                sendButtonTapped, checkPermissionAndSendFax, notificationPermissionGranted,
                sentFaxDelivered, receivedFax, chosenSendOnly, chosenSendAndReceive, goToMainTabPage,
                goToGetPlanPage, goToEnterPasswordSignInPage, goToOtherQuestionsPage, goToRequestARefundPage,
                goToCloseAccountPage, goToDeleteAccountPage, goToUpgradeFreePlanPage, goToContactUsPage,
                goToFaxInfoPreviewPage, dismissWithCheck, onImageCaptureFailed, processPictureUri, goToCropImagePage,
                goToPreviewDocumentPage, saveImage, launchCropImageActivity, loadFax, loadFaxFailed, loadImageFromUri,
                loadImageFromUrl, onActivityResult, activityResultNotOk, processCroppedImageUrl, invalidActivityResult,
                onViewCreated, onAttach, goToCropImagePageAfterViewCreated, goToPreviewDocumentPageAfterViewCreated,
                onAttachedNotNull, pickImage, pickFile, clickSwitchButton, createFaxItem,
                historyButtonTapped, disableSendButton, enableSendButton, setFax, onCreateView,
                onDestroyView, onCreate, onResume, dismissDialogBeforeDestroy, readPdfError,
                onPdfEncrypted, convertPdfToBitmap, clickAddButton, setBitmaps, checkPdfEncrypted,
                convertDocToPdf, convertDocxToPdf, testSaveRandomPDF, setAccountInfo, activityResultDataNull,
                setImage, getImageBitmapFailed, getGreyScaledImage, saveGreyScaledImage, displayImage, clickCrop,
                cropImageResultOk, cropImageResultError, cropImageResultNull, clickDownload, openPdf, openPdfFailed,
                clickResendVerificationCode, onFaxReceivedFromFaxViewer, upgradeFreePlanNotShown, selectReceiveTab,
                handleIntent, getAppDirFailed, storeDocumentFile, saveImageFailed, setAccountId, initAndOpenApp,
                handleRemoteConfig, setupUserToken,
                createTempAccount, createTempAccountSuccess, createTempAccountFailed, registerFreeCreditsAccount,
                registerFreeCreditsSuccess, registerFreeCreditsEmptyAccount, registerFreeCreditsFailed,
                registerFreeCreditsFailedOrOtherStatus, registerFreeCreditsCallbackFailure,
                registerFreeCreditsResponseFailure, checkUserOnServer, sendFaxSuccess,
                sendFaxFailedNotEnoughCredits, sendFaxFailedInvalidNumber, sendFaxFailedAccountInactive,
                sendFaxFailedOtherReasons, faxInfoSendButtonTapped, onFailureOrOtherStatuses,
                popUpGoogleRatingRequestSuccess, popUpGoogleRatingFlowSuccess, isGoodTimeToAsk, notGoodTimeToAsk,
                upgradeFreeNew, upgradeFreeOld, pullFaxAndGetUserInfoIfNeeded, pullFaxSuccess, startSyncFaxesTask,
                syncFaxesTaskError, pullFaxOnFailureOrOtherStatuses, pullFaxOnFailedStatus,
                swipeToDeleteFax, deleteFaxOnServerSuccess, deleteFaxOnServerFailed,
                reloadInbox, onBillingSetupFinished, onReceive, showPromotion, onMessageReceived, handleRemoteMessage,
                handleAction, checkNotificationPermission, deliveredFax, sendingFax, showInboxItemView, setPurchaseButtons,
                goToNextPage, sendOverwriteUserRequest, checkForNeedToAskForRating, refreshRetrofitInstance
        };
    }

    /**
     * Declared final so that no constant-specific class body can override it, which makes every
     * constant print as its eventName. This affects string concatenation, String.valueOf and log
     * output. It does not affect name(), which still returns the identifier, or equality, hashing
     * and switch, which use the constant itself.
     */
    @Override
    public final String toString() {
        // Returns the stored string reference directly. For example,
        // acknowledgePurchase.toString() gives "acknowledge_purchase", and "event=" +
        // acknowledgePurchase gives "event=acknowledge_purchase".
        return eventName;
    }

}
