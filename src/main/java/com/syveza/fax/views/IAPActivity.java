/*
 * Base class for purchase screens. Subclasses fill buttonPlans; refreshButtons turns each entry
 * into button text and a click that starts a store purchase, and loadProducts caches server prices
 * by SKU. Purchases go through PurchaseHandler.getInstance2(). When request code 108 returns
 * RESULT_OK with data, a success dialog is chosen according to the concrete screen type.
 */
package com.syveza.fax.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.syveza.fax.R;
import com.syveza.fax.models.Product;
import com.syveza.fax.models.UserAccount;
import com.syveza.fax.views.custom.PurchaseButton;

import appcontext.AppContextHolder;
import billing.AmazonPurchaseHandler;
import billing.CreditSharingPlan;
import billing.PurchaseHandler;
import app.analytics.AnalyticsManager;
import app.analytics.DialogManager;
import enums.EnumSupport;
import device.DeviceInfo;
import runnables.ActivityRunnable;
import app.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class IAPActivity extends TrackableActivity {

	public static final int defaultFlag = 0;

	/**
	 * Maps each buy view to its plan, and a null plan hides the view. refreshButtons casts keys
	 * that are not PurchaseButton to Button.
	 */
	public final HashMap<View, Product> buttonPlans = new HashMap<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();

		// With the Amazon handler, product data is queried again on every resume.
		PurchaseHandler handler = PurchaseHandler.getInstance2();
		if (handler instanceof AmazonPurchaseHandler) {
			AmazonPurchaseHandler handler2 = (AmazonPurchaseHandler)handler;
			handler2.queryProductData();
		}
	}

	/**
	 * Null plans, such as those behind hidden buttons, start no purchase.
	 */
	public final void launchPurchase(Product product) {
		if (product != null) {
			PurchaseHandler.getInstance2().startPurchase(IAPActivity.this, product.sku);
		}
	}

	/**
	 * Default button text; subclasses may override it.
	 */
	public String describePlan(Product plan) {
		return plan.getLocalizedPrice();
	}

	public final void showPurchaseSuccess() {
		final String message = getString(R.string.get_plan_purchase_success_message);
		final String dialogButton = getString(R.string.dialog_ok);
		final String dialogTitle = getString(R.string.get_plan_purchase_success_title);
		final String okGotIt = getString(R.string.okay_got_it);
		// A temporary account on GetPlan gets a non-cancelable prompt to create an account, shown
		// only while the activity is still alive. AccountManagement and all other screens get a
		// plain alert, each with its own follow-up runnable.
		if(UserAccount.getInstance().isFakeTempAccount() &&
				this instanceof GetPlan) {
			final String createAccount=getString(R.string.create_account_message);
			final Runnable sucessCallback=new ActivityRunnable(this,6);
			if (!AppUtils.isActivityGone(this)) {
				SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
						.setTitleText(dialogTitle)
						.setContentText(createAccount)
						.setConfirmText(dialogButton)
						.setCancelClickListener(sweetAlertDialog -> {
						}).setConfirmClickListener(sweetAlertDialog -> {
					sucessCallback.run();
				});
				dialog.setCancelable(false);
				DialogManager.applyMaxLines(dialog, createAccount);
				DialogManager.showDialogSafely(dialog, false);
			}
		}
		else if(this instanceof AccountManagement) {
			DialogManager.showAlert(this, dialogTitle, message,
					okGotIt, new ActivityRunnable(this, 7));
		}
		else {
			DialogManager.showAlert(this, dialogTitle, message,
					okGotIt, new ActivityRunnable(this, 8));
		}
	}

	/**
	 * Caches each product's price under its id; for the credit-sharing plan, the description is
	 * rebuilt from sharing_credits (200 when absent) and the price. A response without products
	 * changes nothing.
	 */
	public void loadProducts(JSONObject response) {
		JSONArray products = response.optJSONArray("products");
		for (int i = 0; products != null && i < products.length(); i++) {
			JSONObject entry = products.optJSONObject(i);
			String sku = entry.optString("id");
			Double price = entry.optDouble("price");
			if (price == 0) {
				Product.priceFormatter.getPrice(sku);
			}
			Product.PRICE_CACHE.put(sku, price);
			Product plan = CreditSharingPlan.INSTANCE;
			if (sku.equals(plan.sku)) {
				plan.description = getString(R.string.buy_ads_credit,
						entry.optInt("sharing_credits", 200),
						price);
			}
		}
	}

	public void refreshButtons(boolean isUsePrefetchedPrice) {
		for (Map.Entry<View, Product> entry: buttonPlans.entrySet()) {
			Product plan = entry.getValue();
			if (plan == null) {
				// Hide the button
				entry.getKey().setVisibility(View.GONE);
			} else {
				Button button;
				if (entry.getKey() instanceof PurchaseButton) {
					PurchaseButton purchaseButton = (PurchaseButton)entry.getKey();
					purchaseButton.getTextView().setText(plan.description);
					button = purchaseButton.getButton(); // Buy button
				} else {
					button = (Button)entry.getKey(); // Buy button
				}

				// Without prefetched prices, the text stays as describePlan's localized price.
				String buttonText = describePlan(plan);
				// When store SKU details exist, the text is the price plus currency code, such as
				// "4.99 (USD)". Values 0, 1 and 2 from EnumSupport.ordinal pick the week, month and
				// year tags; any other value keeps the generic tag. Without details, the text is
				// formatted from the unit and amount.
				if (isUsePrefetchedPrice) {
					String purchaseId = Product.toSkuId(plan.sku);
					if (Product.SKU_DETAILS.containsKey(purchaseId)) {
						String priceText = plan.getPriceText();
						String currencyCode = plan.getPriceCurrencyCode();
						int priceResId = R.string.iap_localized_price_tag;
						switch (EnumSupport.ordinal(plan.region)) {
							case 0:
								priceResId = R.string.iap_localized_price_tag_week_new;
								break;
							case 1:
								priceResId = R.string.iap_localized_price_tag_month_new;
								break;
							case 2:
								priceResId = R.string.iap_localized_price_tag_year_new;
								break;
						}
						buttonText = AppContextHolder.instance.getContext()
								.getString(priceResId,
								priceText + " (" + currencyCode + ")");
					} else {
						buttonText = DeviceInfo.formatPrice(plan.region, plan.getPriceAmount());
					}
				}
				button.setText(buttonText);
				// The plan is read from the map entry at click time, so a later put for the same
				// view changes what is bought.
				button.setOnClickListener(view -> {
                    launchPurchase(entry.getValue());
                });
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
		super.onActivityResult(requestCode, resultCode, resultData);
		if (requestCode == 108
				&& resultCode== Activity.RESULT_OK) {
			// A null result is recorded as an exception instead of showing the success dialog.
			if (resultData == null)  {
				AnalyticsManager.getInstance().recordException(
						new Exception("IAPActivity resultData is null"));
			} else {
				resultData.getStringExtra("productId");
				showPurchaseSuccess();
			}
		}
	}

}
