// Stand-in for Play Billing's purchases and SKU details response listeners as this app calls them.
package app.billing;

import java.util.ArrayList;
import java.util.List;

public interface m_2 {
    void a(List list);

    void b(i_2 result, ArrayList list);
}
