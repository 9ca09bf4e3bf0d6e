// Stand-in for Amazon IAP's ProductDataResponse as this app calls it.
package g5;

import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.RequestId;

import java.util.Map;
import java.util.Set;

public final class e_2 {
    public enum Status { SUCCESSFUL, FAILED, NOT_SUPPORTED }

    public final RequestId a;
    /** Unavailable SKUs. */
    public final Set<String> b;
    public final Status c;
    public final Map<String, Product> d;

    public e_2(RequestId a, Set<String> b, Status c, Map<String, Product> d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
