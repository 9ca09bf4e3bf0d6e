// Stand-in for Play Billing's BillingResults constants as this app calls them.
package app.billing;

public final class v_2 {
    public static final i_2 b = new i_2(-2, "Client does not support acknowledging purchases.");
    public static final i_2 e = new i_2(5, "SKU list must be set.");
    public static final i_2 f = new i_2(5, "SKU type must be set.");
    public static final i_2 h = new i_2(-2, "Client does not support extra params.");
    public static final i_2 i = new i_2(5, "Invalid purchase token.");
    public static final i_2 k = new i_2(0, "");
    public static final i_2 l = new i_2(-1, "Service connection is disconnected.");
    public static final i_2 m = new i_2(-3, "Timeout communicating with service.");
    public static final i_2 n = new i_2(-2, "Client does not support subscriptions.");
    public static final i_2 o = new i_2(-2, "Client does not support multi-item purchases.");
    public static final i_2 p = new i_2(-2, "Client does not support offer id token.");
    public static final i_2 q = new i_2(-2, "Client does not support ProductDetails.");
    public static final i_2 s = new i_2(5, "No purchases updated listener is set.");

    private v_2() {
    }

    public static i_2 a(int code, String message) {
        return new i_2(code, message);
    }
}
