/*
 * Ignores kind, ownNumber and recipient. It only hops onto the UI thread of the fragment's
 * activity and calls ServerApi.registerDevice, passing checkPermissionAndSend as the step to run
 * next.
 */
package app.fax.sendtab;

import androidx.fragment.app.FragmentActivity;

import app.billing2.ServerApi;

/**
 * Run off the UI thread when the account has its own fax number (kind 0): the device is
 * registered if it is not yet, then the Send tab goes on to send to the recipient.
 */
public final class RegisterDeviceCallback implements Runnable {
    public final int kind;
    public final SendTab fragment;
    public final String ownNumber;
    public final String recipient;

    public RegisterDeviceCallback(int kind, SendTab fragment, String ownNumber, String recipient) {
        this.kind = kind;
        this.fragment = fragment;
        this.ownNumber = ownNumber;
        this.recipient = recipient;
    }

    @Override
    public void run() {
        FragmentActivity activity = fragment.getActivity();
        // The fragment may have detached before this runs off the UI thread. In that case nothing
        // is registered or sent.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> ServerApi.registerDevice("", fragment::checkPermissionAndSend, activity, true));
    }
}
