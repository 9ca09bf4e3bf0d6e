/*
 * Shows the toll-free area code list: the list view in the inflated layout gets an AreaCodeAdapter
 * built from the hosting activity, which must be a SelectAreaCode or the cast throws.
 */
package app.fax.sendtab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.listeners.TrackedFragment;
import app.fax.ui.AreaCodeAdapter;

import com.syveza.fax.R;
import com.syveza.fax.views.SelectAreaCode;

public class TollFreeAreaCodeFragment extends TrackedFragment {
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View root = layoutInflater.inflate(R.layout.fragment_tollfree_area_code, viewGroup, false);
        ((ListView) root.findViewById(R.id.tollfree_area_code_list)).setAdapter(new AreaCodeAdapter((SelectAreaCode) getActivity()));
        return root;
    }
}
