/*
 * When a SweetAlert dialog is shown, reformats its content text so long messages wrap, centred,
 * over a given number of lines.
 */
package app.analytics;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import cn.pedant.SweetAlert.R;
import cn.pedant.SweetAlert.SweetAlertDialog;

public final class AlertTextListener implements DialogInterface.OnShowListener {

        public final int lines;

        public AlertTextListener(int lines) {
            this.lines = lines;
        }

        @Override
        public void onShow(DialogInterface dialog) {
            SweetAlertDialog alertDialog = (SweetAlertDialog) dialog;
            TextView textView = (TextView) alertDialog.findViewById(R.id.content_text);
            // Nothing changes if the layout has no content_text view.
            if (textView != null) {
                textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                textView.setSingleLine(false);
                textView.setMaxLines(15);
                // setLines fixes both the minimum and the maximum, so the text ends up exactly
                // lines tall, replacing the cap of 15 set just before.
                textView.setLines(lines);
            }
        }
    }
