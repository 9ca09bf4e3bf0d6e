/*
 * Builds the settings tab. onCreateView inflates the layout, checks that each required child view
 * exists, stores a SettingsBinding in presenter and keeps the root in rootView. setupItems then
 * wires each row to a SettingsClickListener or AccountClickListener and hides rows that don't
 * apply to the current account. It runs from onCreateView and again from every onResume, so
 * listeners and visibility follow account changes made while another screen was in front. onResume
 * then decides between the log-in row and the account-info row from whether the account is
 * temporary.
 */
package app.fax.sendtab;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import bindings.SettingsBinding;
import interfaces.ValueListener;
import app.listeners.TrackedFragment;
import app.support.ToolbarBinding;
import app.util.AppUtils;
import widgets.ViewFinder;

import com.ironsource.rr;
import com.syveza.fax.R;
import com.syveza.fax.models.UserAccount;

@SuppressLint({"UseSwitchCompatOrMaterialCode"})
public class SettingsFragment extends TrackedFragment<SettingsBinding> implements ValueListener {
    public static final int TAB_INDEX = 0;
    // Assigned only in onCreateView and null before it; onResume and setupItems dereference it, so
    // they depend on the view having been created.
    public LinearLayout rootView = null;

    @Override
    public final void onValue(String str) {
        getActivity();
        if (str.hashCode() == 0) {
            str.equals("");
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching to the container, because the fragment framework attaches the
        // view this method returns.
        View root = layoutInflater.inflate(R.layout.tab_settings, viewGroup, false);
        // missingId always holds the ID being checked, so when a lookup returns null the chain
        // falls through to the exception naming that ID. For example, if settings_help is absent,
        // the first five checks pass, missingId is settings_help, and the thrown message names
        // that resource.
        int missingId = R.id.privacy_policy;
        if (((TextView) ViewFinder.findChildById(R.id.privacy_policy, root)) != null) {
            missingId = R.id.setting_table;
            if (((TableLayout) ViewFinder.findChildById(R.id.setting_table, root)) != null) {
                missingId = R.id.settings_account_info;
                if (((TextView) ViewFinder.findChildById(R.id.settings_account_info, root)) != null) {
                    missingId = R.id.settings_enable_notification;
                    if (((TableRow) ViewFinder.findChildById(R.id.settings_enable_notification, root)) != null) {
                        missingId = R.id.settings_enable_notification_texi_view;
                        if (((TextView) ViewFinder.findChildById(R.id.settings_enable_notification_texi_view, root)) != null) {
                            missingId = R.id.settings_help;
                            if (((TableRow) ViewFinder.findChildById(R.id.settings_help, root)) != null) {
                                missingId = R.id.settings_help_text_view;
                                if (((TextView) ViewFinder.findChildById(R.id.settings_help_text_view, root)) != null) {
                                    missingId = R.id.settings_log_in;
                                    if (((TextView) ViewFinder.findChildById(R.id.settings_log_in, root)) != null) {
                                        missingId = R.id.settings_number;
                                        if (((TextView) ViewFinder.findChildById(R.id.settings_number, root)) != null) {
                                            missingId = R.id.settings_page_toolbar;
                                            // The toolbar is bound, but the binding is not kept.
                                            // Only the root, the rate-us row and the subscription
                                            // text view go into SettingsBinding, which setupItems
                                            // reads through presenter.
                                            View toolbar = ViewFinder.findChildById(R.id.settings_page_toolbar, root);
                                            if (toolbar != null) {
                                                ToolbarBinding.bind(toolbar);
                                                missingId = R.id.settings_rate_us;
                                                TableRow rateUsRow = (TableRow) ViewFinder.findChildById(R.id.settings_rate_us, root);
                                                if (rateUsRow != null) {
                                                    missingId = R.id.settings_rate_us_text_view;
                                                    if (((TextView) ViewFinder.findChildById(R.id.settings_rate_us_text_view, root)) != null) {
                                                        missingId = R.id.settings_subscription;
                                                        if (((TableRow) ViewFinder.findChildById(R.id.settings_subscription, root)) != null) {
                                                            missingId = R.id.settings_subscription_text_view;
                                                            TextView subscriptionTextView = (TextView) ViewFinder.findChildById(R.id.settings_subscription_text_view, root);
                                                            if (subscriptionTextView != null) {
                                                                missingId = R.id.term_of_use;
                                                                if (((TextView) ViewFinder.findChildById(R.id.term_of_use, root)) != null) {
                                                                    this.presenter = new SettingsBinding((LinearLayout) root, rateUsRow, subscriptionTextView);
                                                                    LinearLayout linearLayout = (LinearLayout) root;
                                                                    this.rootView = linearLayout;
                                                                    // Sets the toolbar title to the settings string.
                                                                    AppUtils.setTexts(linearLayout, getActivity(), R.id.toolbar_title, R.string.settings, null, null);
                                                                    // Must come after presenter is assigned, since
                                                                    // setupItems reads rateUsRow and
                                                                    // subscriptionTextView from it.
                                                                    setupItems(this.rootView);
                                                                    View view = this.rootView;
                                                                    if (view != null) {
                                                                        TextView termOfUse = (TextView) view.findViewById(R.id.term_of_use);
                                                                        // LinkMovementMethod lets links inside the terms and
                                                                        // privacy texts respond to taps.
                                                                        termOfUse.setMovementMethod(LinkMovementMethod.getInstance());
                                                                        TextView privacyPolicy = (TextView) view.findViewById(R.id.privacy_policy);
                                                                        privacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
                                                                    }
                                                                    return this.rootView;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns missingId into a
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Calling setupItems again on resume rebuilds listeners and visibility for an account
        // state that may have changed since the view was created.
        setupItems(this.rootView);
        LinearLayout linearLayout = this.rootView;
        TextView logInView = (TextView) linearLayout.findViewById(R.id.settings_log_in);
        TextView accountInfoView = (TextView) linearLayout.findViewById(R.id.settings_account_info);
        UserAccount userAccount = UserAccount.getInstance();
        userAccount.getClass();
        // Runs after setupItems and overrides its visibility choices. A temporary account sees
        // only the log-in row, and any other account sees only account info, each with an
        // AccountClickListener (1 or 2) that replaces the listener setupItems set. For example,
        // with rr.A() true and a paying, non-temporary user, setupItems hides account info, but
        // this branch shows it again.
        if (UserAccount.isFakeTempAccount()) {
            accountInfoView.setVisibility(View.GONE);
            logInView.setVisibility(View.VISIBLE);
            logInView.setOnClickListener(new AccountClickListener(this, 1));
            return;
        }
        logInView.setVisibility(View.GONE);
        accountInfoView.setVisibility(View.VISIBLE);
        accountInfoView.setOnClickListener(new AccountClickListener(this, 2));
    }

    // view must be the fragment's inflated root, and presenter must already hold its
    // SettingsBinding. setupItems only hides rows and never shows them again; making rows visible
    // is left to onResume.
    public final void setupItems(View view) {
        TextView logInView = (TextView) view.findViewById(R.id.settings_log_in);
        TextView accountInfoView = (TextView) view.findViewById(R.id.settings_account_info);
        // Account info is offered unless the flag hides it for paying users or the account is a temporary one
        boolean showAccountInfo = true;
        if (rr.A()) {
            UserAccount userAccount = UserAccount.getInstance();
            userAccount.getClass();
            showAccountInfo = UserAccount.isFreeOrAdsUser();
        }
        // A temporary account never sees account info, whatever the flag check gave. For example,
        // with rr.A() false and a non-temporary account, the value stays true: log-in is hidden
        // and account info opens AccountInfo through type 0.
        if (showAccountInfo) {
            UserAccount userAccount2 = UserAccount.getInstance();
            userAccount2.getClass();
            showAccountInfo = !UserAccount.isFakeTempAccount();
        }
        if (showAccountInfo) {
            logInView.setVisibility(View.GONE);
            accountInfoView.setOnClickListener(new SettingsClickListener(this, view, 0));
        } else {
            logInView.setOnClickListener(new AccountClickListener(this, 0));
            accountInfoView.setVisibility(View.GONE);
        }
        ((TableRow) view.findViewById(R.id.settings_subscription)).setOnClickListener(new SettingsClickListener(this, view, 1));
        ((SettingsBinding) this.presenter).rateUsRow.setOnClickListener(new SettingsClickListener(this, view, 2));
        ((TextView) view.findViewById(R.id.settings_help_text_view)).setOnClickListener(new SettingsClickListener(this, view, 3));
        // Only plans whose region is 3 get the subscription row relabelled; other regions keep the
        // layout's text.
        UserAccount userAccount3 = UserAccount.getInstance();
        userAccount3.getClass();
        if (UserAccount.getPlan().region == 3) {
            ((SettingsBinding) this.presenter).subscriptionTextView.setText(R.string.upgrade_plan_your_subscription);
        }
        TextView notificationView = (TextView) view.findViewById(R.id.settings_enable_notification_texi_view);
        Context context = getContext();
        // checkSelfPermission returns -1 (PERMISSION_DENIED) when notifications are not granted.
        // Only then does the row stay and open notification settings through type 4. With no
        // context, or with the permission granted, the row is hidden.
        if (context != null && ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == -1) {
            notificationView.setOnClickListener(new SettingsClickListener(this, view, 4));
        } else {
            notificationView.setVisibility(View.GONE);
        }
    }

    static {
        // Calls UserAccount.getInstance once when the class is first initialised, before any
        // instance method runs.
        UserAccount.getInstance();
    }
}
