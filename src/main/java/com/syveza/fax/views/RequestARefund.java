/*
 * Refund entry point. The button opens a list dialog of reasons with cancel as the last item.
 * RefundDialogClickListener receives the items and the cancel label to act on the choice.
 */
package com.syveza.fax.views;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.syveza.fax.R;

import app.listeners.RefundDialogClickListener;
import app.util.AppUtils;

/**
 * Refund request: a reason is picked, details are asked for, and the request goes to the server,
 * which closes this page on success.
 */
public class RequestARefund extends TrackableActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_a_refund);
        AppUtils.setupTextAndClicks(this, R.id.toolbar_left, R.string.back,
                R.id.toolbar_title, R.string.request_a_refund, null, null);
    }

    public void clickRequestRefund(View view) {
        AppUtils.disableTemporarily(view);
        String cancel = getString(R.string.cancel);
        // The cancel label is the fifth item and is also passed on its own with the array, so the
        // listener has both the tapped item's text and the label to compare it against.
        CharSequence[] items = {getString(R.string.refund_reason_not_working), getString(R.string.refund_reason_by_mistake),
                getString(R.string.refund_reason_not_needed), getString(R.string.other), cancel};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(items, new RefundDialogClickListener(this, items, cancel));
        builder.show();
    }
}
