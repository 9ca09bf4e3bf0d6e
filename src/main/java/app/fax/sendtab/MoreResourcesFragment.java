/*
 * Inflates the more-resources tab, checks that every required view is present, builds a
 * MoreResourcesBinding from them and gives each resource row a MoreResourceClickListener. The
 * lookups run in a fixed nested order. The first one that finds nothing records that view's ID,
 * and control falls through to a NullPointerException naming it. The policy and terms views are
 * searched inside the term_and_privacy container, not the whole layout, and both get a link
 * movement method so their links respond to taps.
 */
package app.fax.sendtab;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.analytics.AnalyticsManager;
import app.listeners.TrackedFragment;
import app.support.ToolbarBinding;
import app.util.CameraFileHolder;

import com.syveza.fax.R;
import com.syveza.fax.models.UserAccount;

import app.bindings.ViewFinder;
import app.databinding.MoreResourcesBinding;

public class MoreResourcesFragment extends TrackedFragment<MoreResourcesBinding> {

    public static final int RESOURCE_INDEX;

    static {
        RESOURCE_INDEX = 0;
    }

    // Constructor that initializes analytics and user account instances
    public MoreResourcesFragment() {
        AnalyticsManager paramAnalyticsManager = AnalyticsManager.getInstance();
        UserAccount paramUserAccount = UserAccount.getInstance();
    }

