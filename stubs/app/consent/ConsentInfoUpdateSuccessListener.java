// Stand-in for UMP's OnConsentInfoUpdateSuccessListener as this app calls it.
package app.consent;

public interface ConsentInfoUpdateSuccessListener {
    void checkConsentStatus();
}
