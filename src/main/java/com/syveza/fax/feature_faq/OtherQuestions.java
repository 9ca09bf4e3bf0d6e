/*
 * Shows a help screen with three account actions. onCreate inflates the layout, checks every
 * required view in a fixed nested order, and stops at the first absent one with a
 * NullPointerException carrying that view's resource name. Only when all views are present does it
 * build the binding, show the layout, set the toolbar texts, and attach a click listener to each
 * action. It then decides from a flag in the shared data store whether the refund row is shown.
 */
package com.syveza.fax.feature_faq;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.syveza.fax.R;
import com.syveza.fax.models.UserAccount;
import com.syveza.fax.views.TrackableActivity;

import ui.ViewLookup;

import databinding.ConnectivityAware;

import listeners.ApiService;

import app.util.AppUtils;

import app.analytics.SimpleDataStore;

import app.support.ToolbarBinding;

public class OtherQuestions extends TrackableActivity<ConnectivityAware> {
  /**
   * Equals View.VISIBLE, which is 0 in Android, so the refund row is shown whenever this value is
   * chosen.
   */
  public static final int DEFAULT_VISIBILITY = 0;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LayoutInflater layoutInflater = getLayoutInflater();
    // Inflated with no parent and not attached, so the root gets its place in the window only when
    // setContentView is called below.
    View root = layoutInflater.inflate(R.layout.activity_other_questions, null, false);
    // every required view is looked up by hand; a missing one aborts with its resource name
    int missingId = R.id.ad_layout;
    View adLayout = ViewLookup.findChildViewById(R.id.ad_layout, root);
    if (adLayout != null) {
      // The three ad children are searched inside adLayout, not root. Their failures are tracked
      // in a separate variable and resolved through adLayout's resources.
      int missingAdId = R.id.ad_view_layout;
      if ((LinearLayout) ViewLookup.findChildViewById(R.id.ad_view_layout, adLayout) != null) {
        missingAdId = R.id.is_banner_container;
        if ((FrameLayout) ViewLookup.findChildViewById(R.id.is_banner_container, adLayout) != null) {
          missingAdId = R.id.remove_ads_button;
          if ((TextView) ViewLookup.findChildViewById(R.id.remove_ads_button, adLayout) != null) {
            LinearLayout adLayoutRoot = (LinearLayout) adLayout;
            missingId = R.id.other_questions_cancel_subscription;
            TextView cancelSubscription = (TextView) ViewLookup.findChildViewById(R.id.other_questions_cancel_subscription, root);
            if (cancelSubscription != null) {
              missingId = R.id.other_questions_delete_account;
              TextView deleteAccount = (TextView) ViewLookup.findChildViewById(R.id.other_questions_delete_account, root);
              if (deleteAccount != null) {
                missingId = R.id.other_questions_faq_table;
                // The FAQ table and the table title are only checked for presence; neither is kept
                // afterwards.
                if ((TableLayout) ViewLookup.findChildViewById(R.id.other_questions_faq_table, root) != null) {
                  missingId = R.id.other_questions_request_a_refund;
                  TextView requestRefund = (TextView) ViewLookup.findChildViewById(R.id.other_questions_request_a_refund, root);
                  if (requestRefund != null) {
                    missingId = R.id.other_questions_table_title;
                    if ((TextView) ViewLookup.findChildViewById(R.id.other_questions_table_title, root) != null) {
                      missingId = R.id.other_questions_toolbar;
                      View toolbar = ViewLookup.findChildViewById(R.id.other_questions_toolbar, root);
                      if (toolbar != null) {
                        ToolbarBinding.bind(toolbar);
                        LinearLayout rootLayout = (LinearLayout) root;
                        // binding must be assigned here, before the listener lines below read its
                        // fields.
                        binding = new ConnectivityAware(rootLayout, cancelSubscription, deleteAccount, requestRefund);
                        setContentView(rootLayout);
                        // Runs after setContentView and is given the toolbar's view ids and string
                        // ids, with null for the right-hand text.
                        AppUtils.setupClickableTexts(this, R.id.toolbar_title, R.string.other_questions, R.id.toolbar_left, R.string.back, R.id.toolbar_right, null);

                        // Each action gets its own ApiService, built with this activity and a
                        // distinct index of 0, 1 or 2; the index is what tells the three listeners
                        // apart.
                        binding.cancelSubscription.setOnClickListener(new ApiService(this, 0));
                        binding.deleteAccount.setOnClickListener(new ApiService(this, 1));
                        binding.requestRefund.setOnClickListener(new ApiService(this, 2));

                        UserAccount.getInstance();
                        // The variable is true when the stored flag is false. The refund row is
                        // therefore visible only while that flag says no fax has been sent or
                        // received, and gone otherwise.
                        boolean hasFaxSentOrReceived = !SimpleDataStore.getInstance().getBoolean("has_sent_or_received_a_fax");
                        int requestARefundTVVis = hasFaxSentOrReceived ? DEFAULT_VISIBILITY : View.GONE;
                        binding.requestRefund.setVisibility(requestARefundTVVis);
                        return;
                      }
                    }
                  }
                }
              }
            }
            // Reached when a top-level view after the ad layout is missing; missingId then holds
            // the id of the failed lookup.
            String resourceName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
          }
        }
      }
      // Reached when one of the ad layout's children is missing.
      String resourceName = adLayout.getResources().getResourceName(missingAdId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // Reached only when the ad layout itself is absent, so missingId is still R.id.ad_layout.
    String resourceName = root.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
