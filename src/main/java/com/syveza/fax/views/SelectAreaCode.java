/*
 * Chooses a US area code for a local or toll-free number. Two tabs drive a ChoicePagerAdapter, and
 * pager swipes move the tab selection. A chosen code sent to onAreaCodeChosen starts a server
 * lookup; its MobileNumbersCallback either calls showPhoneNumbers to open ChooseFaxNumber or
 * reports through onEvent. numberType carries the type from the intent or the choice into the
 * request and on to the next page.
 */
package com.syveza.fax.views;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ironsource.rr;
import com.syveza.fax.R;
import com.syveza.fax.models.Country;
import com.syveza.fax.models.FaxNumber;
import com.syveza.fax.models.UserAccount;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

import app.analytics.DialogManager;
import app.analytics.Navigation;
import app.analytics.PhoneNumberUtils;
import app.base.BaseActivity2;
import app.billing2.MobileNumbersCallback;
import app.billing2.ServerApi;
import app.fax.ui.ChoicePagerAdapter;
import app.listeners.SelectAreaCodeTabListener;
import app.util.AppUtils;

/**
 * Area code of a new US number, on a local and a toll-free tab. A chosen code is looked up on the
 * server and its numbers are offered on ChooseFaxNumber.
 */
public class SelectAreaCode extends TrackableActivity implements BaseActivity2 {
    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Defaults to LOCAL when the intent has no numberType. It is updated on each choice so that
     * showPhoneNumbers forwards the type actually requested.
     */
    public FaxNumber.Type numberType = FaxNumber.Type.LOCAL;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_area_code);
        AppUtils.setupTextAndClicks(this, R.id.toolbar_left, R.string.back,
                R.id.toolbar_title, R.string.select_area_code_title, null, null);
        FaxNumber.Type type = getIntent().getParcelableExtra("numberType");
        if (type != null) numberType = type;
        tabLayout = findViewById(R.id.select_area_code_tabs);
        TabLayout.Tab local = tabLayout.newTab();
        local.setText(getString(R.string.local));
        tabLayout.addTab(local);
        TabLayout.Tab tollFree = tabLayout.newTab();
        tollFree.setText(getString(R.string.tollfree));
        tabLayout.addTab(tollFree);
        viewPager = findViewById(R.id.select_area_code_pager);
        // Read after both tabs are added, so the pager gets two pages.
        viewPager.setAdapter(new ChoicePagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount()));
        // Swiping the pager moves the selected tab and its indicator along with it.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new SelectAreaCodeTabListener(this, this));
        // Toll-free opens on the second tab. Local needs nothing, because the first tab added is
        // selected by default.
        if (numberType == FaxNumber.Type.TOLLFREE) {
            tabLayout.selectTab(tabLayout.getTabAt(1), true);
        }
    }

    public void onAreaCodeChosen(String areaCode, FaxNumber.Type type) {
        numberType = type;
        ServerApi.progressDialog = ServerApi.getProgressDialog(this);
        DialogManager.showDialogSafely(ServerApi.progressDialog, false);
        // Sends the area code, the US country code and the lowercased type name; for example
        // TOLLFREE becomes "tollfree". Locale.ROOT keeps the lowercasing independent of the device
        // language.
        ServerApi.apiService.getPhoneNumbers("YOUR_API_KEY", "android", UserAccount.getInstance().getDeviceId(),
                UserAccount.getAccountId(), rr.k(), UserAccount.getUserToken(), areaCode, Country.US.countryCode,
                type.toString().toLowerCase(Locale.ROOT), "")
                .enqueue(new MobileNumbersCallback("getPhoneNumbers", this, this));
    }

    public void showPhoneNumbers(JSONArray phoneNumbers) throws JSONException {
        ArrayList<FaxNumber> numbers = new ArrayList<>();
        // Each entry needs a phone_number string, or getString throws JSONException to the caller.
        // Both the raw number and its national format are kept.
        for (int i = 0; i < phoneNumbers.length(); i++) {
            String number = phoneNumbers.getJSONObject(i).getString("phone_number");
            numbers.add(new FaxNumber(number, PhoneNumberUtils.formatNational(number)));
        }
        Bundle args = new Bundle();
        args.putParcelable("country", Country.US);
        args.putParcelable("numberType", numberType);
        args.putParcelableArrayList("availableNumbers", numbers);
        // The numbers go to ChooseFaxNumber with the country fixed to US and the requested type.
        Navigation.startPage(this, ChooseFaxNumber.class, args);
    }

    @Override
    public void onEvent(String event) {
        switch (event) {
            case "get_mobile_numbers_only_random":
                // When only random numbers are offered, the second button loads US mobile numbers
                // with false; the first button only closes the dialog.
                DialogManager.showTwoButtonDialog(this, getString(R.string.select_area_code_failed),
                        getString(R.string.select_area_code_desc), getString(R.string.dialog_ok),
                        getString(R.string.get_a_random_number), null, () -> ServerApi.loadUsMobileNumbers(this, false));
                break;
            case "get_mobile_numbers_failed":
                DialogManager.showSimpleAlert(getString(R.string.select_area_code_failed), this, null, getString(R.string.dialog_ok));
                break;
        }
    }
}
