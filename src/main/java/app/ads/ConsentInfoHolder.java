/*
 * Looks up the consent information once, in the constructor, and keeps it in a final field, so
 * every reader of this holder gets the same reference.
 */
package app.ads;

import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/** The app's ad-consent state, as the consent platform keeps it for this device. */
public final class ConsentInfoHolder {
    public final ConsentInformation consentInformation;

    public ConsentInfoHolder(Context context) {
        this.consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }
}
