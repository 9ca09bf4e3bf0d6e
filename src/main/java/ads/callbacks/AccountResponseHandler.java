/*
 * Handles a successful server response and acts on one of three screens, chosen by the integer
 * kind. Kind 0 and every kind other than 1 do the same work on different screen types. They take
 * the "account" object from the JSON, store it in the shared UserAccount, call
 * AccountRefresher.refresh, and write the new ad credit count into the screen's current_credit
 * text view. Kind 1 only passes a fixed confirmation key to a BaseActivity2. The target is cast to
 * the type its kind expects, so a mismatched pair throws ClassCastException.
 */
package ads.callbacks;

import android.widget.TextView;

import com.syveza.fax.R;
import com.syveza.fax.feature_credits.EarnCredits;
import com.syveza.fax.models.UserAccount;
import com.syveza.fax.views.UpgradeOrEarnCredits;

import org.json.JSONException;
import org.json.JSONObject;

import app.account.AccountRefresher;
import app.base.BaseActivity2;
import app.billing2.ServerResponseHandler;

public final class AccountResponseHandler implements ServerResponseHandler {
    public final Object target;
    public final int kind;

    public AccountResponseHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) throws JSONException {
        // Only 0 and 1 are matched; any other value, including negatives, takes the default
        // branch.
        switch (kind) {
            case 0: // Earn Credits
                EarnCredits earnCredits = (EarnCredits) target;
                // getJSONObject throws JSONException when "account" is absent, so nothing is
                // stored or refreshed in that case.
                JSONObject earnAccount = jsonObject.getJSONObject("account");
                // The account is stored before the credit is read, so the text shows the value
                // from this response.
                UserAccount.getInstance().setAccountInfo2(earnAccount);
                AccountRefresher.refresh();
                TextView earnCreditView = earnCredits.findViewById(R.id.current_credit);
                earnCreditView.setText(earnCredits.getString(R.string.current_credit,
                        UserAccount.getInstance().getAdsCredits()));
                return;
            case 1: // Delete Account
                BaseActivity2 baseActivity2 = (BaseActivity2) target;
                baseActivity2.onServerResponse("confirm_to_delete_account");
                return;
            default: // Upgrade or earn credits
                UpgradeOrEarnCredits upgradeOrEarnCredits = (UpgradeOrEarnCredits) target;
                JSONObject upgradeAccount = jsonObject.getJSONObject("account");
                UserAccount.getInstance().setAccountInfo2(upgradeAccount);
                AccountRefresher.refresh();
                TextView upgradeCreditView = upgradeOrEarnCredits.findViewById(R.id.current_credit);
                upgradeCreditView.setText(upgradeOrEarnCredits.getString(R.string.current_credit,
                        UserAccount.getInstance().getAdsCredits()));
                return;
        }
    }
}
