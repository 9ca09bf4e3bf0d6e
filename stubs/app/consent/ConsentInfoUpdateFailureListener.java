// Stand-in for UMP's OnConsentInfoUpdateFailureListener as this app calls it.
package app.consent;

public interface ConsentInfoUpdateFailureListener {
    void onConsentInfoUpdateFailure(ConsentError error);
}
