/*
 * Shows the number-plan purchase screen. It reads the country, number type and selected number
 * from the launching intent, picks up to three products for the three purchase buttons, and hands
 * them to IAPActivity through the shared buttonPlans map, which refreshButtons turns into price
 * labels and click handlers. Prices are requested from the server using the SKUs of all non-null
 * plans. A promotion countdown, stored in SimpleDataStore, runs while the static active flag is
 * true and, when it ends, swaps the first button for the other two. onResume may start a purchase
 * at once for promotion or direct-purchase launches, and onDestroy may request a promotion
 * notification.
 */
package com.syveza.fax.views;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ironsource.rr;
import com.syveza.fax.R;
import com.syveza.fax.models.Country;
import com.syveza.fax.models.FaxNumber;
import com.syveza.fax.models.FaxProduct;
import com.syveza.fax.models.Product;
import com.syveza.fax.models.UserAccount;
import com.syveza.fax.service.NotificationPromotionReceiver;
import com.syveza.fax.views.custom.PurchaseButton;

import appcontext.AppContextHolder;
import billing.CreditSharingPlan;
import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.AppUtils;
import app.analytics.DialogManager;
import app.analytics.LogTag;
import app.analytics.SimpleDataStore;
import app.listeners.FaxNumberResponseHandler;
import app.listeners.TrackableResponseHandler;
import app.billing2.ServerApi;
import app.fax.sendtab.TaskRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetPlan extends IAPActivity {
    /**
     * True from onCreate, onStart or onResume until onPause or onDestroy. updateCountdown does
     * nothing while it is false, so the countdown stops advancing when the screen is not in front.
     * It is static, so every instance of this screen shares it.
     */
    public static boolean active = false;
    /** Read by billing.ResultCallback when it handles this screen; nothing sets it. */
    public static boolean RETURN_RESULT = false;
    /** Set once the number offer after a cancelled purchase has been shown on this screen. */
    public boolean creditOfferShown;
    public Country country;
    public FaxNumber.Type numberType;
    public FaxNumber selectedNumber;
    public final AnalyticsManager analytics = AnalyticsManager.getInstance();
    private final UserAccount userAccount = UserAccount.getInstance();
    public boolean purchasingPromotionProduct = false;
    public boolean directPurchase = false;
    /**
     * Main-thread Handler used to schedule the next countdown step; updateCountdown only posts to
     * it while active is true.
     */
    public final Handler handler = new Handler();
    /**
     * Bound in onCreate and used as the keys of buttonPlans; refreshButtons here casts every key
     * to PurchaseButton.
     */
    public PurchaseButton purchaseButton1,purchaseButton2,purchaseButton3;
    public TextView viewAllPlans;
    /**
     * When true, the title reads as a number change, the promotion counter stays hidden, and
     * onDestroy skips the promotion-notification request.
     */
    public boolean changingNumber;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_plan);
        active = true;
        // getExtras() returns null for an intent without extras, so every launch must supply them;
        // absent keys give null or the false defaults below.
        Bundle extras = getIntent().getExtras();
        this.country = extras.getParcelable("country");
        // Falls back to the US, which selects the fixed US/Canada product set below.
        if(this.country==null)
        	this.country = Country.US;
        this.numberType = extras.getParcelable("numberType");
        this.selectedNumber = extras.getParcelable("selectedFaxNumber");
        this.changingNumber = extras.getBoolean("isChangingNumber", false);
        this.purchasingPromotionProduct = extras.getBoolean("purchasingPromotionProduct", false);
        this.directPurchase = extras.getBoolean("directPurchase", false);

        {
            TextView title = findViewById(R.id.get_plan_title);
            title.setText(this.changingNumber ? R.string.get_plan_change_number_title
                    : R.string.get_plan_purchase_number_title);
        }

        if (this.selectedNumber != null) {
            TextView selectedNumber = findViewById(R.id.selected_number);
            // An empty number hides the label; otherwise the formatted number is shown, or empty
            // text when none was set.
            if (this.selectedNumber.getNumber().equals("")) {
                selectedNumber.setVisibility(View.GONE);
            } else {
                selectedNumber.setText(this.selectedNumber.formattedNumber != null ? this.selectedNumber.formattedNumber : "");
            }
        }
        boolean sendFaxOnly = this.numberType == FaxNumber.Type.SEND_FAX_ONLY;

        app.util.AppUtils.setupTextAndClicks(this, R.id.toolbar_left, R.string.back, R.id.toolbar_title,
                sendFaxOnly ? R.string.send_fax_only : R.string.get_plan, R.id.toolbar_right, null);
        findViewById(R.id.toolbar_left).setOnClickListener(view -> finish());

        purchaseButton1 = findViewById(R.id.purchase_button_1);
        purchaseButton2 = findViewById(R.id.purchase_button_2);
        purchaseButton3 = findViewById(R.id.purchase_button_3);
        viewAllPlans =findViewById(R.id.view_all_plans);

        // US, Canada or a missing code use the fixed product constants; any other country builds
        // its SKUs from the lower-cased country code and number type.
        boolean isCountryIgnorable = country == null || country.countryCode == null
                || country.countryCode.equals("US") || country.countryCode.equals("CA");
        boolean isTollfree = numberType == FaxNumber.Type.TOLLFREE;
        if (!isCountryIgnorable) {
            FaxProduct fullAnnualPlan;
            // UK mobile numbers use a fixed annual product; other pairs get a SKU such as
            // de_fax_local_number_annual for country DE and type LOCAL.
            if (country.countryCode.equals("GB") && numberType == FaxNumber.Type.MOBILE) {
                fullAnnualPlan = FaxProduct.GB_MOBILE_NUMBER_ANNUAL;
            } else {
                fullAnnualPlan = new FaxProduct(String.format("%s_fax_%s_number_annual",
                        country.countryCode.toLowerCase(Locale.ROOT),
                        numberType.name().toLowerCase(Locale.ROOT)), null);
            }

            // calculate annual price reduction
            {
                // The reference price is forCountry(1)'s price, times 52 when region is 3; if that
                // price is 0, forCountry(2)'s price is used instead, times 12 when region is 3.
                // Example: region 3 and a reference of 2.00 give 104.00, so an annual offer of
                // 52.00 shows (1 - 52/104) * 100 = 50, truncated to an int.
                double referPrice = fullAnnualPlan.forCountry(1).getPriceAmount();
                if (referPrice == 0) {
                    referPrice = fullAnnualPlan.forCountry(2).getPriceAmount();
                    if (fullAnnualPlan.region == 3) {
                        referPrice *= 12;
                    }
                } else {
                    referPrice *= fullAnnualPlan.region == 3 ? 52 : 1;
                }
                double offerPrice = fullAnnualPlan.getPriceAmount();
                fullAnnualPlan.description = AppContextHolder.instance.getContext().getString(
                        R.string.iap_product_number_year_desc_4, String.valueOf((int) ((1 - offerPrice / referPrice)*100)));
            }


            // display annual price reduction
            if (fullAnnualPlan.getPriceAmount() != 0) {
                buttonPlans.put(purchaseButton1, fullAnnualPlan);
            } else {
                buttonPlans.put(purchaseButton1, null);
            }
            buttonPlans.put(purchaseButton2, new FaxProduct(String.format("%s_fax_%s_number_month",
                    country.countryCode.toLowerCase(Locale.ROOT),
                    numberType.name().toLowerCase(Locale.ROOT)), null));
            FaxProduct halfWeekPlan = new FaxProduct(String.format("%s_fax_%s_number_week",
                    country.countryCode.toLowerCase(Locale.ROOT),
                    numberType.name().toLowerCase(Locale.ROOT)), null);
            if (halfWeekPlan.getPriceAmount() != 0) {
                buttonPlans.put(purchaseButton3, halfWeekPlan);
            } else {
                buttonPlans.put(purchaseButton3, null);
            }
            // The view-all link is only offered for the US/Canada set, where buttons 2 and 3 start
            // out hidden.
            viewAllPlans.setVisibility(View.GONE);
        } else {
            if(isTollfree) {
                buttonPlans.put(purchaseButton1, FaxProduct.TOLLFREE_NUMBER_ANNUAL);
                buttonPlans.put(purchaseButton2, FaxProduct.TOLLFREE_NUMBER_MONTH);
                buttonPlans.put(purchaseButton3, FaxProduct.TOLLFREE_NUMBER_WEEK);
            } else if(sendFaxOnly) {
                buttonPlans.put(purchaseButton1, FaxProduct.SEND_FAX_ANNUAL_TRIAL);
                buttonPlans.put(purchaseButton2, FaxProduct.SEND_FAX_WEEK);
                buttonPlans.put(purchaseButton3, FaxProduct.SEND_FAX_MONTH);
            } else {
                buttonPlans.put(purchaseButton1, FaxProduct.LOCAL_NUMBER_ANNUAL);
                buttonPlans.put(purchaseButton2, FaxProduct.LOCAL_NUMBER_MONTH);
                buttonPlans.put(purchaseButton3, FaxProduct.LOCAL_NUMBER_WEEK);
            }
            // Only the first plan is visible at first; clickViewAllPlans or the end of the
            // countdown reveals the other two.
            purchaseButton2.setVisibility(View.GONE);
            purchaseButton3.setVisibility(View.GONE);
        }

        // Null plans are skipped, so only real SKUs are sent in the price request.
        ArrayList<String> skuList = new ArrayList<>();
        for (Product plan: buttonPlans.values()) {
            if (plan != null) {
                skuList.add(plan.sku);
            }
        }
        // Buttons are drawn at once from whatever prices are already known, and the first button's
        // monthly figure is filled in before the server request for the same SKUs is made.
        refreshButtons(true);
        updateMonthlyPrice();
        ServerApi.fetchIapProducts(skuList, this, new FaxNumberResponseHandler(this, skuList, 1));

        // Show the promotion.
        TextView counterText = findViewById(R.id.clock_counter);
        // The promotion counter only appears for a new purchase that has an annual plan on the
        // first button; INVISIBLE keeps its space in the layout.
        counterText.setVisibility(!changingNumber && buttonPlans.get(purchaseButton1) != null ? View.VISIBLE : View.INVISIBLE);
        LinearLayout dedicatedFaxNumberLayout = findViewById(R.id.get_plan_benefit_dedicated_fax_number_layout);
        dedicatedFaxNumberLayout.setVisibility(
                numberType != FaxNumber.Type.SEND_FAX_ONLY ? View.VISIBLE : View.GONE);
        TextView accessToText = findViewById(R.id.get_plan_benefit_send_receive_fax);
        accessToText.setText(numberType == FaxNumber.Type.SEND_FAX_ONLY ?
                R.string.get_plan_benefit_send_fax : R.string.get_plan_benefit_send_and_receive_fax);
    }

    @Override
    public final void loadProducts(JSONObject response) {
        // Uses the same response shape as IAPActivity.loadProducts: each price is cached under its
        // product id, and the credit-sharing plan's description gets its credit count (200 when
        // absent) and its price. org.json's optDouble gives NaN for a missing price, and that NaN
        // is cached, since NaN never equals 0.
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

    @Override
    public final void refreshButtons(boolean isUsePrefetchedPrice) {
        // The base pass sets the texts and listeners and hides null-plan buttons. This loop then
        // binds each PurchaseButton's inner button again, so every key must be a PurchaseButton;
        // null plans reach launchPurchase, which ignores them.
        super.refreshButtons(isUsePrefetchedPrice);
        for (Map.Entry<View, Product> entry : buttonPlans.entrySet()) {
            if (entry == null) {
                return;
            }
            String localizedText = getString(R.string.localized_string);
            StringBuilder builder = new StringBuilder();
            String point = getString(R.string.point);
            Log.w("finalBulletListBuilder",
                    String.valueOf(builder.append(point).append("Some document string\n").append(point)
                            .append(localizedText).append("\n")));
            ((PurchaseButton) entry.getKey()).getButton().setOnClickListener(view -> launchPurchase(entry.getValue()));
        }
    }

	/**
	 * Only the first button is changed. Per-country annual products match none of the branches and
	 * keep the text that refreshButtons set.
	 */
	public final void updateMonthlyPrice() {
    	Product product=buttonPlans.get(purchaseButton1);
    	if (product == null) {
    		// No annual plan for this country.
    		return;
    	}
    	if(product.equals(FaxProduct.SEND_FAX_ANNUAL_TRIAL)) {
    		// The trial's yearly price is split into twelve (59.88 / 12 = 4.99) and shown beside
    		// the full localized price, while the buy button reads as a free trial.
    		double monthlyPrice=product.getPriceAmount()/12.0;
    		purchaseButton1.getButton().setText(R.string.three_day_free_trial);
    		purchaseButton1.getTextView().setText(
            		getString(R.string.monthly_price,monthlyPrice,FaxProduct.SEND_FAX_ANNUAL_TRIAL.getLocalizedPrice()));
    	}
        else if(product.equals(FaxProduct.LOCAL_NUMBER_ANNUAL)
                || product.equals(FaxProduct.TOLLFREE_NUMBER_ANNUAL)
                || product.equals(FaxProduct.SEND_FAX_ANNUAL))
        {	double monthlyPrice=product.getPriceAmount()/12.0;
            purchaseButton1.getTextView().setText(
                    getString(R.string.monthly_price_local,monthlyPrice));
        }
    }

    /**
     * Each call shows the remaining time, stores one second less under
     * getPlanPromotionLeftSeconds, and posts a TaskRunnable after DEFAULT_DELAY. Because the value
     * is stored, the countdown resumes where it stopped on the next visit.
     */
    public final void updateCountdown() {
        if (active)  {
            TextView counterText = findViewById(R.id.clock_counter);
            String baseText = getString(R.string.get_plan_promotion_counter);
            // A stored 0 means the countdown never started and 1 means it has finished. Because 1
            // returns before anything is stored, the finished state persists.
            int leftSeconds = SimpleDataStore.getInstance().getInt("getPlanPromotionLeftSeconds");
            if (leftSeconds == 0) {
                // The first time, set it to default.
                leftSeconds = AppUtils.EXTENDED_DELAY;
            } else if (leftSeconds == 1) {
                // Stop the countdown.
                counterText.setVisibility(View.INVISIBLE);
                // When the countdown ends, the annual offer is replaced by the other two plans.
                purchaseButton1.setVisibility(View.INVISIBLE);
        		viewAllPlans.setVisibility(View.GONE);
                purchaseButton2.setVisibility(View.VISIBLE);
                purchaseButton3.setVisibility(View.VISIBLE);
                return;
            }

            // Hours appear only when non-zero, while minutes and seconds always have two digits.
            // Example: 3725 gives h=1, m=2, s=5 and shows 01:02:05; 125 shows 02:05.
            long s = leftSeconds % 60;
            long m = (leftSeconds / 60) % 60;
            long h = leftSeconds / 3600;

            String leftTimeStr = "";

            if (h > 0 && h < 10) {
                leftTimeStr = leftTimeStr + "0" + h + ":";
            } else if (h >= 10) {
                leftTimeStr = leftTimeStr + h + ":";
            }

            if (m >= 0 && m < 10) {
                leftTimeStr = leftTimeStr + "0" + m + ":";
            } else if (m >= 10) {
                leftTimeStr = leftTimeStr + m + ":";
            }

            if (s > 0 && s < 10) {
                leftTimeStr = leftTimeStr + "0" + s;
            } else if (s >= 10) {
                leftTimeStr = leftTimeStr + s;
            } else {
                // No second.
                leftTimeStr = leftTimeStr + "00";
            }

            counterText.setText(Html.fromHtml(
                    "<b>" + baseText + " - <font color=\"red\">" + leftTimeStr + "</font></b>"));

            // The new value is stored before the next step is scheduled, so a paused screen keeps
            // its place.
            SimpleDataStore.getInstance().putInt(leftSeconds - 1, "getPlanPromotionLeftSeconds");
            handler.postDelayed(new TaskRunnable(this,7), AppUtils.DEFAULT_DELAY);
        }
    }

    public void clickNextStep(View view) {
        // Clearing the task leaves the sign-up screen as the only one on the back stack.
        Intent intent = new Intent(this, EnterEmailSignUp.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void clickViewAllPlans(View view) {
        viewAllPlans.setVisibility(View.GONE);
        purchaseButton2.setVisibility(View.VISIBLE);
        purchaseButton3.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onBackPressed() {
        // Leaving a local-number screen clears useDefaultFlow, which onResume reads to choose
        // between the two promotion products.
        if (numberType == FaxNumber.Type.LOCAL) {
            NotificationPromotionReceiver.useDefaultFlow = false;
        }
        // Unless debugEnabled is set, back does not finish the screen; it logs the event and shows
        // the cheaper-plan dialog, whose result goes to a billing.ResultCallback.
        if (AppUtils.debugEnabled) {
            super.onBackPressed();
        } else {
            analytics.logEvent(getLogTag(), AnalyticsEvent.clickBackInPaymentPage);
            DialogManager.showCheaperPlanDialog(this, country.countryCode, numberType,
                    new billing.ResultCallback(this, 4));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        active = false;
        // Number changes never request the promotion. Otherwise, unless rr.A() is true, an account
        // with a user token and an active status returns early, and the request is made only while
        // has_shown_promotion_notification is unset.
        if (!this.changingNumber) {
            if (!rr.A()) {
                if (!userAccount.getUserToken().isEmpty()
                        && SimpleDataStore.getInstance().getString("account_status").equals("active")) {
                    return;
                }
            }
            if (!SimpleDataStore.getInstance().getBoolean("has_shown_promotion_notification")) {
                AnalyticsEvent event = AnalyticsEvent.requestPromotionNotification;
                analytics.logEvent(getLogTag(), event);
                TrackableResponseHandler responseHandler = new TrackableResponseHandler(this, 1);
                ServerApi.logger.logEvent(LogTag.api, event);
                String userId = userAccount.getDeviceId();
                String language = Locale.getDefault().getLanguage();
                String extra = rr.k();
                ServerApi.apiService.requestPromotionNotification("YOUR_API_SECRET", "android", userId, language, extra)
                        .enqueue(ServerApi.wrapCallback(responseHandler, "request_promotion_notification"));
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Stores the chosen number under new_number on every resume.
        if (selectedNumber != null) {
            SimpleDataStore.getInstance().putString("new_number", selectedNumber.getNumber());
        }
        active = true;
        updateCountdown();

        // Each flag is cleared before launching, so a later resume does not start the purchase
        // again. useDefaultFlow picks the send-only weekly promotion when true and the local
        // weekly one otherwise.
        if (purchasingPromotionProduct) {
            purchasingPromotionProduct = false;
            analytics.logEventWithLabel(getLogTag(), AnalyticsEvent.directlyPurchase,
                    String.format("Product: %s",
                     NotificationPromotionReceiver.useDefaultFlow ? "Send Fax Only": "Send and Receive"));
            if (NotificationPromotionReceiver.useDefaultFlow) {
                launchPurchase(FaxProduct.SEND_FAX_WEEK_PROMOTION);
            } else {
                launchPurchase(FaxProduct.LOCAL_NUMBER_WEEK_PROMOTION_2);
            }
        }

        if (directPurchase) {
            directPurchase = false;
            // Send-only launches buy the annual trial; every other number type buys the local
            // weekly promotion.
            FaxProduct plan = numberType == FaxNumber.Type.SEND_FAX_ONLY ?
                    FaxProduct.SEND_FAX_ANNUAL_TRIAL : FaxProduct.LOCAL_NUMBER_WEEK_PROMOTION;
            analytics.logEventWithLabel(getLogTag(), AnalyticsEvent.directlyPurchase,
                    String.format("Product: %s", plan));
            launchPurchase(plan);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        active = true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        active = false;
    }

}
