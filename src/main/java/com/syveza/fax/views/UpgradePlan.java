/*
 * Upgrade screen for an existing subscriber. onCreate decides which product the annual and month
 * purchase buttons sell, based on the current plan's region and account plan, then asks ServerApi
 * for store data on those SKUs. The button-to-product mapping lives in the inherited buttonPlans
 * map and is filled before refreshButtons and the product fetch run. loadProducts extends the
 * inherited handling of a product response, and describePlan labels a plan with its localized
 * price. onResume adjusts the title, benefits and number text, then fetches the current plan's SKU
 * on its own.
 */
package com.syveza.fax.views;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.a_2;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.SimpleDataStore;
import billing.PurchaseHandler;
import app.campaign.Utils;
import app.listeners.FieldValueFunction;
import app.listeners.IAPActivityCallback;
import app.listeners.NonNullFilter;
import app.listeners.UpgradePlanResponseHandler;
import app.billing2.ServerApi;
import app.util.AppUtils;

import com.syveza.fax.R;
import com.syveza.fax.models.FaxNumber;
import com.syveza.fax.models.FaxProduct;
import com.syveza.fax.models.InternationalNumberInfo;
import com.syveza.fax.models.Product;
import com.syveza.fax.models.UserAccount;
import com.syveza.fax.views.custom.PurchaseButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpgradePlan extends IAPActivity 
{
    public static final int defaultCode = 0;
    @Override
    public final
	String describePlan(final Product p)
	{
        // Fills the R.string.upgrade_to format with the product's localized price.
        return getString(R.string.upgrade_to, p.getLocalizedPrice());
    }

	@Override
	public final
	void loadProducts(final JSONObject responseObject)
	{
		super.loadProducts(responseObject);
		final String key = "products";
		final JSONArray products = responseObject.optJSONArray(key);
		// The rest runs only for a non-empty products array. A missing key makes optJSONArray
		// return null, which is skipped like an empty array.
		if (products != null && products.length() > 0)
		{
			final JSONObject productResponse = products.optJSONObject(0);
			FaxProduct currentPlan = UserAccount.getInstance().getPlan();
			UserAccount.getInstance();
			// Reads the stored number_info JSON, which is null if it was never saved, and
			// deserializes it into InternationalNumberInfo before passing it to a_2.v.
			String info = SimpleDataStore.getInstance().prefs.getString("number_info", null);
			InternationalNumberInfo prev = SimpleDataStore.getInstance().gson.fromJson(info, InternationalNumberInfo.class);
			a_2.v(prev);
			// benefitList is bound in onCreate, so this path relies on onCreate having run first.
			benefitList.requestLayout();
		}
	}

	/**
	 * These views are bound in onCreate and stay null until then.
	 */
	public
	PurchaseButton annualPlanButton;
	public
	PurchaseButton monthPlanButton;
	public
	LinearLayout benefitList;
	public
	TextView notesView;
	public
	TextView titleView;

	@Override
	public final
	void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upgrade_plan);

        this.annualPlanButton = findViewById(R.id.buy_annual_plan);
        this.monthPlanButton = findViewById(R.id.buy_month_plan);
        this.titleView = findViewById(R.id.upgrade_plan_title);
        this.benefitList = findViewById(R.id.upgrade_plan_benefit_list);
        notesView = findViewById(R.id.upgrade_plan_notes);
		AppUtils.setupClickableTexts(
			this,
			R.id.toolbar_title, R.string.upgrade_plan_your_subscription,
			R.id.toolbar_left,  R.string.back,
			R.id.toolbar_right, null
		);
		UserAccount.getInstance();
		// The stored next bill time is parsed as UTC and shown as a local date. If the formatted
		// result is null, the renew-date row is hidden and an exception carrying the account id is
		// recorded.
		final Date nextBillTime = AppUtils.parseUtcDate(SimpleDataStore.getInstance().getString("account_next_bill_time"));
		final String nextBillDateStr = AppUtils.formatLocalDate(nextBillTime, Boolean.TRUE);
        final TextView v = findViewById(R.id.renew_date);
		if(nextBillDateStr == null)
		{
			v.setVisibility(View.GONE);
            String emsg = "nextBillDateStr is null " + UserAccount.getInstance().getAccountId();
            AnalyticsManager.getInstance().recordException(new Exception(emsg));
		}else{
			final String msg = getResources().getString(R.string.upgrade_plan_next_bill_time, nextBillDateStr);
			v.setText(msg);
		}
	    final FaxProduct currentPlan = UserAccount.getInstance().getPlan();
        // region drives every branch below: 3 is treated as send-only, 2 as moving to free
        // send-only, and any other value as a regular plan.
        final int planStatus = currentPlan.region;
        boolean isCurrentPlanSendOnly = (planStatus == 3);
        boolean isCurrentPlanToFreeSendOnly = (planStatus == 2);

        final HashMap<View, Product> buttonPlans = this.buttonPlans;
        buttonPlans.clear();
        Product annualPlan = null;
        if(isCurrentPlanSendOnly)
		{
			// annualPlan is still null here, so in the send-only case both buttons map to null and
			// add no SKU to the fetch below.
			buttonPlans.put(annualPlanButton, annualPlan);
			buttonPlans.put(monthPlanButton, null);
		}else if(isCurrentPlanToFreeSendOnly)
        {
			// Uses the resolved plan, or if none resolves, the current plan's forCountry(3)
			// variant without trial. It goes on the annual button only if its SKU is in the
			// billing handler's knownSkus; otherwise the annual button is hidden.
			FaxProduct renewSubscriptionPlan = PurchaseHandler.getInstance2().resolvePlan(currentPlan);
			if (renewSubscriptionPlan == null)
			{
				renewSubscriptionPlan  = currentPlan.forCountry(3).withoutTrial();
			}
			boolean contains = Arrays.asList(PurchaseHandler.getInstance2().knownSkus).contains(renewSubscriptionPlan.sku);
			if (contains)
			{
                buttonPlans.put(annualPlanButton, renewSubscriptionPlan);
			} else {
                annualPlanButton.setVisibility(View.GONE);
			}
			buttonPlans.put(monthPlanButton, null);
        } else {
			// An account on Product.WEEK_PROMOTION_ID gets both buttons from the
			// fax_local_number_week product: forCountry(3) for annual and forCountry(2) for month,
			// both without trial.
			boolean weekPromotionAvailable = UserAccount.getInstance().getAccountPlan().equals(Product.WEEK_PROMOTION_ID);
            if(weekPromotionAvailable)
            {
                UserAccount.getInstance();
                FaxProduct wp = new FaxProduct("fax_local_number_week", null);

				buttonPlans.put(annualPlanButton, wp.forCountry(3).withoutTrial());
				buttonPlans.put(monthPlanButton, wp.forCountry(2).withoutTrial());
            }else {
                FaxProduct monthPlan;
                // The month plan is resolved from the current plan, and the annual plan is then
                // resolved from that month plan, so annual depends on the month result. Each falls
                // back to the current plan's forCountry(2) or forCountry(3) variant without trial
                // when resolvePlan returns null.
                final FaxProduct resolvedMonthPlan = PurchaseHandler.getInstance2().resolvePlan(currentPlan);
                if (resolvedMonthPlan == null ) {
					monthPlan = currentPlan.forCountry(2).withoutTrial();
				} else {
					monthPlan =  resolvedMonthPlan;
				}
				buttonPlans.put(monthPlanButton, monthPlan);

				FaxProduct fetchAnnualPlan = PurchaseHandler.getInstance2().resolvePlan(monthPlan);
				if (fetchAnnualPlan == null ) {
					annualPlan = currentPlan.forCountry(3).withoutTrial();
				} else {
					annualPlan= fetchAnnualPlan;
				}
				buttonPlans.put(annualPlanButton, annualPlan);
            }
        }
        // Null products are skipped. For example, a region 2 account whose annual SKU is known
        // fetches one SKU, and a region 3 account fetches none.
        final ArrayList<String> skus = new ArrayList<>();
        for (Product p: buttonPlans.values())
        {
        	boolean cond = p != null;
        	if (cond) skus.add(p.sku);
		}
        // Buttons are refreshed before the fetch starts, and IAPActivityCallback receives the
        // fetched products.
        this.refreshButtons(false);
        ServerApi.fetchIapProducts(skus, this, new IAPActivityCallback(this));
        {
			Product[] plans = buttonPlans.values().toArray(new Product[0]);
			// Logs the non-null plans mapped through FieldValueFunction and joined with commas.
			// HashMap iteration order is unspecified, so the order within the label can differ
			// between runs.
			String buttonsString = (String) Stream.of(plans)
			        .filter(new NonNullFilter())
			        .map(new FieldValueFunction())
			        .collect(Collectors.joining(","));
			AnalyticsManager.getInstance().logEventWithLabel(getLogTag(), AnalyticsEvent.setPurchaseButtons, buttonsString);
		}
        final int planName = Utils.minusOne(currentPlan.region);
		// After the mapping above, the value from Utils.minusOne can still hide buttons: 2 hides
		// both, 1 hides only the month button, and any other value leaves them as they are.
		switch (planName)
        {
			case 2:
					annualPlanButton.setVisibility(View.GONE);
					monthPlanButton.setVisibility(View.GONE);
					break;
			case 1:
					monthPlanButton.setVisibility(View.GONE);
					break;
		}
	}
	@Override
	public final void onStart()
	{
		super.onStart();
	}


	@Override
    public final
	void onResume() 
	{
        super.onResume();

        final FaxProduct currentPlan = UserAccount.getInstance().getPlan();

        final boolean upgradable;

        // Upgradable means region 1, or region 2 with a SKU that does not contain "tollfree". For
        // example, region 2 with a tollfree SKU is not upgradable and gets the subscription title
        // with benefits and notes hidden. The SKU must be non-null whenever region is 2.
        if (   (currentPlan.region == 1)
            || (   (currentPlan.region == 2 )
                && (!currentPlan.sku.contains("tollfree"))
               )
           )
        {
            upgradable = true;
        }
        else {
            upgradable = false;
        }
        if (!upgradable){
            // Nothing in this method makes these views visible again, so an upgradable plan keeps
            // whatever visibility they already have.
            titleView.setText(R.string.upgrade_plan_your_subscription);
            benefitList.setVisibility(View.GONE);
            notesView.setVisibility(View.GONE);
        }


        TextView selectedNumberText = findViewById(R.id.selected_number);
        final boolean send = UserAccount.getInstance().canSendFax();
        // The number line is hidden for accounts that can send faxes. Otherwise it shows the fax
        // number's formatted form, or an empty string when that is null.
        if (send)
        {
			selectedNumberText.setVisibility(View.GONE);
		} else {
			FaxNumber n = UserAccount.getInstance().getFaxNumber();
			final String number = n.formattedNumber;
			final boolean validP  = number != null;
			final String pv;
			if (validP) pv = number;
			else        pv = "";
            selectedNumberText.setText(pv);
		}

        final String here = currentPlan.sku;
		List<String> skus = Collections.singletonList(here);
        // Fetches only the current plan's SKU, handled by UpgradePlanResponseHandler with that
        // plan. It runs on every resume, separately from the button fetch in onCreate.
        ServerApi.fetchIapProducts(skus, this, new UpgradePlanResponseHandler(this, currentPlan));
    }


}
