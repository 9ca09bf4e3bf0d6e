// Stand-in for a Play Billing internal as this app calls it (reached only from unused library code).
package app.billing;

public enum BillingEventLabel {
    SETUP_OK(0, ""), SETUP_FAILED(3, "Billing service unavailable on device.");

    public final int responseCode;
    public final String debugMessage;

    BillingEventLabel(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
