/*
 * Country and number-type picker for a new fax number. Each row opens SingleSelection through its
 * own result launcher, whose CountryResultListener, mode 0 for type and mode 1 for country,
 * handles the returned choice. clickNext validates the type, sends send-only straight to the plan
 * page, and otherwise requests the country's numbers from the server.
 */
package com.syveza.fax.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.ironsource.rr;
import com.syveza.fax.R;
import com.syveza.fax.models.Country;
import com.syveza.fax.models.FaxNumber;
import com.syveza.fax.models.InternationalNumberInfo;
import com.syveza.fax.models.UserAccount;

import java.util.ArrayList;
import java.util.Locale;

import app.analytics.DialogManager;
import app.analytics.Navigation;
import app.billing2.FaxNumberListCallback;
import app.billing2.ServerApi;
import app.listeners.CountryResultListener;
import app.util.AppUtils;

/**
 * First step of getting a fax number: the country and the number type, each picked on a
 * SingleSelection page. Picking a type goes on to the area code; Next lists the country's numbers.
 */
public class SelectCountry extends TrackableActivity {
    /**
     * Starts as US with no type, so Next refuses to continue until a type is picked.
     */
    public Country selectedCountry = Country.US;
    public FaxNumber.Type selectedNumberType = FaxNumber.Type.NONE;
    public ArrayList availableNumbers = new ArrayList();
    public TextView countryText;
    public TextView numberTypeText;

    /**
     * Launchers are registered in field initializers, which run during construction;
     * registerForActivityResult must be called before the activity is started.
     */
    public final ActivityResultLauncher<Intent> numberTypeLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new CountryResultListener(this, 0));
    public final ActivityResultLauncher<Intent> countryLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new CountryResultListener(this, 1));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_country);
        AppUtils.setupTextAndClicks(this, R.id.toolbar_left, R.string.back,
                R.id.toolbar_title, R.string.select_country_title, null, null);
        countryText = findViewById(R.id.select_country_text);
        numberTypeText = findViewById(R.id.select_number_type_text);
        countryText.setText(selectedCountry.locale.getDisplayCountry());
        numberTypeText.setText(selectedNumberType.labelResId);
    }

    public void clickCountry(View view) {
        ArrayList<String> options = new ArrayList<>();
        // Options are country display names, listed in getAllCountries order.
        for (Object country : InternationalNumberInfo.getAllCountries()) {
            options.add(((Country) country).locale.getDisplayCountry());
        }
        countryLauncher.launch(selectionIntent(R.string.select_country_title, options));
    }

    public void clickNumberType(View view) {
        ArrayList<String> options = new ArrayList<>();
        // The type options depend on the current country, so this list is rebuilt on every tap.
        for (FaxNumber.Type type : InternationalNumberInfo.getNumberTypes(selectedCountry)) {
            options.add(getString(type.labelResId));
        }
        numberTypeLauncher.launch(selectionIntent(R.string.select_number_type_title, options));
    }

    private Intent selectionIntent(int title, ArrayList<String> options) {
        Intent intent = new Intent(this, SingleSelection.class);
        // The title is passed as a string resource id, not as text.
        intent.putExtra("title", title);
        intent.putStringArrayListExtra("options", options);
        return intent;
    }

    public void clickNext(View view) {
        AppUtils.disableTemporarily(view);
        // NONE stops here with an alert. SEND_FAX_ONLY skips the number lookup and opens the plan
        // page with empty strings and both flags false.
        if (selectedNumberType == FaxNumber.Type.NONE) {
            DialogManager.showSimpleAlert(getString(R.string.please_select_number_type), this, null, getString(R.string.dialog_ok));
            return;
        }
        if (selectedNumberType == FaxNumber.Type.SEND_FAX_ONLY) {
            Navigation.openGetPlan(this, "", "", selectedCountry, selectedNumberType, false, false);
            return;
        }
        ServerApi.progressDialog = ServerApi.getProgressDialog(this);
        DialogManager.showDialogSafely(ServerApi.progressDialog, false);
        // An empty area code asks for the whole country's numbers of this type; the type name is
        // lowercased with Locale.ROOT.
        ServerApi.apiService.getPhoneNumbers("YOUR_API_KEY", "android", UserAccount.getInstance().getDeviceId(),
                UserAccount.getAccountId(), rr.k(), UserAccount.getUserToken(), "", selectedCountry.countryCode,
                selectedNumberType.toString().toLowerCase(Locale.ROOT), "")
                .enqueue(new FaxNumberListCallback("getPhoneNumbers", new CountryResultListener(this, 1)));
    }
}