    /**
     * Returns the binding's root only when all fourteen lookups succeed and never returns null, so
     * a missing view fails here at inflation instead of later as a null field.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for the MoreResourcesFragment
        View fragView = inflater.inflate(R.layout.tab_more_resources, container, false);
        // Holds the ID of the first missing view; each else branch below sets it just before the
        // shared throw.
        int id;
        // The view whose resources resolve the name of a missing view
        View idParent = fragView;
        // The toolbar is checked first, so when several views are missing only the earliest in
        // this order is reported.
        View toolbar = ViewFinder.findChildViewById(R.id.more_resources_tab_toolbar, fragView);
        if (toolbar != null) {
            ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);
            // The table and the scroll view are checked for presence only; neither is passed to
            // the binding.
            TableLayout tableLayout = (TableLayout) ViewFinder.findChildViewById(R.id.more_resources_table, fragView);
            if (tableLayout != null) {
                ScrollView scrollView = (ScrollView) ViewFinder.findChildViewById(R.id.sv_resources_container, fragView);
                if (scrollView != null) {
                    View termAndPrivacyView = ViewFinder.findChildViewById(R.id.term_and_privacy, fragView);
                    if (termAndPrivacyView != null) {
                        int privacyPolicyId = R.id.privacy_policy;
                        // Searched inside termAndPrivacyView, so a privacy_policy view elsewhere
                        // in the layout would not pass this check.
                        TextView privacyPolicyView = (TextView) ViewFinder.findChildViewById(R.id.privacy_policy, termAndPrivacyView);
                        if (privacyPolicyView != null) {
                            int termOfUseId = R.id.term_of_use;
                            TextView termOfUseView = (TextView) ViewFinder.findChildViewById(R.id.term_of_use, termAndPrivacyView);
                            if (termOfUseView != null) {
                                // Groups the container with both link views; the code reads them
                                // back later through the binding's termAndPrivacy field.
                                CameraFileHolder cameraHolder = new CameraFileHolder((LinearLayout) termAndPrivacyView, privacyPolicyView, termOfUseView, 0);
                                // All four rows and all four text views are required, although
                                // only the rows reach the binding and get listeners, so a missing
                                // text view still stops inflation.
                                TableRow tableRowCustomerService = (TableRow) ViewFinder.findChildViewById(R.id.tr_ai_customer_service, fragView);
                                if (tableRowCustomerService != null) {
                                    TableRow secondTableRow = (TableRow) ViewFinder.findChildViewById(R.id.tr_appointment_reminders, fragView);
                                    if (secondTableRow != null) {
                                        TableRow thirdTableRow = (TableRow) ViewFinder.findChildViewById(R.id.tr_my_second_line, fragView);
                                        if (thirdTableRow != null) {
                                            TableRow mobileSimTableRow = (TableRow) ViewFinder.findChildViewById(R.id.tr_sim_card, fragView);
                                            if (mobileSimTableRow != null) {
                                                TextView tvAICustomerService = (TextView) ViewFinder.findChildViewById(R.id.tv_ai_customer_service, fragView);
                                                if (tvAICustomerService != null) {
                                                    TextView tvAppointmentReminder = (TextView) ViewFinder.findChildViewById(R.id.tv_appointment_reminders, fragView);
                                                    if (tvAppointmentReminder != null) {
                                                        TextView phoneLineAppText = (TextView) ViewFinder.findChildViewById(R.id.tv_my_second_line, fragView);
                                                        if (phoneLineAppText != null) {
                                                            TextView mySimCardText = (TextView) ViewFinder.findChildViewById(R.id.tv_sim_card, fragView);
                                                            if (mySimCardText != null) {
                                                                // presenter is assigned only here, after every check
                                                                // has passed; the cast requires the root of
                                                                // tab_more_resources to be a ConstraintLayout.
                                                                presenter = new MoreResourcesBinding((ConstraintLayout) fragView, toolbarBinding, cameraHolder, tableRowCustomerService, secondTableRow, thirdTableRow, mobileSimTableRow);
                                                                ToolbarBinding toolbar1 = ((MoreResourcesBinding) presenter).toolbar;
                                                                String string = this.getActivity().getString(Integer.valueOf(R.string.more_resources).intValue());
                                                                ((TextView) toolbar1.title).setText(string);
                                                                ((MoreResourcesBinding) presenter).phoneLineAppRow.setOnClickListener(new MoreResourceClickListener(this, 0));
                                                                ((MoreResourcesBinding) presenter).simCardRow.setOnClickListener(new MoreResourceClickListener(this, 1));
                                                                ((MoreResourcesBinding) presenter).appointmentRemindersRow.setOnClickListener(new MoreResourceClickListener(this, 2));
                                                                ((MoreResourcesBinding) presenter).aiCustomerServiceRow.setOnClickListener(new MoreResourceClickListener(this, 3));
                                                                // LinkMovementMethod makes link spans in both text
                                                                // views respond to taps; without it the links would
                                                                // show but do nothing.
                                                                CameraFileHolder fileHolder = ((MoreResourcesBinding) presenter).termAndPrivacy;
                                                                ((TextView) fileHolder.second).setMovementMethod(LinkMovementMethod.getInstance());
                                                                ((TextView) fileHolder.first).setMovementMethod(LinkMovementMethod.getInstance());
                                                                // The root is the inflated fragView itself, the same
                                                                // view all the lookups searched.
                                                                return ((MoreResourcesBinding) presenter).root;
                                                            } else {
                                                                // Each else branch in this chain runs only when its
                                                                // own lookup returned null, so exactly one of them
                                                                // runs when inflation fails.
                                                                id = R.id.tv_sim_card;
                                                            }
                                                        } else {
                                                            id = R.id.tv_my_second_line;
                                                        }
                                                    } else {
                                                        id = R.id.tv_appointment_reminders;
                                                    }
                                                } else {
                                                    id = R.id.tv_ai_customer_service;
                                                }
                                            } else {
                                                id = R.id.tr_sim_card;
                                            }
                                        } else {
                                            id = R.id.tr_my_second_line;
                                        }
                                    } else {
                                        id = R.id.tr_appointment_reminders;
                                    }
                                } else {
                                    id = R.id.tr_ai_customer_service;
                                }
                            } else {
                                // idParent switches to the container these two views were searched
                                // in; every other branch keeps fragView.
                                id = termOfUseId;
                                idParent = termAndPrivacyView;
                            }
                        } else {
                            id = privacyPolicyId;
                            idParent = termAndPrivacyView;
                        }
                    } else {
                        id = R.id.term_and_privacy;
                    }
                } else {
                    id = R.id.sv_resources_container;
                }
            } else {
                id = R.id.more_resources_table;
            }
        } else {
            // Reached when the toolbar itself is missing, before any other view is looked up.
            id = R.id.more_resources_tab_toolbar;
        }

        // getResourceName turns the numeric ID into its full package:type/name form, for example a
        // name ending in id/tv_sim_card, so the message shows which view is missing.
        String resourceName = idParent.getResources().getResourceName(id);
        // Thrown out of onCreateView, so the fragment's view is never created and the error
        // reaches whatever called the fragment's view creation.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

    }// End onCreateView method
}// End MoreResourcesFragment class
