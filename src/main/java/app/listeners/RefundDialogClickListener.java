/*
 * Handles a choice in the refund-reason list of RequestARefund. Choosing the item equal to val
 * just closes the list. Any other item opens an input dialog asking for details, and hands the
 * chosen reason and the activity to an AppContextHolder created with mode 17.
 */
package app.listeners;

import android.content.DialogInterface;

import app.analytics.DialogManager;
import common.AppContextHolder;

import com.syveza.fax.R;
import com.syveza.fax.views.RequestARefund;

public final class RefundDialogClickListener implements DialogInterface.OnClickListener
{
    public final RequestARefund activity;
    public final CharSequence[] items;
    public final String val;

    public RefundDialogClickListener(RequestARefund activity, CharSequence[] items, String val)
    {
        this.activity = activity;
        this.items = items;
        this.val = val;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int item)
    {
        if (items[item].equals(val))
        {
            dialogInterface.dismiss();
        }
        else
        {
            // Ask for details about the chosen refund reason
            String reason = (String) items[item];
            String submit = activity.getResources().getString(R.string.submit);
            String cancel = activity.getResources().getString(R.string.cancel);
            DialogManager.showInputDialog(activity, activity.getString(R.string.refund_input_dialog_title), "",
                    activity.getString(R.string.refund_input_dialog_input_filed), 1, submit, cancel, new AppContextHolder(activity, reason, 17));
            dialogInterface.dismiss();
        }
    }
}
