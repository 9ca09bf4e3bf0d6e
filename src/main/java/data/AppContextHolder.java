/*
 * Holds the inbox rows as a raw list with a map of fresh flags. getItem and getFax both cast the
 * entry at the given position, so any entry that is not a Fax throws ClassCastException.
 */
package data;

import com.syveza.fax.models.Fax;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The inbox list: the faxes in display order, and for each fax whether it is shown as fresh (a fax
 * with no entry counts as fresh).
 */
public class AppContextHolder {
    public ArrayList items = new ArrayList();
    public HashMap freshStates = new HashMap();

    public Fax getFax(int position) {
        return (Fax) items.get(position);
    }

    public Fax getItem(int position) {
        return getFax(position);
    }
}
