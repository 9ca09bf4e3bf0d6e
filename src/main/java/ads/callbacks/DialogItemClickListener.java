/*
 * Routes a choice from a list dialog to one of five flows picked by kind: reward options, adding a
 * page to a fax, two account-cancellation surveys, and actions on a viewed fax. The dialog reports
 * only a position, so each flow compares the chosen entry, items[which], against label and against
 * strings carried in data or extra. The fields are typed Object and cast per kind, so the
 * constructor caller must pass the matching types. Kinds 1 to 4 log an analytics event for the
 * choice.
 */
package ads.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.view.View;

import com.syveza.fax.R;
import com.syveza.fax.models.FaxProduct;
import com.syveza.fax.tabs.MainTab;
import com.syveza.fax.views.AccountManagement;
import com.syveza.fax.views.FaxViewer;
import com.syveza.fax.views.ImportInstruction;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.DialogManager;
import app.analytics.LogTag;
import app.analytics.Navigation;
import app.billing2.ServerApi;
import app.common.AppContextHolder;
import app.fax.sendtab.PhotoCaptureTask;
import app.fax.sendtab.SendTab;
import app.listeners.FaxViewerClickListener;

public final class DialogItemClickListener implements DialogInterface.OnClickListener {
    /**
     * The object whose flow is driven: a RewardAdManager, SendTab, AccountManagement or
     * FaxViewerClickListener, depending on kind.
     */
    public final Object owner;
    /**
     * The entries as shown in the dialog. The which index points into this array, so it must match
     * the list the dialog was built with.
     */
    public final CharSequence[] items;
    /**
     * Text of the entry that selects the first option of each kind, compared with equals against
     * the chosen entry.
     */
    public final String label;
    public final Object data;
    public final Object extra;
    // Selects which dialog this listener serves and how owner, data and extra are typed
    public final int kind;

    public DialogItemClickListener(Object owner, CharSequence[] items, String label, Object data, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.items = items;
        this.label = label;
        this.data = data;
        this.extra = extra;
    }

