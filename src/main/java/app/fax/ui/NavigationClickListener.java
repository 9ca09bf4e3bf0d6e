/*
 * Handles row taps for two adapters, chosen by kind: 0 for InboxAdapter, anything else for
 * SingleSelectionAdapter. An inbox tap opens the tips screen from the header, or the fax viewer
 * from a fax row. A selection tap returns the chosen option to the calling activity and closes it.
 */
package app.fax.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syveza.fax.views.FaxViewer;
import com.syveza.fax.views.UsefulTips;

import java.lang.ref.Reference;

import app.analytics.AnalyticsManager;
import app.analytics.InputUtils;

public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final int position;
    public final Object owner;

    public NavigationClickListener(int position, int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        int position = this.position;
        Object owner = this.owner;
        switch(kind) {
        case 0:
            InboxAdapter inboxAdapter = (InboxAdapter)owner;
            Reference contextRef = inboxAdapter.contextRef;
            // Position 0 is the inbox header row, so fax rows map to faxList index position - 1.
            if (position == 0) {
                Context context = (Context)contextRef.get();
                AnalyticsManager.getInstance().logDebug("Navigation", "gotoUsefulTipsPage()");
                context.startActivity(new Intent(context, UsefulTips.class));
            } else {
                Bundle bundle = new Bundle();
                bundle.putParcelable("fax", inboxAdapter.faxList.getFax(position - 1));
                bundle.putInt("position", position);
                Context context = (Context)contextRef.get();
                Intent intent = new Intent(context, FaxViewer.class);
                intent.putExtras(bundle);
                // Launched through the adapter's ActivityResultLauncher so the viewer's result
                // comes back to it; the "position" extra is the adapter position, not the fax
                // index.
                inboxAdapter.navigator.launch(intent);
            }
            break;
        default:
            SingleSelectionAdapter selectionAdapter = (SingleSelectionAdapter)owner;
            // The value is read from the filtered list at the tapped position; its index is looked
            // up in the full options list after InputUtils.getStringResource converts it, giving
            // -1 if absent.
            String value = (String)selectionAdapter.filteredOptions.get(position);
            Activity activity = selectionAdapter.selectionView;
            String option = InputUtils.getStringResource(activity, value);
            int index = selectionAdapter.options.indexOf(option);
            Intent intent = activity.getIntent();
            intent.putExtra("value", value);
            intent.putExtra("index", index);
            // -1 is Activity.RESULT_OK; value and index travel back in the activity's own intent.
            activity.setResult(-1, intent);
            activity.finish();
        }

    }
}
