/*
 * Opens the plan screen for a tapped number, passing the number, its formatted text, and the
 * country and number type held by the ChooseFaxNumber activity, with both trailing flags false.
 */
package app.fax.ui;

import android.view.View;

import com.syveza.fax.models.Country;
import com.syveza.fax.models.FaxNumber;
import com.syveza.fax.views.ChooseFaxNumber;

import app.analytics.Navigation;

public final class NumberClickListener implements View.OnClickListener {
    public final MobileNumberAdapter adapter;
    public final String number;
    /**
     * getView has already replaced a null formatted value with an empty string.
     */
    public final String formattedNumber;

    public NumberClickListener(MobileNumberAdapter adapter, String number, String formattedNumber) {
        this.adapter = adapter;
        this.number = number;
        this.formattedNumber = formattedNumber;
    }

    @Override
    public final void onClick(View v) {
        ChooseFaxNumber activity = adapter.chooser;
        Country country = activity.country;
        FaxNumber.Type numberType = activity.numberType;
        Navigation.openGetPlan(activity, number, formattedNumber, country, numberType, false, false);
    }
}
