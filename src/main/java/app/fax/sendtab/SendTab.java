/*
 * Drives the send-a-fax screen: it builds a form with the recipient number, cover page fields and
 * a reorderable attachment list, collects pages from the camera, gallery, files or another app,
 * and packs everything into a Bundle holding a Fax for a preview screen. Work that needs the view,
 * such as opening a shared PDF or image or loading a saved fax, is stored in a pending task field
 * when the view is missing and is run and cleared in onViewCreated or onAttach. buildFaxBundle
 * writes the form into the shared fax field, and loadFax reads it back. Both store page uris and
 * upload URLs as two parallel lists in the same index order. Results from the screens it opens
 * come back through launchers, each tagged with its own LauncherResultHandler number, or through
 * onActivityResult on older Android versions.
 */
package app.fax.sendtab;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Executors;
import com.facebook.internal.p0_2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.ironsource.rr;
import com.ironsource.vs;
import com.kyleduo.switchbutton.SwitchButton;
import com.syveza.fax.R;
import com.syveza.fax.models.Fax;
import com.syveza.fax.models.UserAccount;
import com.syveza.fax.tabs.MainTab;
import com.syveza.fax.views.EditImage;

import app.actions.DialogButtonListener;
import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.DialogManager;
import app.analytics.LogTag;
import app.analytics.Navigation;
import app.analytics.SimpleDataStore;
import app.billing2.ServerApi;
import app.core.AppContextHolder;
import app.dialogs.DialogDismisser;
import app.dispatch.TaskCallback;
import app.fax.ui.AttachmentAdapter;
import app.fax.ui.AttachmentReorderCallback;
import app.listeners.TrackedFragment;
import app.scroll.StickyViewScrollListener;
import app.upload.ImageUploadListener;
import app.util.AppUtils;
import app.watchers.CountryCodeTextWatcher;
import app.watchers.FaxNumberTextWatcher;
import ads.callbacks.DialogItemClickListener;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Fragment for the send form. It implements ImageUploadListener so that processCroppedImage can
 * pass itself as the listener to ServerApi.uploadImage.
 */
public class SendTab extends TrackedFragment implements ImageUploadListener {

    public final static AnalyticsManager analytics = AnalyticsManager.getInstance();
    public NestedScrollView scrollView;
    public EditText attentionInput;
    public EditText companyInput;
    public EditText subjectInput;
    public EditText commentsInput;
    public Button sendButton;
    public TextInputLayout faxNumberLayout;
    public EditText faxNumberInput;

    public SwitchButton coverPageSwitch;
    /**
     * Fax being edited. createFax sets it, onViewCreated clones it from MainTab.pendingFax, and
     * buildFaxBundle fills it. It stays null until one of these runs, and loadFax shows an error
     * if it is still null.
     */
    public Fax fax;

    /**
     * Null until onCreateView runs. loadFax checks this field to decide whether to defer its work
     * to onViewCreated.
     */
    public View rootView = null;

    public AttachmentAdapter attachmentAdapter;

    /**
     * Deferred tasks. Each is run once when its lifecycle point arrives and is then set to null so
     * it cannot run again. loadFax sets pendingViewReady, and handleIncomingIntent sets the PDF
     * and image tasks.
     */
    public PhotoCaptureTask pendingViewReady = null;
    public PendingAttachTask pendingAttach = null;
    public PreviewOpenTask pendingPdfAction = null;
    public PreviewOpenTask pendingImageAction = null;

