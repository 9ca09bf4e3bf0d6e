// Stand-in for UMP's OnConsentFormLoadFailureListener as this app calls it.
package app.consent;

public interface ConsentFormLoadFailureListener {
    void onConsentFormLoadFailure(ConsentError error);
}
