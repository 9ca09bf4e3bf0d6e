/*
 * One click-handler class serves two PreviewDocument buttons: mode 0 calls clickReUpload, and any
 * other mode handles the add button.
 */
package app.listeners;

import android.view.View;

import app.util.AppUtils;

import bindings.PreviewDocumentBinding;

import com.syveza.fax.views.PreviewDocument;

public final class PreviewClickListener implements View.OnClickListener
{
    public final int mode;
    public final PreviewDocument activity;

    public PreviewClickListener(PreviewDocument activity, int mode)
    {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        switch (mode)
        {
            case 0:
                activity.clickReUpload(view);
                break;

            default:
                // The add button from the activity's binding is disabled temporarily before
                // clickAdd is called, whichever view was actually clicked.
                AppUtils.disableTemporarily(((PreviewDocumentBinding)activity.binding).addButton);
                activity.clickAdd(view);
                break;
        }
    }
}
