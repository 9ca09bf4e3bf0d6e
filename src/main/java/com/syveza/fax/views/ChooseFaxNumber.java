package com.syveza.fax.views;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.syveza.fax.R;
import com.syveza.fax.models.Country;
import com.syveza.fax.models.FaxNumber;

import java.util.ArrayList;

import app.analytics.InputUtils;
import app.billing2.ServerApi;
import app.fax.ui.MobileNumberAdapter;
import app.listeners.FaxNumberResponseHandler;
import app.util.AppUtils;

/**
 * The numbers offered for the chosen country and type. Typing (digits or keypad letters) filters
 * them; Search asks the server for more numbers that contain the query. A tap goes on to GetPlan.
 */
public class ChooseFaxNumber extends TrackableActivity {
    public Country country;
    public FaxNumber.Type numberType;
    public ArrayList availableNumbers;
    public MobileNumberAdapter numberAdapter;
    public EditText searchEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_fax_number);
        AppUtils.setupTextAndClicks(this, R.id.toolbar_left, R.string.back,
                R.id.toolbar_title, R.string.choose_fax_number_title, null, null);
        Bundle extras = getIntent().getExtras();
        country = extras.getParcelable("country");
        numberType = extras.getParcelable("numberType");
        availableNumbers = extras.getParcelableArrayList("availableNumbers");
        if (availableNumbers == null) availableNumbers = new ArrayList();
        numberAdapter = new MobileNumberAdapter(this, this, availableNumbers);
        ((ListView) findViewById(R.id.choose_number_list)).setAdapter(numberAdapter);
        searchEdit = findViewById(R.id.choose_number_search);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                numberAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void clickSearch(View view) {
        String query = searchEdit.getText().toString().trim();
        if (query.isEmpty()) {
            return;
        }
        AppUtils.disableTemporarily(view);
        ServerApi.getMobileNumbers(country.countryCode, "", InputUtils.toNumericCode(query), numberType, this,
                new FaxNumberResponseHandler(this, query, 0));
    }
}
