// Stand-in for Play Billing's PurchasesUpdatedListener as this app calls it.
package app.billing;

import java.util.List;

public interface n_2 {
    void n(i_2 result, List purchases);
}
