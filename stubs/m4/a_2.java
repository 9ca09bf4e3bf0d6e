// Stand-in for Amazon IAP's PurchasingListener as this app calls it.
package m4;

import g5.e_2;
import g5.h_2;
import g5.j_2;

public interface a_2 {
    void onProductDataResponse(e_2 response);

    void onPurchaseResponse(h_2 response);

    void onPurchaseUpdates(j_2 response);
}
