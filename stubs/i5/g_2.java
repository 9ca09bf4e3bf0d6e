// Stand-in for Play Billing's BillingFlowParams as this app calls it.
package i5;

import java.util.ArrayList;
import java.util.List;

public final class g_2 {
    public boolean a;
    public String b;
    public String c;
    public w0.c_2 d;
    public List e;
    public ArrayList f;
    public boolean g;
}