    /**
     * Runs a task stored for attach time and then clears it, so a later attach does not repeat it.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (pendingAttach != null) {
            analytics.logEvent(LogTag.sendTab, AnalyticsEvent.onAttachedNotNull);
            pendingAttach.run();
            pendingAttach = null;
        }
    }

    public int editedPageIndex;
    public Uri pendingImageUri;
    public TextView troubleshootingText;

    /**
     * The launchers are created as field initializers because AndroidX requires
     * registerForActivityResult to be called before the fragment is created. Each launcher passes
     * a distinct index (0 to 6) to LauncherResultHandler, which selects the result branch. Indices
     * 7 to 9 are taken by the attachment adapter's handlers below.
     */
    public final ActivityResultLauncher<Intent> editImageLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new LauncherResultHandler(this, 0));
    public final ActivityResultLauncher<Intent> cropImageLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new LauncherResultHandler(this, 1));
    /**
     * The camera launcher uses the contract s.e_2(0) instead of StartActivityForResult, so its
     * launcher is declared without a type argument.
     */
    public final ActivityResultLauncher cameraLauncher = registerForActivityResult(new s.e_2(0), new LauncherResultHandler(this, 2));
    public final ActivityResultLauncher<Intent> photoPickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new LauncherResultHandler(this, 3));
    public final ActivityResultLauncher<Intent> previewFileLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new LauncherResultHandler(this, 4));
    public final ActivityResultLauncher<Intent> pdfPickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new LauncherResultHandler(this, 5));

    public final ActivityResultLauncher<Intent> sendFaxLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new LauncherResultHandler(this, 6));

    public static int pendingUploadCount = 0;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it to the container.
        rootView = inflater.inflate(R.layout.tab_send, container, false);

        // cover page details
        scrollView = rootView.findViewById(R.id.nested_scroll_view);
        LinearLayout coverPageLL = scrollView.findViewById(R.id.ll_cover_page_details);
        attentionInput = coverPageLL.findViewById(R.id.et_attention);
        companyInput = coverPageLL.findViewById(R.id.et_company);
        subjectInput = coverPageLL.findViewById(R.id.et_subject);
        commentsInput = coverPageLL.findViewById(R.id.et_comments);

        sendButton = rootView.findViewById(R.id.btn_send);

        // fax number selection menu views
        LinearLayout faxSelectLL = scrollView.findViewById(R.id.ll_send_fax_container);
        LinearLayout faxNumberLL = faxSelectLL.findViewById(R.id.ll_fax_number_container);
        faxNumberLayout = faxNumberLL.findViewById(R.id.til_fax_number);
        faxNumberInput = faxNumberLL.findViewById(R.id.et_fax_number);
        // Watchers run in the order they are added, so FaxNumberTextWatcher sees each edit before
        // the formatting and country-code watchers added below.
        faxNumberInput.addTextChangedListener(new FaxNumberTextWatcher(this, 1));
        CountryCodePicker countryPicker = faxNumberLL.findViewById(R.id.country_code_picker);
        // The fully qualified name is needed because a different AppUtils, app.util.AppUtils, is
        // imported. This call sets the picker's starting country.
        countryPicker.setCountryForNameCode(app.analytics.AppUtils.getCountryCode());
        faxNumberInput = faxNumberLL.findViewById(R.id.et_fax_number);
        // Without arguments, PhoneNumberFormattingTextWatcher formats the digits for the device's
        // default locale country as the user types.
        faxNumberInput.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        faxNumberInput.addTextChangedListener(new CountryCodeTextWatcher(countryPicker, 1));
        // The country-change listener gets both the picker and the number field, so a new country
        // can be applied to the typed number.
        countryPicker.setOnCountryChangeListener(new TaskCallback(13, countryPicker, faxNumberInput));

        AppBarLayout appBarLayout = rootView.findViewById(R.id.app_bar_layout);
        NestedScrollView nestedScrollView = rootView.findViewById(R.id.nested_scroll_view);
        View addAttachmentButton = rootView.findViewById(R.id.layout_add_attachment);
        View stickyAddAttachmentButton = rootView.findViewById(R.id.layout_add_attachment_sticky);

        // The listener gets the in-list add button, the app bar and the sticky copy inside the app
        // bar, so it can react to scroll position with both add-attachment views.
        StickyViewScrollListener scrollListener = new StickyViewScrollListener(addAttachmentButton, appBarLayout, stickyAddAttachmentButton, 9);
        nestedScrollView.setOnScrollChangeListener(scrollListener);

        LinearLayout coverPageInfo = rootView.findViewById(R.id.ll_cover_page_details);
        View coverPageTypeSelect = rootView.findViewById(R.id.ll_cover_page_select);
        coverPageSwitch = coverPageTypeSelect.findViewById(R.id.switchButton);
        // The cover page is on by default. CoverPageSwitchListener gets the cover details
        // container so it can respond to toggling.
        coverPageSwitch.setChecked(true);
        coverPageSwitch.setOnCheckedChangeListener(new CoverPageSwitchListener(this, coverPageInfo));

        NestedScrollView scrollViewLL = rootView.findViewById(R.id.nested_scroll_view);
        LinearLayout llSendFaxContainer = scrollViewLL.findViewById(R.id.ll_send_fax_container);

        // Indices 1 to 3 of SendTabClickListener serve the three add-attachment entry points: the
        // in-list icon, the in-list button and the sticky icon. Index 4 is the send button and
        // index 0 is the troubleshooting link.
        llSendFaxContainer.findViewById(R.id.layout_add_attachment)
                .findViewById(R.id.ib_add_attachment)
                .setOnClickListener(new SendTabClickListener(this, 1));

        llSendFaxContainer.findViewById(R.id.button_add_attachment)
                .setOnClickListener(new SendTabClickListener(this, 2));

        AppBarLayout appBarLayout2 = rootView.findViewById(R.id.app_bar_layout);
        LinearLayout layoutAddAttachmentSticky = appBarLayout2.findViewById(R.id.layout_add_attachment_sticky);
        View addAttachmentStickyButton = layoutAddAttachmentSticky.findViewById(R.id.ib_add_attachment);

        addAttachmentStickyButton.setOnClickListener(new SendTabClickListener(this, 3));

        RecyclerView recyclerView = rootView.findViewById(R.id.attachment_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        attachmentAdapter = new AttachmentAdapter();
        // The edit, delete and reorder-tip callbacks continue the LauncherResultHandler numbering
        // after the launchers' 0 to 6.
        attachmentAdapter.editHandler = new LauncherResultHandler(this, 7);
        attachmentAdapter.deleteHandler = new LauncherResultHandler(this, 8);
        attachmentAdapter.reorderTipHandler = new LauncherResultHandler(this, 9);
        recyclerView.setAdapter(attachmentAdapter);

        // Drag-to-reorder changes the order of attachmentAdapter.uris. buildFaxBundle copies that
        // order as the fax's page order.
        ItemTouchHelper touchHelper = new ItemTouchHelper(
                new AttachmentReorderCallback(attachmentAdapter));
        touchHelper.attachToRecyclerView(recyclerView);

        // Header
        AppUtils.setTexts(rootView, getActivity(), R.id.toolbar_title, R.string.send_a_fax, R.id.toolbar_left, R.string.history);
        AppBarLayout toolbar = rootView.findViewById(R.id.app_bar_layout);
        TextView btnHistory = toolbar.findViewById(R.id.main_toolbar).findViewById(R.id.toolbar_left);
        btnHistory.setOnClickListener(new p0_2(btnHistory, 11));

        sendButton.setOnClickListener(new SendTabClickListener(this, 4));
        troubleshootingText = rootView.findViewById(R.id.send_a_fax_troubleshooting);
        Intent launchingIntent = getActivity().getIntent();
        // The troubleshooting link is shown only when the hosting activity was started with a
        // "status" extra equal to "failed".
        if (launchingIntent.getStringExtra("status") != null && "failed".equals(launchingIntent.getStringExtra("status"))) {
            troubleshootingText.setVisibility(View.VISIBLE);
        }
        troubleshootingText.setOnClickListener(new SendTabClickListener(this, 0));

        return rootView;
    }

    /**
     * Returns true when adding newPage pages to count existing pages stays within the limit, and
     * shows a dialog and returns false otherwise. The limit defaults to 200. When rr.A() is true
     * and the user is not a free or ads user, the limit becomes the stored "account_free_credits"
     * value. For example, with 3 pages and 1 new page the total is 4, which passes at 200. With 2
     * credits and 2 pages the total is 3, which is over 2 and fails.
     */
    public boolean checkPageLimit(int newPage, FragmentActivity activity, int count) {
        boolean isLimitReached = false;
        int pageLimit = 200;
        int pageCount = count;
        int totalPageCount = newPage + pageCount;
        if (rr.A()) {
            if (!UserAccount.getInstance().isFreeOrAdsUser()) {
                pageLimit = SimpleDataStore.getInstance().getInt("account_free_credits");
            }
        }

        // The comparison is strictly greater, so the limit itself is allowed. With a limit of 200,
        // 199 existing pages plus 1 gives 200 and passes.
        if (totalPageCount > pageLimit) {
            isLimitReached = true;
            if (rr.A() && !UserAccount.getInstance().isFreeOrAdsUser()) {
                String title = activity.getString(R.string.fake_account_document_page_limit);
                String message;
                int credits = SimpleDataStore.getInstance().getInt("account_free_credits");
                int usedPageCount = pageCount;

                // Codes to display the proper message to user depending how many credits are left
                if (credits >= 2) {
                    message = activity.getString(SimpleDataStore.getInstance().getBoolean("is_new_device") ?
                            R.string.fake_account_document_page_limit_message_new_device :
                            R.string.fake_account_document_page_limit_message_old_device, credits, usedPageCount);
                } else if (credits == 1) {
                    message = activity.getString(SimpleDataStore.getInstance().getBoolean("is_new_device") ? R.string.fake_account_document_one_credit_message_new_device :
                            R.string.fake_account_document_one_credit_message_old_device, usedPageCount);
                } else {
                    message = activity.getString(SimpleDataStore.getInstance().getBoolean("is_new_device") ? R.string.fake_account_document_zero_credits_new_device :
                            R.string.fake_account_document_zero_credits_old_device);
                }
                String positiveBtnText = activity.getResources().getString(R.string.upgrade);
                // On a new device the negative button text is passed as null instead of the
                // sign-in label.
                String negativeBtnText = SimpleDataStore.getInstance().getBoolean("is_new_device") ? null : activity.getString(R.string.sign_in);
                DialogManager.showTwoButtonDialog(activity, title, message, positiveBtnText, negativeBtnText, new vs(15, this, activity), new DialogButtonListener(activity, 2));
            } else {
                // This branch runs when rr.A() is false or the user is a free or ads user. The
                // current pageLimit is formatted into the message.
                DialogManager.showSimpleAlert(activity.getString(R.string.fake_account_document_page_limit_paid_user, pageLimit), activity, null, null);
            }
        }

        return !isLimitReached;
    }

    public void clickAddAttachment(View view) {
        if (view instanceof ImageButton) {
            AnalyticsManager.getInstance().logEvent(getLogTag(), AnalyticsEvent.clickAddDocumentsIcon);
        } else if (view instanceof Button) {
            AnalyticsManager.getInstance().logEvent(getLogTag(), AnalyticsEvent.clickAddDocumentsButton);
        }
        // In this case the user is sent to the upgrade page instead of choosing a file, and the
        // method returns before any limit check or dialog.
        if (rr.A()) {
            if (!UserAccount.getInstance().isFreeOrAdsUser()) {
                Navigation.openUpgradeFreePlan(getActivity());
                return;
            }
        }
        // Checks whether one more page fits on top of the pages already attached.
        int count = attachmentAdapter.uris.size();
        if (!checkPageLimit(1, getActivity(), count)) {
            return;
        }
        final String takePicture = getString(R.string.take_picture);
        final String choosePicture = getString(R.string.choose_picture);
        final String shareItem = getString(R.string.pick_file);
        final String importFromOtherApp = getString(R.string.import_from_other_app);
        CharSequence[] items = new CharSequence[]{takePicture, choosePicture, shareItem, importFromOtherApp};
        items = items.clone();

        AlertDialog.Builder builder = DialogManager.createInfoPopup(getContext(), getString(R.string.upload_file));
        // The click listener gets the item array and the first three labels, so it can tell which
        // option was chosen.
        builder.setItems(items, new DialogItemClickListener(this, items, takePicture, choosePicture, shareItem, 1));
        builder.show();
    }

    /**
     * The SDK version decides the path. API 33 and above asks for notification permission, below
     * API 29 asks for storage permission, and each request passes a PhotoCaptureTask (3 or 4) as
     * its callback. Only the remaining versions go straight to the preview from this method.
     */
    public void checkPermissionAndSend() {
        analytics.logEvent(LogTag.sendTab, AnalyticsEvent.checkPermissionAndSendFax);
        int apiVersion = android.os.Build.VERSION.SDK_INT;

        // On Android 13+ we need the ability to post notifications
        if (apiVersion >= android.os.Build.VERSION_CODES.TIRAMISU) {
            AnalyticsManager.getInstance().logDebugEvent("SendTab", "checkPermissionAndSend()", "ask push notification permission");

            com.facebook.appevents.PermissionRequests.requestPermission(
                    getActivity(), Manifest.permission.POST_NOTIFICATIONS, new PhotoCaptureTask(this, 3));
        } // Below Android 10 we need WRITE_EXTERNAL_STORAGE
        else if (apiVersion < Build.VERSION_CODES.Q) {
            AnalyticsManager.getInstance().logDebugEvent("SendTab", "checkPermissionAndSend()", "ask external storage permission");
            com.facebook.appevents.PermissionRequests.requestPermission(
                    getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    new PhotoCaptureTask(this, 4));

        } else {
            // API 29 to 32 need neither permission here, so the preview opens at once with the
            // bundle built now and returns its result through sendFaxLauncher.
            Navigation.openFaxInfoPreview(getContext(), buildFaxBundle(), sendFaxLauncher);
        }
    }

    /**
     * Starts a fresh Fax from the account's fax number string, replacing any fax already in the
     * field.
     */
    public void createFax() {
        AnalyticsManager.getInstance().logEvent(LogTag.sendTab, AnalyticsEvent.createFaxItem);
        UserAccount.getInstance().getFaxNumber();
        String faxLinkedTo = UserAccount.getInstance().getFaxNumber().getNumber();
        fax = new Fax(faxLinkedTo);
    }

    /**
     * Only swaps the button's background drawable. The click listener set in onCreateView is in
     * place regardless, so this does not decide whether sending works.
     */
    public void enableSendButton() {
        analytics.logEvent(getLogTag(), AnalyticsEvent.enableSendButton);
        sendButton.setBackgroundResource(R.drawable.btn_rounded);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Show tutorial if this is user's first time in the app
        Activity activity = getActivity();
        if (!SimpleDataStore.getInstance().getBoolean("is_coach_mark_showed") && activity != null) {
            // The flag is written before the showcase is shown, so it appears once, even if the
            // fragment resumes again. The cast assumes the host activity is MainTab; any other
            // host throws ClassCastException.
            SimpleDataStore.getInstance().putBoolean("is_coach_mark_showed", true);
            AppUtils.showShowcase((MainTab) getActivity(), activity.findViewById(R.id.toolbar), getString(R.string.coach_mark_introduction), 0);
        }
    }

    public void handleIncomingIntent(Intent launchingIntent) {
        String action = launchingIntent.getAction();
        String type = launchingIntent.getType();

        analytics.logEventWithLabel(LogTag.sendTab, AnalyticsEvent.extractData, String.format("Intent action:%s; Intent type:%s", action, type));

        if ((Intent.ACTION_SEND.equals(action)) && (type != null)) {
            analytics.logEventWithLabel(LogTag.sendTab, AnalyticsEvent.extractData, "Get file from other app");
            // If the intent has no EXTRA_STREAM this is null, and the null is passed on to the
            // task as is.
            Uri data = launchingIntent.getParcelableExtra(Intent.EXTRA_STREAM);

            if ("application/pdf".equals(type)) {
                // When this is called from onViewCreated, getView() already returns the view, so
                // the task runs immediately. The pending field covers calls made before the view
                // exists.
                PreviewOpenTask openPdfTask = new PreviewOpenTask(this, data, 0);
                // Check if view has been created
                if (getView() != null) {
                    // If view available directly perform action
                    openPdfTask.run();
                } else {
                    // Otherwise store action and deal with it in onViewCreated
                    this.pendingPdfAction = openPdfTask;
                }
            } else if (type.startsWith("image/")) {
                PreviewOpenTask openImageTask = new PreviewOpenTask(this, data, 1);
                analytics.logEventWithLabel(LogTag.sendTab, AnalyticsEvent.extractData, String.format("Image Uri: %s", data));

                // Check if view has been created
                if (getView() != null) {
                    openImageTask.run();
                } else {
                    pendingImageAction = openImageTask;
                }
            }
        } else {
            createFax();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A true result from checkActivityResult means the result is rejected. It is logged with
        // its codes and nothing else runs.
        if (AppUtils.checkActivityResult(resultCode, data)) {
            analytics.logEventWithLabel(LogTag.sendTab, AnalyticsEvent.invalidActivityResult, String.format("Request code: %s, Result code: %s", requestCode, resultCode));
            return;
        }

        // Request code 7 is the EditImage result started by openImageEditor below API 30. Newer
        // versions use cropImageLauncher and never arrive here.
        if (requestCode == 6) {
            Bundle extras = data.getExtras();
            if (extras == null) {
                analytics.logEventWithLabel(LogTag.sendTab, AnalyticsEvent.onImageCaptureFailed, "onActivityResult(int, int, Intent), extras is null");
                return;
            }

            Bitmap pictureBitmap = extras.getParcelable("data");
            if (pictureBitmap == null) {
                analytics.logEventWithLabel(LogTag.sendTab, AnalyticsEvent.onImageCaptureFailed, "onActivityResult(int, int, Intent), pictureBitmap is null");
                return;
            }
            // Show progress dialog before saving bitmap into local disk
            DialogManager.showDialogSafely(ServerApi.getProgressDialog(getContext()), false);
            analytics.logEvent(LogTag.sendTab, AnalyticsEvent.saveImage);
            Uri imgUri = AppUtils.saveBitmapToUri(getContext(), pictureBitmap);
            DialogDismisser.dismiss(ServerApi.progressDialog);

            openImageEditor(imgUri);
            // Returning here skips the closing log line, which only request code 7 and unmatched
            // codes reach.
            return;
        } else if (requestCode == 7) {
            // Reads the "imageUri" extra, the same key openImageEditor uses when it starts
            // EditImage.
            Uri imgUri = data.getParcelableExtra("imageUri");
            if (imgUri == null) {
                analytics.logEventWithLabel(LogTag.sendTab, AnalyticsEvent.launchCropImageActivity, "imageUri is null");
                DialogManager.showImageLoadFailed(getActivity());
                return;
            }
            processCroppedImage(imgUri);
        }

        analytics.logEventWithLabel(LogTag.sendTab, AnalyticsEvent.onActivityResult, String.format("Request code: %d", requestCode));
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The activity's intent is read again each time the view is created. Any tasks it produces
        // run below in the same pass.
        handleIncomingIntent(getActivity().getIntent());

        // Pending image and PDF tasks run before pendingViewReady, and the saved MainTab fax is
        // loaded last.
        if (pendingImageAction != null) {
            analytics.logEvent(LogTag.sendTab, AnalyticsEvent.goToCropImagePageAfterViewCreated);
            pendingImageAction.run();
            pendingImageAction = null;
        }

        if (pendingPdfAction != null) {
            analytics.logEvent(LogTag.sendTab, AnalyticsEvent.goToPreviewDocumentPageAfterViewCreated);
            pendingPdfAction.run();
            pendingPdfAction = null;
        }
        if (pendingViewReady != null) {
            pendingViewReady.run();
            pendingViewReady = null;
        }
        // Cloned so edits here do not alter the static MainTab.pendingFax, which is cleared so it
        // loads only once. rootView is set by now, so loadFax does not defer.
        if (MainTab.pendingFax != null) {
            fax = MainTab.pendingFax.clone();
            loadFax();
            MainTab.pendingFax = null;
        }
    }

    public void openImageEditor(Uri imgUri) {
        analytics.logEvent(LogTag.sendTab, AnalyticsEvent.goToCropImagePage);

        int apiVersion = Build.VERSION.SDK_INT;
        // API 30 and above goes through cropImageLauncher. Older versions use request code 7,
        // which onActivityResult handles.
        if (apiVersion >= Build.VERSION_CODES.R) {
            Context context = getContext();
            Navigation.analytics.logEvent(LogTag.navigation, AnalyticsEvent.goToCropImagePage);
            // If the fragment is detached, getContext() is null, so the intent is built with the
            // application context held by AppContextHolder.
            if (context == null) {
                context = AppContextHolder.instance.getContext();
            }
            Intent intent = new Intent(context, EditImage.class);
            intent.putExtra("imageUri", imgUri);
            cropImageLauncher.launch(intent);
        } else {
            analytics.logEventWithLabel(LogTag.sendTab, AnalyticsEvent.goToCropImagePage, String.format("Android version: %s", apiVersion));

            Intent intent = new Intent(getContext(), EditImage.class);
            intent.putExtra("imageUri", imgUri);
            startActivityForResult(intent, 7);
        }
    }

    /**
     * Rebuilds the form from fax, mirroring buildFaxBundle. fileName fills the number field,
     * isRead sets the cover switch, and sender, recipient, status and note fill the cover fields
     * only when isRead is true. Attachments are then re-added one index at a time.
     */
    public void loadFax() {
        analytics.logEvent(LogTag.sendTab, AnalyticsEvent.loadFax);
        if (rootView == null) {
            analytics.logEventWithLabel(LogTag.sendTab, AnalyticsEvent.loadFax, "View not ready, wait for onViewReady");
            this.pendingViewReady = new PhotoCaptureTask(this, 0);
            return;
        }
        if (fax == null) {
            analytics.logEventWithLabel(LogTag.sendTab, AnalyticsEvent.loadFax, "Fax is null");
            DialogManager.showSomethingWentWrong(MainTab.instance);
            return;
        }
        // fileName holds the E.164 recipient written by buildFaxBundle.
        faxNumberInput.setText(fax.fileName);
        AnalyticsManager.getInstance().logDebugEvent("SendTab", "loadFax()", String.format("recipient:%s, hasCoverPage:%s", fax.fileName, fax.isRead));

        coverPageSwitch.setChecked(fax.isRead);
        if (fax.isRead) {
            attentionInput.setText(fax.sender);
            companyInput.setText(fax.recipient);
            subjectInput.setText(fax.status);
            commentsInput.setText(fax.note);
        }

        enableSendButton();

        // Load each attachment from its local uri, falling back to its web URL
        for (int i = 0; i < fax.recipients.size(); i++) {
            if (i < fax.pageUrls.size()) {
                try {
                    Uri uri = Uri.parse(fax.pageUrls.get(i));

                    String urlString = fax.recipients.get(i);
                    // An entry never uploaded (a cover page, a page not yet uploaded) has an empty
                    // URL string and is loaded with no URL. A malformed URL throws here; the catch
                    // then drops it into the URL path below.
                    URL url = urlString.isEmpty() ? null : new URL(urlString);

                    Bitmap bitmap = AppUtils.loadMediaBitmap(getContext(), uri);
                    if (bitmap != null) {
                        attachmentAdapter.addAttachment(uri, url, bitmap, AppUtils.scaleToThumbnail(getContext(), bitmap));
                    }
                    // This continue runs even when the local bitmap is null, so a page that fails
                    // to decode is dropped without trying its URL. Only an exception falls through
                    // to the URL path.
                    continue;
                } catch (Exception e) {
                    AnalyticsManager.getInstance().recordException(e);
                    analytics.logEventWithLabel(LogTag.sendTab, AnalyticsEvent.loadImageFromUri, String.format("Error: %s", e.getMessage()));
                    Toast.makeText(getContext(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            }
            String urlString = fax.recipients.get(i);

            BaseRequestOptions options = new RequestOptions().transform(new FitCenter());

            FragmentActivity activity = getActivity();
            if (activity == null) {
                // This returns from the whole method, so remaining pages are skipped and
                // notifyDataSetChanged is not called.
                return;
            }
            // An entry with no usable URL is skipped; the later attachments still load.
            if (urlString.isEmpty()) {
                continue;
            }
            URL url;
            try {
                url = new URL(urlString);
            } catch (MalformedURLException e) {
                analytics.logEventWithLabel(LogTag.sendTab, AnalyticsEvent.loadImageFromUrl, String.format("MalformedURLException Error: %s", e.getMessage()));
                Toast.makeText(getContext(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                continue;
            }

            // Builds a Glide Bitmap request by hand: the model is set to the URL string, FitCenter
            // is applied, and a single ImageLoadListener is added. The result goes to an
            // ImageTarget that keeps the parsed URL and runs on the main thread.
            RequestManager requestManager = Glide.getRetriever(activity).get(activity);
            Context requestContext = requestManager.context;
            Glide glide = requestManager.glide;
            RequestBuilder builder = new RequestBuilder(glide, requestManager, Bitmap.class, requestContext)
                    .apply(RequestManager.DECODE_TYPE_BITMAP);
            builder.model = urlString;
            builder.isModelSet = true;
            RequestBuilder request = builder.apply(options);

            ImageLoadListener listener = new ImageLoadListener(this, activity);
            request.requestListeners = null;
            request.requestListeners = new ArrayList<>();
            request.requestListeners.add(listener);
            request.into(new ImageTarget(this, url), request, Executors.mainThreadExecutor());
        }
        // Called once after the loop. Glide images arrive later through ImageTarget, after this
        // call.
        attachmentAdapter.notifyDataSetChanged();
    }

    public Bundle buildFaxBundle() {
        Bundle bundle = new Bundle();
        if (fax == null) {
            createFax();
        }
        // Fields read further down (filePath, the cover values) come from the existing fax when
        // there is one.
        fax.sentTime = "out";

        // Works on a copy, so inserting the cover page at index 0 leaves the adapter's own uri
        // list and its displayed order unchanged.
        ArrayList<Uri> uriList = new ArrayList<>(attachmentAdapter.uris);

        bundle.putBoolean("hasCoverPage", coverPageSwitch.isChecked());
        // isRead records whether a cover page was included. loadFax reads it back to set the
        // switch and refill the fields.
        fax.isRead = coverPageSwitch.isChecked();
        if (coverPageSwitch.isChecked()) {
            final String attention = attentionInput.getText().toString();
            final String company = companyInput.getText().toString();
            final String subject = subjectInput.getText().toString();
            final String comments = commentsInput.getText().toString();
            String fromEmail = "";
            // fax.filePath is read here before it is set to "" further down; moving that reset above this
            // block would leave the From line empty.
            if (!rr.A() && !UserAccount.getInstance().canSendFax()) {
                fromEmail = fax.filePath;
            }
            final String from = fromEmail;
            // The pages picked now, and this cover page.
            int count = uriList.size() + 1;

            bundle.putString("attention", attention);
            bundle.putString("company", company);
            bundle.putString("subject", subject);
            bundle.putString("comments", comments);

            fax.sender = attention;
            fax.recipient = company;
            fax.status = subject;
            fax.note = comments;

            Context context = getContext();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The parent is null because the view is never attached to a window. It is only
            // measured, laid out and drawn into a bitmap.
            @SuppressLint("InflateParams") View coverView = inflater.inflate(R.layout.layout_cover_page, null);

            TextView tvTo = coverView.findViewById(R.id.tv_to);
            TextView tvCompany = coverView.findViewById(R.id.tv_company);
            TextView tvSubject = coverView.findViewById(R.id.tv_subject);
            TextView tvComments = coverView.findViewById(R.id.tv_comments);
            TextView tvFrom = coverView.findViewById(R.id.tv_from);
            TextView tvDate = coverView.findViewById(R.id.tv_date);
            TextView tvTotalPage = coverView.findViewById(R.id.tv_pages);

            tvTo.setText(attention);
            tvCompany.setText(company);
            tvSubject.setText(subject);
            tvComments.setText(comments);
            tvFrom.setText(from);

            // SimpleDateFormat without a locale uses the device's default locale and time zone.
            String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            tvDate.setText(date);

            tvTotalPage.setText(String.valueOf(count));

            // EXACTLY specs force a 1080 by 1522 pixel page whatever the screen size.
            int specWidth = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
            int specHeight = View.MeasureSpec.makeMeasureSpec(1522, View.MeasureSpec.EXACTLY);

            coverView.measure(specWidth, specHeight);
            // Layout must come before drawing. Until it runs, getWidth and getHeight are 0, and
            // createBitmap throws on a zero size.
            coverView.layout(0, 0, coverView.getMeasuredWidth(), coverView.getMeasuredHeight());

            Bitmap coverBitmap = Bitmap.createBitmap(coverView.getWidth(), coverView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(coverBitmap);

            coverView.draw(canvas);
            Uri coverPageUri = AppUtils.saveBitmapToUri(context, coverBitmap);

            // The cover page is added as the first entry of the uri list
            uriList.add(0, coverPageUri);
        }

        // The typed number is formatted to E.164 and is used both as the bundle's "recipient" and
        // as fax.fileName.
        String recipient = app.analytics.PhoneNumberUtils.formatE164(faxNumberInput.getText().toString());
        bundle.putString("recipient", recipient);
        bundle.putParcelableArrayList("imageUris", uriList);
        // This passes the adapter's own uri-to-URL map, which covers only attached pages and not
        // the cover.
        bundle.putSerializable("imageUrls", attachmentAdapter.uriUrls);

        fax.filePath = "";
        fax.fileName = recipient;

        ArrayList<String> uriStringList = new ArrayList<>();
        ArrayList<String> urlStringList = new ArrayList<>();
        HashMap<Uri, URL> uriUrlMap = attachmentAdapter.uriUrls;
        // Entries with no URL in uriUrls get "", including the cover page unless the map holds its
        // uri. This keeps both lists the same length and index order, which loadFax relies on
        // when it pairs them.
        for (Uri uri : uriList) {
            uriStringList.add(uri.toString());
            URL url = uriUrlMap.get(uri);
            String urlString = url == null ? "" : url.toString();

            // For example, a cover page plus pages a and b, where only b is uploaded, gives
            // pageUrls of the three uri strings and recipients of "", "" and b's URL.
            urlStringList.add(urlString);
        }

        fax.pageUrls = uriStringList;
        fax.recipients = urlStringList;

        // The fax goes into the bundle after every field above is set, so the preview sees the
        // final values.
        bundle.putParcelable("fax", fax);
        return bundle;
    }

    /**
     * Adds a page that the server already holds (a page of an uploaded document), shown from its
     * downloaded image; it needs no upload.
     */
    public void addImageToListData(Bitmap bitmap, String imageUrl) {
        try {
            // The uri is parsed from the same string as the URL, so this page's adapter key
            // matches its server address. A malformed URL is only recorded: the page is not added
            // and the send button is not touched.
            attachmentAdapter.addAttachment(Uri.parse(imageUrl), new URL(imageUrl), bitmap,
                    AppUtils.scaleToThumbnail(getContext(), bitmap));
            enableSendButton();
        } catch (MalformedURLException e) {
            AnalyticsManager.getInstance().recordException(e);
        }
    }

    public void processCroppedImage(Uri imgUri) {
        analytics.logEvent(LogTag.sendTab, AnalyticsEvent.processCroppedImageUrl);
        Context context = getContext();
        // A null context means the fragment is detached. The user sees the load-failed dialog and
        // nothing is added.
        if (context == null) {
            analytics.logEventWithLabel(LogTag.sendTab, AnalyticsEvent.launchCropImageActivity, "context is null");
            DialogManager.showImageLoadFailed(getActivity());
            return;
        }
        Bitmap bitmap = AppUtils.loadMediaBitmap(context, imgUri);
        if (bitmap == null) {
            analytics.logEventWithLabel(LogTag.sendTab, AnalyticsEvent.launchCropImageActivity, "Cropped image is null");
            DialogManager.showImageLoadFailed(getActivity());
            return;
        }
        // The page is added with a null URL, so until uriUrls maps its uri to a URL,
        // buildFaxBundle writes "" for it. The upload starts only after the page is listed.
        attachmentAdapter.addAttachment(imgUri, null, bitmap, AppUtils.scaleToThumbnail(getContext(), bitmap));

        enableSendButton();
        ServerApi.uploadImage(getContext(), imgUri, this, false);
    }
}
