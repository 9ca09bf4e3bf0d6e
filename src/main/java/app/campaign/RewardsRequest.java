/*
 * Serves several endpoints through one integer mode. Modes 0 and 1 target campaign completes, 2
 * sends stored reward identifiers to the rewards-redeemed path, 4 is a non-retryable versions
 * call, and 3 reports a survey URL with optional error details through its own constructor. The
 * constructor fixes the name, path and options from the mode. send() then adds mode-specific
 * parameters, prepare() adds device data and a timestamp for mode 0, and isReady() decides per
 * mode whether the request may go out.
 */
package app.campaign;

import app.account.AccountProfile;
import app.events.ResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.TimeUnit;

// Request to the campaign completes, rewards redeemed, versions or survey URL
// endpoints, picked by mode.
public final class RewardsRequest extends BaseRequest {
    public int mode;

    public RewardsRequest(ResponseListener responseListener, int _mode) {
        // Mode 2 maps to the rewards-redeemed path and mode 4 to versions; every other value,
        // including unexpected ones, falls back to campaign_completes.
        super((_mode == 2) ? "Rewards Response" : ((_mode == 4) ? "Version" : "Rewards"),
                (_mode == 2) ? "campaign_completes/rewards_redeemed" : ((_mode == 4) ? "versions" : "campaign_completes"),
                responseListener, true);
        mode = _mode;

        // Only modes other than 2 and 4 set httpMethod to 1; those two keep the base default.
        if (mode != 2 && mode != 4) {
            httpMethod = 1;
        }
        if (mode == 4) {
            retryable = false;
        }
    }

    public RewardsRequest(String cpIdentifier, String surveyUrl) {
        this(cpIdentifier, surveyUrl, null, null);
    }

    public RewardsRequest(String cpIdentifier, String surveyUrl, Integer errorCode, String errorMessage) {
        // Sets mode 3 directly, with a null listener and no response expected; null error code and
        // message are passed to addParam as they are.
        super("Track URL", "campaign_survey_urls", null, true);
        mode = 3;
        expectsResponse = false;
        addParam("cp_identifier", cpIdentifier);
        addParam("survey_url", surveyUrl);
        addParam("error_code", errorCode);
        addParam("error_message", errorMessage);
    }

    @Override
    public final void send() {
        switch (mode) {
            case 0:
                addCommonParams();
                return;
            case 1:
                addPlayerParams();
                addCommonParams();
                return;
            case 2:
                addPlayerParams();
                addCommonParams();
                // Reward ids are read from preferences under a fixed key into an insertion-ordered
                // set and then copied to a list. If nothing is stored, RequestException is thrown
                // after the player and common params were already added.
                LinkedHashSet linkedHashSet = new LinkedHashSet();
                HashSet hashSet = (HashSet) app.util.PreferenceStore.read(linkedHashSet.getClass(), "TR Rewards Key");
                if (hashSet != null) {
                    linkedHashSet.addAll(hashSet);
                }
                if (hashSet == null) {
                    throw new TR.errors.RequestException("Couldn't fetch rewards from the shared preferences");
                }
                ArrayList arrayList = new ArrayList(linkedHashSet.size());
                Iterator it = linkedHashSet.iterator();
                while (it.hasNext()) {
                    arrayList.add(it.next());
                }
                addParam("cp_identifiers", arrayList);
                return;
            // Mode 3 set its parameters in its constructor, and unknown modes add none.
            case 3:
            default:
                return;
            case 4:
                // Mode 4 adds no parameters and only logs a fixed version string.
                app.util.Logger.log(String.format("TapResearch SDK Version: %s", "2.5.5"));
                return;
        }
    }

    @Override
    public final void prepare() {
        switch (mode) {
            case 0:
                super.prepare();
                addParam("device_identifier", AccountProfile.instance.deviceId);
                HashMap params = this.params;
                // The timestamp is set only when absent, so a triggered_at already present is
                // kept; it is whole seconds since the epoch, e.g. 1999 ms becomes 1.
                if (params.get("triggered_at") == null) {
                    params.put("triggered_at", TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
                    return;
                }
                return;
            default:
                super.prepare();
                return;
        }
    }

    @Override
    public final boolean isReady() {
        boolean result = true;
        switch (mode) {
            case 0:
                // Mode 0 returns true only while the profile's device id is null.
                if (AccountProfile.instance.deviceId != null) {
                    result = false;
                }
                return result;
            case 1:
                AccountProfile.instance.getConfig();
                return true;
            case 2:
                AccountProfile accountProfile = AccountProfile.instance;
                accountProfile.getConfig();
                // Mode 2 reads the same stored reward set as send(). It returns false only when a
                // device_player_id param exists and the stored set is non-empty, and true
                // otherwise.
                boolean missingPlayerId = this.params.get("device_player_id") == null;
                if (missingPlayerId) {
                    accountProfile.getConfig();
                }
                LinkedHashSet linkedHashSet = new LinkedHashSet();
                HashSet hashSet = (HashSet) app.util.PreferenceStore.read(linkedHashSet.getClass(), "TR Rewards Key");
                if (hashSet != null) {
                    linkedHashSet.addAll(hashSet);
                }
                if (!missingPlayerId && !linkedHashSet.isEmpty()) {
                    result = false;
                }
                return result;
            // Mode 3, mode 4 and any other value are never ready here.
            default:
                return false;
        }
    }
}
