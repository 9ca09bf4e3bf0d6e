/*
 * Handles the two activity results SelectCountry waits for, and writes the chosen country or
 * number type back into the activity's fields and labels. The mode given at construction decides
 * which result is expected: 0 for the number-type picker, and any other value for the country
 * picker. Both paths read an "index" extra and map it into lists from InternationalNumberInfo. The
 * country must therefore already be selected before a number-type result arrives.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.analytics.Navigation;
import app.util.AppUtils;

import com.syveza.fax.models.Country;
import com.syveza.fax.models.FaxNumber;
import com.syveza.fax.models.InternationalNumberInfo;
import com.syveza.fax.views.ChooseFaxNumber;
import com.syveza.fax.views.SelectCountry;

import java.util.ArrayList;

public final class CountryResultListener implements ActivityResultCallback<Object>
{
    public final int mode;
    public final SelectCountry activity;

    public CountryResultListener(SelectCountry activity, int mode)
    {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Copies the given numbers into activity.availableNumbers and passes that list to
     * ChooseFaxNumber, with the currently selected country and number type. Whatever those two
     * fields hold when this is called is what gets sent.
     */
    public final void launchChooseFaxNumber(ArrayList numbers)
    {
        activity.availableNumbers = new ArrayList(numbers);
        Bundle args = new Bundle();
        args.putParcelable("country", activity.selectedCountry);
        args.putParcelable("numberType", activity.selectedNumberType);
        args.putParcelableArrayList("availableNumbers", activity.availableNumbers);
        Navigation.startPage(activity, ChooseFaxNumber.class, args);
    }

    @Override
    public void onResult(Object activityResult)
    {
        switch (mode)
        {
            case 0:
            {
                // Number type picked
                ActivityResult r = (ActivityResult) activityResult;

                int result = r.getResultCode();
                Intent data = r.getData();

                if (!AppUtils.checkActivityResult(result, data))
                {
                    // A missing extra yields -1, which the range check below rejects. For example,
                    // index 2 with three types selects the third type.
                    int itemidx = data.getIntExtra("index", -1);
                    ArrayList items = InternationalNumberInfo.getNumberTypes(activity.selectedCountry);
                    if (0 <= itemidx && itemidx < items.size())
                    {
                        activity.selectedNumberType = (FaxNumber.Type) items.get(itemidx);
                        activity.numberTypeText.setText(activity.selectedNumberType.labelResId);
                    }

                    // This runs even when the index was out of range, so the area-code page then
                    // opens with the previously selected type.
                    Navigation.openSelectAreaCode(activity, activity.selectedNumberType);
                }
            }
            break;

            default:
            {
                // Country picked
                ActivityResult r = (ActivityResult) activityResult;

                int result = r.getResultCode();
                Intent data = r.getData();
                if (!AppUtils.checkActivityResult(result, data))
                {
                    int itemidx = data.getIntExtra("index", -1);
                    if (itemidx >= 0)
                    {
                        activity.selectedCountry = (Country) InternationalNumberInfo.getAllCountries().get(itemidx);
                        activity.countryText.setText(activity.selectedCountry.locale.getDisplayCountry());
                        ArrayList types = InternationalNumberInfo.getNumberTypes(activity.selectedCountry);
                        // Changing country clears any earlier type. A type is filled in only when
                        // the country offers exactly one, so with two types the label shows the
                        // NONE type's text until the user picks one.
                        activity.selectedNumberType = FaxNumber.Type.NONE; // default
                        if (types.size() == 1)
                            activity.selectedNumberType = (FaxNumber.Type) types.get(0);
                        activity.numberTypeText.setText(activity.selectedNumberType.labelResId);
                    }
                }
            }
            break;
        }
    }
}