    /**
     * Builds a kind 0 listener. The Pollfish label goes into data and the activity into extra,
     * matching the casts in case 0.
     */
    public DialogItemClickListener(RewardAdManager provider, CharSequence[] items, String accuracyLabel, Activity activity, String surveysPollfish) {
        kind = 0;
        owner = provider;
        this.items = items;
        label = accuracyLabel;
        extra = activity;
        data = surveysPollfish;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                RewardAdManager provider = (RewardAdManager) owner;
                Activity activity = (Activity) extra;
                String surveysPollfish = (String) data;
                // Both survey entries call showSurveyGuide with a ShowOfferRunnable. The label
                // entry gets type 2, which checks the TapResearch placement, and the data entry
                // gets type 3, which shows Pollfish. Any other entry just dismisses the dialog.
                if (items[which].equals(label)) {
                    RewardAdManager.showSurveyGuide(activity, new ShowOfferRunnable(2, activity, provider));
                } else if (items[which].equals(surveysPollfish)) {
                    AnalyticsManager.getInstance().logDebugEvent("CreditsProvider", "showSurvey", "User click poll fish");
                    RewardAdManager.showSurveyGuide(activity, new ShowOfferRunnable(3, activity, provider));
                } else
                    dialog.dismiss();
                break;
            }
            case 1: {
                SendTab tab = (SendTab) owner;
                String photoLabel = (String) data;
                String documentLabel = (String) extra;
                // In kind 1, label is the take-picture entry, data the photo entry and extra the
                // document entry. Calling toString lets any CharSequence entry be compared with
                // String.equals.
                String selected = items[which].toString();
                boolean takePicture = selected.equals(label);
                AnalyticsManager analytics = SendTab.analytics;
                if (takePicture) {
                    analytics.logEventWithLabel(LogTag.sendTab, AnalyticsEvent.takePicture, "Check permissions and take picture");
                    // The camera is reached only through a CAMERA permission request, with a
                    // PhotoCaptureTask for the tab passed as the request callback.
                    com.facebook.appevents.PermissionRequests.requestPermission(tab.getActivity(), "android.permission.CAMERA", new PhotoCaptureTask(tab, 1));
                } else if (selected.equals(photoLabel)) {
                    analytics.logEvent(tab.getLogTag(), AnalyticsEvent.presentPhotoPicker);
                    Intent intent = new Intent("android.intent.action.GET_CONTENT");
                    intent.setType("image/*");
                    tab.photoPickerLauncher.launch(intent);
                } else if (selected.equals(documentLabel)) {
                    analytics.logEvent(tab.getLogTag(), AnalyticsEvent.presentDocumentPicker);
                    Intent intent = new Intent("android.intent.action.GET_CONTENT");
                    // The primary type is PDF. EXTRA_MIME_TYPES widens the picker to PDF, .docx
                    // and .doc files, and all of them return through pdfPickerLauncher.
                    intent.setType("application/pdf");
                    intent.putExtra("android.intent.extra.MIME_TYPES",
                            new String[]{"application/pdf",
                            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                            "application/msword"});
                    tab.pdfPickerLauncher.launch(intent);
                } else {
                    // Any entry that matches none of the three labels opens the import
                    // instructions screen.
                    Context context = tab.getContext();
                    AnalyticsManager.getInstance().logDebug("Navigation", "gotoImportInstructionsPage()");
                    context.startActivity(new Intent(context, ImportInstruction.class));
                }
                break;
            }
            case 2: {
                AccountManagement activity = (AccountManagement) owner;
                FaxProduct product = (FaxProduct) data;
                AccountManagement handler = (AccountManagement) extra;
                // The chosen entry text is logged as the close-account label before either branch
                // runs.
                AnalyticsManager.getInstance().logEventWithLabel(activity.getLogTag(), AnalyticsEvent.closeAccount, (String) items[which]);
                // Kind 2: owner and extra are both the AccountManagement and data is the product.
                // The label entry offers the product; any other entry cancels the subscription with
                // reason cost_related.
                if (items[which].equals(label)) {
                    activity.offerProduct(product);
                } else {
                    ServerApi.closeAccount(activity, handler, "cost_related");
                }
                break;
            }
            case 3: {
                AccountManagement activity = (AccountManagement) owner;
                String moreFeaturesLabel = (String) data;
                String betterExperienceLabel = (String) extra;
                AnalyticsManager.getInstance().logEventWithLabel(activity.getLogTag(), AnalyticsEvent.closeAccount, (String) items[which]);
                // In kind 3, label continues the cancellation. Data and extra hold the
                // more-features and better-experience entries, and each maps to its own feedback
                // title and reason string.
                if (items[which].equals(label)) {
                    activity.continueCancellation();
                } else {
                    // The generic title and the reason found_better_app are the fallback for any
                    // entry that matches neither data string. For example, choosing the
                    // better-experience entry replaces both with its own title and reason.
                    String title = activity.getString(R.string.found_better_app_other_title);
                    String reason;
                    if (moreFeaturesLabel.equals(items[which])) {
                        title = activity.getString(R.string.found_better_app_provide_more_features_title);
                        reason = "found_better_app_provide_more_features";
                    } else if (betterExperienceLabel.equals(items[which])) {
                        title = activity.getString(R.string.found_better_app_provide_better_experience_title);
                        reason = "found_better_app_provide_better_experience";
                    } else {
                        reason = "found_better_app";
                    }
                    activity.showFeedbackDialog(title, reason);
                }
                break;
            }
            case 4: {
                AccountManagement activity = (AccountManagement) owner;
                String contactUsLabel = (String) data;
                AccountManagement handler = (AccountManagement) extra;
                AnalyticsManager.getInstance().logEventWithLabel(activity.getLogTag(), AnalyticsEvent.closeAccount, (String) items[which]);
                // Kind 4: the label entry asks for issue details in an input dialog and the data
                // entry opens support. Any other entry cancels the subscription with reason
                // technical_issue.
                if (items[which].equals(label)) {
                    String title = activity.getString(R.string.technical_issues_other_title);
                    String content = activity.getString(R.string.technical_issues_other_content);
                    String submit = activity.getString(R.string.submit);
                    String continueToCancel = activity.getString(R.string.continue_to_cancel);
                    // The input dialog receives an AppContextHolder built from the activity, the
                    // reason technical_issue and the code 13.
                    DialogManager.showInputDialog(activity, title, content, activity.getString(R.string.issue), InputType.TYPE_CLASS_TEXT, submit, continueToCancel,
                            new AppContextHolder(activity, "technical_issue", 13));
                } else if (items[which].equals(contactUsLabel)) {
                    Navigation.openContactUs(activity);
                } else {
                    ServerApi.closeAccount(activity, handler, "technical_issue");
                }
                break;
            }
            default: {
                // In the default kind, owner is the FaxViewerClickListener, label is the resend
                // entry, data the forward entry and extra the clicked View.
                FaxViewerClickListener listener = (FaxViewerClickListener) owner;
                String forwardLabel = (String) data;
                View view = (View) extra;
                boolean resend = items[which].equals(label);
                FaxViewer viewer = listener.viewer;
                if (resend) {
                    // Resend needs the main tab. The viewer finishes with result code 1688 and the
                    // fax is loaded into the send tab. With no MainTab instance, the choice does
                    // nothing.
                    if (MainTab.instance != null) {
                        viewer.setResult(1688);
                        viewer.finish();
                        MainTab.instance.loadFaxIntoSendTab(viewer.fax);
                    }
                } else if (items[which].equals(forwardLabel)) {
                    // Forward asks for an email address in an input dialog hosted by the view's
                    // context. That context is cast to Activity, so the view must belong to an
                    // activity.
                    DialogManager.showInputDialog((Activity) view.getContext(), viewer.getString(R.string.forward_this_fax_to), null,
                            viewer.getString(R.string.email_address_caps), InputType.TYPE_CLASS_TEXT, viewer.getString(R.string.send),
                            viewer.getString(R.string.cancel), new AppContextHolder(listener, view, 14));
                } else
                    dialog.dismiss();
                break;
            }
        }
    }

}
